// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.upstream.cache;

/** Removes nothing: the cached content stays until it is removed by hand. */
public final class NoOpCacheEvictor implements CacheEvictor {
    @Override
    public void onCacheInitialized() {
    }
}
