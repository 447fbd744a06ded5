package app.dravevo;

import reactive.Fetchable;
import reactive.observable.CreateObservable;

public final class FreeBookRequest implements Fetchable {
    public final BookRepository2 owner;
    public final int pageSize;
    public final int page;
    public final String category;

    public FreeBookRequest(BookRepository2 repo, int page, String category) {
        this.owner = repo;
        // Page size is fixed at 64. Callers choose only the page and category.
        this.pageSize = 64;
        this.page = page;
        this.category = category;
    }

    @Override
    public final void fetch(CreateObservable.Emitter callback) {
        // The third argument is always null, and the string flags are fixed.
        owner.remoteSource.searchBook(pageSize, page, null, category, "N", "TimeDesc", "Free")
                .enqueue(new SearchBookCallback(callback));
    }
}
