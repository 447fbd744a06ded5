package app.ui.webview;

import app.util.NavigationTarget;

import mappers.ResultMapper;

import app.webdialog.WebFragment;

import app.bundle.BundleFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import analytics.AnalyticsFacade;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.core.Single;

import app.dravevo.BookSearchRepository;

import java.util.List;

import deeplink.SubscriptionLink;

import gateways.SubscriptionPackageRepository;


import org.json.JSONObject;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.SearchVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionNavigationVO;
import tw.com.dordalor.app.books_ebook_android.model.UrlActionVO;

/**
 * This `Fragment` displays the information of different subscription `Package` based on
 * the `Navigation`.
 */
public class WebViewFragment extends WebFragment<SubscriptionViewModel.UiState, SubscriptionViewModel> {

    /**
     * Riferimento all'implementazione della [WebFragment.viewModel] utilizzata all'interno
     * di questo [Fragment].
     */
    public SubscriptionViewModel viewModel;

    /**
     * Riferimento al [WebView] istanziato all'interno di questo [Fragment].
     */
    public WebView webView;

    @Override
    public final boolean isBottomInsetsEnabled() {
        return false;
    }

    @Override
    public final void setupWebView(WebView webView) {
        // Stored for setState, which loads URLs and runs JavaScript on it without a null check. It
        // is cleared in onDestroyView.
        this.webView = webView;
    }

    @Override
    public final boolean shouldOverrideUrl(@NonNull WebResourceRequest request) {
        // Every request is logged before the action lookup, including URLs with no matching
        // action; those return false.
        SubscriptionViewModel viewModel = getViewModel();
        String url = request.getUrl().toString();
        // Registra l'apertura dell'`Url` con il suo percorso e la sua query.
        Uri uri = Uri.parse(url);
        // getPath and getQuery can be null for URLs without a path or query, and they go into the
        // bundle as they are.
        Bundle bundle = BundleFactory.create("event_content", uri.getPath(), "event_content_type", uri.getQuery());
        AnalyticsFacade.logEvent(viewModel.getApplication(), "\u8a02\u95b1", bundle);
        SubscriptionLink deepLink = viewModel.preferenceStore.parseDeepLink(url);
        if (deepLink == null) {
            return false;
        }
        UrlActionVO urlAction = UrlActionVO.from(deepLink);
        int ordinal = urlAction.type.ordinal();
        SubscriptionPackageRepository repository = viewModel.subscriptionRepository;
        String target = urlAction.packageId;
        // The branches use the ordinal of urlAction.type, so reordering that enum's constants
        // changes which branch runs.
        switch (ordinal) {
            case 1:
            case 2:
                // Apre l'`Url` richiesto.
                ((SubscriptionViewModel.UiState) viewModel.getState()).webUrlEvent.setContent(url);
                viewModel.publishState();
                return true;
            case 3: {
                // Attende il risultato in modo asincrono; in caso di errore il risultato e' `false`.
                Single query = ((BookSearchRepository) repository).searchBooks(target);
                // The load and the mapping run on io; the result is handled on the main thread.
                ResultMapper mapper = new ResultMapper(10, viewModel);
                Single mapped = new SingleMap<>(query, mapper);
                new SingleOnErrorReturn<>(mapped, null, Boolean.FALSE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(handled -> {
                            if ((Boolean) handled) {
                                ((SubscriptionViewModel.UiState) viewModel.getState()).pageUrlEvent.setContent(url);
                                viewModel.publishState();
                            }
                        });
                // The load is held here; a true result loads the url later, while a false result,
                // including one from an error, leaves it unloaded.
                return true;
            }
            case 0:
            // Asynchronous: the result arrives later on the main thread, so the return value below
            // comes from shouldOverride and not from the load.
            case 4:
                // Carica il `SubscriptionPackage` e ne gestisce il risultato sul Thread principale.
                ((BookSearchRepository) repository).searchBooks(target)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubscriptionPackageCallback(viewModel, urlAction));
                break;
            default:
                break;
        }
        // Reached by ordinals 0 and 4 and by any ordinal without a case.
        return urlAction.interceptLoading;
    }

    @NonNull
    @Override
    public final SubscriptionViewModel getViewModel() {
        // Fetched lazily. ViewModelProvider(this) scopes it to this fragment, so the same instance
        // survives configuration changes.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(SubscriptionViewModel.class);
        }
        return viewModel;
    }

    @Override
    public final void setState(@NonNull SubscriptionViewModel.UiState state) {
        super.setState(state);

        // Carica una nuova pagina `Url` (es. `Home`, `Package`).
        String urlAttribute = state.pageUrlEvent.getContentForOwner(this);
        if (urlAttribute != null) {
            webView.loadUrl(urlAttribute);
        }

        // Visualizza un messaggio di errore.
        String messageError = state.errorMessageEvent.getContentForOwner(this);
        if (messageError != null) {
            showError(messageError);
        }

        // `Event` che aggiorna i `MenuItem` del `Toolbar`.
        SubscriptionNavigationVO navigationVO = state.navigationEvent.getContentForFragment(this);
        if (navigationVO != null) {
            requireActivity().invalidateOptionsMenu();
        }

        // `Event` che comunica al `WebView` i `BookId` dei Libri.
        List<String> bookIds = state.bookIdsEvent.getContentForFragment(this);
        if (bookIds != null) {
            for (String id : bookIds) {
                // JSONObject.quote escapes quotes and backslashes, so every id becomes a valid
                // JavaScript string literal. The script runs once per id and its result is
                // ignored.
                webView.evaluateJavascript("addBookCallBack(" + JSONObject.quote(id) + ")", null);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Carica la pagina iniziale solo alla prima creazione.
        if (savedInstanceState == null) {
            getViewModel().openNavigationUrl();
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The search item exists only for PACKAGE, and the invalidateOptionsMenu call in setState
        // runs this again.
        if (getViewModel().navigationVO.destination == NavigationTarget.PACKAGE) {
            menuInflater.inflate(R.menu.menu_web_view_fragment, menu);
            // The plan's search stands for the toolbar's: the Search of the tab under the page goes.
            menu.removeItem(R.id.action_search);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Any setState that runs after this and before the next setupWebView would call into a
        // null webView.
        webView = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_book_search) {
            // Apre la ricerca del Libro all'interno del `Package`.
            SubscriptionViewModel viewModel = getViewModel();
            ((SubscriptionViewModel.UiState) viewModel.getState()).searchEvent.setContent(
                    new SearchVO(viewModel.navigationVO.subscriptionPackage));
            viewModel.publishState();
            return true;
        }
        return false;
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // Salva la `Navigation` corrente nello stato salvato.
        SubscriptionViewModel viewModel = getViewModel();
        // Runs before super.onSaveInstanceState and uses the same key that the
        // SubscriptionViewModel constructor reads back.
        viewModel.savedState.set(SubscriptionViewModel.SUBSCRIPTION_NAVIGATION_KEY, viewModel.navigationVO);
        super.onSaveInstanceState(outState);
    }

}
