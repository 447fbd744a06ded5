package app.dispatch

import android.view.MenuItem
import androidx.lifecycle.Observer
import app.action.picker.ActionPickerViewModel
import app.book.dialog.OpenBookDialog
import app.dravevo.BookRepository
import app.dialog.TextDialogViewModel
import app.note.NoteDeleteObserver
import app.password.PasswordViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.search.ui.SearchInputFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import search.SearchFragment
import tw.com.dordalor.app.books_ebook_android.activity.book_intro.BookIntroActivity
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity
import tw.com.dordalor.app.books_ebook_android.enum_type.NoteListOrder
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment
import tw.com.dordalor.app.books_ebook_android.fragment.book_intro.BookIntroViewModel
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsViewModel
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoFragment
import viewer.ViewerFragment

// Forwards each observed value to the target chosen by tag.
class TaggedObserver(val tag: Int, val target: Any) : Observer<Any?> {

    /**
     * The tag picks both the target's type and the value's type, so a tag paired with the wrong
     * target or value throws ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (tag) {
            0 -> (target as EpubViewerFragment).closeSearchFragment()
            1 -> (target as ViewerFragment).thumbnailContainer.thumbnailList.setSelectedIndex(value as Int, true)
            2 -> (target as SearchInputFragment).searchState.progressText = value as String?

            3 -> (target as QuasaVoFragment).run {
                // consume returns null once the event has been taken, so an event that is seen
                // again does not repeat its action.
                val actionVO = (value as ActionPickerViewModel.UiEvent).selectedAction.consume(this)
                if (actionVO != null) {
                    val state = viewModel
                    // The extras must carry this key; a missing entry fails the cast instead of
                    // falling back to a default order.
                    val noteListOrder = actionVO.extras.getSerializable(
                        "QuasaVoFragment.KEY_NOTE_LIST_ORDER"
                    ) as NoteListOrder

                    state.viewModelScope.launch {
                        state.setNoteListOrder(noteListOrder)
                    }
                }
            }
            4 -> (target as BookIntroActivity).run {
                val actionVO = (value as BookIntroViewModel.UiEvent).openBookEvent.consume(this)
                if (actionVO != null) {
                    val dialog = OpenBookDialog.newInstance(actionVO)
                    dialog.show(supportFragmentManager, dialog.dialogTag)
                }
            }

            5 -> (target as SearchFragment).run {
                val openBookVO = (value as BookcaseViewModel.UiEvent).openBookEvent.consume(this)
                if (openBookVO != null) {
                    // The host gets the book before it is closed.
                    val host = bookcaseHost()
                    host.openBookHandler.listener.openBook(openBookVO)
                    host.close()
                }
            }
            6 -> (target as MainActivity).run {
                val isLoading = (value as PasswordViewModel.UiEvent).isLoading.consume(this)
                // isLoading is nullable: only true navigates, while false or null do nothing.
                if (isLoading != null && isLoading) {
                    navigator().changeToPasswordPage()
                }
            }


            7 -> (target as EpubHighlightActionsFragment).run {
                val actionVO = (value as TextDialogViewModel.UiEvent).cancelAction.consume(this)
                if (actionVO != null) {
                    val viewModel = viewModel

                    val note = viewModel.currentNote()
                    if (note != null) {
                        // The deletion runs asynchronously, and its result comes back on the main
                        // thread to NoteDeleteObserver.
                        val params = listOf(note.bookId)
                        (viewModel.noteRepository as BookRepository).deleteNotes(params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(NoteDeleteObserver(viewModel))
                    }

                    // DISMISS is added even when there is no current note, and it does not wait
                    // for the deletion to finish.
                    viewModel.stateFlow.update { uiState ->
                        uiState.copy(
                            kinds = uiState.kinds + EpubHighlightActionsViewModel.UiState.Kind.Basic.DISMISS
                        )
                    }
                }
            }


            else -> {
                // A null value disables the item.
                val isEnabled = value as Boolean?
                (target as MenuItem).isEnabled = isEnabled ?: false
            }
        }
    }
}
