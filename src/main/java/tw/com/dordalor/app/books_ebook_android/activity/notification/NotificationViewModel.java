/*
 * Holds the notification screen's tab type and four event channels, which NotificationActivity
 * fills, publishes and reads.
 */
package tw.com.dordalor.app.books_ebook_android.activity.notification;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.dravevo.ServiceLocator;
import app.bridge.ComponentFactory;
import app.content.ScopedContent;
import app.content.StateViewModel;
import contract.ContentRepository;
import app.util.TabType;

import tw.com.dordalor.app.books_ebook_android.model.NewsVO;

public final class NotificationViewModel extends StateViewModel {
    /**
     * Key under which the constructor reads the tab type and
     * NotificationActivity.onSaveInstanceState writes it back.
     */
    public static final String KEY_TYPE = ComponentFactory.concat(NotificationViewModel.class.getSimpleName(), ".KEY_TYPE");

    public final SavedStateHandle savedStateHandle;
    public final ContentRepository contentRepository;
    public final TabType newsTabType;

    public NotificationViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        this.savedStateHandle = savedStateHandle;

        contentRepository = ServiceLocator.getLanguageStore(application);
        // Read once at construction and never reassigned; it is null when the handle has no value
        // under KEY_TYPE.
        newsTabType = (TabType) savedStateHandle.get(KEY_TYPE);
    }

    @Override
    public final Object createState() {
        // Returns a fresh NotificationEvents with all four channels empty; the activity casts
        // lazyState's value to this type.
        return new NotificationEvents();
    }

    public static final class NotificationEvents {
        public final ScopedContent<Boolean> finishEvent = new ScopedContent<>();
        public final ScopedContent<NewsVO> newsEvent = new ScopedContent<>();
        public final ScopedContent<TabType> newsTabEvent = new ScopedContent<>();
        public final ScopedContent<String> titleEvent = new ScopedContent<>();
    }
}
