/*
 * Runs one of three jobs chosen by kind. Kind 0 gives an ExecutorListener's SuccessListener the
 * Task's result. Kind 1 builds a conditional property from a Bundle and sends it to the remote
 * service. Any other kind marks a ServiceConnector as no longer connecting and, for a remote
 * manager, hands the ServiceClient payload to it.
 */
package app.task.dispatch;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzlj;

import common.Preconditions;
import measurement.EventManager;
import measurement.MeasurementHost;
import measurement.MeasurementLogger;
import measurement.MeasurementUtils;
import measurement.RemoteServiceManager;
import measurement.ServiceClient;
import measurement.ServiceConnector;

public final class ListenerRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ListenerRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // onSuccess is called while holding ExecutorListener's lock, the same lock its
                // null check uses, so the listener field is read and used under that lock.
                synchronized (((ExecutorListener) this.target).lock) {
                    SuccessListener listener = ((ExecutorListener) this.target).listener;
                    if (listener != null) {
                        listener.onSuccess(((Task) this.payload).getResult());
                    }
                }

                return;
            case 1:
                {
                    EventManager manager = (EventManager) this.target;
                    manager.checkThread();
                    manager.checkInitialized();
                    Bundle bundle = (Bundle) this.payload;
                    Preconditions.checkNotNull(bundle);
                    String name = bundle.getString("name");
                    // name must be present and non-empty before anything else is read from the
                    // bundle.
                    Preconditions.checkNotEmpty(name);
                    MeasurementHost host = manager.host;
                    // With measurement disabled, only an info line is logged and nothing is sent.
                    if (!host.isEnabled()) {
                        MeasurementLogger logger = host.logger;
                        MeasurementHost.requireInitialized(logger);
                        logger.info.log("Conditional property not cleared since app measurement is disabled");
                    } else {
                        zzlj property = new zzlj(0L, null, name, "");
                        zzaw expiredEvent;
                        try {
                            MeasurementUtils utils = host.utils;
                            MeasurementHost.requirePresent(utils);
                            bundle.getString("app_id");
                            // If buildEvent throws IllegalArgumentException, the whole request is
                            // dropped without logging.
                            expiredEvent = utils.buildEvent(bundle.getString("expired_event_name"),
                                    bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"),
                                    true);
                        } catch (IllegalArgumentException e) {
                            return;
                        }
                        // Values are copied from the bundle. Following Bundle's defaults, a
                        // missing long key reads as 0, a missing boolean as false and a missing
                        // string as null.
                        zzac conditionalProperty = new zzac(bundle.getString("app_id"), "", property,
                                bundle.getLong("creation_timestamp"), bundle.getBoolean("active"),
                                bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null,
                                bundle.getLong("time_to_live"), expiredEvent);
                        host.getRemoteService().sendConditionalProperty(conditionalProperty);
                    }
                    return;
                }
            default:
                // connecting is cleared under the connector's monitor for both local and remote
                // managers. Only a remote manager takes the client.
                synchronized ((ServiceConnector) this.target) {
                    ((ServiceConnector) this.target).connecting = false;
                    if (!((ServiceConnector) this.target).manager.isLocalService()) {
                        MeasurementLogger logger = ((ServiceConnector) this.target).manager.host.logger;
                        MeasurementHost.requireInitialized(logger);
                        logger.verbose.log("Connected to remote service");
                        RemoteServiceManager manager = ((ServiceConnector) this.target).manager;
                        ServiceClient client = (ServiceClient) this.payload;
                        manager.checkThread();
                        // The client is stored before resetIdleTimer and sendQueued, so the queued
                        // work goes to the new client.
                        manager.client = client;
                        manager.resetIdleTimer();
                        manager.sendQueued();
                    }
                }
                return;
        }
    }
}
