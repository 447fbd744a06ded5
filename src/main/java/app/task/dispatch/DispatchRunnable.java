/*
 * Bundles several unrelated deferred jobs into one Runnable chosen by kind, so each can be handed
 * to an executor with a source object and an argument. Kind 0 runs a task-returning continuation
 * for a ContinuationListener and links the returned task back to it; kind 1 schedules a
 * ScheduledWork through a DelayedWorkRunner; kind 2 sets or deletes a conditional property through
 * a MeasurementServiceImpl's worker; kind 3 stores an app bucket id and resets the app identity
 * when it changes; any other kind sends consent settings through a ServiceClient's bound service.
 * Each branch's casts need the matching pair of objects.
 */
package app.task.dispatch;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzq;
import com.google.android.gms.tasks.RuntimeExecutionException;

import common.Checks;
import measurement.AppIdentity;
import measurement.Logger;
import measurement.MeasurementComponent;
import measurement.MeasurementFrontend;
import measurement.MeasurementRuntime;
import measurement.MeasurementServiceBinder;
import measurement.MeasurementServiceImpl;
import measurement.MeasurementWorker;
import measurement.ServiceClient;
import workdelay.DelayedWorkRunner;
import worklog.WorkLogger;
import workspec.ScheduledWork;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run; any value outside 0 to 3 falls to the default consent branch.
     */
    public final int kind;

    /**
     * The types of source and argument depend on kind, e.g. kind 0 takes a ContinuationListener
     * and a completed Task, kind 1 a DelayedWorkRunner and a ScheduledWork.
     */
    public final Object source;
    public final Object argument;

    public DispatchRunnable(Object source, int kind, Object argument) {
        this.kind = kind;
        this.source = source;
        this.argument = argument;
    }

    /**
     * Builds a kind-3 job; the bucket string goes into source and the wrapper into argument, which
     * is how case 3 casts them back.
     */
    public DispatchRunnable(MeasurementFrontend appStandbyWrapper, String appBucket) {
        this.kind = 3;
        this.argument = appStandbyWrapper;
        this.source = appBucket;
    }


    @Override
    public final void run() {
        switch ( kind ) {
            case 0: {
                ContinuationListener listener = (ContinuationListener) source;
                Task continuationResult;
                try {
                    // A non-Task return value throws ClassCastException inside this try, so it
                    // fails completionSource like any other exception.
                    continuationResult = (Task) listener.continuation.then( (Task) argument);
                } catch (RuntimeExecutionException e) {
                    // Unwraps a RuntimeExecutionException to its Exception cause so the chained
                    // task fails with the original error.
                    if (e.getCause() instanceof Exception) {
                        listener.completionSource.setException((Exception) e.getCause());
                        return;
                    }
                    listener.completionSource.setException(e);
                    return;
                } catch (Exception e) {
                    listener.completionSource.setException(e);
                    return;
                }

                // A null task cannot be chained, so completionSource is failed with a
                // NullPointerException instead of being left unresolved.
                if (continuationResult == null) {
                    NullPointerException npe = new NullPointerException("Continuation returned null");
                    listener.onFailure(npe);
                } else {
                    // Registering the listener for success, failure and cancel means that however
                    // the returned task ends, completionSource receives the same outcome.
                    DirectExecutor executor = TaskExecutors.directExecutors;
                    continuationResult.addOnSuccessListener(executor, listener);
                    continuationResult.addOnFailureListener(executor, listener);
                    continuationResult.addOnCanceledListener(executor, listener);
                }
                break;
            }

            case 2: {
                MeasurementServiceImpl eventHandler = (MeasurementServiceImpl) source;
                // The worker is initialized before the event is read or its metadata is built.
                eventHandler.worker.ensureInitialized();
                zzac event = (zzac) argument;
                Object obj = event.Z.U();
                MeasurementWorker appMeasurement = eventHandler.worker;
                // A null value from the event selects deleting the conditional property and any
                // other value selects setting it; in both cases nothing happens when
                // buildAppMetadata returns null for the event's name.
                if (obj == null) {
                    String name = event.X;
                    Checks.checkNotNull(name);
                    zzq config = appMeasurement.buildAppMetadata(name);
                    if (config != null) {
                        appMeasurement.deleteConditionalProperty(event, config);
                    }
                    return;
                }

                String name = event.X;
                Checks.checkNotNull(name);
                zzq config = appMeasurement.buildAppMetadata(name);
                if (config != null) {
                    appMeasurement.setConditionalProperty(event, config);
                }
                break;
            }

            case 3: {
                MeasurementComponent logEventModel2 = (MeasurementFrontend) argument;
                MeasurementRuntime appMeasurement = logEventModel2.runtime;
                AppIdentity r5 = appMeasurement.appIdentity();
                String str2 = r5.storedId;
                String appBucket = (String)source;
                // Resets only when an id was already stored and differs: stored null with bucket
                // "a" just stores "a", while stored "a" with bucket "b" stores "b" and then calls
                // reset.
                boolean equals = str2 != null && !str2.equals(appBucket);
                r5.storedId = appBucket;
                if (equals) {
                    appMeasurement.appIdentity().reset();
                }
                break;
            }

            default: {
                ServiceClient itemDao = (ServiceClient) source;
                zzq entity = (zzq) argument;
                MeasurementServiceBinder iBinder = itemDao.service;
                MeasurementRuntime appMeasurement = itemDao.runtime;
                // Without a bound service the consent settings are not sent and an error is
                // logged; checkInitialized runs on the logger before each use.
                if (iBinder == null) {
                    Logger r11 = appMeasurement.logger;
                    MeasurementRuntime.checkInitialized(r11);
                    r11.error.log("Failed to send consent settings to service");
                } else {
                    try {
                        Checks.checkNotNull(entity);
                        iBinder.setConsent(entity);
                        // afterServiceCall runs only after setConsent returns; a RemoteException
                        // skips it and is logged with the exception.
                        itemDao.afterServiceCall();
                    } catch (RemoteException e2) {
                        Logger r13 = appMeasurement.logger;
                        MeasurementRuntime.checkInitialized(r13);
                        r13.error.logWithArg(e2, "Failed to send consent settings to the service");
                    }
                }
                break;
            }

            // Logs the work id at debug level before handing the work to the runner's scheduler.
            case 1: {
                WorkLogger u = WorkLogger.get();
                String str = DelayedWorkRunner.TAG;
                ScheduledWork work = (ScheduledWork) argument;
                u.debug(str, "Scheduling work " + work.id);
                DelayedWorkRunner runner = (DelayedWorkRunner) source;
                runner.scheduler.schedule(work);
                break;
            }
        }
    }
}
