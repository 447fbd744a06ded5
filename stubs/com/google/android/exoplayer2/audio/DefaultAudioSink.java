// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.audio;

import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;

/**
 * The library's audio output. Only its shared release bookkeeping stands here: the lock, the
 * executor that releases audio tracks and the count of releases still pending. Public here (the
 * code's merged library lambda reaches them; the library keeps them private).
 */
public final class DefaultAudioSink {
    public static final Object releaseExecutorLock = new Object();
    @Nullable public static ExecutorService releaseExecutor;
    public static int pendingReleaseCount;

    private DefaultAudioSink() {
    }
}
