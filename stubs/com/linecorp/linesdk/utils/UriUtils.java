// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served here): a plain stand-in, LINE sign-in is not rebuilt; not the library.
package com.linecorp.linesdk.utils;

import android.net.Uri;

/** Builds the addresses of LINE calls. */
public final class UriUtils {
    private UriUtils() {
    }

    /** baseUri with each of paths appended as a path segment. */
    public static Uri buildUri(Uri baseUri, String... paths) {
        Uri.Builder builder = baseUri.buildUpon();
        for (String path : paths) {
            builder.appendEncodedPath(path);
        }
        return builder.build();
    }
}
