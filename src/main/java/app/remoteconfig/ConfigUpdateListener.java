package app.remoteconfig;

import D4.h_2;
import D4.k_2;

import P6.e_2;

import kotlin.jvm.internal.Intrinsics;

import lantelix.EventHandler;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.Objects;

public final class ConfigUpdateListener
implements com.google.firebase.remoteconfig.ConfigUpdateListener {
    public final AppRemoteConfigManager manager;

    public ConfigUpdateListener(AppRemoteConfigManager remoteConfigManager2) {
        this.manager = remoteConfigManager2;
    }

    @Override
    public final void onError(FirebaseRemoteConfigException firebaseRemoteConfigException) {
        firebaseRemoteConfigException.getMessage();
        Objects.toString(firebaseRemoteConfigException.getCode());
    }

    // Waits for both cache reads, then continues on the config's executor.
    @Override
    public final void onUpdate(ConfigUpdate configUpdate) {
        h_2[] taskArray;
        h_2 task;
        AppRemoteConfigManager remoteConfigManager2 = this.manager;
        e_2 remoteConfigHolder = remoteConfigManager2.firebaseRemoteConfig;
        // firebaseRemoteConfig is late-initialized. An update arriving before it is set throws
        // rather than being skipped.
        if (remoteConfigHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseRemoteConfig");
            throw null;
        }
        h_2 task2 = remoteConfigHolder.c.b();
        task = remoteConfigHolder.d.b();
        taskArray = new h_2[]{task2, task};
        h_2 allTasks = k_2.g(taskArray);
        // The continuation also receives each task separately, not only the combined task.
        P6.d_2 continuation = new P6.d_2(remoteConfigHolder, task2, task);
        // The handler is chained onto the task returned for the continuation step, not onto the
        // combined task.
        allTasks.g(remoteConfigHolder.b, continuation).b(new EventHandler(6, remoteConfigManager2));
    }
}
