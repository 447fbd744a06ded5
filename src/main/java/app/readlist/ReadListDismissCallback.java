/*
 * Completion observer for dismissing a read list. On success it raises the finish event, publishes
 * the state so the fragment can dismiss itself, and then stops background work through
 * WorkerHolder.
 */
package app.readlist;

import app.background.WorkerHolder;
import app.content.ScopedContent;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ReadListDismissCallback implements CompletableObserver {
    public final ReadListViewModel viewModel;

    public ReadListDismissCallback(ReadListViewModel viewModel) {
        this.viewModel = viewModel;
    }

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
        WorkerHolder.stop(viewModel.getContext());
    }

    /**
     * A failed dismissal changes no state, so the screen stays open and no work is stopped.
     */
    @Override
    public final void onError(Throwable error) {
    }
}
