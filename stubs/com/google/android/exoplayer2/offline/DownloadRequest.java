// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.offline;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/** What was asked to be downloaded: id, address, type, streams, DRM key set id, cache key and data. */
public final class DownloadRequest {
    public final String id;
    public final Uri uri;
    @Nullable public final String mimeType;
    public final List<StreamKey> streamKeys;
    @Nullable public final byte[] keySetId;
    @Nullable public final String customCacheKey;
    public final byte[] data;

    /**
     * This stub accepts any customCacheKey, while ExoPlayer throws on a non-null one when the URI
     * and MIME type point to a DASH, HLS or SmoothStreaming stream.
     */
    private DownloadRequest(String id, Uri uri, @Nullable String mimeType, List<StreamKey> streamKeys,
            @Nullable byte[] keySetId, @Nullable String customCacheKey, @Nullable byte[] data) {
        this.id = id;
        this.uri = uri;
        this.mimeType = mimeType;
        // The keys keep the order they were given in, while ExoPlayer copies and sorts them before
        // wrapping the list.
        this.streamKeys = Collections.unmodifiableList(streamKeys);
        this.keySetId = keySetId == null ? null : keySetId.clone();
        this.customCacheKey = customCacheKey;
        this.data = data == null ? new byte[0] : data.clone();
    }

    public static final class Builder {
        private final String id;
        private final Uri uri;
        @Nullable private String mimeType;
        private List<StreamKey> streamKeys = Collections.emptyList();
        @Nullable private byte[] keySetId;
        @Nullable private String customCacheKey;
        @Nullable private byte[] data;

        public Builder(String id, Uri uri) {
            this.id = id;
            this.uri = uri;
        }

        public Builder setMimeType(@Nullable String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setStreamKeys(@Nullable List<StreamKey> streamKeys) {
            this.streamKeys = streamKeys == null ? Collections.emptyList() : new java.util.ArrayList<>(streamKeys);
            return this;
        }

        public Builder setKeySetId(@Nullable byte[] keySetId) {
            this.keySetId = keySetId;
            return this;
        }

        public Builder setCustomCacheKey(@Nullable String customCacheKey) {
            this.customCacheKey = customCacheKey;
            return this;
        }

        public Builder setData(@Nullable byte[] data) {
            this.data = data;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(id, uri, mimeType, streamKeys, keySetId, customCacheKey, data);
        }
    }
}
