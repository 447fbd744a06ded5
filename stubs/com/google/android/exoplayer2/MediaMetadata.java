// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

/** What is known of an item for display: here its title. */
public final class MediaMetadata implements Bundleable {
    public static final MediaMetadata EMPTY = new Builder().build();
    /** Reads the metadata back from its Bundle (the title under "0"). */
    public static final Bundleable.Creator<MediaMetadata> CREATOR = bundle ->
            new Builder().setTitle(bundle.getCharSequence("0")).build();

    @Nullable public final CharSequence title;

    private MediaMetadata(Builder builder) {
        this.title = builder.title;
    }

    public static final class Builder {
        @Nullable private CharSequence title;

        public Builder setTitle(@Nullable CharSequence title) {
            this.title = title;
            return this;
        }

        public MediaMetadata build() {
            return new MediaMetadata(this);
        }
    }
}
