/*
 * Hosts the SSO login page in a web view and turns selected page navigations into native actions.
 * setupWebView tags the user agent, and shouldOverrideUrl catches a LINE trigger path and the
 * invitation callback; both post fields on the view model's state and publish it. setState then
 * reacts to those fields: it dismisses or shows the loading dialog, launches the LINE login intent
 * through the launcher registered in onCreate, and loads any posted URL into the web view. The
 * buttons are found in onViewCreated and get click listeners only while resumed.
 */
package app.account;

import tw.com.dordalor.app.books_ebook_android.R;
import app.bridge.ComponentFactory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import app.background.MultiCallback;
import app.content.StateViewModel;
import app.dispatch.ViewClickDispatcher;
import app.loading.dialog.LoadingDialogFragment;
import app.mediaviewer.ClickDispatcher;
import app.review.MultiHandler;
import app.webdialog.WebFragment;
import app.webdialog.WebViewModel;

import analytics.AnalyticsFacade;

import support.util.ResourceUtils;

import sso.SiblingAccountStore;

import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineAuthenticationParams;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import tw.com.dordalor.app.books_ebook_android.model.StandardLoadingDialogConfigVO;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class LoginFragment extends WebFragment<SsoLoginViewModel.LoginState, SsoLoginViewModel> {
    /**
     * Both listeners are built once with this fragment and reattached on every resume.
     */
    public final ViewClickDispatcher loginClickListener = new ViewClickDispatcher(12, this);
    public final ClickDispatcher registerClickListener = new ClickDispatcher(4, this);
    public ActivityResultLauncher signInLauncher;
    public LoadingDialogFragment loadingDialog;
    public Button loginButton;
    public Button registerButton;
    public SsoLoginViewModel viewModel;
    public WebView webView3;

    @Override
    public final void setupWebView(final WebView webView) {
        // Kept so setState can load URLs later; cleared in onDestroyView.
        this.webView3 = webView;
        WebSettings webSettings = webView.getSettings();
        String defaultUserAgent = webSettings.getUserAgentString();
        // Builds the user agent from the default one and four markers, the last joined with plain
        // string concatenation.
        String userAgent = ComponentFactory.concat(ComponentFactory.concat(ComponentFactory.concat(defaultUserAgent, " tw.com.dordalor.AppStyleLogin"), " newLINELogin"), " newBIOMETRICLogin") + " newSSOLogin";
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUserAgentString(userAgent);
        webSettings.setDomStorageEnabled(true);
        StateViewModel stateViewModel = this.viewModel;
        ((WebViewModel.UiState) stateViewModel.lazyState.getValue()).toolbarVisible.post(Boolean.TRUE);
        stateViewModel.publishState();
    }

    /**
     * Load, HTTP and SSL errors are all ignored, leaving the page as the web view shows it.
     */
    @Override
    public final void onLoadError() {
        return;
    }

    @Override
    public final void onHttpError() {
        return;
    }

    @Override
    public final void onSslError() {
        return;
    }

    @Override
    public final boolean shouldOverrideUrl(final WebResourceRequest resourceRequest) {
        // getViewModel creates the view model on first use, so this works even before the field is
        // set.
        SsoLoginViewModel viewModel = this.getViewModel();
        final Uri resourceRequestUrl = resourceRequest.getUrl();
        viewModel.getClass();
        List<String> pathSegments = resourceRequestUrl.getPathSegments();
        boolean fireAppNative;
        boolean result = true;

        // True only when the segment right after the first "line" segment is "fire_app_native".
        // For a path /a/line/fire_app_native the segments are [a, line, fire_app_native], "line"
        // is at index 1 and segment 2 matches; a path ending in /line fails the size check instead
        // of throwing.
        fireAppNative = pathSegments.contains("line") && pathSegments.size() > pathSegments.indexOf("line") + 1 && Objects.equals(pathSegments.get(pathSegments.indexOf("line") + 1), "fire_app_native");

        // Busy makes setState launch LINE login, and returning true reports the request as handled
        // here.
        if (fireAppNative) {
            ((SsoLoginViewModel.LoginState) viewModel.lazyState.getValue()).busy.post(Boolean.TRUE);
            viewModel.publishState();
            return result;
        } else {
            String invitationCallbackUrl = resourceRequestUrl.toString();
            Context context = viewModel.shareUrlBuilder.context;
            String invitationUrl = ResourceUtils.resolveUrl(context, context.getString(R.string.url_invitation));
            Uri invitationCallbackUri = Uri.parse(invitationCallbackUrl);
            // The code parameter counts only when the whole URL starts with the resolved
            // invitation URL; any other URL yields null and falls through to false.
            String invitationToken = (invitationCallbackUrl.startsWith(invitationUrl)) ? invitationCallbackUri.getQueryParameter("code") : null;

            if (invitationToken != null) {
                // Logs one analytics event with a single event_content entry before the loading
                // dialog is posted.
                Bundle bundle = MultiHandler.singleStringBundle("event_content", "\u767b\u5165");
                AnalyticsFacade.logEvent(viewModel.getApplication(), "\u5e33\u865f\u64cd\u4f5c", bundle);
                StandardLoadingDialogConfigVO loadingConfigVO = new StandardLoadingDialogConfigVO(viewModel.getApplication().getString(R.string.loading_message), false);
                ((SsoLoginViewModel.LoginState) viewModel.lazyState.getValue()).loadingDialog.post(loadingConfigVO);
                viewModel.publishState();
                // The token and the full callback URL are kept on the view model as account and
                // password.
                viewModel.account = invitationToken;
                viewModel.password = invitationCallbackUrl;
                final CmsTokenCallback callback = new CmsTokenCallback(viewModel);
                // CmsTokenCallback receives the result on the main thread; its error path posts
                // loggedIn, which dismisses the dialog posted above.
                viewModel.authService.checkAccountExists(invitationCallbackUrl, invitationToken)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(callback);
            } else {
                // Neither case matched, so the request is reported as not handled here.
                result = false;
            }
        }

        return result;
    }

    @Override
    public final SsoLoginViewModel getViewModel() {
        // Fetched from a ViewModelProvider scoped to this fragment on the first call, then cached
        // in the field.
        if (this.viewModel == null) {
            this.viewModel = new ViewModelProvider(this).get(SsoLoginViewModel.class);
        }
        return this.viewModel;
    }

    @Override
    public final void setState(final SsoLoginViewModel.LoginState state) {
        super.setState(state);
        // If loggedIn arrives while no dialog is stored, only the consume happens.
        if (state.loggedIn.consume(this) != null && this.loadingDialog != null) this.loadingDialog.dismiss();
        if (state.busy.consume(this) != null) {
            try {
                Context context = this.requireContext();
                // Builds a LINE login intent from the channel id resource and the view model's
                // scopes; any failure goes to the view model's onError rather than escaping
                // setState.
                String channelId = this.getViewModel().getApplication().getString(R.string.line_channel_id);
                LineAuthenticationParams.Builder paramsBuilder = new LineAuthenticationParams.Builder();
                paramsBuilder.scopes(SsoLoginViewModel.lineScopes);
                LineAuthenticationParams params = paramsBuilder.build();
                // The launcher obtained in onCreate starts this intent, so rendering busy must come
                // after creation.
                final Intent launchIntent = LineLoginApi.getLoginIntent(context, channelId, params);
                this.signInLauncher.launch(launchIntent);
            } catch (Exception ex) {
                this.getViewModel().onError(ex);
            }
        }
        // A new dialog replaces the stored reference, so a later loggedIn dismisses the most
        // recent one.
        StandardLoadingDialogConfigVO loadingDialogConfig = state.loadingDialog.consume(this);
        if (loadingDialogConfig != null) {
            this.loadingDialog = LoadingDialogFragment.newInstance(loadingDialogConfig);
            this.loadingDialog.show(this.getChildFragmentManager(), this.loadingDialog.getTag());
        }
        // The message field carries the SSO login URL built by SsoLoginDataCallback, and it is
        // loaded only when present.
        String loginUrl = state.message.consumeLatest(this);
        if (loginUrl != null) this.webView3.loadUrl(loginUrl);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // The launcher is obtained at creation, before super.onCreate, so it exists before any state is
        // rendered.
        this.signInLauncher = registerForActivityResult(contract, new MultiCallback(7, this));
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // View references are dropped so the fragment does not hold the destroyed views;
        // onViewCreated finds the buttons again.
        this.webView3 = null;
        this.loginButton = null;
        this.registerButton = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Listeners are attached in onResume and removed here, so the buttons act only between those two
        // calls.
        this.loginButton.setOnClickListener(null);
        this.registerButton.setOnClickListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.loginButton.setOnClickListener(this.loginClickListener);
        this.registerButton.setOnClickListener(this.registerClickListener);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.loginButton = (Button) view.findViewById(R.id.login_button);
        this.registerButton = (Button) view.findViewById(R.id.register_button);
        TextView memberId2LabelTextView = (TextView) view.findViewById(R.id.member_id2_label_text_view);
        // Shows the sibling member id looked up with an empty member key; this reads the viewModel
        // field directly, which getViewModel fills.
        String memberId2 = SiblingAccountStore.getSiblingMemberId2(viewModel.application, "");
        memberId2LabelTextView.setText(memberId2);
    }
}
