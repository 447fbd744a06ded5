/*
 * Click listener whose kind, fixed at construction, picks one of eight screen actions. Its single
 * untyped target is cast to whatever screen object that kind expects. Most kinds write a one-shot
 * content into a state view model's UiState and then call publishState(), so the new content goes
 * out with the published state. The remaining kinds work differently. One shows a delete-bookmark
 * confirmation dialog, one finishes a Play Core app update, and one asks the settings view model
 * to open the read-list contact.
 */
package app.dispatch;

import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.bookcase2.BookcaseViewModel2;
import app.bookcase2.HomeFragment;
import kotlin.collections.CollectionsKt;
import app.content.ScopedContent;
import app.content.StateViewModel;
import app.dialog.TextDialogFragment;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Lazy;
import app.password.PasswordFragment;
import app.password.PasswordViewModel;
import app.readlist2.ReadListController;
import app.readlist2.ReadListFragment;
import app.dravevo.RepositoryHub;
import app.settings2.SettingsFragment;
import app.reader.ui.ViewerTutorialFragment;
import app.reader.ui.ViewerTutorialViewModel;
import app.util.BookcaseType;
import app.util.ContactType;

import tw.com.dordalor.app.books_ebook_android.activity.news_item.NewsItemActivity;
import tw.com.dordalor.app.books_ebook_android.activity.news_item.NewsItemViewModel;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.EpubBookSummaryFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.EpubBookSummaryViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookcaseVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

public final class ClickListener implements View.OnClickListener {

    // Selects which click handler onClick() performs.
    public final int type;
    public final Object self;

    /**
     * Kind comes first here, then the target it applies to.
     */
    public ClickListener(int id, Object self) {
        this.type = id;
        this.self = self;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                EpubViewerFragment epubViewerFragment = (EpubViewerFragment) self;
                FragmentManager manager = epubViewerFragment.getChildFragmentManager();
                String tag = EpubViewerFragment.tagPromptDeleteBookmark;
                // The dialog is shown only when no fragment with this tag is attached to the child
                // fragment manager, so a repeated click while it is open adds no second dialog.
                if ((TextDialogFragment) manager.findFragmentByTag(tag) == null) {
                    String deleteBookmarkContent = epubViewerFragment.getString(R.string.delete_bookmark_message);
                    String cancelText = epubViewerFragment.getString(R.string.dialog_cancel);
                    ActionVO cancelAction = new ActionVO(EpubViewerFragment.actionCancelDeleteBookmark, null, cancelText, null);
                    String confirmText = epubViewerFragment.getString(R.string.dialog_confirm);
                    ActionVO deleteAction = new ActionVO(EpubViewerFragment.actionConfirmDeleteBookmark, null, confirmText, null);
                    // Cancel is given as the first action and confirm as the second, with the
                    // delete-bookmark message as body. The fifth argument, which carries a title
                    // string in the read-list case, is null here.
                    TextDialogFragment fragment = TextDialogFragment.newInstance(new TextDialogVO(
                            true, deleteBookmarkContent, cancelAction, deleteAction, null, false));
                    fragment.show(epubViewerFragment.getChildFragmentManager(), tag);
                }
                break;
            }
            case 1: {
                ViewerTutorialFragment fragment = (ViewerTutorialFragment) self;
                StateViewModel viewModel = fragment.getViewModel();
                int currentItem = fragment.viewPager.getCurrentItem();
                // On the first tutorial page a click enables the next control and leaves the page
                // unchanged. On any later page it steps the page back by one, for example from
                // page 2 to page 1.
                if (currentItem == 0) {
                    ((ViewerTutorialViewModel.UiState) viewModel.getState()).nextEnabled.setContent(Boolean.TRUE);
                } else {
                    ScopedContent<Integer> currentPage = ((ViewerTutorialViewModel.UiState) viewModel.getState()).currentPage;
                    currentItem--;
                    currentPage.setContent(currentItem);
                }
                viewModel.publishState();
                break;
            }
            case 2: {
                com.google.android.play.core.appupdate.AppUpdateManager manager = (com.google.android.play.core.appupdate.AppUpdateManager) self;
                // Play Core's completeUpdate finishes an update that has already downloaded.
                manager.completeUpdate();
                break;
            }
            case 3: {
                ReadListFragment fragment = (ReadListFragment) self;
                ReadListController controller = fragment.getViewModel();
                // Read from shared preferences; the flag is false when the key was never written.
                boolean isPasswordExist = ((RepositoryHub) controller.repositoryHub).tokenStore.prefs.getBoolean("isPrivateReadListPasswordSet", false);
                Lazy stateLazy = controller.stateLazy;
                ScopedContent event;
                Object content;
                // With a password set, the click posts a text dialog built from the password title
                // and body, with cancel and confirm actions. Without one, it posts true on the
                // no-password event instead.
                if (isPasswordExist) {
                    String titleConst = controller.getContext().getString(R.string.read_list_password_title);
                    ActionVO confirmActionParam = new ActionVO(ReadListController.actionPasswordConfirm, null, null, null);
                    ActionVO cancelActionParam = new ActionVO(ReadListController.actionPasswordCancel, null, null, null);
                    String bodyText = controller.getContext().getString(R.string.read_list_password_body);
                    event = ((ReadListController.UiState) stateLazy.getValue()).dialogEvent;
                    content = new TextDialogVO(true, bodyText, cancelActionParam, confirmActionParam, titleConst, true);
                } else {
                    event = ((ReadListController.UiState) stateLazy.getValue()).noPasswordEvent;
                    content = Boolean.TRUE;
                }
                // Only one of the two events is set per click, and it is published right after.
                event.setContent(content);
                controller.publishState();
                break;
            }
            case 4: {
                HomeFragment fragment = (HomeFragment) self;
                BookcaseViewModel2 viewModel = fragment.getViewModel();
                // The category event carries the my-magazine bookcase, built with the view model's
                // context.
                viewModel.getState().categoryEvent.setContent(BookcaseVO.create(viewModel.getContext(), BookcaseType.MY_MAGAZINE));
                viewModel.publishState();
                break;
            }
            case 5: {
                PasswordFragment passwordFragment = (PasswordFragment) self;
                StateViewModel viewModel = passwordFragment.getViewModel();
                ((PasswordViewModel.UiState) viewModel.getState()).submitSuccess.setContent(Boolean.TRUE);
                viewModel.publishState();
                break;
            }
            case 6: {
                SettingsFragment fragment = (SettingsFragment) self;
                // Delegates to the settings view model with the read-list contact type. Unlike the
                // other kinds, nothing is published from here.
                fragment.getViewModel().openContact(ContactType.READ_LIST);
                break;
            }
            default: {
                // Any kind outside 0 to 6 lands here and sets the news item screen's close event.
                StateViewModel viewModel = ((NewsItemActivity) self).getViewModel();
                ((NewsItemViewModel.NewsItemViewState) viewModel.getState()).closeEvent.setContent(Boolean.TRUE);
                viewModel.publishState();
                break;
            }
        }
    }
}
