/*
 * Player listener event that reports a media item transition. Every listener in the set receives
 * the same stored MediaItem and int, unchanged, through onMediaItemTransition, because both values
 * are fixed at construction.
 */
package app.callbacks;

public final class FormatIndexAction implements com.google.android.exoplayer2.util.ListenerSet.Event {

    public final int index;
    public final com.google.android.exoplayer2.MediaItem format;

    public FormatIndexAction(com.google.android.exoplayer2.MediaItem format, int index) {
        super();
        this.format = format;
        this.index = index;
    }

    @Override
    public final void invoke(Object listener) {
        com.google.android.exoplayer2.Player.Listener formatter = (com.google.android.exoplayer2.Player.Listener) listener;
        formatter.onMediaItemTransition(format, index);
    }

}
