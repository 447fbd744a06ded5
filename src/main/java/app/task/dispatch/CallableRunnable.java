/*
 * Runs one of four unrelated jobs chosen by kind, and each branch casts target and payload to the
 * types that kind needs. The jobs are: complete a TaskCompletionSource from a Callable, deliver
 * Unit to a DataListener through an Emitter, read a setting into an AtomicReference and wake a
 * waiting thread, or send zzq launch data through a RemoteServiceManager's client. Whoever creates
 * an instance must pair kind with matching objects, or run fails with a ClassCastException.
 */
package app.task.dispatch;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzq;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import common.Preconditions;
import kotlin.Unit;
import listeners.DataListener;
import measurement.EventManager;
import measurement.MeasurementHost;
import measurement.MeasurementLogger;
import measurement.RemoteServiceManager;
import measurement.ServiceCall;
import measurement.ServiceClient;
import measurement.SettingKeys;
import stream.Emitter;

public final class CallableRunnable implements Runnable {

    public final int kind;         // 0 = callable, 1 = delivery, 2 = setting lookup, other = app launch
    public final Object target;    // 0 = TaskCompletionSource, 1 = Emitter, 2 = AtomicReference, other = zzq
    public final Object payload;   // 0 = Callable, 1 = DataListener, 2 = EventManager, other = RemoteServiceManager

    public CallableRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;

                // An Exception from the Callable reaches the source as a failure. Any other
                // Throwable, such as an Error, is wrapped in a RuntimeException first, so the
                // source always receives an Exception.
                try {
                    taskCompletionSource.trySetResult(((Callable) this.payload).call());
                } catch (Exception e) {
                    taskCompletionSource.trySetException(e);
                } catch (Throwable th) {
                    taskCompletionSource.trySetException(new RuntimeException(th));
                }
                break;

            case 1:

                ((Emitter) this.target).deliver((DataListener) this.payload, Unit.INSTANCE);
                break;

            case 2:
                // The reference is locked because notify throws IllegalMonitorStateException
                // unless the caller holds that object's monitor. The finally block wakes a waiting
                // thread even if readSetting throws. In that case the reference keeps its previous
                // value.
                synchronized ((AtomicReference) this.target) {
                    try {
                        AtomicReference reference = (AtomicReference) this.target;
                        MeasurementHost host = ((EventManager) this.payload).host;
                        reference.set(host.config.readSetting(host.getAppInfo().getAppId(), SettingKeys.SETTING_KEY));
                    } finally {
                        ((AtomicReference) this.target).notify();
                    }
                }
                break;

            default:
                zzq launchData = (zzq) this.target;
                RemoteServiceManager service = (RemoteServiceManager) this.payload;
                ServiceClient client = service.client;
                MeasurementHost app = service.host;
                // With no connected client, the launch data is dropped and an error is logged.
                // Nothing is queued to be sent later.
                if (client == null) {
                    MeasurementLogger log = app.logger;
                    MeasurementHost.requireInitialized(log);
                    log.error.log("Discarding data. Failed to send app launch");
                } else {
                    try {
                        Preconditions.checkNotNull(launchData);
                        // The store reset, the pending-data send and the idle-timer reset run only
                        // after sendAppLaunch returns. A RemoteException skips all three and only
                        // logs.
                        client.sendAppLaunch(launchData);
                        app.getLocalStore().resetAfterLaunch();
                        service.sendPendingData(client, null, launchData);
                        service.resetIdleTimer();
                    } catch (RemoteException e) {
                        MeasurementLogger log = app.logger;
                        MeasurementHost.requireInitialized(log);
                        log.error.logWithArg(e, "Failed to send app launch to the service");
                    }
                }
                break;
        }
    }

    /**
     * The arguments come in a different order from the first constructor. The ServiceCall becomes
     * payload, so run casts it by the rules of the given kind.
     */
    public CallableRunnable(ServiceCall call, Object target, int kind) {
        this.kind = kind;
        this.payload = call;
        this.target = target;
    }
}
