// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.drm;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;

/** Listener of DRM session events; every method does nothing unless overridden. */
public interface DrmSessionEventListener {
    default void onDrmSessionManagerError(int windowIndex, @Nullable MediaPeriodId mediaPeriodId, Exception error) {
    }
}
