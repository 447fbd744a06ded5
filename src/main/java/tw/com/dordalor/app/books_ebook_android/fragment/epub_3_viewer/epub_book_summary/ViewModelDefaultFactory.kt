/*
 * Resolves a view model factory on demand, so the lazy owner is only read when the factory is
 * invoked.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** Supplies the owner's default factory, falling back to the fragment's one. */
class ViewModelDefaultFactory(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // The as? cast resolves the lazy owner on each call; an owner without
    // HasDefaultViewModelProviderFactory yields null instead of throwing.
    return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
  }
}
