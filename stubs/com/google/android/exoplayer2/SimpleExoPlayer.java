// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2;

/**
 * The library's older player class: built from an {@link ExoPlayer.Builder}, it hands every call on
 * to the player that the builder builds (here the MediaPlayer-backed {@link ExoPlayerImpl}).
 */
public class SimpleExoPlayer extends ForwardingPlayer implements ExoPlayer {
    private final com.google.android.exoplayer2.trackselection.TrackSelector trackSelector;
    private boolean handleAudioBecomingNoisy;

    public SimpleExoPlayer(ExoPlayer.Builder builder) {
        super(builder.build());
        trackSelector = builder.trackSelector;
    }

    public com.google.android.exoplayer2.trackselection.TrackSelector getTrackSelector() {
        return trackSelector;
    }

    /** The stand-in plays through MediaPlayer and has no renderers of its own. */
    public int getRendererCount() {
        return 0;
    }

    public void setAudioAttributes(com.google.android.exoplayer2.audio.AudioAttributes audioAttributes, boolean handleAudioFocus) {
        ((ExoPlayerImpl) getWrappedPlayer()).setAudioAttributes(audioAttributes);
    }

    /** Kept only: the stand-in does not listen for the audio output becoming noisy. */
    public void setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy) {
        this.handleAudioBecomingNoisy = handleAudioBecomingNoisy;
    }
}
