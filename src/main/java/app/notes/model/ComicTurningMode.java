package app.notes.model;

/**
 * How a fixed-layout book moves between pages, stored in the EPUB settings: page by page or as
 * one continuous scroll.
 */
public enum ComicTurningMode {
    PAGE,
    SCROLL
}
