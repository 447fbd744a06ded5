package app.dravevo;

import java.util.List;
import io.reactivex.rxjava3.functions.Action;

public final class ListSyncRunnable implements Action {
    public final BookRepository2 repository;
    public final List bookList;

    public ListSyncRunnable(BookRepository2 repository, List list) {
        this.repository = repository;
        this.bookList = list;
    }

    /**
     * Stores the list given at construction through localSource.
     */
    @Override
    public void run() {
        repository.localSource.markDeleted(bookList);
    }
}
