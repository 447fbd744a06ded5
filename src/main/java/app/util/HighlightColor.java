package app.util;

/**
 * A highlight's colour. The stored colour code is the position (1 BLUE, 2 GREEN, 3 RED, 4 YELLOW;
 * NoteVO reads it back the same way), 0 meaning no colour; the note list and the note dialog read
 * the colours' icons by these positions: keep the order.
 */
public enum HighlightColor {
    NONE,
    BLUE,
    GREEN,
    RED,
    YELLOW;

    /** The stored colour code of a colour; 0 for none. */
    public static int toCode(HighlightColor color) {
        return color == null ? 0 : color.ordinal();
    }

    /** The colour code for a filter: null (no colour chosen, every colour) stays null. */
    public static Integer toColorValue(HighlightColor color) {
        return color == null ? null : toCode(color);
    }
}
