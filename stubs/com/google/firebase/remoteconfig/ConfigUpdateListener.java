// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): a plain stand-in that lets the code run, not the library.
package com.google.firebase.remoteconfig;

/** Told when the config on the server changed, or when listening failed. */
public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
