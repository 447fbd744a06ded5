package app.util;

/**
 * The jump mode choice of the reflowable reader's read mode settings, one per button: the next
 * page by the left side, by the right side, or as the book's page direction says (DEFAULT).
 */
public enum PageDirection {
    DEFAULT,
    NEXT_BY_LEFT,
    NEXT_BY_RIGHT
}
