package app.util;

/**
 * The kinds of bookcase the main screen offers: all books, one per content type, the private
 * bookcase, the subscription packages and the reader's own read lists.
 */
public enum BookcaseType {
    ALL,
    MY_BOOK,
    MY_MAGAZINE,
    MY_AUDIO,
    MY_VIDEO,
    PRIVATE,
    SUBSCRIPTION_PACKAGE,
    CUSTOM_READ_LIST
}
