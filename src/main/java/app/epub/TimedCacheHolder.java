package app.epub;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskRunner;

import okhttp3.internal.connection.RealConnectionPool;

import data.repository.ReadingRepository;

/**
 * Holds either a timed cache or the settings repository, depending on the constructor used.
 */
public final class TimedCacheHolder {

    /**
     * Typed as Object, so readers must check which constructor filled it before casting.
     */
    public final Object cache;

    public TimedCacheHolder() {
        TimeUnit unit = TimeUnit.MINUTES;
        // Cache durations are measured in minutes.
        RealConnectionPool timedCache = new RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, unit);
        cache = timedCache;
    }

    public TimedCacheHolder(ReadingRepository epubSettingsRepository) {
        cache = epubSettingsRepository;
    }

    /**
     * The settings repository of a holder built with one; on the timed-cache holder the cast fails.
     */
    public ReadingRepository getRepository() {
        return (ReadingRepository) cache;
    }
}
