/*
 * Shared constants and two helpers: locales, date formats and a fixed expiry instant, plus AES-CBC
 * decryption of Base64 text and a salted MD5 hex digest. The four locale fields are chained
 * aliases, so all hold the Taiwan locale.
 */
package app.cms;

import android.os.Build;
import android.util.Base64;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import tw.com.dordalor.app.books_ebook_android.R;

public final class DateCryptoUtils {
    public static final Locale defaultLocale = Locale.TAIWAN;
    public static final Locale fallbackLocale = defaultLocale;
    public static final Locale formatLocale = fallbackLocale;
    /** The same locale, under the name the EPUB download task reads it by. */
    public static final Locale displayLocale = formatLocale;

    /**
     * The device's API level as a decimal string, read once when the class loads.
     */
    public static final String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);

    /**
     * ZZZZZ reads and writes the offset in "+08:00" form, the form the expiry literal below
     * carries.
     */
    public static final DateTimeFormatter dateFormatter = new DateTimeFormatterBuilder()
            .appendPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
            .toFormatter();

    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", defaultLocale);

    public static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd", formatLocale);

    // Fixed far-future expiry, in epoch milliseconds
    public static final long expiryMillis = OffsetDateTime.parse("2099-12-31T00:00:00+08:00", dateFormatter)
            .toInstant()
            .toEpochMilli();

    public static final Charset utf8 = StandardCharsets.UTF_8;

    public static final int errorMessageRes = R.string.msg_enter_folder_text_encryption_error;
    public static final int fallbackMessageRes = R.string.error;

    /**
     * Base64-decodes with Android's default flags, then decrypts with a fixed 16-byte key and IV
     * under PKCS5 padding. Any failure, including a null argument or bad padding, is logged and
     * returns null.
     */
    public static String decryptAes(String str) {
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec("BATMANVSSUPERMAN".getBytes(utf8));
            SecretKeySpec secretKeySpec = new SecretKeySpec("AES_KEY_16_BYTES".getBytes(utf8), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] decode = Base64.decode(str.getBytes(utf8), Base64.DEFAULT);
            // The plaintext bytes become text through the platform default charset, not utf8.
            return new String(cipher.doFinal(decode));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null input is hashed as a fixed placeholder, and a fixed suffix is appended before
     * hashing.
     */
    public static String hashPassword(String str) {
        if (str == null) {
            str = "no_password";
        }
        String concat = str.concat("+SALT_PLACEHOLDER");
        String format = null;
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            // Signum 1 keeps the digest positive, and %032X pads to 32 digits, so a digest
            // starting with a zero byte still gives 32 characters instead of 30. The result is
            // then lowercased.
            format = String.format("%032X", new BigInteger(1, instance.digest(concat.getBytes())));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Null only when MD5 is unavailable, which turns that case into a NullPointerException.
        Objects.requireNonNull(format);
        return format.toLowerCase();
    }
}
