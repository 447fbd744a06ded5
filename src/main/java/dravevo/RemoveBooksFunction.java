package dravevo;

import androidx.annotation.NonNull;

import java.util.List;

import app.dravevo.BookRepository2;
import io.reactivex.rxjava3.functions.Action;

/**
 * When run, after the bookcase's delete (kind 0) has gone through on the server, takes the books
 * out of the local bookcase: their bookcase authorization time is cleared.
 */
public final class RemoveBooksFunction implements Action {
    public final BookRepository2 repository;
    public final int kind;
    public final List<String> bookIds;

    public RemoveBooksFunction(@NonNull final BookRepository2 bookRepository, final int kind, @NonNull final List<String> bookIds) {
        this.repository = bookRepository;
        this.kind = kind;
        this.bookIds = bookIds;
    }

    @Override
    public void run() {
        repository.localSource.deleteByKeys(bookIds);
    }
}
