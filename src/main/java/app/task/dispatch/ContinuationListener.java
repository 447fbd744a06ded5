/*
 * Chains a continuation that itself returns a task. onComplete hands the finished task to a kind-0
 * DispatchRunnable on the executor, and that runnable registers this object on the returned task
 * so its success, failure or cancel is copied into completionSource.
 */
package app.task.dispatch;

import java.util.concurrent.Executor;

public final class ContinuationListener<TResult, TContinuationResult> implements SolverVariable<TContinuationResult>, FailureListener, CancelListener, ResultCallback {
    public final Executor executor;
    public final Continuation continuation;
    public final TaskImpl completionSource;

    public ContinuationListener(Executor executor, Continuation continuation, TaskImpl completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override
    public final void onComplete(Task task) {
        // Kind 0 selects the continuation branch of DispatchRunnable, which expects this listener
        // as source and the finished task as argument.
        DispatchRunnable r = new DispatchRunnable(this, 0, task);
        executor.execute(r);
    }

    @Override
    public final void onSuccess(TContinuationResult tRes) {
        completionSource.setResult(tRes);
    }

    @Override
    public final void onFailure(Exception e) {
        completionSource.setException(e);
    }

    @Override
    public final void onCanceled() {
        completionSource.trySetCanceled();
    }
}
