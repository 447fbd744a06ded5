package app.task;

import com.google.android.gms.tasks.Task;

/**
 * getTask returns an untyped Task; T is not used.
 */
public interface TaskProvider<T> {
    public Task getTask();
}
