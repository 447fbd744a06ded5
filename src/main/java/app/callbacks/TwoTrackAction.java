/*
 * Listener event that makes two calls on each listener in a fixed order: first d with the stored
 * int, then S with the same int and the two stored d_2 values.
 */
package app.callbacks;

public final class TwoTrackAction implements Q3.n_2.a_2 {

    public final int index;
    public final com.google.android.exoplayer2.w_2.d_2 first;
    public final com.google.android.exoplayer2.w_2.d_2 second;

    public TwoTrackAction(
            int trackIndex,
            com.google.android.exoplayer2.w_2.d_2 firstTrack,
            com.google.android.exoplayer2.w_2.d_2 secondTrack) {
        this.index = trackIndex;
        this.first = firstTrack;
        this.second = secondTrack;
    }

    @Override
    public final void c(Object listener) {
        int reason = index;
        com.google.android.exoplayer2.w_2.c_2 mixer = (com.google.android.exoplayer2.w_2.c_2) listener;
        // d always runs before S on the same listener, and both calls get the same index.
        mixer.d(reason);
        reason = index;
        mixer.S(reason, first, second);
    }
}
