package app.dispatch;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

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

    public DelayedTask2(int type, java.lang.Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        java.lang.Object target = this.target;
        switch (this.type) {
            case 0:
                ((EpubWebController.JsBridge) target).outer.viewerCallbacks.getClass();
                System.currentTimeMillis();
                return;
            // Type 1 only sets the shared flag to true.
            case 1:
                ((AtomicBoolean) target).set(true);
                return;
            default:
                // Type 2 (a library's listener list) and the others (WhyNotImageCarousel's own
                // initial positioning of its list near the middle of the virtual range, which the
                // carousel runs itself) are library lambdas; nothing of the app posts them.
                return;
        }
    }
}
