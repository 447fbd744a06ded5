/*
 * Drives the login screen. The constructor clears web cookies and Facebook login state, works out
 * which login ways are enabled, and loads a login URL on the io scheduler, delivering the result
 * on the main thread. requestLogin builds an encrypted login-page URL and publishes it through
 * bioTokenEvent; when the stored timestamp has passed it first registers the device, and
 * SettingsCache kind 0 calls requestLogin again once that registration completes. finishLogin,
 * reached from MemberLoginHandler, sets login cookies and raises loginDone. Every state change is
 * written into LoginUiState and then sent with publishState, and the subscriptions collected in
 * disposables end in onCleared.
 */
package app.login;

import tw.com.dordalor.app.books_ebook_android.R;
import com.facebook.AccessTokenManager;
import com.facebook.ProfileManager;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import prefs.store.BiometricPrefs;
import prefs.store.SystemInfoPrefs;
import prefs.store.UserInfoPrefs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import app.webdialog.WebViewModel;

import com.facebook.AccessToken;
import com.facebook.AuthenticationToken;
import com.facebook.login.LoginManager;

import com.google.gson.JsonObject;

import app.sso.AuthRepository;
import app.sso.SsoApi;

import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import app.dravevo.BookRepository2;
import app.dravevo.CookieSetter;
import app.dravevo.LoginUrlLoader;
import app.dravevo.ServiceLocator;
import app.dravevo.ShareUrlBuilder;

import app.background.WorkerHolder;

import analytics.AnalyticsFacade;

import app.home.ListenerAdapter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.content.ScopedContent;

import listeners.ErrorListener;

import app.notes.model.BundleCreator;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;


import android.content.SharedPreferences;

import com.facebook.login.LoginBehavior;

import sso.SecurityUtils;

import app.fastlogin.FastLoginCallbacks;


import support.util.ResourceUtils;


import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import com.linecorp.linesdk.Scope;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import app.contract.AnnotationRepository;
import app.source.CategoryRepository;
import contract.LinkProvider;
import app.repository.BookRepository;
import domain.repository.PreferenceStore;
import domain.repository.ReadListRepository;
import contracts.SearchRepository;
import app.contract.CookieWriter;

import tw.com.dordalor.app.books_ebook_android.model.StandardLoadingDialogConfigVO;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;

public final class LoginViewModel extends WebViewModel<LoginViewModel.LoginUiState> {
    public static final String[] READ_PERMISSIONS = {"email", "public_profile"};
    /** The LINE login scopes: profile, OpenID Connect and e-mail, as SsoLoginViewModel asks. */
    public static final List<Scope> LINE_SCOPES = Arrays.asList(Scope.PROFILE, Scope.OPENID_CONNECT, Scope.OC_EMAIL);
    public static final List<LoginBehavior> LOGIN_BEHAVIORS = Arrays.asList(new LoginBehavior[]{LoginBehavior.NATIVE_WITH_FALLBACK, LoginBehavior.NATIVE_ONLY, LoginBehavior.WEB_ONLY});
    /**
     * Used in requestLogin to compare the current time with a stored string; every field is
     * zero-padded and ordered from year down to milliseconds, so string order matches time order.
     */
    public static final SimpleDateFormat TIMESTAMP_FORMAT;
    /**
     * Remembered so SettingsCache can replay requestLogin with the same choice after device
     * registration.
     */
    public Boolean loginWayPassword;
    /**
     * Read, together with password, by MemberLoginHandler when it renews the app SSO session.
     */
    public String account = "";
    public final Application app;
    /**
     * Cast to ShareUrlBuilder both for the startup URL load and for building the login-page URL.
     */
    public final LinkProvider apiClient;
    public final BiometricPrefs bioTokenProvider;
    public final BookRepository localStore;
    public final AnnotationRepository sessionRepository;
    public final ReadListRepository tokenRepository;
    public final PreferenceStore memberTokenStore;
    public final CategoryRepository contentRepository;
    public final SearchRepository loginStatusSource;
    public final FastLoginCallbacks eventLogger;
    public final CookieWriter webSessionHolder;
    /**
     * Holds the startup URL load and the device registration, so onCleared can dispose both.
     */
    public final CompositeDisposable disposables;
    public final SystemInfoPrefs deviceInfo;
    public String password = "";
    public final UserInfoPrefs tokenProvider;
    /**
     * Cast to AuthRepository in the constructor to read the SSO and biometrics flags.
     */
    public final SsoApi userStore;

    /**
     * Each field is a one-shot event for the view; setting it has no effect until publishState is
     * called.
     */
    public static final class LoginUiState extends WebViewModel.UiState {
        public final ScopedContent<String> bioTokenEvent = new ScopedContent<>();
        public final ScopedContent<StandardLoadingDialogConfigVO> dialogConfig = new ScopedContent<>();
        public final ScopedContent<Boolean> dialogVisible = new ScopedContent<>();
        public final ScopedContent<Throwable> error = new ScopedContent<>();
        public final ScopedContent<Boolean> expressLoginDone = new ScopedContent<>();
        public final ScopedContent<Boolean> loading = new ScopedContent<>();
        public final ScopedContent<Boolean> loginDone = new ScopedContent<>();
        public final ScopedContent<Boolean> navigateHome = new ScopedContent<>();
        public final ScopedContent<Boolean> showTerms = new ScopedContent<>();
    }

    static {
        TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.TAIWAN);
    }

    public LoginViewModel(Application application) {
        super(application);
        this.localStore = ServiceLocator.getFileStore(application);
        this.contentRepository = ServiceLocator.getDownloadStore(application);
        this.eventLogger = ServiceLocator.getImageStore(application);
        this.sessionRepository = ServiceLocator.getPaymentStore(application);
        this.tokenRepository = ServiceLocator.getReaderStore(application);
        this.loginStatusSource = ServiceLocator.getThemeStore(application);
        this.apiClient = ServiceLocator.getRegionStore(application);
        this.userStore = ServiceLocator.getShelfStore(application);
        this.memberTokenStore = ServiceLocator.getNetworkStore(application);
        this.webSessionHolder = ServiceLocator.getHistoryStore(application);
        this.deviceInfo = SystemInfoPrefs.getInstance(application);
        this.tokenProvider = UserInfoPrefs.getInstance(application);
        this.bioTokenProvider = BiometricPrefs.getInstance(application);
        this.app = application;
        ((CookieSetter) this.webSessionHolder).cookieManager.removeAllCookies(null);
        LoginManager loginManager = LoginManager.getInstance();
        // Resets the Facebook SDK's current access token, authentication token and profile, then
        // turns off express login in its preferences; onCleared repeats the same reset.
        AccessTokenManager.Companion.getInstance().setCurrentAccessToken(null);
        AuthenticationToken.Companion.setCurrentAuthenticationToken(null);
        ProfileManager.Companion.getInstance().setCurrentProfile(null);
        SharedPreferences.Editor editor = this.app.getSharedPreferences("com.facebook.loginManager", Context.MODE_PRIVATE).edit();
        editor.putBoolean("express_login_allowed", false);
        editor.apply();
        // Must exist before the URL load below is added to it.
        this.disposables = new CompositeDisposable();
        AuthRepository authRepository = (AuthRepository) this.userStore;
        // SSO alone gives "I", biometrics alone "P", both "I,P", and neither leaves an empty
        // string.
        String loginWay = authRepository.isSsoLoggedIn() ? "I" : "";
        if (authRepository.isBiometricsEnabled()) {
            loginWay = "P";
        }
        if (authRepository.isSsoLoggedIn() && authRepository.isBiometricsEnabled()) {
            loginWay = "I,P";
        }
        ShareUrlBuilder shareUrlBuilder = (ShareUrlBuilder) this.apiClient;
        Single create = new SingleCreate(new LoginUrlLoader(shareUrlBuilder, loginWay));
        Scheduler ioScheduler = Schedulers.io();
        // Both the load and its result run on io, so the BundleCreator mapping also runs off the
        // main thread.
        Single observeOn = create.subscribeOn(ioScheduler).observeOn(ioScheduler);
        BundleCreator bundleCreator = new BundleCreator(10);
        // Only the mapped result moves to the main thread, where ListenerAdapter handles success
        // and ErrorListener handles failure.
        Single mapped = new SingleMap(observeOn, bundleCreator).observeOn(AndroidSchedulers.mainThread());
        ConsumerSingleObserver observer = new ConsumerSingleObserver(new ListenerAdapter(3, this), new ErrorListener(4, this));
        mapped.subscribe(observer);
        this.disposables.add(observer);
    }

    /**
     * Called once member login has succeeded; it replaces the earlier cookies with login cookies
     * and tells the view that login is done.
     */
    public static void finishLogin(LoginViewModel loginViewModel) {
        ((CookieSetter) loginViewModel.webSessionHolder).cookieManager.removeAllCookies(null);
        // Removes a stored query timestamp with commit, so the removal is written before the
        // method continues.
        SharedPreferences.Editor editor = ((BookRepository2) loginViewModel.localStore).preferences.prefs.edit();
        editor.remove("lastAuthBookQueryTime_9ab5220124db4632ad1e7d8d18840e27");
        editor.commit();
        SsoApi ssoApi = loginViewModel.userStore;
        UserVO fromProfile = UserVO.fromProfile(ssoApi.getSsoConfig());
        String email = fromProfile.email;
        // The e-mail from the SSO profile is stored as the client secret.
        ssoApi.setClientSecret(email);
        ((CookieSetter) loginViewModel.webSessionHolder).setLoginCookies();
        WorkerHolder.start(loginViewModel.getContext());
        WorkerHolder.stop(loginViewModel.getContext());
        ((LoginUiState) loginViewModel.lazyState.getValue()).loginDone.setContent(true);
        ((LoginUiState) loginViewModel.lazyState.getValue()).loading.setContent(false);
        loginViewModel.publishState();
        Bundle bundle = new Bundle();
        bundle.putString("event_content", "登入成功");
        // Logs one analytics event with a fixed content string to mark the successful login.
        AnalyticsFacade.logEvent(loginViewModel.getContext(), "帳號操作", bundle);
    }

    @Override
    public final void onCleared() {
        // Clearing disposes any URL load or device registration still running, so their callbacks
        // no longer reach this view model.
        this.disposables.clear();
        LoginManager loginManager = LoginManager.getInstance();
        AccessTokenManager.Companion.getInstance().setCurrentAccessToken(null);
        AuthenticationToken.Companion.setCurrentAuthenticationToken(null);
        ProfileManager.Companion.getInstance().setCurrentProfile(null);
        SharedPreferences.Editor editor = this.app.getSharedPreferences("com.facebook.loginManager", Context.MODE_PRIVATE).edit();
        editor.putBoolean("express_login_allowed", false);
        editor.apply();
    }

    @Override
    public final LoginUiState createState() {
        return new LoginUiState();
    }

    public final void requestLogin(Boolean passwordLogin) {
        SsoApi ssoApi = this.userStore;
        Application application = this.app;
        // Stored before anything can fail, so the replay from SettingsCache always has a value to
        // reuse.
        this.loginWayPassword = passwordLogin;
        BiometricPrefs biometricPrefs = this.bioTokenProvider;
        String bioToken = biometricPrefs.getBioToken();
        // Once the stored timestamp has passed, the device is registered again first.
        renewCheck:
        {
            SimpleDateFormat simpleDateFormat = TIMESTAMP_FORMAT;
            try {
                String now = simpleDateFormat.format(new Date());
                String ssoGroupId = ssoApi.getSsoGroupId();
                // An empty stored value, or one not earlier than now, skips registration and goes
                // straight to building the URL.
                if (ssoGroupId.isEmpty()) {
                    break renewCheck;
                }
                if (now.compareTo(ssoGroupId) <= 0) {
                    break renewCheck;
                }
            } catch (Exception e) {
                // A failure while formatting or reading the stored value is logged and also skips
                // registration.
                Log.e("time", "Exception: " + e.getMessage());
                break renewCheck;
            }
            String requestTime = simpleDateFormat.format(new Date());
            Pattern compile = Pattern.compile("-");
            Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
            String uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullParameter(uuid, "input");
            // The request id is a random UUID with its dashes removed, leaving 32 hexadecimal
            // characters.
            String replaceAll = compile.matcher(uuid).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
            // The biometric token is decrypted and re-encrypted before sending. On completion
            // SettingsCache kind 0 calls requestLogin again, and on error it reports through
            // notifyError; it also adds the subscription to disposables.
            ssoApi.registerDevice(replaceAll, requestTime, this.deviceInfo.getDeviceId(), SecurityUtils.rsaEncrypt(application, SecurityUtils.rsaDecrypt(application, biometricPrefs.getBioToken())).replace("\n", "")).observeOn(AndroidSchedulers.mainThread()).subscribe(new SettingsCache(0, this));
            // No URL is built on this pass; the repeated call builds it.
            return;
        }
        String encryptedToken = SecurityUtils.rsaEncrypt(application, SecurityUtils.rsaDecrypt(application, bioToken)).replace("\n", "");
        // true sends "P" and false sends "I". A null passwordLogin throws when unboxed.
        String loginWay = passwordLogin.booleanValue() ? "P" : "I";
        ScopedContent<String> scopedContent = ((LoginUiState) this.lazyState.getValue()).bioTokenEvent;
        ShareUrlBuilder shareUrlBuilder = (ShareUrlBuilder) this.apiClient;
        // The JSON carries the re-encrypted token, the device id, the fixed client id "cms" and
        // the login way.
        JsonObject params = new JsonObject();
        params.addProperty("bio_token", encryptedToken);
        params.addProperty("device_id", shareUrlBuilder.preferences.getDeviceId());
        params.addProperty("client_id", "cms");
        params.addProperty("login_way", loginWay);
        Uri uri;
        try {
            Context context = shareUrlBuilder.context;
            // The whole JSON is encrypted into the single query parameter "p" of the resolved
            // login-page URL.
            uri = Uri.parse(ResourceUtils.resolveUrl(context, context.getString(R.string.url_login_page))).buildUpon().appendQueryParameter("p", ShareUrlBuilder.ParamEncryptor.encrypt(params.toString())).build();
        } catch (Exception e) {
            // Wrapped as unchecked; when the call comes from SettingsCache, it catches the
            // exception and shows the error.
            throw new RuntimeException(e);
        }
        // The view receives the URL through bioTokenEvent once it is published.
        scopedContent.setContent(uri.toString());
        publishState();
    }

    /**
     * Used by MemberLoginHandler and SettingsCache to report failures to the view.
     */
    public final void notifyError(Throwable throwable) {
        getState().error.setContent(throwable);
        publishState();
    }
}
