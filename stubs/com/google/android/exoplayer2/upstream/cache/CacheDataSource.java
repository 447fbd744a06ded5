// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

/**
 * Reads through a {@link Cache}, falling back to the upstream source. The stand-in's caches hold
 * nothing, so every read goes to the upstream source.
 */
public final class CacheDataSource implements DataSource {
    /** After a cache read error, the cache is bypassed for the rest of the request. */
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 1 << 1;

    private final Cache cache;
    private final DataSource upstream;
    private final int flags;

    public CacheDataSource(Cache cache, DataSource upstream, int flags) {
        this.cache = cache;
        this.upstream = upstream;
        this.flags = flags;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        return upstream.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return upstream.read(buffer, offset, length);
    }

    @Nullable
    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public void close() throws IOException {
        upstream.close();
    }

    /** Makes cache data sources over one cache and one upstream factory. */
    public static final class Factory implements DataSource.Factory {
        @Nullable private Cache cache;
        @Nullable private DataSource.Factory upstreamDataSourceFactory;
        @Nullable private DataSink.Factory cacheWriteDataSinkFactory;
        private int flags;

        public Factory setCache(Cache cache) {
            this.cache = cache;
            return this;
        }

        public Factory setUpstreamDataSourceFactory(@Nullable DataSource.Factory upstreamDataSourceFactory) {
            this.upstreamDataSourceFactory = upstreamDataSourceFactory;
            return this;
        }

        /** A null factory makes the cache read-only. */
        public Factory setCacheWriteDataSinkFactory(@Nullable DataSink.Factory cacheWriteDataSinkFactory) {
            this.cacheWriteDataSinkFactory = cacheWriteDataSinkFactory;
            return this;
        }

        public Factory setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        @Override
        public CacheDataSource createDataSource() {
            if (cache == null || upstreamDataSourceFactory == null) {
                throw new IllegalStateException("cache and upstream factory must be set");
            }
            return new CacheDataSource(cache, upstreamDataSourceFactory.createDataSource(), flags);
        }
    }
}
