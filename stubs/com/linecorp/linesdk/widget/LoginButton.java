// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served here): a plain stand-in, LINE sign-in is not rebuilt; not the library.
package com.linecorp.linesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/** The SDK's "Log in with LINE" button. LINE sign-in is not rebuilt: a plain text view. */
public class LoginButton extends AppCompatTextView {
    /**
     * The button's own tap, run before the listener that {@code setOnClickListener} is given. In the
     * library it starts LINE sign-in; it is public here (private in the library) because the code's
     * merged library lambdas call it. LINE sign-in is not rebuilt, so it starts nothing.
     */
    public final View.OnClickListener internalListener = view -> { };

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
