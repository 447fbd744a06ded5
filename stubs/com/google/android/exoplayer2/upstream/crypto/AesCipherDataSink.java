// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.upstream.crypto;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

import javax.crypto.Cipher;

/**
 * Encrypts what is written (AES counter mode, {@link AesFlushingCipher}) and writes it on to the
 * wrapped sink. The bytes given to write are overwritten with their encryption.
 */
public final class AesCipherDataSink implements DataSink {
    private final DataSink wrappedDataSink;
    private final byte[] secretKey;
    private AesFlushingCipher cipher;

    public AesCipherDataSink(byte[] secretKey, DataSink wrappedDataSink) {
        this.wrappedDataSink = wrappedDataSink;
        this.secretKey = secretKey;
    }

    @Override
    public void open(DataSpec dataSpec) throws IOException {
        wrappedDataSink.open(dataSpec);
        // The DataSpec here carries no cache key: the nonce is that of no key, 0.
        cipher = new AesFlushingCipher(Cipher.ENCRYPT_MODE, secretKey, 0, dataSpec.position);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        cipher.updateInPlace(buffer, offset, length);
        wrappedDataSink.write(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        cipher = null;
        wrappedDataSink.close();
    }
}
