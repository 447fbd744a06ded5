// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.upstream.crypto;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

import javax.crypto.Cipher;

/**
 * Reads from the upstream source and decrypts what it reads (AES counter mode,
 * {@link AesFlushingCipher}), from the position the DataSpec opens at.
 */
public final class AesCipherDataSource implements DataSource {
    private final DataSource upstream;
    private final byte[] secretKey;
    private AesFlushingCipher cipher;

    public AesCipherDataSource(byte[] secretKey, DataSource upstream) {
        this.upstream = upstream;
        this.secretKey = secretKey;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        long dataLength = upstream.open(dataSpec);
        // The DataSpec here carries no cache key: the nonce is that of no key, 0.
        cipher = new AesFlushingCipher(Cipher.DECRYPT_MODE, secretKey, 0, dataSpec.position);
        return dataLength;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        int read = upstream.read(buffer, offset, length);
        if (read == -1) {
            return -1;
        }
        cipher.updateInPlace(buffer, offset, read);
        return read;
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public void close() throws IOException {
        cipher = null;
        upstream.close();
    }
}
