/*
 * Supplies AES ciphers in CTR mode whose key and IV are generated once and then kept in a
 * preference store, so every later cipher reuses the same pair. getSecretKey and getIvSpec each
 * read their value and create and commit a new one when it is missing; the two cipher factories
 * combine them. Both getters are synchronized on this instance, so concurrent first calls cannot
 * generate two different values.
 */
package app.crypto;

import kotlin.jvm.internal.Intrinsics;

import prefs.store.CipherInfoPrefs;
import prefs.store.SecurePrefsStore;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoHelper {

    public final CipherInfoPrefs preferences;

    public CryptoHelper(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        CipherInfoPrefs instance = CipherInfoPrefs.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(context)");
        this.preferences = instance;
    }

    public final synchronized IvParameterSpec getIvSpec() {
        byte ivBytes[] = preferences.readBytes("fd9bfbf9c80e40c5843eb34382dfc419");
        // On first use, 16 random bytes, the AES block size a CTR IV needs, are stored as a string
        // in the store's charset and committed before the IV is returned.
        if (ivBytes == null) {
            ivBytes = new byte[16];
            new SecureRandom().nextBytes(ivBytes);
            SecurePrefsStore store = preferences;
            String encodedIv = new String(ivBytes, SecurePrefsStore.CHARSET);
            SharedPreferences.Editor editor = store.prefs.edit();
            editor.putString("fd9bfbf9c80e40c5843eb34382dfc419", encodedIv);
            editor.commit();
        }
        return new IvParameterSpec(ivBytes);
    }

    public synchronized byte[] getSecretKey() {
        try {
            byte[] key = preferences.readBytes("14aa4f83dbb143ba94a6c97a034456ca");
            if (key == null) {
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                // A 256-bit key, i.e. 32 bytes once encoded.
                keyGenerator.init(256);
                key = keyGenerator.generateKey().getEncoded();
                SecurePrefsStore store = preferences;
                String encodedKey;
                if (key != null) {
                    encodedKey = new String(key, SecurePrefsStore.CHARSET);
                } else {
                    encodedKey = null;
                }
                SharedPreferences.Editor editor = store.prefs.edit();
                editor.putString("14aa4f83dbb143ba94a6c97a034456ca", encodedKey);
                // commit writes synchronously, so the key is persisted before any cipher is built
                // from it.
                editor.commit();
            }
            return key;
        } catch (Throwable thrown) {
            // Any failure, such as NoSuchAlgorithmException, is rethrown unchanged but unchecked,
            // so callers need not declare it.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final Cipher createDecryptCipher() {
        Object object;
        try {
            // Only the provider lookup holds the lock; init runs outside it, and the getters take
            // the lock themselves.
            synchronized (this) {
                object = Cipher.getInstance("AES/CTR/NoPadding");
            }
            ((Cipher) object).init(2, new SecretKeySpec(getSecretKey(), "AES"), getIvSpec());
            return ((Cipher) object);
        } catch (NoSuchPaddingException e) {
            // Each checked crypto failure is reported with the same RuntimeException message.
            throw new RuntimeException("Unable to create cipher for decryption!");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Unable to create cipher for decryption!");
        } catch (InvalidKeyException e) {
            throw new RuntimeException("Unable to create cipher for decryption!");
        } catch (InvalidAlgorithmParameterException e) {
            throw new RuntimeException("Unable to create cipher for decryption!");
        }
    }

    public final Cipher createEncryptCipher() {
        Object object;
        try {
            synchronized (this) {
                object = Cipher.getInstance("AES/CTR/NoPadding");
            }
            ((Cipher) object).init(1, new SecretKeySpec(getSecretKey(), "AES"), getIvSpec());
            return ((Cipher) object);
        } catch (NoSuchPaddingException e) {
            throw new RuntimeException("Unable to create cipher for encryption!");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Unable to create cipher for encryption!");
        } catch (InvalidKeyException e) {
            throw new RuntimeException("Unable to create cipher for encryption!");
        } catch (InvalidAlgorithmParameterException e) {
            throw new RuntimeException("Unable to create cipher for encryption!");
        }
    }
}
