// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served here): a plain stand-in, LINE sign-in is not rebuilt; not the library.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

/** Makes the intent that starts a LINE sign-in. */
public final class LineLoginApi {
    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return getLoginIntent(context, new LineAuthenticationConfig.Builder(channelId).build(), params);
    }

    public static Intent getLoginIntent(Context context, LineAuthenticationConfig config,
            LineAuthenticationParams params) {
        return LineAuthenticationActivity.getLoginIntent(context, config, params);
    }
}
