/*
 * Holds the services the login screen needs and the UiState of one-shot events that LoginActivity
 * reads in setState. The constructor only fetches the services and publishes nothing; the activity
 * queues the first event itself in onCreate.
 */
package tw.com.dordalor.app.books_ebook_android.activity.login;

import app.dravevo.ServiceLocator;
import app.content.ScopedContent;
import app.content.StateViewModel;
import contract.ContentRepository;
import domain.repository.PreferenceStore;
import app.sso.SsoApi;

import android.app.Application;

import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

public final class LoginViewModel extends StateViewModel
{
    /**
     * Action key attached to the offline dialog that LoginActivity builds in onCreate.
     */
    public static final String actionConfirmMessageKey =
            LoginViewModel.class.getSimpleName() + ".ACTION_CONFIRM_MESSAGE";
    /**
     * The action of the dialog shown when the account is signed in on too many devices; the login
     * screen finishes when it comes back from that dialog.
     */
    public static final String TOO_MANY_DEVICES_ACTION =
            LoginViewModel.class.getSimpleName() + ".ACTION_TOO_MANY_DEVICES";
    /*** DI. ***/
    public final ContentRepository contentRepository;
    public final SsoApi tokenStore;
    public final PreferenceStore preferenceStore;

    @Override
    public final Object createState() {return new UiState(); }

    public LoginViewModel ( Application application)
    {
        super ( application );

        // Each service comes from ServiceLocator under the getter names shown, tied to the
        // Application rather than to the activity.
        contentRepository = ServiceLocator.getLanguageStore(application);
        tokenStore = ServiceLocator.getShelfStore(application);
        preferenceStore = ServiceLocator.getNetworkStore(application);
    }

    public static final class UiState
    {
        public final ScopedContent<Boolean> finishEvent = new ScopedContent<Boolean>();
        /**
         * Set to request a move to the splash screen; any non-null value triggers it.
         */
        public final ScopedContent<Boolean> navigateToSplashEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> showLoginFragmentEvent = new ScopedContent<Boolean>();
        public final ScopedContent< TextDialogVO > dialogEvent = new ScopedContent< TextDialogVO > ();
        public final ScopedContent< String > toastEvent = new ScopedContent< String > ();
    }
}
