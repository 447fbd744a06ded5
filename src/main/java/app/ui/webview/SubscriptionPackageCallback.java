package app.ui.webview;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;



import androidx.annotation.NonNull;

import app.dravevo.BookRepository2;
import app.dravevo.BookSubscription;

import model.SubscriptionPackageDO;


import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;
import tw.com.dordalor.app.books_ebook_android.model.UrlActionVO;

/**
 * Questa implementazione gestisce il risultato del caricamento di un
 * `SubscriptionPackage` e ne avvia l'aggiornamento.
 */
public final class SubscriptionPackageCallback implements SingleObserver<SubscriptionPackageDO> {

    /**
     * Riferimento al [SubscriptionViewModel] che ha avviato la richiesta.
     */
    public final SubscriptionViewModel viewModel;

    /**
     * Riferimento al [UrlActionVO] ottenuto dall'`Url` aperto nel `WebView`.
     */
    public final UrlActionVO urlAction;

    /**
     * Costruttore che inizializza il [viewModel] e il [UrlActionVO] della richiesta.
     *
     * @param viewModel riferimento al [SubscriptionViewModel] che ha avviato la richiesta.
     * @param urlAction riferimento al [UrlActionVO] ottenuto dall'`Url` aperto nel `WebView`.
     */
    public SubscriptionPackageCallback(@NonNull SubscriptionViewModel viewModel, @NonNull UrlActionVO urlAction) {
        this.viewModel = viewModel;
        this.urlAction = urlAction;
    }

    /**
     * Reached on the main thread for ordinals 0 and 4 in shouldOverrideUrl. It is the first of two
     * steps: load the package, then request the opposite state.
     */
    @Override
    public final void onSuccess(@NonNull SubscriptionPackageDO subscriptionPackage) {
        SubscriptionViewModel viewModel = this.viewModel;
        // Legge i dati del `SubscriptionPackage` restituito dal repository.
        SubscriptionPackageVO packageVO = SubscriptionPackageVO.fromDO(
                viewModel.getApplication(), subscriptionPackage);
        // Il nuovo stato e' l'opposto di quello attuale.
        boolean isActive = !packageVO.active;
        // Throws ClassCastException if bookRepository is not a BookRepository2.
        BookRepository2 bookRepository = (BookRepository2) viewModel.bookRepository;
        // Aggiorna il `SubscriptionPackage` con lo nuovo stato.
        new SingleCreate<>(new BookSubscription(bookRepository, isActive, urlAction.bookId))
                // Esegue l'aggiornamento in background e riceve il risultato sul Thread principale.
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BookIntroCallback(this, packageVO));
    }

    @Override
    public final void onError(@NonNull Throwable throwable) {
        // `Errore` durante la modifica del `SubscriptionPackage`.
        SubscriptionViewModel viewModel = this.viewModel;
        ((SubscriptionViewModel.UiState) viewModel.getState()).errorMessageEvent.setContent(
                viewModel.getApplication().getString(R.string.error_subscription_edit)
        );
        viewModel.publishState();
    }

    @Override
    public final void onSubscribe(@NonNull Disposable disposable) {
        // Non utilizzata.
    }

}
