package app.dravevo;

import reactive.ActionCallback;
import reactive.completable.DeferredCompletion;
import tw.com.dordalor.lib_cms_api.DeviceRegistrar;

/**
 * Adapts the client's registration listener to a completion. Registration completes it, and a
 * failure forwards the error.
 */
public final class RegistrationCallback implements DeviceRegistrar.DeviceRegistrationListener {
    public final ActionCallback callback;

    public RegistrationCallback(DeferredCompletion.Emitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onRegistered() {
        ((DeferredCompletion.Emitter) callback).onSuccess();
    }

    @Override
    public final void onFailure(Throwable error) {
        ((DeferredCompletion.Emitter) callback).onError(error);
    }
}
