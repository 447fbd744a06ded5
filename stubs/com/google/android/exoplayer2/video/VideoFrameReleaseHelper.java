// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.video;

import android.view.Display;

/**
 * Times the release of video frames to the display's vsync. The display's vsync period and the
 * offset within it are public here: the code's display listener writes them when the default
 * display changes ({@link com.google.android.exoplayer2.C#TIME_UNSET} while unknown).
 */
public final class VideoFrameReleaseHelper {
    /** The display's vsync period in ns, or TIME_UNSET. */
    public long vsyncDurationNs = com.google.android.exoplayer2.C.TIME_UNSET;
    /** How far into the vsync period a frame is released, in ns, or TIME_UNSET. */
    public long vsyncOffsetNs = com.google.android.exoplayer2.C.TIME_UNSET;

    /** Watches the default display. */
    public interface DisplayHelper {
        /** Told when the default display changes; null when it cannot be queried. */
        interface Listener {
            void onDefaultDisplayChanged(Display defaultDisplay);
        }
    }
}
