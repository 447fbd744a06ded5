package sso;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import tw.com.dordalor.app.books_ebook_android.R;

/**
 * The RSA of the sign-in protocol: tokens travel encrypted (Base64 text) between the app and the
 * sign-in server. The key pair is this project's own (res/values/strings_sso_keys.xml).
 */
public final class SecurityUtils {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private SecurityUtils() {
    }

    /** The token that the server sent encrypted, as text. */
    public static String rsaDecrypt(Context context, String encrypted) {
        try {
            byte[] der = Base64.decode(context.getString(R.string.sso_rsa_private_key), Base64.DEFAULT);
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException("token can't be decrypted", e);
        }
    }

    /** The token encrypted for the server, as Base64 text. */
    public static String rsaEncrypt(Context context, String plain) {
        try {
            byte[] der = Base64.decode(context.getString(R.string.sso_rsa_public_key), Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("token can't be encrypted", e);
        }
    }
}
