/*
 * Routes a menu-button click by kind. Kind 0 takes a note holder and a NoteListAdapter and asks
 * the adapter to edit the holder's note. Any other kind takes a read-list adapter and item holder,
 * closes the item's menu, and posts a delete-confirmation TextDialogVO to the controller state
 * before publishing it. Rows whose holder has no item do nothing in either branch.
 */
package app.notelist;

import tw.com.dordalor.app.books_ebook_android.R;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import app.readlist2.ReadListBaseAdapter;
import app.readlist2.ReadListFragmentAdapter;
import app.readlist2.ReadListItemHolder;
import app.readlist2.ReadListController;
import app.content.ScopedContent;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.NoteVO;
import tw.com.dordalor.app.books_ebook_android.model.ReadListVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

public final class NoteMenuListener implements View.OnClickListener {

    public final Object target;
    public final Object owner;
    public final int kind;

    public NoteMenuListener(Object target, int kind, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind)
        {
            case 0:
            {
                NoteViewHolder holder = (NoteViewHolder) target;
                Intrinsics.checkNotNullParameter(holder, "$this_apply");
                NoteListAdapter fragment = (NoteListAdapter) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                NoteVO item = holder.item;

                if (item != null) {
                    fragment.onNoteEdit(item);
                }
                return;
            }
            default:
            {
                ReadListBaseAdapter adapter = (ReadListBaseAdapter) target;
                ReadListItemHolder readListHolder = (ReadListItemHolder) owner;
                ReadListVO readList = readListHolder.item;

                if (readList != null) {
                    readListHolder.closeMenu();
                    ReadListController viewModel = ((ReadListFragmentAdapter) adapter).fragment.getViewModel();
                    String readListId = readList.id;
                    // A null id throws here, before any event is posted, so no dialog is
                    // requested.
                    Objects.requireNonNull(readListId);

                    // Both actions share this one Bundle, so whichever button the dialog returns
                    // carries the read list id under KEY_READ_LIST_ID.
                    Bundle bundle = new Bundle();
                    bundle.putString(ReadListController.KEY_READ_LIST_ID, readListId);
                    ScopedContent<TextDialogVO> textDialogEvent = viewModel.getState().showTextDialog;
                    String title = viewModel.getApplication().getString(R.string.read_list_delete_title);
                    String negativeLabel = viewModel.getApplication().getString(R.string.dialog_cancel);
                    // The negative and positive keys, not the labels, tell the two ActionVO values
                    // apart; the labels come from the app's cancel and confirm strings.
                    ActionVO negativeAction = new ActionVO(ReadListController.NEGATIVE_ACTION_KEY, null, negativeLabel, bundle);
                    String positiveLabel = viewModel.getApplication().getString(R.string.dialog_confirm);
                    ActionVO positiveAction = new ActionVO(ReadListController.POSITIVE_ACTION_KEY, null, positiveLabel, bundle);
                    String message = viewModel.getApplication().getString(R.string.read_list_delete_message);
                    textDialogEvent.post(new TextDialogVO(true, message, negativeAction, positiveAction, title, false));
                    // publishState runs after post so the state it publishes already holds the
                    // dialog event.
                    viewModel.publishState();
                }
                return;
            }
        }
    }
}
