package app.reader.ui;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.l_2;

/**
 * Items are Integer resource ids loaded by Glide. The diff callback passed to the constructor
 * decides how list changes are applied.
 */
public final class ThumbnailAdapter extends ListAdapter {
    // Loads the drawable resource of this position into the holder's image.
    @Override
    public final void o(RecyclerView.ViewHolder viewHolder, int position) {
        ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
        Integer drawableId = (Integer) A(position);
        ImageView imageView = holder.imageView;
        ((l_2) com.bumptech.glide.b_2.f(imageView).o(drawableId).f()).C(imageView);
    }

    @Override
    public final RecyclerView.ViewHolder q(ViewGroup viewGroup, int viewType) {
        return new ThumbnailViewHolder(viewGroup);
    }

    // Clears the image request of a recycled holder.
    @Override
    public final void v(RecyclerView.ViewHolder viewHolder) {
        ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
        // Failures while clearing are swallowed so recycling never throws.
        try {
            com.bumptech.glide.b_2.f(holder.imageView).n(holder.imageView);
        } catch (Exception ignored) {
        }
    }

    public ThumbnailAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }
}
