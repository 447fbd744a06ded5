package engine

/**
 * The package of the text-to-speech engine that reads EPUB books aloud: Google's engine, which
 * the reader asks for by name (the controller sends users to the store when it is missing).
 */
class TTSEngine {

    operator fun invoke(): String = GOOGLE_TTS_ENGINE

    private companion object {
        const val GOOGLE_TTS_ENGINE = "com.google.android.tts"
    }
}
