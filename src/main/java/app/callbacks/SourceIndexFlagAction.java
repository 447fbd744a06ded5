/*
 * Listener event that calls L on each listener with the stored index and the source's l flag.
 */
package app.callbacks;

public final class SourceIndexFlagAction implements Q3.n_2.a_2 {

    public final L2.c0_2 source;
    public final int index;

    public SourceIndexFlagAction(L2.c0_2 src, int idx) {
        this.source = src;
        this.index = idx;
    }

    @Override
    public final void c(Object listener) {
        com.google.android.exoplayer2.w_2.c_2 player = (com.google.android.exoplayer2.w_2.c_2) listener;
        // l is read when the event runs, not when it is built, so listeners see its value at
        // dispatch time.
        boolean isEnabled = source.l;
        player.L(index, isEnabled);
    }

}
