/*
 * Handles a tap on a whole note row. In selection mode it toggles the note's selection; otherwise
 * it opens the note via onNoteClick. A row whose holder has no note yet does nothing.
 */
package app.notelist;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import tw.com.dordalor.app.books_ebook_android.model.NoteVO;

public final class NoteItemClickListener implements View.OnClickListener {

    public final NoteViewHolder item;
    public final NoteListAdapter fragment;

    public NoteItemClickListener(NoteViewHolder holder, NoteListAdapter adapter) {
        item = holder;
        fragment = adapter;
    }

    @Override
    public final void onClick(View view) {
        NoteViewHolder holder = item;
        NoteListAdapter fragment = this.fragment;

        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        NoteVO item = holder.item;

        if (item != null) {
            // selecting is read at click time, so switching it on the adapter changes what row
            // taps do without rebinding listeners.
            if (fragment.selecting) {
                fragment.onNoteToggleSelected(item);
            } else {
                fragment.onNoteClick(item);
            }
        }
    }
}
