/*
 * Thumbnail cell that inflates its layout into itself and exposes the card, image and page label.
 * Its selected state is the card's checked state, and mark holds the adapter index it currently
 * shows, which is -1 until set.
 */
package reader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import tw.com.dordalor.app.books_ebook_android.R;

public final class ThumbnailItem extends FrameLayout {

    public final MaterialCardView card;
    public final ImageView image;
    public final TextView pageLabel;
    /**
     * Load tasks read this to tell whether the item still shows the index they were started for.
     */
    public int mark = -1;

    public ThumbnailItem(Context context) {
        super(context);

        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.item_thumbnail, this, true);
        this.card = root.findViewById(R.id.card);
        // A checkable card makes itself long-clickable and would take the touches meant for this item.
        this.card.setLongClickable(false);
        this.image = root.findViewById(R.id.thumb_image);
        this.pageLabel = root.findViewById(R.id.page_label);
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    @Override
    public boolean isSelected() {
        return card.isChecked();
    }

    @Override
    public void setSelected(boolean selected) {
        this.card.setChecked(selected);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.image.setImageBitmap(bitmap);
    }

    /**
     * Shows the number exactly as passed; nothing is added to or taken from it.
     */
    public void setPage(int oneBasedPage) {
        this.pageLabel.setText(String.valueOf(oneBasedPage));
    }
}
