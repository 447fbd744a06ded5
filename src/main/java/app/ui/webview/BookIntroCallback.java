package app.ui.webview;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;


import androidx.annotation.NonNull;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;

/**
 * Questa classe gestisce il risultato dell'aggiornamento di un `SubscriptionPackage`.
 */
public final class BookIntroCallback implements SingleObserver<String> {

    /**
     * Riferimento al [SubscriptionPackageCallback] che ha avviato l'aggiornamento
     * del `SubscriptionPackage`.
     */
    public final SubscriptionPackageCallback owner;

    /**
     * Riferimento al `SubscriptionPackage` da aggiornare.
     */
    public final SubscriptionPackageVO packageVO;

    /**
     * Costruttore che inizializza il [owner] e il `SubscriptionPackage` da aggiornare.
     *
     * @param owner     riferimento al [SubscriptionPackageCallback] che ha avviato
     *                  l'aggiornamento.
     * @param packageVO riferimento al `SubscriptionPackage` da aggiornare.
     */
    public BookIntroCallback(@NonNull SubscriptionPackageCallback owner, @NonNull SubscriptionPackageVO packageVO) {
        this.owner = owner;
        this.packageVO = packageVO;
    }

    /**
     * Second step of the toggle started by SubscriptionPackageCallback. Both steps publish into
     * the same viewModel on the main thread.
     */
    @Override
    public final void onSuccess(@NonNull String bookId) {
        // `SubscriptionPackage` modificato correttamente.
        BookIntroVO bookIntroVO = new BookIntroVO(
                bookId, false, !packageVO.active, owner.urlAction.bookId, null, packageVO);
        // Pubblica il `BookIntroVO` nello stato.
        SubscriptionViewModel viewModel = owner.viewModel;
        ((SubscriptionViewModel.UiState) viewModel.getState()).bookIntroEvent.setContent(bookIntroVO);
        viewModel.publishState();
    }

    @Override
    public final void onError(@NonNull Throwable throwable) {
        // `Errore` durante la modifica del `SubscriptionPackage`.
        ((SubscriptionViewModel.UiState) owner.viewModel.getState()).errorMessageEvent.setContent(
                owner.viewModel.getApplication().getString(R.string.error_subscription_edit)
        );
        owner.viewModel.publishState();
    }

    @Override
    public final void onSubscribe(@NonNull Disposable disposable) {
        // Non utilizzata.
    }

}
