package app.util;

/**
 * The sort orders of the bookcase and the book lists. The declaration order matters: the sort
 * value of an order is its position plus one (BookcaseViewModel reads the stored preference back
 * by it, MenuClickListener picks labels by ordinal), and its code in the book queries is that value
 * times 1000 (BookDao: 1000 author name ... 15000 top position, 16000 the list's own order).
 */
public enum BookOrder {
    AUTHOR_NAME,
    AUTHORIZE_TIME_ASC,
    AUTHORIZE_TIME_DESC,
    BOOK_NAME,
    FILE_SIZE_ASC,
    FILE_SIZE_DESC,
    LAST_READ_TIME,
    ONLINE_DATE_DESC,
    PUBLICATION_DATE_ASC,
    PUBLICATION_DATE_DESC,
    PUBLISHER_NAME,
    READ_FINISH_TIME_DESC,
    READ_PROGRESS_ASC,
    READ_PROGRESS_DESC,
    TOP_ASC,
    DEFAULT,
    UPDATED_TIME;

    /** The sort value (1 for AUTHOR_NAME ... 17 for UPDATED_TIME); 0 when there is no order. */
    public static int toSortType(BookOrder order) {
        return order == null ? 0 : order.ordinal() + 1;
    }

    /**
     * The sort value, as the book lists hand it to the book queries (whose converter makes the code)
     * and to the free-book request.
     */
    public static int toCode(BookOrder order) {
        return toSortType(order);
    }

    /** The same value as toCode, as the archive's query passes it. */
    public static int of(BookOrder order) {
        return toCode(order);
    }
}
