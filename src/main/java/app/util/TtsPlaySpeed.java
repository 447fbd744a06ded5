package app.util;

/**
 * The text-to-speech play speeds of the TTS controller: 0.7x, 1.0x, 1.2x, 1.5x and 2.0x.
 */
public enum TtsPlaySpeed {
    x07,
    x10,
    x12,
    x15,
    x20
}
