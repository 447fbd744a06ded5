/*
 * Wraps one fixed fragment as a function that returns that same instance on every call.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import androidx.fragment.app.Fragment

internal class FragmentGetter(
    private val fragment: Fragment
): () -> Fragment {
    override fun invoke(): Fragment = fragment
}
