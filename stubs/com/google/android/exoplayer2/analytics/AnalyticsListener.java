// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.analytics;

/** Listener of player events with the time of each; the code names only the type and EventTime. */
public interface AnalyticsListener {
    /** When an event happened (system clock, milliseconds). */
    final class EventTime {
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}
