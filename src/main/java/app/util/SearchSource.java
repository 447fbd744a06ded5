package app.util;

/**
 * Where a search looks: the bookcase (the reader's own books), or the store search limited to free
 * books, one subscription package or trial books. In this order: the search pages, the tab labels
 * and the book search switch on the ordinal (0 bookcase, 1 free, 2 package, 3 trial).
 */
public enum SearchSource {
    BOOKCASE,
    SEARCH_FREE,
    SEARCH_SUBSCRIPTION_PACKAGE,
    SEARCH_TRIAL
}
