package app.account;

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

import androidx.fragment.app.i_2;
import androidx.lifecycle.c0_2;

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

import com.linecorp.linesdk.auth.LineAuthenticationConfig;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import tw.com.dordalor.app.books_ebook_android.model.StandardLoadingDialogConfigVO;

public class LoginFragment extends WebFragment<SsoLoginViewModel.LoginState, SsoLoginViewModel> {
    public final ViewClickDispatcher loginClickListener = new ViewClickDispatcher(12, this);
    public final ClickDispatcher registerClickListener = new ClickDispatcher(4, this);
    public i_2 signInLauncher;
    public LoadingDialogFragment loadingDialog;
    public Button loginButton;
    public Button registerButton;
    public SsoLoginViewModel viewModel;
    public WebView webView3;

    @Override
    public final void setupWebView(final WebView webView) {
        this.webView3 = webView;
        WebSettings webSettings = webView.getSettings();
        String ua = webSettings.getUserAgentString();
        // The markers are appended to the WebView's existing user agent rather than replacing it.
        String ua2 = ComponentFactory.concat(ComponentFactory.concat(ComponentFactory.concat(ua, " tw.com.dordalor.AppStyleLogin"), " newLINELogin"), " newBIOMETRICLogin") + " newSSOLogin";
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUserAgentString(ua2);
        webSettings.setDomStorageEnabled(true);
        // Posted values reach the UI only after publishState, so every post in these classes is
        // followed by it.
        StateViewModel stateViewModel = this.viewModel;
        ((WebViewModel.WebState) stateViewModel.lazyState.getValue()).toolbarVisible.post(Boolean.TRUE);
        stateViewModel.publishState();
    }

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
        SsoLoginViewModel viewModel = this.getViewModel();
        final Uri resourceRequestUrl = resourceRequest.getUrl();
        viewModel.getClass();
        List<String> pathSegments = resourceRequestUrl.getPathSegments();
        boolean fireAppNative;
        boolean result = true;

        // Matches a path where the first "line" segment is directly followed by "fire_app_native".
        // A trailing "line" with no segment after it does not match, and the size check keeps
        // get() in range.
        fireAppNative = pathSegments.contains("line") && pathSegments.size() > pathSegments.indexOf("line") + 1 && Objects.equals(pathSegments.get(pathSegments.indexOf("line") + 1), "fire_app_native");

        // Returning true keeps the WebView from loading this URL. The LINE sign-in is launched
        // from onRenderState when busy is consumed.
        if (fireAppNative) {
            ((SsoLoginViewModel.LoginState) viewModel.lazyState.getValue()).busy.post(Boolean.TRUE);
            viewModel.publishState();
            return result;
        } else {
            String invitationCallbackUrl = resourceRequestUrl.toString();
            Context context = (Context) viewModel.appDatabase.context;
            String invitationUrl = ResourceUtils.getRedirectUrl(context, context.getString(2131952706));
            Uri invitationCallbackUri = Uri.parse(invitationCallbackUrl);
            // A code counts only when the full URL starts with the configured redirect URL. Any
            // other URL, or one without a code, returns false and loads normally.
            String invitationToken = (invitationCallbackUrl.startsWith(invitationUrl)) ? invitationCallbackUri.getQueryParameter("code") : null;

            if (invitationToken != null) {
                Bundle bundle = MultiHandler.singleStringBundle("event_content", "\u767b\u5165");
                AnalyticsFacade.logEvent(viewModel.getApplication(), "\u5e33\u865f\u64cd\u4f5c", bundle);
                StandardLoadingDialogConfigVO loadingConfigVO = new StandardLoadingDialogConfigVO(viewModel.getApplication().getString(2131951952), false);
                ((SsoLoginViewModel.LoginState) viewModel.lazyState.getValue()).loadingDialog.post(loadingConfigVO);
                viewModel.publishState();
                // The code and the full callback URL are kept in the account and password fields.
                viewModel.account = invitationToken;
                viewModel.password = invitationCallbackUrl;
                final CmsTokenCallback callback = new CmsTokenCallback(viewModel);
                // The result goes to CmsTokenCallback, which either completes the login or clears
                // local stores first.
                viewModel.authService.checkAccountExists(invitationCallbackUrl, invitationToken)
                        .g(S7.b_2.a())
                        .a(callback);
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public final SsoLoginViewModel getViewModel() {
        if (this.viewModel == null) {
            // Created once on first use, so the field and this getter always return the same
            // instance.
            this.viewModel = new c0_2(this).a(SsoLoginViewModel.class);
        }
        return this.viewModel;
    }

    @Override
    public final void onRenderState(final SsoLoginViewModel.LoginState state) {
        super.onRenderState(state);
        // Dismissal needs both a loggedIn value and a dialog shown earlier. Without a dialog
        // nothing happens.
        if (state.loggedIn.consume(this) != null && this.loadingDialog != null) this.loadingDialog.G1(false, false);
        if (state.busy.consume(this) != null) {
            try {
                Context context = this.y1();
                String channelId = this.getViewModel().getApplication().getString(2131952264);
                LineAuthenticationParams.c_2 paramsBuilder = new LineAuthenticationParams.c_2();
                paramsBuilder.a = SsoLoginViewModel.lineScopes;
                LineAuthenticationParams params = new LineAuthenticationParams(paramsBuilder);
                LineAuthenticationConfig.b_2 configBuilder = new LineAuthenticationConfig.b_2(context, channelId);
                LineAuthenticationConfig config = new LineAuthenticationConfig(configBuilder);
                // one-time background initialization inside the LINE SDK
                if (!s7.c_2.b) {
                    s7.c_2.b = true;
                    Executors.newSingleThreadExecutor().execute(new s7.c_2.a_2(context.getApplicationContext()));
                }
                int activityFlag = LineAuthenticationActivity.a0;
                // The launcher obtained in f1 starts this intent, so rendering busy must come
                // after creation.
                final Intent launchIntent = new Intent(context, LineAuthenticationActivity.class);
                launchIntent.putExtra("authentication_config", config);
                launchIntent.putExtra("authentication_params", params);
                this.signInLauncher.a(launchIntent);
            } catch (Exception ex) {
                this.getViewModel().onError(ex);
            }
        }
        StandardLoadingDialogConfigVO loadingDialogConfig = state.loadingDialog.consume(this);
        if (loadingDialogConfig != null) {
            // Each new config replaces the field, so a later loggedIn dismisses only the most
            // recent dialog.
            this.loadingDialog = LoadingDialogFragment.newInstance(loadingDialogConfig);
            this.loadingDialog.M1(this.L0(), this.loadingDialog.u0);
        }
        String loginUrl = state.message.consumeLatest(this);
        if (loginUrl != null) this.webView3.loadUrl(loginUrl);
    }

    @Override
    public final void f1(Bundle savedInstanceState) {
        e.d_2 contract = new e.d_2();
        // The launcher is obtained at creation, before super.f1, so it exists before any state is
        // rendered.
        this.signInLauncher = (i_2) w1(new MultiCallback(7, this), contract);
        super.f1(savedInstanceState);
    }

    @Override
    public final void j1() {
        super.j1();
        // View references are dropped with the view, so the fragment does not keep the old view
        // tree.
        this.webView3 = null;
        this.loginButton = null;
        this.registerButton = null;
    }

    @Override
    public final void o1() {
        super.o1();
        // Listeners are attached in p1 and removed here, so the buttons act only between those two
        // calls.
        this.loginButton.setOnClickListener(null);
        this.registerButton.setOnClickListener(null);
    }

    @Override
    public final void p1() {
        super.p1();
        this.loginButton.setOnClickListener(this.loginClickListener);
        this.registerButton.setOnClickListener(this.registerClickListener);
    }

    @Override
    public final void t1(View view, Bundle savedInstanceState) {
        super.t1(view, savedInstanceState);
        this.loginButton = (Button) view.findViewById(2131362084);
        this.registerButton = (Button) view.findViewById(2131362061);
        TextView memberId2LabelTextView = (TextView) view.findViewById(2131363139);
        String memberId2 = SiblingAccountStore.getSiblingMemberId2(viewModel.application, "");
        memberId2LabelTextView.setText(memberId2);
    }
}
