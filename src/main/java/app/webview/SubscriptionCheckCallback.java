/*
 * First stage of a two-step load: it converts the fetched subscription package into a view object,
 * then starts a book request whose result BookIntroCallback receives on the main thread. A failure
 * at this stage posts the network error string into the message state and publishes it, as the
 * second stage does.
 */
package app.webview;

import androidx.annotation.NonNull;

import app.dravevo.BookRepository2;
import app.dravevo.BookSubscription;
import model.SubscriptionPackageDO;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;
import tw.com.dordalor.app.books_ebook_android.model.UrlActionVO;

public final class SubscriptionCheckCallback implements SingleObserver<SubscriptionPackageDO> {
    public final WebViewModel viewModel;
    public final UrlActionVO urlAction;

    public SubscriptionCheckCallback(final WebViewModel viewModel, final UrlActionVO urlAction) {
        this.viewModel = viewModel;
        this.urlAction = urlAction;
    }

    @Override
    public final void onSubscribe(@NonNull final Disposable d) {}

    @Override
    public final void onSuccess(@NonNull final SubscriptionPackageDO subscriptionPackageDO) {
        // The conversion needs an Application, taken from the view model.
        final SubscriptionPackageVO subscriptionPackage = SubscriptionPackageVO.fromDO(
                this.viewModel.getApplication(),
                subscriptionPackageDO
        );

        // Holds the negation of the package's active field; BookIntroCallback stores the same
        // negated value in the intro.
        final boolean active = !subscriptionPackage.active;
        final String bookId = this.urlAction.bookId;
        // The field is declared as BookRepository, so this cast throws ClassCastException unless
        // the instance from ServiceLocator is a BookRepository2.
        final BookRepository2 bookRepository = (BookRepository2) this.viewModel.repository;
        final BookSubscription subscription = new BookSubscription(bookRepository, active, bookId);
        // The result is mapped by the identity function and delivered on the main thread.
        // BookIntroCallback keeps this callback to reach the view model and book id.
        new SingleCreate<>(subscription)
                .map(Functions.identity())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BookIntroCallback(this, subscriptionPackage));
    }

    @Override
    public final void onError(@NonNull Throwable e) {
        ((WebViewModel.WebViewState) this.viewModel.getState()).messageState.setContent(
                this.viewModel.getApplication().getString(R.string.network_error)
        );
        // Publishing is what makes the fragment observe the new message.
        this.viewModel.publishState();
    }
}
