/*
 * Player listener event that reports a timeline change: each listener receives the timeline taken
 * from the stored PlaybackInfo together with the stored int through onTimelineChanged.
 */
package app.callbacks;

public final class SourceIndexAction implements com.google.android.exoplayer2.util.ListenerSet.Event {

    public final com.google.android.exoplayer2.PlaybackInfo source;
    public final int index;

    public SourceIndexAction(com.google.android.exoplayer2.PlaybackInfo src, int idx) {
        this.source = src;
        this.index = idx;
    }

    @Override
    public final void invoke(Object listener) {
        com.google.android.exoplayer2.Player.Listener obj = (com.google.android.exoplayer2.Player.Listener) listener;
        obj.onTimelineChanged(source.timeline, index);
    }

}
