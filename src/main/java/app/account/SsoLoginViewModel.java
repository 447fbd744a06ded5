package app.account;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;

import com.linecorp.linesdk.Scope;

import analytics.AnalyticsFacade;

import app.background.WorkerHolder;
import app.contract.AnnotationRepository;
import app.contract.CookieWriter;
import app.content.ScopedContent;
import app.dravevo.BookRepository2;
import app.dravevo.CookieSetter;
import app.dravevo.ServiceLocator;
import app.dravevo.SessionStore;
import app.dravevo.ShareUrlBuilder;
import app.source.CategoryRepository;
import app.sso.SsoApi;
import app.webdialog.WebViewModel;
import app.work.WorkerAdapter;

import contract.LinkProvider;
import contracts.SearchRepository;
import domain.repository.ReadListRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import prefs.store.BiometricPrefs;
import prefs.store.UserInfoPrefs;

import sso.SecurityUtils;
import sso.SiblingAccountStore;

import tw.com.dordalor.app.books_ebook_android.model.StandardLoadingDialogConfigVO;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;

/**
 * Drives the single sign-on screen: the web page posts a code that CmsTokenCallback checks, the
 * sibling apps' account builds the SSO login URL (SsoLoginDataCallback), and a completed login
 * renews the app SSO with the code and callback URL that the fragment keeps in account and
 * password.
 */
public final class SsoLoginViewModel extends WebViewModel<SsoLoginViewModel.LoginState> {
    /** What the LINE sign-in asks for: the profile and the ID token with the e-mail. */
    public static final List<Scope> lineScopes = Arrays.asList(Scope.PROFILE, Scope.OPENID_CONNECT, Scope.OC_EMAIL);

    public String account = "";
    public String password = "";
    public final Application application;
    public final SsoApi authService;
    public final SessionStore configStore;
    public final app.repository.BookRepository localStore;
    public final CategoryRepository categoryRepository;
    public final AnnotationRepository annotationRepository;
    public final ReadListRepository readListRepository;
    public final SearchRepository searchRepository;
    public final CookieWriter cookieWriter;
    public final BiometricPrefs biometricPrefs;
    public final UserInfoPrefs userInfoPrefs;
    public final LinkProvider linkProvider;
    /** linkProvider, under the names the fragment and the LINE callback read it by. */
    public final ShareUrlBuilder shareUrlBuilder;
    public final LinkProvider urlBuilder;
    /** lazyState, under the name the LINE callback reads it by. */
    public final Lazy state;

    public static final class LoginState extends WebViewModel.UiState {
        public final ScopedContent<Boolean> busy = new ScopedContent<>();
        public final ScopedContent<Throwable> error = new ScopedContent<>();
        public final ScopedContent<Boolean> loading = new ScopedContent<>();
        public final ScopedContent<StandardLoadingDialogConfigVO> loadingDialog = new ScopedContent<>();
        public final ScopedContent<Boolean> loggedIn = new ScopedContent<>();
        public final ScopedContent<String> message = new ScopedContent<>();
    }

    public SsoLoginViewModel(Application application) {
        super(application);
        this.application = application;
        this.authService = ServiceLocator.getShelfStore(application);
        this.configStore = (SessionStore) ServiceLocator.getNetworkStore(application);
        this.localStore = ServiceLocator.getFileStore(application);
        this.categoryRepository = ServiceLocator.getDownloadStore(application);
        this.annotationRepository = ServiceLocator.getPaymentStore(application);
        this.readListRepository = ServiceLocator.getReaderStore(application);
        this.searchRepository = ServiceLocator.getThemeStore(application);
        this.cookieWriter = ServiceLocator.getHistoryStore(application);
        this.biometricPrefs = BiometricPrefs.getInstance(application);
        this.userInfoPrefs = UserInfoPrefs.getInstance(application);
        this.linkProvider = ServiceLocator.getRegionStore(application);
        this.shareUrlBuilder = (ShareUrlBuilder) this.linkProvider;
        this.urlBuilder = this.linkProvider;
        this.state = this.lazyState;
    }

    @Override
    public final LoginState createState() {
        return new LoginState();
    }

    public final void onError(Throwable error) {
        ((LoginState) this.lazyState.getValue()).error.post(error);
        publishState();
    }

    /** The stored SSO token, decrypted, which the callers encrypt again for the sibling apps. */
    public static String buildAuthToken(SsoLoginViewModel viewModel) {
        return SecurityUtils.rsaDecrypt(viewModel.application, viewModel.authService.getEncryptedToken());
    }

    /** A stored SSO client value, AES-decrypted like the sibling apps' values (null when empty). */
    public static String decodeValue(String value) {
        return SiblingAccountStore.decryptAes(value);
    }

    /**
     * The sibling account has expired: renews the app SSO with its token, then starts again from
     * SsoLoginStartCallback, whose failures carry the "RS" code.
     */
    public static void refreshSession(SsoLoginViewModel viewModel) {
        Application context = viewModel.application;
        String memberId = SiblingAccountStore.decryptAes(SiblingAccountStore.queryMemberIdFromProvider(context));
        viewModel.authService.fetchSsoStatus(SiblingAccountStore.getSsoToken(context, memberId))
                .ignoreElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SsoLoginStartCallback(viewModel));
    }

    /** Called once the member login needs no local cleanup, or after that cleanup is done. */
    public static void completeLogin(SsoLoginViewModel viewModel) {
        SsoApi ssoApi = viewModel.authService;
        UserVO userVO = UserVO.fromProfile(ssoApi.getSsoConfig());
        // The renewal is not awaited: WorkerAdapter stores the encrypted identifiers when it
        // completes.
        ssoApi.renewAppSso(viewModel.account, viewModel.password, SiblingAccountStore.resolveSsoGroupId(viewModel.application, userVO.email))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WorkerAdapter(1, viewModel));
        CookieSetter cookieSetter = (CookieSetter) viewModel.cookieWriter;
        cookieSetter.cookieManager.removeAllCookies(null);
        SharedPreferences.Editor editor = ((BookRepository2) viewModel.localStore).preferences.prefs.edit();
        editor.remove("lastAuthBookQueryTime_9ab5220124db4632ad1e7d8d18840e27");
        editor.commit();
        ssoApi.setClientSecret(userVO.email);
        cookieSetter.setLoginCookies();
        WorkerHolder.start(viewModel.getApplication());
        WorkerHolder.stop(viewModel.getApplication());
        LoginState loginState = (LoginState) viewModel.lazyState.getValue();
        loginState.loggedIn.post(Boolean.TRUE);
        loginState.loading.post(Boolean.TRUE);
        viewModel.publishState();
        Bundle bundle = new Bundle();
        bundle.putString("event_content", "\u767b\u5165\u6210\u529f");
        AnalyticsFacade.logEvent(viewModel.getApplication(), "\u5e33\u865f\u64cd\u4f5c", bundle);
    }
}
