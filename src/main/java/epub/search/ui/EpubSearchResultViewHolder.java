/*
 * Row holder for a search result that keeps the inflated binding and the result last bound to it;
 * the result stays null until onBindViewHolder sets it and is read when the row is clicked.
 */
package epub.search.ui;

import app.databinding.TextBaseBinding;

import androidx.recyclerview.widget.RecyclerView;

import tw.com.dordalor.app.books_ebook_android.model.EpubSearchResultVO;

public final class EpubSearchResultViewHolder extends RecyclerView.ViewHolder {
    public final TextBaseBinding binding;
    public EpubSearchResultVO result;

    public EpubSearchResultViewHolder(TextBaseBinding textBaseBinding) {
        super(textBaseBinding.getRoot());
        this.binding = textBaseBinding;
        this.result = null;
    }
}
