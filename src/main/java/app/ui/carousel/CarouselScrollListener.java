/*
 * Keeps a carousel's caption and indicator in step with its RecyclerView and passes scroll events
 * on to the carousel's own listener. Both callbacks turn the snapped child into a position through
 * realPosition, which takes the view A0 would snap to, gets its layout position and passes that
 * through s0.B. onScrolled then sets the caption from that position's item, moves the indicator's
 * selection if the position changed, and notifies the listener last; onScrollStateChanged only
 * notifies, adding the position and item.
 */
package app.ui.carousel;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import me.relex.circleindicator.CircleIndicator2;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

public final class CarouselScrollListener extends RecyclerView.OnScrollListener {
    public final ImageCarousel carousel;

    public CarouselScrollListener(ImageCarousel carousel) {
        this.carousel = carousel;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        if (carousel.getOnScrollListener() != null) {
            // The snapped item's real position and item, as onScrolled finds them.
            int realPosition = realPosition(recyclerView);
            // The item is looked up only when s0 is present and the position is non-negative;
            // otherwise null goes out beside the position.
            carousel.getOnScrollListener().onScrollStateChanged(recyclerView, newState, realPosition,
                    carousel.s0 != null && realPosition >= 0 ? carousel.s0.A(realPosition) : null);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

        // Find out the current position of the carousel. We need this
        // position to find the item and update the caption.
        // Only a non-negative value updates the caption.
        int realPosition = realPosition(recyclerView);

        // Update the caption view if user wants to show.
        if (carousel.getShowCaption() && realPosition >= 0) {
            B9.b_2 item =
                carousel.s0 == null ?
                    null :
                    carousel.s0.A(realPosition);

            if (item != null) {
                TextView captionView = carousel.tvCaption;
                // With captions shown, tvCaption must be set before any scroll; a null view throws
                // Kotlin's uninitialized-property exception.
                if (captionView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvCaption");
                    throw null;
                }
                captionView.setText(item.c);
            }
        }

        // Show pager indicator: deselect the previous dot and animate the newly selected one
        CircleIndicator2 indicator = carousel.B0;
        // j0 is compared with the new position and set to it at the end, so repeated callbacks on
        // one item skip this block. A -1 position still enters: the old child is restyled and
        // nothing new is selected, since getChildAt(-1) returns null.
        if (indicator != null && indicator.j0 != realPosition) {
            if (indicator.g0.isRunning()) {
                indicator.g0.end();
                indicator.g0.cancel();
            }
            if (indicator.f0.isRunning()) {
                indicator.f0.end();
                indicator.f0.cancel();
            }
            int lastPosition = indicator.j0;
            if (lastPosition >= 0) {
                View lastView = indicator.getChildAt(lastPosition);
                if (lastView != null) {
                    lastView.setBackgroundResource(indicator.e0);
                    indicator.g0.setTarget(lastView);
                    indicator.g0.start();
                }
            }
            // Example: moving from 2 to 3 gives child 2 background e0 with g0 started on it, then
            // child 3 background d0 with f0 started, and j0 becomes 3.
            View currentView = indicator.getChildAt(realPosition);
            if (currentView != null) {
                currentView.setBackgroundResource(indicator.d0);
                indicator.f0.setTarget(currentView);
                indicator.f0.start();
            }
            indicator.j0 = realPosition;
        }

        // Update callback
        if (carousel.getOnScrollListener() != null) {
            carousel.getOnScrollListener().onScrolled(recyclerView, dx, dy);
        }
    }

    /** The real position of the snapped item; -1 when there is no adapter (s0). */
    private int realPosition(RecyclerView recyclerView) {
        int position = -1;

        PagerSnapHelper snapHelper = carousel.A0;
        RecyclerView.LayoutManager layoutManager;
        // Position stays -1 when A0 or the layout manager is null, or when no snap view is found.
        if (snapHelper != null && (layoutManager = recyclerView.getLayoutManager()) != null) {
            View snapView = snapHelper.findSnapView(layoutManager);

            if (snapView != null) {
                position = layoutManager
                        .getPosition(snapView);
            }
        }

        return carousel.s0 != null ?
                carousel.s0.B(position):
                -1;
    }
}
