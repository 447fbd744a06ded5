/*
 * Runs one of three repository writes on a stored list, chosen by mode, as an RxJava Action so the
 * write can be deferred into a Completable.
 */
package app.dravevo;

import java.util.List;
import io.reactivex.rxjava3.functions.Action;

public final class DeferredCallRunnable implements Action {
    public final int mode;
    public final BookRepository2 repository;
    public final List items;

    public DeferredCallRunnable(
                BookRepository2 repository,
                List items,
                int mode)
    {
        this.mode = mode;
        this.repository = repository;
        this.items = items;
    }

    @Override
    public void run() {
        // Mode 0 replaces local records, mode 1 updates them with false as second argument, and
        // any other mode, such as 2 from ReadListRecordMapper, inserts into nextBuyDao.
        switch (mode) {
            case 0:
                repository.localSource.replaceRecords(items);
                break;
            case 1:
                repository.localSource.updateRecords(items, false);
                break;
            default:
                repository.nextBuyDao.insertRecords(items);
                break;
        }
    }
}
