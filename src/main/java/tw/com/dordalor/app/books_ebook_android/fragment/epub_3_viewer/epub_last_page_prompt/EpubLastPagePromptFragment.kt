/*
 * Shows the end-of-book prompt as a dialog whose fragment container holds a book summary child
 * fragment. The view model's state flow drives two things: the toolbar title, picked by whether
 * the book is exclusive, and a list of pending actions. A Dismiss action notifies the dismiss
 * listener and then closes the dialog, and every action is reported back to the view model once
 * handled. The toolbar's navigation button also closes the dialog, but it is wired only between
 * resume and pause.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_last_page_prompt

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.fragment.HiltBaseFragment
import app.databinding.AppBarBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.EpubBookSummaryFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_last_page_prompt.EpubLastPagePromptViewModel.State.Action

class EpubLastPagePromptFragment : HiltBaseFragment() {

    private val viewModel by viewModels<EpubLastPagePromptViewModel>()
    /** The view model, for the Java click hub (ActionClickListener kind 7). */
    val promptViewModel: EpubLastPagePromptViewModel get() = viewModel
    /**
     * Non-null only from onCreateView until onDestroyView; the non-null assertions in onPause,
     * onResume and the title collector depend on that window.
     */
    private var binding: AppBarBinding? = null

    /**
     * Notified only on the Dismiss action path, before the dialog closes; the toolbar navigation
     * path closes without calling it.
     */
    var dismissListener: DismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window!!
        window.setBackgroundDrawableResource(R.color.color_f9f9f9)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AppBarBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Clearing the listener while paused leaves navigation taps inert until onResume attaches
        // it again.
        binding!!.appBarLayout.toolbar.setNavigationOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding!!.appBarLayout.toolbar.setNavigationOnClickListener(navigationClickListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Copies the book currently held in state into the view model's book property before the
        // superclass saves instance state.
        viewModel.book = viewModel.state.value.book
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val state = viewModel.state.value
        // The summary child is added only on first creation, because after recreation the child
        // fragment manager restores it, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                val fragmentContainerId = binding!!.fragmentContainer.id

                val fragment = EpubBookSummaryFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("EpubBookSummaryViewModel.KEY_BOOK", state.book)
                        // The book is read once from state at view creation, and the flag marks
                        // the summary as shown on the last page.
                        putBoolean("EpubBookSummaryViewModel.KEY_IS_ON_LAST_PAGE", true)
                    }
                }

                add(fragmentContainerId, fragment, TAG_BOOK_SUMMARY)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run only while the view is at least STARTED; they are cancelled on
            // stop and start again from the current state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // distinctUntilChanged stops an emission that changes only the book from
                    // replaying the same action list.
                    viewModel.state.map { it.actions }.distinctUntilChanged().collect { actions ->
                        for (action in actions) {
                            if (action == Action.Dismiss) {
                                dismissListener?.dismiss()
                                // dismiss() touches the fragment manager, so it is switched to the
                                // main dispatcher.
                                withContext(Dispatchers.Main) { dismiss() }
                            }

                            // Every handled action is removed from the state
                            viewModel.onActionHandled(action)
                        }
                    }
                }

                launch(Dispatchers.Main) {
                    viewModel.state.map { it.book }.distinctUntilChanged().collect { book ->
                        binding!!.appBarLayout.setTitle(getString(if (book.isExclusive) R.string.books_summary_tool_bar_exclusive else R.string.books_summary_tool_bar))
                    }
                }
            }
        }
    }

    /**
     * Closes the dialog directly, without calling dismissListener.
     */
    private val navigationClickListener = View.OnClickListener { dismiss() }


    interface DismissListener {
        fun dismiss()
    }

    companion object {
        const val TAG_BOOK_SUMMARY = "EpubLastPagePromptFragment.TAG_BOOK_SUMMARY"
    }

}
