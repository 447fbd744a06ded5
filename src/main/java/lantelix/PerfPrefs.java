/*
 * Keeps one lazily loaded SharedPreferences file behind a process-wide singleton. getInstance
 * creates the instance with a single-thread executor. initPrefs queues a kind 0 TaskRunnable on
 * that executor, which loads the file, and each put method triggers this load while prefs is still
 * null. Because the load runs on the executor, a write that finds prefs still null returns without
 * storing anything rather than waiting.
 */
package lantelix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import appcore.AppHost;
import perflog.PerfLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PerfPrefs {
    public static PerfPrefs instance;
    public static final PerfLogger logger = PerfLogger.getInstance();
    public final ExecutorService executor;
    /**
     * Written on the executor thread and read by callers on other threads; volatile makes the
     * loaded value visible to them.
     */
    public volatile SharedPreferences prefs;

    public PerfPrefs(ExecutorService executorService) {
        this.executor = executorService;
    }

    /**
     * Returns null when AppHost.getInstance throws IllegalStateException, and initPrefs then
     * queues nothing.
     */
    public static Context getAppContext() {
        try {
            AppHost.getInstance();
        } catch (IllegalStateException unused) {
            return null;
        }
        AppHost host = AppHost.getInstance();
        host.ensureAlive();
        return host.context;
    }

    @SuppressLint({"ThreadPoolCreation"})
    public static synchronized PerfPrefs getInstance() {
        PerfPrefs perfPrefs;
        synchronized (PerfPrefs.class) {
            if (instance == null) {
                instance = new PerfPrefs(Executors.newSingleThreadExecutor());
            }
            perfPrefs = instance;
        }
        return perfPrefs;
    }

    /**
     * Several calls made before the load finishes can each queue a task; TaskRunnable checks prefs
     * again, so only the first task loads.
     */
    public final synchronized void initPrefs(Context context) {
        if (this.prefs == null && context != null) {
            this.executor.execute(new TaskRunnable(this, 0, context));
        }
    }

    public final void putFloat2(String str, float f) {
        if (this.prefs == null) {
            initPrefs(getAppContext());
            if (this.prefs == null) {
                return;
            }
        }
        this.prefs.edit().putFloat(str, f).apply();
    }

    public final void putLong2(String str, long j) {
        if (this.prefs == null) {
            initPrefs(getAppContext());
            if (this.prefs == null) {
                return;
            }
        }
        this.prefs.edit().putLong(str, j).apply();
    }

    public final void putString2(String str, String str2) {
        if (this.prefs == null) {
            initPrefs(getAppContext());
            if (this.prefs == null) {
                return;
            }
        }
        // A null value removes the key instead of storing anything.
        if (str2 == null) {
            this.prefs.edit().remove(str).apply();
        } else {
            this.prefs.edit().putString(str, str2).apply();
        }
    }

    public final void putBoolean2(String str, boolean z) {
        if (this.prefs == null) {
            initPrefs(getAppContext());
            if (this.prefs == null) {
                return;
            }
        }
        this.prefs.edit().putBoolean(str, z).apply();
    }
}
