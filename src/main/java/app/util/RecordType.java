package app.util;

/**
 * The kinds of search record: a search by book name (the store and bookcase search) and a search
 * in a book's text. The database stores them as codes 1 and 2 (SearchRecordEntity.searchRecordType,
 * read back in SearchRecordVO).
 */
public enum RecordType {
    BOOK_NAME,
    BOOK_TEXT;

    /** The code stored in searchRecordType for the given type. */
    public static int toCode(RecordType type) {
        return type.ordinal() + 1;
    }
}
