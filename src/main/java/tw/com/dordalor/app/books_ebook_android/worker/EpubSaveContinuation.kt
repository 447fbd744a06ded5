/*
 * Resumes the worker's EPUB save from a byte count already downloaded, for the book in a shared
 * reference.
 */
package tw.com.dordalor.app.books_ebook_android.worker

import kotlin.jvm.internal.Ref
import tw.com.dordalor.app.books_ebook_android.model.BookVO

class EpubSaveContinuation(
    private val worker: EpubDownloadWorker,
    private val bookRef: Ref.ObjectRef<BookVO>,
    private val downloadedBytes: Long?
) {
    suspend operator fun invoke() {
        // `downloadedBytes!!` throws if the count is null; fileSize is read only when the save is
        // invoked.
        worker.saveEpub(
            bookRef.element, downloadedBytes!!, bookRef.element.fileSize
        )
    }
}
