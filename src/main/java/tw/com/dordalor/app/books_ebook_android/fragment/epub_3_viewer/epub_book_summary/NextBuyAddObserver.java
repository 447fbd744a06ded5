/*
 * Rx completion observer on the summary view model's shared state flow: success appends
 * ADDED_BOOK_TO_NEXT_BUY and failure appends NETWORK_ERROR to the actions. Both paths use the same
 * compare-and-set loop, and onSubscribe keeps no reference to the disposable.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.List;

public final class NextBuyAddObserver implements CompletableObserver {
    public final EpubBookSummaryViewModel viewModel;

    public NextBuyAddObserver(EpubBookSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
        return;
    }

    @Override
    public final void onComplete() {
        MutableStateFlow<EpubBookSummaryViewModel.State> stateFlow = viewModel.state;
        EpubBookSummaryViewModel.State currentState;
        EpubBookSummaryViewModel.State newState;

        // Rereads and retries whenever compareAndSet fails, so an action appended concurrently
        // stays in the list.
        do {
            currentState = stateFlow.getValue();

            List<EpubBookSummaryViewModel.State.Action> actions = CollectionsKt.plus(currentState.actions, EpubBookSummaryViewModel.State.Action.SimpleAction.ADDED_BOOK_TO_NEXT_BUY);
            newState = EpubBookSummaryViewModel.State.copy(currentState, actions, null, 6);

        } while(! stateFlow.compareAndSet(currentState, newState));
    }

    @Override
    public final void onError(Throwable e) {
        // Any error, whatever its type, becomes the same NETWORK_ERROR action; the throwable
        // itself is not stored.
        Intrinsics.checkNotNullParameter(e, "e");
        MutableStateFlow<EpubBookSummaryViewModel.State> stateFlow = viewModel.state;
        EpubBookSummaryViewModel.State currentState;
        EpubBookSummaryViewModel.State newState;

        // Same loop as onComplete, differing only in the action appended.
        do {
            currentState = stateFlow.getValue();

            List<EpubBookSummaryViewModel.State.Action> actions = CollectionsKt.plus(currentState.actions, EpubBookSummaryViewModel.State.Action.SimpleAction.NETWORK_ERROR);
            newState = EpubBookSummaryViewModel.State.copy(currentState, actions, null, 6);

        } while(! stateFlow.compareAndSet(currentState, newState));
    }
}
