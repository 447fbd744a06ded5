package app.callbacks;

public final class SourceIndexAction implements Q3.n_2.a_2 {

    public final L2.c0_2 source;
    public final int index;

    public SourceIndexAction(L2.c0_2 src, int idx) {
        this.source = src;
        this.index = idx;
    }

    /**
     * Passes source.a and the index to each listener.
     */
    @Override
    public final void c(Object listener) {
        com.google.android.exoplayer2.w_2.c_2 obj = (com.google.android.exoplayer2.w_2.c_2) listener;
        obj.N(source.a, index);
    }

}
