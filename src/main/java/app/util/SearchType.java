package app.util;

/**
 * What a search looks for: books, the books of one subscription package opened from the web
 * view, or the reader's notes. SearchVO fixes it in each of its constructors.
 */
public enum SearchType {
    BOOK,
    WEB_SUBSCRIPTION_PACKAGE,
    NOTE
}
