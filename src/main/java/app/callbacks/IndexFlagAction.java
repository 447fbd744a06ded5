package app.callbacks;

public final class IndexFlagAction implements Q3.n_2.a_2 {

    public final int index;
    public final boolean enabled;

    public IndexFlagAction(int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }

    /**
     * Passes the index and the flag unchanged to each listener's Y.
     */
    @Override
    public final void c(Object listener) {
        com.google.android.exoplayer2.w_2.c_2 b = (com.google.android.exoplayer2.w_2.c_2) listener;
        b.Y(index, enabled);
    }

}
