// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library; it plays through android.media.MediaPlayer.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads local media: files (file:// or a plain path), content:// and android.resource:// addresses
 * through the content resolver, and asset:/// addresses. Other addresses (the network's) go to the
 * base data source, when the factory was given one; without one they are not read.
 */
public final class DefaultDataSource implements DataSource {
    private final Context context;
    private final DataSource baseDataSource;
    private DataSource openedBase;
    private Uri uri;
    private InputStream inputStream;
    private long bytesRemaining;

    public DefaultDataSource(Context context) {
        // Without a base data source, network addresses such as http fail in open with an
        // IOException; the library's one-argument constructor reads them through its own HTTP data
        // source.
        this(context, null);
    }

    DefaultDataSource(Context context, DataSource baseDataSource) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.baseDataSource = baseDataSource;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        String baseScheme = dataSpec.uri.getScheme();
        if (baseDataSource != null && baseScheme != null && !"file".equals(baseScheme) && !"asset".equals(baseScheme)
                && !"content".equals(baseScheme) && !"android.resource".equals(baseScheme)) {
            openedBase = baseDataSource;
            return baseDataSource.open(dataSpec);
        }
        uri = dataSpec.uri;
        String scheme = uri.getScheme();
        long available;
        if (scheme == null || "file".equals(scheme)) {
            if (uri.getPath() != null && uri.getPath().startsWith("/android_asset/")) {
                inputStream = context.getAssets().open(uri.getPath().substring("/android_asset/".length()));
                available = C.LENGTH_UNSET;
            } else {
                FileInputStream in = new FileInputStream(uri.getPath());
                available = in.getChannel().size();
                inputStream = in;
            }
        } else if ("asset".equals(scheme)) {
            String path = uri.getPath();
            inputStream = context.getAssets().open(path.startsWith("/") ? path.substring(1) : path);
            available = C.LENGTH_UNSET;
        } else if ("content".equals(scheme) || "android.resource".equals(scheme)) {
            AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
            if (fd == null) {
                throw new IOException("Could not open " + uri);
            }
            inputStream = fd.createInputStream();
            available = fd.getLength() == AssetFileDescriptor.UNKNOWN_LENGTH ? C.LENGTH_UNSET : fd.getLength();
        } else {
            // Without a base, data: addresses also end here, while the library reads them itself.
            throw new IOException("Unsupported address: " + uri);
        }
        long skipped = 0;
        while (skipped < dataSpec.position) {
            long n = inputStream.skip(dataSpec.position - skipped);
            if (n <= 0) {
                throw new IOException("Position out of range: " + dataSpec.position);
            }
            skipped += n;
        }
        if (available != C.LENGTH_UNSET) {
            available -= dataSpec.position;
        }
        if (dataSpec.length != C.LENGTH_UNSET) {
            available = available == C.LENGTH_UNSET ? dataSpec.length : Math.min(available, dataSpec.length);
        }
        bytesRemaining = available;
        return available;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (openedBase != null) {
            return openedBase.read(buffer, offset, length);
        }
        if (length == 0) {
            return 0;
        }
        if (bytesRemaining == 0) {
            return -1;
        }
        int toRead = bytesRemaining == C.LENGTH_UNSET ? length : (int) Math.min(length, bytesRemaining);
        int read = inputStream.read(buffer, offset, toRead);
        if (read > 0 && bytesRemaining != C.LENGTH_UNSET) {
            bytesRemaining -= read;
        }
        return read;
    }

    @Override
    public Uri getUri() {
        if (openedBase != null) {
            return openedBase.getUri();
        }
        return uri;
    }

    @Override
    public void close() throws IOException {
        if (openedBase != null) {
            DataSource base = openedBase;
            openedBase = null;
            base.close();
            return;
        }
        uri = null;
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } finally {
            inputStream = null;
        }
    }

    /** Makes {@link DefaultDataSource}s. */
    public static final class Factory implements DataSource.Factory {
        private final Context context;
        private final DataSource.Factory baseDataSourceFactory;

        public Factory(Context context) {
            // As with the one-argument DefaultDataSource constructor, no base factory means
            // network addresses are not read; the library's Factory(Context) falls back to an HTTP
            // data source factory.
            this(context, null);
        }

        /** Network addresses are read through {@code baseDataSourceFactory}'s sources. */
        public Factory(Context context, DataSource.Factory baseDataSourceFactory) {
            this.context = context;
            this.baseDataSourceFactory = baseDataSourceFactory;
        }

        @Override
        public DefaultDataSource createDataSource() {
            return new DefaultDataSource(context,
                    baseDataSourceFactory == null ? null : baseDataSourceFactory.createDataSource());
        }
    }
}
