package app.task;

import tasks.PendingTask;

/**
 * getTask returns an untyped PendingTask; T is not used.
 */
public interface TaskProvider<T> {
    public PendingTask getTask();
}
