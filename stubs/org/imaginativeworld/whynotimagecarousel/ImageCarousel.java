// Stand-in for WhyNotImageCarousel (org.imaginativeworld.whynotimagecarousel, not served here): written from its callers, not the library.
package org.imaginativeworld.whynotimagecarousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import me.relex.circleindicator.CircleIndicator2;

import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;
import org.imaginativeworld.whynotimagecarousel.utils.CarouselLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal, page-snapping list of pictures loaded with Glide, with an optional dot indicator
 * and a listener for clicks.
 */
public class ImageCarousel extends FrameLayout {
    private final RecyclerView recyclerView;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<CarouselItem> items = new ArrayList<>();
    private CircleIndicator2 indicator;
    private CarouselListener carouselListener;
    private LifecycleOwner lifecycleOwner;

    public ImageCarousel(Context context) {
        this(context, null);
    }

    public ImageCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new CarouselLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new Adapter());
        snapHelper.attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows these pictures, from the first one. */
    public void setData(List<CarouselItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        if (indicator != null) {
            indicator.createIndicators(items.size(), 0);
        }
    }

    /** Keeps the owner whose lifecycle the carousel's view follows. */
    public void registerLifecycle(LifecycleOwner lifecycleOwner) {
        // This stub only stores the owner and nothing here reads it, whereas the library observes
        // that owner's lifecycle.
        this.lifecycleOwner = lifecycleOwner;
    }

    /** Shows one dot a picture on {@code indicator}, the current one marked. */
    public void setIndicator(CircleIndicator2 indicator) {
        this.indicator = indicator;
        indicator.attachToRecyclerView(recyclerView, snapHelper);
        indicator.createIndicators(items.size(), 0);
    }

    /** The position of the picture snapped into view (this carousel does not loop: the real one). */
    public int getCurrentVirtualPosition() {
        View snapped = snapHelper.findSnapView(recyclerView.getLayoutManager());
        return snapped == null ? 0 : recyclerView.getLayoutManager().getPosition(snapped);
    }

    /** Scrolls to a picture; a position outside the list goes to the nearest end. */
    public void setCurrentVirtualPosition(int position) {
        if (items.isEmpty()) {
            return;
        }
        recyclerView.smoothScrollToPosition(Math.max(0, Math.min(position, items.size() - 1)));
    }

    public void setCarouselListener(CarouselListener listener) {
        this.carouselListener = listener;
    }

    private final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CarouselItem item = items.get(position);
            ImageView imageView = (ImageView) holder.itemView;
            // Loads the bare image address and ignores the item's headers, whereas the library
            // sends those headers with the image request.
            Glide.with(imageView).load(item.getImageUrl()).into(imageView);
            imageView.setOnClickListener(v -> {
                if (carouselListener != null) {
                    carouselListener.onClick(holder.getBindingAdapterPosition(), item);
                }
            });
            imageView.setOnLongClickListener(v -> {
                if (carouselListener != null) {
                    carouselListener.onLongClick(holder.getBindingAdapterPosition(), item);
                }
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
