/*
 * Supplies the catalog source by taking the BookSource DAO from DatabaseHolder. The DAO is created
 * on first use under the holder's lock, so repositories built from the same holder share one
 * instance.
 */
package app.dravevo;

import android.content.Context;

import androidx.annotation.NonNull;

import app.book.BookSource;
import app.source.CatalogSource;

public final class CatalogRepository implements CatalogSource {

    public final BookSource catalog;

    public CatalogRepository(@NonNull final Context context) {
        DatabaseHolder holder = DatabaseHolder.getInstance(context);
        BookSource bookSource;
        synchronized (holder) {
            if (holder.bookSource == null) {
                holder.bookSource = holder.database.bookSource();
            }
            bookSource = holder.bookSource;
        }
        catalog = bookSource;
    }
}
