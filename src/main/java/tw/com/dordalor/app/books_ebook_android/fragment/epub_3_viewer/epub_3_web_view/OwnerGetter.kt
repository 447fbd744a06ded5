/*
 * Returns the wrapped getter's fragment as a ViewModelStoreOwner; an androidx Fragment implements
 * that interface, so the cast holds.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerGetter(
    private val fragmentGetter: FragmentGetter
): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragmentGetter() as ViewModelStoreOwner
}
