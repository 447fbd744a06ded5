/*
 * Shows a paged list of a reader's notes (bookmarks, highlights, feedback) and keeps every view in
 * step with NoteListViewModel's state. Row callbacks, the options menu, the note-type tabs and the
 * toolbar toggle never act directly. Instead they write into the view model's state, either by
 * changing fields such as selectedIds or by appending a NoteListAction to its action queue.
 * Collectors bound to the view lifecycle read single slices of that state and update the refresh
 * spinner, the confirm bar, the toolbar, the tabs and the adapter. One collector drains the queue:
 * each action becomes a toast, a dialog, a share intent or a call on the host's
 * NoteActionListener, and is then removed. The confirm bar and toolbar children are added in
 * onViewCreated before the collectors start, because the collectors look them up by tag and cast
 * them.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list

import app.notelist.NoteListAdapter
import app.notelist.HiltFragment
import app.notelist.NoteListAttachListener
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import util.eventBundleOf as singleStringBundle
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import app.util.ReadingState
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.notelist.setNoteTypeByIndexCoroutine
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import app.databinding.TabbedContentBinding as Binding
import app.dialog.TextDialogFragment
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.util.NoteListMode
import app.util.NoteListColor
import app.util.NoteType
import app.action.picker.ActionPickerFragment
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel.State
import tw.com.dordalor.app.books_ebook_android.model.ActionPickerVO
import tw.com.dordalor.app.books_ebook_android.model.ActionVO
import tw.com.dordalor.app.books_ebook_android.model.NoteVO
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO
import support.util.AppLogger
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.action.ConfirmDialogFragment as ActionConfirmFragment
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoFragment

@Suppress("MemberVisibilityCanBePrivate")
class NoteListFragment : HiltFragment() {
    /**
     * These tags name dialogs in the fragment managers, and the action strings identify each
     * ActionVO button. Each is prefixed with the class name so it stays apart from other screens'
     * tags and ids.
     */
    companion object {
        const val TAG_ACTION_PICKER = "NoteListFragmentKt.TAG_ACTION_PICKER"
        const val TAG_PROMPT_TO_DELETE = "NoteListFragmentKt.TAG_PROMPT_TO_DELETE"

        const val ACTION_EDIT = "NoteListFragmentKt.ACTION_EDIT"
        const val ACTION_SHARE = "NoteListFragmentKt.ACTION_SHARE"
        const val ACTION_PROMPT_TO_DELETE = "NoteListFragmentKt.ACTION_PROMPT_TO_DELETE"

        const val ACTION_CANCEL_DELETE = "NoteListFragmentKt.ACTION_CANCEL_DELETE"
        const val ACTION_CONFIRM_DELETE = "NoteListFragmentKt.ACTION_CONFIRM_DELETE"

        /**
         * onNoteEdit stores the tapped note under this key in the data bundle shared by all three
         * picker actions.
         */
        const val KEY_NOTE = "NoteListFragmentKt.KEY_NOTE"

        /**
         * showDeleteConfirm stores the ids of the notes to delete under this key in the confirm
         * button's data.
         */
        const val KEY_NOTE_ID_LIST = "NoteListFragmentKt.KEY_NOTE_ID_LIST"

        /** A list of notes across books for the search screen, with its keyword, mode and color filter. */
        @JvmStatic
        fun newInstance(keyword: String?, noteListType: NoteListMode, noteListColor: NoteListColor?) = NoteListFragment().apply {
            // Book, note type, selected ids and sort order are not put here, so anything reading
            // these arguments finds them absent.
            arguments = Bundle().apply {
                putString(KEY_KEYWORD, keyword)
                putSerializable(KEY_NOTE_LIST_TYPE, noteListType)
                putSerializable(KEY_NOTE_LIST_COLOR, noteListColor)
            }
        }

        /**
         * A note list with every value its state starts from (the main screen's notes tab passes
         * only the colour filter, the mode and its sort order).
         */
        @JvmStatic
        fun newInstance(
            book: BookVO?,
            keyword: String?,
            noteType: NoteType?,
            selectedIds: ArrayList<String>?,
            noteListColor: NoteListColor?,
            noteListType: NoteListMode,
            noteListOrder: ReadingState?
        ) = NoteListFragment().apply {
            // Null values are stored as nulls under their keys. The enums go in as Serializable
            // and the book as a Parcelable.
            arguments = Bundle().apply {
                putParcelable(KEY_BOOK, book)
                putString(KEY_KEYWORD, keyword)
                putSerializable(KEY_NOTE_TYPE, noteType)
                putStringArrayList(KEY_SELECTED_IDS, selectedIds)
                putSerializable(KEY_NOTE_LIST_COLOR, noteListColor)
                putSerializable(KEY_NOTE_LIST_TYPE, noteListType)
                putSerializable(KEY_NOTE_LIST_ORDER, noteListOrder)
            }
        }
    }

    /** What the list's host does when a note is opened, shown, edited or the filter changes. */
    interface NoteActionListener {
        /**
         * submitSync maps the actions onto these calls: SearchNote to onSelectionChanged, OpenNote
         * to onNoteOpen, OpenNoteDetails to onNoteUnmarked and OpenNoteEditor to onNoteMarked.
         */
        fun onSelectionChanged(pref: NoteListColor?, type: NoteType?)
        fun onNoteOpen(note: NoteVO)
        fun onNoteUnmarked(note: NoteVO)
        fun onNoteMarked(note: NoteVO)
    }

    /**
     * Stays null until the host sets it. submitSync still removes a host-bound action while it is
     * null, so such actions are dropped rather than kept for later.
     */
    @JvmField var noteActionListener: NoteActionListener? = null

    /** The same listener, for the host that sets it through a setter (the EPUB 3 viewer). */
    fun setNoteActionListener(listener: NoteActionListener?) {
        noteActionListener = listener
    }

    /**
     * viewModels() scopes the view model to this fragment. Its state outlives view recreation and
     * configuration changes but not the fragment's removal.
     */
    val viewModel: NoteListViewModel by viewModels()
    /**
     * A new adapter is built in every onCreateView. The collectors dereference it with !!, so they
     * may only run while a view exists.
     */
    var noteAdapter: NoteItemCallbacks? = null
    /**
     * Set in onCreateView. Every use dereferences it with !!, so a call made before the view is
     * created throws.
     */
    @JvmField var binding: Binding? = null

    /**
     * Each row event becomes an update of the view model's state, not a direct UI change. The
     * action collector in onViewCreated then carries out what was queued.
     */
    inner class NoteItemCallbacks(mode: NoteListMode) : NoteListAdapter(mode) {
        override fun onNoteClick(item: NoteVO) {
            val viewModel = viewModel
            // Analytics is logged only while selecting, with a known note type other than
            // feedback. In that case bookLayout must already be set, or the !! throws.
            viewModel.noteType()?.let { noteType ->
                if (viewModel.isSelecting.value && noteType != NoteType.FEEDBACK) {
                    val bookLayout = viewModel.bookLayout
                    val eventName = "viewer操作_" + NoteListViewModel.eventNameForViewerOp(bookLayout!!)
                    val eventContentType = when (noteType) {
                        NoteType.BOOKMARK -> "書籤"
                        NoteType.HIGHLIGHT -> "劃線"
                        else -> throw RuntimeException("Unexpected note type of ${noteType}!")
                    }
                    val bundle = singleStringBundle("event_content", "跳轉")
                    bundle.putString("event_content_type", eventContentType)
                    viewModel.analytics.log(eventName, bundle)
                }
            }
            // The open is queued whether or not an event was logged. submitSync later hands it to
            // the host's onNoteOpen.
            viewModel.apply {
                state.update {
                    copy(actions = actions + State.NoteListAction.OpenNote(item))
                }
            }
        }

        /**
         * Opens a picker offering edit, share and delete. All three share one bundle holding the
         * note, so whichever is chosen knows which note it applies to.
         */
        override fun onNoteEdit(item: NoteVO) {
            val fragmentManager = parentFragmentManager
            // 若有其他選單先直接關閉。
            fragmentManager.findFragmentByTag(TAG_ACTION_PICKER)?.let {
                it as ActionPickerFragment
                it.dismiss()
            }
            val actionBundle = Bundle()
            actionBundle.putParcelable(KEY_NOTE, item)
            // The picker is shown in the parent manager, where hostAttachListener is registered,
            // so the list sees it attach there.
            ActionPickerFragment.newInstance(
                    ActionPickerVO(
                            arrayListOf(
                                    ActionVO(
                                            ACTION_EDIT,
                                            icon = R.drawable.svg_create,
                                            text = getString(R.string.text_edit_bt_title2),
                                            data = actionBundle
                                    ),
                                    ActionVO(
                                            ACTION_SHARE,
                                            icon = R.drawable.svg_share,
                                            text = getString(R.string.text_share_bt_title),
                                            data = actionBundle
                                    ),
                                    ActionVO(
                                            ACTION_PROMPT_TO_DELETE,
                                            icon = R.drawable.svg_trash,
                                            text = getString(R.string.text_delete),
                                            data = actionBundle
                                    )
                            ),
                            null,
                            getString(R.string.text_labels),
                            null
                    )
            ).show(parentFragmentManager, TAG_ACTION_PICKER)
        }

        /**
         * Logs a reading event built from the note type's label, then queues OpenNoteDetails. The
         * host receives that through onNoteUnmarked.
         */
        override fun onNoteDelete(item: NoteVO) {
            viewModel.apply {
                val bundle = Bundle()
                bundle.putString("event_content", NoteListViewModel.noteTypeLabel(item.type) + "_閱讀全文")
                analytics.log("閱讀紀錄", bundle)
                state.update {
                    copy(actions = actions + State.NoteListAction.OpenNoteDetails(item))
                }
            }
        }

        /**
         * Flips one id in the current selection. For example, with {a, b} chosen, tapping b leaves
         * {a} and tapping c gives {a, b, c}. collectSelectedIds then pushes the new set to the
         * rows.
         */
        override fun onNoteToggleSelected(item: NoteVO) {
            val viewModel = viewModel
            viewModel.state.update {
                // The set is read from viewModel.selection rather than from the receiver of the
                // update lambda, and a fresh immutable set is built from it. Because the value is
                // a new object, distinctUntilChanged downstream sees the change.
                val newSelectedIds = viewModel.selection.value.selectedIds.toMutableSet().apply {
                    val noteId = item.id
                    if (noteId in this) remove(noteId) else add(noteId)
                }.toSet()
                copy(selectedIds = newSelectedIds)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The adapter's mode is fixed at creation from the list type current at that moment.
        val noteAdapter = NoteItemCallbacks(viewModel.currentNoteListType())
        this.noteAdapter = noteAdapter
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = Binding.inflate(inflater, container, false)
        binding.recyclerList.adapter = noteAdapter
        this.binding = binding
        return binding.root
    }

    /** The action picker and the delete prompt are shown in the host's manager: they report to this list from there. */
    private val hostAttachListener = NoteListAttachListener(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The delete confirmation, the toolbar and the dialogs report to this list as they attach.
        childFragmentManager.addFragmentOnAttachListener(NoteListAttachListener(this))
        parentFragmentManager.addFragmentOnAttachListener(hostAttachListener)
    }

    override fun onDetach() {
        // Unregisters from the host's manager so it stops reporting dialogs to a list that is no
        // longer attached.
        parentFragmentManager.removeFragmentOnAttachListener(hostAttachListener)
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delete confirmation and the toolbar are added on first creation only; after
        // recreation the child fragment manager restores them under the same tags.
        if (savedInstanceState == null) {
            // The toolbar child is built from the book, keyword and list type in the state at this
            // moment.
            val state = viewModel.stateFlow.value
            childFragmentManager.beginTransaction()
                .add(binding!!.firstFragmentContainer.id, ActionConfirmFragment.newInstance(
                    ActionVO(ACTION_CANCEL_DELETE, null, getString(R.string.note_list_cancel), null),
                    ActionVO(ACTION_CONFIRM_DELETE, null, getString(R.string.note_list_delete), null),
                    true
                ), "NoteListFragmentKt.TAG_ACTION_CONFIRM")
                .add(binding!!.secondFragmentContainer.id,
                    QuasaVoFragment.newInstance(state.book, state.keyword, state.noteListType),
                    "NoteListFragmentKt.TAG_TOOLBAR")
                .commitNow()
        }
        // Binding the provider to viewLifecycleOwner removes the menu items when the view is
        // destroyed.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)
        // The user's choice of a note-type tab (the tabs come and go with this view).
        binding!!.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        // repeatOnLifecycle cancels all of these collectors when the view drops below STARTED and
        // relaunches them when it returns. Each relaunch applies the current state slices again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The title, refresh spinner, delete confirmation, toolbar and tabs follow the state.
                launch { collectLoading() }
                launch { collectRefreshState() }
                launch { collectSelecting() }
                launch { collectSelectedIds() }
                launch { collectConfirm() }
                launch { collectLoadState() }
                // The tabs get a tab, with its word, for each note type that the list offers.
                launch { SelectionObserveJob(this@NoteListFragment).observe() }
                // Each new query's pages go to the list (collectLatest drops a query that a newer one replaced).
                launch { viewModel.notePagingDataFlow.collectLatest { collectNotes(it) } }
                // This collect runs in the repeat block itself. Each queued action gets its own
                // coroutine, so one action's work does not delay the others.
                viewModel.selection.collect { state ->
                    state.actions.forEach { action ->
                        launch {
                            action.submitSync(this@NoteListFragment)
                        }
                    }
                }
            }
        }
    }

    /**
     * The toolbar's item (note_list_toolbar, as the list's other version, NoteListFragment.OtherVersion.kt,
     * offers it): the search of the notes, with the list's colour filter and note type (SearchNote,
     * which the host starts). Hidden while the list is hidden; onHiddenChanged asks for the menu again.
     */
    private val menuProvider = object : MenuProvider {
        // onHiddenChanged invalidates the options menu, so this runs again and the item follows
        // isHidden.
        override fun onPrepareMenu(menu: Menu) {
            menu.findItem(R.id.actionStatus).isVisible = !isHidden
        }

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.note_list_toolbar, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Returning false for other items lets other menu providers and the activity handle
            // them.
            if (menuItem.itemId != R.id.actionStatus) return false
            // Until the filter and note type have loaded the click is consumed but nothing is queued.
            val color = viewModel.stateFlow.value.noteListColor ?: return true
            val noteType = viewModel.stateFlow.value.noteType ?: return true
            // submitSync passes this colour and type to the host's onSelectionChanged.
            viewModel.state.update { copy(actions = actions + State.NoteListAction.SearchNote(color, noteType)) }
            return true
        }
    }

    /** The note-type tabs: the tab that the user picks stores its note type, which the list then queries. */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            // Tabs selected programmatically are tagged so they do not trigger a reload
            if (binding!!.tabLayout.tag == "NoteListFragmentKt.TAG_TRIGGERED_BY_CODE") return
            // The tab position indexes noteTypes in the set's iteration order, which is the order
            // updateTabLabels builds the tabs in. A position beyond the set is ignored.
            val noteType = viewModel.uiState.value.noteTypes.elementAtOrNull(tab.position) ?: return
            // Picking the type already shown does nothing: no event is logged and no new query
            // starts.
            if (noteType != viewModel.noteType()) {
                viewModel.noteType()?.let { previousNoteType ->
                    val book = viewModel.currentBook()
                    val mode = viewModel.currentNoteListType()
                    // The event is logged only for a book-context mode that has a book. It records
                    // the type being left, not the new one, and bookLayout must be set for the !!
                    // below.
                    if (book == null || !mode.isBookContext) return@let
                    val subscriptionType = if (book.isExclusive) "\u8a66\u95b1" else "\u6b63\u5f0f"
                    val bookLayoutName = NoteListViewModel.bookLayoutLabel(viewModel.bookLayout!!)
                    val eventName = "\u95b1\u8b80_" + subscriptionType + "_" + bookLayoutName
                    val eventParams = Bundle().apply {
                        putString("event_content", viewModel.currentBook()!!.coverLargeUrl)
                        putString("event_content_type", "\u6211\u7684\u7b46\u8a18_" + NoteListViewModel.noteTypeLabel(previousNoteType))
                    }
                    val analytics = viewModel.analytics
                    analytics.logEvent(eventName, eventParams)
                }
                val model = viewModel
                // The type is stored on the IO dispatcher in viewModelScope, so it finishes even if
                // the view is destroyed.
                model.viewModelScope.launch(Dispatchers.IO) {
                    model.setNoteTypeByIndexCoroutine(noteType)
                }
            }
        }
    }

    /**
     * Asks the activity to rebuild its menu, so the menu provider's onPrepareMenu re-reads
     * isHidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        requireActivity().invalidateOptionsMenu()
    }

    /** The toolbar's delete toggle starts and ends the choice of notes to delete (once: the end unchecks the toggle). */
    class ToolbarStateListener(private val fragment: NoteListFragment) : QuasaVoFragment.ToggleListener {
        /**
         * Turning the toggle on starts choosing notes. Turning it off resets the selection only
         * when a choice is still running, so an uncheck that comes after the choice has already
         * ended resets nothing a second time.
         */
        override fun onToggle(isEnabled: Boolean) {
            if (isEnabled) {
                fragment.viewModel.state.update { copy(isSelectingToDelete = true) }
            } else if (fragment.viewModel.state.value.isSelectingToDelete) {
                fragment.viewModel.resetSelection()
            }
        }
    }

    /** The list's adapter, under the name the page collector reads it by. */
    val adapter get() = noteAdapter

    /** The main screen's sort page chose an order: the list queries its notes again with it. */
    fun setSortOrder(sortOrder: ReadingState) {
        // The order must be stored before applyFilter, because applyFilter queries with the stored
        // order.
        viewModel.sortOrder = sortOrder
        viewModel.applyFilter()
    }

    /** Hands every state of the list to a host screen, for the owner's lifecycle. */
    fun observeEvents(owner: LifecycleOwner, observer: Observer<in State>) {
        // asLiveData delivers values only while the owner is active, and on becoming active it
        // delivers the latest state.
        viewModel.stateFlow.asLiveData().observe(owner, observer)
    }

    /** Rebuilds the tab labels, one tab per note type in the set's order (main thread only). */
    fun updateTabLabels(noteTypes: Set<NoteType>) {
        // Rebuilt and set to the state's type under the tag, so the tab listener takes neither for the user's choice.
        binding!!.tabLayout.tag = "NoteListFragmentKt.TAG_TRIGGERED_BY_CODE"
        UpdateTabLabelsContinuation(this, noteTypes, null).invokeSuspend(Unit)
        // Selects the state's selectedTab among the rebuilt tabs, then clears the tag so later
        // taps by the user pass the guard in onTabSelected.
        binding!!.tabLayout.run { selectTab(getTabAt(viewModel.stateFlow.value.selectedTab)); tag = null }
    }

    /** The toolbar child; throws if it has not been added yet. */
    fun findToolbarFragment() = childFragmentManager.findFragmentByTag("NoteListFragmentKt.TAG_TOOLBAR") as QuasaVoFragment

    /**
     * Shows the message as a toast through AppLogger with the fragment's context.
     */
    private fun showMessage(message: String) {
        AppLogger.showToast(requireContext(), message)
    }

    private fun State.NoteListAction.submitSync(fragment: NoteListFragment) {
        // Branches that return normally fall through to the removal below. The else branch returns
        // early, so the removal is skipped for that action.
        when (this) {
            is State.NoteListAction.NotifyNotAllowedToShareNote -> {
                noteTypeMessage(fragment)
            }
            is State.NoteListAction.NotifyEnable -> {
                showToast(fragment)
            }
            is State.NoteListAction.NotifyToSelectNote -> {
                showSelectNoteWarning(fragment)
            }
            is State.NoteListAction.PromptToDeleteNotes -> {
                showDeleteConfirm(fragment)
            }
            is State.NoteListAction.ResetList -> {
                resetRecycler(fragment)
            }
            is State.NoteListAction.ShareNote -> {
                shareNote(fragment)
            }
            // The host screen opens the note, shows it, edits it or follows the filter.
            is State.NoteListAction.OpenNote -> noteActionListener?.onNoteOpen(note)
            is State.NoteListAction.OpenNoteDetails -> noteActionListener?.onNoteUnmarked(note)
            is State.NoteListAction.OpenNoteEditor -> noteActionListener?.onNoteMarked(note)
            is State.NoteListAction.SearchNote -> noteActionListener?.onSelectionChanged(noteListColor, noteType)
            // The end of the choice unchecks the toolbar's Delete.
            is State.NoteListAction.SetIsSelectingToDelete -> findToolbarFragment().viewModel.stateFlow.update { it.copy(isSelectingToDelete = isSelecting) }
            else -> return
        }
        viewModel.apply {
            state.update {
                // Only actions handled above are removed from the list. Any other kind returns
                // early and stays queued.
                copy(actions = actions.minus(this@submitSync))
            }
        }
    }

    fun State.NoteListAction.NotifyNotAllowedToShareNote.noteTypeMessage(
            fragment: NoteListFragment
    ) {
        // Bookmark, highlight and feedback each get their own word. Any other type formats the
        // message with an empty hint.
        val hint: String = when (note.type) {
            NoteType.BOOKMARK -> fragment.getString(R.string.edit_markMode1)
            NoteType.HIGHLIGHT -> fragment.getString(R.string.edit_markMode2)
            NoteType.FEEDBACK -> fragment.getString(R.string.edit_markMode3)
            else -> ""
        }
        val message = fragment.getString(R.string.text_unable_2_share_msg, hint)
        fragment.showMessage(message)
    }

    private fun State.NoteListAction.showToast(
            fragment: NoteListFragment
    ) {
        // Shows a fixed toast string. The action carries no data that is read here.
        AppLogger.showToast(fragment.requireContext(), R.string.text_please_go_to_the_notification_center_to_see_the_results)
    }

    fun State.NoteListAction.showSelectNoteWarning(
            fragment: NoteListFragment
    ) {
        fragment.showMessage(fragment.getString(R.string.notification_select_edit))
    }

    fun State.NoteListAction.PromptToDeleteNotes.showDeleteConfirm(
            fragment : Fragment
    ) {
        // Any earlier delete prompt is dismissed first, so at most one prompt is added under this
        // tag.
        val fragmentManager = fragment.parentFragmentManager
        fragmentManager.findFragmentByTag(TAG_PROMPT_TO_DELETE).let {
            if (it != null) {
                it as TextDialogFragment
                it.dismiss()
            }
        }
        // This when has no else, so it covers every value type can take.
        val message: String = when (type) {
            NoteType.BOOKMARK -> fragment.getString(R.string.delete_label)
            NoteType.HIGHLIGHT -> fragment.getString(R.string.delete_Mark)
            NoteType.FEEDBACK -> fragment.getString(R.string.delete_sugGuide)
        }
        val cancelButton = ActionVO(
                ACTION_CANCEL_DELETE,
                icon = null,
                text = fragment.getString(R.string.text_home_book_m),
                data = null
        )
        val confirmButton = ActionVO(
                ACTION_CONFIRM_DELETE,
                icon = null,
                text = fragment.getString(R.string.text_ok),
                data = Bundle().apply {
                    // The ids are copied into an ArrayList because a Bundle stores string lists
                    // only as ArrayList. The confirm action then carries exactly the notes being
                    // deleted.
                    putStringArrayList(KEY_NOTE_ID_LIST, ArrayList<String>(noteIds))
                }
        )
        with(TextDialogFragment.newInstance(TextDialogVO(
                true,
                message,
                cancelButton,
                confirmButton,
                null,
                false
        ))) {
            show(fragment.parentFragmentManager, TAG_PROMPT_TO_DELETE)
        }
    }

    /**
     * Swapping to null with removeAndRecycleExistingViews true drops every current row view.
     * Setting the same adapter back then binds all rows again from scratch.
     */
    fun resetRecycler(fragment: NoteListFragment) {
        with(fragment.binding!!.recyclerList) {
            // 先移除再重新設定 adapter，讓列表重新繫結。
            swapAdapter(null, true)
            swapAdapter(fragment.noteAdapter!!, false)
        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent with the calling-package and calling-activity extras
     * that ShareCompat defines, then starts it through a chooser.
     */
    fun State.NoteListAction.ShareNote.shareNote(fragment: NoteListFragment) {
        val context: Context = fragment.requireContext()
        val intent = Intent().setAction(Intent.ACTION_SEND).also { shareIntent ->
            shareIntent.putExtra(ShareCompat.EXTRA_CALLING_PACKAGE, context.packageName)
            shareIntent.putExtra(
                    ShareCompat.EXTRA_CALLING_PACKAGE_INTEROP,
                    context.packageName
            )
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            // Walks the chain of base contexts, stopping at the first context that is not a
            // ContextWrapper, and takes the first Activity found. A fragment's context is usually
            // the activity itself, which is found as the first element.
            generateSequence(context) {
                when (it) {
                    is ContextWrapper -> it.baseContext
                    else -> null
                }
            }.takeWhile {
                it is ContextWrapper
            }.firstOrNull {
                it is Activity
            }?.let {
                (it as Activity).componentName
            }?.let {
                shareIntent.putExtra(ShareCompat.EXTRA_CALLING_ACTIVITY, it)
                shareIntent.putExtra(ShareCompat.EXTRA_CALLING_ACTIVITY_INTEROP, it)
            }
        }
        // The chooser is titled with the app's name.
        val chooserTitle: CharSequence = context.getText(R.string.app_name)
        intent.run {
            // The text is set as EXTRA_TEXT. Clearing EXTRA_STREAM and clipData leaves only that
            // text in the intent.
            putExtra(Intent.EXTRA_TEXT, this@shareNote.text as CharSequence)
            type = "text/plain"
            action = Intent.ACTION_SEND
            removeExtra(Intent.EXTRA_STREAM)
            clipData = null
            // Don't let the receiving app pass the URI read permission on to other apps.
            flags = flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
        }
        context.startActivity(
                Intent.createChooser(intent, chooserTitle)
        )
    }

    /**
     * distinctUntilChanged passes each title value on once, so repeated equal values do not reach
     * TitleCollector.
     */
    private suspend fun collectLoading() {
        TitleFlow(viewModel.state)
            .distinctUntilChanged()
            .collect(TitleCollector(this))
    }

    private suspend fun collectRefreshState() {
        viewModel.state
            .map { it.isRefreshing }
            .distinctUntilChanged()
            .collect { refreshing ->
                val binding = binding!!
                // The spinner follows isRefreshing. Only changes get through, because of
                // distinctUntilChanged above.
                binding.refreshLayout.isRefreshing = refreshing
            }
    }

    /**
     * Shows the confirm child while choosing and hides it otherwise. The adapter's selecting flag
     * follows the same value.
     */
    private suspend fun collectSelecting() {
        viewModel.state
            .map { it.isSelecting }
            .distinctUntilChanged()
            .collect { selecting ->
                val transaction = childFragmentManager
                    .beginTransaction()
                    .apply {
                        if (selecting) {
                            show(childFragmentManager.findFragmentByTag("NoteListFragmentKt.TAG_ACTION_CONFIRM") as ActionConfirmFragment)
                        } else {
                            hide(childFragmentManager.findFragmentByTag("NoteListFragmentKt.TAG_ACTION_CONFIRM") as ActionConfirmFragment)
                        }
                    }
                // commit is asynchronous. The child was added with commitNow in onViewCreated, so
                // the lookup by tag above finds it.
                transaction.commit()

                // 更新畫面
                val noteAdapter = noteAdapter!!
                noteAdapter.selecting = selecting
                // A payload update lets rows change their selection look without a full rebind.
                // When itemCount is 0, nothing is notified.
                noteAdapter.notifyItemRangeChanged(0, noteAdapter.itemCount, "NoteListAdapterKt.PAYLOAD_IS_SELECTING")
            }
    }

    /** The chosen rows' check boxes follow the choice (rows read selectedIds on the payload). */
    private suspend fun collectSelectedIds() {
        viewModel.state
            .map { it.selectedIds }
            .distinctUntilChanged()
            .collect { selectedIds ->
                val noteAdapter = noteAdapter!!
                noteAdapter.selectedIds = selectedIds
                // Rows read the new selectedIds when they receive this payload.
                noteAdapter.notifyItemRangeChanged(0, noteAdapter.itemCount, "NoteListAdapterKt.PAYLOAD_SELECTED_IDS")
            }
    }

    /**
     * Shows the toolbar child while isToolbarVisible is true and hides it otherwise.
     * findToolbarFragment throws if the child is missing.
     */
    private suspend fun collectConfirm() {
        viewModel.state
            .map { it.isToolbarVisible }
            .distinctUntilChanged()
            .collect { visible ->
                val transaction = childFragmentManager
                    .beginTransaction()
                    .apply {
                        if (visible) {
                            show(findToolbarFragment())
                        } else {
                            hide(findToolbarFragment())
                        }

                    }
                transaction.commit()
            }
    }

    private suspend fun collectLoadState() {
        viewModel
            .state
            .map { it.loadState }
            .distinctUntilChanged()
            .collect { loadState ->
                val binding = binding!!
                // The note-type tabs are hidden only when loadState is MAIN and shown for every
                // other mode.
                binding.tabLayout.visibility = if (loadState != NoteListMode.MAIN) View.VISIBLE else View.GONE
            }
    }
}
