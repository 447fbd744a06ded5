/*
 * Hosts a two-tab pager for an EPUB book: a topic list tab and a book summary tab, with their
 * state held in EpubBookInfoViewModel. Tab selection goes from the TabLayout listener into the
 * view model. The view model's uiState flows back out to move the pager, to push topic list
 * changes into the child topic fragment, and to dispatch queued actions. A topic click reaches the
 * view model through TopicClickListener, which appends a GoToTopic action, and the action
 * collector hands that topic to topicListener. The binding exists only between onCreateView and
 * onDestroyView, so every method that dereferences it depends on that lifecycle order.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.databinding.TabPagerBaseBinding
import app.epub.info.BookInfoAttachListener
import app.epub.info.EpubHiltFragmentBase
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_info.EpubBookInfoViewModel.State
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.newBookSummaryFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_topic_list.EpubTopicListFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_topic_list.newTopicListFragment
import tw.com.dordalor.app.books_ebook_android.model.EpubTopicVO

class EpubBookInfoFragment : EpubHiltFragmentBase() {

    /**
     * Set from outside. When it is null, GoToTopic actions are still passed to handleAction, but
     * no one is told which topic was chosen.
     */
    var topicListener: OnTopicSelectedListener? = null

    /**
     * This is null outside the view's lifetime, so each !! use below assumes the view currently
     * exists.
     */
    private var binding: TabPagerBaseBinding? = null

    internal val viewModel: EpubBookInfoViewModel by viewModels()

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab is ignored. Otherwise the new position is stored before the event is
            // logged.
            tab?.let {
                viewModel.handleOnTabSelected(it.position)
                viewModel.logEvent()
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    /**
     * Reports the back press as not handled, whatever the value of force.
     */
    fun onBackPressed(force: Boolean): Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // It is added in onAttach, before this fragment can have child fragments, so the listener
        // is in place for every child that attaches.
        childFragmentManager.addFragmentOnAttachListener(BookInfoAttachListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_epub_book_info,
            container,
            false
        )

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view hierarchy be released while the fragment instance
        // lives on.
        binding = null
    }

    override fun onStop() {
        super.onStop()
        // This pairs with onStart, so the listener is registered only while the fragment is
        // started and is never added twice across stop and start cycles.
        binding!!.tabs.removeOnTabSelectedListener(tabSelectedListener)
    }

    override fun onStart() {
        super.onStart()
        binding!!.tabs.addOnTabSelectedListener(tabSelectedListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saving is handed to the view model; nothing is written into outState here.
        viewModel.onSaveInstanceState()
    }

    override fun getCutoutViews(): List<View> =
        listOf(binding!!.container, binding!!.pager)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each page is built from the uiState value at the moment that page is created. Later
        // topicList changes reach an existing topic page only through the topicList collector
        // below.
        val pagerAdapter = object : FragmentStateAdapter(this) {

            override fun getItemCount(): Int {
                // This is fixed at two pages, and it must match both when blocks, which throw for
                // any other position.
                return 2
            }

            override fun createFragment(position: Int): Fragment =
                when (position) {
                    0 -> viewModel.uiState.value.run {
                        newTopicListFragment(book, topicList)
                    }

                    1 -> viewModel.uiState.value.run {
                        newBookSummaryFragment(book)
                    }

                    else -> throw RuntimeException("Unexpected position!")
                }
        }

        binding!!.pager.adapter = pagerAdapter
        TabLayoutMediator(
            binding!!.tabs,
            binding!!.pager
        ) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.epub_book_info_tab_title_dir)
                1 -> getString(R.string.epub_book_info_tab_title_summary)
                else -> throw RuntimeException("Unexpected position!")
            }
        }.attach()

        // repeatOnLifecycle cancels these collectors when the view drops below STARTED and
        // relaunches them on restart, so each one re-reads the current state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each pending action is dispatched once and then removed from the state
                    viewModel.uiState
                        .map { it.actions }
                        .distinctUntilChanged()
                        .collect { actions ->
                            for (action in actions) {
                                // Only GoToTopic is forwarded to the listener. Actions of every
                                // type still go to handleAction.
                                if (action is State.Action.GoToTopic) {
                                    topicListener?.onTopicSelected(
                                        action.topic
                                    )
                                }
                                viewModel.handleAction(action)
                            }
                        }
                }

                // Runs on the main dispatcher because it writes to the pager.
                launch(Dispatchers.Main) {
                    viewModel.uiState
                        .map { it.tabPos }
                        .distinctUntilChanged()
                        .collect { pos ->
                            binding!!.pager.currentItem = pos
                        }
                }

                // If several topic list fragments are attached, only the last one is updated. If
                // none is attached yet, the change is skipped here, and that page reads topicList
                // from uiState when it is created.
                launch {
                    viewModel.uiState
                        .map { it.topicList }
                        .distinctUntilChanged()
                        .collect { list ->
                            childFragmentManager.fragments
                                .filterIsInstance<EpubTopicListFragment>()
                                .lastOrNull()
                                ?.viewModel?.run {
                                    updateTopicList(list)
                                }
                        }
                }
            }
        }
    }

    /**
     * Receives the topics chosen in the topic list, and is called from the action collector.
     */
    interface OnTopicSelectedListener {

        fun onTopicSelected(topic: EpubTopicVO)
    }

    /**
     * Routes clicks from the child topic list back into this fragment's view model by writing
     * _uiState directly.
     */
    class TopicClickListener(
        private val fragment: EpubBookInfoFragment
    ) : EpubTopicListFragment.OnTopicClickListener {

        override fun onTopicSelected(topic: EpubTopicVO) {
            // update applies the change atomically even under concurrent writes. Appending
            // produces a new, unequal actions list, so distinctUntilChanged lets it through. For
            // example, actions [] becomes [GoToTopic(t)], the collector forwards t, and then it
            // calls handleAction.
            fragment.viewModel._uiState.update {
                it.copy(actions = it.actions + State.Action.GoToTopic(topic))
            }
        }
    }
}
