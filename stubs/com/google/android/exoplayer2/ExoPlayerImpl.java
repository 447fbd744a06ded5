// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library; it plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The player that {@link ExoPlayer.Builder} builds: one media item at a time, played by Android's
 * MediaPlayer, which reads the bytes through the media source factory's data sources. Public here
 * (the code's merged library lambdas name it; the library keeps it to its package).
 */
public final class ExoPlayerImpl implements ExoPlayer {
    private final Context context;
    private AudioAttributes audioAttributes;
    private final MediaSource.Factory mediaSourceFactory;
    private final long seekBackIncrementMs;
    private final long seekForwardIncrementMs;
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();

    private MediaPlayer mediaPlayer;
    private MediaItem mediaItem;
    private boolean prepared;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean isPlaying;
    private long pendingSeekMs = C.TIME_UNSET;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private SurfaceHolder surfaceHolder;
    private boolean released;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }
    };

    ExoPlayerImpl(ExoPlayer.Builder builder) {
        context = builder.context;
        audioAttributes = builder.audioAttributes;
        mediaSourceFactory = builder.mediaSourceFactory != null
                ? builder.mediaSourceFactory : new DefaultMediaSourceFactory(builder.context);
        seekBackIncrementMs = builder.seekBackIncrementMs;
        seekForwardIncrementMs = builder.seekForwardIncrementMs;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        // A new item releases the MediaPlayer and drops back to STATE_IDLE, so prepare must be
        // called again, unlike ExoPlayer, where a prepared player stays prepared and loads the new
        // item.
        releaseMediaPlayer();
        this.mediaItem = mediaItem;
        pendingSeekMs = C.TIME_UNSET;
        setPlaybackState(STATE_IDLE);
        updateIsPlaying();
    }

    @Override
    public MediaItem getCurrentMediaItem() {
        return mediaItem;
    }

    /** Taken by the next MediaPlayer that prepare makes. */
    public void setAudioAttributes(AudioAttributes audioAttributes) {
        this.audioAttributes = audioAttributes;
    }

    @Override
    public void prepare() {
        if (released || mediaItem == null || mediaItem.localConfiguration == null || mediaPlayer != null) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(audioAttributes.getAudioAttributesV21());
        if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        }
        player.setOnPreparedListener(mp -> {
            if (mp != mediaPlayer) {
                return;
            }
            prepared = true;
            applyPlaybackParameters();
            if (pendingSeekMs != C.TIME_UNSET) {
                mp.seekTo((int) pendingSeekMs);
                pendingSeekMs = C.TIME_UNSET;
            }
            setPlaybackState(STATE_READY);
            if (playWhenReady) {
                mp.start();
            }
            updateIsPlaying();
        });
        player.setOnCompletionListener(mp -> {
            if (mp == mediaPlayer) {
                setPlaybackState(STATE_ENDED);
                updateIsPlaying();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer) {
                // Every MediaPlayer error is reported as ERROR_CODE_DECODING_FAILED, whatever its
                // what and extra codes, and as a plain PlaybackException rather than the
                // ExoPlaybackException that ExoPlayer reports.
                fail(new PlaybackException("MediaPlayer error " + what + "/" + extra, null,
                        PlaybackException.ERROR_CODE_DECODING_FAILED));
            }
            return true;
        });
        try {
            Uri uri = mediaItem.localConfiguration.uri;
            MediaSource source = mediaSourceFactory.createMediaSource(mediaItem);
            // Only a ProgressiveMediaSource is read through its data source factory. For any other
            // source the factory's data sources are skipped and MediaPlayer opens the URI itself,
            // unlike ExoPlayer, which plays whatever source the factory makes.
            if (source instanceof ProgressiveMediaSource) {
                player.setDataSource(new DataSourceReader(((ProgressiveMediaSource) source).getDataSourceFactory(), uri));
            } else {
                player.setDataSource(context, uri);
            }
            setPlaybackState(STATE_BUFFERING);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail(new PlaybackException("Could not open " + mediaItem.localConfiguration.uri, e,
                    PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
        }
    }

    private void fail(PlaybackException error) {
        releaseMediaPlayer();
        setPlaybackState(STATE_IDLE);
        updateIsPlaying();
        for (Listener listener : listeners) {
            listener.onPlayerError(error);
        }
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (prepared) {
            if (playWhenReady) {
                // Playing from STATE_ENDED restarts from position 0 here, unlike ExoPlayer, which
                // stays ended until the app seeks.
                if (playbackState == STATE_ENDED) {
                    mediaPlayer.seekTo(0);
                    setPlaybackState(STATE_READY);
                }
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        for (Listener listener : listeners) {
            listener.onPlayWhenReadyChanged(playWhenReady, 1);
        }
        updateIsPlaying();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public void seekTo(long positionMs) {
        long target = Math.max(0, positionMs);
        long duration = getDuration();
        if (duration != C.TIME_UNSET) {
            target = Math.min(target, duration);
        }
        if (prepared) {
            mediaPlayer.seekTo((int) target);
            if (playbackState == STATE_ENDED && target < duration) {
                setPlaybackState(STATE_READY);
                if (playWhenReady) {
                    mediaPlayer.start();
                }
                updateIsPlaying();
            }
        } else {
            pendingSeekMs = target;
        }
    }

    @Override
    public void seekTo(int mediaItemIndex, long positionMs) {
        // Any index but 0 is ignored, unlike ExoPlayer, which throws IllegalSeekPositionException
        // for an index past its items.
        if (mediaItemIndex == 0) {
            seekTo(positionMs);
        }
    }

    @Override
    public long getSeekBackIncrement() {
        return seekBackIncrementMs;
    }

    @Override
    public long getSeekForwardIncrement() {
        return seekForwardIncrementMs;
    }

    @Override
    public void seekBack() {
        seekTo(getCurrentPosition() - seekBackIncrementMs);
    }

    @Override
    public void seekForward() {
        seekTo(getCurrentPosition() + seekForwardIncrementMs);
    }

    @Override
    public void seekToNext() {
        // One media item: there is no next one, so this goes to its end.
        long duration = getDuration();
        // For a single item that is not live, ExoPlayer does nothing here, whereas this stub seeks
        // to the item's duration.
        if (duration != C.TIME_UNSET) {
            seekTo(duration);
        }
    }

    @Override
    public long getCurrentPosition() {
        if (prepared) {
            return mediaPlayer.getCurrentPosition();
        }
        return pendingSeekMs == C.TIME_UNSET ? 0 : pendingSeekMs;
    }

    @Override
    public long getDuration() {
        if (!prepared) {
            return C.TIME_UNSET;
        }
        int duration = mediaPlayer.getDuration();
        return duration < 0 ? C.TIME_UNSET : duration;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        if (playbackParameters == null) {
            playbackParameters = PlaybackParameters.DEFAULT;
        }
        if (this.playbackParameters.equals(playbackParameters)) {
            return;
        }
        this.playbackParameters = playbackParameters;
        applyPlaybackParameters();
        for (Listener listener : listeners) {
            listener.onPlaybackParametersChanged(playbackParameters);
        }
    }

    private void applyPlaybackParameters() {
        if (!prepared) {
            return;
        }
        boolean wasPlaying = mediaPlayer.isPlaying();
        mediaPlayer.setPlaybackParams(new PlaybackParams()
                .setSpeed(playbackParameters.speed).setPitch(playbackParameters.pitch));
        // Setting a speed starts a paused MediaPlayer: keep it paused.
        if (!wasPlaying && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    @Override
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        SurfaceHolder holder = surfaceView == null ? null : surfaceView.getHolder();
        if (surfaceHolder == holder) {
            return;
        }
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
        surfaceHolder = holder;
        if (holder != null) {
            holder.addCallback(surfaceCallback);
            if (mediaPlayer != null && holder.getSurface() != null && holder.getSurface().isValid()) {
                mediaPlayer.setDisplay(holder);
            }
        } else if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    @Override
    public void clearVideoSurfaceView(SurfaceView surfaceView) {
        if (surfaceView != null && surfaceView.getHolder() == surfaceHolder) {
            setVideoSurfaceView(null);
        }
    }

    @Override
    public void stop() {
        releaseMediaPlayer();
        setPlaybackState(STATE_IDLE);
        updateIsPlaying();
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        stop();
        setVideoSurfaceView(null);
        released = true;
        listeners.clear();
    }

    private void releaseMediaPlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            player.release();
        }
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        for (Listener listener : listeners) {
            listener.onPlaybackStateChanged(state);
        }
    }

    private void updateIsPlaying() {
        boolean now = prepared && playWhenReady && playbackState == STATE_READY;
        if (now == isPlaying) {
            return;
        }
        isPlaying = now;
        for (Listener listener : listeners) {
            listener.onIsPlayingChanged(now);
        }
    }

    /** Hands MediaPlayer the bytes of the media, read through a data source (e.g. a decrypting one). */
    private static final class DataSourceReader extends MediaDataSource {
        private final DataSource.Factory factory;
        private final Uri uri;
        private DataSource source;
        private long sourcePosition = -1;
        private long size = -2;

        DataSourceReader(DataSource.Factory factory, Uri uri) {
            this.factory = factory;
            this.uri = uri;
        }

        @Override
        public synchronized int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
            if (size == 0) {
                return 0;
            }
            if (source == null || position != sourcePosition) {
                closeSource();
                source = factory.createDataSource();
                long length = source.open(new DataSpec(uri, position, C.LENGTH_UNSET));
                if (position == 0 && length != C.LENGTH_UNSET) {
                    this.size = length;
                }
                sourcePosition = position;
            }
            int total = 0;
            while (total < size) {
                int read = source.read(buffer, offset + total, size - total);
                if (read < 0) {
                    break;
                }
                total += read;
            }
            sourcePosition += total;
            return total == 0 ? -1 : total;
        }

        @Override
        public synchronized long getSize() throws IOException {
            if (size == -2) {
                DataSource probe = factory.createDataSource();
                try {
                    long length = probe.open(new DataSpec(uri));
                    size = length == C.LENGTH_UNSET ? -1 : length;
                } finally {
                    probe.close();
                }
            }
            return size;
        }

        private void closeSource() throws IOException {
            if (source != null) {
                try {
                    source.close();
                } finally {
                    source = null;
                }
            }
        }

        @Override
        public synchronized void close() throws IOException {
            closeSource();
        }
    }

    /** The local device with the stream's volume range (private in ExoPlayer; the code's listener event calls it). */
    public static DeviceInfo createDeviceInfo(StreamVolumeManager streamVolumeManager) {
        return new DeviceInfo(DeviceInfo.PLAYBACK_TYPE_LOCAL, streamVolumeManager.minVolume, streamVolumeManager.maxVolume);
    }
}
