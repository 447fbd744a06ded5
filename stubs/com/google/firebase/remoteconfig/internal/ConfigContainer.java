// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): written from its callers, not the library.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

/** A set of config values as fetched, with the time of the fetch. */
public class ConfigContainer {
    public final JSONObject configs;
    public final long fetchTimeMs;

    public ConfigContainer(JSONObject configs, long fetchTimeMs) {
        this.configs = configs;
        this.fetchTimeMs = fetchTimeMs;
    }
}
