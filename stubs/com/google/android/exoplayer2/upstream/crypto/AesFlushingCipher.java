// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.upstream.crypto;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in counter mode over a stream that may start at any byte offset: the counter block is the
 * nonce (8 bytes) then offset / 16 (8 bytes), both big-endian, and offset % 16 bytes of the first
 * block's key stream are skipped. Each update gives out exactly as many bytes as it takes in;
 * encrypting and decrypting are the same operation.
 */
public final class AesFlushingCipher {
    private final Cipher blockCipher;
    private final byte[] counterBlock = new byte[16];
    private final byte[] keyStream = new byte[16];
    private int keyStreamUsed;

    public AesFlushingCipher(int mode, byte[] secretKey, long nonce, long offset) {
        try {
            blockCipher = Cipher.getInstance("AES/ECB/NoPadding");
            blockCipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secretKey, "AES"));
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
        ByteBuffer.wrap(counterBlock).putLong(nonce).putLong(offset / 16);
        nextKeyStream();
        keyStreamUsed = (int) (offset % 16);
    }

    public void updateInPlace(byte[] data, int offset, int length) {
        update(data, offset, length, data, offset);
    }

    public void update(byte[] in, int inOffset, int length, byte[] out, int outOffset) {
        for (int i = 0; i < length; i++) {
            if (keyStreamUsed == 16) {
                // The counter block counts as one 128-bit big-endian number.
                for (int j = 15; j >= 0 && ++counterBlock[j] == 0; j--) {
                }
                nextKeyStream();
                keyStreamUsed = 0;
            }
            out[outOffset + i] = (byte) (in[inOffset + i] ^ keyStream[keyStreamUsed++]);
        }
    }

    private void nextKeyStream() {
        try {
            blockCipher.doFinal(counterBlock, 0, 16, keyStream, 0);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }
}
