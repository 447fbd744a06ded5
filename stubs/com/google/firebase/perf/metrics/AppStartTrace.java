// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, not served here): a plain stand-in that lets the code run, not the library.
package com.google.firebase.perf.metrics;

/** The trace of the app's start; the stand-in measures nothing and records no trace. */
public class AppStartTrace {
    private static volatile AppStartTrace instance;

    private AppStartTrace() {
    }

    public static AppStartTrace getInstance() {
        if (instance == null) {
            synchronized (AppStartTrace.class) {
                if (instance == null) {
                    instance = new AppStartTrace();
                }
            }
        }
        return instance;
    }
}
