/*
 * View model behind WebViewFragment: it holds the page URL, the repositories used for the package
 * search and the book request, and a shared FastLoginCallbacks that parses deep links. Its state
 * has three slots, for the book intro, the URL to load and a message; callers fill one and then
 * call publishState. The URL is read from the SavedStateHandle under URL_ARG_KEY, where the
 * fragment writes it when it saves its state.
 */
package app.webview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import app.dravevo.ServiceLocator;
import app.bridge.ComponentFactory;
import app.content.ScopedContent;
import app.fastlogin.FastLoginCallbacks;
import app.repository.BookRepository;
import gateways.SubscriptionPackageRepository;

import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;

public final class WebViewModel extends app.webdialog.WebViewModel<WebViewModel.WebViewState> {
    /**
     * Prefixed with the class's simple name and used for both writing and reading the URL in the
     * SavedStateHandle.
     */
    public static final String URL_ARG_KEY = ComponentFactory.concat(
            WebViewModel.class.getSimpleName(),
            ".KEY_URL");
    /**
     * The flag that the settings' Q&A page (true) and the book intro (false) pass; no page reads it
     * (toolbarVisible is the sign-in page's bar, which only LoginFragment shows).
     */
    public static final String SHOW_MENU_ARG_KEY = ComponentFactory.concat(
            WebViewModel.class.getSimpleName(),
            ".KEY_SHOW_MENU");
    public final SavedStateHandle savedStateHandle;
    /**
     * WebViewFragment casts this to BookSearchRepository for the package search.
     */
    public final SubscriptionPackageRepository apiService;

    @Override
    public final WebViewState createState() {
        return new WebViewState();
    }

    /**
     * WebView Screen state
     */
    public static final class WebViewState extends app.webdialog.WebViewModel.UiState {
        public final ScopedContent<BookIntroVO> introState;
        public final ScopedContent<String> urlState;
        public final ScopedContent<String> messageState;

        {
            introState = new ScopedContent<>();
            urlState = new ScopedContent<>();
            messageState = new ScopedContent<>();
        }
    }

    public final FastLoginCallbacks localStore;

    /**
     * SubscriptionCheckCallback casts this to BookRepository2 to build the book request.
     */
    public final BookRepository repository;

    /**
     * Null when nothing is stored under URL_ARG_KEY; it is read once and never changes for this
     * instance.
     */
    public final String url;

    public WebViewModel(
            @NonNull final Application application,
            final SavedStateHandle savedStateHandle
    ) {
        super(application);

        this.savedStateHandle = savedStateHandle;
        // Both stores come from ServiceLocator using the application.
        this.repository = ServiceLocator.getFileStore(application);
        this.apiService = ServiceLocator.getLayoutStore(application);
        // 共用的實例只建立一次
        if (ServiceLocator.fastLoginCallbacks == null) {
            ServiceLocator.fastLoginCallbacks = new FastLoginCallbacks(application);
        }
        this.localStore = ServiceLocator.fastLoginCallbacks;
        this.url = savedStateHandle.get(URL_ARG_KEY);
    }
}
