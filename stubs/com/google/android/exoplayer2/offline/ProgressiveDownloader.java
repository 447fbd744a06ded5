// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.offline;

/**
 * Downloads a progressive stream; here it downloads nothing and holds only the listener that its
 * cache writer's progress goes to (private in ExoPlayer, public here for the code's merged lambda).
 */
public final class ProgressiveDownloader implements Downloader {
    public Downloader.ProgressListener progressListener;
}
