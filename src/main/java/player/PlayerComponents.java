/*
 * Lazily creates the shared playback and download objects and hands out the same instance on every
 * later call. The objects are a database provider, a download cache under the app's files
 * directory, a Cronet HTTP source factory, a cache-reading source factory, and a download manager
 * with its tracker. Every getter is synchronized on the class, so concurrent first calls still
 * build one instance each. Getters call each other to build their dependencies. The public static
 * fields stay null until the matching getter or initDownloads has run.
 */
package player;

import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.ext.cronet.CronetEngineWrapper;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;

import android.content.Context;
import android.os.Build;

import com.google.android.exoplayer2.ext.cronet.CronetDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class PlayerComponents {

    public static final String TAG = "PlayerComponents";

    public static File cacheDir;
    public static SimpleCache downloadCache;
    public static DownloadTracker downloadTracker;
    public static StandaloneDatabaseProvider databaseProvider;
    public static DownloadManager downloadManager;

    public static CronetDataSource.Factory cronetFactory;
    public static final String userAgent = "ExoPlayerDemo/2.18.1 (Linux; Android " + Build.VERSION.RELEASE + ") "
            + "ExoPlayerLib/2.18.1";
    public static CacheDataSource.Factory cacheFactory;

    /**
     * Builds the cache in "exo_playbacks/downloads" under the files directory. NoOpCacheEvictor
     * never evicts for space, so content stays until it is removed. Keeping a single instance
     * matters because SimpleCache allows only one instance per directory at a time.
     */
    public static synchronized Cache getDownloadCache(Context context) {
        if (downloadCache == null) {
            File downloadContentDirectory = new File(getCacheDir(context), "downloads");
            downloadCache =
                    new SimpleCache(
                            downloadContentDirectory, new NoOpCacheEvictor(), getDatabaseProvider(context));
        }
        return downloadCache;
    }

    /**
     * Reads go to the download cache first and fall back to DefaultDataSource. That source sends
     * HTTP(S) through the Cronet factory and handles local and content URIs itself. The
     * application context is used so the singleton does not hold on to an activity.
     */
    public static synchronized CacheDataSource.Factory getCacheDataSourceFactory(Context context) {
        if (cacheFactory == null) {
            Context appContext = context.getApplicationContext();
            com.google.android.exoplayer2.upstream.DefaultDataSource.Factory upstreamFactory =
                    new com.google.android.exoplayer2.upstream.DefaultDataSource.Factory(appContext, getHttpDataSourceFactory(appContext));
            Cache downloadCache = getDownloadCache(appContext);
            cacheFactory = new CacheDataSource.Factory()
                    .setCache(downloadCache)
                    .setUpstreamDataSourceFactory(upstreamFactory)
                    .setCacheWriteDataSinkFactory(null)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        }
        return cacheFactory;
    }

    /**
     * Uses getFilesDir rather than getCacheDir, so the system does not purge the downloads when
     * storage runs low.
     */
    public static synchronized File getCacheDir(Context context) {
        if (cacheDir == null) {
            cacheDir = new File(context.getFilesDir(), "exo_playbacks");
        }
        return cacheDir;
    }

    /**
     * Safe to call repeatedly: only the first call creates the manager and tracker. The manager
     * shares the database provider and cache with getCacheDataSourceFactory, so finished downloads
     * are readable during playback. It runs up to 6 download threads. The tracker is built second
     * because it needs the manager.
     */
    public static synchronized void initDownloads(Context context) {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(
                    context,
                    getDatabaseProvider(context),
                    getDownloadCache(context),
                    getHttpDataSourceFactory(context),
                    Executors.newFixedThreadPool(/* nThreads= */ 6));
            downloadTracker = new DownloadTracker(
                    context, getHttpDataSourceFactory(context), downloadManager);
        }
    }

    /**
     * Runs initDownloads first, so the tracker is never returned before it exists.
     */
    public static synchronized DownloadTracker getDownloadTracker(Context context) {
        initDownloads(context);
        return downloadTracker;
    }

    /**
     * Holds the cache index and the download index in one database.
     */
    public static synchronized DatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new StandaloneDatabaseProvider(/* context= */ context.getApplicationContext());
        }
        return databaseProvider;
    }

    /**
     * Only the context of the first call is used. Cronet callbacks run on one dedicated thread
     * that is created once.
     */
    public static synchronized com.google.android.exoplayer2.upstream.DataSource.Factory getHttpDataSourceFactory(Context context) {
        if (cronetFactory == null) {
            Context applicationContext = context.getApplicationContext();

            CronetEngineWrapper dup = new CronetEngineWrapper(applicationContext);
            Executor executor = Executors.newSingleThreadExecutor();
            cronetFactory = new CronetDataSource.Factory(dup, executor);
        }
        return cronetFactory;
    }
}
