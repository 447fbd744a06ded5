// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

/** Collects the player's, media sources' and DRM sessions' events for analytics listeners. */
public interface AnalyticsCollector extends Player.Listener, MediaSourceEventListener, DrmSessionEventListener {
}
