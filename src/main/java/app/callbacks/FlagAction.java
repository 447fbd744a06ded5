/*
 * Listener event that casts the listener to the player's listener type and passes its fixed
 * enabled flag to q.
 */
package app.callbacks;

public final class FlagAction implements Q3.n_2.a_2 {

    public final boolean enabled;

    public FlagAction(boolean status) {
        this.enabled = status;
    }

    @Override
    public final void c(Object listener) {
        com.google.android.exoplayer2.w_2.c_2 elem = (com.google.android.exoplayer2.w_2.c_2) listener;
        elem.q(enabled);
    }

}
