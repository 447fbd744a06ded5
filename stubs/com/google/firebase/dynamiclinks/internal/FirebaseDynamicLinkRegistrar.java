// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links, not served here): a plain stand-in that lets the code run, not the library.
package com.google.firebase.dynamiclinks.internal;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/** Registers Dynamic Links' components with Firebase; the stand-in resolves no links, so it registers none. */
public final class FirebaseDynamicLinkRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.emptyList();
    }
}
