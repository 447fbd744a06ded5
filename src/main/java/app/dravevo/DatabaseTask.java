package app.dravevo;

import java.util.List;

import app.book.BookSyncDao;
import app.book2.NamedItem;
import io.reactivex.rxjava3.functions.Action;

public final class DatabaseTask implements Action {
    public final Object owner;
    public final int payload;
    public final Object transformId;

    public DatabaseTask(Object owner, int payload, Object transformId) {
        this.payload = payload;
        this.owner = owner;
        this.transformId = transformId;
    }

    @Override // Action
    public final void run() {
        // payload decides what owner and transformId are. With 0, owner is a BookRepository2 and
        // transformId a List of books. Otherwise owner is a ServiceHolder and transformId a String
        // code.
        int i = this.payload;
        if (i == 0) {
            BookSyncDao localSource = ((BookRepository2) this.owner).localSource;
            List list = (List) this.transformId;
            // New books are inserted and known ones updated, book by book (BookSyncDao.mergeBook).
            localSource.upsertBooks(new java.util.ArrayList(list));
        } else {
            ServiceHolder serviceHolder = (ServiceHolder) this.owner;
            NamedItem bookList = new NamedItem();
            bookList.displayName = (String) this.transformId;
            serviceHolder.service.setListener(bookList);
        }
    }
}
