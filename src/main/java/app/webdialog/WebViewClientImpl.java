/*
 * WebViewClient that reports load, HTTP and SSL errors to its WebFragment. When a page finishes,
 * it turns the view model's needsReload flag into state. Dynamic-link URLs are opened outside the
 * WebView, and other URLs go to the fragment's shouldOverrideUrl.
 */
package app.webdialog;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

public final class WebViewClientImpl extends WebViewClient {

    @NonNull
    public final WebFragment host;

    public WebViewClientImpl(@NonNull WebFragment host) {
        this.host = host;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebViewModel<?> viewModel = (WebViewModel<?>) host.getViewModel();
        // Example: a failed load called onLoadError, so needsReload is true here. progressVisible
        // and reloadEnabled both become true, which shows the content layout and enables the
        // reload button.
        boolean needsReload = viewModel.needsReload;
        ((WebViewModel.UiState) viewModel.getState()).progressVisible.setContent(needsReload);
        viewModel.publishState();
        boolean reloadEnabled = viewModel.needsReload;
        ((WebViewModel.UiState) viewModel.getState()).reloadEnabled.setContent(reloadEnabled);
        viewModel.publishState();
        // Cleared last, so the next page load starts with no error recorded.
        viewModel.needsReload = false;
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        host.onLoadError();
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        host.onHttpError();
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // WebViewClient's default SSL error handling runs before the fragment's hook.
        super.onReceivedSslError(view, handler, error);
        host.onSslError();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        boolean isDynamicLink;
        try {
            isDynamicLink = request.getUrl().toString().startsWith("https://links.example");
        } catch (Exception e) {
            // If reading the URL throws, the load is blocked by returning true.
            return true;
        }
        if (isDynamicLink) {
            try {
                host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString())));
            } catch (Exception e) {
                // the link still counts as handled
            }
            // Returns true even when no activity could open the link, so the WebView never loads
            // it itself.
            return true;
        }
        return host.shouldOverrideUrl(request);
    }

}
