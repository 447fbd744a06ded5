// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;

/**
 * The player's list of media sources, whose events go to the analytics collector. Public here, as is
 * its collector (the code's merged library lambdas read it; the library keeps both to its package).
 */
public final class MediaSourceList {
    public final AnalyticsCollector eventListener;

    public MediaSourceList(AnalyticsCollector eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Hands a child source's events on to the list's collector. The library's class is an inner
     * class; here the list it belongs to is the public field this$0 (javac's name for it there),
     * which the code's merged lambdas read.
     */
    public static final class ForwardingEventListener implements DrmSessionEventListener {
        public final MediaSourceList this$0;

        public ForwardingEventListener(MediaSourceList list) {
            this$0 = list;
        }

        @Override
        public void onDrmSessionManagerError(int windowIndex, @Nullable MediaPeriodId mediaPeriodId, Exception error) {
            this$0.eventListener.onDrmSessionManagerError(windowIndex, mediaPeriodId, error);
        }
    }
}
