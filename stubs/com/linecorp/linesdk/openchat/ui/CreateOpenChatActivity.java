// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served here): a plain stand-in, LINE sign-in is not rebuilt; not the library.
package com.linecorp.linesdk.openchat.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The SDK's screen for creating an OpenChat room. OpenChat is not rebuilt: the screen ends at once
 * with no result (RESULT_CANCELED), as when the user backs out.
 */
public final class CreateOpenChatActivity extends AppCompatActivity {
    /** The views looked up by id (Kotlin's view cache; private in the SDK, public here for the merged observer). */
    public final java.util.LinkedHashMap<Integer, View> _$_findViewCache = new java.util.LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
