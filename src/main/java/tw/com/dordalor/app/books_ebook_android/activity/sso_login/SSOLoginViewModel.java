/*
 * Holds the state and services behind the SSO login screen. SSOLoginState gathers the one-shot
 * fields (finish, startSplash, openLogin, textDialog, toast) that SSOLoginActivity reads in
 * setState, and the constructor fetches three stores from ServiceLocator once for the life of the
 * view model.
 */
package tw.com.dordalor.app.books_ebook_android.activity.sso_login;

import app.bridge.ComponentFactory;
import contract.ContentRepository;
import domain.repository.PreferenceStore;
import app.dravevo.ServiceLocator;
import app.sso.SsoApi;
import app.content.ScopedContent;
import app.content.StateViewModel;

import android.app.Application;

import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

public final class SSOLoginViewModel extends StateViewModel {

    /**
     * Action id placed on the network-error dialog's confirm action by SSOLoginActivity.
     */
    public static final String ACTION_CONFIRM_MESSAGE = ComponentFactory.concat(SSOLoginViewModel.class.getSimpleName(), ".ACTION_CONFIRM_MESSAGE");

    /**
     * SSOLoginActivity casts this to DeviceStatusProvider to read the screen-sleep setting.
     */
    public final ContentRepository appSettings;
    public final SsoApi ssoApi;
    public final PreferenceStore preferenceStore;

    /**
     * Each field stays empty until content is set; the activity treats a null read as nothing to
     * do.
     */
    public static final class SSOLoginState {
        public final ScopedContent<Boolean> finish = new ScopedContent<>();
        public final ScopedContent<Boolean> startSplash = new ScopedContent<>();
        public final ScopedContent<Boolean> openLogin = new ScopedContent<>();
        public final ScopedContent<TextDialogVO> textDialog = new ScopedContent<>();
        public final ScopedContent<String> toast = new ScopedContent<>();
    }

    @Override
    public final Object createState() {
        return new SSOLoginState();
    }

    /**
     * Takes no SavedStateHandle, so none of this view model's state survives process recreation.
     */
    public SSOLoginViewModel(Application application) {
        super(application);
        appSettings = ServiceLocator.getLanguageStore(application);
        ssoApi = ServiceLocator.getShelfStore(application);
        preferenceStore = ServiceLocator.getNetworkStore(application);
    }

}
