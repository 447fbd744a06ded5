// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;

import java.util.concurrent.Executor;

/**
 * Manages downloads into a cache. This stand-in keeps no downloads (see the README): it holds what it
 * was built with.
 */
public final class DownloadManager {
    private final Context context;
    private final DatabaseProvider databaseProvider;
    private final Cache cache;
    private final DataSource.Factory upstreamFactory;
    private final Executor executor;
    /** Messages posted to internalHandler (private in ExoPlayer; public here for the app's inlined calls). */
    public int pendingMessages;
    /** ExoPlayer's internal handler (private there); with no downloads kept, its messages change nothing. */
    public final Handler internalHandler = new Handler(Looper.getMainLooper());

    public DownloadManager(Context context, DatabaseProvider databaseProvider, Cache cache,
            DataSource.Factory upstreamFactory, Executor executor) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.databaseProvider = databaseProvider;
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
        this.executor = executor;
    }
}
