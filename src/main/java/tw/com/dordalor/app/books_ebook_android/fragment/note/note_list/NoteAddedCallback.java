package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.SingleObserver;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;



import tw.com.dordalor.app.books_ebook_android.model.NoteVO;
import io.reactivex.rxjava3.disposables.Disposable;


/**
 * On success, stores an action that opens the new note in the editor (the list's pages follow the
 * table by themselves). d and c only check
 * that their argument is non-null.
 */
public final class NoteAddedCallback implements SingleObserver {
    public final NoteListViewModel viewModel;

    public NoteAddedCallback(NoteListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
    }

    @Override
    public final void onSuccess(Object result) {
        NoteVO note = (NoteVO) result;
        Intrinsics.checkNotNullParameter(note, "it");

        NoteListViewModel model = viewModel;
        MutableStateFlow uiState = model.uiState;
        Object current;
        NoteListViewModel.State state;
        // Retries until i returns true for the value read at the top. Each pass rebuilds the copy
        // from that latest value, so no older state is written back.
        do {
            current = uiState.getValue();
            state = (NoteListViewModel.State) current;
        } while (!uiState.compareAndSet(current,
                state.withActions(CollectionsKt.plus(state.getActions(), new NoteListViewModel.State.NoteListAction.OpenNoteEditor(note)))));
    }

    @Override
    public final void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }
}
