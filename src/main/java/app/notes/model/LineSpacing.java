package app.notes.model;

/**
 * The EPUB reader's line spacing levels, from LS_11 (the lowest) to LS_30 (the highest).
 */
public enum LineSpacing {
    LS_11, LS_14, LS_15, LS_16, LS_17, LS_18, LS_19, LS_20, LS_21, LS_22, LS_23, LS_24, LS_25, LS_27, LS_30
}
