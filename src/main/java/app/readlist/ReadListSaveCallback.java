/*
 * Completion observer for saving a read list. Success raises the finish event. Failure re-enables
 * the confirm button and then either closes the screen with a too-many-lists dialog or shows a
 * generic error message. Both paths end by publishing the state.
 */
package app.readlist;

import app.content.ScopedContent;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import tw.com.dordalor.domain.exception.AppTooManyReadListsException;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ReadListSaveCallback implements CompletableObserver {
    public final ReadListViewModel viewModel;

    public ReadListSaveCallback(ReadListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The disposable is not kept, so nothing here cancels the save.
     */
    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onComplete() {
        ReadListViewModel viewModel = this.viewModel;
        ScopedContent<Boolean> finishEvent = ((ReadListViewModel.UiState) viewModel.getState()).finishEvent;
        Boolean value = true;
        finishEvent.setContent(value);
        viewModel.publishState();
    }

    @Override
    public final void onError(Throwable error) {
        ReadListViewModel viewModel = this.viewModel;
        ScopedContent<Boolean> buttonEnabled = ((ReadListViewModel.UiState) viewModel.getState()).buttonEnabled;
        Boolean value = true;
        // Re-enabled on every failure so the name can be submitted again, even in the case where
        // the dialog also closes the screen.
        buttonEnabled.setContent(value);

        // The dialog's action carries CONFIRM_ACTION as its identifier, and the same true value
        // also raises the finish event.
        if (error instanceof AppTooManyReadListsException) {
            ((ReadListViewModel.UiState) viewModel.getState()).finishEvent.setContent(value);
            ((ReadListViewModel.UiState) viewModel.getState()).dialogEvent.setContent(new TextDialogVO(true, viewModel.getContext().getString(R.string.too_many_read_lists), null, new ActionVO(ReadListViewModel.CONFIRM_ACTION, null, null, null), null, true));
        } else {
            ((ReadListViewModel.UiState) viewModel.getState()).errorMessage.setContent(viewModel.getContext().getString(R.string.operation_unsuccessful));
        }
        viewModel.publishState();
    }
}
