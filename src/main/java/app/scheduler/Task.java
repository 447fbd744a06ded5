package app.scheduler;

public abstract class Task implements Runnable {
    public long submissionTime;
    public TaskContext taskContext;

    public Task() {
        // Defaults: submission time 0 and the non-blocking context.
        this(0L, TaskContexts.NON_BLOCKING);
    }

    public Task(long submissionTime, TaskContext taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
