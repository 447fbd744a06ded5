/*
 * Drives an in-book search screen from one state flow in Epub3ContentSearchViewModel: typing
 * writes the keyword into that state, and adapter clicks append pending actions to it. Collectors
 * launched in onViewCreated run only while the view is STARTED. They render the keyword, the
 * result summary, the highlighted keyword and both lists, and run each pending action before
 * removing it. Keyword changes, cleared searches and chosen results are passed on through
 * SearchListener. Input listeners are attached in onStart and detached in onStop, and the
 * binding!! accesses assume they run between onCreateView and onDestroyView.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.SearchBaseBinding
import app.dispatch.ActionClickListener2
import app.fastlogin.ActionClickListener
import app.ui.showToast
import epub.search.ui.SearchEditorActionListener
import epub.search.ui.SearchFocusListener
import epub.search.ui.SearchFragmentBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchViewModel.SearchState.SearchAction as Action
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchViewModel.SearchState.MessageType
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchViewModel.SearchState.ResultInfo as SearchStatus
import tw.com.dordalor.app.books_ebook_android.model.EpubSearchResultVO
import tw.com.dordalor.app.books_ebook_android.model.SearchRecordVO
import java.util.Locale
import java.util.regex.Pattern

class Epub3ContentSearchFragment : SearchFragmentBase() {

    /**
     * Receives the outcome of pending actions; while it is null those actions are still removed
     * from state but have no effect.
     */
    var listener: SearchListener? = null

    /**
     * Created lazily and scoped to this fragment; both adapters reach the shared state through
     * this property.
     */
    val viewModel by viewModels<Epub3ContentSearchViewModel>()
    /**
     * Set in onCreateView and cleared in onDestroyView; each binding!! in this class throws if it
     * runs outside that span.
     */
    @JvmField var binding: SearchBaseBinding? = null
    /**
     * Both adapters are created in onViewCreated and cleared in onDestroyView together with the
     * binding.
     */
    private var recordAdapter: SearchRecordAdapter? = null
    private var resultAdapter: SearchResultAdapter? = null
    private val firstButtonListener = ActionClickListener(8, this)
    private val editorActionListener = SearchEditorActionListener(this)
    private val focusChangeListener = SearchFocusListener(this)
    /**
     * Kept as a single instance so onStop can remove the same watcher that onStart added; a
     * TextView keeps every watcher added to it, so a new object on each start would stack them.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            sequence: CharSequence?,
            p1: Int,
            p2: Int,
            p3: Int
        ) = Unit

        override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

        // Each edit writes the keyword back into state. The keyword collector then finds the text
        // already matching and leaves it as it is, so the two do not loop.
        override fun afterTextChanged(editable: Editable?) {
            val viewModel = viewModel
            val keyword = editable.toString()
            viewModel.mutableState.update { it.copy(keyword = keyword) }
        }
    }
    private val clearClickListener = ActionClickListener2(5, this)
    /**
     * Holds the search input's focus listener as it stood when onViewCreated ran.
     */
    var focusListener: View.OnFocusChangeListener? = null

    override fun isHorizontalInsetsEnabled(vertical: Boolean): Boolean {
        return false
    }

    override fun getCutoutViews(): List<View> {
        val binding = binding!!
        return listOf(binding.emptyPanel, binding.emptyText, binding.progressContainer)
    }

    /**
     * The two lists count as bottom views only in vertical layout; otherwise null is returned.
     */
    override fun getBottomViews(vertical: Boolean): List<View>? {
        val binding = binding!!
        val result = listOf(binding.listView, binding.secondListView)
        return if (vertical) result else null
    }

    override fun getTopViews(): List<View> {
        val binding = binding!!
        return listOf(binding.emptyPanel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment system attaches the returned root to the
        // container itself.
        SearchBaseBinding.inflate(inflater, container, false).also { binding = it }

        return binding
            ?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapters are dropped with the binding so they do not keep the destroyed views; the
        // state collectors stop with the view lifecycle.
        binding = null
        recordAdapter = null
        resultAdapter = null
    }

    override fun onStart() {
        super.onStart()

        // Listeners attached here are detached in onStop, so input reaches the state only while
        // the fragment is started.
        binding!!.apply {
            firstButton.setOnClickListener(firstButtonListener)
            secondButton.setOnClickListener(clearClickListener)

            searchInput.let {
                it.setOnEditorActionListener(editorActionListener)
                it.onFocusChangeListener = focusChangeListener
                it.addTextChangedListener(textWatcher)
            }
        }
    }

    override fun onStop() {
        super.onStop()

        binding!!.apply {
            firstButton.setOnClickListener(null)
            secondButton.setOnClickListener(null)

            searchInput.let {
                it.setOnEditorActionListener(null)
                it.onFocusChangeListener = null
                it.removeTextChangedListener(textWatcher)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.apply {
            // SavedStateHandle entries survive process recreation, so the keyword and list type
            // are stored there under these keys.
            savedStateHandle.set("EpubSearchBarViewModel.KEY_KEYWORD", state.value.keyword)
            savedStateHandle.set("EpubSearchBarViewModel.KEY_LIST_TYPE", state.value.listType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.listView.apply {
            adapter = SearchRecordAdapter(this@Epub3ContentSearchFragment).also { recordAdapter = it }
            // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size,
            // so updates skip a full relayout.
            setHasFixedSize(true)
        }

        binding!!.secondListView.apply {
            adapter = SearchResultAdapter(this@Epub3ContentSearchFragment).also { resultAdapter = it }
            setHasFixedSize(true)
        }

        focusListener = binding!!.searchInput.onFocusChangeListener

        // repeatOnLifecycle cancels these collectors when the view drops below STARTED and
        // relaunches them on the next start, so each restart collects the current state again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.let { viewModel ->

                    launch {
                        // Example: a result click appends [DismissAction, SelectResultAction(r)];
                        // this loop hides the keyboard, removes DismissAction, calls
                        // onResultSelected(r), then removes SelectResultAction. List minus drops
                        // only the first equal entry, so each handled action removes one copy.
                        viewModel.state.map { it.actions }.distinctUntilChanged().collect { list ->

                            list.forEach { action ->

                                when (action) {
                                    Action.DismissAction.INSTANCE -> {

                                        withContext(Dispatchers.Main) {
                                            binding!!.searchInput.apply {

                                                // hideSoftInputFromWindow needs the token of the
                                                // window the input belongs to; flag 0 adds no extra
                                                // hide conditions.
                                                clearFocus()
                                                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                                    .hideSoftInputFromWindow(windowToken, 0)
                                            }
                                        }
                                    }

                                    is Action.SearchKeywordAction ->
                                        listener?.onKeywordChanged(action.keyword)

                                    Action.ClearResultsAction.INSTANCE ->
                                        listener?.onSearchCleared()

                                    is Action.SelectResultAction ->
                                        listener?.onResultSelected(action.searchResult)

                                    is Action.ShowErrorAction -> {

                                        // Only NO_RESULT shows a toast; any other message type is
                                        // removed without a visible effect.
                                        if (action.type == MessageType.NO_RESULT) {

                                            withContext(Dispatchers.Main) {
                                                requireContext().showToast(R.string.search_empty_message)
                                            }
                                        }
                                    }
                                }

                                // A handled action is removed from the pending list
                                viewModel.mutableState.update {
                                    it.copy(actions = it.actions - action)
                                }
                            }
                        }
                    }

                    launch(Dispatchers.Main) {
                        // Runs on Main because it writes into the EditText.
                        viewModel.state.map { it.keyword }.distinctUntilChanged().collect {

                            binding!!.searchInput.apply {

                                // Equal text is left alone so the cursor stays put; with state
                                // "abc" and the field showing "ab", the text becomes "abc" and the
                                // cursor moves to position 3.
                                if (text?.toString() != it) {
                                setText(it)
                                setSelection(text?.length ?: 0)
                                }
                            }
                        }
                    }

                    launch(Dispatchers.Main) {
                        viewModel.state.map { it.resultInfo }.distinctUntilChanged().collect {

                            // EmptyResultInfo shows the record list and hides the results;
                            // SizedResultInfo does the reverse and puts its size into the summary,
                            // so a size of 12 fills text_found_content with 12.
                            when (it) {
                                SearchStatus.EmptyResultInfo.INSTANCE -> binding!!.apply {
                                    listView.visibility = View.VISIBLE
                                    secondListView.visibility = View.GONE
                                    emptyText.text = getString(R.string.search_empty_title)
                                }

                                is SearchStatus.SizedResultInfo -> binding!!.apply {
                                    listView.visibility = View.GONE
                                    secondListView.visibility = View.VISIBLE
                                    emptyText.text = getString(
                                        R.string.text_found_content,
                                        it.size
                                    )
                                }
                            }
                        }
                    }

                    launch(Dispatchers.Main) {
                        viewModel.state.map { it.searchedKeyword }.distinctUntilChanged().collect {
                            resultAdapter!!.apply {
                                // A null searched keyword is handled as an empty one.
                                val searchKeyword = it ?: ""
                                keyword = searchKeyword
                                // The keyword is highlighted as literal text, case-insensitively
                                val pattern = Pattern.compile(Pattern.quote(searchKeyword.lowercase(Locale.ROOT)))
                                // For example "C++" becomes a quoted pattern for "c++", so the
                                // plus signs match literally; Locale.ROOT keeps the lowercasing
                                // the same under every device locale, and usePattern swaps the
                                // pattern on the adapter's existing matcher.
                                keywordMatcher.usePattern(pattern)
                                // The list itself is unchanged, so every bound item is notified
                                // with this payload instead of being replaced.
                                notifyItemRangeChanged(0, itemCount, "EpubSearchResultAdapter.PAYLOAD_KEYWORD")
                            }
                        }
                    }

                    launch(Dispatchers.Main) {
                        viewModel.state.map { it.searchRecordList }.distinctUntilChanged().collect {
                            // The record adapter diffs the new list against the current one with
                            // the DIFF_CALLBACK it was built with.
                            recordAdapter!!.submitList(it)
                        }
                    }

                    launch(Dispatchers.Main) {
                        viewModel.state.map { it.searchResultList }.distinctUntilChanged().collect {
                            // Result rows are replaced here, while the searchedKeyword collector
                            // updates their highlighting separately.
                            resultAdapter!!.submitList(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Set through listener; each method is called from the action collector when its action comes
     * up.
     */
    interface SearchListener {
        fun onSearchCleared()
        fun onKeywordChanged(keyword: String)
        fun onResultSelected(result: EpubSearchResultVO)
    }
}

/**
 * A copy of the search state with the given fields replaced; resultInfo follows from them.
 */
internal fun Epub3ContentSearchViewModel.SearchState.copy(
    actions: List<Action> = this.actions,
    keyword: String = this.keyword,
    listType: Epub3ContentSearchViewModel.SearchState.ListType = this.listType,
    searchedKeyword: String? = this.searchedKeyword,
    searchRecordList: List<SearchRecordVO> = this.searchRecordList,
    searchResultList: List<EpubSearchResultVO> = this.searchResultList,
) = Epub3ContentSearchViewModel.SearchState(actions, keyword, listType, searchedKeyword, searchRecordList, searchResultList)
