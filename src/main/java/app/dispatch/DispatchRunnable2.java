package app.dispatch;

import android.util.Log;

import com.google.firebase.perf.util.Timer;

import java.util.TimerTask;

import app.engine.IndexingManager;
import gauges.MetricCollector;
import kotlin.jvm.internal.Intrinsics;
import metrics.MetricReading;
import safety.ErrorGuard;
import tasks.TaskPublisher;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.GuideView;

/**
 * The branch in run is chosen by kind; target and arg must be the types that branch casts to, or
 * the cast throws.
 */
public final class DispatchRunnable2 implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;

    public DispatchRunnable2(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((GuideView) ((ViewReadyFragment) target).guideView).listener = (GuideView.Listener) arg;
                break;
            case 1: {
                MetricCollector collector = (MetricCollector) target;
                MetricReading reading = collector.collectReading((Timer) arg);
                // A null reading is dropped instead of being stored.
                if (reading != null) {
                    collector.readings.add(reading);
                }
                break;
            }
            case 2:
                IndexingManager indexingManager = (IndexingManager) target;
                TimerTask indexingTask = (TimerTask) arg;
                // While ErrorGuard suppresses IndexingManager, nothing is scheduled.
                if (!ErrorGuard.isSuppressed(IndexingManager.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(indexingManager, "this$0");
                        Intrinsics.checkNotNullParameter(indexingTask, "$indexingTask");
                        try {
                            java.util.Timer previousTimer = indexingManager.timer;
                            // Cancelling the previous timer first keeps at most one indexing timer
                            // running per manager.
                            if (previousTimer != null) {
                                previousTimer.cancel();
                            }
                            indexingManager.pendingRequest = null;
                            java.util.Timer newTimer = new java.util.Timer();
                            // Runs the task at once and then every 1000 ms. A TimerTask can be
                            // scheduled only once; scheduling it again throws
                            // IllegalStateException, which is logged and leaves timer unchanged.
                            newTimer.scheduleAtFixedRate(indexingTask, 0L, 1000L);
                            indexingManager.timer = newTimer;
                        } catch (Exception e) {
                            String TAG = IndexingManager.TAG;
                            Log.e(TAG, "Error scheduling indexing job", e);
                        }
                    } catch (Throwable e) {
                        ErrorGuard.report(e, IndexingManager.class);
                    }
                    break;
                }
                break;
            default:
                try {
                    ((Runnable) target).run();
                } catch (Exception e) {
                    // Failures of the wrapped runnable go to the publisher; arg must be a
                    // TaskPublisher.PublishTask.
                    TaskPublisher publisher = ((TaskPublisher.PublishTask) arg).outer;
                    publisher.fail(e);
                }
                break;
        }
    }
}
