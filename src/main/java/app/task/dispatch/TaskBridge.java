/*
 * Links a SuccessContinuation to a TaskCompletionSource. onComplete schedules a kind 0
 * ContinuationRunnable on the executor, which runs the continuation and then calls back into this
 * bridge. onSuccess, onFailure and onCancel each pass the outcome to the completion source through
 * its trySet methods. The bridge keeps no state beyond its three fields.
 */
package app.task.dispatch;

import java.util.concurrent.Executor;

public final class TaskBridge<TResult, TContinuationResult> implements SolverVariable<TContinuationResult>, FailureListener, CancelListener, ResultCallback {
    public final Executor executor;
    public final SuccessContinuation task;
    public final TaskCompletionSource completionSource;

    public TaskBridge(Executor executor, SuccessContinuation task, TaskCompletionSource completionSource) {
        this.executor = executor;
        this.task = task;
        this.completionSource = completionSource;
    }

    @Override
    public final void onComplete(Task result) {
        ContinuationRunnable continuationRunnable;
        continuationRunnable = new ContinuationRunnable(this, 0, result);
        this.executor.execute(continuationRunnable);
    }

    @Override
    public final void onSuccess(TContinuationResult any) {
        this.completionSource.trySetResult(any);
    }

    @Override
    public final void onCancel() {
        this.completionSource.trySetCancelled();
    }

    @Override
    public final void onFailure(Exception ex) {
        this.completionSource.trySetException(ex);
    }
}
