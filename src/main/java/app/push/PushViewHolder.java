/*
 * Holds the views of one notice row, inflated from layout_podcast_item, and the PushVO last bound
 * to it.
 */
package app.push;

import app.adapter.BaseViewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.PushVO;

public final class PushViewHolder extends BaseViewHolder {
    /**
     * Set by PushAdapter.onBindViewHolder and read by PushClickListener at click time; null until
     * first bound.
     */
    public PushVO item;
    public final TextView dateView;
    public final TextView titleView;
    public final ImageView imageView;

    public PushViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_podcast_item);

        // itemView exists only after the super call, so the view lookups follow it.
        imageView = itemView.findViewById(R.id.img);
        dateView = itemView.findViewById(R.id.date);
        titleView = itemView.findViewById(R.id.title);
    }

    /**
     * Shows the row as read, the way PushAdapter binds a read notice, before the store is updated.
     */
    public final void resetState() {
        imageView.setVisibility(View.INVISIBLE);
        titleView.setTextColor(itemView.getContext().getColor(R.color.GS03));
    }
}
