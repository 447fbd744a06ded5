/*
 * Zero-argument Kotlin function that, each time it is invoked, builds a new
 * DefaultMediaSourceFactory over a CachedDataSourceFactory for the given holder, so media loaded
 * through it is AES-decrypted.
 */
package app.epub.cache;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyCacheSourceFactory extends Lambda implements Function0 {

    public final EpubCacheLocalDataSourceImp cacheHolder;

    public LazyCacheSourceFactory(EpubCacheLocalDataSourceImp cacheHolder) {
        super(0);
        this.cacheHolder = cacheHolder;
    }

    @Override
    public final Object invoke() {
        return new DefaultMediaSourceFactory(new CachedDataSourceFactory(this.cacheHolder));
    }
}
