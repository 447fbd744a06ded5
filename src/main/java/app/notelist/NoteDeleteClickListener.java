/*
 * Forwards a click on a note row's tertiary button to the adapter's onNoteDelete, using the note
 * the holder shows at click time. Placeholder rows, whose item is null, are ignored.
 */
package app.notelist;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import tw.com.dordalor.app.books_ebook_android.model.NoteVO;

public final class NoteDeleteClickListener implements View.OnClickListener {

    public final NoteViewHolder item;
    public final NoteListAdapter fragment;

    public NoteDeleteClickListener(NoteViewHolder holder, NoteListAdapter adapter) {
        item = holder;
        fragment = adapter;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(item, "$this_apply");
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        NoteVO item = this.item.item;
        if (item != null) {
            fragment.onNoteDelete(item);
        }
    }
}
