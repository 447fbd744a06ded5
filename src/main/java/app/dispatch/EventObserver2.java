/*
 * One LiveData Observer class serves nine unrelated screens: the int type fixed at construction
 * picks which classes the target and the payload are cast to in onChanged. Most branches read
 * one-shot ScopedContent events with consume(owner) and act only when the result is non-null.
 * Branches that change a view model post into its lazyState value and then call publishState so
 * its observers see the change. A type outside 0 to 8 does nothing.
 */
package app.dispatch;

import tw.com.dordalor.app.books_ebook_android.R;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import actionpicker.ActionPickerDialog;
import actionpicker.ActionPickerViewModel;
import analytics.AnalyticsFacade;
import app.action.picker.ActionPickerFragment;
import app.action.selector.ActionSelectorViewModel;
import app.action.selector.CheckListFragment;
import app.bookcase2.BookcaseViewModel2;
import app.dravevo.BookRepository;
import app.dravevo.BookRepository2;
import app.booklist2.BookListViewModel;
import app.content.ScopedContent;
import app.content.StateViewModel;
import app.dialog.TextDialogFragment;
import app.dialog.TextDialogViewModel;
import app.reader.ui.ViewerTutorialFragment;
import app.reader.ui.ViewerTutorialViewModel;
import app.notes.model.MediaType;
import androidx.core.util.Pair;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import viewer.settings.ViewerSettingsFragment;
import tw.com.dordalor.app.books_ebook_android.activity.book_list.BookListActivity;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivity;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.epub_viewer.EpubViewerActivity;
import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerActivity;
import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerViewModel2;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteClearCallback;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ActionPickerVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.MediaViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The type and the target must match: each case casts both the target and the payload to fixed
 * classes, so a mismatched pair throws ClassCastException on the first change.
 */
public final class EventObserver2 implements androidx.lifecycle.Observer {
    public final int type;
    public final Object target;

    public EventObserver2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object arg) {
        switch (type) {
            case 0: {
                // The tutorial state carries two separate events: startEnabled closes the tutorial
                // child and nextEnabled backs out of the activity.
                ViewerTutorialViewModel.UiState uiState = (ViewerTutorialViewModel.UiState) arg;
                EpubViewerFragment viewerFragment = (EpubViewerFragment) target;
                // Only the presence of the consumed Boolean matters; its value is never read.
                if ((Boolean) uiState.startEnabled.consume(viewerFragment) != null) {
                    viewerFragment.layoutDialogShown = false;
                    FragmentManager supportFragmentManager = viewerFragment.getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    // The tutorial child is found by its class's simple name, which serves as its
                    // tag.
                    transaction.remove(viewerFragment.getChildFragmentManager().findFragmentByTag(ViewerTutorialFragment.class.getSimpleName()));
                    // commit schedules the removal rather than running it at once, so
                    // showBrightnessFragment is called before the tutorial is actually gone.
                    transaction.commit();
                    viewerFragment.showBrightnessFragment(viewerFragment.pendingPosition);
                }
                // Both events are checked on every change, so one state can close the tutorial and
                // also trigger back navigation.
                if ((Boolean) uiState.nextEnabled.consume(viewerFragment) != null) {
                    ((EpubViewerActivity) viewerFragment.getActivity()).onBackPressed();
                }
                return;
            }
            case 1: {
                // The payload carries nothing; the change itself is the signal.
                Void unused = (Void) arg;
                Fragment settingsFragment = (ViewerSettingsFragment) target;
                // The permission dialog appears only when the app may not write system settings;
                // otherwise the change is ignored.
                if (!Settings.System.canWrite(settingsFragment.getActivity())) {
                    String message = settingsFragment.getString(R.string.write_settings_permission_message);
                    String simpleName = settingsFragment.getClass().getSimpleName();
                    // The action is named by the fragment's simple class name, the same string
                    // later used as the dialog tag, and its other three fields are null.
                    ActionVO actionVO = new ActionVO(simpleName, null, null, null);
                    String positiveText = settingsFragment.getString(R.string.write_settings_permission_allow);
                    TextDialogFragment.newInstance(new TextDialogVO(true, message, null, actionVO, positiveText, true)).show(settingsFragment.getChildFragmentManager(), settingsFragment.getClass().getSimpleName());
                }
                return;
            }
            case 2: {
                TextDialogViewModel.Events events = (TextDialogViewModel.Events) arg;
                NoteListFragment noteListFragment = (NoteListFragment) target;
                // Only the dialog's cancel action is handled here; its extras carry the ids of the
                // notes to save.
                ActionVO action = events.cancelAction.consume(noteListFragment);
                if (action != null) {
                    // The ids are passed to saveNotes on the note repository, and the result is
                    // observed on the Android main thread by a NoteClearCallback built on this
                    // view model.
                    NoteListViewModel viewModel = noteListFragment.getViewModel();
                    ArrayList<String> stringArrayList = action.extras.getStringArrayList("NoteListFragmentKt.KEY_NOTE_ID_LIST");
                    // A cancel action whose extras lack the id list throws NullPointerException
                    // here, so nothing is saved.
                    Objects.requireNonNull(stringArrayList);
                    ((BookRepository) viewModel.noteRepository).saveNotes(stringArrayList).observeOn(AndroidSchedulers.mainThread()).subscribe(new NoteClearCallback(viewModel));
                }
                return;
            }
            case 3: {
                ActionSelectorViewModel.ResultHolder resultHolder = (ActionSelectorViewModel.ResultHolder) arg;
                ActionPickerDialog pickerDialog = (ActionPickerDialog) target;
                // The result pair itself is not used; its arrival only triggers collecting the
                // current choices from both child fragments.
                if ((Pair<String, List<ActionVO>>) resultHolder.result.consume(pickerDialog) != null) {
                    StateViewModel viewModel = pickerDialog.getViewModel();
                    // Both children are looked up by tag in the dialog's child manager and must
                    // exist, or requireNonNull throws.
                    Fragment pickerFragment = pickerDialog.getChildFragmentManager().findFragmentByTag(ActionPickerDialog.TAG_PICKER);
                    Objects.requireNonNull(pickerFragment);
                    ActionPickerVO actionPickerVO = ((ActionPickerFragment) pickerFragment).getViewModel().pickerVo;
                    // The default is the picker's action at selectedIndex; for example, with
                    // actions [A, B, C] and selectedIndex 1 the default is B. An index outside the
                    // list throws.
                    ActionVO pickerDefaultAction = actionPickerVO.actions.get(actionPickerVO.selectedIndex);
                    Fragment selectorFragment = pickerDialog.getChildFragmentManager().findFragmentByTag(ActionPickerDialog.TAG_SELECTOR);
                    Objects.requireNonNull(selectorFragment);
                    // The posted pair is the one picked action together with the list of actions
                    // checked in the selector.
                    ArrayList selectedActions = ((CheckListFragment) selectorFragment).getViewModel().selectedActions();
                    ((ActionPickerViewModel.ActionPickerState) viewModel.lazyState.getValue()).actionPairs.post(new Pair<>(pickerDefaultAction, selectedActions));
                    // Publishing after the post lets observers of the dialog's view model receive
                    // the new pair.
                    viewModel.publishState();
                }
                return;
            }
            case 4: {
                // The count is ignored; any change only prompts updateTitle.
                Integer count = (Integer) arg;
                ((BookcaseViewModel) target).updateTitle();
                return;
            }
            case 5: {
                // Unlike type 4, the count is forwarded as a myBookCountEvent.
                Integer num = (Integer) arg;
                BookcaseViewModel2 bookcaseViewModel = (BookcaseViewModel2) target;
                ((BookcaseViewModel2.UiState) bookcaseViewModel.lazyState.getValue()).myBookCountEvent.post(num);
                bookcaseViewModel.publishState();
                return;
            }
            case 6: {
                BookListViewModel.State bookListState = (BookListViewModel.State) arg;
                BookListActivity bookListActivity = (BookListActivity) target;
                // The openBook and itemType events are independent, and both may be handled in one
                // change.
                BookVO book = bookListState.openBook.consume(bookListActivity);
                if (book != null) {
                    tw.com.dordalor.app.books_ebook_android.activity.book_list.BookListViewModel viewModel = bookListActivity.getViewModel();
                    ScopedContent<BookIntroVO> introEvent = ((tw.com.dordalor.app.books_ebook_android.activity.book_list.BookListViewModel.Events) viewModel.lazyState.getValue()).bookIntroEvent;
                    // The intro title is the current page title with a trailing hyphen; for
                    // example, "Books" becomes "Books-".
                    String pageTitle = viewModel.buildPageTitle() + "-";
                    // BookVO holds Book's fields by place: isRead holds Book.isFree, isPromoted
                    // Book.isReceived (in the member's bookcase), which the intro reads as free and owned.
                    introEvent.post(new BookIntroVO(book.id, book.isRead, book.isPromoted, book.coverLargeUrl, pageTitle, null));
                    // Publishing makes the posted intro event visible to observers.
                    viewModel.publishState();
                }
                MediaType bookType = bookListState.itemType.consume(bookListActivity);
                if (bookType != null) {
                    tw.com.dordalor.app.books_ebook_android.activity.book_list.BookListViewModel viewModel = bookListActivity.getViewModel();
                    // The new type is stored before the title is built and logged as the screen
                    // name.
                    viewModel.itemType = bookType;
                    String buildPageTitle = viewModel.buildPageTitle();
                    AnalyticsFacade.logScreen(viewModel.getApplication(), buildPageTitle);
                }
                return;
            }
            case 7: {
                TextDialogViewModel.Events dialogEvents = (TextDialogViewModel.Events) arg;
                Epub3ViewerActivity epubActivity = (Epub3ViewerActivity) target;
                // Cancelling the dialog in this viewer jumps to the location held in the book's
                // seriesName field, which is passed to goToCfi as the CFI with false as the second
                // argument.
                ActionVO action = dialogEvents.cancelAction.consume(epubActivity);
                if (action != null) {
                    Epub3ViewerActivityViewModel viewModel = epubActivity.getViewModel();
                    String remoteLastCfi = viewModel.book().seriesName;
                    viewModel.goToCfi(remoteLastCfi, false);
                }
                return;
            }
            case 8: {
                ViewerTutorialViewModel.UiState tutorialState = (ViewerTutorialViewModel.UiState) arg;
                MediaViewerActivity mediaActivity = (MediaViewerActivity) target;
                // On startEnabled, a favorite event is posted, followed by a copy of the current
                // MediaViewerVO with its first two fields set to null; each post is published on
                // its own.
                if ((Boolean) tutorialState.startEnabled.consume(mediaActivity) != null) {
                    MediaViewerViewModel2 mediaViewModel = mediaActivity.getViewModel();
                    ((MediaViewerViewModel2.MediaViewerState) mediaViewModel.lazyState.getValue()).favoriteEvent.post(Boolean.TRUE);
                    mediaViewModel.publishState();
                    ScopedContent<MediaViewerVO> scopedContent = ((MediaViewerViewModel2.MediaViewerState) mediaViewModel.lazyState.getValue()).updatedMediaViewerEvent;
                    MediaViewerVO mediaViewerVO = mediaViewModel.mediaViewerVo;
                    // Apart from the first two fields, the copy keeps every value from
                    // mediaViewerVo, such as mediaUrl and currentPosition.
                    scopedContent.post(new MediaViewerVO(null, null, mediaViewerVO.isAudioEnabled, mediaViewerVO.isSubtitleEnabled, mediaViewerVO.isFullscreen, mediaViewerVO.mediaUrl, mediaViewerVO.startPosition, mediaViewerVO.title, mediaViewerVO.duration, mediaViewerVO.currentPosition));
                    mediaViewModel.publishState();
                }
                // On nextEnabled, the saved last-read book id is cleared by passing null, and then
                // a progress event is posted and published.
                if ((Boolean) tutorialState.nextEnabled.consume(mediaActivity) != null) {
                    MediaViewerViewModel2 mediaViewModel = mediaActivity.getViewModel();
                    ((BookRepository2) mediaViewModel.bookInfoRepository).saveLastBookReadId(null);
                    ((MediaViewerViewModel2.MediaViewerState) mediaViewModel.lazyState.getValue()).progressEvent.post(Boolean.TRUE);
                    mediaViewModel.publishState();
                }
                return;
            }
            default: {
                // The profile name page's name text (type 9) was dropped: nothing creates this
                // observer with a type above 8, and no file of this version holds that page.
                return;
            }
        }
    }
}
