/*
 * Completes at once when the stored flag already marks the device registered; otherwise it
 * attaches a listener to the shared DeviceRegistrar and completes or fails when that listener is
 * called.
 */
package app.dravevo;

import prefs.store.SecurePrefsStore;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import android.content.SharedPreferences;
import tw.com.dordalor.lib_cms_api.DeviceRegistrar;
import tw.com.dordalor.lib_cms_api.DeviceRegistrarHolder;

public final class DeviceRegistrationTask implements CompletableOnSubscribe {
    public final DeviceStatusProvider owner;
    public final boolean forceRegister;

    public DeviceRegistrationTask(DeviceStatusProvider deviceStatusProvider, boolean forceRegister) {
        this.owner = deviceStatusProvider;
        this.forceRegister = forceRegister;
    }

    @Override
    public final void subscribe(CompletableEmitter resultCallback) {
        SecurePrefsStore settings = this.owner.preferences;
        // Forcing clears the flag with a synchronous commit before the check below, so a forced
        // run always goes on to a new registration.
        if (this.forceRegister) {
            SharedPreferences.Editor edit = settings.prefs.edit();
            edit.putBoolean("isDeviceRegistered", false);
            edit.commit();
        }
        if (settings.prefs.getBoolean("isDeviceRegistered", false)) {
            resultCallback.onComplete();
            return;
        }
        DeviceRegistrar client;
        // The registrar is read under the holder class lock and must already be set, since a null
        // here would throw on addListener.
        synchronized (DeviceRegistrarHolder.class) {
            client = DeviceRegistrarHolder.registrar;
        }
        client.addListener(new RegistrationCallback(resultCallback));
    }
}
