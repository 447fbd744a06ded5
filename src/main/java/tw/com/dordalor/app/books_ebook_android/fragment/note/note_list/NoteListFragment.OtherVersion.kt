/*
 * Shows a paged list of notes with type tabs, a toolbar child fragment and a delete-confirm child
 * fragment, all driven by NoteListViewModel state. User input either appends an Action to the view
 * model's stateFlow (menu item, close) or goes out through NoteActionListener (tab filter). Input
 * can come from the menu item, a tab, the add-feedback button or pull to refresh. onViewCreated
 * builds the adapter, adds the children once, and collects uiState to keep the selected tab in
 * step and notes to feed the adapter. Click, refresh and tab listeners are bound in onStart and
 * unbound in onStop, and the inset overrides choose views by list mode.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list

import app.action.ConfirmDialogFragment
import app.databinding.NoteListBinding
import app.dialog.TextDialogFragment
import app.notelist.HiltFragment
import app.notelist.NoteListAttachListener
import app.util.NoteListMode
import app.util.NoteType
import app.util.SortType
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.model.ActionVO
import tw.com.dordalor.app.books_ebook_android.model.NoteVO
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoFragment
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NoteListFragment : HiltFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the inset overrides and onStart/onStop
     * dereference it with !!, so they need a live view.
     */
    var binding: NoteListBinding? = null
    /**
     * Receives tab filter changes from tabSelectedListener; while it is null those selections are
     * dropped.
     */
    var noteActionListener: NoteActionListener? = null
    /**
     * Created in onViewCreated and cleared in onDestroyView; refreshListener and the notes
     * collector reach it through ?., so they do nothing once the view is gone.
     */
    var noteAdapter: NoteItemAdapater? = null

    private val viewModelDelegate: Lazy<NoteListViewModel> = viewModels()

    /**
     * Added against viewLifecycleOwner in onViewCreated, so the menu goes away with the view.
     */
    private val menuProvider = object : MenuProvider {

        override fun onPrepareMenu(menu: Menu) {
            // onHiddenChanged invalidates the menu, which reruns this, so the status item is
            // hidden while the fragment is hidden.
            val visible = !isHidden
            menu.findItem(R.id.actionStatus).isVisible = visible
        }

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.note_list_toolbar, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {

            if (menuItem.itemId != R.id.actionStatus) return false

            // With no current note type the item still counts as handled, but no dialog is queued.
            val noteType = viewModel.noteType() ?: return true

            // Queues a dialog request instead of showing one here; appending keeps actions already
            // pending, and the sort type falls back to ALL when unset.
            viewModel.stateFlow.update { state ->
                state.copy(actions =
                    state.actions + NoteListViewModel.State.Action.ShowDialogAction(
                        viewModel.uiState.value.sortType ?: SortType.ALL,
                        noteType
                    )
                )
            }
            return true
        }
    }

    private val addFeedbackClickListener = View.OnClickListener {
        viewModel.addFeedback()
    }

    /**
     * Pull to refresh reloads the paging data through the adapter.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        noteAdapter?.refresh()
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val binding = binding ?: return
            // Selections made by the state sync in onViewCreated are ignored.
            if (binding.tabLayout.tag == "NoteListFragmentKt.TAG_TRIGGERED_BY_CODE") return
            val uiState = viewModel.uiState.value
            // Tab positions index straight into uiState.noteTypes, so tab order must match that
            // list; for example with two types a tab at position 2 yields null and nothing is
            // reported.
            val noteType = uiState.noteTypes.elementAtOrNull(tab.position) ?: return
            // The new filter is only reported to the listener, not written to the view model state
            // here.
            noteActionListener?.onFilterChanged(uiState.sortType ?: SortType.ALL, noteType)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    /**
     * Finds the child added under the toolbar tag in onViewCreated; the cast throws if no fragment
     * has that tag yet.
     */
    fun toolbarFragment(): QuasaVoFragment {
        return childFragmentManager.findFragmentByTag("NoteListFragmentKt.TAG_TOOLBAR") as QuasaVoFragment
    }

    /**
     * Any message dialog already shown under the same tag is dismissed first, so a new message
     * replaces the old one instead of stacking.
     */
    fun showMessage(message: String) {
        (childFragmentManager.findFragmentByTag("NoteListFragmentKt.TAG_MESSAGE") as TextDialogFragment?)?.dismiss()
        TextDialogFragment.newInstance(
            TextDialogVO(
                true,
                message,
                null,
                ActionVO("NoteListFragmentKt.ACTION_CONFIRM_MESSAGE", null, null, null),
                null,
                true
            )
        ).show(childFragmentManager, "NoteListFragmentKt.TAG_MESSAGE")
    }

    /**
     * Horizontal insets apply except in SEARCH and in book-context modes.
     */
    override fun isHorizontalInsetsEnabled(isPortrait: Boolean): Boolean {
        val mode = viewModel.mode()
        return (mode != NoteListMode.SEARCH) && !mode.isBookContext
    }

    /**
     * Only MEDIA_VIEWER mode gets left insets on these four views; every other mode returns null.
     */
    override fun getLeftViews(): List<View>? {
        val frameContainer = binding!!.frameLayoutNoteType
        val appBarLayout = binding!!.appbar
        val recyclerList = binding!!.recyclerView
        val contentLayout = binding!!.emptyLayout
        val isMediaViewer = viewModel.mode() == NoteListMode.MEDIA_VIEWER
        return if (!isMediaViewer) null else listOf(frameContainer, appBarLayout, recyclerList, contentLayout)
    }

    /**
     * MAIN, SEARCH and VIEWER modes get cutout handling on five views including the confirm
     * container; other modes get null.
     */
    override fun getCutoutViews(): List<View>? {
        val frameContainer = binding!!.frameLayoutNoteType
        val appBarLayout = binding!!.appbar
        val recyclerList = binding!!.recyclerView
        val contentLayout = binding!!.emptyLayout
        val firstFragmentContainer = binding!!.containerActionConfirm
        val viewList = listOf(frameContainer, appBarLayout, recyclerList, contentLayout, firstFragmentContainer)
        return when {
            viewModel.mode() == NoteListMode.MAIN -> viewList
            viewModel.mode() == NoteListMode.SEARCH -> viewList
            viewModel.mode() == NoteListMode.VIEWER -> viewList
            else -> null
        }
    }

    /**
     * First access creates or retrieves the fragment-scoped view model through the lazy delegate.
     */
    val viewModel: NoteListViewModel get() = viewModelDelegate.value

    /**
     * Bottom insets go only to the list, only in portrait, and only in SEARCH or book-context
     * modes; landscape SEARCH, for example, returns null.
     */
    override fun getBottomViews(isPortrait: Boolean): List<View>? {
        val recyclerList = binding!!.recyclerView
        val viewList = listOf(recyclerList)
        return when {
            !isPortrait -> null
            else -> when {
                viewModel.mode() == NoteListMode.SEARCH -> viewList
                viewModel.mode().isBookContext -> viewList
                else -> null
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Added here, before onViewCreated adds children, so the listener sees those children
        // attach.
        childFragmentManager.addFragmentOnAttachListener(NoteListAttachListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching; the fragment framework adds the root to container itself.
        return NoteListBinding.inflate(inflater, container, false).run {
            binding = this
            root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        noteAdapter = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Makes onPrepareMenu run again so the status item follows the hidden state.
        requireActivity().invalidateOptionsMenu()
    }

    override fun onStop() {
        super.onStop()
        // Removes the three listeners attached in onStart, so clicks, refreshes and tab changes
        // are ignored while stopped.
        val binding = binding!!
        binding.buttonAddFeedback.setOnClickListener(null)
        binding.refreshLayout.setOnRefreshListener(null)
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
    }

    override fun onStart() {
        super.onStart()
        val binding = binding!!
        binding.buttonAddFeedback.setOnClickListener(addFeedbackClickListener)
        binding.refreshLayout.setOnRefreshListener(refreshListener)
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)
        val recyclerList = binding!!.recyclerView
        // The list's own size does not depend on adapter content, so item changes skip a layout of
        // the parent.
        recyclerList.setHasFixedSize(true)
        val state = viewModel.uiState.value

        val noteItemAdapter =
            NoteItemAdapater(
                this@NoteListFragment,
                state.mode
            )

        // Empty-state views change only after a refresh finishes; loading or error states leave
        // them as they are. With zero items the empty text shows, and the add-feedback button
        // shows only in a book-context mode on the FEEDBACK type.
        noteItemAdapter.addLoadStateListener { loadStates ->
            val binding = binding!!
            if (loadStates.refresh is LoadState.NotLoading) {
                if (noteItemAdapter.itemCount == 0) {
                    val uiState = viewModel.uiState.value
                    val showAddFeedback = uiState.mode.isBookContext && uiState.noteType == NoteType.FEEDBACK
                    binding.buttonAddFeedback.visibility = if (showAddFeedback) View.VISIBLE else View.GONE
                    binding.textViewEmptyList.visibility = View.VISIBLE
                } else {
                    binding.buttonAddFeedback.visibility = View.GONE
                    binding.textViewEmptyList.visibility = View.GONE
                }
            }
        }

        // A close marked pending waits for the next page update; CloseAction is then appended and
        // the flag cleared in one update, so the close is queued once.
        noteItemAdapter.addOnPagesUpdatedListener {
            val model = viewModel
            if (model.uiState.value.isClosePending) {
                model.stateFlow.update { it.copy(actions = it.actions + NoteListViewModel.State.Action.CloseAction, isClosePending = false) }
            }
        }

        noteAdapter = noteItemAdapter
        recyclerList.setAdapter(noteAdapter)

        val arguments = viewModel.uiState.value
        // Children are added only on first creation; after recreation the fragment manager
        // restores them, and adding again would duplicate them.
        if (savedInstanceState == null) {
            val fragmentManager = childFragmentManager
            val transaction = fragmentManager.beginTransaction()

            // Delete confirmation bar whose cancel and delete actions are identified by these
            // action strings.
            transaction.add(
                binding!!.containerActionConfirm.id,
                ConfirmDialogFragment.newInstance(
                    ActionVO(
                        "NoteListFragmentKt.ACTION_CANCEL_DELETE",
                        null,
                        getString(R.string.note_list_cancel),
                        null
                    ),
                    ActionVO(
                        "NoteListFragmentKt.ACTION_CONFIRM_DELETE",
                        null,
                        getString(R.string.note_list_delete),
                        null
                    ),
                    true
                ),
                "NoteListFragmentKt.TAG_ACTION_CONFIRM"
            )

            // The toolbar gets book, keyword and mode from the state at this moment; later state
            // changes do not reach it through these arguments.
            transaction.add(
                binding!!.secondFragmentContainer.id,
                QuasaVoFragment.newInstance(
                    arguments.book,
                    arguments.keyword,
                    arguments.mode
                ),
                "NoteListFragmentKt.TAG_TOOLBAR"
            )

            // commit runs asynchronously, so toolbarFragment() may not find the toolbar until the
            // transaction has executed.
            transaction.commit()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Tab syncing runs only between onStart and onStop and restarts from the latest state
            // each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    val tabLayout = binding?.tabLayout ?: return@collect
                    // indexOf gives -1 when the current type is not among noteTypes; then the tabs
                    // are left alone.
                    val position = uiState.noteTypes.indexOf(uiState.noteType)
                    if (position >= 0 && tabLayout.selectedTabPosition != position) {
                        // The tag makes tabSelectedListener skip this selection so it is not
                        // reported back as a user filter change; select dispatches synchronously,
                        // so the tag can be cleared right after.
                        tabLayout.tag = "NoteListFragmentKt.TAG_TRIGGERED_BY_CODE"
                        tabLayout.getTabAt(position)?.select()
                        tabLayout.tag = null
                    }
                }
            }
        }

        // Not tied to STARTED, so pages keep arriving while stopped; collectLatest cancels an
        // unfinished submitData when newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.notes.collectLatest { pagingData ->
                noteAdapter?.submitData(pagingData)
            }
        }
    }

    /**
     * Copies the toolbar toggle state into the view model's isChecked.
     */
    class ToolbarStateListener(private val fragment: NoteListFragment) : QuasaVoFragment.ToggleListener {
        override fun onToggle(checked: Boolean) {
            fragment.viewModel.stateFlow.update { it.copy(isChecked = checked) }
        }
    }

    /**
     * Callbacks for note interactions; of these, only onFilterChanged is called from this class.
     */
    interface NoteActionListener {
        fun onNoteClick(noteVO: NoteVO)
        fun onNoteEdit(noteVO: NoteVO)
        fun onNoteDelete(noteVO: NoteVO)
        fun onFilterChanged(sortType: SortType, noteType: NoteType)
    }
}
