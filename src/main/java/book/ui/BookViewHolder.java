/*
 * Holds one list row inflated from book_item. It caches its checkbox, cover, title and action
 * button views, and keeps the BookVO last bound to it. Click listeners read that BookVO to find
 * the row's item, and it is null when the position had no loaded item.
 */
package book.ui;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseViewHolder;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public final class BookViewHolder extends BaseViewHolder {

    public final CheckBox checkBox;
    public final ImageView coverImage;
    public final TextView titleText;
    public final Button actionButton;

    // This ViewHolder's last bound item.
    public BookVO book;

    public BookViewHolder(ViewGroup parent) {
        // The layout must contain all four ids looked up below. Each lookup runs once per holder,
        // not on every bind.
        super(parent, R.layout.book_item);
        this.checkBox = itemView.findViewById(R.id.checkBox);
        this.coverImage = itemView.findViewById(R.id.coverImage);
        this.titleText = itemView.findViewById(R.id.titleText);
        this.actionButton = itemView.findViewById(R.id.actionButton);
    }
}
