/*
 * Binds a note-list fragment to its view model by launching one long-lived coroutine per observed
 * stream in a scope the caller supplies. The local collectors each map the view model's state to
 * one field and drop repeated values with distinctUntilChanged. They then push the result into the
 * fragment's title, tab bar or adapter. Because they dereference binding and noteAdapter with !!,
 * observe should be called only once these exist, with a scope that ends before they are cleared.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list

import app.util.NoteType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import tw.com.dordalor.app.books_ebook_android.R

internal class ObserveViewModelScope(private val fragment: NoteListFragment) {

    /**
     * The jobs run independently of one another. Those without a dispatcher use the scope's own;
     * the rest are pinned to Main because they touch views.
     */
    fun observe(scope: CoroutineScope) {
        scope.launch { NoteActionObserveJob(fragment).observe() }
        scope.launch { CollectLoadingSuspend(fragment) }
        scope.launch(Dispatchers.Main) { CollectRefreshStateSuspend(fragment) }
        scope.launch(Dispatchers.Main) { CollectSelectingSuspend(fragment) }
        scope.launch(Dispatchers.Main) { CollectConfirmSuspend(fragment) }
        scope.launch(Dispatchers.Main) { observeFirstFlow() }
        scope.launch(Dispatchers.Main) { observeEnumLabel() }
        scope.launch(Dispatchers.Main) { observeSelectedTab() }
        scope.launch(Dispatchers.Main) { observeSelectedIds() }
        scope.launch { SelectionObserveJob(fragment).observe() }
    }

    private suspend fun observeFirstFlow() {
        with(fragment.viewModel) {
            LoadStateFlowMapper(state).distinctUntilChanged()
                .collect(ProgressVisibilityCollector(fragment))
        }
    }

    private suspend fun observeEnumLabel() {
        with(fragment.viewModel) {
            state.map { it.noteType }.distinctUntilChanged()
                .collect {
                    fragment.binding!!.titleText.apply {
                        // A null note type clears the title instead of falling back to a string.
                        if (it != null) setText(
                            when (it) {
                                NoteType.Notes -> R.string.mo_title_my_notes
                                NoteType.Favorites -> R.string.mo_title_favorites
                                NoteType.Trash -> R.string.mo_title_trash
                            }
                        ) else setText(null)
                    }
                }
        }
    }

    private suspend fun observeSelectedTab() {
        with(fragment.viewModel) {
            state.map { it.selectedTab }.distinctUntilChanged()
                .collect { filterState ->
                    fragment.binding!!.tabLayout.apply {
                        // The tag is set only while the tab is selected from code
                        tag = "NoteListFragmentKt.TAG_TRIGGERED_BY_CODE"
                        // The selected tab value is used directly as the tab index.
                        selectTab(getTabAt(filterState), true)
                        // Clearing the tag right away keeps later user taps from looking
                        // code-driven.
                        tag = null
                    }
                }
        }
    }

    private suspend fun observeSelectedIds() {
        with(fragment.viewModel) {
            state.map { it.selectedIds }.distinctUntilChanged()
                .collect { selectedIds ->
                    fragment.noteAdapter!!.apply {
                        this.selectedIds = selectedIds
                        // The whole range is refreshed because any row may have changed selection;
                        // the payload lets the adapter update only selection state.
                        notifyItemRangeChanged(0, itemCount, "NoteListAdapterKt.PAYLOAD_SELECTED_IDS")
                    }
                }
        }
    }
}
