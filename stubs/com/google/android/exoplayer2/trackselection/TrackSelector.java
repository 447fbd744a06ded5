// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library; it plays through android.media.MediaPlayer.
package com.google.android.exoplayer2.trackselection;

/** Selects the tracks that the player's renderers play. */
public abstract class TrackSelector {
}
