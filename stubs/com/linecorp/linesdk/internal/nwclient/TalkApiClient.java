// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served here): a plain stand-in, LINE sign-in is not rebuilt; not the library.
package com.linecorp.linesdk.internal.nwclient;

import android.net.Uri;

import com.linecorp.linesdk.internal.InternalAccessToken;
import com.linecorp.linesdk.internal.nwclient.core.ChannelServiceHttpClient;
import com.linecorp.linesdk.internal.nwclient.core.ResponseDataParser;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * The LINE Talk API's calls. What the code's merged library lambdas reach (the base address, the
 * HTTP client, the headers and the open-chat agreement parser) is public here.
 */
public class TalkApiClient {
    /** Reads whether the user agreed to the open-chat terms ("agreed" in the answer's JSON). */
    public static final ResponseDataParser<Boolean> OPEN_CHAT_AGREEMENT_STATUS_PARSER = (InputStream in) -> {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new org.json.JSONObject(out.toString("UTF-8")).getBoolean("agreed");
        } catch (org.json.JSONException e) {
            throw new java.io.IOException(e);
        }
    };

    public final Uri apiBaseUrl;
    public final ChannelServiceHttpClient httpClient;

    public TalkApiClient(Uri apiBaseUrl, ChannelServiceHttpClient httpClient) {
        this.apiBaseUrl = apiBaseUrl;
        this.httpClient = httpClient;
    }

    public static Map<String, String> buildRequestHeaders(InternalAccessToken accessToken) {
        return Collections.singletonMap("Authorization", "Bearer " + accessToken.getAccessToken());
    }
}
