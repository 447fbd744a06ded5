package app.util;

import app.notes.model.BookSortOrder;

/**
 * The sort order chosen for a note list. Each value stands for one stored BookSortOrder.
 */
public enum ReadingState {
    BOOK_NAME(BookSortOrder.BOOK_NAME),
    ORDER_IN_BOOK_ASC(BookSortOrder.ORDER_IN_BOOK_ASC),
    ORDER_IN_BOOK_DESC(BookSortOrder.ORDER_IN_BOOK_DESC),
    UPDATE_TIME_ASC(BookSortOrder.UPDATE_TIME_ASC),
    UPDATE_TIME_DESC(BookSortOrder.UPDATE_TIME_DESC);

    public final BookSortOrder sortOrder;

    ReadingState(BookSortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    public BookSortOrder toBookSortOrder() {
        return sortOrder;
    }

    /** Null for a null state. */
    public static BookSortOrder toSortOrder(ReadingState state) {
        return state == null ? null : state.sortOrder;
    }

    /** Null for a null or unknown sort order. */
    public static ReadingState fromSortOrder(BookSortOrder sortOrder) {
        for (ReadingState state : values()) {
            if (state.sortOrder == sortOrder) return state;
        }
        return null;
    }

    /** The order of a stored sort order (as fromSortOrder). */
    public static ReadingState fromPreference(BookSortOrder sortOrder) {
        return fromSortOrder(sortOrder);
    }
}
