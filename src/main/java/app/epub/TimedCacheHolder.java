package app.epub;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskRunner;

import okhttp3.internal.connection.RealConnectionPool;

import data.repository.ReadingRepository;

/**
 * Holds either an OkHttp connection pool or the settings repository, depending on the constructor used.
 */
public final class TimedCacheHolder {

    /**
     * Typed as Object, so readers must check which constructor filled it before casting.
     */
    public final Object cache;

    public TimedCacheHolder() {
        TimeUnit unit = TimeUnit.MINUTES;
        // An OkHttp connection pool: at most 5 idle connections, each kept alive for 5 minutes.
        RealConnectionPool connectionPool = new RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, unit);
        cache = connectionPool;
    }

    public TimedCacheHolder(ReadingRepository epubSettingsRepository) {
        cache = epubSettingsRepository;
    }

    /**
     * The settings repository of a holder built with one; on the connection-pool holder the cast fails.
     */
    public ReadingRepository getRepository() {
        return (ReadingRepository) cache;
    }
}
