// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): a plain stand-in that lets the code run, not the library.
package com.google.firebase.remoteconfig;

/** Takes back a listener added with addOnConfigUpdateListener. */
public interface ConfigUpdateListenerRegistration {
    void remove();
}
