/*
 * Second stage of the book intro load: it receives the intro text requested by
 * SubscriptionCheckCallback and publishes either an intro or a network error message into the
 * parent's web view model state. The parent supplies the view model and the book id, and both
 * outcomes end with publishState.
 */
package app.webview;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;

public final class BookIntroCallback implements SingleObserver<String> {
    public final SubscriptionPackageVO subscriptionPackage;
    public final SubscriptionCheckCallback parent;

    public BookIntroCallback(final SubscriptionCheckCallback parent, final SubscriptionPackageVO subscriptionPackage) {
        this.parent = parent;
        this.subscriptionPackage = subscriptionPackage;
    }

    @Override
    public final void onSubscribe(@NonNull final Disposable d) {}

    @Override
    public final void onSuccess(@NonNull final String s) {
        // The third flag is the negation of the package's active field, the same value
        // SubscriptionCheckCallback passed to the request.
        BookIntroVO intro = new BookIntroVO(
                s,
                false,
                !subscriptionPackage.active,
                this.parent.urlAction.bookId,
                null,
                this.subscriptionPackage);
        final SubscriptionCheckCallback callback = this.parent;
        ((WebViewModel.WebViewState) callback.viewModel.getState()).introState.setContent(intro);
        callback.viewModel.publishState();
    }

    @Override
    public final void onError(@NonNull final Throwable e) {
        // Failure only sets the message; the intro state is left as it was.
        final SubscriptionCheckCallback callback = this.parent;
        ((WebViewModel.WebViewState) callback.viewModel.getState()).messageState.setContent(
                callback.viewModel.getApplication().getString(R.string.network_error)
        );
        this.parent.viewModel.publishState();
    }
}
