package audio

/**
 * Whether audio of the app is reported as playing apart from the EPUB media player itself; the
 * player keeps its listening-time sync running while it is.
 */
object AudioStatus {

    @Volatile
    private var audioActive = false

    @JvmStatic
    fun isAudioActive(): Boolean = audioActive

    @JvmStatic
    fun setAudioActive(active: Boolean) {
        audioActive = active
    }
}
