package app.util;

/**
 * Where a search was started: the bookcase (the reader's own books), the store search, or the
 * store search limited to free books, trial books or one subscription package.
 */
public enum SearchSource {
    BOOKCASE,
    SEARCH,
    SEARCH_FREE,
    SEARCH_TRIAL,
    SEARCH_SUBSCRIPTION_PACKAGE
}
