// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.text;

/** One cue of text shown over the video; the code names only the type. */
public final class Cue {
}
