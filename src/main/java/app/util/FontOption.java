package app.util;

/**
 * The font choices of the reflowable EPUB reader's layout settings, one per font button.
 * HELVETICA is the reader's default font (setFont stores it as FontFamily.DEFAULT); HEI, KAI and
 * MING are the three Chinese type faces.
 */
public enum FontOption {
    HELVETICA,
    HEI,
    KAI,
    MING
}
