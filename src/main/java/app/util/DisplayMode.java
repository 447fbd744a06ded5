package app.util;

/**
 * How a book list is laid out: the bookcase's grid and list views, the showcase rows of the
 * home page, and the list styles of recently read books, recommendations and search records.
 */
public enum DisplayMode {
    GRID,
    LINEAR,
    SHOWCASE,
    SHOWCASE_SQUARE,
    RECENTLY_READ,
    BOOK_RECOMMEND,
    SEARCH_RECORD
}
