// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.drm;

import java.util.UUID;

/** The player's view of a DRM engine. */
public interface ExoMediaDrm {
    /** Makes the DRM engine of a scheme. */
    interface Provider {
        ExoMediaDrm acquireExoMediaDrm(UUID uuid);
    }

    /** Lets go of the engine. */
    void release();
}
