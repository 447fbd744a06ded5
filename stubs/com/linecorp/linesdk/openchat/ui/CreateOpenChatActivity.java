// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served here): a plain stand-in, LINE sign-in is not rebuilt; not the library.
package com.linecorp.linesdk.openchat.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The SDK's screen for creating an OpenChat room. OpenChat is not rebuilt: the screen ends at once
 * with no result (RESULT_CANCELED), as when the user backs out.
 */
public final class CreateOpenChatActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
