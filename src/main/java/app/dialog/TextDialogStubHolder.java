package app.dialog;

import app.home.TrackLabelFormatter;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import tw.com.dordalor.app.books_ebook_android.R;

public final class TextDialogStubHolder extends TrackLabelFormatter {
    public final TextView messageView;

    public TextDialogStubHolder(final ViewStub stubHost) {
        super(stubHost, R.layout.dialog_text_container);
        // Looks up the message text inside the view that the base class keeps in target, which
        // was built from the stub and the container layout.
        this.messageView = ((View) this.target).findViewById(R.id.message);
    }
}
