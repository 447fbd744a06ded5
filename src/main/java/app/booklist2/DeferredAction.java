/*
 * Completion action whose kind picks the work: kind 0 ends the book list's data loading and
 * republishes its state, and any other kind marks push messages read on an account repository.
 */
package app.booklist2;

import app.dravevo.AccountRepository;

import io.reactivex.rxjava3.functions.Action;

public final class DeferredAction implements Action {
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Hide the loading indicator and publish the updated state
                BookListViewModel bookListViewModel = (BookListViewModel) this.target;
                ((BookListViewModel.State) bookListViewModel.getState()).loadingData.set(Boolean.FALSE);
                bookListViewModel.publishState();
                return;
            // The target must match the kind: kind 0 needs a BookListViewModel and every other
            // kind an AccountRepository, or the cast throws ClassCastException.
            default:
                ((AccountRepository) this.target).store.markPushRead(null);
                return;
        }
    }
}
