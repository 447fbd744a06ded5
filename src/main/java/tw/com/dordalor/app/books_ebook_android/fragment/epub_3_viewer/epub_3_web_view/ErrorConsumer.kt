/*
 * Shared RxJava error callback; as a singleton object, one stateless instance serves every
 * subscription.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import io.reactivex.rxjava3.functions.Consumer

object ErrorConsumer : Consumer<Throwable> {
  // Errors are ignored.
  override fun accept(t: Throwable) {}
}
