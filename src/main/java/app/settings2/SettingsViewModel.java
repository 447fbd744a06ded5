/*
 * Keeps one Events object as the screen state and publishes it after each change, and the fragment
 * reads its slots in setState. The constructor gets three stores from ServiceLocator, observes the
 * sync worker's LiveData forever through accountObserver, and subscribes to the account stream
 * with CallbackAdapter as the handler for each value. onCleared undoes both, so the long-lived
 * LiveData and the stream stop holding this view model. The postEvent group fills the dialog slot
 * and publishes, and isShowroomAccount classifies the current user by nickname.
 */
package app.settings2;

import app.util.ContactType;

import app.dispatch.FragmentStateObserver;

import viewer.CallbackAdapter;

import app.background.WorkerHolder;

import app.bridge.ComponentFactory;

import io.reactivex.rxjava3.core.Observable;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import app.webdialog.ViewModelBase;

import app.sso.AuthRepository;
import app.sso.SsoApi;

import app.dravevo.ServiceLocator;

import java.text.SimpleDateFormat;
import java.util.Locale;

import domain.repository.PreferenceStore;
import contract.ContentRepository;

import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

import app.content.ScopedContent;

import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;
import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;

/**
 * Holds the settings screen's event state, follows the stored account and watches the sync
 * worker's state.
 */
public final class SettingsViewModel extends ViewModelBase {
    /**
     * Action names built once in the static block from the class's simple name plus a fixed
     * suffix.
     */
    public static final String actionLogout;
    public static final String actionKeepDataAndLogin;
    public static final String actionCancel;
    public static final String actionConfirm;
    public final PreferenceStore accountRepository;
    /**
     * A 24-hour pattern to the minute, using the device's default locale at construction.
     */
    public final SimpleDateFormat dateFormat;
    public final ContentRepository settingsRepository;
    public final CompositeDisposable disposables;
    /**
     * The sync worker's state from WorkScheduler, observed from the constructor until onCleared.
     */
    public final LiveData<Boolean> syncingState;
    public final SsoApi dataStore;
    public final FragmentStateObserver accountObserver;

    static {
        String simpleName = SettingsViewModel.class.getSimpleName();
        actionCancel = ComponentFactory.concat(simpleName, ".ACTION_CANCEL");
        actionConfirm = ComponentFactory.concat(simpleName, ".ACTION_CONFIRM");
        actionKeepDataAndLogin = ComponentFactory.concat(simpleName, ".ACTION_KEEP_DATA_AND_LOGIN");
        actionLogout = ComponentFactory.concat(simpleName, ".ACTION_LOGOUT");
    }

    /**
     * One ScopedContent slot for each kind of screen event, typed by the value it carries;
     * setState maps messageEvent to the nickname dialog, uriEvent to a view intent, userEvent to
     * the account layout, and so on.
     */
    public static final class Events {
        public final ScopedContent<Boolean> showProgress = new ScopedContent<>();
        public final ScopedContent<Boolean> showDialog = new ScopedContent<>();
        public final ScopedContent<ContactType> dialogEvent = new ScopedContent<>();
        public final ScopedContent<String> messageEvent = new ScopedContent<>();
        public final ScopedContent<Uri> uriEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> toastEvent = new ScopedContent<>();
        public final ScopedContent<TextDialogVO> textDialogEvent = new ScopedContent<>();
        public final ScopedContent<String> titleEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> visibilityEvent = new ScopedContent<>();
        public final ScopedContent<String> statusEvent = new ScopedContent<>();
        public final ScopedContent<UserVO> userEvent = new ScopedContent<>();
    }

    public SettingsViewModel(Application application) {
        super(application);
        // Created before syncingState is assigned, so observeForever below can take it.
        accountObserver = new FragmentStateObserver(5, this);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        accountRepository = ServiceLocator.getUserStore(application);
        settingsRepository = ServiceLocator.getLanguageStore(application);
        dataStore = ServiceLocator.getShelfStore(application);
        // The cast throws ClassCastException if WorkerHolder returns another type.
        WorkScheduler workScheduler = (WorkScheduler) WorkerHolder.getInstance(application);
        LiveData<Boolean> success = workScheduler.getSyncingState();
        syncingState = success;
        // observeForever has no lifecycle owner, so the registration lasts until onCleared removes
        // it; the current value, if any, is delivered right away.
        syncingState.observeForever(accountObserver);
        disposables = new CompositeDisposable();

        // The account, read again at each change of the stored member info (a new nickname, the
        // sync's time), is delivered on the main scheduler, and its disposable joins the bag
        // that onCleared disposes.
        Observable single = ((AuthRepository) dataStore)
                .getBiometricsInfo()
                .observeOn(AndroidSchedulers.mainThread());

        CallbackAdapter callbackAdapter = new CallbackAdapter(12, this);
        // ON_ERROR_MISSING sends any stream error to RxJavaPlugins as
        // OnErrorNotImplementedException, EMPTY_ACTION ignores completion, and emptyConsumer
        // ignores the subscription.
        Consumer<Throwable> errorConsumer = Functions.ON_ERROR_MISSING;
        Action actionConsumer = Functions.EMPTY_ACTION;

        LambdaObserver disposable = new LambdaObserver<>(callbackAdapter, errorConsumer, actionConsumer, Functions.emptyConsumer());
        single.subscribe(disposable);
        disposables.add(disposable);
    }

    @Override
    public final void onCleared() {
        // Account updates stop first, then the forever observer is removed; a disposed
        // CompositeDisposable disposes anything added to it later at once.
        disposables.dispose();
        syncingState.removeObserver(accountObserver);
    }

    @Override
    public final Object createState() {
        // A fresh Events whose eleven slots are each a new ScopedContent.
        return new Events();
    }

    public final UserVO getUser() {
        // Reads the user slot through peekContent, not the owner-based getters that setState uses.
        return ((Events) getState()).userEvent.peekContent();
    }

    public final void postEvent(ContactType contactType) {
        // Reads stateHolder directly, so it throws NullPointerException when no state is held; the
        // slot is filled before publishState so observers get the new contact type.
        SettingsViewModel.Events state = ((Events) stateHolder.getValue());
        state.dialogEvent.setContent(contactType);
        publishState();
    }

    /** postEvent, under the name the settings rows' click handlers call it by. */
    public final void openContact(ContactType contactType) {
        postEvent(contactType);
    }

    /** postEvent, under the name the menu and view click handlers call it by. */
    public final void selectContact(ContactType contactType) {
        postEvent(contactType);
    }

    /** postEvent, under the name the settings screen's instructions row calls it by. */
    public final void open(ContactType contactType) {
        postEvent(contactType);
    }

    public final Boolean isShowroomAccount() {
        // Throws if no user is set yet. A member with no nickname stored (as the keep-data sign-in
        // leaves one) is no showroom account.
        UserVO user = getUser();
        String nick = user.nickname;

        // Example: nickname "Ann" has length 3, fails the > 28 check and returns false without
        // startsWith, and a null nickname counts as length 0. The prefix is 43 characters, so a
        // nickname of 29 to 42 characters cannot match either.
        int length = nick == null ? 0 : nick.length();
        if (length > 28) {
            String prefix = "PROPERTY OF THE SHOWROOM, NOT THE CUSTOMER.";
            return nick.startsWith(prefix);
        }
        return false;
    }
}
