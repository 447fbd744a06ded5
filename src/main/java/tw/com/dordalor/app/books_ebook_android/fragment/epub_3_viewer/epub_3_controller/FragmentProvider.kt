/*
 * Returns the same fragment on every call, wrapped as a fragment-producing function.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : ()-> Fragment{
    override fun invoke(): Fragment = fragment
}
