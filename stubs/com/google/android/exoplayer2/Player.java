// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library; it plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.view.SurfaceView;

/** A media player: what it plays, whether it plays, where it is, and who listens to it. */
public interface Player {
    /** No media, or stopped. */
    int STATE_IDLE = 1;
    /** Getting ready to play. */
    int STATE_BUFFERING = 2;
    /** Ready: plays when {@link #getPlayWhenReady()} is true. */
    int STATE_READY = 3;
    /** Played to the end. */
    int STATE_ENDED = 4;

    /** The playback states, STATE_IDLE to STATE_ENDED. */
    @java.lang.annotation.Documented
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.SOURCE)
    @androidx.annotation.IntDef({STATE_IDLE, STATE_BUFFERING, STATE_READY, STATE_ENDED})
    @interface State {
    }

    /** The commands a player accepts at a time (named by the analytics events; no member is read). */
    final class Commands {
    }

    /** Told of changes of a player; every method does nothing unless overridden. */
    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onAudioAttributesChanged(com.google.android.exoplayer2.audio.AudioAttributes audioAttributes) {
        }

        /** The play-when-ready flag or the playback state changed (older form of the two events above). */
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        /** The player's error changed; null when it was cleared. */
        default void onPlayerErrorChanged(PlaybackException error) {
        }

        default void onIsLoadingChanged(boolean isLoading) {
        }

        /** Older form of {@link #onIsLoadingChanged}. */
        default void onLoadingChanged(boolean isLoading) {
        }

        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        }

        default void onCues(com.google.android.exoplayer2.text.CueGroup cueGroup) {
        }

        default void onCues(java.util.List<com.google.android.exoplayer2.text.Cue> cues) {
        }

        default void onVideoSizeChanged(com.google.android.exoplayer2.video.VideoSize videoSize) {
        }

        default void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        }

        default void onTracksChanged(Tracks tracks) {
        }

        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        default void onMediaItemTransition(@androidx.annotation.Nullable MediaItem mediaItem, int reason) {
        }

        default void onSurfaceSizeChanged(int width, int height) {
        }

        default void onDeviceVolumeChanged(int volume, boolean muted) {
        }

        /** Older form of the position discontinuity event, with the reason only. */
        default void onPositionDiscontinuity(int reason) {
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** Replaces what is played; {@link #prepare()} loads it. */
    void setMediaItem(MediaItem mediaItem);

    MediaItem getCurrentMediaItem();

    /** Loads the media item; playback starts when ready if play-when-ready is set. */
    void prepare();

    int getPlaybackState();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    /** Same as setPlayWhenReady(true). */
    void play();

    /** Same as setPlayWhenReady(false). */
    void pause();

    /** Whether the media plays now (ready and play-when-ready). */
    boolean isPlaying();

    void seekTo(long positionMs);

    void seekTo(int mediaItemIndex, long positionMs);

    long getSeekBackIncrement();

    long getSeekForwardIncrement();

    void seekBack();

    void seekForward();

    /** Goes to the next media item, or to the end of this one when there is none. */
    void seekToNext();

    long getCurrentPosition();

    /** The length of the media, or {@link C#TIME_UNSET} while not known. */
    long getDuration();

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters getPlaybackParameters();

    /** Shows the video on this view's surface. */
    void setVideoSurfaceView(SurfaceView surfaceView);

    void clearVideoSurfaceView(SurfaceView surfaceView);

    /** Stops playback and frees the loaded media; the player can be prepared again. */
    void stop();

    /** Frees the player for good. */
    void release();
}
