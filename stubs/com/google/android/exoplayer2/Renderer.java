// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2;

/** Renders one kind of media (audio, video, text); the code names only the type. */
public interface Renderer {
}
