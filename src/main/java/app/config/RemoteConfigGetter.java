package app.config;

import app.home.TrackLabelFormatter;

import android.view.View;
import android.view.ViewStub;

import tw.com.dordalor.app.books_ebook_android.R;

/**
 * The open-book dialog's prompt content: a text and a check box ("don't show again"), inflated into
 * the dialog's stub like TextDialogStubHolder.
 */
public final class RemoteConfigGetter extends TrackLabelFormatter {
    public final View textView;
    public final View checkBoxView;
    /** checkBoxView, under the name the dialog's primary button reads it by. */
    public final View view;

    public RemoteConfigGetter(final ViewStub stubHost) {
        super(stubHost, R.layout.dialog_check_container);
        this.textView = ((View) this.target).findViewById(R.id.message);
        this.checkBoxView = ((View) this.target).findViewById(R.id.checkBox);
        this.view = this.checkBoxView;
    }
}
