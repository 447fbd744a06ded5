// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.ext.cronet;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

/**
 * An HTTP data source. With no Cronet engine (see {@link CronetEngineWrapper}) it reads through
 * the platform's HttpURLConnection, asking for the range that the {@link DataSpec} names.
 */
public final class CronetDataSource implements DataSource {
    private final Executor executor;
    @Nullable private Uri uri;
    @Nullable private HttpURLConnection connection;
    @Nullable private InputStream inputStream;
    private long bytesRemaining;

    private CronetDataSource(Executor executor) {
        this.executor = executor;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        HttpURLConnection c = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
        // The Range header is sent only when a position or length is asked for; with length unset
        // the range is open-ended, so position 100 gives "bytes=100-".
        if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
            String range = "bytes=" + dataSpec.position + "-"
                    + (dataSpec.length != C.LENGTH_UNSET ? String.valueOf(dataSpec.position + dataSpec.length - 1) : "");
            c.setRequestProperty("Range", range);
        }
        connection = c;
        int code = c.getResponseCode();
        // A status outside 200–299 gives a plain IOException here. The library throws
        // HttpDataSource.InvalidResponseCodeException, which also carries the response code and
        // headers.
        if (code < 200 || code > 299) {
            c.disconnect();
            connection = null;
            throw new IOException("HTTP " + code + " for " + dataSpec.uri);
        }
        inputStream = c.getInputStream();
        long contentLength = c.getContentLengthLong();
        if (code == 200 && dataSpec.position > 0) {
            // The server ignored the range: skip to the asked position.
            long skipped = 0;
            while (skipped < dataSpec.position) {
                long n = inputStream.skip(dataSpec.position - skipped);
                if (n <= 0) {
                    throw new IOException("Position out of range: " + dataSpec.position);
                }
                skipped += n;
            }
            if (contentLength >= 0) {
                contentLength -= dataSpec.position;
            }
        }
        if (dataSpec.length != C.LENGTH_UNSET) {
            bytesRemaining = dataSpec.length;
        } else {
            bytesRemaining = contentLength >= 0 ? contentLength : C.LENGTH_UNSET;
        }
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        if (bytesRemaining == 0 || inputStream == null) {
            return -1;
        }
        int toRead = bytesRemaining == C.LENGTH_UNSET ? length : (int) Math.min(length, bytesRemaining);
        int read = inputStream.read(buffer, offset, toRead);
        if (read > 0 && bytesRemaining != C.LENGTH_UNSET) {
            bytesRemaining -= read;
        }
        return read;
    }

    @Nullable
    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        uri = null;
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } finally {
            inputStream = null;
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
    }

    /** Makes Cronet data sources that share one engine wrapper and one executor. */
    public static final class Factory implements DataSource.Factory {
        private final CronetEngineWrapper cronetEngineWrapper;
        private final Executor executor;

        public Factory(CronetEngineWrapper cronetEngineWrapper, Executor executor) {
            this.cronetEngineWrapper = cronetEngineWrapper;
            this.executor = executor;
        }

        @Override
        public CronetDataSource createDataSource() {
            // The engine wrapper is ignored and the executor is never used, so every source reads
            // on the caller's thread through HttpURLConnection.
            return new CronetDataSource(executor);
        }
    }
}
