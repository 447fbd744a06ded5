/*
 * Wraps one fixed fragment as a function that returns that same instance on every call.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
