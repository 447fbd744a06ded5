package app.dravevo;

import java.util.List;

import app.book.BookSyncDao;
import app.book2.NamedItem;
import io.reactivex.rxjava3.functions.Action;

public final class DatabaseTask implements Action {
    public final Object owner;
    public final int kind;
    public final Object argument;

    public DatabaseTask(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override // Action
    public final void run() {
        // kind decides what owner and argument are. With 0, owner is a BookRepository2 and
        // argument a List of books. Otherwise owner is a ServiceHolder and argument a String
        // code.
        int kind = this.kind;
        if (kind == 0) {
            BookSyncDao localSource = ((BookRepository2) this.owner).localSource;
            List list = (List) this.argument;
            // New books are inserted and known ones updated, book by book (BookSyncDao.mergeBook).
            localSource.upsertBooks(new java.util.ArrayList(list));
        } else {
            ServiceHolder serviceHolder = (ServiceHolder) this.owner;
            NamedItem bookList = new NamedItem();
            bookList.displayName = (String) this.argument;
            serviceHolder.service.setListener(bookList);
        }
    }
}
