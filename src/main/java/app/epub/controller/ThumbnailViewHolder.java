/*
 * Holds one thumbnail card's binding, whose root becomes the item view, and the page the card
 * currently shows.
 */
package app.epub.controller;

import app.databinding.CardTitleBaseBinding;

import androidx.recyclerview.widget.RecyclerView;

import tw.com.dordalor.app.books_ebook_android.model.EpubPageVO;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
    public final CardTitleBaseBinding binding;
    /**
     * Null until bound, and null again when bound to a position with no item.
     */
    public EpubPageVO page = null;

    public ThumbnailViewHolder(CardTitleBaseBinding cardTitleBaseBinding) {
        super(cardTitleBaseBinding.getRoot());
        this.binding = cardTitleBaseBinding;
    }
}
