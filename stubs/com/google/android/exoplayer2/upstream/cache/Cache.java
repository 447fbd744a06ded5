// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.upstream.cache;

/**
 * A cache of media bytes in a folder. This stand-in keeps no downloads (see the README), so its
 * caches stay empty and every read goes to the upstream source.
 */
public interface Cache {
    /** Releases the cache; it may not be used afterwards. */
    void release();
}
