package app.dravevo;

import java.util.List;
import java.util.concurrent.Callable;

import app.sync.BookFinishTime;
import io.reactivex.rxjava3.functions.Action;

/**
 * The local step after a chunk of read-finish times was uploaded (BookRepository2's upload of
 * BookFinishTime rows): mode 1 saves each uploaded time as the bookcase's own and clears its
 * edited flag (BookSyncDao.updateFromList). Mode 0, the first step of moving books out of the
 * private list (BookcaseViewModel's REMOVE_FROM_PRIVATE), takes the books out of the archive
 * (BookSyncDao.updateRecords with false), as DeferredCallRunnable's mode 1 does in the archive's
 * un-hide chain of the same shape.
 */
public final class SaveOrDeleteTask implements Callable<Object>, Action {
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
        run();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void run() {
        if (mode == 0) {
            repository.localSource.updateRecords((List<String>) records, false);
        } else {
            repository.localSource.updateFromList((List<BookFinishTime>) records);
        }
    }
}
