package app.state;

import T8.a_2;
import U8.U_2;
import U8.c0_2;

import kotlin.jvm.internal.Intrinsics;

public final class IntCounter extends U_2<Integer> implements c0_2 {
    public IntCounter(int n, int n4, a_2 sharedFlowConfig) {
        super(n, n4, sharedFlowConfig);
    }

    // Returns the most recently replayed value from the ring buffer.
    @Override
    public final Object getValue() {
        U_2<Integer> replayBuffer = this;
        // Holding the lock on this instance keeps the buffer array and the indices from changing
        // between the reads below.
        synchronized (replayBuffer) {
            Object[] objectArray = this.e0;
            Intrinsics.checkNotNull(objectArray);
            long l10 = this.f0;
            int n = (int)(this.r() + this.h0 - l10);
            // Masking by length - 1 wraps the slot correctly only when the buffer length is a
            // power of two.
            Number n4 = (Number)objectArray[(int)(l10 + (long)n - (long)1) & objectArray.length - 1];
            return n4.intValue();
        }
    }

    // Emits the last replayed value increased by n.
    public final void add(int n) {
        U_2<Integer> replayBuffer = this;
        synchronized (replayBuffer) {
            Object[] objectArray = this.e0;
            Intrinsics.checkNotNull(objectArray);
            long l10 = this.f0;
            int n4 = (int)(this.r() + this.h0 - l10);
            Number n5 = (Number)objectArray[(int)(l10 + (long)n4 - (long)1) & objectArray.length - 1];
            // The read and the emit share one lock. The sum wraps on int overflow, so
            // Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
            this.o(n5.intValue() + n);
        }
    }
}
