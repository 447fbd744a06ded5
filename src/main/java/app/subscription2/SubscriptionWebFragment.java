/*
 * Hosts the subscription pages in a WebView and turns matching links into app actions. Each
 * intercepted URL is logged to analytics and parsed as a deep link. For two action types it also
 * starts a package search, whose result flows through UrlActionCallback and
 * SubscriptionPackageCallback into the view model's state. setState then loads a URL, shows an
 * error or pushes book ids into the page, depending on which content is present.
 */
package app.subscription2;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.lifecycle.ViewModelProvider;

import app.webdialog.WebFragment;

import app.dravevo.BookSearchRepository;

import app.bundle.BundleFactory;

import analytics.AnalyticsFacade;

import deeplink.SubscriptionLink;

import app.subscription2.SubscriptionViewModel.SubscriptionUiState;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.json.JSONObject;

import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;
import tw.com.dordalor.app.books_ebook_android.model.UrlActionVO;

/**
 * {@link WebFragment} showing subscription pages and handling their links.
 */
public class SubscriptionWebFragment extends WebFragment<SubscriptionUiState, SubscriptionViewModel> {
    public WebView webView;
    public SubscriptionViewModel viewModel;

    @Override
    public final boolean isHorizontalInsetsEnabled(boolean withDisplayCutout) {
        return false;
    }

    @Override
    public final boolean isBottomInsetsEnabled() {
        return false;
    }

    @Override
    public final void setupWebView(WebView webView) {
        // Kept so that setState can load URLs and run scripts; cleared in onDestroyView.
        this.webView = webView;
    }

    @Override
    public final boolean shouldOverrideUrl(WebResourceRequest request) {
        final SubscriptionViewModel vm = getViewModel();
        String url = request.getUrl().toString();
        Uri uri = Uri.parse(url);
        Bundle bundle = BundleFactory.of("event_content", uri.getPath(), "event_content_type", uri.getQuery());
        AnalyticsFacade.logEvent(vm.getApplication(), "\u8a02\u95b1", bundle);

        SubscriptionLink deepLink = vm.subscriptionRepository.parseDeepLink(url);
        // A URL that is not a deep link returns false, so the WebView loads it itself.
        if (deepLink == null) return false;

        UrlActionVO action = UrlActionVO.from(deepLink);
        // these action types first load the subscription package
        int ordinal = action.type.ordinal();
        if (ordinal == 0 || ordinal == 4) {
            ((BookSearchRepository) vm.accountRepository).searchBooks(action.packageId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UrlActionCallback(vm, action));
        }
        // Every parsed deep link, whether searched or not, decides interception from the action's
        // own flag.
        return action.interceptLoading;
    }

    @Override
    public final SubscriptionViewModel getViewModel() {
        // Cached after the first lookup; onCreate calls this before super.onCreate, so the view
        // model exists early.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(SubscriptionViewModel.class);
        }
        return viewModel;
    }

    @Override
    public final void setState(SubscriptionUiState state) {
        super.setState(state);
        String urlData = state.urlData.getContentForOwner(this);
        if (urlData != null) {
            webView.loadUrl(urlData);
        }

        String errorMessage = state.errorMessage.getContentForOwner(this);
        if (errorMessage != null) {
            showError(errorMessage);
        }

        List<String> bookIds = state.bookIds.getContentForFragment(this);
        if (bookIds != null) for (String bookId : bookIds) {
            String method = "addBookCallBack";
            // quote produces an escaped JavaScript string literal, so an id abc becomes the call
            // addBookCallBack("abc"), and quotes inside an id cannot break the script.
            String value = JSONObject.quote(bookId);
            webView.evaluateJavascript(method + "(" + value + ")", null);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the reference so the destroyed view is not held past its lifetime.
        webView = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        SubscriptionViewModel vm = getViewModel();
        String key = SubscriptionViewModel.KEY_SUBSCRIPTION_PACKAGE_VO;
        SubscriptionPackageVO subscriptionPackage = vm.subscriptionPackage;
        // Writing the package back under the same key keeps it in the saved state, where the
        // constructor reads it when the view model is recreated.
        vm.savedStateHandle.set(key, subscriptionPackage);
        super.onCreate(savedInstanceState);
    }
}
