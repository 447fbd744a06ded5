/*
 * Holds the nickname screen's state: the current text, the SavedStateHandle it is restored from,
 * and an SsoApi from ServiceLocator kept as preferences. createState supplies a new UiState of
 * three ScopedContent slots, which the fragment's watcher posts to and its setState reads.
 */
package profile.nickname;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.dravevo.ServiceLocator;
import app.content.ScopedContent;
import app.sso.SsoApi;
import app.webdialog.ViewModelBase;

import app.bridge.ComponentFactory;

public final class NicknameViewModel extends ViewModelBase {

    /**
     * Key for restoring the nick name of the user from a past state.
     */
    public static final String NICKNAME_KEY =
            ComponentFactory.concat( NicknameViewModel.class.getSimpleName( ), ".KEY_NICKNAME");

    public final SavedStateHandle savedStateHandle;

    public final SsoApi preferences;

    public String nickname;

    public NicknameViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        this.savedStateHandle = savedStateHandle;
        this.preferences = ServiceLocator.getShelfStore(application);

        // Null when nothing was saved under the key, and bindViews then leaves the field empty.
        this.nickname = (String) savedStateHandle.get(NICKNAME_KEY);
    }

    @Override
    public final Object createState() {
        return new UiState();
    }

    public static final class UiState {
        public final ScopedContent<Boolean> finished = new ScopedContent<>();
        public final ScopedContent<Boolean> saveEnabled = new ScopedContent<>();
        public final ScopedContent<String> errorMessage = new ScopedContent<>();
    }
}
