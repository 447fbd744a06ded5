/*
 * Runs as an RxJava Action, so the rows are built and written only when the Action is invoked, not
 * when it is constructed.
 */
package app.dravevo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.book2.TextEntity;
import io.reactivex.rxjava3.functions.Action;

/**
 * Builds one TextEntity (book id, read list id) for each name and passes them all to markAllForSync.
 */
public final class CreateReadListsTask implements Action {
    public final BookRepository2 repository;
    public final String listId;
    public final List names;

    public CreateReadListsTask(@NonNull final BookRepository2 bookRepository, @NonNull final List list, @Nullable final String listId) {
        repository = bookRepository;
        names = list;
        this.listId = listId;
    }

    @Override
    public void run() {
        BookRepository2 repository = this.repository;
        List names = this.names;
        // Presized to the number of names, with one entry per name. An empty list still makes a
        // markAllForSync call, with no entries.
        ArrayList list = new ArrayList<>(names.size());
        // The unchecked cast means an element that is not a String throws ClassCastException here,
        // before anything is written.
        for (String name : (List<String>) names) {
            TextEntity entry = new TextEntity();
            entry.summary = name;
            // A null listId is stored as null in every entry.
            entry.tags = this.listId;
            list.add(entry);
        }

        repository.nextBuyDao
                .markAllForSync(list);
    }
}
