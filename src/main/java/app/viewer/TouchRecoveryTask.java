/*
 * Replays a tap on the fragment's web view at the stored coordinates, a DOWN and then an UP, and
 * then has the page run Viewer.recoverEvent(). It must run while the fragment's binding exists,
 * because both dispatches require it.
 */
package app.viewer;

import app.databinding.WebViewPanelBinding;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewFragment;

public final class TouchRecoveryTask implements Runnable {
    /**
     * Coordinates given at construction; the DOWN event uses them as they are.
     */
    public final float touchX;
    public final float touchY;
    public final Epub3WebViewFragment fragment;

    public TouchRecoveryTask(float x, float y, Epub3WebViewFragment fragment) {
        this.touchX = x;
        this.touchY = y;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Epub3WebViewFragment fragment = this.fragment;
        long time = SystemClock.uptimeMillis();
        float x = this.touchX;
        float y = this.touchY;

        // DOWN, same coordinates
        MotionEvent down = MotionEvent.obtain(time, time, 0, x, y, 0);
        WebViewPanelBinding binding = fragment.binding;
        Objects.requireNonNull(binding);
        binding.webView.dispatchTouchEvent(down);
        // recycle returns the event to MotionEvent's pool, so it must not be used after this.
        down.recycle();

        // UP, offset by +1
        MotionEvent up = MotionEvent.obtain(time, time + 50, 1, x + 1.0f, y + 1.0f, 0);
        WebViewPanelBinding binding2 = fragment.binding;
        Objects.requireNonNull(binding2);
        binding2.webView.dispatchTouchEvent(up);
        up.recycle();

        // Invoke JS: Viewer.recoverEvent()
        fragment.evaluateScript("Viewer.recoverEvent()");
    }
}
