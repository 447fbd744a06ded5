package app.notes.model;

/**
 * Whether a fixed-layout book shows one page or two pages side by side, stored in the EPUB
 * settings.
 */
public enum PageMode {
    SINGLE,
    SIDE_BY_SIDE
}
