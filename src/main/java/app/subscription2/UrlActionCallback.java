/*
 * Receives the subscription package found for a link action and converts it to a view object. It
 * then starts a second async step through BookSubscription, whose string result
 * SubscriptionPackageCallback turns into intro data. On failure it writes the generic host error
 * into the state and publishes it.
 */
package app.subscription2;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import app.dravevo.BookRepository2;
import app.dravevo.BookSubscription;

import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

import io.reactivex.rxjava3.internal.functions.Functions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import model.SubscriptionPackageDO;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;
import tw.com.dordalor.app.books_ebook_android.model.UrlActionVO;

public final class UrlActionCallback implements SingleObserver<SubscriptionPackageDO> {
    public final SubscriptionViewModel viewModel;
    public final UrlActionVO urlAction;

    public UrlActionCallback(SubscriptionViewModel subscriptionViewModel, UrlActionVO action) {
        this.viewModel = subscriptionViewModel;
        urlAction = action;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onSuccess(SubscriptionPackageDO data) {
        SubscriptionViewModel vm = viewModel;
        SubscriptionPackageVO packageVO = SubscriptionPackageVO.fromDO(vm.getApplication(), data);
        // The package's inactive state and the link's book id are the inputs BookSubscription is
        // built from, alongside the book repository.
        boolean inactive = !packageVO.active;
        String bookId = urlAction.bookId;
        // The book repository must be a BookRepository2 here, or the cast throws.
        BookRepository2 repository = (BookRepository2) vm.bookRepository;
        BookSubscription subscription = new BookSubscription(repository, inactive, bookId);
        // Mapped with the identity function and observed on the main scheduler, since the next
        // callback updates UI state.
        new SingleCreate<>(subscription)
                .map(Functions.identity())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriptionPackageCallback(this, packageVO));
    }

    @Override
    public final void onError(Throwable t) {
        SubscriptionViewModel vm = viewModel;
        ((SubscriptionViewModel.SubscriptionUiState) vm.getState()).errorMessage.setContent(vm.getApplication().getString(R.string.host_error));
        // Same error handling as SubscriptionPackageCallback.onError, so a failure in either step
        // shows the same message.
        vm.publishState();
    }
}
