package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list;

import I8.n_2;

import U8.d0_2;

import v8.p_2;

/**
 * Completion callback for a clear. It records a reload action, reloads the notes, then fires a
 * refresh, in that order.
 */
public final class NoteClearCallback implements T7.d_2 {

    public final NoteListViewModel viewModel;

    public NoteClearCallback(NoteListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void d(U7.c_2 d) {
        n_2.f(d, "d");
    }

    @Override
    public final void a() {
        NoteListViewModel model = viewModel;
        d0_2 uiState = model.uiState;
        Object current;
        NoteListViewModel.State state;
        // Same retry loop as the add callback: the copy is rebuilt from the latest value until i
        // accepts it.
        do {
            current = uiState.getValue();
            state = (NoteListViewModel.State) current;
        } while (!uiState.i(current,
                NoteListViewModel.State.copy$default(state, p_2.L(state.items, NoteListViewModel.State.NoteListAction.ReloadAction.INSTANCE), null, null, false, false,
                false, null, null, null, null, 2046)));

        // Runs only after the reload action is stored.
        model.loadNotes();
        model.refreshTrigger.fire();
    }

    @Override
    public final void c(Throwable e) {
        n_2.f(e, "e");
    }
}
