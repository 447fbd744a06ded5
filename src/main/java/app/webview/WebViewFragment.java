/*
 * Hosts a web page and turns recognized deep links into a package search followed by a book intro
 * request. Each navigation request is logged as an analytics event and parsed as a deep link; for
 * link type ordinals 0 and 4 the search result goes to SubscriptionCheckCallback, which writes
 * into the view model's state. setState then loads the URL and shows the message that this
 * fragment reads as owner. The start URL is pushed into state only on a fresh creation, and it is
 * saved back through the SavedStateHandle.
 */
package app.webview;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsFacade;
import app.dravevo.BookSearchRepository;
import app.bundle.BundleFactory;
import deeplink.SubscriptionLink;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.webdialog.WebFragment;

import tw.com.dordalor.app.books_ebook_android.model.UrlActionVO;

/**
 * To load web page
 */
public class WebViewFragment extends WebFragment<WebViewModel.WebViewState, WebViewModel> {
    @Nullable
    public WebView webView;

    @Override
    public final boolean shouldOverrideUrl(@NonNull WebResourceRequest request) {
        WebViewModel model = getViewModel();
        String url = request.getUrl().toString();
        // 記錄事件，並處理可辨識的連結
        Uri uri = Uri.parse(url);
        // The event bundle carries the URL's path and query, either of which may be null.
        Bundle bundle = BundleFactory.of("event_content", uri.getPath(), "event_content_type", uri.getQuery());
        AnalyticsFacade.logEvent(model.getApplication(), "\u8a02\u95b1", bundle);
        // A null link means the URL is not a recognized deep link, so it is not intercepted.
        SubscriptionLink link = model.localStore.parseDeepLink(url);
        boolean handled;
        if (link != null) {
            UrlActionVO action = UrlActionVO.from(link);
            int ordinal = action.type.ordinal();
            // Only these two ordinals start the package search; for every parsed link,
            // interceptLoading alone decides whether loading is blocked.
            if (ordinal == 0 || ordinal == 4) {
                ((BookSearchRepository) model.apiService).searchBooks(action.packageId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubscriptionCheckCallback(model, action));
            }
            // Returning true keeps the WebView from loading the URL itself.
            handled = action.interceptLoading;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setupWebView(@NonNull final WebView webView) {
        this.webView = webView;
    }

    /**
     * Cached after the first lookup through ViewModelProvider.
     */
    @Nullable
    public WebViewModel viewModel;

    @NonNull
    @Override
    public final WebViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(WebViewModel.class);
        }
        return viewModel;
    }

    @Override
    public final void setState(@NonNull final WebViewModel.WebViewState state) {
        super.setState(state);
        // Content is read with this fragment as owner; a null result means there is nothing to act
        // on.
        @Nullable
        String urlConsumedByMe = state.urlState.getContentForOwner(this);
        if (urlConsumedByMe != null) {
            webView.loadUrl(urlConsumedByMe);
        }

        @Nullable
        String messageConsumedByMe = state.messageState.getContentForOwner(this);
        if (messageConsumedByMe != null) {
            showToast(messageConsumedByMe);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment finds the state already in its view model, so the start URL is set
        // and published only when there is no saved instance state.
        if (savedInstanceState == null) {
            WebViewModel model = getViewModel();
            ((WebViewModel.WebViewState) model.getState()).urlState.setContent(model.url);
            model.publishState();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the reference so the destroyed WebView is not held by the fragment.
        webView = null;
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle instanceState) {
        WebViewModel model = getViewModel();
        // Stores the URL under URL_ARG_KEY, where the WebViewModel constructor reads it back when
        // the view model is recreated.
        model.savedStateHandle.set(WebViewModel.URL_ARG_KEY, model.url);
        super.onSaveInstanceState(instanceState);
    }
}
