// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): a plain stand-in that lets the code run, not the library.
package com.google.firebase.remoteconfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fetched values: every key reads as its static default (empty text), and the update
 * listeners are kept but never called, since nothing is fetched.
 */
public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    private final List<ConfigUpdateListener> listeners = new ArrayList<>();

    FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** The value of {@code key}: always the default, as nothing is fetched. */
    public String getString(String key) {
        return DEFAULT_VALUE_FOR_STRING;
    }

    /** Activates the last fetched values: none were fetched here, so it completes with false. */
    public com.google.android.gms.tasks.Task<Boolean> activate() {
        return com.google.android.gms.tasks.Tasks.forResult(false);
    }

    /** Keeps {@code listener} for config updates; none ever arrives here. */
    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
        return () -> {
            synchronized (listeners) {
                listeners.remove(listener);
            }
        };
    }
}
