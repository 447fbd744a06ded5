// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.mediacodec;

/** A decoder or encoder that the device has; the code reads its name and MIME type. */
public final class MediaCodecInfo {
    /** The codec's name, as MediaCodec.createByCodecName takes it. */
    public final String name;
    /** The MIME type that the codec handles. */
    public final String mimeType;

    private MediaCodecInfo(String name) {
        this.name = name;
        this.mimeType = null;
    }

    /**
     * Whether the codec supports the format's profile and level; the stand-in knows no codec
     * capabilities, so it accepts every format.
     */
    public boolean isCodecProfileAndLevelSupported(com.google.android.exoplayer2.Format format, boolean checkPerformanceCapabilities) {
        return true;
    }
}
