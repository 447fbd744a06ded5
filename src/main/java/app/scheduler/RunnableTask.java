/*
 * Adapts a plain Runnable into a Task so it can carry a submission time and a TaskContext, and run
 * executes the wrapped block.
 */
package app.scheduler;

import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.scheduling.TaskContext;

public final class RunnableTask extends Task {
    public final Runnable block;

    public RunnableTask(Runnable block, long submissionTime, TaskContext taskContext) {
        super(submissionTime, taskContext);
        this.block = block;
    }

    @Override
    public final void run() {
        try {
            this.block.run();
        } finally {
            this.taskContext.getClass();
        }
    }

    /**
     * Prints as Task[simple class name@hex address of the block, submission time, context].
     */
    @Override
    public final String toString() {
        return "Task[" + this.block.getClass().getSimpleName() + '@' + DebugStringsKt.getHexAddress(this.block) + ", " + this.submissionTime + ", " + this.taskContext + ']';
    }
}
