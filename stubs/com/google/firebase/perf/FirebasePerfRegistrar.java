// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, not served here): a plain stand-in that lets the code run, not the library.
package com.google.firebase.perf;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/** Registers Performance Monitoring's components with Firebase; the stand-in measures nothing, so it registers none. */
public class FirebasePerfRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.emptyList();
    }
}
