package app.util;

/**
 * Reading direction of a book's pages, as the reader's direction setting keeps it.
 */
public enum ReadingDirection {
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT
}
