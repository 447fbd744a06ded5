// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2;

/** A player operation that did not finish in time. */
public final class ExoTimeoutException extends RuntimeException {
    public ExoTimeoutException(String message) {
        super(message);
    }
}
