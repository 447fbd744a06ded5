/*
 * Serves two click sources chosen by kind, with target and owner swapping roles between them. Kind
 * 0 takes a note holder and a NoteListAdapter and asks the adapter to delete the holder's note.
 * Every other kind takes a read-list adapter and item holder, closes the item's menu, and posts
 * the read list on the state's showEditDialog before publishing that state.
 */
package app.notelist;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.readlist2.ReadListBaseAdapter;
import app.readlist2.ReadListFragmentAdapter;
import app.readlist2.ReadListItemHolder;
import app.readlist2.ReadListController;
import app.content.StateViewModel;

import tw.com.dordalor.app.books_ebook_android.model.NoteVO;
import tw.com.dordalor.app.books_ebook_android.model.ReadListVO;

public final class NoteDeleteSwitchListener implements View.OnClickListener {

    public final Object target;
    public final Object owner;
    public final int kind;

    public NoteDeleteSwitchListener(Object target, int kind, Object owner) {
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
                    fragment.onNoteDelete(item);
                }
                return;
            }
            default:
            {
                // Here target is the adapter and owner is the holder, the reverse of case 0.
                ReadListBaseAdapter adapter = (ReadListBaseAdapter) target;
                ReadListItemHolder readListHolder = (ReadListItemHolder) owner;
                ReadListVO readList = readListHolder.item;

                if (readList != null) {
                    readListHolder.closeMenu();
                    StateViewModel viewModel = ((ReadListFragmentAdapter) adapter).fragment.getViewModel();
                    ((ReadListController.UiState) viewModel.getState()).showEditDialog.post(readList);
                    // The event is posted first so that the published state already carries it.
                    viewModel.publishState();
                }
                return;
            }
        }
    }
}
