// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.trackselection;

/** The tracks selected from one track group for one renderer; the code names only the type. */
public interface ExoTrackSelection {
}
