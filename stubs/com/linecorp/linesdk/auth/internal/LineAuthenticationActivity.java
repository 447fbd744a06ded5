// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served here): a plain stand-in, LINE sign-in is not rebuilt; not the library.
package com.linecorp.linesdk.auth.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.linecorp.linesdk.auth.LineAuthenticationConfig;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginResult;

/**
 * The screen of a LINE sign-in. This stand-in signs nobody in: it ends at once and hands back a
 * failed result under "authentication_result".
 */
public class LineAuthenticationActivity extends Activity {
    static final String KEY_AUTHENTICATION_CONFIG = "authentication_config";
    static final String KEY_AUTHENTICATION_PARAMS = "authentication_params";
    static final String KEY_AUTHENTICATION_RESULT = "authentication_result";

    public static Intent getLoginIntent(Context context, LineAuthenticationConfig config,
            LineAuthenticationParams params) {
        Intent intent = new Intent(context, LineAuthenticationActivity.class);
        intent.putExtra(KEY_AUTHENTICATION_CONFIG, config);
        intent.putExtra(KEY_AUTHENTICATION_PARAMS, params);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra(KEY_AUTHENTICATION_RESULT,
                LineLoginResult.internalError("LINE sign-in is not available in this build."));
        setResult(RESULT_OK, data);
        finish();
    }
}
