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
     * Clears the local file and version of the listed books through localSource.markDeleted.
     */
    @Override
    public void run() {
        repository.localSource.markDeleted(bookList);
    }
}
