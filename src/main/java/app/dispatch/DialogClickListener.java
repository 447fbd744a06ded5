/*
 * Click listener that holds an action code and a fragment and, on click, casts the fragment to the
 * screen that code serves. The handlers pick red as the reader's highlight color, leave note
 * editing, select every item in a check list, open the home page settings contact, or, for any
 * other code, close the viewer info dialog. Handlers that change a view model's state set a value
 * on it and then call publishState.
 */
package app.dispatch;

import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import app.action.selector.CheckListFragment;
import app.action.selector.SelectionAdapter;
import app.action.selector.ActionListAdapter;
import app.ui.click.NoteEditDialogFragment;
import app.ui.click.NoteEditViewModel;
import app.settings2.SettingsFragment;
import app.util.ContactType;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info.ViewerBookInfoDialog;
import tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info.ViewerBookInfoDialogViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

/**
 * 以 action 根據不同的邏輯進行點擊處理
 */
public final class DialogClickListener implements View.OnClickListener {

    /**
     * Its runtime type must match the cast made by the switch case for action, or onClick throws
     * ClassCastException.
     */
    public final Fragment fragment;
    public final int action;

    public DialogClickListener(int action, Fragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                final EpubViewerFragment viewer = (EpubViewerFragment) fragment;
                viewer.jsBridge.setHighlightColor("red");
                viewer.colorPopup.dismiss();
                break;
            }

            case 1: {
                final NoteEditDialogFragment dialog = (NoteEditDialogFragment) fragment;
                final NoteEditViewModel viewModel = dialog.getViewModel();
                // Objects.equals accepts null on either side, so matching text, both null
                // included, ends editing without a prompt.
                if (!Objects.equals(dialog.getNoteText(), viewModel.note.contentText)) {
                    // 內容有變更時，詢問是否儲存
                    final ActionVO stopAction = new ActionVO(NoteEditViewModel.ACTION_STOP_EDITING, null,
                            viewModel.getApp().getString(R.string.note_discard_dismiss),
                            null);
                    // The prompt offers two actions, discard and save, each with its own action id
                    // that the view model handles when chosen.
                    final ActionVO saveAction = new ActionVO(NoteEditViewModel.ACTION_STOP_EDITING_AND_SAVE, null,
                            viewModel.getApp().getString(R.string.note_save),
                            null);
                    ((NoteEditViewModel.UiState) viewModel.lazyState.getValue()).dialogEvent.setValue(
                            new TextDialogVO(false,
                                    viewModel.getApp().getString(R.string.note_discard_message),
                                    stopAction,
                                    saveAction,
                                    null,
                                    false));
                    viewModel.publishState();
                } else {
                    // Text unchanged: editing mode ends directly.
                    viewModel.setEditing(false);
                }
                break;
            }

            case 2: {
                final CheckListFragment checkList = (CheckListFragment) fragment;
                final SelectionAdapter adapter = checkList.adapter;
                // Without an adapter nothing is selected and the edited flag keeps its old value.
                if (adapter != null) {
                    for (ActionVO item : adapter.getCurrentList()) {
                        // Each current item's id is marked selected; an id that is already present
                        // is overwritten, not added twice.
                        adapter.itemSelector.selections.put(item.id, Boolean.TRUE);
                    }
                    // 通知所有項目更新選取狀態
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), ActionListAdapter.ITEM_TOGGLE_PAYLOAD);
                    // Flags the list as changed so the view model knows the selection was altered.
                    checkList.getViewModel().edited = Boolean.TRUE;
                }
                break;
            }

            case 3: {
                ((SettingsFragment) fragment).getViewModel().openContact(ContactType.HOME_PAGE_SETTINGS);
                break;
            }

            default: {
                final ViewerBookInfoDialogViewModel vm = ((ViewerBookInfoDialog) fragment).getViewModel();
                // When shouldShowReviewPrompt returns true, the back button flag is set and
                // published first; the dismiss flag is then set and published in every case, so
                // observers may see two publishes.
                if (vm.analyticsTracker.shouldShowReviewPrompt()) {
                    ((ViewerBookInfoDialogViewModel.UiState) vm.lazyState.getValue()).showBackButton.setValue(Boolean.TRUE);
                    vm.publishState();
                }
                ((ViewerBookInfoDialogViewModel.UiState) vm.lazyState.getValue()).dismissDialog.setValue(Boolean.TRUE);
                vm.publishState();
                break;
            }
        }
    }
}
