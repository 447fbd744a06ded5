/*
 * Turns a fragment-producing function into a ViewModelStoreOwner supplier, since a Fragment is
 * itself a ViewModelStoreOwner.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerGetter(
    private val fragmentProvider: () -> Fragment
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return fragmentProvider()
    }
}
