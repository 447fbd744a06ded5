package app.util;

/**
 * Where the subscription screen navigates: its home page, or the page of one subscription package.
 */
public enum NavigationTarget {
    HOME,
    PACKAGE
}
