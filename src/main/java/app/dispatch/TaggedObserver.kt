/*
 * Routes observer callbacks to one of several screens by an integer tag fixed at construction.
 * Each branch casts the target and the value to the types that tag expects, then calls into that
 * screen or its view model. Branches 3, 4 and 7 read the value through a consume call and act only
 * when it returns non-null. Any tag without its own branch, such as 2, 5 or 6, drives a MenuItem's
 * enabled flag. A tag paired with the wrong target or value type fails with a ClassCastException
 * on the first change.
 */
package app.dispatch

import android.util.Log
import android.view.MenuItem
import androidx.lifecycle.Observer
import app.action.picker.ActionPickerViewModel
import app.book.dialog.OpenBookDialog
import app.dravevo.BookRepository
import app.dialog.TextDialogViewModel
import app.password.PasswordViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import search.SearchFragment
import tw.com.dordalor.app.books_ebook_android.activity.book_intro.BookIntroActivity
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity
import app.util.ReadingState as NoteListOrder
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment
import tw.com.dordalor.app.books_ebook_android.fragment.book_intro.BookIntroViewModel
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsViewModel
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoFragment
import viewer.ViewerFragment

// Forwards each observed value to the target chosen by tag.
class TaggedObserver(val tag: Int, val target: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (tag) {
            // The observed value is ignored, so any change, whatever it holds, closes the search
            // fragment.
            0 -> (target as EpubViewerFragment).closeSearchFragment()
            // The value must be a non-null Int, which is passed straight to the wheel as the item
            // to select.
            1 -> (target as ViewerFragment).thumbnailContainer.wheelView.setCurrentItem(value as Int, true)

            3 -> (target as QuasaVoFragment).run {
                val actionVO = (value as ActionPickerViewModel.PickerEvents).selectedAction.consume(this)
                if (actionVO != null) {
                    val state = viewModel
                    // The picked action's extras must carry a serializable order under this key,
                    // because a missing entry makes the cast to the non-null type throw.
                    val noteListOrder = actionVO.extras.getSerializable(
                        "QuasaVoFragment.KEY_NOTE_LIST_ORDER"
                    ) as NoteListOrder

                    // setNoteListOrder runs in the view model's own scope, so it is cancelled when
                    // that view model is cleared rather than when this fragment goes away.
                    state.viewModelScope.launch {
                        state.setNoteListOrder(noteListOrder)
                    }
                }
            }
            4 -> (target as BookIntroActivity).run {
                val actionVO = (value as BookIntroViewModel.UiState).openBookEvent.consume(this)
                if (actionVO != null) {
                    val dialog = OpenBookDialog.newInstance(actionVO)
                    // The dialog is shown under the tag it supplies itself.
                    dialog.show(supportFragmentManager, dialog.dialogTag)
                }
            }

            7 -> (target as EpubHighlightActionsFragment).run {
                val actionVO = (value as TextDialogViewModel.Events).cancelAction.consume(this)
                if (actionVO != null) {
                    // The property is read once, so the highlight lookup, the repository call, the
                    // reload and the Back action all use the same view model.
                    val viewModel = viewModel

                    val note = viewModel.highlight()
                    if (note != null) {
                        // The deletion runs asynchronously (the note is marked deleted for the
                        // upload), and its result comes back on the main thread to reload().
                        val params = listOf(note.bookId)
                        (viewModel.bookRepository as BookRepository).saveNotes(params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ viewModel.reload() }, { Log.e("TaggedObserver", "saveNotes failed", it) })
                    }

                    // Back (the sheet closes) is added even when there is no current note, and it
                    // does not wait for the deletion to finish.
                    viewModel.addAction(EpubHighlightActionsViewModel.State.Action.Back)
                }
            }


            else -> {
                // A null value disables the item, so null and false both give isEnabled false and
                // only true enables it. A value that is not a Boolean throws.
                val isEnabled = value as Boolean?
                (target as MenuItem).isEnabled = isEnabled ?: false
            }
        }
    }
}
