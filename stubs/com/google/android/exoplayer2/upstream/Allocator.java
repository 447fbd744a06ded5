// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.upstream;

/** Hands out the buffers that loaded media is kept in; the code names only the type. */
public interface Allocator {
}
