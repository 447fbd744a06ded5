package app.login;

import app.bridge.ComponentFactory;
import app.bridge.ResultCallback;
import app.bridge.SdkContext;

import app.background.ListenerDispatcher;
import app.loading.dialog.LoadingDialogFragment;
import app.notes.model.BundleCreator;
import app.search.ui.ActionClickListener;
import app.ui.ClickHandler;
import app.bundle.BundleFactory;
import app.webdialog.WebFragment;
import app.dravevo.ShareUrlBuilder;

import analytics.AnalyticsFacade;

import support.util.ResourceUtils;

import callbacks.RequestCodes;
import kotlin.collections.CollectionsKt;
import compat.Contexts;
import contracts.StartActivityForResult;
import crashguard.CrashGuard;
import app.content.ScopedContent;
import kotlin.Lazy;
import pkce.Pkce;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricManager.Authenticators;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookException;
import com.facebook.login.CodeChallengeMethod;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginConfiguration;
import com.facebook.login.LoginLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.LoginTargetApp;
import com.facebook.login.q_2;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineAuthenticationParams;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import tw.com.dordalor.app.books_ebook_android.model.StandardLoadingDialogConfigVO;

/**
 * A web login page that hands certain URLs to native Facebook, LINE and biometric flows. It acts
 * on one-shot events in the view model's UI state.
 */
public class LoginFragment extends WebFragment<LoginViewModel.LoginUiState, LoginViewModel> {
    public LoginViewModel viewModel;

    public Boolean loginType;

    public WebView webView2;

    @Override
    public final void onHttpError() {

    }

    @Override
    public final void onSslError() {

    }

    @Override
    public final void setupWebView(WebView webView) {
        // Kept so setState can load bioTokenEvent content. It is cleared in onDestroyView.
        webView2 = webView;
        WebSettings webSettings = webView.getSettings();
        // Each token is appended with a leading space, so the stock user agent stays intact and
        // the page sees all four markers.
        String newUA = ComponentFactory.concat(webSettings.getUserAgentString(), " example.reader.AppStyleLogin");
        newUA = ComponentFactory.concat(newUA, " newFBLogin");
        newUA = ComponentFactory.concat(newUA, " newLINELogin");
        newUA = newUA + " newBIOMETRICLogin";
        webSettings.setUserAgentString(newUA);
        webSettings.setDomStorageEnabled(true);

        // This reads the field rather than getViewModel(), so the view model must already exist.
        LoginViewModel viewModel = this.viewModel;

        // A null, empty or blank stored token cannot be used, so biometric login is switched off
        // instead of prompting.
        if (viewModel.userStore.isBiometricsEnabled()) {

            if (viewModel.bioTokenProvider.getBioToken() == null || viewModel.bioTokenProvider.getBioToken().isEmpty()
                    || viewModel.bioTokenProvider.getBioToken().isBlank()) {
                // 清除綁定的token
                viewModel.bioTokenProvider.setBioToken(null);
                viewModel.userStore.clearBiometrics();
            } else {
                // BiometricAuthCallback passes loginType to requestLogin on success. It is false
                // here and true for a bind request.
                loginType = false;
                showBiometricPrompt(Authenticators.BIOMETRIC_WEAK | Authenticators.DEVICE_CREDENTIAL);
            }

        } else if (viewModel.userStore.isSsoLoggedIn()) {
            loginType = true;
            // A bind request allows device credential only.
            showBiometricPrompt(Authenticators.DEVICE_CREDENTIAL);
        } else if (viewModel.userStore.isSsoLoggedIn() && viewModel.userStore.isBiometricsEnabled()) {

            loginType = false;
            showBiometricPrompt(Authenticators.BIOMETRIC_WEAK | Authenticators.DEVICE_CREDENTIAL);
        }

    }

    /**
     * Only BIOMETRIC_SUCCESS leads to a prompt; every other status shows a message or is logged.
     * authenticatorType is unboxed in the comparisons, so null throws.
     */
    public final void showBiometricPrompt(Integer authenticatorType) {
        int biometricStatus = BiometricManager.from(requireContext()).canAuthenticate(authenticatorType);

        switch (biometricStatus) {
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(requireContext());
                String alertTitle = getString(2131952170);
                alertBuilder.setTitle(alertTitle);
                alertBuilder.setPositiveButton(getString(2131952160), null);
                alertBuilder.setNeutralButton(getString(2131952178), null);
                AlertDialog alertDialog = alertBuilder.create();
                alertDialog.show();
                // The buttons exist only after show(), so listeners are attached afterwards. -1 is
                // the positive button and -3 the neutral one.
                alertDialog.getButton(-1).setOnClickListener(new ActionClickListener(this, 1, alertDialog));
                alertDialog.getButton(-3).setOnClickListener(new ClickHandler(1, alertDialog));
                // The dialog is not cancelable, so the user must pick one of its buttons.
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                break;
            case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
                Toast.makeText(requireContext(),
                        getString(2131952168), Toast.LENGTH_SHORT).show();
                break;
            case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
                Toast.makeText(requireContext(),
                        getString(2131952167), Toast.LENGTH_SHORT).show();
                break;
            case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                Toast.makeText(requireContext(),
                        getString(2131952166), Toast.LENGTH_SHORT).show();
                break;
            case BiometricManager.BIOMETRIC_SUCCESS:
                Executor executor = Contexts.mainExecutor(requireContext());
                BiometricPrompt biometricPrompt = new BiometricPrompt(LoginFragment.this, executor,
                        new BiometricAuthCallback(this));

                // Only these two authenticator values build a prompt. Any other value passes the
                // check and shows nothing.
                if (authenticatorType == Authenticators.DEVICE_CREDENTIAL) {
                    BiometricPrompt.PromptInfo.Builder builder =
                            new BiometricPrompt.PromptInfo.Builder();
                    builder.setTitle(getString(2131952184));
                    // No negative-button text is set, because the library rejects one when device
                    // credential is allowed.
                    builder.setAllowedAuthenticators(Authenticators.DEVICE_CREDENTIAL);
                    biometricPrompt.authenticate(builder.build());
                }
                if (authenticatorType == (Authenticators.BIOMETRIC_WEAK | Authenticators.DEVICE_CREDENTIAL)) {

                    BiometricPrompt.PromptInfo.Builder builder =
                            new BiometricPrompt.PromptInfo.Builder();
                    builder.setTitle(getString(2131952183));
                    builder.setConfirmationRequired(false);
                    builder.setAllowedAuthenticators(Authenticators.BIOMETRIC_WEAK | Authenticators.DEVICE_CREDENTIAL);

                    biometricPrompt.authenticate(builder.build());
                }
                break;

            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Toast.makeText(requireContext(),
                        getString(2131952164), Toast.LENGTH_SHORT).show();
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Toast.makeText(requireContext(),
                        getString(2131952165), Toast.LENGTH_SHORT).show();
                break;
            // Unlisted statuses are only logged, and the user sees nothing.
            default:
                Log.e("LoginFragment", getString(2131952163));

        }
    }

    @Override
    public final LoginViewModel getViewModel() {
        // Created lazily and scoped to this fragment.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        }
        return viewModel;
    }

    public ActivityResultLauncher loginLauncher;

    @Override
    public final void setState(LoginViewModel.LoginUiState state) {
        super.setState(state);

        final var loginDone = state.loginDone.getContentForOwner(this);
        // loadingFragment stays null until a dialogConfig event has created one.
        if (loginDone != null && loadingFragment != null) {
            loadingFragment.dismiss();
        }

        final var dialog = state.dialogVisible.getContentForOwner(this);

        // dialogVisible starts native Facebook login in place.
        if (dialog != null) {
            var fbCallbackManager = new RequestCodes();

            LoginManager fbLoginManager = LoginManager.getInstance();
            ResultCallback<LoginResult> fbCallback = new ResultCallback<LoginResult>() {

            };
            int loginRequestCode = RequestCodes.RequestCodeType.Login.toRequestCode();
            q_2 registeredCallback = new q_2(fbLoginManager, fbCallback);
            fbCallbackManager.callbacks.put(loginRequestCode, registeredCallback);

            getViewModel();
            List<String> permissions = Arrays.asList(LoginViewModel.READ_PERMISSIONS);
            Intrinsics.checkNotNullParameter(permissions, "permissions");
            final FragmentActivity fragmentActivity = getActivity();
            // The activity is needed to start FacebookActivity and receive its result.
            if (fragmentActivity == null) {
                throw new FacebookException(
                        Intrinsics.stringPlus("Cannot obtain activity context on the fragment ", this));
            }
            // Login is read-only. Any publish or manage permission aborts before anything is
            // started.
            for (String s : permissions) {
                LoginManager.Companion companion = LoginManager.f;
                if (LoginManager.Companion.a(s)) {
                    throw new FacebookException(BundleCreator.concat("Cannot pass a publish or manage permission (",
                            s, ") to a request for read authorization"));
                }
            }
            LoginConfiguration pendingLoginRequest = new LoginConfiguration(permissions);
            // The challenge starts as the configuration's code verifier. If S256 hashing throws,
            // that raw verifier is sent with PLAIN.
            String codeChallenge = pendingLoginRequest.c;
            CodeChallengeMethod codeChallengeMethod = CodeChallengeMethod.S256;
            try {
                codeChallenge = Pkce.generateCodeChallenge(codeChallenge);
            } catch (FacebookException ex) {
                // PKCE falls back to the plain method
                codeChallengeMethod = CodeChallengeMethod.PLAIN;
            }

            Set<String> permission = CollectionsKt.toSet(pendingLoginRequest.a);
            String applicationId = SdkContext.applicationId();
            // Each attempt gets its own random id.
            String uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
            LoginBehavior loginBehavior = fbLoginManager.a;
            DefaultAudience defaultAudience = fbLoginManager.b;
            String authType = fbLoginManager.d;
            LoginTargetApp loginTargetApp = fbLoginManager.e;
            String nonce = pendingLoginRequest.b;
            String codeVerifier = pendingLoginRequest.c;
            LoginClient.Request loginRequest = new LoginClient.Request(
                    loginBehavior,
                    permission,
                    defaultAudience,
                    authType,
                    applicationId,
                    uuid,
                    loginTargetApp,
                    nonce,
                    codeVerifier,
                    codeChallenge,
                    codeChallengeMethod
            );
            Date date = AccessToken.i0;
            // Logged below as isReauthorize.
            loginRequest.c0 = AccessToken.Companion.c();
            loginRequest.g0 = null;
            loginRequest.h0 = false;
            loginRequest.j0 = false;
            loginRequest.k0 = false;
            LoginManager.a_2 fragmentStartActivityDelegate = new LoginManager.a_2(fragmentActivity, fbCallbackManager);

            Activity loggerActivity = fragmentActivity instanceof Activity ? (Activity) fragmentActivity : null;
            LoginLogger logger = LoginManager.LoginLoggerHolder.a.a(loggerActivity);
            if (logger != null) {
                // j0 was set false above, so this always yields the fb_ event name.
                String eventName = loginRequest.j0 ? "foa_mobile_login_start" : "fb_mobile_login_start";
                // Logging is skipped once CrashGuard has flagged this logger. Any Throwable goes
                // to CrashGuard, so a logging failure never stops the login.
                if (!CrashGuard.isCrashing(logger)) {
                    try {
                        ScheduledExecutorService worker = LoginLogger.d;
                        Bundle logData = LoginLogger.a_2.a(loginRequest.b0);

                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("login_behavior",
                                    loginBehavior.toString());
                            jsonObject.put(
                                    "request_code",
                                    RequestCodes.RequestCodeType.Login.toRequestCode()
                            );
                            jsonObject.put(
                                    "permissions",
                                    TextUtils.join(",", loginRequest.Y)
                            );
                            jsonObject.put(
                                    "default_audience",
                                    defaultAudience.toString()
                            );
                            jsonObject.put(
                                    "isReauthorize",
                                    loginRequest.c0
                            );
                            String facebookVersion = logger
                                    .c;
                            if (facebookVersion != null) {
                                jsonObject.put(
                                        "facebookVersion",
                                        facebookVersion
                                );
                            }
                            LoginTargetApp targetApp = loginRequest
                                    .i0;
                            if (targetApp != null) {
                                jsonObject.put(
                                        "target_app",
                                        targetApp.X
                                );
                            }

                            logData.putString(
                                    "6_extras",
                                    jsonObject.toString()
                            );
                        } catch (JSONException ignored) {
                        }
                        logger.b.a(
                                eventName,
                                logData
                        );

                    } catch (Throwable th) {
                        CrashGuard.handle(th, logger);
                    }
                }
            }

            RequestCodes.Lock lock = RequestCodes.lock;
            RequestCodes.RequestCodeType requestCodeType = RequestCodes.RequestCodeType.Login;
            int requestCode = requestCodeType.toRequestCode();
            com.facebook.login.r_2 requestCodeCallback =
                    new com.facebook.login.r_2(fbLoginManager);
            // Registration happens under the shared lock and the first one wins. An existing
            // callback for this request code is kept.
            synchronized (lock) {
                HashMap staticCallbacks = RequestCodes.staticCallbacks;
                if (!staticCallbacks.containsKey(requestCode)) {
                    staticCallbacks.put(requestCode, requestCodeCallback);
                }
            }

            final Intent intent = new Intent();
            intent.setClass(SdkContext.applicationContext(), FacebookActivity.class);
            intent.setAction(loginRequest.X.toString());
            final Bundle extras = new Bundle();
            extras.putParcelable("request", loginRequest);
            intent.putExtra("com.facebook.LoginFragment:Request", extras);
            boolean started = false;
            // FacebookActivity is started only if the package manager resolves it. Otherwise, or
            // on ActivityNotFoundException, an ERROR result is reported and the exception is
            // thrown out of setState.
            if (SdkContext.applicationContext().getPackageManager().resolveActivity(intent, 0) != null) {
                try {
                    requestCodeType.toRequestCode();
                    fragmentStartActivityDelegate.a(intent);
                    started = true;
                } catch (ActivityNotFoundException ignored) {
                }
            }
            if (!started) {
                FacebookException exception = new FacebookException(
                        "Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest."
                );
                ActivityResultRegistryOwner registryOwner = fragmentStartActivityDelegate.a;
                LoginManager.b(
                        registryOwner instanceof Activity ? (Activity) registryOwner : null,
                        LoginClient.Result.Code.ERROR,
                        null,
                        exception,
                        false,
                        loginRequest);
                throw exception;
            }

        }

        // navigateHome starts LINE login. Any exception is reported to the view model and not
        // thrown.
        if (state.navigateHome.getContentForOwner(this) != null) {
            try {
                Context context = requireContext();
                String clientId = getViewModel().getApplication().getString(2131952264);
                LineAuthenticationParams.Builder paramsBuilder = new LineAuthenticationParams.Builder();
                getViewModel();
                paramsBuilder.scopes(LoginViewModel.LINE_SCOPES);
                LineAuthenticationParams lineLoginParams = paramsBuilder.build();
                Intent lineLoginIntent = LineLoginApi.getLoginIntent(context, clientId, lineLoginParams);
                // loginLauncher is created in onCreate, so it must have run before this event arrives.
                loginLauncher.launch(lineLoginIntent);
            } catch (Exception e) {
                getViewModel().notifyError(e);
            }
        }


        if (state.expressLoginDone.getContentForOwner(this) != null) {
            try {

                loginType = false;
                // The same prompt as an enabled biometric login in setupWebView.
                showBiometricPrompt(Authenticators.BIOMETRIC_WEAK | Authenticators.DEVICE_CREDENTIAL);
            } catch (Exception e) {
                getViewModel().notifyError(e);
            }

        }

        if (state.showTerms.getContentForOwner(this) != null) {
            try {

                // The same bind prompt as in setupWebView, with device credential only.
                loginType = true;


                showBiometricPrompt(Authenticators.DEVICE_CREDENTIAL);
            } catch (Exception e) {
                getViewModel().notifyError(e);
            }
        }

        var dialogConfig = state.dialogConfig.getContentForOwner(this);
        if (dialogConfig != null) {
            // Kept so that a later loginDone event can act on this dialog.
            loadingFragment = LoadingDialogFragment.newInstance(dialogConfig);
            loadingFragment.show(getChildFragmentManager(), loadingFragment.TAG);
        }

        // The content is passed to loadUrl as is. webView2 is set only between setupWebView and
        // onDestroyView.
        String jsCode = state.bioTokenEvent.getContentForFragment(this);

        if (jsCode != null) {
            webView2.loadUrl(jsCode);
        }

    }

    public LoadingDialogFragment loadingFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        StartActivityForResult contract = new StartActivityForResult();

        // Created before super.onCreate, so the launcher exists before any event reaches setState.
        loginLauncher = (ActivityResultLauncher) registerForActivityResult(contract, new ListenerDispatcher(2, this));
        super.onCreate(savedInstanceState);
    }

    @Override
    public final boolean shouldOverrideUrl(WebResourceRequest request) {
        LoginViewModel viewModel = getViewModel();
        Uri url = request.getUrl();
        boolean facebookNative = isNativeLoginPath(url, "facebook");
        Lazy uiState = viewModel.uiState;
        ScopedContent<Boolean> trigger;
        if (facebookNative) {
            trigger = ((LoginViewModel.LoginUiState) uiState.getValue()).dialogVisible;
        } else if (isNativeLoginPath(url, "line")) {
            trigger = ((LoginViewModel.LoginUiState) uiState.getValue()).navigateHome;
        } else if (url.toString().contains("biometrics/I")) {
            trigger = ((LoginViewModel.LoginUiState) uiState.getValue()).expressLoginDone;
        } else if (!url.toString().contains("biometrics/P")) {
            String s = url.toString();
            Context context = (Context) ((ShareUrlBuilder) viewModel.apiClient).context;
            String loginBase = ResourceUtils.resolveUrl(context, context.getString(2131952706));
            Uri uri = Uri.parse(s);
            String code;
            // A code counts only on URLs under the resolved login base, e.g. "<base>?code=abc"
            // gives "abc". A code on any other URL is ignored.
            if (s.startsWith(loginBase)) {
                code = uri.getQueryParameter("code");
            } else {
                code = null;
            }
            if (code != null) {
                Bundle bundle = BundleFactory.of("event_content", "\u767b\u5165");
                AnalyticsFacade.logEvent(viewModel.getApplication(), "\u5e33\u865f\u64cd\u4f5c", bundle);
                ((LoginViewModel.LoginUiState) uiState.getValue()).dialogConfig
                        .post(new StandardLoadingDialogConfigVO(viewModel.getApplication().getString(2131951952), false));
                viewModel.publishState();
                // Code and full URL are stored before the request starts.
                viewModel.account = code;
                viewModel.password = s;
                // The result is observed on the main thread.
                viewModel.userStore.checkAccountExists(s, code).observeOn(AndroidSchedulers.mainThread()).subscribe(new MemberLoginHandler(viewModel));
                return true;
            }
            // Any other URL loads normally in the WebView.
            return false;
        } else {
            trigger = ((LoginViewModel.LoginUiState) uiState.getValue()).showTerms;
        }
        // The post has no effect on the fragment until publishState delivers the new state.
        trigger.post(Boolean.TRUE);
        viewModel.publishState();
        return true;
    }

    // true when the path segment after the provider is "fire_app_native"
    private static boolean isNativeLoginPath(Uri url, String provider) {
        List<String> pathSegments = url.getPathSegments();
        if (pathSegments.contains(provider)) {
            // Only the first occurrence of the provider counts. A provider in the last segment
            // gives false.
            int index = pathSegments.indexOf(provider);
            if (pathSegments.size() > index + 1) {
                return Objects.equals(pathSegments.get(index + 1), "fire_app_native");
            }
        }
        return false;
    }


    @Override
    public final void onLoadError() {

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // From here on, a bioTokenEvent reaching setState would dereference a null webView2.
        webView2 = null;
    }
}
