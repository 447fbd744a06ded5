/*
 * Routes one click to one of ten screen-specific behaviors chosen by actionType, after casting
 * targetFragment to the fragment class that behavior expects. Each branch reads that fragment's
 * viewModel, then changes its state, posts an event on it or starts work through it, and several
 * branches call notifyChanged afterwards so observers react. An instance only works when
 * actionType and targetFragment are paired correctly; a mismatched pair fails at the cast with
 * ClassCastException. Any actionType outside 0 to 8 reaches the last branch, which treats the
 * fragment as ViewerBookInfoDialog.
 */
package app.dispatch

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.galnolix.BookListFragment as GalnoLixListFragment
import app.booklist2.BookListFragment
import app.booklist2.BookListViewModel
import app.galnolix.BookshelfViewModel
import app.dravevo.BookRepository2
import analytics.AnalyticsFacade
import app.review.MultiHandler
import app.ui.click.NoteEditDialogFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import news.detail.NewsDetailFragment
import news.detail.NewsDetailViewModel
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.update
import support.util.AppLogger
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller.Epub3ControllerFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller.Epub3ControllerViewModel
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_fixed_layout_settings.EpubFixedLayoutSettingsFragment
import tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info.ViewerBookInfoDialog
import tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info.ViewerBookInfoDialogViewModel
import tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info.FinishBookCallback
import tw.com.dordalor.app.books_ebook_android.misc.ItemSelector
import tw.com.dordalor.app.books_ebook_android.model.ActionConfirmVO
import tw.com.dordalor.app.books_ebook_android.model.ActionSelectorVO
import tw.com.dordalor.app.books_ebook_android.model.ActionVO
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO
import app.settings2.SettingsFragment
import app.util.ContactType

class ActionClickListener2(val actionType: Int, val targetFragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // actionType is a val, so every click on a given instance runs the same branch; the when
        // picks it again on each click.
        when (actionType) {
            0 -> {
                // The cast result is not stored, but targetFragment is a val, so Kotlin
                // smart-casts it for the rest of the branch; every branch below relies on this.
                targetFragment as EpubViewerFragment
                targetFragment.jsBridge.setHighlightColor("yellow")
                // The popup is dismissed after the color is set, so one pick closes it.
                targetFragment.colorPopup.dismiss()
            }
            1 -> {
                targetFragment as NewsDetailFragment
                val viewModel = targetFragment.viewModel
                (viewModel.getState() as NewsDetailViewModel.UriEventHolder).uriEvent.post(Uri.parse(viewModel.news.url))
                viewModel.notifyChanged()
            }
            2 -> {
                val actionConfirmTag = GalnoLixListFragment.actionConfirmTag
                targetFragment as GalnoLixListFragment

                // Only a MaterialButton carries the checked state this branch depends on, so a
                // click from any other view does nothing here.
                if (v is MaterialButton) {
                    val viewModel = targetFragment.viewModel

                    // Checked enters delete-selection mode; unchecked calls cancelSelection
                    // instead.
                    if (v.isChecked) {
                        // The two ActionVOs differ by their ids, ACTION_CANCEL_DELETE_SELECTION
                        // and ACTION_CONFIRM_DELETE_SELECTION, which is how the confirm bar's
                        // buttons are told apart.
                        val cancelAction = ActionVO(
                            BookshelfViewModel.ACTION_CANCEL_DELETE_SELECTION, null,
                            viewModel.getContext().getString(R.string.action_cancel), null
                        )

                        val confirmAction = ActionVO(
                            BookshelfViewModel.ACTION_CONFIRM_DELETE_SELECTION, null,
                            viewModel.getContext().getString(R.string.action_confirm_delete),
                            null
                        )


                        // The flag is set before the state events are posted, so any observer of
                        // those events already sees it as true.
                        viewModel.isSelectingFlag = true
                        (viewModel.getState() as BookshelfViewModel.BookshelfState).loading.post(true)
                        (viewModel.getState() as BookshelfViewModel.BookshelfState).actionsEnabled.post(true)
                        (viewModel.getState() as BookshelfViewModel.BookshelfState).confirmAction.post(
                            ActionConfirmVO(cancelAction, confirmAction, true)
                        )
                        (viewModel.getState() as BookshelfViewModel.BookshelfState).selectionEnabled.post(false)

                    } else {
                        viewModel.cancelSelection()
                    }
                    // Runs on both the checked and unchecked paths.
                    viewModel.notifyChanged()

                }

            }
            3 -> {
                targetFragment as NoteEditDialogFragment
                val viewModel = targetFragment.viewModel
                val noteText = targetFragment.getNoteText()

                // The same control both starts and ends editing: a click while editing saves the
                // text read from the fragment, otherwise editing is switched on and an analytics
                // event is logged.
                if (viewModel.editing) {
                    viewModel.saveNote(noteText)
                } else {
                    viewModel.setEditing(true)

                    // The label comes from the note type's ordinal; only ordinals 0, 1 and 2 have
                    // one, and any other throws after setEditing(true) has already run.
                    val item = when (viewModel.note.type.ordinal) {
                        0 -> "書籤"
                        1 -> "閱讀心得"
                        2 -> "劃線"
                        else -> throw RuntimeException("Unexpected note type!")
                    }

                    val bundle = Bundle()

                    // event_content is the chosen label with a fixed suffix appended.
                    bundle.putString("event_content", item.plus("_卡片編輯"))

                    AnalyticsFacade.logEvent(viewModel.getContext(), "閱讀紀錄", bundle)

                }

            }
            4 -> {
                val actionPickerTag = BookListFragment.ACTION_PICKER_TAG
                targetFragment as BookListFragment
                val viewModel = targetFragment.viewModel
                val string = viewModel.getContext().getString(R.string.action_filter)
                // The category list is read once at click time; if it is still null, nothing is
                // built or posted and notifyChanged is not called.
                val categories =
                    (viewModel.getState() as BookListViewModel.State).categoriesData.value
                if (categories != null) {
                    val selector = ItemSelector<String>()
                    val data = arrayListOf<ActionVO>()

                    // One ActionVO per category: its id is categoryId, its label categoryName, and
                    // the category itself travels in a Bundle under KEY_CATEGORY.
                    for (category in categories) {
                        val bundle = Bundle()
                        bundle.putParcelable(BookListViewModel.KEY_CATEGORY, category)
                        data.add(
                            ActionVO(
                                category.categoryId,
                                null, category.categoryName,
                                bundle
                            )
                        )
                    }


                    // Toggles the id of each category already held in viewModel.categories, so the
                    // picker opens with the current filter marked.
                    for (category in viewModel.categories) {
                        selector.toggle(category.categoryId)
                    }

                    val selectorVO = ActionSelectorVO(
                        BookListViewModel.ACTION_FILTER,
                        selector,
                        data,
                        string

                    )
                    (viewModel.uiState.value as BookListViewModel.State).selectorActionEvent.post(selectorVO)
                    viewModel.notifyChanged()
                }

            }
            5 -> {
                targetFragment as Epub3ContentSearchFragment
                val viewModel = targetFragment.viewModel
                // binding!! throws if the fragment's view binding is gone; null input text becomes
                // "", so an empty box runs search("").
                val query = targetFragment.binding!!.searchInput.text?.toString() ?: ""
                viewModel.search(query)

            }
            6 -> {
                targetFragment as Epub3ControllerFragment
                val viewModel = targetFragment.viewModel
                val selectedTextData =
                    (viewModel.state.value as Epub3ControllerViewModel.ControllerState).selectedText


                // Without selected text the click does nothing, including no analytics event.
                if (selectedTextData != null) {
                    val book = viewModel.book
                    val singleStringBundle = MultiHandler.singleStringBundle(
                        "event_content", "上一步"
                    )
                    viewModel.analytics.logBookView(book, singleStringBundle)


                    // update replaces the state with a copy whose actions list gains one
                    // SpeechTextAction at the end; actions already queued are kept.
                    viewModel.stateFlow.update { state: Epub3ControllerViewModel.ControllerState ->
                        state.copy(
                            actions = state.actions +
                                Epub3ControllerViewModel.ControllerState.ViewAction.SpeechTextAction(
                                    selectedTextData
                                )
                        )
                    }


                }

            }
            7 -> {
                val tag: String? = SettingsFragment.textDialogTag
                targetFragment as SettingsFragment
                val viewModel =
                    targetFragment.getViewModel()

                viewModel.open(ContactType.INSTRUCTIONS)

            }
            8 -> {
                targetFragment as EpubFixedLayoutSettingsFragment

                try {
                    // The action string is the platform's display-settings intent; when no
                    // activity handles it, the exception message is logged and the click otherwise
                    // does nothing.
                    targetFragment.startActivity(Intent("android.settings.DISPLAY_SETTINGS"))
                } catch (e: ActivityNotFoundException) {
                    AppLogger.log(targetFragment.requireContext(), e.message)
                }

            }
            else -> {
                val bookInfoTag = ViewerBookInfoDialog.BOOK_INFO_TAG
                targetFragment as ViewerBookInfoDialog
                val viewModel = targetFragment.viewModel
                // Acts as a toggle on the read state: unread marks the book read right away, while
                // read only posts a confirmation dialog whose actions carry the cancel and
                // make-unfinished keys.
                if (!viewModel.isRead) {
                    // setRead(true) is called before the repository request finishes; the
                    // repository cast throws if it is not a BookRepository2.
                    viewModel.setRead(true)

                    val bundle = Bundle()
                    val bookInfo = viewModel.bookInfo
                    bundle.putString("event_content", bookInfo.book.coverLargeUrl)
                    // After logging, markBookRead runs and its result is observed on the main
                    // thread by a FinishBookCallback holding this viewModel.
                    AnalyticsFacade.logEvent(viewModel.getContext(), "viewer最後一頁操作_已讀", bundle)

                    (viewModel.repository as BookRepository2).markBookRead(bookInfo.book.id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(FinishBookCallback(viewModel))
                } else {
                    (viewModel.uiState.value as ViewerBookInfoDialogViewModel.UiState).textDialog.post(
                        TextDialogVO(
                            true, viewModel.getContext().getString(
                                R.string.cancel_finish_book_dialog_body
                            ), ActionVO(
                                ViewerBookInfoDialogViewModel.ACTION_CANCEL_KEY,
                                null, null, null
                            ), ActionVO(
                                ViewerBookInfoDialogViewModel.ACTION_MAKE_UNFINISHED_KEY,
                                null, null, null
                            ), viewModel.getContext().getString(
                                R.string.action_go_back
                            ), true
                        )
                    )
                    // Only the dialog path calls notifyChanged here; the marking path does not.
                    viewModel.notifyChanged()
                }

            }
        }
    }
}
