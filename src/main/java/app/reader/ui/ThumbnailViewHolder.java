package app.reader.ui;

import android.view.ViewGroup;
import android.widget.ImageView;

import app.adapter.BaseViewHolder;

public final class ThumbnailViewHolder extends BaseViewHolder {
    public final ImageView imageView;

    public ThumbnailViewHolder(ViewGroup viewGroup) {
        // The inflated layout must hold the ImageView looked up next, or imageView is null.
        super(viewGroup, 2131558607);
        this.imageView = (ImageView) this.itemView.findViewById(2131362422);
    }
}
