package tasks;

import java.util.List;

import app.dravevo.BookRepository2;
import app.dravevo.SimpleResponseNotifier;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

/**
 * The server step of the bookcase's delete edit (trial books only: the edit is offered on the
 * trial tab and in search results): the CMS deletes the trial books, and the emitter completes
 * or fails with the response.
 */
public final class DeleteBooksTask implements CompletableOnSubscribe {
    public final BookRepository2 repository;
    public final List<String> bookIds;

    public DeleteBooksTask(BookRepository2 repository, List<String> bookIds) {
        this.repository = repository;
        this.bookIds = bookIds;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        repository.remoteSource.deleteTrialBooks(bookIds).enqueue(new SimpleResponseNotifier(emitter));
    }
}
