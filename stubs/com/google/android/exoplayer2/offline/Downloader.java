// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.offline;

/** Downloads one item; here only the progress callback that its callers reach. */
public interface Downloader {
    /** Told the content length (-1 when unknown), the bytes downloaded and the percentage (-1 when unknown). */
    interface ProgressListener {
        void onProgress(long contentLength, long bytesDownloaded, float percentDownloaded);
    }
}
