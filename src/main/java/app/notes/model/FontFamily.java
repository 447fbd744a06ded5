package app.notes.model;

/**
 * The typeface of the reflowable EPUB reader, stored in the EPUB settings: the book's own font
 * (DEFAULT), or the Hei, Kai or Ming typeface.
 */
public enum FontFamily {
    DEFAULT,
    HEI,
    KAI,
    MING
}
