package app.tts.coroutines

import kotlinx.coroutines.delay
import tw.com.dordalor.app.books_ebook_android.service.epub_3_tts.Epub3TTSService
import java.util.concurrent.TimeUnit

// Saves the reading record every five minutes until the coroutine is cancelled.
suspend fun Epub3TTSService.runTtsPrivaDexSaveLoop() {
    // The first save comes after five minutes, not at start.
    val delayMillis = TimeUnit.MINUTES.toMillis(5)
    while (true) {
        // Cancellation takes effect here; a save is always followed by its sync.
        delay(delayMillis)
        savePrivaDex()
        syncPrivaDex()
    }
}
