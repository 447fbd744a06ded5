// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.video;

import android.os.Handler;

import androidx.annotation.Nullable;

/** Listener of a video renderer's events; every method does nothing unless overridden. */
public interface VideoRendererEventListener {
    default void onVideoDecoderReleased(String decoderName) {
    }

    default void onVideoCodecError(Exception videoCodecError) {
    }

    /**
     * Hands events to a listener on a handler. Its listener is public here (the code's merged
     * library lambdas read it; the library keeps it private).
     */
    final class EventDispatcher {
        @Nullable private final Handler handler;
        @Nullable public final VideoRendererEventListener listener;

        public EventDispatcher(@Nullable Handler handler, @Nullable VideoRendererEventListener listener) {
            this.handler = listener != null ? handler : null;
            this.listener = listener;
        }
    }
}
