// Stand-in for Firebase Performance (com.google.firebase:firebase-perf, not served here): written from its callers, not the library.
package com.google.firebase.perf.config;

import android.util.Log;

/**
 * Performance monitoring's view of Remote Config. The code hands it the outcome of Remote Config's
 * fetch-and-activate: a success records the time of the fetch, a failure is logged and clears that
 * time, so that the next read counts as never fetched and asks again.
 */
public class RemoteConfigManager {
    private static final String TAG = "FirebasePerformance";
    /** Time of the last fetch that took effect (ms since the epoch), or 0 when none did. */
    private volatile long lastFetchTimeMs;

    /** The fetch-and-activate completed; {@code activated} tells whether new values took effect. */
    public void onFetchAndActivateSuccess(Boolean activated) {
        lastFetchTimeMs = System.currentTimeMillis();
    }

    /** The fetch-and-activate failed. */
    public void onFetchAndActivateFailure(Exception e) {
        Log.w(TAG, "Remote Config fetch failed", e);
        lastFetchTimeMs = 0;
    }

}
