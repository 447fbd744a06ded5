package app.util;

/**
 * The kinds of bookcase the main screen offers: all books, one per content type, the private
 * bookcase, the subscription packages and the reader's own read lists. The order is the one that
 * the bookcase's screens switch on by ordinal (BookcaseViewModel's media types and tabs, the
 * bookcase home's cards): keep it.
 */
public enum BookcaseType {
    ALL,
    SUBSCRIPTION_PACKAGE,
    MY_AUDIO,
    MY_BOOK,
    MY_MAGAZINE,
    MY_VIDEO,
    PRIVATE,
    CUSTOM_READ_LIST
}
