package app.util;

/**
 * Where the viewer's book info dialog was opened from: FINISH when the reader reaches the end of
 * the book, TOOLBAR from the viewer's toolbar. The dialog shows its buttons and title by it.
 */
public enum EntryPoint {
    FINISH,
    TOOLBAR
}
