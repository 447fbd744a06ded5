/*
 * One click handler serves seven screens: type picks the behaviour, and target is cast to the
 * fragment, activity or dialog that behaviour expects. Most branches set one or more one-shot
 * events on the host's view-model state and then call publishState, so observers see every event
 * at once. A target that does not match its type fails with ClassCastException on click.
 */
package app.ui.click;

import tw.com.dordalor.app.books_ebook_android.R;
import app.content.StateViewModel;
import app.dialog.TextDialogFragment;
import app.dialog.TextDialogViewModel;
import app.settings2.SettingsFragment;
import app.util.BookLayout;
import app.util.ContactType;
import app.dravevo.BookRepository2;
import app.dravevo.ShareUrlBuilder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

import callbacks.ClickAction;

import analytics.AnalyticsFacade;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.activity.book_intro.BookIntroActivity;
import tw.com.dordalor.app.books_ebook_android.activity.book_intro.BookIntroViewModel2;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info.ViewerBookInfoDialog;
import tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info.ViewerBookInfoDialogViewModel;
import tw.com.dordalor.app.books_ebook_android.model.BookInfoVO;
import tw.com.dordalor.app.books_ebook_android.model.NoteVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class ClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 select their own case, and any other value falls through to the book-info
     * dialog branch.
     */
    public final int type;
    public final Object target;

    public ClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object target = this.target;

        switch (type) {
            case 0:
                NoteEditDialogFragment noteEditDialogFragment = (NoteEditDialogFragment) target;
                NoteEditViewModel viewModel = noteEditDialogFragment.getViewModel();

                // Audio and video notes open with the start offset, colour index and local id.
                // Other notes open with the start offset and the selected text. Both paths also
                // request a dismiss.
                if (viewModel.note.noteType == BookLayout.AUDIO || viewModel.note.noteType == BookLayout.VIDEO) {
                    ((NoteEditViewModel.UiState)viewModel.getState()).bookEvent.setContent(new OpenBookVO(viewModel.note.startOffset, viewModel.note.colorIndex, viewModel.note.localId));
                    ((NoteEditViewModel.UiState)viewModel.getState()).dismissEvent.setContent(true);
                } else {
                    ((NoteEditViewModel.UiState)viewModel.getState()).bookEvent.setContent(new OpenBookVO(viewModel.note.startOffset, viewModel.note.selectedText, false));
                    ((NoteEditViewModel.UiState)viewModel.getState()).dismissEvent.setContent(true);
                }
                viewModel.publishState();
                break;
            case 1:
                QuasaVoFragment quasaVoFragment = (QuasaVoFragment) target;
                Intrinsics.checkNotNullParameter(quasaVoFragment, "this$0");
                final QuasaVoViewModel quasaVoViewModel = quasaVoFragment.getViewModel();
                MutableStateFlow<QuasaVoViewModel.ViewState> mutableStateFlow = quasaVoViewModel.stateFlow;
                // Compare-and-set retry loop that copies the current state with a
                // ShowNoteListOrderPicker action appended and all other fields unchanged. If
                // another writer replaced the state in between, it rereads and tries again, so no
                // concurrent update is lost.
                while (true) {
                    QuasaVoViewModel.ViewState value = mutableStateFlow.getValue();
                    QuasaVoViewModel.ViewState viewState = value;
                    if (mutableStateFlow.compareAndSet(value, viewState.copy(CollectionsKt.plus(viewState.getActions(), (QuasaVoViewModel.ViewState.Action)new QuasaVoViewModel.ViewState.Action.ShowNoteListOrderPicker(viewState.getNoteListOrder(), viewState.getNoteListOrderList())),
                            viewState.getBook(), viewState.getKeyword(), viewState.isSelectingToDelete(), viewState.getNoteListColor(), viewState.getNoteListOrder(), viewState.getNoteListType(), viewState.getNoteType()))) {
                        break;
                    }
                }
                break;
            case 2:
                BookIntroActivity bookIntroActivity = (BookIntroActivity) target;
                StateViewModel stateViewModel = bookIntroActivity.getViewModel();
                ((BookIntroViewModel2.Events)stateViewModel.getState()).finishEvent.setContent(true);
                // The finish event is only delivered once the state is published.
                stateViewModel.publishState();
                break;
            case 3:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                // Posts the CONTACT_US request to the settings view model, which handles it.
                settingsFragment.getViewModel().postEvent(ContactType.CONTACT_US);
                break;
            case 4:
                EpubHighlightActionsFragment epubHighlightActionsFragment = (EpubHighlightActionsFragment) target;
                Intrinsics.checkNotNullParameter(epubHighlightActionsFragment, "this$0");
                final EpubHighlightActionsViewModel actionsViewModel = epubHighlightActionsFragment.getActionsViewModel();
                // The view model queues the share text, or the not-allowed prompt for a note it can't share.
                actionsViewModel.share();
                break;
            case 5:
                TextDialogFragment textDialogFragment = (TextDialogFragment) target;
                TextDialogViewModel dialogViewModel = textDialogFragment.getViewModel();
                ((TextDialogViewModel.Events) dialogViewModel.getState()).cancelAction.setContent(dialogViewModel.dialogVO.negativeAction);
                ((TextDialogViewModel.Events) dialogViewModel.getState()).dismissed.setContent(true);
                dialogViewModel.publishState();
                break;
            default:
                ViewerBookInfoDialog viewerBookInfoDialog = (ViewerBookInfoDialog)target;
                ViewerBookInfoDialogViewModel bookInfoViewModel = viewerBookInfoDialog.getViewModel();

                // There are three outcomes: an uninitialised model shows the network-unavailable
                // message, a user profile without an email shows the sign-in prompt, and otherwise
                // the event is logged and a book search runs.
                if (bookInfoViewModel.isInitialized()) {
                    if (UserVO.fromProfile(bookInfoViewModel.accountRepository.getSsoConfig()).hasEmail) {
                        Bundle loggerBundle = new Bundle();
                        ViewerBookInfoDialogViewModel bindModel = bookInfoViewModel;
                        BookInfoVO bookInfoVO = bindModel.bookInfo;
                        // The analytics event records the book id as its event_content.
                        loggerBundle.putString("event_content", bookInfoVO.book.bookId);
                        AnalyticsFacade.logEvent(bindModel.getContext(), "viewer最後一頁操作_下次再買", loggerBundle);
                        ((BookRepository2) bindModel.bookRepository).searchBooks(bookInfoVO.book.bookId).observeOn(AndroidSchedulers.mainThread()).subscribe(new ClickAction(9, bindModel));
                    } else {
                        bookInfoViewModel.showMessage(bookInfoViewModel.getContext().getString(R.string.sign_in_first));
                    }
                } else {
                    bookInfoViewModel.showMessage(bookInfoViewModel.getContext().getString(R.string.network_unavailable));
                }

                break;
        }
    }
}
