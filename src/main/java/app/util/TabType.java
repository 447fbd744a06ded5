package app.util;

/**
 * The tabs of the news screen: the news list and the push messages.
 */
public enum TabType {
    NEWS,
    PUSH
}
