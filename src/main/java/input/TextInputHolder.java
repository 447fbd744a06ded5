package input;

import app.home.TrackLabelFormatter;

import android.view.ViewStub;

import com.google.android.material.textfield.TextInputLayout;

import tw.com.dordalor.app.books_ebook_android.R;

/**
 * Inflates the profile name input into its stub (like PasswordInputHolder); layout is the inflated
 * TextInputLayout itself.
 */
public final class TextInputHolder extends TrackLabelFormatter {

    public final TextInputLayout layout = (TextInputLayout) target;

    public TextInputHolder(ViewStub viewStub) {
        super(viewStub, R.layout.profile_name_text_input_layout);
    }
}
