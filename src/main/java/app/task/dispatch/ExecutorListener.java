/*
 * Passes a successful Task to a SuccessListener by posting a kind 0 ListenerRunnable on the given
 * executor. Unsuccessful tasks are ignored. The lock is shared with ListenerRunnable, which reads
 * listener under it before calling.
 */
package app.task.dispatch;

import java.util.concurrent.Executor;

public final class ExecutorListener implements ResultCallback {

    public final Executor executor;

    public final SuccessListener listener;

    public final Object lock = new Object();

    public ExecutorListener(Executor executor, SuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }

            ListenerRunnable listenerRunnable = new ListenerRunnable(this, 0, task);
            this.executor.execute(listenerRunnable);
            return;
        }
    }
}
