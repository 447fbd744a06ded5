/*
 * Holds the BookListStore DAO, created on first use and cached on the shared DatabaseHolder under
 * its lock, so every ServiceHolder built from the same holder shares one store.
 */
package app.dravevo;

import android.content.Context;

import app.book.BookListStore;
import contracts.BookListContract;

public final class ServiceHolder implements BookListContract {
    public final BookListStore service;

    public ServiceHolder(Context context) {
        DatabaseHolder holder = DatabaseHolder.getInstance(context);
        BookListStore service;
        synchronized (holder) {
            if (holder.bookListCache == null) {
                holder.bookListCache = holder.database.bookListStore();
            }
            service = holder.bookListCache;
        }
        this.service = service;
    }
}
