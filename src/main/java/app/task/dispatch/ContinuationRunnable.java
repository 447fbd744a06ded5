/*
 * Runs one of four jobs chosen by kind, casting target and payload as the field comments list.
 * Kind 0 is the continuation step of a TaskBridge. It passes the finished Task's result to the
 * bridge's SuccessContinuation, then either attaches the bridge as a listener to the returned Task
 * or reports failure or cancellation to the bridge. The other kinds query the install referrer on
 * the measurement worker thread, read a value into an AtomicReference and wake its waiter, or send
 * the host's enabled flag to the payload receiver.
 */
package app.task.dispatch;

import android.content.ServiceConnection;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.N_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import measurement.EventManager;
import measurement.MeasurementHost;
import measurement.MeasurementLogger;
import measurement.MeasurementUtils;
import measurement.MeasurementWorker;
import measurement.ReferrerReporter;
import measurement.ReferrerRequest;
import measurement.SettingKeys;

public final class ContinuationRunnable implements Runnable {
    public final int kind;         // 0 = continuation, 1 = install referrer, 2 = setting lookup, other = service result
    public final Object target;    // 0 = TaskBridge, 1 = ReferrerRequest, 2 = EventManager, other = AppMeasurementDynamiteService
    public final Object payload;   // 0 = Task, 1 = N_2, 2 = AtomicReference, other = result receiver

    public ContinuationRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    TaskBridge t = (TaskBridge) this.target;
                    Task result;

                    try {
                        result = t.task.continueWithTask(((Task) this.payload).getResult());
                    } catch (RuntimeExecutionException runtime) {
                        Exception e;
                        // A RuntimeExecutionException is unwrapped to its cause when the cause is
                        // an Exception, so the completion source sees the underlying failure.
                        // Otherwise the wrapper itself is reported.
                        if ((runtime.getCause() instanceof Exception)) {
                            e = (Exception) runtime.getCause();
                        } else {
                            e = runtime;
                        }
                        t.onFailure(e);
                        return;
                    } catch (CancellationException e) {
                        // Cancellation is reported through onCancel, not as a failure, so the
                        // completion source ends up cancelled.
                        t.onCancel();
                        return;
                    } catch (Exception e) {
                        // Any other Exception from getResult or the continuation becomes a failure
                        // of the bridge.
                        t.onFailure(e);
                        return;
                    }

                    // The bridge is attached as success, failure and complete listener on the
                    // returned Task, using TaskExecutors.directExecutor. The returned Task's
                    // outcome then reaches completionSource through onSuccess and onFailure.
                    if (result != null) {
                        DirectExecutor directExecutor = TaskExecutors.directExecutor;

                        result.addSuccessListener(directExecutor, t);
                        result.addFailureListener(directExecutor, t);
                        result.addCompleteListener(directExecutor, t);
                        return;
                    }

                    // A continuation that returns null is reported as a NullPointerException
                    // failure, so completionSource is not left without an outcome.
                    Exception nullException = new NullPointerException("Continuation returned null");
                    t.onFailure(nullException);
                    return;
                }
            case 1:
                {
                    ReferrerRequest request = (ReferrerRequest) this.target;
                    ReferrerReporter reporter = request.reporter;
                    N_2 referrerService = (N_2) this.payload;
                    MeasurementHost host = reporter.host;
                    MeasurementWorker worker = host.worker;
                    MeasurementHost.requireInitialized(worker);
                    // checkThread is called on the worker before the request is built and again
                    // after the service call.
                    worker.checkThread();
                    Bundle bundle = new Bundle();
                    // The request bundle carries only the package name taken from the
                    // ReferrerRequest.
                    bundle.putString("package_name", request.packageName);
                    try {
                        // A null reply and an exception from f0 are both only logged as errors.
                        // Neither is rethrown from this block.
                        if (referrerService.f0(bundle) == null) {
                            MeasurementLogger logger = host.logger;
                            MeasurementHost.requireInitialized(logger);
                            logger.error.log("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e) {
                        MeasurementLogger logger = host.logger;
                        MeasurementHost.requireInitialized(logger);
                        String message = e.getMessage();
                        logger.error.logWithArg(message, "Exception occurred while retrieving the Install Referrer");
                    }
                    MeasurementWorker workerAfter = host.worker;
                    MeasurementHost.requireInitialized(workerAfter);
                    workerAfter.checkThread();
                    throw new IllegalStateException("Unexpected call on client side");
                }
            case 2:
                // This works like the setting lookup in CallableRunnable, but here the
                // AtomicReference is the payload. notify needs the monitor, and finally wakes the
                // waiter even when readValue throws, leaving the previous value in place.
                synchronized ((AtomicReference) this.payload) {
                    try {
                        AtomicReference reference = (AtomicReference) this.payload;
                        MeasurementHost host = ((EventManager) this.target).host;
                        reference.set(host.config.readValue(host.getAppInfo().getAppId(), SettingKeys.VALUE_KEY));
                    } finally {
                        ((AtomicReference) this.payload).notify();
                    }
                }
                return;
            default:
                {
                    AppMeasurementDynamiteService appService = (AppMeasurementDynamiteService) this.target;
                    MeasurementUtils utils = appService.e.utils;
                    MeasurementHost.requirePresent(utils);
                    MeasurementHost host = appService.e;
                    // A null enabledFlag counts as false. The Boolean is unboxed only after the
                    // null check, which avoids a NullPointerException.
                    boolean enabled = host.enabledFlag != null && host.enabledFlag;
                    utils.sendBoolean((com.google.android.gms.internal.measurement.Z_2) this.payload, enabled);
                    return;
                }
        }
    }

    /**
     * Fixes kind to 1, so run always takes the install referrer branch.
     */
    public ContinuationRunnable(ReferrerRequest request, N_2 referrerService, ServiceConnection connection) {
        this.kind = 1;
        this.target = request;
        this.payload = referrerService;
    }
}
