// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

import java.io.IOException;

/** Thrown when media or a manifest cannot be parsed. */
public class ParserException extends IOException {
    public final boolean contentIsMalformed;
    public final int dataType;

    protected ParserException(@Nullable String message, @Nullable Throwable cause, boolean contentIsMalformed,
            int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }

    public static ParserException createForMalformedDataOfUnknownType(@Nullable String message,
            @Nullable Throwable cause) {
        return new ParserException(message, cause, true, C.DATA_TYPE_UNKNOWN);
    }

    public static ParserException createForMalformedContainer(@Nullable String message, @Nullable Throwable cause) {
        return new ParserException(message, cause, true, C.DATA_TYPE_MEDIA);
    }

    public static ParserException createForMalformedManifest(@Nullable String message, @Nullable Throwable cause) {
        return new ParserException(message, cause, true, C.DATA_TYPE_MANIFEST);
    }

    public static ParserException createForUnsupportedContainerFeature(@Nullable String message) {
        return new ParserException(message, null, false, C.DATA_TYPE_MEDIA);
    }
}
