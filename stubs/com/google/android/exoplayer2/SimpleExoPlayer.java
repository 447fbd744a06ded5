// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2;

/**
 * The library's older player class: built from an {@link ExoPlayer.Builder}, it hands every call on
 * to the player that the builder builds (here the MediaPlayer-backed {@link ExoPlayerImpl}).
 */
public class SimpleExoPlayer extends ForwardingPlayer implements ExoPlayer {
    public SimpleExoPlayer(ExoPlayer.Builder builder) {
        super(builder.build());
    }
}
