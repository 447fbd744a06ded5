/*
 * Rx completion observer that, on success, appends MADE_BOOK_UNFINISHED to the summary view
 * model's actions and then calls halt on its statusUpdater. An error is checked for null and
 * otherwise dropped, adding no action.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.List;

public final class UnfinishedObserver implements CompletableObserver {
    public final EpubBookSummaryViewModel viewModel;

    public UnfinishedObserver(EpubBookSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
        return;
    }

    @Override
    public final void onComplete() {
        EpubBookSummaryViewModel viewModel = this.viewModel;
        MutableStateFlow<EpubBookSummaryViewModel.State> stateFlow = viewModel.state;
        EpubBookSummaryViewModel.State currentState;
        EpubBookSummaryViewModel.State newState;

        // Loops until compareAndSet succeeds, rereading the state each time so actions appended by
        // other writers in between survive.
        do {
            currentState = stateFlow.getValue();

            List<EpubBookSummaryViewModel.State.Action> actions = CollectionsKt.plus(currentState.actions, EpubBookSummaryViewModel.State.Action.SimpleAction.MADE_BOOK_UNFINISHED);
            newState = EpubBookSummaryViewModel.State.copy(currentState, actions, null, 6);

        } while(! stateFlow.compareAndSet(currentState, newState));

        // This runs only after the action is in the state; the upload (halt, as the bookcase's
        // edits queue it) brings the changed finish time to the server.
        viewModel.statusUpdater.halt();
    }

    @Override
    public final void onError(Throwable e) {
        // Unlike NextBuyAddObserver, a failure here produces no NETWORK_ERROR action, so the view
        // is not told.
        Intrinsics.checkNotNullParameter(e, "e");
    }
}
