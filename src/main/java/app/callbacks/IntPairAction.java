package app.callbacks;

/**
 * Passes both stored ints to each listener, first then second.
 */
public final class IntPairAction implements Q3.n_2.a_2 {
    public final int first;
    public final int second;

    public IntPairAction(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void c(Object listener) {
        ((com.google.android.exoplayer2.w_2.c_2) listener).h0(this.first, this.second);
    }
}
