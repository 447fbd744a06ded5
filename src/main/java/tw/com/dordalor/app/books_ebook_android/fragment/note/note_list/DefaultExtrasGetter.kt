/*
 * Builds ViewModel creation extras on demand, resolving the Lazy owner only when invoked rather
 * than at construction.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultExtrasGetter(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = owner.value
        // Owners that do not offer a default factory yield CreationExtras.Empty.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
