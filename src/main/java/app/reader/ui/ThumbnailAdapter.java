package app.reader.ui;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.C_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t_2;

import com.bumptech.glide.l_2;

/**
 * Items are Integer resource ids loaded by Glide. The diff callback passed to the constructor
 * decides how list changes are applied.
 */
public final class ThumbnailAdapter extends C_2 {
    // Loads the drawable resource of this position into the holder's image.
    @Override
    public final void o(RecyclerView.A_2 viewHolder, int position) {
        ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
        Integer drawableId = (Integer) A(position);
        ImageView imageView = holder.imageView;
        ((l_2) com.bumptech.glide.b_2.f(imageView).o(drawableId).f()).C(imageView);
    }

    @Override
    public final RecyclerView.A_2 q(ViewGroup viewGroup, int viewType) {
        return new ThumbnailViewHolder(viewGroup);
    }

    // Clears the image request of a recycled holder.
    @Override
    public final void v(RecyclerView.A_2 viewHolder) {
        ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
        // Failures while clearing are swallowed so recycling never throws.
        try {
            com.bumptech.glide.b_2.f(holder.imageView).n(holder.imageView);
        } catch (Exception ignored) {
        }
    }

    public ThumbnailAdapter(t_2.e_2 diffCallback) {
        super(diffCallback);
    }
}
