package app.notes.model;

/**
 * Which side of the screen turns to the next page in the EPUB reader, stored in the EPUB
 * settings: the book's own direction (DEFAULT), the left side or the right side.
 */
public enum JumpMode {
    DEFAULT,
    NEXT_BY_LEFT,
    NEXT_BY_RIGHT
}
