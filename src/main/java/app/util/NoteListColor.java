package app.util;

import app.notes.model.ColorFilter;

/**
 * The color filter of a note list: every color, or notes of one highlight color. Mirrors the
 * stored ColorFilter one to one.
 */
public enum NoteListColor {
    ALL,
    BLUE,
    GREEN,
    RED,
    YELLOW;

    /** Null for a null filter. */
    public static NoteListColor fromColorFilter(ColorFilter filter) {
        if (filter == null) return null;
        switch (filter) {
            case BLUE: return BLUE;
            case GREEN: return GREEN;
            case RED: return RED;
            case YELLOW: return YELLOW;
            default: return ALL;
        }
    }
}
