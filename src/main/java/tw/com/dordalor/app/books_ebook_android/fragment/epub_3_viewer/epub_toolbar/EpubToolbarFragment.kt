/*
 * Shows the reader's toolbar and turns its state into callbacks. Button and toggle events go to
 * handler objects built with this fragment; they are attached in onResume and detached in onPause,
 * and reach the view model through toolbarViewModel. While the view is started, collectors read
 * the view model's state: each pending action is passed to listener and then removed from the
 * state, and the book and two active flags are copied onto the publisher label and the two
 * toggles. The binding exists only from onCreateView to onDestroyView, so every binding!! use
 * relies on being called in that window.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_toolbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.ButtonGroupBindingBase
import app.dispatch.MediaOptionsClickHandler
import app.dispatch.MultiActionClickListener
import app.dispatch.ToolbarClickHandler
import app.epub.toolbar.EpubToolbarFragmentBase
import app.epub.toolbar.ToolbarToggleListener
import app.quasavo.ToolbarCheckedListener
import search.SearchClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EpubToolbarFragment : EpubToolbarFragmentBase() {

  interface Listener {
    fun onBookmarkClick()
    fun onCommentClick()
    fun onBookmarkToggle()
    fun onMarkerClick()
    fun onSearchClick()
    fun onSettingsToggle()
  }

  /**
   * When null, pending actions are still removed from the state, so they are dropped without any
   * call.
   */
  var listener: Listener? = null

  internal val viewModel by viewModels<EpubToolbarViewModel>()

  /** The view model under the name the click handlers read it by. */
  val toolbarViewModel: EpubToolbarViewModel get() = viewModel

  private var binding: ButtonGroupBindingBase? = null

  /**
   * Throws if called while no view exists, since binding is null before onCreateView and after
   * onDestroyView.
   */
  override fun getCutoutViews(): List<View> = listOf(binding!!.toolbarLayout)

  override fun getTopViews(): List<View> = listOf(binding!!.toolbarLayout)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    this.binding = ButtonGroupBindingBase.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    // Cleared so the fragment holds no views after they are destroyed; later binding!! calls would
    // throw.
    this.binding = null
    super.onDestroyView()
  }

  /**
   * Detaching here and attaching in onResume keeps the handlers connected only while resumed; the
   * removals work because they pass the same instances that onResume added.
   */
  override fun onPause() {
    super.onPause()
    with (binding!!) {
      bookmarkButton.setOnClickListener(null)
      commentButton.setOnClickListener(null)
      bookmarkToggle.removeOnCheckedChangeListener(toolbarToggleListener)
      markerButton.setOnClickListener(null)
      searchButton.setOnClickListener(null)
      settingsToggle.removeOnCheckedChangeListener(toolbarCheckedListener)
    }
  }

  override fun onResume() {
    super.onResume()
    with (binding!!) {
      bookmarkButton.setOnClickListener(mediaOptionsClickHandler)
      commentButton.setOnClickListener(toolbarClickHandler)
      bookmarkToggle.addOnCheckedChangeListener(toolbarToggleListener)
      markerButton.setOnClickListener(multiActionClickListener)
      searchButton.setOnClickListener(searchClickListener)
      settingsToggle.addOnCheckedChangeListener(toolbarCheckedListener)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    viewLifecycleOwner.lifecycleScope.launch {
      // Collection stops when the view drops below STARTED and starts again on return, so actions
      // left in the state meanwhile are delivered after restart.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
          // Each listed action is forwarded and then removed; for example, actions [CommentClick,
          // SearchClick] leads to onCommentClick, its removal, then onSearchClick and its removal.
          viewModel.state.map { it.actions }.distinctUntilChanged().collect { actions ->
            actions.forEach { action ->
              when (action) {
                EpubToolbarViewModel.State.Action.CommentClick -> listener?.onCommentClick()
                EpubToolbarViewModel.State.Action.BookmarkClick -> listener?.onBookmarkClick()
                EpubToolbarViewModel.State.Action.MarkerClick -> listener?.onMarkerClick()
                EpubToolbarViewModel.State.Action.SettingsToggle -> listener?.onSettingsToggle()
                EpubToolbarViewModel.State.Action.BookmarkToggle -> listener?.onBookmarkToggle()
                EpubToolbarViewModel.State.Action.SearchClick -> listener?.onSearchClick()
              }
              viewModel.mutableState.update { state ->
                state.copy(actions = state.actions - action)
              }
            }
          }
        }
        launch(Dispatchers.Main) {
          viewModel.state.map { it.book }.distinctUntilChanged().collect { book ->
            binding!!.publisherName.text = book.publisherName
          }
        }
        launch(Dispatchers.Main) {
          viewModel.state.map { it.isBookmarkActionsActive }.distinctUntilChanged().collect { active ->
            binding!!.bookmarkToggle.let { bookmarkToggle ->
              bookmarkToggle.tag = TAG_TRIGGERED_BY_CODE
              // The tag is set only around these two assignments, marking this checked change as
              // coming from code; making the toggle unclickable while active keeps the user from
              // unchecking a state the view model holds on.
              bookmarkToggle.isClickable = !active
              bookmarkToggle.isChecked = active
              bookmarkToggle.tag = null
            }
          }
        }
        launch(Dispatchers.Main) {
          viewModel.state.map { it.isSettingsActive }.distinctUntilChanged().collect { active ->
            binding!!.settingsToggle.let { settingsToggle ->
              settingsToggle.tag = TAG_TRIGGERED_BY_CODE
              // Same pattern as the bookmark toggle, driven by isSettingsActive.
              settingsToggle.isClickable = !active
              settingsToggle.isChecked = active
              settingsToggle.tag = null
            }
          }
        }
      }
    }
  }

  /**
   * Created once with the fragment and reused on every resume, so each add and remove call pairs
   * on the same object.
   */
  private val mediaOptionsClickHandler = MediaOptionsClickHandler(5, this)
  private val toolbarClickHandler = ToolbarClickHandler(8, this)
  private val toolbarToggleListener = ToolbarToggleListener(this)
  private val multiActionClickListener = MultiActionClickListener(9, this)
  private val searchClickListener = SearchClickListener(9, this)
  private val toolbarCheckedListener = ToolbarCheckedListener(1, this)

  companion object {
    // Set as the toggle's tag while its checked state is changed from code
    const val TAG_TRIGGERED_BY_CODE = "EpubToolbarFragment.TAG_TRIGGERED_BY_CODE"
  }
}
