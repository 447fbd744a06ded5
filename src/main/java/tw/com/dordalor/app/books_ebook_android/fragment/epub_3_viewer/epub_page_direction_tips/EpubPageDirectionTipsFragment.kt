/*
 * Shows the reader which screen side leads to the previous or next page, or a scroll hint instead.
 * The view model's single state flow feeds two child coroutines started once the view exists. One
 * sets the left and right label text from the jump mode and page direction. The other switches
 * between the two labels and the scroll image from the turning mode and the book's content format.
 * Both write through the binding, which exists only between onCreateView and onDestroyView.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_page_direction_tips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import app.base.BaseFragment as EpubViewerBaseFragment
import app.databinding.TripleViewBinding as FragmentEpubPageDirectionTipsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import epub.EpubJumpMode
import app.util.BookLayout as EpubLayout
import epub.EpubTurningMode
import app.util.PageDirection
import tw.com.dordalor.app.books_ebook_android.R

class EpubPageDirectionTipsFragment : EpubViewerBaseFragment() {

    /*-- Property --*/

    private var binding: FragmentEpubPageDirectionTipsBinding? = null
    /**
     * Scoped to this fragment, so the state survives view recreation but not removal of the
     * fragment.
     */
    val viewModel by viewModels<EpubPageDirectionTipsViewModel>()

    /*-- Override --*/

    override fun isHorizontalInsetsEnabled(v: Boolean): Boolean = false
    /**
     * Both inset hooks return false in every case; the horizontal one ignores its argument.
     */
    override fun isBottomInsetsEnabled(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentEpubPageDirectionTipsBinding.inflate(
            inflater,
            container,
            false
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference after super lets the destroyed view hierarchy be released while
        // the fragment lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle, so both collectors are cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.whenCreated {
                // Separate child coroutines, since each collect suspends forever and would block
                // the other.
                launch {
                    // Changes to any other state field are filtered out here, so the labels are
                    // rewritten only when jump mode or page direction changes.
                    viewModel.stateFlow
                        .distinctUntilChanged { old, new ->
                            old.epubJumpMode == new.epubJumpMode &&
                                    old.pageDirection == new.pageDirection
                        }
                        .collect {
                            // An explicit jump mode wins; any other mode falls back to page
                            // direction. For example, RIGHT_TO_LEFT with NEXT_BY_RIGHT gives
                            // false.
                            val ltr = when (it.epubJumpMode) {
                                EpubJumpMode.LEFT_TO_RIGHT -> true
                                EpubJumpMode.RIGHT_TO_LEFT -> false
                                else -> it.pageDirection == PageDirection.NEXT_BY_RIGHT
                            }
                            val path: String?
                            val current: String?
                            if (ltr) {
                                // Left to right puts "previous" on the left and "next" on the
                                // right; the else branch mirrors them.
                                current = getString(R.string.epub_page_direction_tips_previous_page)
                                path = getString(R.string.epub_page_direction_tips_next_page)
                            } else {
                                current = getString(R.string.epub_page_direction_tips_next_page)
                                path = getString(R.string.epub_page_direction_tips_previous_page)
                            }
                            binding!!.run {
                                textViewPageDirectionLeft.text = current
                                textViewPageDirectionRight.text = path
                            }
                        }
                }
                launch {
                    // Only turning-mode changes re-run this block; the content format is read from
                    // the current state at that moment.
                    viewModel.stateFlow
                        .map { it.epubTurningMode }
                        .distinctUntilChanged()
                        .collect {
                            // Fixed layout with inertial turning shows the scroll hint instead of page directions
                            val ban = when (viewModel.stateFlow.value.book.contentFormat) {
                                // For example, FIXED_LAYOUT with INERTIAL hides the labels, while
                                // any other layout always shows them.
                                EpubLayout.FIXED_LAYOUT -> it == EpubTurningMode.INERTIAL
                                else -> false
                            }
                            binding!!.run {
                                // The two branches are exact opposites, so either both labels or
                                // the scroll image is visible, never both.
                                if (ban) {
                                    textViewPageDirectionLeft.isVisible = false
                                    textViewPageDirectionRight.isVisible = false
                                    imageViewScroll.isVisible = true
                                } else {
                                    textViewPageDirectionLeft.isVisible = true
                                    textViewPageDirectionRight.isVisible = true
                                    imageViewScroll.isVisible = false
                                }
                            }
                        }
                }
            }
        }
    }
}
