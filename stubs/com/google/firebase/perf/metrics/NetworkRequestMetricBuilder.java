// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, not served here): a plain stand-in that lets the code run, not the library.
package com.google.firebase.perf.metrics;

/** Collects the measures of one network request; this stand-in keeps them and sends nothing. */
public final class NetworkRequestMetricBuilder {
    private Integer httpResponseCode;
    private Long timeToResponseCompletedUs;
    private boolean networkClientError;

    private NetworkRequestMetricBuilder() {
    }

    public NetworkRequestMetricBuilder setTimeToResponseCompletedMicros(long time) {
        timeToResponseCompletedUs = time;
        return this;
    }

    public boolean hasHttpResponseCode() {
        return httpResponseCode != null;
    }

    /** Marks the request as failed on the client side (no response). */
    public NetworkRequestMetricBuilder setNetworkClientErrorReason() {
        networkClientError = true;
        return this;
    }
}
