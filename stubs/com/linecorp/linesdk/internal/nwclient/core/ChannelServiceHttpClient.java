// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served here): a plain stand-in, LINE sign-in is not rebuilt; not the library.
package com.linecorp.linesdk.internal.nwclient.core;

import android.net.Uri;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponse;
import com.linecorp.linesdk.LineApiResponseCode;

import java.util.Map;

/** Sends LINE calls. LINE sign-in is not rebuilt here, so no call reaches LINE: each one ends with a network error. */
public class ChannelServiceHttpClient {
    public <T> LineApiResponse<T> get(Uri uri, Map<String, String> requestHeaders, Map<String, String> queryParameters,
            ResponseDataParser<T> responseDataParser) {
        return LineApiResponse.createAsError(LineApiResponseCode.NETWORK_ERROR, new LineApiError("LINE is not served: " + uri));
    }
}
