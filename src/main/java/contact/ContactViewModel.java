/*
 * Holds the contact screen's state: three URI events, for dialing, mailing and opening a web page,
 * which ContactFragment fills from its click listeners and consumes in setState, plus the link
 * provider those URIs come from.
 */
package contact;

import android.app.Application;
import android.net.Uri;

import app.webdialog.ViewModelBase;
import app.content.ScopedContent;
import app.dravevo.ServiceLocator;
import contract.LinkProvider;

/**
 * ViewModel that provides the display for {@link ContactFragment}.
 */
public final class ContactViewModel extends ViewModelBase<ContactViewModel.ContactEvents> {
    /**
     * Supplies the phone and mail URIs that the fragment's click listeners put into the call and
     * mail events.
     */
    public final LinkProvider settings;

    public ContactViewModel(Application application) {
        super(application);
        settings = ServiceLocator.getRegionStore(application);
    }

    @Override
    public final ContactEvents createState() {
        return new ContactEvents();
    }

    public static final class ContactEvents {
        public final ScopedContent<Uri> callEvent;
        public final ScopedContent<Uri> mailEvent;
        public final ScopedContent<Uri> webEvent;

        public ContactEvents() {
            callEvent = new ScopedContent<>();
            mailEvent = new ScopedContent<>();
            webEvent = new ScopedContent<>();
        }
    }
}
