// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library; it plays through android.media.MediaPlayer.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

/** Media the player reads, made by a {@link Factory} from a {@link MediaItem}. */
public interface MediaSource {
    MediaItem getMediaItem();

    /** Makes media sources. */
    interface Factory {
        MediaSource createMediaSource(MediaItem mediaItem);
    }
}
