/*
 * Watches the view model's UI state for as long as the fragment's view lifecycle is at least
 * started, and applies each part to the fragment. invoke runs collect, which waits for the started
 * state and then has ViewModelStateLauncher start three sibling coroutines. Each coroutine maps
 * uiState to one field: the pending action list, the network-error flag or the title. Actions run
 * in list order and each is consumed on the view model once it has run.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view

import android.view.View
import android.widget.Toast
import androidx.lifecycle.whenStarted
import app.dialog.TextDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import tw.com.dordalor.app.books_ebook_android.model.ActionVO
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO

/**
 * Implementing the suspend function type lets an instance be passed straight to launch as a
 * coroutine block; the fragment it holds is the one every nested collector reads from.
 */
class BindViewModelStateCollector(
  private val fragment: PrivaDexWebViewFragment
) : suspend (CoroutineScope) -> Unit {
  /** The form in which the fragment launches it: the block of a coroutine of its view. */
  constructor(fragment: PrivaDexWebViewFragment, completion: Continuation<*>?) : this(fragment)

  override suspend fun invoke(scope: CoroutineScope) = collect()

  suspend fun collect() {
    // Coroutines launched inside whenStarted inherit its pausing dispatcher, so all three
    // collections pause while the view is below started and are cancelled when the view lifecycle
    // is destroyed.
    fragment.viewLifecycleOwner.whenStarted {
      with(ViewModelStateLauncher(fragment)) {
        // this@whenStarted names the lifecycle block's scope, not the launcher that with makes the
        // receiver.
        start(this@whenStarted)
      }
    }
  }

  class ViewModelStateLauncher(
    private val fragment: PrivaDexWebViewFragment
  ) {
    /**
     * start returns as soon as the three children are launched; they run independently in the
     * caller's scope.
     */
    fun start(scope: CoroutineScope) = with(scope) {
      launch { ActionCollector(fragment).collect() }
      launch { LoadingStateCollector(fragment).collect() }
      launch { TitleCollector(fragment).collect() }
    }

    class ActionCollector(
      private val fragment: PrivaDexWebViewFragment
    ) {
      suspend fun collect() {
        // No distinctUntilChanged here, so every emission hands the whole current list to a fresh
        // handler; an action stays in that list until consumeAction removes it.
        fragment.viewModel.uiState
          .map { it.actions }.collectLatest { actionList ->
            ActionListHandler(fragment).handle(actionList)
          }
      }

      class ActionListHandler(private val fragment: PrivaDexWebViewFragment) {
        suspend fun handle(actionList: List<PrivaDexWebViewViewModel.State.Action>) {
          actionList
            .forEach { action ->
              when(action) {
                is PrivaDexWebViewViewModel.State.Action.SetCid -> {
                  // The null callback discards whatever the script returns.
                  fragment.binding.webView.evaluateJavascript("window.SET_APP_CID(\"${action.cid}\")", null)
                }
                is PrivaDexWebViewViewModel.State.Action.Toast -> {
                  Toast.makeText(fragment.requireContext(), action.message, Toast.LENGTH_LONG).show()
                }

                is PrivaDexWebViewViewModel.State.Action.OpenBook -> {
                  // With no listener attached the action does nothing, yet it is still consumed
                  // below.
                  fragment.listener?.onMessage(action.bookId)
                }

                // Refresh, GoBack and Close are matched by equality, not by is, so each is a
                // single object.
                PrivaDexWebViewViewModel.State.Action.Refresh -> {
                  fragment.binding.webView.reload()
                }

                is PrivaDexWebViewViewModel.State.Action.ShowConfirmDialog -> {
                  (fragment.parentFragmentManager
                    .findFragmentByTag(PrivaDexWebViewFragment.TAG_CONFIRM_DIALOG) as TextDialogFragment?)
                    ?.dismiss()
                  // Because any dialog under TAG_CONFIRM_DIALOG was dismissed just above, this new
                  // one replaces it rather than stacking on top.
                  TextDialogFragment
                    .newInstance(
                      TextDialogVO(
                        false,
                        null,
                        null,
                        ActionVO("", null, null, null),
                        null,
                        true
                      )
                    )
                    .show(fragment.parentFragmentManager, PrivaDexWebViewFragment.TAG_CONFIRM_DIALOG)
                }
                PrivaDexWebViewViewModel.State.Action.GoBack -> {
                  fragment.dismiss()
                }
                PrivaDexWebViewViewModel.State.Action.Close -> {
                  fragment.listener?.onRetry()
                }
              }
              // Remove the handled action from the pending list
              fragment.viewModel.consumeAction(action)
            }
        }
      }
    }

    class LoadingStateCollector(
      private val fragment: PrivaDexWebViewFragment
    ) {
      suspend fun collect() {
        // The handler's parameter is called loading, but it carries isNetworkError.
        // distinctUntilChanged lets the error layout change only when that flag flips: true shows
        // it, false removes it from layout.
        fragment.viewModel.uiState
          .map { it.isNetworkError }.distinctUntilChanged()
          .collectLatest { loading ->
            LoadingVisibilityHandler(fragment).handle(loading)
          }
      }

      class LoadingVisibilityHandler(private val fragment: PrivaDexWebViewFragment) {
        fun handle(loading: Boolean) {
          fragment.binding.linearLayoutError.visibility = if (loading) View.VISIBLE else View.GONE
        }
      }
    }

    class TitleCollector(
      private val fragment: PrivaDexWebViewFragment
    ) {
      suspend fun collect() {
        // Unlike the error flag, the title is not filtered, so each state emission sets it again
        // even when it is unchanged.
        fragment.viewModel.uiState
          .map { it.title }
          .collectLatest { title ->
            TitleHandler(fragment).handle(title)
          }
      }

      class TitleHandler(private val fragment: PrivaDexWebViewFragment) {
        fun handle(title: String) {
          fragment.binding.berkeleyAppBarLayout.setTitle(title)
        }
      }
    }

  }

}
