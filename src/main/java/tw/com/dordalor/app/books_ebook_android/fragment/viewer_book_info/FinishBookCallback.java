/*
 * Completion observer for marking a book finished. On success it sets the view model's read flag,
 * stops background work and recomputes the finish and unfinish button visibility. It then queues a
 * one-button text dialog saying reading is finished and publishes the state. Subscription and
 * errors are ignored.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info;

import app.background.WorkerHolder;

import io.reactivex.rxjava3.core.CompletableObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

/**
 * Action was performed when the user finishes reading a book.
 * It will show the dialog that user has finished this book.
 */
public final class FinishBookCallback implements CompletableObserver {

    public final ViewerBookInfoDialogViewModel model;

    public FinishBookCallback(ViewerBookInfoDialogViewModel _model) {
        model =  _model;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onComplete() {

        // The flag is set before the visibility updates, which read it. With it true, a
        // FINISH-entry, non-exclusive book hides the secondary button and shows the tertiary one.
        model.isRead = true;

        WorkerHolder.stop(model.getContext());

        model.updateFinishVisibility(model.bookInfo, model.isRead);
        model.updateUnfinishVisibility(model.bookInfo, model.isRead);

        ((ViewerBookInfoDialogViewModel.UiState) model.stateData.getValue()).textDialog
                .setContent(new TextDialogVO(true, model.getContext().getString(R.string.toast_reading_finished), null,
                        new ActionVO(ViewerBookInfoDialogViewModel.ACTION_CANCEL_KEY, null, null, null), null, true));
        model.publishState();
    }

    @Override
    public final void onError(Throwable e) {
    }
}
