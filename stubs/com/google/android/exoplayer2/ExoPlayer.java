// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library; it plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;

/** A {@link Player} built with {@link Builder}. */
public interface ExoPlayer extends Player {

    /** Sets up and builds an {@link ExoPlayer}. */
    final class Builder {
        final Context context;
        AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
        /**
         * handleAudioFocus, the renderers factory and the track selector are stored, but
         * ExoPlayerImpl here never reads them, unlike ExoPlayer, which manages audio focus and
         * builds its renderers and track selection from them.
         */
        boolean handleAudioFocus;
        MediaSource.Factory mediaSourceFactory;
        long seekBackIncrementMs = 5000;
        long seekForwardIncrementMs = 15000;
        RenderersFactory renderersFactory;
        com.google.android.exoplayer2.trackselection.TrackSelector trackSelector;
        private boolean built;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder(Context context, RenderersFactory renderersFactory) {
            this(context);
            this.renderersFactory = renderersFactory;
        }

        public Builder setTrackSelector(com.google.android.exoplayer2.trackselection.TrackSelector trackSelector) {
            this.trackSelector = trackSelector;
            return this;
        }

        public Builder setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
            this.audioAttributes = audioAttributes;
            this.handleAudioFocus = handleAudioFocus;
            return this;
        }

        /** Where the player reads the media from (through its data sources). */
        public Builder setMediaSourceFactory(MediaSource.Factory mediaSourceFactory) {
            this.mediaSourceFactory = mediaSourceFactory;
            return this;
        }

        public Builder setSeekBackIncrementMs(long seekBackIncrementMs) {
            this.seekBackIncrementMs = seekBackIncrementMs;
            return this;
        }

        public Builder setSeekForwardIncrementMs(long seekForwardIncrementMs) {
            this.seekForwardIncrementMs = seekForwardIncrementMs;
            return this;
        }

        public ExoPlayer build() {
            if (built) {
                throw new IllegalStateException("build() may be called once");
            }
            built = true;
            return new ExoPlayerImpl(this);
        }
    }
}
