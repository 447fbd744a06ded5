package app.notes.model;

/**
 * The text-to-speech play speed stored in the EPUB settings: 0.7x, 1.0x, 1.2x, 1.5x and 2.0x.
 */
public enum FontSize2 {
    X_07,
    X_10,
    X_12,
    X_15,
    X_20
}
