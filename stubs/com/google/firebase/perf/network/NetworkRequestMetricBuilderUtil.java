// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, not served here): a plain stand-in that lets the code run, not the library.
package com.google.firebase.perf.network;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

/** Helpers that fill a network request metric. */
public final class NetworkRequestMetricBuilderUtil {
    private NetworkRequestMetricBuilderUtil() {
    }

    /** Records a request that ended in an error; this stand-in marks the builder and sends nothing. */
    public static void logError(NetworkRequestMetricBuilder builder) {
        if (!builder.hasHttpResponseCode()) {
            builder.setNetworkClientErrorReason();
        }
    }
}
