package types;

/**
 * The store's book sections that a book list shows (new books, bestsellers, recommendations).
 * The code is the position plus one (0 for none): the CMS sends them as "A" to "I"
 * (BookDataParser.parseLevelCode), the book table keeps them in thousands, and
 * BookSyncDao.replaceBooksForTag and the book queries take the code itself.
 */
public enum BookType {
    BOOKS_RECOMMENDATION,
    NEW_BOOK,
    NEW_BOOK_BESTSELLER,
    NEW_MEDIA_BOOK,
    NEW_MEDIA_BOOK_BESTSELLER,
    LITERARY_BESTSELLER,
    BUSINESS_BESTSELLER,
    PSYCHOLOGY_BESTSELLER,
    RECOMMENDATION_LIST;

    /** 0 for none, else the position plus one. */
    public static int toCode(BookType bookType) {
        return bookType == null ? 0 : bookType.ordinal() + 1;
    }
}
