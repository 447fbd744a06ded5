/*
 * Contract a player calls for buffering decisions: it exposes an allocator, receives prepare, stop
 * and release events plus the renderers with their track selections, and answers whether to keep
 * loading or start playback.
 */
package app.callbacks;

public interface PlaybackBufferPolicy {

    com.google.android.exoplayer2.upstream.Allocator getAllocator();

    void onPrepared();

    void onStopped();

    void onReleased();

    long getBufferedDurationUs();

    void applyTracks(
        com.google.android.exoplayer2.Renderer[] renderers,
        com.google.android.exoplayer2.trackselection.ExoTrackSelection[] trackSelections
    );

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
