package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Supplies the owner's default creation extras, or empty extras if it has none. */
class ViewModelFactoryGetter(private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // Owners that lack HasDefaultViewModelProviderFactory yield CreationExtras.Empty, so callers
    // always receive extras and never null.
    return (owner.value as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}
