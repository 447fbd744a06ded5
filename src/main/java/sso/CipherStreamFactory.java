package sso;

import android.content.Context;

import java.io.InputStream;

import javax.crypto.CipherInputStream;

import app.crypto.CryptoHelper;

/**
 * Opens the files that the app stored encrypted (downloaded books, covers, page images) for
 * reading, with the device's own AES key and IV that CryptoHelper keeps.
 */
public final class CipherStreamFactory {

    private CipherStreamFactory() {
    }

    /**
     * Wraps in so that reads return the plain bytes. CryptoHelper rethrows a cipher that cannot be
     * made as a RuntimeException.
     */
    public static CipherInputStream createDecryptingStream(Context context, InputStream in) {
        return new CipherInputStream(in, new CryptoHelper(context).createDecryptCipher());
    }
}
