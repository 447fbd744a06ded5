package app.util;

/**
 * The text-to-speech sleep timer choices of the TTS controller.
 */
public enum TtsCountdown {
    OFF,
    MIN_15,
    MIN_30,
    MIN_60
}
