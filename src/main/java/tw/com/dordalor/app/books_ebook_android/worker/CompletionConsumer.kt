package tw.com.dordalor.app.books_ebook_android.worker

import io.reactivex.rxjava3.functions.Consumer
import progress.CancelToken

class CompletionConsumer<T : Any>(
    private val token: CancelToken
) : Consumer<T> {
    /**
     * Any emitted value cancels the token; the value itself is ignored.
     */
    override fun accept(t: T) {
        token.cancel()
    }
}
