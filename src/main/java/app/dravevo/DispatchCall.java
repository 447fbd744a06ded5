/*
 * Runs one of three lookups, chosen by kind, as a Callable. Kind 0 reads banners from
 * ContentRepository's DAO for the Integer argument and the current time. Kind 1 finds a book by a
 * String id through BookRepository2 and converts it with toBook. Any other kind maps a List of ids
 * through CatalogRepository's catalog. The target and argument must have the types their kind
 * expects, or the casts throw ClassCastException.
 */
package app.dravevo;

import java.util.List;
import java.util.concurrent.Callable;

import app.book.BannerSyncDao;

public final class DispatchCall implements Callable {

    public final Object argument;
    public final int kind;
    public final Object target;

    public DispatchCall(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0: {
                ContentRepository owner = (ContentRepository) target;
                BannerSyncDao dao = owner.bookDao;
                long now = System.currentTimeMillis();
                return dao.getBanners((Integer) argument, now);
            }
            case 1: {
                String id = (String) argument;
                BookRepository2 owner = (BookRepository2) target;
                return owner.localSource.findBook(id).toBook();
            }
            default: {
                List ids = (List) argument;
                CatalogRepository owner = (CatalogRepository) target;
                return owner.catalog.toBookList(ids);
            }
        }
    }

}
