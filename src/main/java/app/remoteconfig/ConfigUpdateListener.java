/*
 * Listens for pushed Firebase Remote Config updates on behalf of an AppRemoteConfigManager. On
 * each update it activates the fetched values through the manager's FirebaseRemoteConfig and
 * passes the completion to an EventHandler bound to that manager.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

import lantelix.EventHandler;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.Objects;

public final class ConfigUpdateListener
implements com.google.firebase.remoteconfig.ConfigUpdateListener {
    /**
     * Supplies the FirebaseRemoteConfig on every update, so its config must be set before updates
     * arrive.
     */
    public final AppRemoteConfigManager manager;

    public ConfigUpdateListener(AppRemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onError(FirebaseRemoteConfigException firebaseRemoteConfigException) {
        firebaseRemoteConfigException.getMessage();
        Objects.toString(firebaseRemoteConfigException.getCode());
    }

    // Waits for both cache reads, then continues on the config's executor.
    @Override
    public final void onUpdate(ConfigUpdate configUpdate) {
        AppRemoteConfigManager manager = this.manager;
        FirebaseRemoteConfig remoteConfig = manager.firebaseRemoteConfig;
        if (remoteConfig == null) {
            // The manager's config is a late-initialised property, so an unset value raises
            // UninitializedPropertyAccessException here instead of a NullPointerException later.
            Intrinsics.throwUninitializedPropertyAccessException("firebaseRemoteConfig");
            throw null;
        }
        // activate() applies the fetched values, and completion goes to an EventHandler built with
        // selector 6 and the manager.
        remoteConfig.activate().addOnCompleteListener(new EventHandler(6, manager));
    }
}
