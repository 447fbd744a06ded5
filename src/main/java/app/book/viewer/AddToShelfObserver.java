/*
 * Handles the result of a Completable that adds the intro page's book to the shelf, reaching the
 * intro fragment through the callbacks and the reader through the viewer. On success it closes the
 * viewer's loading dialog and stops WorkerHolder for the intro fragment's context. It then
 * registers a fresh BookInfoCallback, has the viewer's repository open its book with it, refreshes
 * the read buttons and shows a success toast. On error it logs the intro book id with the
 * throwable and only closes the dialog.
 */
package app.book.viewer;

import android.util.Log;
import android.widget.Toast;

import java.util.Objects;

import app.background.WorkerHolder;
import app.dispatch.BookInfoCallback;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.CompletableObserver;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;

public final class AddToShelfObserver implements CompletableObserver {
    public final BookIntroFragment.FragmentCallbacks callbacks;
    public final EpubViewerFragment viewer;

    public AddToShelfObserver(BookIntroFragment.FragmentCallbacks callbacks, EpubViewerFragment epubViewerFragment) {
        this.callbacks = callbacks;
        this.viewer = epubViewerFragment;
    }

    @Override
    public final void onComplete() {
        String pageTypeKey = BookIntroFragment.KEY_PAGE_TYPE;
        BookIntroFragment.FragmentCallbacks fragmentCallbacks = this.callbacks;
        String bookId = fragmentCallbacks.fragment.bookInfo.bookId;
        EpubViewerFragment epubViewerFragment = this.viewer;
        epubViewerFragment.dismissLoadingDialog();
        BookIntroFragment bookIntroFragment = fragmentCallbacks.fragment;
        WorkerHolder.stop(bookIntroFragment.requireContext());
        BookInfoCallback bookInfoCallback = new BookInfoCallback(epubViewerFragment);
        // The callback goes into pendingCallbacks before openBook runs, so it is already in the
        // list whenever the repository answers.
        epubViewerFragment.pendingCallbacks.add(bookInfoCallback);
        epubViewerFragment.bookInfoRepository.openBook(epubViewerFragment.requireContext(), epubViewerFragment.bookId, bookInfoCallback);
        bookIntroFragment.updateReadButtons(false);
        Toast.makeText(bookIntroFragment.requireContext(), R.string.add_to_shelf_success_message, 1).show();
    }

    @Override
    public final void onError(Throwable error) {
        String pageTypeKey = BookIntroFragment.KEY_PAGE_TYPE;
        String bookId = this.callbacks.fragment.bookInfo.bookId;
        Objects.toString(error);
        // Even on failure the loading dialog is closed; the buttons and toast are left untouched.
        Log.e("AddToShelfObserver", "Adding book " + bookId + " to shelf failed", error);
        this.viewer.dismissLoadingDialog();
    }

    @Override
    public final void onSubscribe(Disposable disposable2) {
        String pageTypeKey = BookIntroFragment.KEY_PAGE_TYPE;
        Objects.toString(disposable2);
    }
}
