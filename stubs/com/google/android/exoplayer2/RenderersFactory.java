// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library; it plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

/** Makes the player's renderers; the stand-in plays through MediaPlayer and makes none. */
public interface RenderersFactory {
}
