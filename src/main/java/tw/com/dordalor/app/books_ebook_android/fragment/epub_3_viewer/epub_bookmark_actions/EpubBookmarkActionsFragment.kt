/*
 * Shows a set of actions for one bookmark: four toggle buttons that pick the note colour, plus
 * cancel, OK and close buttons, each forwarding to EpubBookmarkActionsViewModel. Inside
 * onViewCreated, two coroutines collect the view model state while the view is started. One
 * carries out each one-off action (dismiss, prompts, share chooser, host callbacks) and then
 * consumes it. The other mirrors the current bookmark onto the buttons. Click listeners live from
 * onResume to onPause, while the toggle listener is removed in onStop and re-added on resume once
 * the bookmark collector has bound the view, and delete prompt results reach the view model
 * through a child attach listener registered in onAttach.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.reader.ui2.HiltBaseFragment
import com.google.android.material.button.MaterialButtonToggleGroup
import app.databinding.ButtonGroupBaseBinding
import app.dialog.TextDialogFragment
import app.dialog.TextDialogViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.HighlightColor as NoteColor
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.model.ActionVO
import tw.com.dordalor.app.books_ebook_android.model.NoteVO
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO
import support.util.AppLogger.showToast

/**
 * Hosts the button group, maps view model state onto it and sends user input back as view model
 * calls, with the host notified through listener.
 */
class EpubBookmarkActionsFragment : HiltBaseFragment() {

    /**
     * Host callbacks: onNoteSelected runs for an EditBookmark action with its bookmark, and
     * onFlagChanged runs for a SetIsViewActive action with its isActive value.
     */
    interface OnActionListener {
        fun onNoteSelected(note: NoteVO)
        fun onFlagChanged(checked: Boolean)
    }

    /**
     * Set by the host; when it is null, EditBookmark and SetIsViewActive actions are still
     * consumed but reach nobody.
     */
    var listener: OnActionListener? = null

    /**
     * Scoped to this fragment by viewModels(), so its state and pending actions outlive view
     * recreation.
     */
    val viewModel: EpubBookmarkActionsViewModel by viewModels()
    /**
     * Non-null only from onCreateView to onDestroyView; the binding!! uses in the collectors and
     * in onResume, onPause and onStop rely on the view existing at those times.
     */
    @JvmField
    var binding: ButtonGroupBaseBinding? = null

    /** The view model, under the names the Java click listeners read it by. */
    val actionsViewModel: EpubBookmarkActionsViewModel get() = viewModel
    val screenViewModel: EpubBookmarkActionsViewModel get() = viewModel

    /**
     * Only a newly checked button is reported and unchecks are ignored; for example, checking
     * shareButton sends GREEN and toggleButton sends RED, the reverse of the colour-to-button
     * mapping in the bookmark collector.
     */
    private val onCheckedChangeListener = MaterialButtonToggleGroup.OnButtonCheckedListener { _, checkedId, isChecked ->
        if (isChecked) {
            binding!!.run {
                when (checkedId) {
                    primaryButton.id -> viewModel.onNoteColorSelected(NoteColor.YELLOW)
                    shareButton.id -> viewModel.onNoteColorSelected(NoteColor.GREEN)
                    saveButton.id -> viewModel.onNoteColorSelected(NoteColor.BLUE)
                    toggleButton.id -> viewModel.onNoteColorSelected(NoteColor.RED)
                }
            }
        }
    }

    /** Whether the note collector has bound the current view and attached the toggle listener. */
    private var isNoteBound = false

    /**
     * Kept as fields so onResume sets the same instances each time and onPause can clear them by
     * setting null.
     */
    private val cancelButtonClicked = View.OnClickListener {
        viewModel.onCancelButtonClicked()
    }

    private val okButtonClicked = View.OnClickListener {
        viewModel.onOkButtonClicked()
    }

    private val closeButtonClicked = View.OnClickListener {
        viewModel.onCloseButtonClicked()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This covers the delete prompt attached here, including one the fragment manager
        // restores after recreation. Its button results go to the view model.
        childFragmentManager.addFragmentOnAttachListener { _, childFragment ->
            if (childFragment is TextDialogFragment && childFragment.tag == TAG_PROMPT_TO_DELETE_BOOKMARK) {
                // observe(this) ties the observer to the fragment's lifecycle; the accept event is
                // read first, the cancel event only when accept yields null, and whichever is
                // non-null goes to onDialogAction.
                childFragment.getViewModel().stateFlow.observe(this) { events ->
                    ((events as TextDialogViewModel.Events).acceptAction.consume(this) ?: events.cancelAction.consume(this))
                        ?.let { viewModel.onDialogAction(it) }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Store the current book in the view model's saved state.
        viewModel.savedStateHandle[EpubBookmarkActionsViewModel.KEY_BOOK] = viewModel.book
        super.onSaveInstanceState(outState)
    }

    /**
     * Clearing isNoteBound stops onResume from attaching the toggle listener to a new view before
     * its bookmark collector has run.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        isNoteBound = false
    }

    /**
     * Assumes the dialog from the base class has a window; its background is set from a colour
     * resource.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.window!!.setBackgroundDrawableResource(R.color.background_button_container_base)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to container; the returned root is placed by the fragment framework.
        binding = ButtonGroupBaseBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //region Bind UI state when it updates.
        viewLifecycleOwner.lifecycleScope.launch {
            // The block and both child coroutines run only while the view lifecycle is at least
            // STARTED and suspend below it.
            viewLifecycleOwner.whenStarted {
                launch {
                    // distinctUntilChanged skips an identical actions list, so a re-emission of
                    // the same list does not run its actions twice.
                    viewModel.state
                        .map { it.actions }
                        .distinctUntilChanged()
                        .collect { actions ->
                            // Action events should only be consumed once.
                            for (action in actions) {
                                // An action matching no branch still falls through to
                                // consumeAction, so it is dropped.
                                when {
                                    action == EpubBookmarkActionsViewModel.State.Action.Dismiss -> {
                                        withContext(Dispatchers.Main) {
                                            dismiss()
                                        }
                                    }

                                    action == EpubBookmarkActionsViewModel.State.Action.ShareError.NOT_ALLOWED_TO_SHARE_BOOKMARK -> {
                                        // Looking the prompt up by tag avoids showing a second
                                        // copy, for example when one was restored with the child
                                        // fragment manager.
                                        val fragment = childFragmentManager.findFragmentByTag(TAG_PROMPT_NOT_ALLOWED_TO_SHARE) as TextDialogFragment?

                                        if (fragment == null) {
                                            withContext(Dispatchers.Main) {
                                                // This prompt has a single ACTION_ACKNOWLEDGE
                                                // action; the onAttach listener matches only the
                                                // delete tag, so its result goes nowhere.
                                                TextDialogFragment.newInstance(
                                                    TextDialogVO(
                                                        true,
                                                        getString(R.string.app_dialog_not_allowed_to_share_label),
                                                        null,
                                                        ActionVO(ACTION_ACKNOWLEDGE, null, null, null),
                                                        null,
                                                        true
                                                    )
                                                ).show(childFragmentManager, TAG_PROMPT_NOT_ALLOWED_TO_SHARE)
                                            }
                                        }
                                    }

                                    action is EpubBookmarkActionsViewModel.State.Action.EditBookmark -> {
                                        // Hands the bookmark to the host; nothing else here reacts
                                        // to this action.
                                        listener?.onNoteSelected(action.bookmark)
                                    }

                                    action == EpubBookmarkActionsViewModel.State.Action.DeleteBookmark -> {
                                        // Same tag check as the share prompt; the cancel and
                                        // delete choices come back through the onAttach listener
                                        // and then onDialogAction.
                                        val fragment = childFragmentManager.findFragmentByTag(TAG_PROMPT_TO_DELETE_BOOKMARK) as TextDialogFragment?

                                        if (fragment == null) {
                                            withContext(Dispatchers.Main) {
                                                TextDialogFragment.newInstance(
                                                    TextDialogVO(
                                                        true,
                                                        getString(R.string.app_label_bookmark_will_be_deleted),
                                                        ActionVO(ACTION_CANCEL_DELETE_BOOKMARK, null, getString(R.string.app_button_cancel), null),
                                                        ActionVO(ACTION_CONFIRM_DELETE_BOOKMARK, null, getString(R.string.app_button_delete), null),
                                                        null,
                                                        false
                                                    )
                                                ).show(childFragmentManager, TAG_PROMPT_TO_DELETE_BOOKMARK)
                                            }
                                        }
                                    }

                                    action is EpubBookmarkActionsViewModel.State.Action.SetIsViewActive -> {
                                        // Forwards the active flag that onResume and onPause set
                                        // through setIsViewActive.
                                        listener?.onFlagChanged(action.isActive)
                                    }

                                    action is EpubBookmarkActionsViewModel.State.Action.ShareBookmark -> {
                                        withContext(Dispatchers.Main) {
                                            try {
                                                // The chooser has a null title; the share URL goes
                                                // in EXTRA_TEXT as plain text, and a missing target
                                                // activity is shown as a toast with the exception
                                                // message.
                                                startActivity(Intent.createChooser(
                                                    Intent(Intent.ACTION_SEND).apply {
                                                        putExtra(Intent.EXTRA_TEXT, action.shareUrl)
                                                        putExtra(Intent.EXTRA_TITLE, getString(R.string.app_label_share_note))
                                                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                                        type = "text/plain"
                                                    }, null))
                                            } catch (e: ActivityNotFoundException) {
                                                showToast(requireContext(), e.message)
                                            }
                                        }
                                    }
                                }

                                // Remove consumed action events so that they do not get processed again.
                                viewModel.consumeAction(action)
                            }
                        }
                }

                // Runs on Main because the collector touches views directly.
                launch(Dispatchers.Main) {
                    viewModel.state
                        .map { it.bookmark }
                        .distinctUntilChanged()
                        .collect { note ->
                            binding!!.run {
                                // A null bookmark disables cancel and close and clears the colour
                                // selection; a bookmark enables them and checks the button for its
                                // colour.
                                val isNotEmpty = note != null

                                cancelButton.isEnabled = isNotEmpty
                                closeButton.isEnabled = isNotEmpty

                                if (isNotEmpty) {
                                    val color = note!!.color
                                    // Only the four colours have a button; any other colour
                                    // throws, so the view model must hold one of these four.
                                    when (color) {
                                        NoteColor.YELLOW -> buttonGroup.check(primaryButton.id)
                                        NoteColor.GREEN -> buttonGroup.check(shareButton.id)
                                        NoteColor.BLUE -> buttonGroup.check(saveButton.id)
                                        NoteColor.RED -> buttonGroup.check(toggleButton.id)
                                        else -> throw RuntimeException("Unexpected NoteColor : ${color!!.name}")
                                    }
                                } else {
                                    buttonGroup.clearChecked()
                                }

                                // Added after check, so the first binding does not echo the stored
                                // colour back to the view model.
                                buttonGroup.addOnButtonCheckedListener(onCheckedChangeListener)
                                // Marks the view as bound so that later onResume calls re-add the
                                // listener removed by onStop.
                                isNoteBound = true
                            }
                        }
                }
            }
        }
        //endregion
    }

    override fun onResume() {
        super.onResume()

        // Paired with onPause, which clears these click listeners and reports the view as
        // inactive.
        binding!!.run {
            cancelButton.setOnClickListener(cancelButtonClicked)
            okButton.setOnClickListener(okButtonClicked)
            closeButton.setOnClickListener(closeButtonClicked)

            viewModel.setIsViewActive(true)

            // Once the note collector has bound this view, the listener that onStop removed is
            // restored here.
            if (isNoteBound) {
                // Skipped before the first bookmark emission, so the collector is the first to
                // attach the listener.
                buttonGroup.addOnButtonCheckedListener(onCheckedChangeListener)
            }
        }
    }

    override fun onPause() {
        super.onPause()

        binding!!.run {
            cancelButton.setOnClickListener(null)
            okButton.setOnClickListener(null)
            closeButton.setOnClickListener(null)

            viewModel.setIsViewActive(false)
        }
    }

    /**
     * Removed here but re-added in onResume, so between onStop and the next onResume, taps on the
     * colour buttons do not reach the view model.
     */
    override fun onStop() {
        super.onStop()

        // The toggle listener is detached when the fragment stops. It is attached again in onResume
        // or when the note collector emits.
        binding!!.buttonGroup.removeOnButtonCheckedListener(onCheckedChangeListener)
    }

    /**
     * The tags find existing prompts in childFragmentManager, and the action ids are passed to the
     * prompts' ActionVO entries.
     */
    companion object {
        private const val TAG_PROMPT_NOT_ALLOWED_TO_SHARE = "EpubBookmarkActionsFragment.TAG_PROMPT_NOT_ALLOWED_TO_SHARE"
        private const val TAG_PROMPT_TO_DELETE_BOOKMARK = "EpubBookmarkActionsFragment.TAG_PROMPT_TO_DELETE_BOOKMARK"

        private const val ACTION_ACKNOWLEDGE = "EpubBookmarkActionsFragment.ACTION_ACKNOWLEDGE"
        private const val ACTION_CONFIRM_DELETE_BOOKMARK = "EpubBookmarkActionsFragment.ACTION_CONFIRM_DELETE_BOOKMARK"
        private const val ACTION_CANCEL_DELETE_BOOKMARK = "EpubBookmarkActionsFragment.ACTION_CANCEL_DELETE_BOOKMARK"
    }
}
