/*
 * Holds one note list row: its view binding and the NoteVO it shows, which is null until something
 * assigns it.
 */
package app.notelist;

import app.databinding.InfoPanelBinding;

import androidx.recyclerview.widget.RecyclerView;

import tw.com.dordalor.app.books_ebook_android.model.NoteVO;

public final class NoteViewHolder extends RecyclerView.ViewHolder {

    public NoteVO item;
    public final InfoPanelBinding binding;

    public NoteViewHolder(final InfoPanelBinding panelBinding) {
        super(panelBinding.getRoot());
        binding = panelBinding;
        item = null;
    }
}
