package notice;

import android.app.Application;

import app.content.ScopedContent;
import app.webdialog.ViewModelBase;

/**
 * The main screen's notice dialog: its one button closes it, and the close goes to the main screen
 * as a one-shot event.
 */
public final class NoticeViewModel extends ViewModelBase<NoticeViewModel.Events> {

    public static final class Events {
        public final ScopedContent<Boolean> dismissed = new ScopedContent<>();
    }

    public NoticeViewModel(Application application) {
        super(application);
    }

    @Override
    public Events createState() {
        return new Events();
    }

    public void dismiss() {
        getState().dismissed.setContent(Boolean.TRUE);
        publishState();
    }
}
