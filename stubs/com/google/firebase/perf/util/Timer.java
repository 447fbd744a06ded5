// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, not served here): a plain stand-in that lets the code run, not the library.
package com.google.firebase.perf.util;

import java.util.concurrent.TimeUnit;

/** Measures time from its creation, in microseconds. */
public class Timer {
    private final long highResTimeMicros;

    public Timer() {
        highResTimeMicros = TimeUnit.NANOSECONDS.toMicros(System.nanoTime());
    }

    /** Microseconds since this timer was made. */
    public long getDurationMicros() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime()) - highResTimeMicros;
    }
}
