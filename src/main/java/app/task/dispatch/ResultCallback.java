/*
 * Receives a finished Task. ExecutorListener and TaskBridge implement it.
 */
package app.task.dispatch;

public interface ResultCallback<TResult> {
    void onComplete(Task task);
}
