/*
 * Executes a continuation for a completed task and resolves the dispatcher's completionSource: a
 * canceled task cancels it, a thrown exception fails it, and any returned value, null included,
 * becomes its result.
 */
package app.task.dispatch;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.RuntimeExecutionException;

public final class ContinuationRunnable2 implements Runnable {
    public final CompletionDispatcher dispatcher;
    public final Task task;

    public ContinuationRunnable2(CompletionDispatcher dispatcher, @NonNull Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.isCanceled()) {
            dispatcher.completionSource.trySetCanceled();
        } else {
            Object result;
            try {
                result = dispatcher.continuation.then(task);
            } catch (RuntimeExecutionException e) {
                // A RuntimeExecutionException wrapping an Exception is unwrapped, so the dependent
                // task fails with the original cause; a wrapped Error or a missing cause keeps the
                // wrapper itself.
                if (e.getCause() instanceof Exception) {
                    dispatcher.completionSource.setException((Exception) e.getCause());
                    return;
                }
                dispatcher.completionSource.setException(e);
                return;
            } catch (Exception e) {
                dispatcher.completionSource.setException(e);
                return;
            }

            dispatcher.completionSource.setResult(result);
        }
    }
}
