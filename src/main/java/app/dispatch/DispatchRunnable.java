package app.dispatch;

import android.os.HandlerThread;
import android.util.Log;

import androidx.activity.ComponentActivity;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;

import N6.m_2;
import N6.k_2;
import Z1.l_2;
import z6.F_2;

/**
 * Runnable counterpart of the click listeners. action picks the case and target is cast per case.
 * Any unlisted action falls into default, which expects an F_2.a_2.
 */
public final class DispatchRunnable implements Runnable {
    public final int action;

    public final Object target;

    public DispatchRunnable(int index, Object obj) {
        this.action = index;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            default:
                F_2.a_2 request = (F_2.a_2) this.target;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.a.getAction() + " Releasing WakeLock.");
                request.b.c(null);
                return;
            case 5:
                HandlerThread handlerThread = (HandlerThread) this.target;
                handlerThread.quit();
                return;
            case 4:
                androidx.appcompat.widget.Z_2 appCompatWidget = (androidx.appcompat.widget.Z_2) this.target;
                appCompatWidget.c(false);
                return;
            case 3:
                // The stored runnable runs at most once. It is cleared after running, so a second
                // dispatch finds null and does nothing.
                Runnable runnable = ((ComponentActivity.e_2) this.target).Y;
                if (runnable != null) {
                    runnable.run();
                    ((ComponentActivity.e_2) this.target).Y = null;
                }
                return;
            case 1:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                // Only the first run records anything. n0 is set at once, so later runs return
                // without adding metrics again.
                if (appStartTrace.n0 == null) {
                    appStartTrace.n0 = new Timer();
                    m_2.a_2 onDrawMetric = m_2.W();
                    onDrawMetric.x("_experiment_onDrawFoQ");
                    onDrawMetric.v(appStartTrace.e().X);
                    onDrawMetric.w(appStartTrace.e().b(appStartTrace.n0));
                    m_2 onDrawTrace = onDrawMetric.n();
                    m_2.a_2 traceBuilder = appStartTrace.b0;
                    traceBuilder.t(onDrawTrace);
                    // The class-load metric is added only when e0 is set.
                    if (appStartTrace.e0 != null) {
                        m_2.a_2 classLoadMetric = m_2.W();
                        classLoadMetric.x("_experiment_procStart_to_classLoad");
                        classLoadMetric.v(appStartTrace.e().X);
                        classLoadMetric.w(appStartTrace.e().b(appStartTrace.b()));
                        traceBuilder.t(classLoadMetric.n());
                    }
                    String str = appStartTrace.s0 ? "true" : "false";
                    traceBuilder.p();
                    m_2.H(traceBuilder.Y).put("systemDeterminedForeground", str);
                    traceBuilder.u("onDrawCount", appStartTrace.q0);
                    k_2 session = appStartTrace.o0.a();
                    traceBuilder.p();
                    m_2.I(traceBuilder.Y, session);
                    appStartTrace.g(traceBuilder);
                    return;
                }
                return;
            case 2:
                ((l_2.a_2) this.target).a();
                return;
            case 0:
                ((EpubWebController.JsBridge) this.target).controller.viewerCallbacks.showLoadFailure();
                System.currentTimeMillis();
                return;
        }
    }

    /**
     * time is not stored. This constructor always selects action 0 with the given bridge.
     */
    public DispatchRunnable(EpubWebController.JsBridge bridge, long time) {
        this.action = 0;
        this.target = bridge;
    }
}
