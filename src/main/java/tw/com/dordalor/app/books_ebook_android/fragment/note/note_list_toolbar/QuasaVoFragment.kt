/*
 * Builds the note-list toolbar, picking one of two layouts once, when the view is created, from
 * the view model's mode at that moment, and keeping whichever binding was inflated. Listeners on
 * the delete toggle, sort button and colour radio group are attached in onResume and removed in
 * onPause, while a child-fragment attach listener spans onCreate to onDestroy. A LiveData of
 * counts drives the caption, and coroutines active while the view is at least STARTED each collect
 * one distinct slice of stateFlow to update checks, visibility and radios, or to handle queued
 * actions.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import common.Mode
import app.util.ReadingState as NoteListOrder
import app.util.NoteType
import app.util.NoteListColor
import app.databinding.ChoiceGroupBinding
import app.databinding.ThemeSelectorBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.quasavo.HiltBaseFragment
import app.quasavo.NoteListAttachListener
import app.quasavo.NoteListCheckedListener
import app.quasavo.ToolbarCheckedListener
import app.action.picker.ActionPickerFragment
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.model.ActionPickerVO
import tw.com.dordalor.app.books_ebook_android.model.ActionVO
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import app.util.NoteListMode
import app.ui.click.ClickListener

/**
 * Toolbar above the note list: it shows counts, a delete toggle, the sort picker and order radios,
 * all driven by QuasaVoViewModel state.
 */
class QuasaVoFragment : HiltBaseFragment() {

    /**
     * Registered on childFragmentManager in onCreate and unregistered in onDestroy, so it covers
     * the whole fragment lifetime rather than the view's.
     */
    private val lifecycleObserver = NoteListAttachListener(this)

    /**
     * Host callback told the flag of each SetIsSelectingToDelete action as it is handled.
     */
    interface ToggleListener {

        fun onToggle(isEnabled: Boolean)
    }

    /**
     * Set on the radio group of whichever binding exists in onResume and cleared in onPause.
     */
    private val checkChangeListener: NoteListCheckedListener = NoteListCheckedListener(this)

    /**
     * Attached to buttonDelete as its checked-change listener, not to the sort button; removal in
     * onPause must pass this same instance.
     */
    private val sortChangeListener: ToolbarCheckedListener = ToolbarCheckedListener(0, this)

    /**
     * Click listener for buttonSort in either layout.
     */
    private val clickListener: ClickListener = ClickListener(1, this)

    /**
     * Scoped to this fragment, so it outlives configuration changes but not the fragment itself.
     */
    val viewModel: QuasaVoViewModel by viewModels()


    /**
     * Only one of these is non-null between onCreateView and onDestroyView, which is why every
     * update below writes through both with safe calls.
     */
    @JvmField var defaultBinding: ChoiceGroupBinding? = null
    @JvmField var compactBinding: ThemeSelectorBinding? = null

    /**
     * Set by the host; when null, toggle actions are still removed from the view model, just not
     * forwarded.
     */
    @JvmField var toggleListener: ToggleListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Added before super.onCreate so it is already in place when child fragments are restored
        // during that call.
        childFragmentManager.addFragmentOnAttachListener(lifecycleObserver)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is fixed here; a later mode change only reaches the mode collector, which
        // changes visibility, not the layout. For example, Mode.Mark inflates ChoiceGroupBinding,
        // while Mode.Flash or Mode.Theme inflates ThemeSelectorBinding.
        val binding = when(viewModel.stateFlow.value.mode){
            Mode.Default,
            Mode.Mark -> {
                ChoiceGroupBinding.inflate(inflater, container, false).apply {
                    defaultBinding = this
                }
            }

            else ->{
                ThemeSelectorBinding.inflate(inflater, container, false).apply {
                    compactBinding = this
                }
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()


        // Matches the registration made in onCreate.
        childFragmentManager.removeFragmentOnAttachListener(lifecycleObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops references to the destroyed views; the LiveData observer and coroutines tied to
        // viewLifecycleOwner stop at the same point.
        defaultBinding = null
        compactBinding = null

    }

    override fun onPause() {
        super.onPause()

        // Listeners are detached while paused so no user input reaches them; both bindings are
        // handled to mirror onResume.
        defaultBinding?.apply {
            buttonDelete.removeOnCheckedChangeListener(sortChangeListener)
            buttonSort.setOnClickListener(null)
            radioGroup.setOnCheckedChangeListener(null)
        }

        compactBinding?.apply {
            buttonDelete.removeOnCheckedChangeListener(sortChangeListener)

            buttonSort.setOnClickListener(null)
            radioGroup.setOnCheckedChangeListener(null)
        }


    }

    /**
     * Attaching here, after view state restoration, keeps restored checked states from reaching
     * the listeners.
     */
    override fun onResume() {
        super.onResume()

        defaultBinding?.apply {
            buttonDelete.addOnCheckedChangeListener(sortChangeListener)
            buttonSort.setOnClickListener(clickListener)
            radioGroup.setOnCheckedChangeListener(checkChangeListener)
        }
        compactBinding?.apply {
            buttonDelete.addOnCheckedChangeListener(sortChangeListener)
            buttonSort.setOnClickListener(clickListener)

            radioGroup.setOnCheckedChangeListener(checkChangeListener)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The caption format depends on the mode read at each emission: with totalCount 12 and
        // myCount 3, Default or Mark shows both numbers, while Flash or Theme shows only 3.
        viewModel.crossCount.observe( viewLifecycleOwner ) { crossCount ->
            val text = when(viewModel.stateFlow.value.mode){
                Mode.Default,
                Mode.Mark, ->{
                    getString(R.string.note_list_toolbar_caption_counts, crossCount.totalCount, crossCount.myCount)
                }

                Mode.Flash,
                Mode.Theme, -> {
                    getString(R.string.note_list_toolbar_caption_counts_my_marks, crossCount.myCount)
                }
            }

            // Written to both bindings, since only the inflated one is non-null.
            defaultBinding?.captionText?.text = text
            compactBinding?.captionText?.text = text
        }

        // Each inner collector runs only while the view lifecycle is at least STARTED and is
        // suspended below that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.whenStarted {
                // action
                launch {
                    // The view model's action list works as a queue: every action in an emitted
                    // list is handled and then removed, and distinctUntilChanged skips
                    // re-emissions of an equal list.
                    viewModel.stateFlow.map {
                        it.actions
                    }.distinctUntilChanged().collect { actions ->
                        for (action in actions) {
                            when (action) {
                                is QuasaVoViewModel.ViewState.Action.SetIsSelectingToDelete -> {
                                    val isSelecting = action.isSelecting
                                    toggleListener?.onToggle( isSelecting )
                                }

                                is QuasaVoViewModel.ViewState.Action.ShowNoteListOrderPicker -> {
                                    // Each order option becomes an ActionVO with its label, the
                                    // shared ACTION_SET_NOTE_LIST_ORDER id and a Bundle carrying
                                    // the enum value under KEY_NOTE_LIST_ORDER.
                                    val actionVOs = action.options.map {
                                        val text = getString(
                                            when( it ){
                                                // This when has no else, so it must cover every
                                                // order value; adding one will not compile until it
                                                // gets a label here.
                                                NoteListOrder.UPDATE_TIME_DESC -> R.string.note_list_order_created
                                                NoteListOrder.BOOK_NAME -> R.string.note_list_order_book
                                                NoteListOrder.UPDATE_TIME_ASC -> R.string.note_list_order_home
                                                NoteListOrder.ORDER_IN_BOOK_ASC -> R.string.note_list_order_chapter
                                                NoteListOrder.ORDER_IN_BOOK_DESC -> R.string.note_list_order_page
                                            }
                                        )
                                        val arguments = Bundle().apply {
                                            putSerializable(QuasaVoFragment.Companion.KEY_NOTE_LIST_ORDER, it)
                                        }

                                        ActionVO(
                                            QuasaVoFragment.Companion.ACTION_SET_NOTE_LIST_ORDER,
                                            null,
                                            text,
                                            arguments
                                        )
                                    }

                                    // A picker already shown under the same tag is dismissed
                                    // first, so at most one stays on screen.
                                    val fragment = childFragmentManager.findFragmentByTag(QuasaVoFragment.Companion.NOTE_LIST_ORDER_PICKER) as ActionPickerFragment?
                                    fragment?.dismiss()

                                    // Index of the current order within the options, e.g. 1 for
                                    // options [A, B, C] with current B, or -1 if current is not
                                    // among them.
                                    val selectedIndex = action.options.indexOf( action.current )
                                    ActionPickerFragment.newInstance(
                                        ActionPickerVO(
                                            ArrayList(actionVOs),
                                            null,
                                            getString(R.string.note_list_toolbar_action_title),
                                            selectedIndex
                                        )
                                    ).show( childFragmentManager, QuasaVoFragment.Companion.NOTE_LIST_ORDER_PICKER )
                                }
                            }
                            // Removal happens for both action kinds, after handling, so the next
                            // emitted list no longer holds this action.
                            viewModel.removeAction( action )
                        }
                    }
                }

                launch {
                    viewModel.stateFlow.map {
                        it.isSelectingToDelete
                    }.distinctUntilChanged().collect {
                        // Keeps the toggle in step with state, which also restores it when a fresh
                        // view is created.
                        defaultBinding?.buttonDelete?.setChecked( it )
                        compactBinding?.buttonDelete?.setChecked( it )
                    }
                }

                launch {
                    viewModel.stateFlow.map {
                        it.colorFilter
                    }.distinctUntilChanged().collect {
                        // A null colour filter leaves the radio selection as it is.
                        if (null != it) {
                            defaultBinding?.apply {
                                // The tag is set just before check() and cleared right after, so a
                                // checked-change listener that reads it during check() can tell
                                // this code-driven selection from a user tap.
                                radioGroup.tag = QuasaVoFragment.Companion.TAG_TRIGGERED_BY_CODE
                                // Colour to radio button, one button per colour; the when covers
                                // all five values.
                                val radioButton = when( it ){
                                    NoteListColor.ALL -> radioOne
                                    NoteListColor.BLUE -> radioTwo
                                    NoteListColor.GREEN -> radioThree
                                    NoteListColor.RED -> radioFour
                                    NoteListColor.YELLOW -> radioFive
                                }
                                radioGroup.check(radioButton.id)
                                radioGroup.tag = null
                            }

                            compactBinding?.apply {
                                radioGroup.tag = QuasaVoFragment.Companion.TAG_TRIGGERED_BY_CODE
                                val radioButton = when( it ){
                                    NoteListColor.ALL -> radioOne
                                    NoteListColor.BLUE -> radioTwo
                                    NoteListColor.GREEN -> radioThree
                                    NoteListColor.RED -> radioFour
                                    NoteListColor.YELLOW -> radioFive
                                }
                                radioGroup.check(radioButton.id)
                                radioGroup.tag = null
                            }
                        }
                    }
                }



                launch {
                    viewModel.stateFlow.map {
                        it.mode
                    }.distinctUntilChanged().collect {
                        // Only Mark hides the delete and sort buttons; every other mode shows
                        // them.
                        val visibility = when( it ){
                            Mode.Default,
                            Mode.Flash,
                            Mode.Theme, -> View.VISIBLE

                            Mode.Mark -> View.GONE
                        }

                        defaultBinding?.buttonDelete?.visibility = visibility
                        defaultBinding?.buttonSort?.visibility = visibility

                        compactBinding?.buttonDelete?.visibility = visibility
                        compactBinding?.buttonSort?.visibility = visibility

                    }
                }

                launch {
                    viewModel.stateFlow.map {
                        it.noteType
                    }.distinctUntilChanged().collect {
                        // Feedback notes hide the colour radios; every other type shows them.
                        val visibility = if (it != NoteType.FEEDBACK) View.VISIBLE else View.GONE

                        defaultBinding?.radioGroup?.visibility = visibility
                        compactBinding?.radioGroup?.visibility = visibility

                    }
                }



            }
        }
    }

    companion object {
        /**
         * Key of the order enum in each picker option's Bundle.
         */
        const val KEY_NOTE_LIST_ORDER = "QuasaVoFragment.KEY_NOTE_LIST_ORDER"
        /**
         * Action id shared by every order option in the picker.
         */
        const val ACTION_SET_NOTE_LIST_ORDER = "QuasaVoFragment.ACTION_SET_NOTE_LIST_ORDER"
        /**
         * Fragment tag used to find and dismiss a picker that is already open.
         */
        const val NOTE_LIST_ORDER_PICKER = "QuasaVoFragment.NOTE_LIST_ORDER_PICKER"
        /**
         * Marker put on the radio group's tag while code changes its selection.
         */
        const val TAG_TRIGGERED_BY_CODE = "QuasaVoFragment.TAG_TRIGGERED_BY_CODE"

        /** The toolbar of a note list: its view model reads the book, keyword and mode from these arguments. */
        @JvmStatic
        fun newInstance(book: BookVO?, keyword: String?, noteListType: NoteListMode) = QuasaVoFragment().apply {
            // Book and keyword may be null; the string keys must match the ones the view model
            // reads.
            arguments = android.os.Bundle().apply {
                putParcelable("QuasaVoViewModel.KEY_BOOK", book)
                putString("QuasaVoViewModel.KEY_KEYWORD", keyword)
                putSerializable("QuasaVoViewModel.KEY_NOTE_LIST_TYPE", noteListType)
            }
        }
    }


}
