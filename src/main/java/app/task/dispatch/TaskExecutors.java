/*
 * Holds one shared MainThreadExecutor and one shared DirectExecutor for registering listeners.
 */
package app.task.dispatch;

public final class TaskExecutors {
    public static final MainThreadExecutor mainExecutors = new MainThreadExecutor();
    public static final DirectExecutor directExecutors = new DirectExecutor();
}
