/*
 * Counts each received value on the cancel token, whatever the value is, then blocks the calling
 * thread until EpubFullSaveContinuation for the worker and shared book reference finishes.
 */
package tw.com.dordalor.app.books_ebook_android.worker

import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import progress.CancelToken
import tw.com.dordalor.app.books_ebook_android.model.BookVO

class ErrorConsumer<T : Any>(
    private val token: CancelToken,
    private val bookRef: Ref.ObjectRef<BookVO>,
    private val worker: EpubDownloadWorker
) : Consumer<T> {
    override fun accept(t: T) {
        token.counter.incrementAndGet()
        runBlocking { EpubFullSaveContinuation(worker, bookRef)() }
    }
}
