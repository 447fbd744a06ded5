// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
// SharedSampleMetadata is private in the library. It stands here public because the app's
// app/review/MultiHandler carries the library's own callback that releases its DRM reference
// (merged into the app's class by the shrinker) and names the class.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionManager;

/** A queue of media samples; the code names only the metadata its samples share. */
public class SampleQueue {
    /** The format and DRM session reference that a span of samples shares. */
    public static final class SharedSampleMetadata {
        public final Format format;
        public final DrmSessionManager.DrmSessionReference drmSessionReference;

        private SharedSampleMetadata(Format format, DrmSessionManager.DrmSessionReference drmSessionReference) {
            this.format = format;
            this.drmSessionReference = drmSessionReference;
        }
    }
}
