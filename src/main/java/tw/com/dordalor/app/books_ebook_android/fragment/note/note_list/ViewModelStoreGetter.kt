/*
 * Yields the owner's ViewModel store on demand; the Lazy owner is first resolved when this is
 * invoked.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetter(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
