/*
 * Shows a fully expanded bottom sheet of toggle groups that edit a fixed-layout EPUB reader's turn
 * animation, page spread, page direction, fit mode and page mode through
 * EpubFixedLayoutSettingsViewModel. Data moves both ways. While the view is resumed,
 * checked-button listeners turn a button id into an enum value and call the matching view model
 * setter. While the view is started, one coroutine per state field maps the state back onto a
 * checked button. A shared group tag keeps those code-made checks from being sent back as user
 * changes, and resume and pause toggle the view model's active flag, whose actions reach the host
 * through EpubToolbarListener.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_fixed_layout_settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.fragment.base.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButtonToggleGroup
import app.databinding.ToggleButtonsBinding
import epub.PageDirection
import epub.PageSpread
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import reader.FitMode
import reader.JumpMode
import reader.PageMode
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_fixed_layout_settings.EpubFixedLayoutSettingsViewModel.State

class EpubFixedLayoutSettingsFragment : BaseBottomSheetDialogFragment() {

    /**
     * Host callback that receives the isActive value of each SetIsViewActive action read from the
     * view model's state.
     */
    interface EpubToolbarListener {
        fun onToolbarVisibilityChanged(visibility: Boolean)
    }
    /**
     * Assigned from outside. While it is null, those actions are still consumed but reach no one.
     */
    var listener: EpubToolbarListener? = null

    /**
     * Opens the sheet at full height instead of the behavior's collapsed peek state as soon as the
     * dialog is built.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val behavior = dialog.behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    // The app's view model factory, as a Hilt fragment gets it (this sheet is none), over the sheet's arguments.
    val viewModel: EpubFixedLayoutSettingsViewModel by viewModels {
        val component = (requireActivity() as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as tw.com.dordalor.app.books_ebook_android.ViewModelComponentImpl
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory(this, arguments, setOf(EpubFixedLayoutSettingsViewModel::class.java.name),
            defaultViewModelProviderFactory, viewmodel.BookStatementPool(component.applicationComponent, component.activityComponent))
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. The lifecycle callbacks and collectors
     * below dereference it with !!, so they depend on running while the view exists.
     */
    @JvmField var binding: ToggleButtonsBinding? = null

    /**
     * Attached to seventhButton on resume. A click just closes the sheet.
     */
    private val toolbarGroupListener = View.OnClickListener { dismiss() }

    /**
     * Attached to firstToggleGroup. Unchecks are ignored, so a change is handled once, for the
     * button that became checked. Tagged groups are skipped because the state collector made that
     * check. Example: checking fourthButton sends CURL, and any button other than thirdButton or
     * fourthButton sends NONE.
     */
    private val firstGroupListener = MaterialButtonToggleGroup.OnButtonCheckedListener { group, checkedId, isChecked ->
        if (!isChecked || group.tag == TAG_TRIGGERED_BY_CODE) return@OnButtonCheckedListener
        val views = binding ?: return@OnButtonCheckedListener
        val jumpMode = when (checkedId) {
            views.thirdButton.id -> JumpMode.SLIDE
            views.fourthButton.id -> JumpMode.CURL
            else -> JumpMode.NONE
        }
        viewModel.setJumpMode(jumpMode)
    }

    /**
     * Attached to thirdToggleGroup, not secondToggleGroup. firstButton maps to SINGLE,
     * eighthButton to DOUBLE, and any other id, such as sixthButton, to AUTO.
     */
    private val secondGroupListener = MaterialButtonToggleGroup.OnButtonCheckedListener { group, checkedId, isChecked ->
        if (!isChecked || group.tag == TAG_TRIGGERED_BY_CODE) return@OnButtonCheckedListener
        val views = binding ?: return@OnButtonCheckedListener
        val pageSpread = when (checkedId) {
            views.firstButton.id -> PageSpread.SINGLE
            views.eighthButton.id -> PageSpread.DOUBLE
            else -> PageSpread.AUTO
        }
        viewModel.setPageSpread(pageSpread)
    }

    /**
     * Attached to fourthToggleGroup. eleventhButton means LEFT_TO_RIGHT, and every other id,
     * tenthButton included, means RIGHT_TO_LEFT.
     */
    private val thirdGroupListener = MaterialButtonToggleGroup.OnButtonCheckedListener { group, checkedId, isChecked ->
        if (!isChecked || group.tag == TAG_TRIGGERED_BY_CODE) return@OnButtonCheckedListener
        val views = binding ?: return@OnButtonCheckedListener
        val pageDirection = when (checkedId) {
            views.eleventhButton.id -> PageDirection.LEFT_TO_RIGHT
            else -> PageDirection.RIGHT_TO_LEFT
        }
        viewModel.setPageDirection(pageDirection)
    }

    /**
     * Attached to secondToggleGroup. ninthButton gives WIDTH, and any other id gives SCREEN.
     */
    private val fourthGroupListener = MaterialButtonToggleGroup.OnButtonCheckedListener { group, checkedId, isChecked ->
        if (!isChecked || group.tag == TAG_TRIGGERED_BY_CODE) return@OnButtonCheckedListener
        val views = binding ?: return@OnButtonCheckedListener
        val fitMode = when (checkedId) {
            views.ninthButton.id -> FitMode.WIDTH
            else -> FitMode.SCREEN
        }
        viewModel.setFitMode(fitMode)
    }

    /**
     * Attached to fifthToggleGroup. thirteenthButton gives SCROLLED, and any other id gives PAGED.
     */
    private val fifthGroupListener = MaterialButtonToggleGroup.OnButtonCheckedListener { group, checkedId, isChecked ->
        if (!isChecked || group.tag == TAG_TRIGGERED_BY_CODE) return@OnButtonCheckedListener
        val views = binding ?: return@OnButtonCheckedListener
        val pageMode = when (checkedId) {
            views.thirteenthButton.id -> PageMode.SCROLLED
            else -> PageMode.PAGED
        }
        viewModel.setPageMode(pageMode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupStyle()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated unattached (false), because the returned root is attached by the fragment
        // machinery rather than by this call.
        val binding = DataBindingUtil.inflate<ToggleButtonsBinding>(
            inflater,
            R.layout.fragment_epub_fixed_layout_settings,
            container,
            false
        )

        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onPause() {
        super.onPause()

        // Each listener below is removed from the same group onResume added it to, so no user
        // change reaches the view model while paused.
        val binding = this.binding!!

        binding.run {
            seventhButton.setOnClickListener(null)
            firstToggleGroup.removeOnButtonCheckedListener(firstGroupListener)
            thirdToggleGroup.removeOnButtonCheckedListener(secondGroupListener)
            fourthToggleGroup.removeOnButtonCheckedListener(thirdGroupListener)
            secondToggleGroup.removeOnButtonCheckedListener(fourthGroupListener)
            fifthToggleGroup.removeOnButtonCheckedListener(fifthGroupListener)
        }

        // Marking the view inactive comes after detaching, once the sheet no longer forwards user
        // changes.
        viewModel.setViewActive(false)
    }

    override fun onResume() {
        super.onResume()

        val binding = this.binding!!

        binding.run {
            // Listeners go on only while resumed. The view model is then told the view is active.
            seventhButton.setOnClickListener(toolbarGroupListener)
            firstToggleGroup.addOnButtonCheckedListener(firstGroupListener)
            thirdToggleGroup.addOnButtonCheckedListener(secondGroupListener)
            fourthToggleGroup.addOnButtonCheckedListener(thirdGroupListener)
            secondToggleGroup.addOnButtonCheckedListener(fourthGroupListener)
            fifthToggleGroup.addOnButtonCheckedListener(fifthGroupListener)
        }

        viewModel.setViewActive(true)
    }

    /**
     * Copies the view model's book into its savedState under a fixed key before the superclass
     * saves the fragment's own state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.run {
            savedState["EpubFixedLayoutSettingsViewModel.KEY_BOOK"] = book
        }

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The collectors run under the view's lifecycle and restart each time it reaches STARTED,
        // so every field is reapplied to a fresh view. Each one is filtered with
        // distinctUntilChanged, so only a changed value touches its group.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // A new actions list is processed only when it differs from the previous one,
                    // so an unchanged list is not replayed.
                    viewModel.stateFlow.map { it.actions }.distinctUntilChanged().collect { actions ->
                        actions.forEach { action ->
                            when (action) {
                                // 改變顯示狀態
                                is State.Action.SetIsViewActive -> {
                                    listener?.onToolbarVisibilityChanged(action.isActive)
                                }
                                else -> Unit
                            }
                            // Runs after the when, so actions this sheet does not handle are
                            // reported consumed as well.
                            viewModel.onActionConsumed(action)
                        }
                    }
                }

                // The tag marks checks made from the state so the listeners ignore them
                launch {
                    viewModel.stateFlow.map { it.jumpMode }.distinctUntilChanged().collect { jumpMode ->
                        val group = binding!!.firstToggleGroup
                        group.tag = TAG_TRIGGERED_BY_CODE
                        // fifthButton stands for NONE and any other value, matching
                        // firstGroupListener's fallback.
                        val button = when (jumpMode) {
                            JumpMode.SLIDE -> binding!!.thirdButton
                            JumpMode.CURL -> binding!!.fourthButton
                            else -> binding!!.fifthButton
                        }
                        // check fires the group's listener at once, and the listener returns on
                        // the tag, so the tag can be cleared straight after.
                        group.check(button.id)
                        group.tag = null
                    }
                }

                launch {
                    viewModel.stateFlow.map { it.pageSpread }.distinctUntilChanged().collect { pageSpread ->
                        val group = binding!!.thirdToggleGroup
                        group.tag = TAG_TRIGGERED_BY_CODE
                        val button = when (pageSpread) {
                            PageSpread.SINGLE -> binding!!.firstButton
                            PageSpread.DOUBLE -> binding!!.eighthButton
                            else -> binding!!.sixthButton
                        }
                        group.check(button.id)
                        group.tag = null
                    }
                }

                launch {
                    viewModel.stateFlow.map { it.pageDirection }.distinctUntilChanged().collect { pageDirection ->
                        val group = binding!!.fourthToggleGroup
                        group.tag = TAG_TRIGGERED_BY_CODE
                        val button = when (pageDirection) {
                            PageDirection.LEFT_TO_RIGHT -> binding!!.eleventhButton
                            PageDirection.RIGHT_TO_LEFT -> binding!!.tenthButton
                            // No direction known: none is marked, so either press takes.
                            null -> {
                                group.clearChecked()
                                // The tag has to be reset here too, since return@collect skips the
                                // reset at the end of the block.
                                group.tag = null
                                return@collect
                            }
                        }
                        group.check(button.id)
                        group.tag = null
                    }
                }

                launch {
                    // fitMode and preferredFitMode below both drive secondToggleGroup, so
                    // whichever of them changes last decides the checked button.
                    viewModel.stateFlow.map { it.fitMode }.distinctUntilChanged().collect { fitMode ->
                        val group = binding!!.secondToggleGroup
                        group.tag = TAG_TRIGGERED_BY_CODE
                        val button = when (fitMode) {
                            FitMode.WIDTH -> binding!!.ninthButton
                            else -> binding!!.secondButton
                        }
                        group.check(button.id)
                        group.tag = null
                    }
                }

                launch {
                    // pageMode and preferredPageMode both set fifthToggleGroup and the visibility
                    // of titleText and firstToggleGroup, and the later emission wins. Example:
                    // SCROLLED checks thirteenthButton and hides both views, while PAGED checks
                    // twelfthButton and shows them.
                    viewModel.stateFlow.map { it.pageMode }.distinctUntilChanged().collect { pageMode ->
                        val group = binding!!.fifthToggleGroup
                        group.tag = TAG_TRIGGERED_BY_CODE
                        val button = when (pageMode) {
                            PageMode.SCROLLED -> binding!!.thirteenthButton
                            else -> binding!!.twelfthButton
                        }
                        group.check(button.id)
                        // Turn mode options are hidden while scrolling
                        val visibility = when (pageMode) {
                            PageMode.SCROLLED -> View.GONE
                            else -> View.VISIBLE
                        }
                        // Hiding firstToggleGroup also hides the jump mode buttons that
                        // firstGroupListener reads.
                        binding!!.titleText.visibility = visibility
                        binding!!.firstToggleGroup.visibility = visibility
                        group.tag = null
                    }
                }

                launch {
                    viewModel.stateFlow.map { it.preferredFitMode }.distinctUntilChanged().collect { fitMode ->
                        val group = binding!!.secondToggleGroup
                        // Uses the same button mapping as the fitMode collector, so a preferred
                        // WIDTH checks ninthButton and anything else checks secondButton.
                        group.tag = TAG_TRIGGERED_BY_CODE
                        val button = when (fitMode) {
                            FitMode.WIDTH -> binding!!.ninthButton
                            else -> binding!!.secondButton
                        }
                        group.check(button.id)
                        group.tag = null
                    }
                }

                launch {
                    viewModel.stateFlow.map { it.preferredPageMode }.distinctUntilChanged().collect { pageMode ->
                        val group = binding!!.fifthToggleGroup
                        group.tag = TAG_TRIGGERED_BY_CODE
                        val button = when (pageMode) {
                            PageMode.SCROLLED -> binding!!.thirteenthButton
                            else -> binding!!.twelfthButton
                        }
                        group.check(button.id)
                        // Turn mode options are hidden while scrolling
                        val visibility = when (pageMode) {
                            PageMode.SCROLLED -> View.GONE
                            else -> View.VISIBLE
                        }
                        binding!!.titleText.visibility = visibility
                        binding!!.firstToggleGroup.visibility = visibility
                        group.tag = null
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Compared by string equality against a group's tag. Any other tag, or null, lets a
         * listener act.
         */
        private const val TAG_TRIGGERED_BY_CODE = "FixedLayoutSettingsFragment.TAG_TRIGGERED_BY_CODE"
    }
}
