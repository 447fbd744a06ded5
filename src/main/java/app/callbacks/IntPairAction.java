/*
 * Player listener event that reports a surface size, passing first as the width and second as the
 * height to onSurfaceSizeChanged.
 */
package app.callbacks;

public final class IntPairAction implements com.google.android.exoplayer2.util.ListenerSet.Event {
    public final int first;
    public final int second;

    public IntPairAction(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object listener) {
        ((com.google.android.exoplayer2.Player.Listener) listener).onSurfaceSizeChanged(this.first, this.second);
    }
}
