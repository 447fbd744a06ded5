/*
 * Shows a list of drawable resource ids as images through Glide. onCreateViewHolder makes a
 * ThumbnailViewHolder, onBindViewHolder loads the id at that position into its ImageView without
 * animation, and onViewRecycled clears that request. Change detection on submitted lists comes
 * from the DiffUtil callback given to the constructor.
 */
package app.reader.ui;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.RequestBuilder;

public final class ThumbnailAdapter extends ListAdapter {
    // Loads the drawable resource of this position into the holder's image.
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
        // getItem gives the Integer at this position from the list last passed to submitList.
        Integer drawableId = (Integer) getItem(position);
        ImageView imageView = holder.imageView;
        ((RequestBuilder) com.bumptech.glide.Glide.with(imageView).load(drawableId).dontAnimate()).into(imageView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ThumbnailViewHolder(viewGroup);
    }

    // Clears the image request of a recycled holder.
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
        // A failure while clearing is swallowed, so recycling goes on.
        try {
            com.bumptech.glide.Glide.with(holder.imageView).clear(holder.imageView);
        } catch (Exception ignored) {
        }
    }

    public ThumbnailAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }
}
