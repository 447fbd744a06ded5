/*
 * Prepares the state of one settings page. The constructor reads the ContactType option from the
 * SavedStateHandle, fills the portrait and title channels of a SettingsEvents object and publishes
 * it. SettingsActivity then adds its own contactTypeEvent and publishes again. The view model also
 * exposes the content repository and link provider, which the activity casts for the screen-sleep
 * check and for building the FAQ address.
 */
package tw.com.dordalor.app.books_ebook_android.activity.settings;

import tw.com.dordalor.app.books_ebook_android.R;
import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.dravevo.ServiceLocator;
import app.bridge.ComponentFactory;
import app.content.ScopedContent;
import app.content.StateViewModel;
import contract.ContentRepository;
import contract.LinkProvider;
import app.util.BookFormat;
import app.util.ContactType;

import java.util.Objects;

public final class SettingsViewModel extends StateViewModel {
    /**
     * Key for the option in the SavedStateHandle; assigned in the static block and also written by
     * SettingsActivity.onSaveInstanceState.
     */
    public static final String KEY_SETTING_OPTION;
    public final SavedStateHandle savedStateHandle;
    public final ContentRepository contentRepository;
    public final LinkProvider linkProvider;
    /**
     * Read once in the constructor and final, so a page keeps its option for the life of this view
     * model.
     */
    public final ContactType settingOption;

    public SettingsViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        this.savedStateHandle = savedStateHandle;

        contentRepository = ServiceLocator.getLanguageStore(application);

        linkProvider = ServiceLocator.getRegionStore(application);

        settingOption = (ContactType) savedStateHandle.get(KEY_SETTING_OPTION);

        ((SettingsEvents) getState()).portraitEvent.setContent(settingOption == ContactType.INSTRUCTIONS);

        int titleId = 0;
        // A missing option makes requireNonNull throw NullPointerException, so construction needs
        // a value under KEY_SETTING_OPTION. The title switch follows the same ordinals as the
        // activity; ordinal 5, for example, selects settings_title_instructions.
        switch (Objects.requireNonNull(settingOption).ordinal()) {
            case 0:
                titleId = R.string.settings_title_archive;
                break;
            case 1:
                titleId = R.string.settings_title_app_info;
                break;
            case 2:
                titleId = R.string.settings_title_sso_account;
                break;
            case 3:
                titleId = R.string.settings_title_contact_us;
                break;
            case 4:
                titleId = R.string.settings_title_home_page;
                break;
            case 5:
                titleId = R.string.settings_title_instructions;
                break;
            case 7:
                titleId = R.string.settings_title_fast_login;
                break;
            case 8:
                titleId = R.string.settings_title_qa;
                break;
            case 9:
                titleId = R.string.settings_title_read_list;
                break;
            case 10:
                titleId = R.string.settings_title_screen_sleep;
                break;
            case 11:
                titleId = R.string.settings_title_user_terms;
                break;
            default:
                break;
        }
        ((SettingsEvents) getState()).titleEvent.setContent(getApplication().getString(titleId));
        // Publishes the portrait and title events set above; the activity publishes again once it
        // has added contactTypeEvent.
        publishState();
    }

    @Override
    public final Object createState() {
        // Returns fresh state with all seven channels empty; both the constructor and the activity
        // cast the state to this type.
        return new SettingsEvents();
    }

    public static final class SettingsEvents {
        public final ScopedContent<Boolean> finishEvent;
        public final ScopedContent<BookFormat> instructionsEvent;
        public final ScopedContent<Boolean> splashEvent;
        public final ScopedContent<ContactType> contactTypeEvent;
        public final ScopedContent<Boolean> passwordEvent;
        public final ScopedContent<Boolean> portraitEvent;
        public final ScopedContent<String> titleEvent;

        public SettingsEvents() {
            finishEvent = new ScopedContent<>();
            instructionsEvent = new ScopedContent<>();
            splashEvent = new ScopedContent<>();
            contactTypeEvent = new ScopedContent<>();
            passwordEvent = new ScopedContent<>();
            portraitEvent = new ScopedContent<>();
            titleEvent = new ScopedContent<>();
        }
    }

    static {
        KEY_SETTING_OPTION = ComponentFactory.concat(SettingsViewModel.class.getSimpleName(), ".KEY_SETTING_OPTION");
    }
}
