package app.notelist;

import app.databinding.InfoPanelBinding;

import androidx.recyclerview.widget.RecyclerView;

import tw.com.dordalor.app.books_ebook_android.model.NoteVO;

public final class NoteViewHolder extends RecyclerView.ViewHolder {

    public NoteVO note;
    public final InfoPanelBinding binding;

    public NoteViewHolder(final InfoPanelBinding panelBinding) {
        super(panelBinding.root);
        binding = panelBinding;
        // note starts null; anything reading it must cope with a holder not yet given a note.
        note = null;
    }
}
