package app.scheduler;

import kotlinx.coroutines.internal.LockFreeTaskQueue;

/**
 * Declares no members; it only fixes LockFreeTaskQueue's type argument to Task.
 */
public final class TaskNode extends LockFreeTaskQueue<Task> {
}
