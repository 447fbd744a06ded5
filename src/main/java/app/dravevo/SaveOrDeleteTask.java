package app.dravevo;

import java.util.List;
import java.util.concurrent.Callable;

import app.sync.BookFinishTime;

/**
 * The local step after a chunk of read-finish times was uploaded (BookRepository2's upload of
 * BookFinishTime rows): mode 1, the only one its callers use, saves each uploaded time as the
 * bookcase's own and clears its edited flag (BookSyncDao.updateFromList).
 */
public final class SaveOrDeleteTask implements Callable<Object> {
    public final BookRepository2 repository;
    public final List records;
    public final int mode;

    public SaveOrDeleteTask(BookRepository2 repository, List records, int mode) {
        this.repository = repository;
        this.records = records;
        this.mode = mode;
    }

    @Override
    public Object call() {
        repository.localSource.updateFromList((List<BookFinishTime>) records);
        return kotlin.Unit.INSTANCE;
    }
}
