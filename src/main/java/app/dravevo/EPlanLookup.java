package app.dravevo;

import observables.EmitterSource.ObserverEmitter;

public final class EPlanLookup implements streams.Fetchable {
    public final String bookId;
    public final String ePlanId;
    public final BookRepository2 repo;

    public EPlanLookup(BookRepository2 bookRepository, String bookId, String ePlanId) {
        this.repo = bookRepository;
        this.bookId = bookId;
        this.ePlanId = ePlanId;
    }

    @Override // streams.Fetchable
    public final void subscribe(ObserverEmitter emitter) {
        // The request is sent only when subscribe runs, once per subscription, with both ids
        // passed unchanged.
        this.repo.remoteSource.getTopBook(this.bookId, this.ePlanId).subscribe(new GetTopBookCallback(emitter));
    }
}
