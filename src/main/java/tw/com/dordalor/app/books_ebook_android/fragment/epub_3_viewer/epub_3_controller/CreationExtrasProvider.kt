/*
 * Supplies view model creation extras from the lazily resolved owner, which is only resolved when
 * invoke runs.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : ()-> CreationExtras{
    override fun invoke(): CreationExtras {
        // Owners without a default factory get CreationExtras.Empty rather than a failure.
        return ((owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras?: CreationExtras.Empty)
    }
}
