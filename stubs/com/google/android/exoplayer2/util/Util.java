// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.util;

import android.net.Uri;
import android.os.Build;

import com.google.android.exoplayer2.C;

import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Misc helpers; the code reads SDK_INT, areEqual, inferContentType and getDrmUuid. */
public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    /** Whether both are null or equal. */
    /** Starts a service as a foreground service on API 26 and later, as a plain service before. */
    public static android.content.ComponentName startForegroundService(android.content.Context context, android.content.Intent intent) {
        return SDK_INT >= 26 ? context.startForegroundService(intent) : context.startService(intent);
    }

    public static boolean areEqual(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    private static final Pattern ISM_PATH_PATTERN =
            Pattern.compile("(?:.*\\.)?isml?(?:/(manifest(.*))?)?", Pattern.CASE_INSENSITIVE);

    /** The content type (C.TYPE_*) of a URI, from its scheme, its file extension or an ism path. */
    public static int inferContentType(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme != null && scheme.equalsIgnoreCase("rtsp")) return C.TYPE_RTSP;
        String lastPathSegment = uri.getLastPathSegment();
        if (lastPathSegment == null) return C.TYPE_OTHER;
        int lastDot = lastPathSegment.lastIndexOf('.');
        if (lastDot >= 0) {
            switch (lastPathSegment.substring(lastDot + 1).toLowerCase(Locale.US)) {
                case "mpd": return C.TYPE_DASH;
                case "m3u8": return C.TYPE_HLS;
                case "ism": case "isml": return C.TYPE_SS;
                default: break;
            }
        }
        String path = uri.getPath();
        Matcher ismMatcher = ISM_PATH_PATTERN.matcher(path == null ? "" : path);
        if (ismMatcher.matches()) {
            String extensions = ismMatcher.group(2);
            if (extensions != null) {
                if (extensions.contains("format=mpd-time-csf")) return C.TYPE_DASH;
                if (extensions.contains("format=m3u8-aapl")) return C.TYPE_HLS;
            }
            return C.TYPE_SS;
        }
        return C.TYPE_OTHER;
    }

    /** The UUID of a DRM scheme name ("widevine", "playready", "clearkey") or UUID string; null if neither. */
    public static UUID getDrmUuid(String drmScheme) {
        switch (drmScheme.toLowerCase(Locale.US)) {
            case "widevine": return C.WIDEVINE_UUID;
            case "playready": return C.PLAYREADY_UUID;
            case "clearkey": return C.CLEARKEY_UUID;
            default:
                try {
                    return UUID.fromString(drmScheme);
                } catch (RuntimeException e) {
                    return null;
                }
        }
    }
}
