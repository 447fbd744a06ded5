// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.database.DatabaseProvider;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * A cache in one folder. Only one instance may own a folder at a time (a second one throws), as in
 * the library; this stand-in stores nothing in it (see {@link Cache}).
 */
public final class SimpleCache implements Cache {
    private static final Set<File> lockedDirs = new HashSet<>();

    private final File cacheDir;
    private final CacheEvictor evictor;
    private final DatabaseProvider databaseProvider;
    private boolean released;

    public SimpleCache(File cacheDir, CacheEvictor evictor, DatabaseProvider databaseProvider) {
        synchronized (lockedDirs) {
            if (!lockedDirs.add(cacheDir.getAbsoluteFile())) {
                throw new IllegalStateException("Another SimpleCache instance uses the folder: " + cacheDir);
            }
        }
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        this.databaseProvider = databaseProvider;
        evictor.onCacheInitialized();
    }

    @Override
    public synchronized void release() {
        if (!released) {
            released = true;
            synchronized (lockedDirs) {
                lockedDirs.remove(cacheDir.getAbsoluteFile());
            }
        }
    }
}
