/*
 * Supplies the crash-time task for Crashlytics reports. When settings arrive it combines a
 * settings task and the report manager's task into one result. When settings are null it logs a
 * warning and returns a task built from null.
 */
package app.callbacks;

import V5.m_2;

import android.util.Log;

import java.util.Arrays;
import java.util.Map;

public final class CrashReportHandler implements D4.g_2 {

    /**
     * Read as the m_2 object in h and as a Map in getMap; it must be set before h runs with
     * non-null settings.
     */
    public Object context;
    public Object reportKey;

    public CrashReportHandler(String key) {
        this.reportKey = key;
    }

    public CrashReportHandler() {}

    @Override
    public D4.h_2 h(Object arg) {
        Object receiver;
        D4.J_2 result;

        d6.c_2 appData = (d6.c_2) arg;
        if (appData == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            result = D4.k_2.e(null);
        } else {
            D4.h_2[] tasks;
            m_2 ctx = (m_2) context;
            D4.J_2 settingsTask = V5.p_2.a(ctx.c0);
            V5.p_2 core = ctx.c0;
            V5.K reportManager = core.m;
            W5.c_2 executor = core.e.a;
            // The stored report key is passed on only when ctx.b0 is true; otherwise null is
            // passed.
            if (ctx.b0) {
                receiver = (String) reportKey;
            } else {
                receiver = null;
            }
            tasks = new D4.h_2[]{settingsTask, reportManager.g((String)receiver, executor)};
            result = D4.k_2.f(Arrays.asList(tasks));
        }
        return result;
    }

    /**
     * Clears both fields, so context has to be set again before h can handle non-null settings.
     */
    public void reset() {
        reportKey = null;
        context = null;
    }

    public Map getMap() {
        return (Map) context;
    }
}
