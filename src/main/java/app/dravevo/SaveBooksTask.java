/*
 * When the Action runs, the whole id list goes to removeByIds on the repository's read list sync
 * DAO in one call.
 */
package app.dravevo;

import androidx.annotation.NonNull;

import java.util.List;
import io.reactivex.rxjava3.functions.Action;

public final class SaveBooksTask implements Action {
    public final List items;
    public final BookRepository2 repository;

    public SaveBooksTask(@NonNull final BookRepository2 bookRepository, @NonNull final List arrayList) {
        this.repository = bookRepository;
        this.items = arrayList;
    }

    @Override
    public void run() {
        repository.nextBuyDao
                .removeByIds(items);
    }
}
