/*
 * Keeps the subscription subpage's title and URL, read from the saved-state handle under titleKey
 * and urlKey. It also supplies the SubscriptionEvents object that
 * SubscriptionSubpageActivity.setState reads. The constructor puts the title into the title slot
 * and publishes at once, so the app bar can get its title as soon as the activity observes the
 * state.
 */
package tw.com.dordalor.app.books_ebook_android.activity.subscription_subpage;

import app.dravevo.ServiceLocator;

import app.bridge.ComponentFactory;

import app.content.ScopedContent;

import app.content.StateViewModel;

import contract.ContentRepository;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;

public final class SubscriptionViewModel extends StateViewModel {
    public static final String titleKey = ComponentFactory.concat(SubscriptionViewModel.class.getSimpleName(), ".KEY_TITLE");
    public static final String urlKey = ComponentFactory.concat(SubscriptionViewModel.class.getSimpleName(), ".KEY_URL");
    public final String title;
    public final String url;
    public final ContentRepository repository;
    public final SavedStateHandle savedState;

    public SubscriptionViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        savedState = savedStateHandle;
        this.repository = ServiceLocator.getLanguageStore(application);
        this.title = (String) savedStateHandle.get(titleKey);
        // Either value is null when the handle has no entry under its key.
        this.url = (String) savedStateHandle.get(urlKey);
        ((SubscriptionEvents) getState()).titleEvent.setContent(this.title);
        publishState();
    }

    @Override
    public final Object createState() {
        return new SubscriptionEvents();
    }

    /**
     * There is one slot per kind of action the activity performs; the view model fills a slot and
     * publishes, and setState reads each slot for the activity.
     */
    public static final class SubscriptionEvents {
        public final ScopedContent<Boolean> closeEvent = new ScopedContent<>();
        public final ScopedContent<BookIntroVO> introEvent = new ScopedContent<>();
        public final ScopedContent<String> openPageEvent = new ScopedContent<>();
        public final ScopedContent<String> toastEvent = new ScopedContent<>();
        public final ScopedContent<String> titleEvent = new ScopedContent<>();
    }
}
