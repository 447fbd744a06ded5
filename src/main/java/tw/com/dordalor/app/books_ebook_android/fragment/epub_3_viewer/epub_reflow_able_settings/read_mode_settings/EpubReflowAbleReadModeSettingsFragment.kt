/*
 * Shows five button toggle groups and keeps their checked buttons in step with the reflowable
 * read-mode view model's state. While the view is at least STARTED, five coroutines each map
 * uiState to one field (jumpMode, pageMode, screenOrientation, topicDisplay or writingMode), drop
 * repeated values and check the matching button in one group. Each of these checks is wrapped by
 * setting that group's tag to TAG_TRIGGERED_BY_CODE and then clearing it to null. The five
 * listener fields are attached to the groups only between onResume and onPause.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.read_mode_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.ThemeSettingsBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.util.PageDirection
import app.reader.ui2.ToggleCheckedListener
import bookcase.ScrollModeListener
import app.ui.readmode.HiltBaseFragment
import app.ui.readmode.PageDirectionToggleListener
import app.ui.readmode.VisibilityToggleListener
import app.ui.readmode.LayoutModeToggleListener

// Tag set on a toggle group while its checked button is updated from the view model state.
private const val TAG_TRIGGERED_BY_CODE = "ReflowAbleSettingsReadModeFragment.TAG_TRIGGERED_BY_CODE"

class EpubReflowAbleReadModeSettingsFragment : HiltBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every binding!! below relies on running
     * between those two calls, and the collectors meet this because they run under the view
     * lifecycle.
     */
    @JvmField var binding: ThemeSettingsBinding? = null
    val viewModel by viewModels<EpubReflowAbleReadModeSettingsViewModel>()
    /**
     * Each listener is created once and reused, so onPause removes the same instance that onResume
     * added. The pairing is themeGroup with fontSizeListener, fontGroup with pageTurnListener,
     * lineSpacingGroup with scrollModeListener, marginGroup with themeListener and pageModeGroup
     * with brightnessListener.
     */
    private val fontSizeListener = PageDirectionToggleListener(this)
    private val pageTurnListener = ToggleCheckedListener(1, this)
    private val scrollModeListener = ScrollModeListener(1, this)
    private val themeListener = VisibilityToggleListener(this)
    private val brightnessListener = LayoutModeToggleListener(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ThemeSettingsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the inflated views be released while the fragment instance
        // outlives its view, for example on the back stack.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Adding here and removing in onPause keeps each listener registered at most once, even
        // when the fragment pauses and resumes many times.
        binding!!.themeGroup.addOnButtonCheckedListener(fontSizeListener)
        binding!!.fontGroup.addOnButtonCheckedListener(pageTurnListener)
        binding!!.lineSpacingGroup.addOnButtonCheckedListener(scrollModeListener)
        binding!!.marginGroup.addOnButtonCheckedListener(themeListener)
        binding!!.pageModeGroup.addOnButtonCheckedListener(brightnessListener)
    }

    override fun onPause() {
        super.onPause()
        binding!!.themeGroup.removeOnButtonCheckedListener(fontSizeListener)
        binding!!.fontGroup.removeOnButtonCheckedListener(pageTurnListener)
        binding!!.lineSpacingGroup.removeOnButtonCheckedListener(scrollModeListener)
        binding!!.marginGroup.removeOnButtonCheckedListener(themeListener)
        binding!!.pageModeGroup.removeOnButtonCheckedListener(brightnessListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collection starts at STARTED, which comes before onResume, so the first emitted state
        // can check buttons before any listener is attached. After onPause and until STOPPED,
        // state changes still check buttons while the listeners are detached.
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the five child coroutines when the view falls below
            // STARTED and relaunches them on the next start, so each flow is collected afresh and
            // its current value is applied again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // distinctUntilChanged re-checks this group only when jumpMode itself changes;
                    // for example, a new state that changes only pageMode leaves themeGroup
                    // untouched.
                    viewModel.uiState
                        .map { it.jumpMode }
                        .distinctUntilChanged()
                        .collect { pageDirection ->
                            binding!!.themeGroup.tag = TAG_TRIGGERED_BY_CODE
                            // Any page direction other than NEXT_BY_LEFT or NEXT_BY_RIGHT selects the large
                            // button.
                            val pageDirectionButton = when (pageDirection) {
                                PageDirection.NEXT_BY_LEFT -> binding!!.fontSmallButton
                                PageDirection.NEXT_BY_RIGHT -> binding!!.fontMediumButton
                                else -> binding!!.fontLargeButton
                            }
                            // For jumpMode NEXT_BY_RIGHT, this checks the id of fontMediumButton.
                            // A listener callback made from inside this call sees the group's tag
                            // still set to TAG_TRIGGERED_BY_CODE.
                            binding!!.themeGroup.check(pageDirectionButton.id)
                            // Clearing the tag straight after check() limits the marker to this
                            // state-driven update, so, as far as this class sets it, later user
                            // taps find the tag null.
                            binding!!.themeGroup.tag = null
                        }
                }
                launch {
                    viewModel.uiState
                        .map { it.pageMode }
                        .distinctUntilChanged()
                        .collect { mode ->
                            binding!!.fontGroup.tag = TAG_TRIGGERED_BY_CODE
                            // Only SIDE_BY_SIDE selects the dark button; every other value
                            // falls back to the narrow margin button.
                            val widthButton = when (mode) {
                                // For pageMode SIDE_BY_SIDE, fontGroup checks themeDarkButton. Any
                                // other mode, including a later change away from SIDE_BY_SIDE,
                                // checks marginNarrowButton.
                                app.util.PageMode.SIDE_BY_SIDE -> binding!!.themeDarkButton
                                else -> binding!!.marginNarrowButton
                            }
                            binding!!.fontGroup.check(widthButton.id)
                            binding!!.fontGroup.tag = null

                        }
                }

                launch {
                    viewModel.uiState
                        .map { it.screenOrientation }
                        .distinctUntilChanged()
                        .collect { orientation ->
                            binding!!.lineSpacingGroup.tag = TAG_TRIGGERED_BY_CODE
                            // DEFAULT and PORTRAIT have their own buttons; anything else checks the
                            // wide button.
                            val orientationButton = when (orientation) {
                                app.notes.model.Orientation.DEFAULT -> binding!!.themeDefaultButton
                                // For example, screenOrientation PORTRAIT checks
                                // lineSpacingTightButton in lineSpacingGroup.
                                app.notes.model.Orientation.PORTRAIT -> binding!!.lineSpacingTightButton
                                else -> binding!!.lineSpacingWideButton
                            }
                            binding!!.lineSpacingGroup.check(orientationButton.id)
                            binding!!.lineSpacingGroup.tag = null

                        }
                }

                launch {
                    viewModel.uiState
                        .map { it.topicDisplay }
                        .distinctUntilChanged()
                        .collect { display ->
                            binding!!.marginGroup.tag = TAG_TRIGGERED_BY_CODE
                            // Only INVISIBLE picks pageModeButton; every other topicDisplay value
                            // checks pageTurnButton in marginGroup.
                            val topicDisplayButton = when (display) {
                                // the button that VisibilityToggleListener saves the value for
                                app.notes.model.TopicDisplay.INVISIBLE -> binding!!.pageModeButton
                                else -> binding!!.pageTurnButton
                            }
                            binding!!.marginGroup.check(topicDisplayButton.id)
                            binding!!.marginGroup.tag = null

                        }
                }

                launch {
                    viewModel.uiState
                        .map { it.writingMode }
                        .distinctUntilChanged()
                        .collect { writingMode ->
                            binding!!.pageModeGroup.tag = TAG_TRIGGERED_BY_CODE
                            // Each value checks the button that LayoutModeToggleListener saves it for;
                            // DEFAULT checks the alignment button.
                            val writingModeButton = when (writingMode) {
                                // For example, writingMode STRAIGHT checks marginWideButton in
                                // pageModeGroup.
                                app.notes.model.WritingMode.HORIZONTAL -> binding!!.themeSepiaButton
                                app.notes.model.WritingMode.STRAIGHT -> binding!!.marginWideButton
                                else -> binding!!.alignmentButton
                            }
                            binding!!.pageModeGroup.check(writingModeButton.id)
                            binding!!.pageModeGroup.tag = null

                        }
                }


            }
        }
    }

}
