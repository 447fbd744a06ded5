/*
 * Row holder for book_list_item_layout, caching its container and two text views and carrying the
 * last bound entry.
 */
package app.book.viewer;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.BaseViewHolder;

import app.dispatch.ConfigEntry;

import tw.com.dordalor.app.books_ebook_android.R;

public final class ItemViewHolder extends BaseViewHolder {
    /**
     * Null until the adapter binds a row.
     */
    public ConfigEntry item;
    /**
     * Field initializers run after the super constructor, so itemView is already inflated when
     * these lookups happen.
     */
    public final LinearLayout itemContainer = (LinearLayout) this.itemView.findViewById(R.id.item_container);
    public final TextView titleView = (TextView) this.itemView.findViewById(R.id.title_textview);
    public final TextView detailView = (TextView) this.itemView.findViewById(R.id.detail_textview);

    public ItemViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.book_list_item_layout);
    }
}
