package app.dravevo;

import android.content.Context;

import app.book.BookListStore;
import contracts.BookListContract;

public final class ServiceHolder implements BookListContract {
    public final BookListStore service;

    public ServiceHolder(Context context) {
        DatabaseHolder instance = DatabaseHolder.getInstance(context);
        BookListStore service;
        // Locking the shared holder means the BookListStore is created at most once and every
        // ServiceHolder gets the same one.
        synchronized (instance) {
            if (instance.bookListCache == null) {
                instance.bookListCache = instance.database.bookListStore();
            }
            service = instance.bookListCache;
        }
        this.service = service;
    }
}
