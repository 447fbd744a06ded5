package app.epub;

import java.util.concurrent.TimeUnit;

import config.CacheConfig;

import connection.TimedCache;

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
        TimedCache timedCache = new TimedCache(CacheConfig.DEFAULT, unit);
        cache = timedCache;
    }

    public TimedCacheHolder(ReadingRepository epubSettingsRepository) {
        cache = epubSettingsRepository;
    }
}
