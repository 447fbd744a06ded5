package app.media.coroutines

import kotlinx.coroutines.delay
import tw.com.dordalor.app.books_ebook_android.service.epub_3_media_player.Epub3MediaPlayerService
import java.util.concurrent.TimeUnit

// Saves the reading record every five minutes until the coroutine is cancelled.
suspend fun Epub3MediaPlayerService.runPrivaDexSaveLoop() {
    // The first save comes after five minutes, not at start.
    val delayMillis = TimeUnit.MINUTES.toMillis(5)
    while (true) {
        // Cancellation takes effect here, so a cycle that has begun still saves and syncs.
        delay(delayMillis)
        savePrivaDex()
        syncPrivaDex()
    }
}
