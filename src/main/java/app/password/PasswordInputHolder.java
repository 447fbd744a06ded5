/*
 * Holds the password input layout that the superclass sets up from the view stub. Both field
 * initializers run after the super constructor, so target is already set when they look up the
 * confirm and password layouts.
 */
package app.password;

import app.home.TrackLabelFormatter;

import android.view.View;
import android.view.ViewStub;

import com.google.android.material.textfield.TextInputLayout;

import tw.com.dordalor.app.books_ebook_android.R;

public final class PasswordInputHolder extends TrackLabelFormatter {

    public final TextInputLayout confirmLayout = (TextInputLayout) ((View) target).findViewById(R.id.confirmEditLayout);

    public final TextInputLayout passwordLayout = (TextInputLayout) ((View) target).findViewById(R.id.passwordEditLayout);

    public PasswordInputHolder(ViewStub viewStub) {
        super(viewStub, R.layout.password_input);
    }
}
