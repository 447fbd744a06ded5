package model;

/**
 * What a subscription web page asks the app to do, by the last path segment of its URL
 * (FastLoginCallbacks.parseDeepLink).
 */
public enum SubscriptionAction {
    /** "package" */
    OPEN_SUBSCRIPTION_PACKAGE_PAGE,
    /** "addBookCallBack" */
    ADD_SUBSCRIPTION_BOOK_TO_BOOKCASE,
    /** "openbook" */
    OPEN_SUBSCRIPTION_BOOK_PAGE,
    /** "magazine" */
    OPEN_MAGAZINE_OF_SUBSCRIPTION_PACKAGE,
    /** "category" */
    OPEN_CATEGORY_OF_SUBSCRIPTION_PACKAGE
}
