/*
 * Builds ExoPlayer data sources that decrypt as they read: each createDataSource call wraps a
 * fresh default upstream source, made from the holder's context, in an AesCipherDataSource keyed
 * by the holder's cipher provider.
 */
package app.epub.cache;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSource;

public final class CachedDataSourceFactory implements DataSource.Factory {

    public final EpubCacheLocalDataSourceImp cacheHolder;
    public final DefaultDataSource.Factory cacheFactory;

    public CachedDataSourceFactory(EpubCacheLocalDataSourceImp cacheHolder) {
        this.cacheHolder = cacheHolder;
        this.cacheFactory = new DefaultDataSource.Factory(cacheHolder.context);
    }

    @Override
    public final DataSource createDataSource() {
        // The key is fetched again on every call, so each new source uses whatever key the
        // provider returns at that moment.
        return new AesCipherDataSource(this.cacheHolder.cipherProvider.getSecretKey(), this.cacheFactory.createDataSource());
    }
}
