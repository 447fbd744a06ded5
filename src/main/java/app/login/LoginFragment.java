/*
 * Hosts the login web page and turns its special links into native login flows. shouldOverrideUrl
 * matches a URL to a one-shot event in the view model's UI state, posts it and publishes the
 * state. setState then reads each event once and starts Facebook read-permission login, LINE login
 * through the activity-result launcher, a biometric or device-credential prompt, or a loading
 * dialog. setupWebView tags the user agent and may prompt at once from the stored biometric and
 * SSO flags. loginType is set before each prompt, and BiometricAuthCallback hands it to
 * requestLogin on success.
 */
package app.login;

import tw.com.dordalor.app.books_ebook_android.R;
import app.bridge.ComponentFactory;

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

import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import app.content.ScopedContent;
import kotlin.Lazy;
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
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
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

public class LoginFragment extends WebFragment<LoginViewModel.LoginUiState, LoginViewModel> {
    /**
     * Filled lazily by getViewModel; setupWebView and BiometricAuthCallback read the field
     * directly, so getViewModel must have run before them.
     */
    public LoginViewModel viewModel;

    /**
     * false for the biometric-or-credential prompt, true for the credential-only prompt; null
     * until a prompt is first set up.
     */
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
        // Appends one marker token per native login route this fragment intercepts, so the page's
        // requests carry them in the User-Agent header.
        String newUA = ComponentFactory.concat(webSettings.getUserAgentString(), " example.reader.AppStyleLogin");
        newUA = ComponentFactory.concat(newUA, " newFBLogin");
        newUA = ComponentFactory.concat(newUA, " newLINELogin");
        newUA = newUA + " newBIOMETRICLogin";
        webSettings.setUserAgentString(newUA);
        webSettings.setDomStorageEnabled(true);

        LoginViewModel viewModel = this.viewModel;

        // Only two outcomes prompt here: biometrics enabled with a stored token gives the
        // biometric-or-credential prompt with loginType false, and biometrics off with an SSO
        // login gives the credential-only prompt with loginType true.
        if (viewModel.userStore.isBiometricsEnabled()) {

            // A null, empty or whitespace-only token counts as missing; then the binding is undone
            // and no prompt is shown.
            if (viewModel.bioTokenProvider.getBioToken() == null || viewModel.bioTokenProvider.getBioToken().isEmpty()
                    || viewModel.bioTokenProvider.getBioToken().isBlank()) {
                // 清除綁定的token
                viewModel.bioTokenProvider.setBioToken(null);
                // With the flag cleared, the next setupWebView skips this branch and goes on to
                // the SSO check.
                viewModel.userStore.clearBiometrics();
            } else {
                // Set before prompting because BiometricAuthCallback reads it only when
                // authentication succeeds.
                loginType = false;
                showBiometricPrompt(Authenticators.BIOMETRIC_WEAK | Authenticators.DEVICE_CREDENTIAL);
            }

        } else if (viewModel.userStore.isSsoLoggedIn()) {
            loginType = true;
            showBiometricPrompt(Authenticators.DEVICE_CREDENTIAL);
        } else if (viewModel.userStore.isSsoLoggedIn() && viewModel.userStore.isBiometricsEnabled()) {

            loginType = false;
            showBiometricPrompt(Authenticators.BIOMETRIC_WEAK | Authenticators.DEVICE_CREDENTIAL);
        }

    }

    /**
     * Checks canAuthenticate for the given authenticators and maps the status to UI: a settings
     * dialog when none are enrolled, a toast for each listed error, a log line for any other
     * status, and a prompt on success. A null argument throws NullPointerException when unboxed.
     */
    public final void showBiometricPrompt(Integer authenticatorType) {
        int biometricStatus = BiometricManager.from(requireContext()).canAuthenticate(authenticatorType);

        switch (biometricStatus) {
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                // Both buttons get null listeners here and real ones after show, because getButton
                // returns null until the dialog is shown; a listener set on the button replaces
                // the dialog's own one that would dismiss it.
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(requireContext());
                String alertTitle = getString(R.string.fast_login_not_enrolled_title);
                alertBuilder.setTitle(alertTitle);
                alertBuilder.setPositiveButton(getString(R.string.fast_login_settings), null);
                alertBuilder.setNeutralButton(getString(R.string.fast_login_prompt_cancel), null);
                AlertDialog alertDialog = alertBuilder.create();
                alertDialog.show();
                // -1 and -3 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEUTRAL, the two
                // buttons set above.
                alertDialog.getButton(-1).setOnClickListener(new ActionClickListener(this, 1, alertDialog));
                alertDialog.getButton(-3).setOnClickListener(new ClickHandler(1, alertDialog));
                // Neither back nor an outside touch closes it, so the user must pick a button.
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                break;
            case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
                Toast.makeText(requireContext(),
                        getString(R.string.fast_login_status_unknown), Toast.LENGTH_SHORT).show();
                break;
            case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
                Toast.makeText(requireContext(),
                        getString(R.string.fast_login_unsupported), Toast.LENGTH_SHORT).show();
                break;
            case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                Toast.makeText(requireContext(),
                        getString(R.string.fast_login_security_update_required), Toast.LENGTH_SHORT).show();
                break;
            case BiometricManager.BIOMETRIC_SUCCESS:
                // The main-thread executor makes BiometricAuthCallback run on the UI thread, where
                // it touches the fragment and view model.
                Executor executor = ContextCompat.getMainExecutor(requireContext());
                BiometricPrompt biometricPrompt = new BiometricPrompt(LoginFragment.this, executor,
                        new BiometricAuthCallback(this));

                // Integer compared with an int constant unboxes, so these are value comparisons;
                // only these two exact combinations show a prompt, and any other value passes the
                // check and shows nothing.
                if (authenticatorType == Authenticators.DEVICE_CREDENTIAL) {
                    BiometricPrompt.PromptInfo.Builder builder =
                            new BiometricPrompt.PromptInfo.Builder();
                    builder.setTitle(getString(R.string.fast_login_prompt_title_confirm));
                    builder.setAllowedAuthenticators(Authenticators.DEVICE_CREDENTIAL);
                    biometricPrompt.authenticate(builder.build());
                }
                if (authenticatorType == (Authenticators.BIOMETRIC_WEAK | Authenticators.DEVICE_CREDENTIAL)) {

                    BiometricPrompt.PromptInfo.Builder builder =
                            new BiometricPrompt.PromptInfo.Builder();
                    builder.setTitle(getString(R.string.fast_login_prompt_title));
                    // No confirm tap after a passive biometric match, and no negative button,
                    // which the builder rejects while DEVICE_CREDENTIAL is allowed.
                    builder.setConfirmationRequired(false);
                    builder.setAllowedAuthenticators(Authenticators.BIOMETRIC_WEAK | Authenticators.DEVICE_CREDENTIAL);

                    biometricPrompt.authenticate(builder.build());
                }
                break;

            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Toast.makeText(requireContext(),
                        getString(R.string.fast_login_hw_unavailable), Toast.LENGTH_SHORT).show();
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Toast.makeText(requireContext(),
                        getString(R.string.fast_login_no_hardware), Toast.LENGTH_SHORT).show();
                break;
            default:
                Log.e("LoginFragment", getString(R.string.fast_login_biometric_unknown_status));

        }
    }

    @Override
    public final LoginViewModel getViewModel() {
        // Later calls return the cached field; the provider scopes the view model to this
        // fragment.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        }
        return viewModel;
    }

    public ActivityResultLauncher loginLauncher;

    @Override
    public final void setState(LoginViewModel.LoginUiState state) {
        super.setState(state);

        // Every event below is read with getContentForOwner and handled only when non-null.
        // loginDone closes the current loading dialog; it runs before dialogConfig below, so when
        // both arrive in one state the new dialog stays open.
        final var loginDone = state.loginDone.getContentForOwner(this);
        if (loginDone != null && loadingFragment != null) {
            loadingFragment.dismiss();
        }

        final var dialog = state.dialogVisible.getContentForOwner(this);

        if (dialog != null) {
            // Facebook's read-only login, through its public calls: the callback manager takes the
            // FacebookActivity result, a publish or manage permission or a missing FacebookActivity
            // throws FacebookException out of setState.
            CallbackManager fbCallbackManager = CallbackManager.Factory.create();

            LoginManager fbLoginManager = LoginManager.getInstance();
            FacebookCallback<LoginResult> fbCallback = new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult result) {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException error) {
                }
            };
            fbLoginManager.registerCallback(fbCallbackManager, fbCallback);

            getViewModel();
            List<String> permissions = Arrays.asList(LoginViewModel.READ_PERMISSIONS);
            fbLoginManager.logInWithReadPermissions(this, fbCallbackManager, permissions);

        }

        // navigateHome is the event posted for the LINE native path in shouldOverrideUrl; it
        // builds a LINE login intent from the channel id and LINE_SCOPES and launches it for a
        // result.
        if (state.navigateHome.getContentForOwner(this) != null) {
            try {
                Context context = requireContext();
                String clientId = getViewModel().getApplication().getString(R.string.line_channel_id);
                LineAuthenticationParams.Builder paramsBuilder = new LineAuthenticationParams.Builder();
                getViewModel();
                paramsBuilder.scopes(LoginViewModel.LINE_SCOPES);
                LineAuthenticationParams lineLoginParams = paramsBuilder.build();
                Intent lineLoginIntent = LineLoginApi.getLoginIntent(context, clientId, lineLoginParams);
                // loginLauncher is created in onCreate, so it must have run before this event arrives.
                loginLauncher.launch(lineLoginIntent);
            } catch (Exception e) {
                // Failures building or launching the intent go to notifyError instead of escaping
                // setState.
                getViewModel().notifyError(e);
            }
        }


        // Posted for biometrics/I links: biometric-or-credential prompt, with loginType false.
        if (state.expressLoginDone.getContentForOwner(this) != null) {
            try {

                loginType = false;
                showBiometricPrompt(Authenticators.BIOMETRIC_WEAK | Authenticators.DEVICE_CREDENTIAL);
            } catch (Exception e) {
                getViewModel().notifyError(e);
            }

        }

        // Posted for biometrics/P links: credential-only prompt, with loginType true.
        if (state.showTerms.getContentForOwner(this) != null) {
            try {

                loginType = true;


                showBiometricPrompt(Authenticators.DEVICE_CREDENTIAL);
            } catch (Exception e) {
                getViewModel().notifyError(e);
            }
        }

        var dialogConfig = state.dialogConfig.getContentForOwner(this);
        if (dialogConfig != null) {
            // The field is overwritten, so a later loginDone dismisses only this newest dialog.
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
        loginLauncher = registerForActivityResult(contract, new ListenerDispatcher(2, this));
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
            Context context = ((ShareUrlBuilder) viewModel.apiClient).context;
            String loginBase = ResourceUtils.resolveUrl(context, context.getString(R.string.url_invitation));
            Uri uri = Uri.parse(s);
            String code;
            // The code is taken only from URLs under the resolved invitation base; the same
            // parameter elsewhere is ignored.
            if (s.startsWith(loginBase)) {
                code = uri.getQueryParameter("code");
            } else {
                code = null;
            }
            if (code != null) {
                Bundle bundle = BundleFactory.of("event_content", "\u767b\u5165");
                AnalyticsFacade.logEvent(viewModel.getApplication(), "\u5e33\u865f\u64cd\u4f5c", bundle);
                ((LoginViewModel.LoginUiState) uiState.getValue()).dialogConfig
                        .post(new StandardLoadingDialogConfigVO(viewModel.getApplication().getString(R.string.loading_message), false));
                // Publishing here lets setState show the loading dialog before the account check
                // starts.
                viewModel.publishState();
                // account holds the code and password the full URL, the same two values passed to
                // checkAccountExists.
                viewModel.account = code;
                viewModel.password = s;
                // Results are observed on the main thread before reaching MemberLoginHandler.
                viewModel.userStore.checkAccountExists(s, code).observeOn(AndroidSchedulers.mainThread()).subscribe(new MemberLoginHandler(viewModel));
                return true;
            }
            return false;
        } else {
            trigger = ((LoginViewModel.LoginUiState) uiState.getValue()).showTerms;
        }
        // Shared tail of the four native routes: post the event and publish so setState acts on
        // it.
        trigger.post(Boolean.TRUE);
        viewModel.publishState();
        return true;
    }

    // true when the path segment after the provider is "fire_app_native"
    private static boolean isNativeLoginPath(Uri url, String provider) {
        // Uses the first occurrence of provider. For segments [login, facebook, fire_app_native],
        // index is 1, size 3 > 2 and segment 2 matches, so true; for [login, facebook] the size
        // test fails and it returns false.
        List<String> pathSegments = url.getPathSegments();
        if (pathSegments.contains(provider)) {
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
        // Cleared after super so the fragment, which outlives its view, no longer holds the
        // destroyed WebView.
        webView2 = null;
    }
}
