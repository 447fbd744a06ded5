/*
 * Shared screen ViewModel exposing busy, saving and enabled flags as LiveData that start at FALSE,
 * one-shot SingleLiveEvents for open, close, refresh, retry, dismiss and error messages, and a
 * pending-page value. It gets its BookRepository from ServiceLocator when constructed. It owns a
 * CompositeDisposable that is disposed when the ViewModel is cleared.
 */
package app.dispatch;

import android.app.Application;

import app.common.ObservableViewModel;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import event.SingleLiveEvent;
import app.dravevo.ServiceLocator;
import app.repository.BookRepository;

public final class AppViewModel extends ObservableViewModel {
    public final androidx.lifecycle.MutableLiveData<Boolean> isLoading = new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);

    public final androidx.lifecycle.MutableLiveData<Boolean> isSaving = new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);

    public final SingleLiveEvent<Void> openAction = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> closeAction = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> refreshAction = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> retryAction = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> dismissAction = new SingleLiveEvent<>();

    public final androidx.lifecycle.MutableLiveData<Boolean> isEnabled = new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);

    public final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

    /** The link (a chapter's href) that the viewer moves to; the viewer also closes the intro panel on it. */
    public final SingleLiveEvent<String> navigateEvent = new SingleLiveEvent<>();

    /** The page that the viewer is about to show; cleared once a search result is selected. */
    public final androidx.lifecycle.MutableLiveData<String> pendingPage = new androidx.lifecycle.MutableLiveData<>();

    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Not set by the constructor; it stays null until other code assigns it.
     */
    public ViewerClickListener settingsRepository;

    public final BookRepository repository;

    public AppViewModel(Application app) {
        super(app);
        // Taken once here from the Application passed to super.
        repository = ServiceLocator.getFileStore(app);
    }

    @Override
    public final void onCleared() {
        // Disposal is final: any Disposable added to this container afterwards is disposed at once
        // by RxJava.
        disposables.dispose();
    }
}
