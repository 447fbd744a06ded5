// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.extractor.mp4;

/** A track of an MP4 file, known before reading it; the code only passes null. */
public final class Track {
    private Track() {
    }
}
