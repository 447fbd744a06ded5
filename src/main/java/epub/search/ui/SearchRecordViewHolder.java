/*
 * Row holder for a search record that keeps the inflated binding and the record last bound to it;
 * the record is null until SearchRecordAdapter binds the row.
 */
package epub.search.ui;

import app.databinding.ButtonPairBaseBinding;

import androidx.recyclerview.widget.RecyclerView;

import tw.com.dordalor.app.books_ebook_android.model.SearchRecordVO;

public final class SearchRecordViewHolder extends RecyclerView.ViewHolder {
    public final ButtonPairBaseBinding binding;
    public SearchRecordVO record;

    public SearchRecordViewHolder(ButtonPairBaseBinding buttonPairBaseBinding) {
        super(buttonPairBaseBinding.getRoot());
        this.binding = buttonPairBaseBinding;
        this.record = null;
    }
}
