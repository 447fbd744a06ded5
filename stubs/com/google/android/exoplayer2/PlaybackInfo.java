// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

/**
 * One snapshot of a player's state, as the listener events read it: whether it plays when ready,
 * its playback state, its error, whether it loads, and its playback parameters. Public here (the
 * code's event lambdas read its fields).
 */
public final class PlaybackInfo {
    /** One of {@link Player#STATE_IDLE} ... {@link Player#STATE_ENDED}. */
    public final int playbackState;
    public final boolean playWhenReady;
    /** The error that stopped playback, or null. */
    @Nullable public final PlaybackException playbackError;
    public final boolean isLoading;
    public final PlaybackParameters playbackParameters;
    /** The media's timeline; the stand-in player lays out no windows, so it is the empty one. */
    public final Timeline timeline = Timeline.EMPTY;

    public PlaybackInfo(int playbackState, boolean playWhenReady, @Nullable PlaybackException playbackError,
            boolean isLoading, PlaybackParameters playbackParameters) {
        this.playbackState = playbackState;
        this.playWhenReady = playWhenReady;
        this.playbackError = playbackError;
        this.isLoading = isLoading;
        this.playbackParameters = playbackParameters;
    }
}
