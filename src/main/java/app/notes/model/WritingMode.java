package app.notes.model;

/**
 * The text direction of the reflowable EPUB reader, stored in the EPUB settings: the book's own
 * (DEFAULT), horizontal, or vertical (STRAIGHT) lines.
 */
public enum WritingMode {
    DEFAULT,
    HORIZONTAL,
    STRAIGHT
}
