package app.callbacks;

public final class FormatIndexAction implements Q3.n_2.a_2 {

    public final int index;
    public final com.google.android.exoplayer2.q_2 format;

    public FormatIndexAction(com.google.android.exoplayer2.q_2 format, int index) {
        super();
        this.format = format;
        this.index = index;
    }

    @Override
    public final void c(Object listener) {
        com.google.android.exoplayer2.w_2.c_2 formatter = (com.google.android.exoplayer2.w_2.c_2) listener;
        // Passes format and then index, the reverse of the constructor's argument order.
        formatter.d0(format, index);
    }

}
