// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.drm;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;

/** Listener of DRM session events; every method does nothing unless overridden. */
public interface DrmSessionEventListener {
    default void onDrmSessionManagerError(int windowIndex, @Nullable MediaPeriodId mediaPeriodId, Exception error) {
    }

    default void onDrmKeysLoaded(int windowIndex, @Nullable MediaPeriodId mediaPeriodId) {
    }

    default void onDrmKeysRestored(int windowIndex, @Nullable MediaPeriodId mediaPeriodId) {
    }

    default void onDrmKeysRemoved(int windowIndex, @Nullable MediaPeriodId mediaPeriodId) {
    }

    /** Hands DRM session events to listeners, for one window and media period. */
    final class EventDispatcher {
        public final int windowIndex;
        @Nullable public final MediaPeriodId mediaPeriodId;

        public EventDispatcher(int windowIndex, @Nullable MediaPeriodId mediaPeriodId) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }
    }
}
