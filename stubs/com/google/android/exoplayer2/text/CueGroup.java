// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.text;

/** The cues shown at one time; the code names only the type. */
public final class CueGroup {
}
