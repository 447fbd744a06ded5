// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.drm;

/** Hands out DRM sessions; the code names only its session references. */
public interface DrmSessionManager {
    /** A hold on a DRM session, given back with release(). */
    interface DrmSessionReference {
        void release();
    }
}
