/*
 * Serves the text screen as its view model; createState returns a new TextViewModelState, which
 * has no fields.
 */
package app.textview;

import android.app.Application;

import app.webdialog.ViewModelBase;

public final class TextViewModel extends ViewModelBase {

    public TextViewModel(Application application) {
        super(application);
    }

    @Override
    public final Object createState() {
        return new TextViewModelState();
    }

    public static final class TextViewModelState {
    }
}
