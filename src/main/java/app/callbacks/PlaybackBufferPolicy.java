package app.callbacks;

/**
 * Buffering policy for playback. Methods ending in Us take or return microseconds.
 */
public interface PlaybackBufferPolicy {

    N3.i_2 getAllocator();

    void onPrepared();

    void onStopped();

    void onReleased();

    long getBufferedDurationUs();

    void applyTracks(
        com.google.android.exoplayer2.z_2[] renderers,
        L3.v_2[] trackSelections
    );

    /**
     * Called repeatedly while loading. Returning false pauses loading until a later call returns
     * true.
     */
    boolean shouldContinueLoading(
            long playbackPositionUs,
            float speed,
            boolean rebuffering,
            long siblingLoadingUs
    );

    boolean shouldStartPlayback(
            long bufferedDurationUs,
            float speed
    );

    boolean isBufferReady();

}
