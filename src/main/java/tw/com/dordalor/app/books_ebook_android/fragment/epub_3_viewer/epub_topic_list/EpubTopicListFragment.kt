/*
 * Shows a book's table of contents in a RecyclerView and hands a tapped topic to a listener set by
 * the host. A tap logs an analytics event and appends a GoToTopic action to the view model's state
 * flow. A collector started with the view delivers each pending action to topicListener and then
 * removes it from the state. A second collector sends the topic list to the adapter whenever it
 * changes. On save, the current book is written to the view model's SavedStateHandle under a fixed
 * key.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_topic_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.epub.topics.EpubTopicAdapter as BaseEpubTopicAdapter
import app.epub.topics.ContextInjectingFragment
import app.databinding.RecyclerListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_topic_list.EpubTopicListViewModel.State
import tw.com.dordalor.app.books_ebook_android.model.EpubTopicVO

class EpubTopicListFragment : ContextInjectingFragment() {

    /**
     * Set through topicListener; when it is null a tapped topic is not delivered, but its action
     * is still removed.
     */
    interface OnTopicClickListener {
        fun onTopicSelected(topic: EpubTopicVO)
    }

    /**
     * Inner so that it can reach the fragment's viewModel when a row is tapped.
     */
    inner class EpubTopicAdapter :
        BaseEpubTopicAdapter(BaseEpubTopicAdapter.DIFF_CALLBACK) {
        override fun onTopicSelected(epubTopicVO: EpubTopicVO) {

            with(viewModel.uiState.value.book) {
                viewModel.faService.logBookView(
                    this,
                    bundleOf(
                        "event_content" to "跳轉",
                        "event_content_type" to "目錄"
                    )
                )
            }

            // The tap does not call the listener directly; the queued action is handled by the
            // view-scoped collector below.
            viewModel.stateFlow.update {
                it.copy(
                    actions = it.actions + State.Action.GoToTopic(
                        epubTopicVO
                    )
                )
            }
        }
    }

    // region override functions
    override fun onSaveInstanceState(outState: Bundle) {
        // 紀錄一些 ViewModel 資料到系統裡
        val book = viewModel.uiState.value.book
        // Only the book is stored here; the topic list and pending actions are not written by this
        // method.
        viewModel.savedStateHandle
            .set("EpubTopicListViewModel.KEY_BOOK", book)
    } // onSaveInstanceState
    // endregion override functions

    // region override Android life cycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        return RecyclerListBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    } // onCreateView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // binding is set in onCreateView and cleared in onDestroyView, so it is non-null here.
        val binding = this.binding!!
        this.adapter = EpubTopicAdapter()

        binding.recyclerView.let {
            it.adapter = this.adapter
            it.setHasFixedSize(true)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run only while the view lifecycle is at least STARTED, and they are
            // cancelled when the view is destroyed.
            viewLifecycleOwner.whenStarted {
                launch {
                    viewModel.uiState
                        .map { it.actions }
                        .distinctUntilChanged()
                        .collect { actions ->
                            actions.forEach { action ->
                                when (action) {
                                    is State.Action.GoToTopic -> {
                                        topicListener?.onTopicSelected(action.topic)
                                    } // State.Action.GoToTopic
                                }
                                // the action is handled, drop it from the state
                                viewModel.stateFlow.update {
                                    // Removing the handled action publishes the remaining list;
                                    // for example [A] becomes [], so A is not delivered again.
                                    it.copy(actions = it.actions - action)
                                }
                            } // forEach
                        } // collect
                }

                launch(Dispatchers.Main) {
                    viewModel.uiState
                        .map { it.topicList }
                        .distinctUntilChanged()
                        .collect {
                            // The adapter is cleared only in onDestroyView, after this view-scoped
                            // collector has been cancelled.
                            adapter!!.submitList(it)
                        } // collect
                }
            }
        }


    } // onViewCreated

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping these references stops the fragment from holding the destroyed view hierarchy.
        this.binding = null
        this.adapter = null

    } // onDestroyView

    // endregion override Android life cycle

    // region private fields

    @JvmField var topicListener: OnTopicClickListener? = null
    private var binding: RecyclerListBinding? = null
    private var adapter: EpubTopicAdapter? = null

    /**
     * The view model is scoped to this fragment, so it survives view recreation along with its
     * pending actions.
     */
    internal val viewModel: EpubTopicListViewModel by viewModels()

    // endregion private fields


} // EpubTopicListFragment
