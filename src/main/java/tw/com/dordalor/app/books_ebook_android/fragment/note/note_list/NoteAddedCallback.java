package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list;

import I8.n_2;

import T7.t_2;

import U8.d0_2;

import tw.com.dordalor.app.books_ebook_android.model.NoteVO;

import v8.p_2;

/**
 * On success, stores a share action for the new note and then fires a refresh. d and c only check
 * that their argument is non-null.
 */
public final class NoteAddedCallback implements t_2 {
    public final NoteListViewModel viewModel;

    public NoteAddedCallback(NoteListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void d(U7.c_2 d) {
        n_2.f(d, "d");
    }

    @Override
    public final void b(Object result) {
        NoteVO note = (NoteVO) result;
        n_2.f(note, "it");

        NoteListViewModel model = viewModel;
        d0_2 uiState = model.uiState;
        Object current;
        NoteListViewModel.State state;
        // Retries until i returns true for the value read at the top. Each pass rebuilds the copy
        // from that latest value, so no older state is written back.
        do {
            current = uiState.getValue();
            state = (NoteListViewModel.State) current;
        } while (!uiState.i(current,
                NoteListViewModel.State.copy$default(state, p_2.L(state.items, new NoteListViewModel.State.NoteListAction.ShareNoteAction(note)), null, null, false,
                false, false, null, null, null, null, 2046)));

        // Fired only after the loop ends, so listeners see the state that already holds the new
        // action.
        model.refreshTrigger.fire();
    }

    @Override
    public final void c(Throwable e) {
        n_2.f(e, "e");
    }
}
