package callbacks;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info.ViewerBookInfoDialogViewModel;

/**
 * The answer to the viewer book info's "buy next time" (the book posted to the next-buy list): a
 * toast that it was added, or the network error, as the summary page's NextBuyAddObserver does.
 */
public final class ClickAction implements CompletableObserver {
    public final int kind;
    public final ViewerBookInfoDialogViewModel viewModel;

    public ClickAction(int kind, ViewerBookInfoDialogViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public final void onComplete() {
        viewModel.showMessage(viewModel.getContext().getString(R.string.book_added_to_next_buy));
    }

    @Override
    public final void onError(@NonNull Throwable e) {
        viewModel.showMessage(viewModel.getContext().getString(R.string.msg_network_error));
    }
}
