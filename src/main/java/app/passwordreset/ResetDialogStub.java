/*
 * Wraps the reset form behind a ViewStub and exposes the form's action button and input layout.
 */
package app.passwordreset;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import com.google.android.material.textfield.TextInputLayout;

import app.home.TrackLabelFormatter;

import tw.com.dordalor.app.books_ebook_android.R;

public final class ResetDialogStub extends TrackLabelFormatter {

    // 區塊內的按鈕
    public final Button actionButton;

    // 文字輸入區塊
    public final TextInputLayout inputLayout;

    public ResetDialogStub(ViewStub viewStub) {
        super(viewStub, R.layout.popup_reset_password);

        // Both views are found under this.target, which must be a View once the super constructor
        // returns.
        this.actionButton = ((View) this.target).findViewById(R.id.resetPassword);
        this.inputLayout = ((View) this.target).findViewById(R.id.code);
    }

}
