// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2;

import android.os.Bundle;

/** An object that can be read back from a Bundle. */
public interface Bundleable {
    /** Makes the object from its Bundle. */
    interface Creator<T extends Bundleable> {
        T fromBundle(Bundle bundle);
    }
}
