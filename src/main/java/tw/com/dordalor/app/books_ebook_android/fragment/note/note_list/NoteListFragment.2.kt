package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list

import android.view.View
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.util.NoteListMode
import tw.com.dordalor.app.books_ebook_android.fragment.action_confirm.ActionConfirmFragment

class NoteListFragment : Fragment() {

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
                binding.refreshLayout.isRefreshing = refreshing
            }
    }

    /**
     * distinctUntilChanged means a show or hide transaction runs only when isSelecting flips, not
     * on every state emission.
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
                            // The fragment under this tag must already be added, or this cast
                            // throws.
                            show(childFragmentManager.findFragmentByTag("NoteListFragmentKt.TAG_ACTION_CONFIRM") as ActionConfirmFragment)
                        } else {
                            hide(childFragmentManager.findFragmentByTag("NoteListFragmentKt.TAG_ACTION_CONFIRM") as ActionConfirmFragment)
                        }
                    }
                transaction.commit()

                // 更新畫面
                noteAdapter.selecting = selecting
                // Set selecting first so the rebind reads the new value; the payload lets each
                // item update only its selection part instead of a full rebind.
                noteAdapter.notifyItemRangeChanged(0, noteAdapter.itemCount, "NoteListAdapterKt.PAYLOAD_IS_SELECTING")
            }
    }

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

    /**
     * The tab layout is visible in every mode except MAIN.
     */
    private suspend fun collectLoadState() {
        viewModel
            .state
            .map { it.loadState }
            .distinctUntilChanged()
            .collect { loadState ->
                binding.tabLayout.visibility = if (loadState != NoteListMode.MAIN) View.VISIBLE else View.GONE
            }
    }

}
