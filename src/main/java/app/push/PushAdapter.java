/*
 * Shows a list of PushVO notices in a RecyclerView, diffing rows by title for identity and by
 * enabled, message and sentAt for content. Each bind sets the marker image, the title color, an
 * optional date and the message text. Each created holder gets a PushClickListener, which reads
 * the holder's current item only at click time. The listener casts the adapter to
 * FragmentPushAdapter, the subclass that adds the fragment reference.
 */
package app.push;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.PushVO;

abstract public class PushAdapter extends ListAdapter<PushVO, PushViewHolder> {
    final public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public PushAdapter(List<PushVO> items) {
        super(new DiffUtil.ItemCallback<PushVO>() {
            @Override
            public final boolean areItemsTheSame(PushVO oldItem, PushVO newItem) {
                // Identity is the title alone, so two notices with equal titles are treated as one
                // row that changed, not as a removal and an insert.
                return Objects.equals(oldItem.title, newItem.title);
            }

            @Override
            public final boolean areContentsTheSame(PushVO oldItem, PushVO newItem) {
                return Objects.equals(oldItem.enabled, newItem.enabled) &&
                        Objects.equals(oldItem.message, newItem.message) &&
                        Objects.equals(oldItem.sentAt, newItem.sentAt);
            }
        });
        // Submits a copy so the adapter's list is a separate instance from items.
        submitList(new ArrayList<>(items));
    }

    @Override
    public final void onBindViewHolder(PushViewHolder holder, final int position) {
        PushVO item = getItem(position);
        holder.item = item;
        // Enabled rows hide the image and use GS03; PushViewHolder.resetState applies the same
        // look on click.
        if (item.enabled) {
            holder.imageView.setVisibility(View.INVISIBLE);
            holder.titleView.setTextColor(holder.itemView.getContext().getColor(R.color.GS03));
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(holder.itemView.getContext().getColor(R.color.GS02));
        }
        if (item.sentAt != null) {
            Date date = new Date(item.sentAt);
            holder.dateView.setText(dateFormat.format(date));
            holder.dateView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the date's space, so rows without sentAt keep the
            // same layout.
            holder.dateView.setVisibility(View.INVISIBLE);
        }
        // The title view shows message; title itself is used only for diffing and by the click
        // listener.
        holder.titleView.setText(item.message);
    }

    @Override
    public final PushViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {

        PushViewHolder viewHolder = new PushViewHolder(parent);
        PushClickListener listener = new PushClickListener(this, viewHolder);
        viewHolder.itemView.setOnClickListener(listener);
        return viewHolder;
    }
}
