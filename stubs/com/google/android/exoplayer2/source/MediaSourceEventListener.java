// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.source;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;

/** Listener of a media source's events; every method does nothing unless overridden. */
public interface MediaSourceEventListener {
    default void onDownstreamFormatChanged(int windowIndex, @Nullable MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }

    /** Hands events to listeners, with the window index and media period they belong to. */
    final class EventDispatcher {
        public final int windowIndex;
        @Nullable public final MediaPeriodId mediaPeriodId;
        private final long mediaTimeOffsetMs;

        public EventDispatcher() {
            this(0, null, 0);
        }

        private EventDispatcher(int windowIndex, @Nullable MediaPeriodId mediaPeriodId, long mediaTimeOffsetMs) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.mediaTimeOffsetMs = mediaTimeOffsetMs;
        }

        /** A view of this dispatcher that reports the given window index and media period. */
        public EventDispatcher withParameters(int windowIndex, @Nullable MediaPeriodId mediaPeriodId, long mediaTimeOffsetMs) {
            return new EventDispatcher(windowIndex, mediaPeriodId, mediaTimeOffsetMs);
        }
    }
}
