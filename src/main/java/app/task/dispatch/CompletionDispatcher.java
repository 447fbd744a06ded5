/*
 * Runs a continuation on a chosen executor once a task completes: onComplete wraps the finished
 * task in a ContinuationRunnable2, which calls the continuation and resolves completionSource with
 * the outcome.
 */
package app.task.dispatch;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class CompletionDispatcher<TResult, TContinuationResult> implements ResultCallback {

    @NonNull public final Executor executor;
    @NonNull public final Continuation continuation;
    @NonNull public final TaskImpl completionSource;

    public CompletionDispatcher(@NonNull Executor executor, @NonNull Continuation continuation, TaskImpl completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        // The continuation does not run on the completing thread; the executor decides where and
        // when the runnable runs.
        Runnable r = new ContinuationRunnable2(this, task);
        executor.execute(r);
    }
}
