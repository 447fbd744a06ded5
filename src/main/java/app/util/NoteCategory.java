package app.util;

/**
 * The tabs of the book-note screen, in tab order: the three kinds of note and the statistics tab.
 * Kept in the saved state and in SearchVO, so it travels as a Serializable.
 */
public enum NoteCategory {
    BOOKMARK,
    FEEDBACK,
    HIGHLIGHT,
    STATISTIC
}
