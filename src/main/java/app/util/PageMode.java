package app.util;

/**
 * The page mode choice of the reflowable reader's read mode settings, one per button: one page at
 * a time (SINGLE) or two pages side by side (SIDE_BY_SIDE).
 */
public enum PageMode {
    SINGLE,
    SIDE_BY_SIDE
}
