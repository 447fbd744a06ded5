package app.util;

/**
 * The bookcase list filters. BookcaseViewModel maps filters to query conditions by ordinal:
 * ordinals 2 and 3 are the read states passed as status 2 and 3, ordinals 5 and 6 the two book
 * formats, so the declaration order matters.
 */
public enum BookFilter {
    ALL,
    DOWNLOADED,
    READ_UNFINISHED,
    READ_FINISHED,
    NOT_CLASSIFIED,
    FORMAT_REFLOW_ABLE,
    FORMAT_FIXED_LAYOUT
}
