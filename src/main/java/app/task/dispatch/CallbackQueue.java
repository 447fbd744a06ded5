/*
 * Collects ResultCallbacks in a FIFO queue and passes the same Task to each one when drain runs.
 * The lock guards the queue, and the dispatching flag lets only one thread loop at a time.
 * Callbacks run outside the lock, so a callback that calls enqueue is served by the same loop.
 */
package app.task.dispatch;

import java.util.ArrayDeque;

public final class CallbackQueue {

    public ArrayDeque listeners;
    public final Object lock = new Object();
    public boolean dispatching;

    public final void enqueue(ResultCallback listener) {
        synchronized (this.lock) {
            if (this.listeners == null) {
                this.listeners = new ArrayDeque<>();
            }

            this.listeners.add(listener);
        }
    }

    public final void drain(Task task) {
        ResultCallback listener;
        synchronized (this.lock) {
            // Returns at once if nothing was ever enqueued or another drain is already looping.
            if (this.listeners == null || this.dispatching) {
                return;
            }

            this.dispatching = true;
        }

        while (true) {
            synchronized (this.lock) {
                listener = (ResultCallback) this.listeners.poll();
                if (listener == null) {
                    this.dispatching = false;
                    return;
                }
            }

            listener.onComplete(task);
        }
    }
}
