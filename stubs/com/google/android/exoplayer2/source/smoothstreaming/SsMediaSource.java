// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;

/**
 * The library's SmoothStreaming media source. This stand-in's player plays through MediaPlayer,
 * which reads no SmoothStreaming manifests; the source only keeps its item.
 */
public final class SsMediaSource implements MediaSource {
    private final MediaItem mediaItem;

    public SsMediaSource(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }
}
