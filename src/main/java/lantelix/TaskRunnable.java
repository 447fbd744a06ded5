/*
 * Runs one small task chosen by kind, casting target and arg to the types that branch needs. Kind
 * 0 loads the PerfPrefs storage and is the task PerfPrefs.initPrefs queues on its executor. Kind 1
 * passes an EditText to an InputViewObserver, and kind 2 sends a pending metric. Any kind above 4
 * runs a Runnable and settles a publisher with its outcome.
 */
package lantelix;

import appevents.InputViewObserver;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import kotlin.jvm.internal.Intrinsics;
import mediadecode.DecodeCounters;
import mediautil.AudioUtil;
import perftransport.MetricSender;
import perftransport.PendingMetric;
import tasks.Publisher;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

// Runs one of several small tasks, chosen by kind.
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public TaskRunnable(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                PerfPrefs perfPrefs = (PerfPrefs) target;
                Context context = (Context) arg;
                // The null check repeats here because several load tasks may be queued; only the
                // first sets prefs. Mode 0 opens the file as private to the app.
                if (perfPrefs.prefs == null && context != null) {
                    perfPrefs.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                }
                return;
            }
            case 1: {
                View view = (View) target;
                InputViewObserver observer = (InputViewObserver) arg;
                // When CrashShieldHandler has marked InputViewObserver as crashing, the task does
                // nothing. Otherwise any Throwable is handed to that handler rather than thrown,
                // and views other than EditText are ignored.
                if (!CrashShieldHandler.isObjectCrashing(InputViewObserver.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(view, "$view");
                        Intrinsics.checkNotNullParameter(observer, "this$0");
                        if (view instanceof EditText) {
                            observer.process(view);
                        }
                        return;
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(th, InputViewObserver.class);
                        return;
                    }
                }
                return;
            }
            case 2: {
                MetricSender this_editor = (MetricSender) target;
                this_editor.getClass();
                PendingMetric dialog = (PendingMetric) arg;
                // The metric and its state are taken from the same PendingMetric and sent in one
                // call.
                this_editor.send(dialog.metric, dialog.state);
                return;
            }
            case 3: {
                com.google.android.exoplayer2.audio.b_2.a_2 this_eventDispatcher = (com.google.android.exoplayer2.audio.b_2.a_2) target;
                this_eventDispatcher.getClass();
                int i = AudioUtil.sdkInt;
                this_eventDispatcher.b.k((DecodeCounters) arg);
                return;
            }
            case 4: {
                com.google.android.exoplayer2.drm.b_2.a_2 this_eventDispatcher2 = (com.google.android.exoplayer2.drm.b_2.a_2) target;
                int i2 = this_eventDispatcher2.a;
                com.google.android.exoplayer2.source.i_2.b_2 mediaPeriodId = this_eventDispatcher2.b;
                ((com.google.android.exoplayer2.drm.b_2) arg).b0(i2, mediaPeriodId);
                return;
            }
            default: {
                Runnable task = (Runnable) target;
                Publisher.PublishTask publishTask = (Publisher.PublishTask) arg;
                try {
                    // A normal return sets a null result, and an Exception is stored with
                    // setException; arg must be a Publisher.PublishCallback for those casts. An
                    // Error is not caught, so it propagates from run and leaves the publisher
                    // unset.
                    task.run();
                    ((Publisher.PublishCallback) publishTask).publisher.setResult(null);
                    return;
                } catch (Exception e) {
                    ((Publisher.PublishCallback) publishTask).publisher.setException(e);
                    return;
                }
            }
        }
    }
}
