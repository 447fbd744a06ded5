/*
 * Shows a dialog of action buttons for a selected passage or an existing highlight, driven by the
 * view model's state. The state carries a list of pending actions and the current highlight, and
 * two collectors run while the view is at least STARTED. One collector carries out each action (a
 * host callback, a confirmation prompt, a share or web-search intent, or closing the dialog) and
 * then removes it from the list. The other keeps the buttons and the colour toggle group in step
 * with the highlight. Button click listeners are attached in onResume and detached in onPause; the
 * colour listener is removed in onStop.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions

import android.app.Dialog
import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.click.ClickListener
import app.util.HighlightColor as NoteColor
import app.databinding.ActionButtonsBinding
import app.dialog.TextDialogFragment
import app.dispatch.ClickActionListener
import app.dispatch.MultiActionClickListener
import app.fastlogin.ActionClickListener
import app.epub.highlight.ColorToggleListener
import app.epub.highlight.DeleteHighlightPromptCallback
import app.epub.highlight.HiltBaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import search.ItemClickListener
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.model.ActionVO
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import tw.com.dordalor.app.books_ebook_android.model.NoteVO
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO
import support.util.AppLogger

class EpubHighlightActionsFragment : HiltBaseFragment() {

    /**
     * Host callbacks. onTextSelected receives SearchContent keywords and onNoteSelected receives
     * EditHighlight notes; when listener is null, those actions are dropped but still removed from
     * the pending list.
     */
    interface EpubToolbarListener {

        fun onNoteSelected(note: NoteVO)

        fun onTextSelected(text: String)
    }

    companion object {

        /**
         * Every argument, book included, is stored under a key named after the view model, so all
         * inputs travel through the fragment's arguments bundle. All parameters except book may be
         * null, for example when only text is selected and no highlight exists yet.
         */
        fun newInstance(
            book: BookVO,
            cfi: String? = null,
            cfiEven: String? = null,
            chapterName: String? = null,
            highlight: NoteVO? = null,
            highlightText: String? = null,
            pageValue: String? = null
        ): EpubHighlightActionsFragment = EpubHighlightActionsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("EpubHighlightActionsViewModel.KEY_BOOK", book)
                putString("EpubHighlightActionsViewModel.KEY_CFI", cfi)
                putString("EpubHighlightActionsViewModel.KEY_CFI_EVEN", cfiEven)
                putString("EpubHighlightActionsViewModel.KEY_CHAPTER_NAME", chapterName)
                putParcelable("EpubHighlightActionsViewModel.KEY_HIGHLIGHT", highlight)
                putString("EpubHighlightActionsViewModel.KEY_HIGHLIGHT_TEXT", highlightText)
                putString("EpubHighlightActionsViewModel.KEY_PAGE_VALUE", pageValue)
            }
        }
    }

    var listener: EpubToolbarListener? = null

    val viewModel: EpubHighlightActionsViewModel by viewModels()

    /**
     * Exposed as a plain field for the Java listeners; it is non-null only between onCreateView
     * and onDestroyView.
     */
    @JvmField
    var binding: ActionButtonsBinding? = null

    /** The view model, under the names the Java click listeners read it by. */
    val actionsViewModel: EpubHighlightActionsViewModel get() = viewModel
    val highlightActionsViewModel: EpubHighlightActionsViewModel get() = viewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach, before child fragments are restored, so a delete prompt
        // recreated after a configuration change also passes through
        // DeleteHighlightPromptCallback.
        childFragmentManager.addFragmentOnAttachListener(DeleteHighlightPromptCallback(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keep the current book in the saved state
        viewModel.apply {
            // Written under the same key newInstance uses for the book argument.
            savedState["EpubHighlightActionsViewModel.KEY_BOOK"] = book
        }
        super.onSaveInstanceState(outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            window!!.setBackgroundDrawableResource(R.drawable.books_primary_drawable)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ActionButtonsBinding.inflate(inflater, container, false).run {
        binding = this
        root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors when the view drops below STARTED and
            // relaunches them on the next start, so no action is handled while the dialog is
            // stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // distinctUntilChanged stops a re-emission of an equal list, such as one
                    // caused only by a change to the highlight, from running the same actions
                    // again.
                    viewModel.state.map { it.actions }.distinctUntilChanged().collect {
                        it.forEach { action ->
                            when (action) {
                                is EpubHighlightActionsViewModel.State.Action.SearchContent -> listener?.onTextSelected(action.keyword)
                                EpubHighlightActionsViewModel.State.Action.Clear -> {
                                    // Checking the tag first means a repeated Clear (delete)
                                    // action, or one arriving after a restored prompt, does not
                                    // stack a second confirmation dialog.
                                    if (childFragmentManager.findFragmentByTag("EpubHighlightActionsFragment.TAG_PROMPT_TO_DELETE_HIGHLIGHT") as TextDialogFragment? == null) {
                                        // The prompt's two ActionVO ids identify cancel and
                                        // confirm; the result is handled outside this fragment,
                                        // presumably by the callback registered in onAttach.
                                        withContext(Dispatchers.Main) {
                                            TextDialogFragment.newInstance(
                                                TextDialogVO(
                                                    true,
                                                    getString(R.string.popup_delete_highlight),
                                                    ActionVO(
                                                        "EpubHighlightActionsFragment.ACTION_CANCEL_DELETE_HIGHLIGHT",
                                                        null, getString(R.string.dialog_not_sure), null
                                                    ),
                                                    ActionVO(
                                                        "EpubHighlightActionsFragment.ACTION_CONFIRM_DELETE_HIGHLIGHT",
                                                        null, getString(R.string.dialog_got_it_re), null
                                                    ),
                                                    null,
                                                    false
                                                )
                                            ).show(childFragmentManager, "EpubHighlightActionsFragment.TAG_PROMPT_TO_DELETE_HIGHLIGHT")
                                        }
                                    }
                                }
                                EpubHighlightActionsViewModel.State.Action.Back -> withContext(Dispatchers.Main) {
                                    dismiss()
                                }
                                is EpubHighlightActionsViewModel.State.Action.EditHighlight -> listener?.onNoteSelected(action.highlight)
                                // Uses the same tag check as the delete prompt, so a repeated
                                // refusal shows only one notice. The final true in TextDialogVO
                                // differs from the delete prompt's false.
                                EpubHighlightActionsViewModel.State.Action.ShareNotAllowed.NOT_ALLOWED_TO_SHARE_HIGHLIGHT -> {
                                    if (childFragmentManager.findFragmentByTag("EpubHighlightActionsFragment.TAG_PROMPT_NOT_ALLOWED_TO_SHARE") as TextDialogFragment? == null) {
                                        withContext(Dispatchers.Main) {
                                            TextDialogFragment.newInstance(
                                                TextDialogVO(
                                                    true,
                                                    getString(R.string.share_not_allowed),
                                                    null,
                                                    ActionVO("EpubHighlightActionsFragment.ACTION_ACKNOWLEDGE", null, null, null),
                                                    null,
                                                    true
                                                )
                                            ).show(childFragmentManager, "EpubHighlightActionsFragment.TAG_PROMPT_NOT_ALLOWED_TO_SHARE")
                                        }
                                    }
                                }
                                is EpubHighlightActionsViewModel.State.Action.ShareHighlight -> withContext(Dispatchers.Main) {
                                    try {
                                        // Plain-text share of the highlight's URL. The title goes
                                        // in EXTRA_TITLE because createChooser is given a null
                                        // title.
                                        Intent(Intent.ACTION_SEND).apply {
                                            putExtra(Intent.EXTRA_TEXT, action.shareUrl)
                                            putExtra(Intent.EXTRA_TITLE, getString(R.string.books_format_share_subject))
                                            // This assignment replaces any flags set earlier
                                            // rather than adding to them.
                                            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                            type = "text/plain"
                                        }.let {
                                            startActivity(Intent.createChooser(it, null))
                                        }
                                        // Dismissal happens only after a chooser has launched; if
                                        // no activity can take the intent, the error is logged and
                                        // the dialog stays open.
                                        dismiss()
                                    } catch (throwable: ActivityNotFoundException) {
                                        AppLogger.log(requireContext(), throwable.message)
                                    }
                                }
                                is EpubHighlightActionsViewModel.State.Action.SearchWeb -> withContext(Dispatchers.Main) {
                                    // ACTION_WEB_SEARCH passes the keyword as SearchManager.QUERY.
                                    // It follows the same rule as sharing: the dialog is dismissed
                                    // on success and left open after an ActivityNotFoundException.
                                    try {
                                        Intent(Intent.ACTION_WEB_SEARCH).apply {
                                            putExtra(SearchManager.QUERY, action.keyword)
                                        }.let {
                                            startActivity(it)
                                        }
                                        dismiss()
                                    } catch (throwable: ActivityNotFoundException) {
                                        AppLogger.log(requireContext(), throwable.message)
                                    }
                                }
                            }
                            // Remove the handled action from the pending list
                            viewModel.mutableState.update {
                                // List minus removes only the first equal element. For example,
                                // [Back, Back] becomes [Back] after the first Back is handled, so
                                // duplicates are each acted on once.
                                it.copy(
                                    actions = it.actions - action
                                )
                            }
                        }
                    }
                }
                launch(Dispatchers.Main) {
                    // Runs in its own coroutine, so updating the buttons does not wait for slow
                    // action handling such as a withContext switch.
                    viewModel.state.map { it.highlight }.distinctUntilChanged().collect { note ->
                        binding!!.let {
                            // thirdButton and seventhButton act on an existing highlight, so a
                            // bare text selection (highlight null) disables both.
                            val highlightExists = note != null

                            it.thirdButton.isEnabled = highlightExists
                            it.seventhButton.isEnabled = highlightExists

                            // Each of the four supported colours selects one toggle button; for
                            // example, a GREEN note checks fifthButton and a YELLOW note checks
                            // firstButton. Any other colour throws rather than leaving the group
                            // on a stale choice.
                            it.toggleGroup.apply {
                                note?.let { highlight ->
                                    check(
                                        when (highlight.color) {
                                            NoteColor.BLUE -> it.sixthButton
                                            NoteColor.GREEN -> it.fifthButton
                                            NoteColor.RED -> it.ninthButton
                                            NoteColor.YELLOW -> it.firstButton
                                            else -> throw RuntimeException("Unexpected NoteColor : ${highlight.color!!.name}")
                                        }.id
                                    )
                                } ?: run {
                                    // With no highlight, no colour is shown as chosen.
                                    clearChecked()
                                }

                                // The listener is added only after check or clearChecked. On the
                                // first emission after a start, the programmatic selection is
                                // therefore not reported to it; on later emissions it is already
                                // registered from the earlier call.
                                addOnButtonCheckedListener(colorToggleListener)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Click listeners are detached while paused, so taps that arrive as the dialog leaves the
     * foreground trigger no action.
     */
    override fun onPause() {
        super.onPause()
        binding!!.let {
            it.secondButton.setOnClickListener(null)
            it.thirdButton.setOnClickListener(null)
            it.fourthButton.setOnClickListener(null)
            it.seventhButton.setOnClickListener(null)
            it.eighthButton.setOnClickListener(null)
        }
    }

    /**
     * The same listener instances are reattached on every resume; the paired onPause call removes
     * them again.
     */
    override fun onResume() {
        super.onResume()
        binding!!.let {
            it.secondButton.setOnClickListener(itemClickListener)
            it.thirdButton.setOnClickListener(multiActionClickListener)
            it.fourthButton.setOnClickListener(clickActionListener)
            it.seventhButton.setOnClickListener(clickListener)
            it.eighthButton.setOnClickListener(actionClickListener)
        }
    }

    /**
     * Pairs with addOnButtonCheckedListener in the highlight collector, which is relaunched on the
     * next start and adds the listener again.
     */
    override fun onStop() {
        super.onStop()
        binding!!.let {
            it.toggleGroup.removeOnButtonCheckedListener(colorToggleListener)
        }
    }

    /**
     * Clearing the binding stops a destroyed view from being held; the lifecycle callbacks that
     * dereference it run only while a view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     *  Attributes
     */

    private val colorToggleListener = ColorToggleListener(this)
    /**
     * The listeners are built once per fragment instance from this fragment, so the numeric first
     * arguments stay fixed for its lifetime. They are first used in onResume, after construction
     * has finished, so declaring them last is harmless.
     */
    private val clickActionListener = ClickActionListener(6, this)
    private val multiActionClickListener = MultiActionClickListener(7, this)
    private val itemClickListener = ItemClickListener(7, this)
    private val actionClickListener = ActionClickListener(10, this)
    private val clickListener = ClickListener(4, this)
}
