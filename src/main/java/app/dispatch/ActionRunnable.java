package app.dispatch;

import appevents.TaskRunnable;
import concurrent.DelegatingFuture;
import concurrent.SerialScheduler;
import config.ConfigListener;
import functions.Producer;
import futures.CallbackFuture;
import perfmetrics.MetricEnvelope;
import perfmetrics.ProcessState;
import perfmetrics.RequestMetric;
import perftransport.MetricDispatcher;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ActionRunnable implements Runnable {

    // Selects which task run() performs.
    public final int $id;
    public final Object self;
    public final Object aIndexItems;
    public final Object extra;

    public ActionRunnable(EpubWebController.JsBridge self, String function, String argument, long startTime) {
        this.$id = 0;
        this.self = self;
        this.aIndexItems = function;
        this.extra = argument;
    }

    @Override
    public final void run() {
        switch ($id) {
            case 0: {
                EpubWebController epubWebController = ((EpubWebController.JsBridge) self).outer;
                float[] a2 = epubWebController.viewerCallbacks.getMatrix();
                epubWebController.runScript((String) aIndexItems + "(\"" + (String) extra + "\",\"" + a2[0] + "\",\"" + a2[1]
                        + "\",\"" + a2[2] + "\",\"" + a2[3] + "\")", null);
                System.currentTimeMillis();
                break;
            }
            case 1: {
                MetricDispatcher dispatcher = (MetricDispatcher) self;
                MetricEnvelope.Builder aVar = MetricEnvelope.newBuilder();
                aVar.ensureMutable();
                MetricEnvelope.setRequestMetric(aVar.instance, (RequestMetric) aIndexItems);
                dispatcher.send(aVar, (ProcessState) extra);
                break;
            }
            case 2: {
                SerialScheduler scheduler = (SerialScheduler) self;
                DelegatingFuture.Resolver publishCallback = (DelegatingFuture.Completion) extra;
                Runnable runnable = (Runnable) aIndexItems;
                TaskRunnable loggingTask = new TaskRunnable(runnable, 1, publishCallback);
                scheduler.executor.execute(loggingTask);
                break;
            }
            case 3: {
                ((ConfigListener) self).onConfigUsed((String) aIndexItems, (com.google.firebase.remoteconfig.internal.ConfigContainer) extra);
                break;
            }
            default: {
                CallbackFuture.Outcome callback = (CallbackFuture.Outcome) aIndexItems;
                Producer function0 = (Producer) extra;
                if (!((AtomicBoolean) self).get()) {
                    try {
                        callback.resolve(function0.produce());
                    } catch (Throwable th) {
                        callback.fail(th);
                    }
                }
                break;
            }
        }
    }

    public ActionRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.$id = i;
        this.self = obj;
        this.aIndexItems = obj2;
        this.extra = obj3;
    }

}
