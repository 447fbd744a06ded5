/*
 * Base screen that hosts a WebView in a shared layout and ties it to a WebViewModel. onViewCreated
 * finds the views, sets the WebView's settings and clients, then lets the subclass load content in
 * setupWebView. WebViewClientImpl calls the error hooks, which raise the view model's needsReload
 * flag; when a page finishes, that flag becomes state that setState applies to the content layout,
 * toolbar and reload button. The reload listener and the WebView are paused and resumed with the
 * fragment, and WebView state is saved and restored across recreation.
 */
package app.webdialog;

import app.dispatch.MenuClickListener;

import androidx.webkit.WebViewFeature;

import androidx.webkit.WebSettingsCompat;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dravevo.ServiceLocator;

import tw.com.dordalor.app.books_ebook_android.R;

@Deprecated
public abstract class WebFragment<State extends WebViewModel.UiState, ViewModel extends WebViewModel<State>> extends ToastFragmentBase<State, ViewModel> {

    /**
     * Set on the reload button only between onResume and onPause.
     */
    @NonNull
    public final MenuClickListener reloadClickListener = new MenuClickListener(3, this);

    public Button reloadButton;
    public LinearLayout contentLayout;
    public ConstraintLayout toolbarLayout;
    public WebView webView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.frag_webview, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        reloadButton = null;
        contentLayout = null;
        toolbarLayout = null;
        // destroy releases the WebView before its reference is cleared; the other views only need
        // their references dropped.
        webView.destroy();
        webView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is removed while paused, so the button does nothing when the screen isn't
        // in front.
        reloadButton.setOnClickListener(null);
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadButton.setOnClickListener(reloadClickListener);
        webView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The view may already be destroyed when state is saved, so the WebView is saved only if
        // it still exists.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // find views
        reloadButton = view.findViewById(R.id.buttom_reload);
        contentLayout = view.findViewById(R.id.content_layout);
        toolbarLayout = view.findViewById(R.id.toolbar_layout);
        webView = view.findViewById(R.id.web_view);

        // set cache mode
        WebSettings settings = webView.getSettings();
        // LOAD_NO_CACHE sends every load to the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // enable JavaScript
        settings.setJavaScriptEnabled(true);

        // don't save form data
        settings.setSaveFormData(false);

        // append app token to user agent
        String userAgent = settings.getUserAgentString() + " " + "com.example.ebook";
        // The marker is appended after a space to the WebView's default user agent, so the default
        // part is kept.
        settings.setUserAgentString(userAgent);

        // don't save passwords
        settings.setSavePassword(false);
        // setImportantForAutofill exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WebViewHelper.disableAutofill(webView);
        }

        // force dark follows night mode
        if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
            // Night mode selects one force-dark value and day mode the other. The setting is only
            // touched where the feature check passes.
            if (ServiceLocator.isNightMode(requireContext())) {
                WebSettingsCompat.setForceDark(settings, 2);
            } else {
                WebSettingsCompat.setForceDark(settings, 0);
            }
        }

        // set Chrome client
        webView.setWebChromeClient(new WebChromeClient());

        // set client
        webView.setWebViewClient(new WebViewClientImpl(this));

        // setup web view
        setupWebView(webView);
    }

    @Override
    public final void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the state that onSaveInstanceState put in the bundle. This runs after
            // onViewCreated, so the WebView exists.
            webView.restoreState(savedInstanceState);
        }
    }

    /**
     * Called last in onViewCreated, after settings and clients are set, so subclasses load content
     * into a fully configured WebView.
     */
    public abstract void setupWebView(WebView webView);

    /**
     * The default of false lets the WebView load any URL that isn't a dynamic link. Subclasses
     * return true to handle a URL themselves.
     */
    public boolean shouldOverrideUrl(WebResourceRequest request) {
        return false;
    }

    /**
     * All three hooks only raise needsReload. An override that skips super loses the reload state
     * that is set when the page finishes.
     */
    @CallSuper
    public void onLoadError() {
        ((WebViewModel<?>) getViewModel()).needsReload = true;
    }

    @CallSuper
    public void onHttpError() {
        ((WebViewModel<?>) getViewModel()).needsReload = true;
    }

    @CallSuper
    public void onSslError() {
        ((WebViewModel<?>) getViewModel()).needsReload = true;
    }

    @Override
    public void setState(State state) {

        // reload web view
        if (state.reloadRequested.getContentForOwner(this) != null) {
            // Reloads only when this fragment has a reload request pending.
            webView.reload();
        }

        // set progress visibility
        Boolean progressVisible = state.progressVisible.getContentForFragment(this);
        if (progressVisible != null) {
            // Each view changes only when its value is non-null; otherwise it keeps its current
            // visibility or enabled state.
            contentLayout.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
        }

        // set toolbar visibility
        Boolean toolbarVisible = state.toolbarVisible.getContentForFragment(this);
        if (toolbarVisible != null) {
            toolbarLayout.setVisibility(toolbarVisible ? View.VISIBLE : View.GONE);
        }

        // set reload button enabled
        Boolean reloadEnabled = state.reloadEnabled.getContentForFragment(this);
        if (reloadEnabled != null) {
            reloadButton.setEnabled(reloadEnabled);
        }
    }

}
