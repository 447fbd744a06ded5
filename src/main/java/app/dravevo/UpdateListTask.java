/*
 * An Action that passes listName and the item list to removeByKeys on the repository's read list
 * sync DAO. Construction does no work, so the removal happens only when the Action runs.
 */
package app.dravevo;

import androidx.annotation.NonNull;

import java.util.List;

import app.book.ReadListSyncBase;
import io.reactivex.rxjava3.functions.Action;

public final class UpdateListTask implements Action {

    public final String listName;
    public final List items;
    public final BookRepository2 repository;

    public UpdateListTask(@NonNull final BookRepository2 bookRepository, @NonNull final List arrayList, final String key) {
        repository = bookRepository;
        items = arrayList;
        listName = key;
    }

    @Override
    public void run() {
        ReadListSyncBase dao = repository.nextBuyDao;
        List items = this.items;

        dao.removeByKeys(listName, items);
    }
}
