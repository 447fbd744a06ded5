// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.util;

/** Offsets sample timestamps; the code only passes null. */
public final class TimestampAdjuster {
    private TimestampAdjuster() {
    }
}
