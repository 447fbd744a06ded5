/*
 * Returns the fragment from the given provider, typed as the owner whose store holds view models.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider(
    private val fragmentProvider: FragmentProvider
) : ()-> ViewModelStoreOwner{
    override fun invoke(): ViewModelStoreOwner = fragmentProvider() as ViewModelStoreOwner
}
