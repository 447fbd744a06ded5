// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.text;

/** Receives text cues. */
public interface TextOutput {
    void onCues(CueGroup cueGroup);
}
