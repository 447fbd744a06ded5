/*
 * Reads the signed-in account that sibling apps publish through a content provider, with one query
 * for each value read. column runs the query, optionally narrowed to the row whose member id
 * equals the encrypted form of a given id. The getters wrap column, decrypt the encrypted columns
 * with decryptAes and turn null into an empty string. encryptAes must give the same text for the
 * same id on every call, since that lookup compares it for equality; isExpired judges the
 * published expire time.
 */
package sso;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.cms.DateCryptoUtils;
import tw.com.dordalor.app.books_ebook_android.utils.SSOContentProvider;

/**
 * Reads the SSO account that the sibling apps publish through SSOContentProvider (one row of
 * sibling_* columns; the access token, member id and SSO token columns are AES-encrypted).
 */
public final class SiblingAccountStore {

    /** The token and expire time of the published account, as resolveAccount returns them. */
    public static final class Account {
        public final String token;
        public final String expireTime;

        Account(String token, String expireTime) {
            this.token = token;
            this.expireTime = expireTime;
        }
    }

    /** The column of the row published for memberId (the provider's own row when it matches none), or null. */
    private static String column(Context context, String memberId, String name) {
        // With no member id the selection is null, so every row matches and the first is read;
        // with an id, only rows whose stored member id equals its encrypted form match.
        String[] args = memberId == null || memberId.isEmpty() ? null : new String[]{encryptAes(memberId)};
        Cursor cursor = context.getContentResolver().query(SSOContentProvider.contentUri, null,
                args == null ? null : SSOContentProvider.memberIdColumn + " = ?", args, null);
        // The resolver's query may return null, and that is read as an absent value.
        if (cursor == null) {
            return null;
        }
        try {
            int index = cursor.getColumnIndex(name);
            // An empty result (moveToFirst false) and a missing column (index -1) both give null.
            return cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : null;
        } finally {
            // Closing in finally releases the cursor even when getString throws.
            cursor.close();
        }
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public static boolean isLoggedIn(Context context) {
        // Both must hold. A missing member id column gives "", which decryptAes maps to null and
        // orEmpty back to "", so the result is false.
        return "true".equals(column(context, null, SSOContentProvider.loginStatusColumn))
                && !orEmpty(decryptAes(queryMemberIdFromProvider(context))).isEmpty();
    }

    public static String queryMemberIdFromProvider(Context context) {
        return orEmpty(column(context, null, SSOContentProvider.memberIdColumn));
    }

    public static Account resolveAccount(Context context, String memberId) {
        // Makes two separate queries. The token is returned as stored, without decryptAes, unlike
        // in getSsoToken.
        return new Account(orEmpty(column(context, memberId, SSOContentProvider.ssoTokenColumn)),
                orEmpty(column(context, memberId, SSOContentProvider.ssoTokenExpireColumn)));
    }

    public static String getSsoGroupId(Context context, String memberId) {
        return orEmpty(column(context, memberId, SSOContentProvider.groupIdColumn));
    }

    public static String resolveSsoGroupId(Context context, String email) {
        // The member id comes from the first row and is decrypted, and column encrypts it again
        // for the lookup.
        return getSsoGroupId(context, decryptAes(queryMemberIdFromProvider(context)));
    }

    public static String getAccessToken(Context context, String memberId) {
        // Only this method, getSsoToken and getSiblingMemberId2 decrypt their column; the other
        // getters return the stored text unchanged.
        return orEmpty(decryptAes(column(context, memberId, SSOContentProvider.accessTokenColumn)));
    }

    public static String getAppType(Context context, String memberId) {
        return orEmpty(column(context, memberId, SSOContentProvider.appTypeColumn));
    }

    public static String getClientId(Context context, String memberId) {
        return orEmpty(column(context, memberId, SSOContentProvider.clientIdColumn));
    }

    public static String getDeviceId(Context context, String memberId) {
        return orEmpty(column(context, memberId, SSOContentProvider.deviceIdColumn));
    }

    public static String getSsoToken(Context context, String memberId) {
        return orEmpty(decryptAes(column(context, memberId, SSOContentProvider.ssoTokenColumn)));
    }

    public static String getSiblingMemberId2(Context context, String memberId) {
        return orEmpty(decryptAes(column(context, memberId, SSOContentProvider.memberIdColumn)));
    }

    public static String getSsoTokenExpireTime(Context context, String memberId) {
        return orEmpty(column(context, memberId, SSOContentProvider.ssoTokenExpireColumn));
    }

    /** True when the time ("yyyy-MM-dd HH:mm:ss" or epoch milliseconds) has passed or can't be read. */
    public static boolean isExpired(String expireTime) {
        // Null, empty and blank times count as expired.
        if (expireTime == null || expireTime.trim().isEmpty()) {
            return true;
        }
        try {
            String time = expireTime.trim();
            // Text made only of digits is epoch milliseconds; any other text must match the
            // pattern and is read in the device's default time zone. For example "1000" is one
            // second after the epoch, so it has passed. A time equal to now also counts as
            // expired.
            long millis = time.matches("\\d+") ? Long.parseLong(time)
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
            return millis <= new Date().getTime();
        } catch (Exception e) {
            // A parse failure, or a digit string too long for a long (NumberFormatException), also
            // counts as expired.
            return true;
        }
    }

    public static boolean isTimestampEnded(String expireTime) {
        return isExpired(expireTime);
    }

    /** The inverse of DateCryptoUtils.decryptAes (same cipher, key and IV); null on failure. */
    public static String encryptAes(String value) {
        if (value == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            // The fixed key and IV make the output identical for identical input, and the equality
            // lookup in column relies on that.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(DateCryptoUtils.utf8), "AES"),
                    new IvParameterSpec("BATMANVSSUPERMAN".getBytes(DateCryptoUtils.utf8)));
            // NO_WRAP keeps the Base64 on one line with no trailing newline.
            return Base64.encodeToString(cipher.doFinal(value.getBytes(DateCryptoUtils.utf8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encryptForSiblingApp(String value) {
        return encryptAes(value);
    }

    public static String decryptAes(String value) {
        // Null and empty input skip the cipher and give null, which the callers' orEmpty turns
        // into "".
        return value == null || value.isEmpty() ? null : DateCryptoUtils.decryptAes(value);
    }

    /** decryptAes, under the name the logout worker reads the stored SSO tokens by. */
    public static String decode(String value) {
        return decryptAes(value);
    }
}
