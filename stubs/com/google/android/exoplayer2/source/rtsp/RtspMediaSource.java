// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.source.rtsp;

import java.io.IOException;

/**
 * The library's RTSP media source. This stand-in's player plays no RTSP streams; only the
 * exception that RTSP errors travel in stands here.
 */
public final class RtspMediaSource {
    private RtspMediaSource() {
    }

    /** An RTSP error during playback. */
    public static final class RtspPlaybackException extends IOException {
        public RtspPlaybackException(String message) {
            super(message);
        }

        public RtspPlaybackException(Throwable cause) {
            super(cause);
        }
    }
}
