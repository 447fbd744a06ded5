// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.trackselection;

/** Picks tracks; the code names only its Parameters. */
public final class DefaultTrackSelector {
    /** Track selection settings. */
    public static final class Parameters {
        public static final Parameters DEFAULT_WITHOUT_CONTEXT = new Parameters();
    }
}
