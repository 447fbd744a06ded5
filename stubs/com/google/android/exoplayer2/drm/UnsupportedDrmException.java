// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.drm;

/** Thrown when the platform cannot give the DRM engine of a scheme. */
public final class UnsupportedDrmException extends Exception {
    /** The scheme is not supported. */
    public static final int REASON_UNSUPPORTED_SCHEME = 1;
    /** The engine could not be made. */
    public static final int REASON_INSTANTIATION_ERROR = 2;

    public final int reason;

    public UnsupportedDrmException(int reason) {
        this.reason = reason;
    }

    public UnsupportedDrmException(int reason, Exception cause) {
        super(cause);
        this.reason = reason;
    }
}
