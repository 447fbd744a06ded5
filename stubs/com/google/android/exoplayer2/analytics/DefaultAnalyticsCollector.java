// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.analytics;

import android.util.SparseArray;

/**
 * The analytics collector; the time of each event of the current round, which the code's merged
 * library lambdas reach, is public here.
 */
public class DefaultAnalyticsCollector implements AnalyticsCollector {
    public final SparseArray<AnalyticsListener.EventTime> eventTimes = new SparseArray<>();
}
