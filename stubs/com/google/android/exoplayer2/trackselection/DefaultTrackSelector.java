// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library; it plays through android.media.MediaPlayer.
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

/** The default track selector: it keeps its parameters (the preferred text language). */
public class DefaultTrackSelector extends MappingTrackSelector {
    private Parameters parameters = Parameters.DEFAULT_WITHOUT_CONTEXT;

    public DefaultTrackSelector(Context context) {
    }

    public Parameters getParameters() {
        synchronized (this) {
            return parameters;
        }
    }

    public void setParameters(Parameters.Builder parametersBuilder) {
        synchronized (this) {
            parameters = parametersBuilder.build();
        }
    }

    public static final class Parameters {
        public static final Parameters DEFAULT_WITHOUT_CONTEXT = new Parameters(null);

        public final String preferredTextLanguage;

        private Parameters(String preferredTextLanguage) {
            this.preferredTextLanguage = preferredTextLanguage;
        }

        public Builder buildUpon() {
            return new Builder(this);
        }

        public static final class Builder {
            private String preferredTextLanguage;

            private Builder(Parameters initialValues) {
                preferredTextLanguage = initialValues.preferredTextLanguage;
            }

            /** Clears the overrides of the given track type; the stand-in keeps none. */
            public Builder clearOverridesOfType(int trackType) {
                return this;
            }

            public Builder setPreferredTextLanguage(String preferredTextLanguage) {
                this.preferredTextLanguage = preferredTextLanguage;
                return this;
            }

            public Parameters build() {
                return new Parameters(preferredTextLanguage);
            }
        }
    }
}
