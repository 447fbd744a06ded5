/*
 * Dispatches observed changes to one of five branches selected by kind. The branches start TTS
 * page reading in the viewer, close login or settings on dialog and option events, open a book
 * from note-edit state, and pass a bookmark's note to the repository from a dialog. Kinds 0 to 3
 * have cases, and any other kind runs the settings branch. Event fields are read with
 * consume(target), and only a non-null result acts. After that the target's view model posts into
 * its lazy state and calls publishState.
 */
package viewer;

import app.dialog.TextDialogViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.ui.click.NoteEditViewModel;
import app.settings.SettingsViewModel.SettingsState;
import app.dravevo.BookRepository;
import app.login.CallbackAdapter;
import app.content.StateViewModel;

import androidx.lifecycle.Observer;

import java.util.List;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.activity.login.LoginActivity;
import tw.com.dordalor.app.books_ebook_android.activity.login.LoginViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.settings.SettingsActivity;
import tw.com.dordalor.app.books_ebook_android.activity.settings.SettingsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions.EpubBookmarkActionsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions.EpubBookmarkActionsViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.NoteVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;

public final class BookmarkEventObserver implements Observer {
    public final int kind;
    public final Object target;

    public BookmarkEventObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                Boolean enabled = (Boolean) value;
                ViewerFragment2 viewerFragment2 = (ViewerFragment2) this.target;
                // Only TRUE starts reading; FALSE leaves the reader untouched.
                if (enabled.booleanValue()) {
                    ReaderSettingsViewModel readerSettingsViewModel = viewerFragment2.readerViewModel;
                    // Chained assignment: the viewer's current page becomes the reader's
                    // currentPageIndex and is also kept in pageIndex, so for page 12 both hold 12
                    // and 12 reaches PageCallback.
                    int pageIndex = readerSettingsViewModel.currentPageIndex = viewerFragment2.viewModel.currentPage;
                    TtsController ttsPresenter = readerSettingsViewModel.ttsPresenter;
                    // TTS is enabled on the reader before the page-text script runs. The callback
                    // receives the presenter and the captured int, so the page it reports stays
                    // the one from this change even if currentPageIndex is updated later.
                    ttsPresenter.reader.enableTts(true);
                    ttsPresenter.reader.runScript("Viewer.getPageText()", new PageCallback(ttsPresenter, pageIndex));
                    return;
                }
                return;
            case 1:
                TextDialogViewModel.Events loginEvents = (TextDialogViewModel.Events) value;
                LoginActivity loginActivity = (LoginActivity) this.target;
                ActionVO loginAction = loginEvents.secondAction.consume(loginActivity);
                if (loginAction != null) {
                    StateViewModel loginViewModel = loginActivity.getViewModel();
                    // Only the TOO_MANY_DEVICES_ACTION id posts finishEvent, but publishState runs
                    // for every consumed second action. ViewModelEventObserver kind 5 builds the
                    // login dialog's action with this id.
                    if (Objects.equals(loginAction.id, LoginViewModel.TOO_MANY_DEVICES_ACTION)) {
                        ((LoginViewModel.UiState) loginViewModel.lazyState.getValue()).finishEvent.post(Boolean.TRUE);
                    }
                    loginViewModel.publishState();
                    return;
                }
                return;
            case 2:
                NoteEditViewModel.UiState uiState = (NoteEditViewModel.UiState) value;
                MainActivity mainActivity = (MainActivity) this.target;
                // A pending open-book event is passed straight to the main view model; no other
                // field of this state is read.
                OpenBookVO openBookVO = uiState.bookEvent.consume(mainActivity);
                if (openBookVO != null) {
                    mainActivity.getViewModel().openBook(openBookVO);
                    return;
                }
                return;
            case 3:
                TextDialogViewModel.Events bookmarkEvents = (TextDialogViewModel.Events) value;
                EpubBookmarkActionsFragment epubBookmarkActionsFragment = (EpubBookmarkActionsFragment) this.target;
                ActionVO bookmarkAction = bookmarkEvents.secondAction.consume(epubBookmarkActionsFragment);
                if (bookmarkAction != null) {
                    EpubBookmarkActionsViewModel viewModel = epubBookmarkActionsFragment.getViewModel();
                    NoteVO note = viewModel.getNote();
                    // When the view model has no note, the repository call is skipped but the view
                    // model is still dismissed.
                    if (note != null) {
                        // saveNotes gets a one-element list holding the note's book id, and its
                        // result is observed on the main thread by CallbackAdapter kind 5 with the
                        // view model.
                        List notes = CollectionsKt.listOf(note.bookId);
                        ((BookRepository) viewModel.repository).saveNotes(notes).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackAdapter(5, viewModel));
                    }
                    // dismiss runs right after subscribing, without waiting for the save to
                    // complete.
                    viewModel.dismiss();
                    return;
                }
                return;
            default:
                SettingsState optionState = (SettingsState) value;
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                // Any pending done value, TRUE or FALSE, posts TRUE to the settings finish event.
                if (optionState.primary.consume(settingsActivity) != null) {
                    StateViewModel settingsViewModel = settingsActivity.getViewModel();
                    ((SettingsViewModel.SettingsEvents) settingsViewModel.lazyState.getValue()).finishEvent.post(Boolean.TRUE);
                    settingsViewModel.publishState();
                    return;
                }
                return;
        }
    }
}
