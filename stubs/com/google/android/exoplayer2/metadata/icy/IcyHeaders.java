// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.metadata.icy;

import androidx.annotation.Nullable;

/** The ICY (SHOUTcast) headers of an HTTP audio stream. */
public final class IcyHeaders {
    public final int bitrate;
    @Nullable public final String genre;
    @Nullable public final String name;
    @Nullable public final String url;
    public final boolean isPublic;
    /** Bytes between two metadata blocks, or -1 (C.LENGTH_UNSET) when the stream has none. */
    public final int metadataInterval;

    public IcyHeaders(int bitrate, @Nullable String genre, @Nullable String name, @Nullable String url,
            boolean isPublic, int metadataInterval) {
        this.bitrate = bitrate;
        this.genre = genre;
        this.name = name;
        this.url = url;
        this.isPublic = isPublic;
        this.metadataInterval = metadataInterval;
    }
}
