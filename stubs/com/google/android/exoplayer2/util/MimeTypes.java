// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.util;

/** MIME types and their kinds; the code asks whether a type is text, a type's track type and the media types that codec strings name. */
public final class MimeTypes {
    public static final String BASE_TYPE_TEXT = "text";
    public static final String APPLICATION_CEA608 = "application/cea-608";
    public static final String APPLICATION_CEA708 = "application/cea-708";
    public static final String APPLICATION_MP4CEA608 = "application/x-mp4-cea-608";
    public static final String APPLICATION_SUBRIP = "application/x-subrip";
    public static final String APPLICATION_TTML = "application/ttml+xml";
    public static final String APPLICATION_TX3G = "application/x-quicktime-tx3g";
    public static final String APPLICATION_MP4VTT = "application/x-mp4-vtt";
    public static final String APPLICATION_RAWCC = "application/x-rawcc";
    public static final String APPLICATION_VOBSUB = "application/vobsub";
    public static final String APPLICATION_PGS = "application/pgs";
    public static final String APPLICATION_DVBSUBS = "application/dvbsubs";

    private MimeTypes() {
    }

    /** Whether the type is text, including the known text types under "application". */
    public static boolean isText(String mimeType) {
        return BASE_TYPE_TEXT.equals(getTopLevelType(mimeType))
                || APPLICATION_CEA608.equals(mimeType)
                || APPLICATION_CEA708.equals(mimeType)
                || APPLICATION_MP4CEA608.equals(mimeType)
                || APPLICATION_SUBRIP.equals(mimeType)
                || APPLICATION_TTML.equals(mimeType)
                || APPLICATION_TX3G.equals(mimeType)
                || APPLICATION_MP4VTT.equals(mimeType)
                || APPLICATION_RAWCC.equals(mimeType)
                || APPLICATION_VOBSUB.equals(mimeType)
                || APPLICATION_PGS.equals(mimeType)
                || APPLICATION_DVBSUBS.equals(mimeType);
    }

    /** The track type of a sample MIME type: 1 audio, 2 video, 3 text, -1 unknown (or null). */
    public static int getTrackType(String mimeType) {
        String topLevelType = getTopLevelType(mimeType);
        if ("audio".equals(topLevelType)) {
            return 1;
        } else if ("video".equals(topLevelType)) {
            return 2;
        } else if (isText(mimeType)) {
            return 3;
        }
        return -1;
    }

    /** The first video MIME type that one of the comma-separated codec strings names; null for none. */
    public static String getVideoMediaMimeType(String codecs) {
        return getMediaMimeType(codecs, "video");
    }

    /** The first audio MIME type that one of the comma-separated codec strings names; null for none. */
    public static String getAudioMediaMimeType(String codecs) {
        return getMediaMimeType(codecs, "audio");
    }

    private static String getMediaMimeType(String codecs, String topLevelType) {
        if (codecs == null) {
            return null;
        }
        for (String codec : codecs.trim().split("(\\s*,\\s*)")) {
            String mimeType = getMimeTypeOfCodec(codec.trim().toLowerCase(java.util.Locale.US));
            if (mimeType != null && topLevelType.equals(getTopLevelType(mimeType))) {
                return mimeType;
            }
        }
        return null;
    }

    /** The MIME type of the common RFC 6381 codec strings; null for others. */
    private static String getMimeTypeOfCodec(String codec) {
        if (codec.startsWith("avc1") || codec.startsWith("avc3")) return "video/avc";
        if (codec.startsWith("hev1") || codec.startsWith("hvc1")) return "video/hevc";
        if (codec.startsWith("vp9") || codec.startsWith("vp09")) return "video/x-vnd.on2.vp9";
        if (codec.startsWith("vp8") || codec.startsWith("vp08")) return "video/x-vnd.on2.vp8";
        if (codec.startsWith("av01")) return "video/av01";
        if (codec.startsWith("mp4a")) return "audio/mp4a-latm";
        if (codec.startsWith("ac-3")) return "audio/ac3";
        if (codec.startsWith("ec-3")) return "audio/eac3";
        if (codec.startsWith("opus")) return "audio/opus";
        if (codec.startsWith("flac")) return "audio/flac";
        return null;
    }

    /** The part before the slash ("video" of "video/mp4"); null for null or a type without one. */
    private static String getTopLevelType(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        int indexOfSlash = mimeType.indexOf('/');
        return indexOfSlash == -1 ? null : mimeType.substring(0, indexOfSlash);
    }
}
