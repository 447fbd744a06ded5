// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.upstream.cache;

/** Decides which cached content is removed when room is needed. */
public interface CacheEvictor {
    /** Called once the cache has been read in. */
    void onCacheInitialized();
}
