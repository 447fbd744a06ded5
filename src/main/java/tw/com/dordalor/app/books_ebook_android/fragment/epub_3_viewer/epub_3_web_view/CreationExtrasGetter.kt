/*
 * Supplies the creation extras for a view model lookup, taking the owner's defaults when it offers
 * them and otherwise falling back to empty extras.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasGetter(
    private val owner: Lazy<ViewModelStoreOwner>
): () -> CreationExtras {
    override fun invoke(): CreationExtras =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
