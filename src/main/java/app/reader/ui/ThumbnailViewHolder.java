/*
 * Inflates the item_reader_thumbnail layout through BaseViewHolder and keeps its image_view
 * ImageView, which the adapter loads into and clears.
 */
package app.reader.ui;

import tw.com.dordalor.app.books_ebook_android.R;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.adapter.BaseViewHolder;

public final class ThumbnailViewHolder extends BaseViewHolder {
    public final ImageView imageView;

    public ThumbnailViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_reader_thumbnail);
        this.imageView = (ImageView) this.itemView.findViewById(R.id.image_view);
    }
}
