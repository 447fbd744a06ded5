// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): written from its callers, not the library.
package com.google.firebase.remoteconfig.internal;

import androidx.annotation.Nullable;

/** Fetches config values; the code names only the answer of a fetch. */
public class ConfigFetchHandler {
    /** The answer of one fetch: the values fetched, or null when the backend had nothing new. */
    public static class FetchResponse {
        @Nullable public final ConfigContainer fetchedConfigs;

        public FetchResponse(@Nullable ConfigContainer fetchedConfigs) {
            this.fetchedConfigs = fetchedConfigs;
        }
    }
}
