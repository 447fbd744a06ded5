package app.task.dispatch;

import androidx.annotation.NonNull;

import common.Checks;

/**
 * Wraps a TaskImpl that callers complete through the set and try-set methods.
 */
public final class CompletionSource<TResult> {
    public final TaskImpl task = new TaskImpl<>();

    /** Creates a new unresolved `CompletionSource` */
    public CompletionSource() {
    }

    /** Resolves the source's task with the given result */
    public void setResult(TResult taskState) {
        task.setResult(taskState);
    }

    /** Resolves the source's task with the given result in a thread-safe way */
    public void trySetResult(Object r) {
        task.trySetResult(r);
    }

    /**
     * Resolves the source's task with the given exception in a thread-safe way.
     * If the task is already completed its state is kept unchanged.
     *
     * @return `true` if this attempt succeeded, or `false` otherwise
     */
    public boolean trySetException(Exception e) {
        TaskImpl task = this.task;
        // The null check runs before locking, so a null exception never marks the task complete.
        Checks.checkNotNullWithMessage(e, "Exception must not be null");
        Object lock = task.lock;
        synchronized (lock) {
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.exception = e;
        }
        // Listeners are flushed outside the lock, so callbacks never run while it is held.
        task.listeners.flush(task);
        return true;
    }



    /**
     * Cancels this source's task once the holder's task succeeds. The relay runs on the main
     * executor.
     */
    public CompletionSource(@NonNull TaskHolder taskHolder) {
        MultiPurposeAdapter s = new MultiPurposeAdapter(0, this);
        ((TaskImpl) taskHolder.state)
                  .addOnSuccessListener(TaskExecutors.mainExecutors, new Relay(s));
    }


} // EOC
