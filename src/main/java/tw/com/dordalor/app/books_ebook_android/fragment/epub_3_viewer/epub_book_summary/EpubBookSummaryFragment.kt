/*
 * Hosts a book-detail child fragment above five buttons and passes clicks, state and one-shot
 * actions between the view and EpubBookSummaryViewModel. Click listeners forward to the view
 * model's on*ButtonClick methods. They are attached in onResume and removed in onPause, so clicks
 * reach the view model only while the fragment is resumed. While the view is STARTED,
 * onViewCreated collects state twice: once for mark-button visibility and once for the head of the
 * action queue, which is acted on and then reported back through onActionHandled. handleAction
 * receives ActionVO objects whose text is compared against the companion constants.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.summary.BaseHiltFragment
import app.summary.SummaryFragmentAttachListener
import app.bookdetail.BookDetailFragment
import app.databinding.FiveButtonBaseBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.core.view.isVisible
import tw.com.dordalor.app.books_ebook_android.model.ActionVO
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class EpubBookSummaryFragment : BaseHiltFragment() {
    /**
     * These are child fragment tags and action strings, all prefixed with the class name.
     * handleAction matches only ACTION_CONFIRM_MAKE_UNFINISHED; any other text is ignored.
     */
    companion object {
        internal const val TAG_BOOK_INFO = "EpubBookSummaryFragment.TAG_BOOK_INFO"
        internal const val TAG_PROMPT_MADE_BOOK_FINISHED =
            "EpubBookSummaryFragment.TAG_PROMPT_MADE_BOOK_FINISHED"
        internal const val TAG_PROMPT_TO_MAKE_BOOK_UNFINISHED =
            "EpubBookSummaryFragment.TAG_PROMPT_TO_MAKE_BOOK_UNFINISHED"

        internal const val ACTION_ACKNOWLEDGE =
            "EpubBookSummaryFragment.ACTION_ACKNOWLEDGE"
        internal const val ACTION_CANCEL_MAKE_UNFINISHED =
            "EpubBookSummaryFragment.ACTION_CANCEL_MAKE_UNFINISHED"
        internal const val ACTION_CONFIRM_MAKE_UNFINISHED =
            "EpubBookSummaryFragment.ACTION_CONFIRM_MAKE_UNFINISHED"
    }

    val viewModel: EpubBookSummaryViewModel by viewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView. Each !! access below assumes it runs
     * between those two calls.
     */
    private var binding: FiveButtonBaseBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered in onAttach, before any child fragment is attached, so the listener sees
        // children added or restored later.
        childFragmentManager.addFragmentOnAttachListener(
            SummaryFragmentAttachListener(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FiveButtonBaseBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view references once the view is gone, since the fragment instance can outlive
        // its view.
        this.binding = null
    }

    override fun onPause() {
        super.onPause()
        // Removing the listeners in onPause and restoring the same objects in onResume keeps
        // clicks from reaching the view model while the fragment is not resumed.
        binding!!.run {
            firstButton.setOnClickListener(null)
            secondButton.setOnClickListener(null)
            thirdButton.setOnClickListener(null)
            fourthButton.setOnClickListener(null)
            fifthButton.setOnClickListener(null)
        }
    }

    override fun onResume() {
        super.onResume()
        binding!!.run {
            firstButton.setOnClickListener(firstButtonListener)
            secondButton.setOnClickListener(secondButtonListener)
            thirdButton.setOnClickListener(thirdButtonListener)
            fourthButton.setOnClickListener(fourthButtonListener)
            fifthButton.setOnClickListener(fifthButtonListener)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.run {
            // Passes the view model's current book and the KEY_BOOK key to saveBook.
            saveBook(book = currentBook(), id = EpubBookSummaryViewModel.KEY_BOOK)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read once, synchronously, only to give the child fragment its initial book.
        val uiState = viewModel.state.value
        // After a restore, the fragment manager recreates the child under TAG_BOOK_INFO, so adding
        // it again would create a duplicate.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().run {
                add(
                    binding!!.fragmentContainer.id,
                    BookDetailFragment.newInstance(uiState.book),
                    TAG_BOOK_INFO
                )
                commit()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view stops and restarted when it starts
            // again, so the view is never updated while stopped.
            viewLifecycleOwner.repeatOnLifecycle(
                state = Lifecycle.State.STARTED,
            ) {
                // The book's finished state picks which of the two mark buttons shows.
                launch { viewModel.state.collect { binding!!.firstButton.isVisible = it.showMarkFinished; binding!!.secondButton.isVisible = it.showMarkUnfinished } }
                // collectLatest cancels the handling of an older state when a newer one arrives.
                // Each emission acts only on the first action. For example, with [NETWORK_ERROR,
                // Dismiss], only the error toast is shown, and Dismiss waits for a later emission
                // that puts it first.
                viewModel.state.collectLatest { uiState ->
                    uiState.actions.firstOrNull()?.let { action ->
                        when (action) {
                            is EpubBookSummaryViewModel.State.Action.ReportProblem -> openBookLink(link = action, fragment = this@EpubBookSummaryFragment)
                            is EpubBookSummaryViewModel.State.Action.ShareBook -> shareBookText(text = action, fragment = this@EpubBookSummaryFragment)
                            EpubBookSummaryViewModel.State.Action.SimpleAction.NETWORK_ERROR -> showErrorToast(fragment = this@EpubBookSummaryFragment)
                            EpubBookSummaryViewModel.State.Action.SimpleAction.REQUIRE_LOGIN -> showWarningToast(fragment = this@EpubBookSummaryFragment)
                            EpubBookSummaryViewModel.State.Action.SimpleAction.ADDED_BOOK_TO_NEXT_BUY -> showInfoToast(fragment = this@EpubBookSummaryFragment)
                            EpubBookSummaryViewModel.State.Action.SimpleAction.REQUIRE_NETWORK -> showNoticeToast(fragment = this@EpubBookSummaryFragment)
                            EpubBookSummaryViewModel.State.Action.SimpleAction.MADE_BOOK_UNFINISHED -> {
                                showInfoToast(fragment = this@EpubBookSummaryFragment)
                            }
                            EpubBookSummaryViewModel.State.Action.SimpleAction.MADE_BOOK_FINISHED -> {
                                showFinishedPrompt(fragment = this@EpubBookSummaryFragment)
                            }
                            EpubBookSummaryViewModel.State.Action.PromptToMakeUnfinished -> {
                                showUnfinishedPrompt(fragment = this@EpubBookSummaryFragment)
                            }
                            // Closes the enclosing dialog only when the parent is a
                            // DialogFragment; otherwise nothing visible happens, yet the action is
                            // still reported as handled.
                            EpubBookSummaryViewModel.State.Action.Dismiss ->
                                (parentFragment as? DialogFragment)?.dismiss()
                        }
                        // Runs after every branch, including the no-op Dismiss case.
                        viewModel.onActionHandled(action)
                    }
                }
            }
        }
    }

    /**
     * Created once per fragment instance, so onResume reattaches the same listener objects each
     * time.
     */
    private val firstButtonListener: View.OnClickListener =
        View.OnClickListener { viewModel.onFirstButtonClick() }

    private val secondButtonListener: View.OnClickListener =
        View.OnClickListener { viewModel.onSecondButtonClick() }

    private val thirdButtonListener: View.OnClickListener =
        View.OnClickListener { viewModel.onThirdButtonClick() }

    private val fourthButtonListener: View.OnClickListener =
        View.OnClickListener { viewModel.onFourthButtonClick() }

    private val fifthButtonListener: View.OnClickListener =
        View.OnClickListener { viewModel.onFifthButtonClick() }

    // Confirming the prompt logs the event for a finished book and asks the server to mark it unfinished.
    fun handleAction(action: ActionVO) {
        // Any action text other than the confirm constant falls through without effect.
        when (action.text) {
            ACTION_CONFIRM_MAKE_UNFINISHED -> {
                val uiState = viewModel.state.value
                // The analytics event is logged only when rankValue is not null, and it carries
                // the current book's coverUrl as event_content.
                if (uiState.book.rankValue != null) {
                    val data = Bundle().apply {
                        putString(
                            "event_content",
                            viewModel.currentBook().coverUrl
                        )
                    }
                    viewModel.analytics.logEvent("viewer最後一頁操作_取消完讀", data)
                }

                // Fetches the summary for the current book's id and delivers the result on the
                // Android main thread to an UnfinishedObserver built around this view model.
                viewModel.run {
                    val bookId = currentBook().bookId
                    repository.fetchBookSummary(bookId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(UnfinishedObserver(this))
                }
            }
        }
    }
}
