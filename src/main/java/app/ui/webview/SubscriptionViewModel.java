package app.ui.webview;

import app.util.NavigationTarget;

import app.fastlogin.FastLoginCallbacks;

import app.dispatch.FragmentStateObserver;

import app.bridge.ComponentFactory;

import app.content.ScopedContent;

import app.webdialog.WebViewModel;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;

import app.dravevo.BookRepository2;
import app.dravevo.ServiceLocator;
import app.dravevo.ShareUrlBuilder;

import java.util.List;

import app.repository.BookRepository;
import contract.LinkProvider;
import gateways.SubscriptionPackageRepository;

import support.util.ResourceUtils;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;
import tw.com.dordalor.app.books_ebook_android.model.SearchVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionNavigationVO;

/**
 * Questa e' la implementazione di [WebViewModel] che ha il compito di eseguire le operazioni per :
 * - Salvare, ripristinare e visualizzare le diverse pagine `Url` della `Navigation`.
 */
public final class SubscriptionViewModel extends WebViewModel<SubscriptionViewModel.UiState> {

    /**
     * Chiave utilizzata per Salvare e Ripristinare la `Navigation` tramite il
     * [SavedStateHandle].
     */
    public static final String SUBSCRIPTION_NAVIGATION_KEY =
            ComponentFactory.concat(SubscriptionViewModel.class.getSimpleName(),
                    ".KEY_SUBSCRIPTION_NAVIGATION_VO");

    /**
     * Riferimento al datastore che contiene i diversi dati dell'Applicazione.
     */
    public final BookRepository bookRepository;

    /**
     * Riferimento allo store da cui vengono caricati i `SubscriptionPackage`.
     */
    public final SubscriptionPackageRepository subscriptionRepository;

    /**
     * Riferimento al provider usato per costruire gli `Url` delle pagine.
     */
    public final LinkProvider resourceProvider;

    /**
     * Usato per interpretare gli `Url` aperti nel `WebView`.
     */
    public final FastLoginCallbacks preferenceStore;

    /**
     * Riferimento allo [SavedStateHandle] contenente i dati salvati.
     */
    public final SavedStateHandle savedState;

    /**
     * Riferimento a un `LiveData` contenente una `List` con i `BookId` dei Libri.
     */
    public final LiveData<List<String>> bookIdsLiveData;

    /**
     * `Observer` utilizzato per ricevere i `BookId` dal `LiveData`.
     */
    public final FragmentStateObserver bookIdsObserver;

    /**
     * Riferimento alla [SubscriptionNavigationVO] gestita da questa [SubscriptionViewModel]
     * che contiene il [NavigationTarget] della `Navigation` corrente.
     */
    public SubscriptionNavigationVO navigationVO;

    /**
     * Costruttore che inizializza i repository utilizzati e ripristina la `Navigation` salvata.
     *
     * @param application l'`Application` dell'app.
     * @param savedState  Riferimento allo [SavedStateHandle] contenente i dati salvati.
     */
    public SubscriptionViewModel(@NonNull Application application, @NonNull SavedStateHandle savedState) {
        // The saved navigation must be in place before navigationVO is read, and the observer is
        // registered before the first publishState.
        super(application);
        this.savedState = savedState;
        this.bookRepository = ServiceLocator.getFileStore(application);
        this.subscriptionRepository = ServiceLocator.getLayoutStore(application);
        this.resourceProvider = ServiceLocator.getRegionStore(application);
        // Crea l'istanza condivisa solo al primo utilizzo.
        if (ServiceLocator.fastLoginCallbacks == null) {
            ServiceLocator.fastLoginCallbacks = new FastLoginCallbacks(application);
        }
        this.preferenceStore = ServiceLocator.fastLoginCallbacks;
        // Se nello stato salvato non c'e' ancora una [SubscriptionNavigationVO], viene salvata
        // quella della pagina Home.
        if (!savedState.contains(SUBSCRIPTION_NAVIGATION_KEY)) {
            SubscriptionNavigationVO navigationVO = new SubscriptionNavigationVO(
                    NavigationTarget.HOME, application.getString(R.string.activity_subscription_home_label), null
            );
            savedState.set(SUBSCRIPTION_NAVIGATION_KEY, navigationVO);
        }
        // Recupera la `Navigation` dallo stato salvato.
        this.navigationVO = (SubscriptionNavigationVO) savedState.get(SUBSCRIPTION_NAVIGATION_KEY);
        // Osserva i `BookId` dei Libri per aggiornare la pagina `Url` visualizzata.
        this.bookIdsLiveData = ((BookRepository2) bookRepository).localSource.observeSamples();
        this.bookIdsObserver = new FragmentStateObserver(8, this);
        this.bookIdsLiveData.observeForever(this.bookIdsObserver);
        // Inserisce la [SubscriptionNavigationVO] all'interno del `SubscriptionViewModel.UiState`.
        ((UiState) this.stateHolder.getValue()).navigationEvent.setContent(navigationVO);
        this.publishState();
    }

    @Override
    public final void onCleared() {
        // Pairs with the observeForever call in the constructor. Removing this call leaves the
        // observer registered.
        bookIdsLiveData.removeObserver(bookIdsObserver);
    }

    @NonNull
    @Override
    public final UiState createState() {
        return new UiState();
    }

    /**
     * Questo metodo apre la pagina `Url` della [Navigation] corrente.
     */
    public final void openNavigationUrl() {
        // Destinations other than PACKAGE and HOME set no page URL, but publishState still runs.
        switch (navigationVO.destination) {
            case PACKAGE: {
                // Inserisce la `Location` della pagina del `Package`.
                String planId = navigationVO.subscriptionPackage.name;
                Context context = ((ShareUrlBuilder) resourceProvider).context;
                ((UiState) stateHolder.getValue()).pageUrlEvent.setContent(Uri.parse(
                        ResourceUtils.resolveUrl(context, context.getString(R.string.url_subscription_page)))
                        .buildUpon()
                        .appendPath("package")
                        .appendQueryParameter("eplanid", planId)
                        .build().toString()
                );
                break;
            }
            case HOME: {
                // Inserisce la `Location` della pagina Home.
                Context context = ((ShareUrlBuilder) resourceProvider).context;
                ((UiState) stateHolder.getValue()).pageUrlEvent.setContent(Uri.parse(
                        ResourceUtils.resolveUrl(context, context.getString(R.string.url_subscription_page)))
                        .buildUpon()
                        .appendPath("home")
                        .build().toString());
                break;
            }
            default:
                break;
        }
        publishState();
    }

    /**
     * Questa classe contiene lo stato di questo [ViewModel].
     */
    public static final class UiState extends WebViewModel.UiState {

        /**
         * Consente di visualizzare i dati di un [BookIntroVO].
         */
        public final ScopedContent<BookIntroVO> bookIntroEvent;

        /**
         * Utilizzato per aprire la pagina `Url` per la ricerca del Libro all'interno del
         * `Package`.
         */
        public final ScopedContent<SearchVO> searchEvent;

        /**
         * Utilizzato per aprire un `Url` richiesto dal `WebView`.
         */
        public final ScopedContent<String> webUrlEvent;

        /**
         * Gestisce la [SubscriptionNavigationVO] iniziale per impostare lo stato del `Menu`.
         */
        public final ScopedContent<SubscriptionNavigationVO> navigationEvent;

        /**
         * Indica il caricamento di una nuova pagina `Url` (es. `Home`, `Package`).
         */
        public final ScopedContent<String> pageUrlEvent;

        /**
         * Utilizzato per visualizzare un messaggio di errore.
         */
        public final ScopedContent<String> errorMessageEvent;

        /**
         * Contiene i `BookId` dei Libri da comunicare al [WebView].
         */
        public final ScopedContent<List<String>> bookIdsEvent;

        /**
         * Every createState builds a new UiState whose events all start empty.
         */
        public UiState() {
            bookIntroEvent = new ScopedContent<>();
            searchEvent = new ScopedContent<>();
            webUrlEvent = new ScopedContent<>();
            navigationEvent = new ScopedContent<>();
            pageUrlEvent = new ScopedContent<>();
            errorMessageEvent = new ScopedContent<>();
            bookIdsEvent = new ScopedContent<>();
        }

    }

}
