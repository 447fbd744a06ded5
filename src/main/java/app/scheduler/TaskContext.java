package app.scheduler;

/**
 * The mode a Task runs in. getBlockingMode() is 1 for work that may block and 0 for work that
 * does not; TaskQueue counts the blocking tasks it holds by it.
 */
public interface TaskContext {
    int getBlockingMode();
}
