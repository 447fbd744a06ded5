// Stand-in for ExoPlayer 2's media session extension (com.google.android.exoplayer2.ext.mediasession, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.Player;

/**
 * Connects a media session to a player: the session's play, pause, seek and stop commands go to
 * the player, and the session's playback state follows the player's.
 */
public final class MediaSessionConnector {
    public final MediaSessionCompat mediaSession;
    private Player player;

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            updatePlaybackState();
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            updatePlaybackState();
        }
    };

    private final MediaSessionCompat.Callback callback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlay() {
            if (player != null) {
                if (player.getPlaybackState() == Player.STATE_IDLE) {
                    player.prepare();
                }
                player.play();
            }
        }

        @Override
        public void onPause() {
            if (player != null) {
                player.pause();
            }
        }

        @Override
        public void onSeekTo(long pos) {
            if (player != null) {
                player.seekTo(pos);
            }
        }

        @Override
        public void onFastForward() {
            if (player != null) {
                player.seekForward();
            }
        }

        @Override
        public void onRewind() {
            if (player != null) {
                player.seekBack();
            }
        }

        @Override
        public void onStop() {
            if (player != null) {
                player.stop();
            }
        }
    };

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    /** Connects {@code player}; null disconnects the current one. */
    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
            mediaSession.setCallback(callback);
            // The session is activated here and deactivated when the player is cleared, unlike the
            // library, which leaves setActive to the app.
            mediaSession.setActive(true);
        } else {
            mediaSession.setCallback(null);
            mediaSession.setActive(false);
        }
        updatePlaybackState();
    }

    private void updatePlaybackState() {
        int state;
        long position = 0;
        if (player == null) {
            state = PlaybackStateCompat.STATE_NONE;
        } else {
            position = player.getCurrentPosition();
            switch (player.getPlaybackState()) {
                case Player.STATE_BUFFERING:
                    // Buffering is reported as STATE_BUFFERING even when play-when-ready is off;
                    // the library reports STATE_PAUSED then.
                    state = PlaybackStateCompat.STATE_BUFFERING;
                    break;
                case Player.STATE_READY:
                    state = player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
                    break;
                case Player.STATE_ENDED:
                    state = PlaybackStateCompat.STATE_STOPPED;
                    break;
                default:
                    state = PlaybackStateCompat.STATE_NONE;
                    break;
            }
        }
        float speed = player != null && player.isPlaying() ? player.getPlaybackParameters().speed : 0f;
        // The same fixed set of actions is always offered, whatever the player can do; the library
        // builds them from the player's available commands.
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SEEK_TO
                        | PlaybackStateCompat.ACTION_FAST_FORWARD | PlaybackStateCompat.ACTION_REWIND
                        | PlaybackStateCompat.ACTION_STOP)
                .setState(state, position, speed)
                .build());
    }
}
