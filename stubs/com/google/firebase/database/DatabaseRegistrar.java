// Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database, not served here): a plain stand-in that lets the code run, not the library.
package com.google.firebase.database;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/** Registers the Realtime Database's components with Firebase; the stand-in keeps no database, so it registers none. */
public class DatabaseRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.emptyList();
    }
}
