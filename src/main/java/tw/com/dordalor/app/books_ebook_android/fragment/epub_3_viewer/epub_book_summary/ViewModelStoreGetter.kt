package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Supplies the view model store of a lazily resolved owner. */
class ViewModelStoreGetter(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
  /**
   * Reading owner.value here resolves the lazy owner on first call, not at construction.
   */
  override fun invoke(): ViewModelStore {
    return owner.value.viewModelStore
  }
}
