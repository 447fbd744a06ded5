// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.drm;

/**
 * The library's session manager for protected media. This stand-in's player plays no protected
 * media, so it opens no sessions.
 */
public class DefaultDrmSessionManager implements DrmSessionManager {
}
