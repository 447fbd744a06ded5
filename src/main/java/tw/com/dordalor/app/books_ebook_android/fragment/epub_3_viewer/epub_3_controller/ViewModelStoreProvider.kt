/*
 * Supplies the view model store of the lazily resolved owner, which is resolved no earlier than
 * the first call.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : ()-> ViewModelStore{
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
