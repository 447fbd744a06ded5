// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.upstream.cache;

/** Writes a stream into the cache; here only the progress callback that its callers implement. */
public final class CacheWriter {
    private CacheWriter() {
    }

    /** Told the request's length (-1 when unknown), the bytes cached so far and the bytes just cached. */
    public interface ProgressListener {
        void onProgress(long requestLength, long bytesCached, long newBytesCached);
    }
}
