package app.dravevo;

public final class BookSubscription implements T7.u_2 {
    public final BookRepository2 owner;
    public final boolean isAscending;
    public final String bookId;

    public BookSubscription(BookRepository2 owner, boolean isAscending, String bookId) {
        this.owner = owner;
        this.isAscending = isAscending;
        this.bookId = bookId;
    }

    @Override
    public final void i(g8.a_2.a_3 emitter) {
        BookRepository2 repo = this.owner;

        // Convert boolean to string flag
        boolean flag = this.isAscending;
        String orderFlag = flag ? "Y" : "N";

        // Call remote API with callback
        repo.remoteSource.getBookUniId(orderFlag, this.bookId).enqueue(new BookUniIdCallback(emitter));
    }
}
