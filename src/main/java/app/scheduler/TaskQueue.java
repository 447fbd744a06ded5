/*
 * Holds Tasks in a fixed ring of 128 slots addressed by two ever-growing counters. addLast writes
 * at the producer index, poll claims the consumer index with a compare-and-set, and removeAt
 * clears a slot at any index. blockingTasksInBuffer counts queued tasks whose context reports mode
 * 1: addLast raises it, and poll and removeAt lower it when they take such a task.
 */
package app.scheduler;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class TaskQueue {
    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(TaskQueue.class, Object.class, "lastScheduledTask");
    public static final AtomicIntegerFieldUpdater producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "producerIndex");
    public static final AtomicIntegerFieldUpdater consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "consumerIndex");
    public static final AtomicIntegerFieldUpdater blockingTasksUpdater = AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "blockingTasksInBuffer");
    private volatile int blockingTasksInBuffer;
    private volatile int consumerIndex;

    // Ring buffer of 128 slots; indices are masked with 127.
    public final AtomicReferenceArray<Task> buffer = new AtomicReferenceArray<>(128);
    private volatile Object lastScheduledTask;
    private volatile int producerIndex;

    public final Task addLast(Task task) {
        AtomicIntegerFieldUpdater producerUpdater = producerIndexUpdater;
        int produced = producerUpdater.get(this);
        // The indices never wrap, and their difference is the queue length. For example, a
        // producer index of 200 and a consumer index of 73 give 127.
        AtomicIntegerFieldUpdater consumerUpdater = consumerIndexUpdater;
        // Buffer is full: the task is handed back to the caller.
        if (produced - consumerUpdater.get(this) == 127) {
            return task;
        }
        if (task.taskContext.getTaskMode() == 1) {
            blockingTasksUpdater.incrementAndGet(this);
        }
        // The slot is the low seven bits of the index, so producer index 200 maps to slot 72.
        int slot = producerUpdater.get(this) & 127;
        // poll advances consumerIndex before clearing the slot, so the slot can briefly still hold
        // the previous task; spin until it is empty.
        while (this.buffer.get(slot) != null) {
            Thread.yield();
        }
        this.buffer.lazySet(slot, task);
        // The slot is written before the index moves, so a consumer that sees the new index finds
        // the task in place.
        producerUpdater.incrementAndGet(this);
        return null;
    }

    public final Task poll() {
        Task task;
        while (true) {
            AtomicIntegerFieldUpdater consumerUpdater = consumerIndexUpdater;
            int consumed = consumerUpdater.get(this);
            AtomicIntegerFieldUpdater producerUpdater = producerIndexUpdater;
            if (consumed - producerUpdater.get(this) == 0) {
                return null;
            }
            int slot = consumed & 127;
            // If removeAt already emptied this slot, getAndSet yields null, but the consumer index
            // has still moved past it, so the loop tries the next slot.
            if (consumerUpdater.compareAndSet(this, consumed, consumed + 1) && (task = this.buffer.getAndSet(slot, null)) != null) {
                if (task.taskContext.getTaskMode() == 1) {
                    blockingTasksUpdater.decrementAndGet(this);
                }
                return task;
            }
        }
    }

    /**
     * Takes the task only when its mode-1 status equals the flag, retrying while the slot still
     * holds it. Returns null for an empty slot, a mismatch, or a slot another thread changed
     * first. For example, index 130 addresses slot 2.
     */
    public final Task removeAt(int index, boolean singleConsumerExecutionOnly) {
        int slot = index & 127;
        Task task = this.buffer.get(slot);
        if (task != null && (task.taskContext.getTaskMode() == 1) == singleConsumerExecutionOnly) {
            do {
                if (this.buffer.compareAndSet(slot, task, null)) {
                    if (singleConsumerExecutionOnly) {
                        blockingTasksUpdater.decrementAndGet(this);
                    }
                    return task;
                }
            } while (this.buffer.get(slot) == task);
        }
        return null;
    }
}
