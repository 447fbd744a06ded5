// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.extractor;

/** Receives the samples of one track; the code only passes it on. */
public interface TrackOutput {
}
