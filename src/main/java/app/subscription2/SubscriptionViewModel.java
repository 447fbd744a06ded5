/*
 * Holds the subscription web screen's state and the repositories its link callbacks use. The
 * package object comes from the saved state handle, under a key built from this class's simple
 * name. The book id list from the book repository's local source is watched for the whole life of
 * the view model, from the constructor until onCleared.
 */
package app.subscription2;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;

import app.content.ScopedContent;

import app.dravevo.BookRepository2;
import app.dravevo.ServiceLocator;

import app.fastlogin.FastLoginCallbacks;

import app.dispatch.MultiEventObserver;

import app.webdialog.WebViewModel;

import app.repository.BookRepository;
import contract.LinkProvider;
import gateways.SubscriptionPackageRepository;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;

/**
 * {@link WebViewModel ViewModel} for a {@link SubscriptionWebFragment}.
 */
public final class SubscriptionViewModel extends WebViewModel<SubscriptionViewModel.SubscriptionUiState> {
    public static final String KEY_SUBSCRIPTION_PACKAGE_VO = SubscriptionViewModel.class.getSimpleName() + ".KEY_SUBSCRIPTION_PACKAGE_VO";
    public final SubscriptionPackageVO subscriptionPackage;
    public final LinkProvider settingRepository;
    public final SubscriptionPackageRepository accountRepository;
    public final FastLoginCallbacks subscriptionRepository;
    public final BookRepository bookRepository;
    public final SavedStateHandle savedStateHandle;
    public final MultiEventObserver introObserver;
    public final LiveData<List<String>> introLiveData;

    public SubscriptionViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        this.savedStateHandle = savedStateHandle;

        bookRepository = ServiceLocator.getFileStore(application);
        accountRepository = ServiceLocator.getLayoutStore(application);
        if (ServiceLocator.fastLoginCallbacks == null) {
            // Created on first use and stored in ServiceLocator, so later view models share the
            // same instance.
            ServiceLocator.fastLoginCallbacks = new FastLoginCallbacks(application);
        }
        subscriptionRepository = ServiceLocator.fastLoginCallbacks;
        settingRepository = ServiceLocator.getRegionStore(application);

        subscriptionPackage = (SubscriptionPackageVO) savedStateHandle.get(KEY_SUBSCRIPTION_PACKAGE_VO);
        // Requires the file store to be a BookRepository2, or this cast throws.
        this.introLiveData = ((BookRepository2) bookRepository).localSource.getBookIds();
        introObserver = new MultiEventObserver(10, this);
        // observeForever is not tied to a lifecycle, so the observer stays registered until
        // onCleared removes it.
        this.introLiveData.observeForever(introObserver);
    }

    @Override
    public final void onCleared() {
        // Without this removal the LiveData would keep referencing the observer, and through it
        // this view model, after it is cleared.
        introLiveData.removeObserver(introObserver);
    }

    @Override
    public final SubscriptionUiState createState() {
        return new SubscriptionUiState();
    }

    /**
     * Each field is a ScopedContent that callbacks fill with setContent and the fragment reads
     * back in setState; a null read means there is nothing to show.
     */
    public static final class SubscriptionUiState extends WebViewModel.UiState {
        public final ScopedContent<BookIntroVO> introData = new ScopedContent<>();
        public final ScopedContent<String> urlData = new ScopedContent<>();
        public final ScopedContent<String> errorMessage = new ScopedContent<>();
        public final ScopedContent<List<String>> bookIds = new ScopedContent<>();
    }
}
