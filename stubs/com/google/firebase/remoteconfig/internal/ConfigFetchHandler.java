// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): written from its callers, not the library.
package com.google.firebase.remoteconfig.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/** Fetches config values: here nothing is fetched, so every fetch answers with no values. */
public class ConfigFetchHandler {
    /**
     * Fetches from the backend unless the cached values are younger than the interval. Public here
     * (private in the library) because the code's merged library lambda calls it. Nothing is
     * fetched here: the answer carries no values.
     */
    public Task<FetchResponse> fetchIfCacheExpiredAndNotThrottled(Task<ConfigContainer> cachedFetchConfigsTask,
            long minimumFetchIntervalInSeconds, Map<String, String> customFetchHeaders) {
        return Tasks.forResult(new FetchResponse(null));
    }

    /** The answer of one fetch: the values fetched, or null when the backend had nothing new. */
    public static class FetchResponse {
        @Nullable public final ConfigContainer fetchedConfigs;

        public FetchResponse(@Nullable ConfigContainer fetchedConfigs) {
            this.fetchedConfigs = fetchedConfigs;
        }
    }
}
