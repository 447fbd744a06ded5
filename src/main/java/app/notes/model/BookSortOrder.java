/*
 * Book sort orders with fixed integer codes; ORDER_IN_BOOK_DESC takes 2500, between 2000 and 3000.
 */
package app.notes.model;

public enum BookSortOrder {
    BOOK_NAME(1000),
    ORDER_IN_BOOK_ASC(2000),
    ORDER_IN_BOOK_DESC(2500),
    UPDATE_TIME_ASC(3000),
    UPDATE_TIME_DESC(4000);
    
    public final int code;

    BookSortOrder(int code) {
        this.code = code;
    }
}
