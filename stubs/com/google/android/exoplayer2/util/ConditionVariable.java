// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.util;

/** A condition that threads can wait on until it is opened. */
public final class ConditionVariable {
    private boolean isOpen;

    /** Opens the condition and wakes the threads waiting on it; true if it was closed. */
    public synchronized boolean open() {
        if (isOpen) {
            return false;
        }
        isOpen = true;
        notifyAll();
        return true;
    }
}
