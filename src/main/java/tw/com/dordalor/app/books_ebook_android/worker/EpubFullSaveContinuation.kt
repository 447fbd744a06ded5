/*
 * Runs the worker's EPUB save for the book held in a shared reference, read again on each call.
 */
package tw.com.dordalor.app.books_ebook_android.worker

import kotlin.jvm.internal.Ref
import tw.com.dordalor.app.books_ebook_android.model.BookVO

class EpubFullSaveContinuation(
    private val worker: EpubDownloadWorker,
    private val bookRef: Ref.ObjectRef<BookVO>
) {
    suspend operator fun invoke() {
        // Saves the whole file, from byte 0L up to the book's fileSize.
        worker.saveEpub(
            bookRef.element, 0L, bookRef.element.fileSize
        )
    }
}
