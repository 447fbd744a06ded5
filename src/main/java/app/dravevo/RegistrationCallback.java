/*
 * DeviceRegistrar listener that ends a registration Completable: onRegistered completes the
 * wrapped emitter and onFailure errors it, as attached by DeviceRegistrationTask.
 */
package app.dravevo;

import io.reactivex.rxjava3.core.CompletableEmitter;
import tw.com.dordalor.lib_cms_api.DeviceRegistrar;

public final class RegistrationCallback implements DeviceRegistrar.DeviceRegistrationListener {
    public final CompletableEmitter callback;

    public RegistrationCallback(CompletableEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onRegistered() {
        callback.onComplete();
    }

    @Override
    public final void onFailure(Throwable error) {
        callback.onError(error);
    }
}
