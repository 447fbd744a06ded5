// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.mediacodec;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

/** Helpers for picking a decoder. */
public final class MediaCodecUtil {
    private MediaCodecUtil() {
    }

    /**
     * The MIME type of a decoder that can also play the format: Dolby Vision profiles carried in
     * HEVC ("dvhe", "dvh1") or AVC ("dvav", "dva1") play on those decoders; null otherwise.
     */
    @Nullable
    public static String getAlternativeCodecMimeType(Format format) {
        if ("audio/eac3-joc".equals(format.sampleMimeType)) {
            return "audio/eac3";
        }
        if ("video/dolby-vision".equals(format.sampleMimeType) && format.codecs != null) {
            String codec = format.codecs.trim();
            if (codec.startsWith("dvhe") || codec.startsWith("dvh1")) {
                return "video/hevc";
            }
            if (codec.startsWith("dvav") || codec.startsWith("dva1")) {
                return "video/avc";
            }
        }
        return null;
    }
}
