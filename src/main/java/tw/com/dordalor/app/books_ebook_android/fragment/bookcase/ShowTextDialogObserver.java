/*
 * Reports how a completable operation ended. Success opens a text dialog and failure shows a
 * toast. Both go through the view model's UiState followed by publishState. The fragment shows the
 * posted TextDialogVO with TextDialogFragment under textDialogTag, and the LiveDataObserver it
 * attaches in onChildFragmentAttached receives that dialog's state. The Disposable from
 * onSubscribe is not kept.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.bookcase;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Instead of a toast, onComplete() cancels the job and posts a text dialog whose accept action is
 * ACTION_MESSAGE_CONFIRMED. onError() posts the throwable's message as a toast.
 */
public final class ShowTextDialogObserver implements CompletableObserver {
    public final BookcaseViewModel model;

    @Override
    public final void onComplete() {
        BookcaseViewModel bookcaseViewModel = this.model;
        // The ActionVO carries BookcaseViewModel.ACTION_MESSAGE_CONFIRMED as its first argument.
        // The message is the bookcase_text_dialog_message resource.
        BookcaseViewModel.cancelJob(bookcaseViewModel);
        ((BookcaseViewModel.UiState) bookcaseViewModel.getState()).textDialog.post(new TextDialogVO(true, bookcaseViewModel.getApplication().getString(R.string.bookcase_text_dialog_message), null, new ActionVO(BookcaseViewModel.ACTION_MESSAGE_CONFIRMED, null, null, null), null, true));
        bookcaseViewModel.publishState();
    }

    @Override
    public final void onError(Throwable error) {
        BookcaseViewModel bookcaseViewModel = this.model;
        // Failure falls back to a toast instead of a dialog. toString() replaces a null localized
        // message so the toast still has text.
        String message = error.getLocalizedMessage();
        ((BookcaseViewModel.UiState) bookcaseViewModel.getState()).toastMessage.post(message != null ? message : error.toString());
        bookcaseViewModel.publishState();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    public ShowTextDialogObserver(BookcaseViewModel bookcaseViewModel) {
        this.model = bookcaseViewModel;
    }
}
