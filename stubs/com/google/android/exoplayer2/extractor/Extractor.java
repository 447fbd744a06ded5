// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.extractor;

/** Reads a container format; the code only creates extractors and hands them on. */
public interface Extractor {
}
