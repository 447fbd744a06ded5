// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library; it plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.net.Uri;

/** What to play: for this stand-in, the address of the media. */
public final class MediaItem {
    /** Where the media is; null for an item without one. */
    public final LocalConfiguration localConfiguration;

    private MediaItem(Uri uri) {
        this.localConfiguration = uri == null ? null : new LocalConfiguration(uri);
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(Uri.parse(uri));
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }

    /** The address of the media. */
    public static final class LocalConfiguration {
        public final Uri uri;

        LocalConfiguration(Uri uri) {
            this.uri = uri;
        }
    }
}
