// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library; it plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.view.SurfaceView;

/** A {@link Player} that hands every call on to another one; subclasses change some. */
public class ForwardingPlayer implements Player {
    private final Player player;

    public ForwardingPlayer(Player player) {
        this.player = player;
    }

    public Player getWrappedPlayer() {
        return player;
    }

    @Override
    public void addListener(Listener listener) {
        // The listener is added to the wrapped player unchanged; the library's ForwardingPlayer
        // first wraps each listener so that its onEvents callback names the forwarding player as
        // the source.
        player.addListener(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        player.removeListener(listener);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        player.setMediaItem(mediaItem);
    }

    @Override
    public MediaItem getCurrentMediaItem() {
        return player.getCurrentMediaItem();
    }

    @Override
    public void prepare() {
        player.prepare();
    }

    @Override
    public int getPlaybackState() {
        return player.getPlaybackState();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    @Override
    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    @Override
    public void play() {
        player.play();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    @Override
    public void seekTo(int mediaItemIndex, long positionMs) {
        player.seekTo(mediaItemIndex, positionMs);
    }

    @Override
    public long getSeekBackIncrement() {
        return player.getSeekBackIncrement();
    }

    @Override
    public long getSeekForwardIncrement() {
        return player.getSeekForwardIncrement();
    }

    @Override
    public void seekBack() {
        player.seekBack();
    }

    @Override
    public void seekForward() {
        player.seekForward();
    }

    @Override
    public void seekToNext() {
        player.seekToNext();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        player.setPlaybackParameters(playbackParameters);
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return player.getPlaybackParameters();
    }

    @Override
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        player.setVideoSurfaceView(surfaceView);
    }

    @Override
    public void clearVideoSurfaceView(SurfaceView surfaceView) {
        player.clearVideoSurfaceView(surfaceView);
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void release() {
        player.release();
    }
}
