package app.notes.model;

/**
 * The text-to-speech sleep timer stored in the EPUB settings: none, or 15, 30 or 60 minutes.
 */
public enum AutoTurnInterval {
    NONE,
    MINUTES_15,
    MINUTES_30,
    MINUTES_60
}
