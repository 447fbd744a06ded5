/*
 * Exposes a SharedFlowImpl of integers as a StateFlow by treating the newest replayed element as
 * the current value. Reads and increments lock the flow and find that element in its ring buffer.
 * At least one value must already be buffered, otherwise the null check fails.
 */
package app.state;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.internal.Intrinsics;

public final class IntCounter extends SharedFlowImpl<Integer> implements StateFlow<Integer> {
    public IntCounter(int n, int n4, BufferOverflow sharedFlowConfig) {
        super(n, n4, sharedFlowConfig);
    }

    // Returns the most recently replayed value from the ring buffer.
    @Override
    public final Object getValue() {
        SharedFlowImpl<Integer> replayBuffer = this;
        synchronized (replayBuffer) {
            Object[] objectArray = this.buffer;
            Intrinsics.checkNotNull(objectArray);
            long l10 = this.replayIndex;
            // Replay-cache size: the slots from replayIndex up to the buffer's end (head +
            // bufferSize).
            int n = (int)(this.getHead() + this.bufferSize - l10);
            // Example: replayIndex 11, size 2, buffer length 8 gives slot (11 + 2 - 1) & 7 = 4;
            // masking wraps the index and assumes a power-of-two length.
            Number n4 = (Number)objectArray[(int)(l10 + (long)n - (long)1) & objectArray.length - 1];
            return n4.intValue();
        }
    }

    // Emits the last replayed value increased by n.
    public final void add(int n) {
        SharedFlowImpl<Integer> replayBuffer = this;
        synchronized (replayBuffer) {
            Object[] objectArray = this.buffer;
            Intrinsics.checkNotNull(objectArray);
            long l10 = this.replayIndex;
            int n4 = (int)(this.getHead() + this.bufferSize - l10);
            Number n5 = (Number)objectArray[(int)(l10 + (long)n4 - (long)1) & objectArray.length - 1];
            // The read and the emit happen under one lock, so concurrent add calls that lock this
            // flow cannot read the same base value.
            this.tryEmit(n5.intValue() + n);
        }
    }
}
