package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;



/**
 * Completion callback for a clear. It records the notice that the deletion was sent, then ends the
 * choice of notes (the list's pages follow the table by themselves).
 */
public final class NoteClearCallback implements CompletableObserver {

    public final NoteListViewModel viewModel;

    public NoteClearCallback(NoteListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
    }

    @Override
    public final void onComplete() {
        NoteListViewModel model = viewModel;
        MutableStateFlow uiState = model.uiState;
        Object current;
        NoteListViewModel.State state;
        // Same retry loop as the add callback: the copy is rebuilt from the latest value until i
        // accepts it.
        do {
            current = uiState.getValue();
            state = (NoteListViewModel.State) current;
        } while (!uiState.compareAndSet(current,
                state.withActions(CollectionsKt.plus(state.getActions(), NoteListViewModel.State.NoteListAction.NotifyEnable.INSTANCE))));

        // Runs only after the action is stored: the choice of notes to delete ends.
        model.resetSelection();
    }

    @Override
    public final void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }
}
