package app.util;

/**
 * The tabs of a bookcase: the purchased books and the trial books.
 */
public enum BookcaseTab {
    PURCHASED,
    TRIAL
}
