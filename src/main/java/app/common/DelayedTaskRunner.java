package app.common;

import dispatch.KeepAliveCallback;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * A single scheduler thread times the delay, while the callback itself always runs on the main
 * thread.
 */
public final class DelayedTaskRunner {
    public interface Callback {
    }

    public final long periodMillis;
    public ScheduledFuture future;
    public Callback listener;

    public final String tag = getClass().getSimpleName();
    public final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable task = new Runnable() {
        @Override
        public void run() {
            // Hops from the executor thread to the main looper, because the callback touches the
            // fragment.
            handler.post(callbackRunnable);
        }
    };
    public final Runnable callbackRunnable = new Runnable() {
        @Override
        public void run() {
            // Nothing happens when no listener is set. A listener that is not a KeepAliveCallback
            // fails the cast. Each elapsed period saves the reading position, as a pause does.
            if (listener != null) {
                ((EpubViewerFragment) ((KeepAliveCallback) listener).owner).syncReadingPosition();
            }
        }
    };

    public DelayedTaskRunner(long periodMillis) {
        this.periodMillis = periodMillis;
    }

}
