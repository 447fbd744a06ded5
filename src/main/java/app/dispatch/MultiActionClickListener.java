/*
 * Click listener dispatching on an action code fixed at construction; onClick casts the stored
 * fragment to the screen that code serves and calls its view model or view. The codes cover search
 * highlighting in the reader, recommendation type selection, the video format menu, archive
 * selection mode, the notes record web page, note categories, the app info contact, highlight
 * deletion, line spacing, and by default the toolbar search action. Most handlers only forward to
 * a view model, while the default one writes the toolbar's state flow directly.
 */
package app.dispatch;

import tw.com.dordalor.app.books_ebook_android.R;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;

import app.booknote.NoteCategoryFragment;
import app.bundle.BundleFactory;
import app.epub.menu.MenuFragment;
import app.epub.reflow.IncreaseLineSpacingCoroutine;
import app.home.recommend.RecommendFragment;
import app.home.recommend.RecommendViewModel;
import app.settings2.SettingsFragment;
import app.util.BookFormat;
import app.util.ContactType;
import app.util.NoteCategory;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.archive_manage.ArchiveManageFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.LayoutSettingsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.EpubReflowAbleLayoutSettingsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_toolbar.EpubToolbarFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_toolbar.EpubToolbarViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexViewModel;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.ViewModelKt;

/**
 * 以 action 根據不同的邏輯進行點擊處理
 */
public final class MultiActionClickListener implements View.OnClickListener {

    public final Fragment fragment;
    public final int action;

    public MultiActionClickListener(int action, Fragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                final EpubViewerFragment viewer = (EpubViewerFragment) fragment;
                // Applies the search highlight, then closes the settings popup and clears the page
                // selection through the bridge.
                viewer.applyHighlight("search");
                viewer.hideSettingsPopup();
                viewer.jsBridge.clearSelection();
                break;
            }

            case 1: {
                final RecommendViewModel viewModel = ((RecommendFragment) fragment).getViewModel();
                ((RecommendViewModel.RecommendEvents) viewModel.getState()).typeSelected.setValue(viewModel.bookListType);
                viewModel.publishState();
                break;
            }

            case 2: {
                ((MenuFragment) fragment).getViewModel().selectFormat(BookFormat.VIDEO);
                break;
            }

            case 3: {
                final ArchiveManageFragment archive = (ArchiveManageFragment) fragment;
                // The clicked view must be a MaterialButton; its checked state at the time of the
                // click becomes the selection mode.
                final MaterialButton button = (MaterialButton) v;
                archive.getViewModel().setSelectionMode(button.isChecked());
                break;
            }

            case 4: {
                final PrivaDexFragment record = (PrivaDexFragment) fragment;
                final PrivaDexViewModel viewModel = record.getPrivaDexViewModel();
                final String title = record.getString(R.string.notes_records_title);
                // 網站根網址 + 閱讀紀錄趨勢頁
                final String webUrl = record.requireContext().getString(R.string.web_base_url) + "record/notes_records.html?section=trend";
                viewModel.showWebPage(title, webUrl);
                break;
            }

            case 5: {
                final NoteCategoryFragment category = (NoteCategoryFragment) fragment;
                // 依點選的分類按鈕切換筆記分類
                switch (v.getId()) {
                    case R.id.bookmark_card: {
                        category.getViewModel().setCategory(NoteCategory.BOOKMARK);
                        break;
                    }

                    case R.id.favorite_card: {
                        category.getViewModel().setCategory(NoteCategory.FEEDBACK);
                        break;
                    }

                    case R.id.highlight_card: {
                        category.getViewModel().setCategory(NoteCategory.HIGHLIGHT);
                        break;
                    }

                    case R.id.note_card: {
                        category.getViewModel().setCategory(NoteCategory.STATISTIC);
                        break;
                    }
                }
                // A click from any view id other than the four cards falls through without
                // changing the category.
                break;
            }

            case 6: {
                ((SettingsFragment) fragment).getViewModel().openContact(ContactType.APP_INFO);
                break;
            }

            case 7: {
                final EpubHighlightActionsViewModel vm = ((EpubHighlightActionsFragment) fragment).getHighlightActionsViewModel();
                // The view model queues the delete prompt.
                vm.requestDelete();
                break;
            }

            case 8: {
                final EpubReflowAbleLayoutSettingsViewModel vm = ((LayoutSettingsFragment) fragment).getViewModel();
                // 在 ViewModel 的 scope 中啟動協程
                BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IncreaseLineSpacingCoroutine(vm, null));
                break;
            }

            default: {
                final EpubToolbarViewModel vm = ((EpubToolbarFragment) fragment).getToolbarViewModel();
                final BookVO book = vm.getBook();
                // A book view is logged with a fixed event_content label before the state update.
                final Bundle bundle = BundleFactory.of("event_content", "\u641c\u5c0b");
                vm.getFaService().logBookView(book, bundle);
                MutableStateFlow stateFlow;
                Object expected;
                EpubToolbarViewModel.State state;
                // 以 compare-and-set 重試，直到成功附加搜尋動作
                do {
                    // Each pass rereads the flow's value; compareAndSet writes only if the value
                    // is still the one read, so a concurrent update forces a retry instead of
                    // being lost. Example: actions [A] become [A, SearchClick], with book and both
                    // flags copied unchanged.
                    stateFlow = vm.stateFlow;
                    expected = stateFlow.getValue();
                    state = (EpubToolbarViewModel.State) expected;
                } while (!stateFlow.compareAndSet(expected,
                        state.copy(
                                CollectionsKt.plus(state.getActions(), EpubToolbarViewModel.State.Action.SearchClick.INSTANCE),
                                state.getBook(), state.isBookmarkActionsActive(), state.isSettingsActive())));
                break;
            }
        }
    }
}
