// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.mediacodec;

/** A decoder or encoder that the device has; the code reads only its name. */
public final class MediaCodecInfo {
    /** The codec's name, as MediaCodec.createByCodecName takes it. */
    public final String name;

    private MediaCodecInfo(String name) {
        this.name = name;
    }
}
