package app.util;

/**
 * The reading voices the TTS controller offers.
 */
public enum TtsLanguage {
    TRADITIONAL_CHINESE,
    CANTONESE,
    NON_CHINESE
}
