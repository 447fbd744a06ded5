/*
 * Last step of the subscription link flow: turns the string produced for the loaded package into
 * intro data for the screen state, or into an error message if that step fails, and publishes the
 * state each time.
 */
package app.subscription2;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import app.content.StateViewModel;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;

public final class SubscriptionPackageCallback implements SingleObserver<String> {
    public final UrlActionCallback handler;
    public final SubscriptionPackageVO subscriptionPackage;

    public SubscriptionPackageCallback(UrlActionCallback handler, SubscriptionPackageVO subscriptionPackage) {
        this.handler = handler;
        this.subscriptionPackage = subscriptionPackage;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onSuccess(String innerData) {
        // The inactive flag is the negation of the package's active field, and the book id comes
        // from the link action held by the handler.
        BookIntroVO data = new BookIntroVO(
                innerData,
                false,
                !subscriptionPackage.active,
                handler.urlAction.bookId,
                null,
                subscriptionPackage
        );
        StateViewModel vm = handler.viewModel;
        ((SubscriptionViewModel.SubscriptionUiState) vm.getState()).introData.setContent(data);
        vm.publishState();
    }

    @Override
    public final void onError(Throwable t) {
        // The error text is the generic host_error resource, not the throwable's message.
        SubscriptionViewModel vm = handler.viewModel;
        ((SubscriptionViewModel.SubscriptionUiState) vm.getState()).errorMessage.setContent(vm.getApplication().getString(R.string.host_error));
        vm.publishState();
    }
}
