// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, not served here): a plain stand-in that lets the code run, not the library.
package com.google.firebase.perf.session;

/** Keeps the current Performance Monitoring session; the stand-in measures nothing and keeps none. */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }
}
