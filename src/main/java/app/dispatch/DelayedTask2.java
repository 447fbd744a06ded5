package app.dispatch;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import carousel.CarouselMode;
import kotlin.jvm.internal.Intrinsics;
import player.ListenerRegistry;

import java.util.concurrent.atomic.AtomicBoolean;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.imaginativeworld.whynotimagecarousel.utils.CarouselLinearLayoutManager;

/**
 * Type picks the action. The five-argument constructor keeps only the fragment state and always
 * uses type 0; its other arguments are dropped.
 */
public final class DelayedTask2 implements Runnable {
    public final int type;
    public final java.lang.Object target;

    public DelayedTask2(int i, int i2, long j, EpubWebController.JsBridge parentFragmentState, String str) {
        this.type = 0;
        this.target = parentFragmentState;
    }

    public DelayedTask2(int i, java.lang.Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        java.lang.Object obj = this.target;
        switch (this.type) {
            case 0:
                ((EpubWebController.JsBridge) obj).owner.handler.getClass();
                System.currentTimeMillis();
                return;
            // Type 1 only sets the shared flag to true.
            case 1:
                ((AtomicBoolean) obj).set(true);
                return;
            case 2:
                for (ListenerRegistry.Listener listener : ((ListenerRegistry.Notifier) obj).owner.listeners) {
                    listener.getClass();
                }
                return;
            default:
                int i = ImageCarousel.r1;
                ImageCarousel imageCarousel = (ImageCarousel) obj;
                Intrinsics.checkNotNullParameter(imageCarousel, "this$0");
                int i2 = imageCarousel.F0;
                // With zero items there is nothing to position, and the modulo below would divide
                // by zero.
                if (i2 != 0) {
                    // Start near the middle of the virtual item range, aligned to the first item.
                    int i3 = 1073741823 - (1073741823 % i2);
                    RecyclerView recyclerView = imageCarousel.u0;
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof CarouselLinearLayoutManager) {
                        CarouselLinearLayoutManager carouselLinearLayoutManager = (CarouselLinearLayoutManager) layoutManager;
                        View firstView = carouselLinearLayoutManager.findViewByPosition(0);
                        // Without a first child there is no width to center on, so the method
                        // returns before anything is set.
                        if (firstView == null) {
                            Log.e("ImageCarousel", "The first view is not found! Maybe the app is in the background.");
                            return;
                        }
                        if (imageCarousel.j1 == CarouselMode.CENTER) {
                            RecyclerView recyclerView2 = imageCarousel.u0;
                            if (recyclerView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                throw null;
                            }
                            // Example: a 1080-wide list and a 600-wide item give an offset of 540
                            // - 300 = 240.
                            carouselLinearLayoutManager.scrollToPositionWithOffset(i3, (recyclerView2.getWidth() / 2) - (firstView.getWidth() / 2));
                        } else {
                            carouselLinearLayoutManager.scrollToPositionWithOffset(i3, 0);
                        }
                        imageCarousel.G0 = true;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
