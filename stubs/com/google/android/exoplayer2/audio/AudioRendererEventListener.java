// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.audio;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

/** Listener of an audio renderer's events; every method does nothing unless overridden. */
public interface AudioRendererEventListener {
    /** @deprecated Use {@link #onAudioInputFormatChanged(Format, DecoderReuseEvaluation)}. */
    @Deprecated
    default void onAudioInputFormatChanged(Format format) {
    }

    default void onAudioInputFormatChanged(Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    default void onAudioSinkError(Exception audioSinkError) {
    }

    default void onAudioDecoderReleased(String decoderName) {
    }

    /**
     * Hands events to a listener on a handler. Its listener is public here (the code's merged
     * library lambdas read it; the library keeps it private).
     */
    final class EventDispatcher {
        @Nullable private final Handler handler;
        @Nullable public final AudioRendererEventListener listener;

        public EventDispatcher(@Nullable Handler handler, @Nullable AudioRendererEventListener listener) {
            this.handler = listener != null ? handler : null;
            this.listener = listener;
        }
    }
}
