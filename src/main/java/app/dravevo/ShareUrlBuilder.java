/*
 * Builds the outgoing URIs for SSO login, feedback, sign-up, book detail, bookmark and annotation
 * sharing, and the contact phone and mail. Page addresses come from string resources resolved
 * through ResourceUtils.resolveUrl, except bookmark and annotation links, which extend the share
 * URL stored in SystemInfoPrefs. SSO and sign-up data are packed into JSON, encrypted and
 * Base64-encoded by ParamEncryptor, and sent as the single query parameter p.
 */
package app.dravevo;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.cms.CmsApi;
import app.cms.CmsUtils;
import app.cms.DateCryptoUtils;
import contract.LinkProvider;
import prefs.store.SystemInfoPrefs;
import support.util.ResourceUtils;
import tw.com.dordalor.app.books_ebook_android.R;

public final class ShareUrlBuilder implements LinkProvider
{
    /**
     * Set once from Build.MODEL in the static initializer and reported as device_name in feedback
     * descriptions.
     */
    public static final String DEVICE_MODEL;
    public final Context context;
    public final CmsApi repository;
    public final SystemInfoPrefs preferences;
    
    public ShareUrlBuilder(final Context context) {
        this.context = context.getApplicationContext();
        this.repository = CmsUtils.getCmsApi(context);
        this.preferences = SystemInfoPrefs.getInstance(context);
    }
    
    public final String getShareUrl() {
        final String shareUrl = this.preferences.prefs.getString("shareUrl", null);
        // Returns "" instead of null when no share URL is stored, so Uri.parse in the bookmark and
        // annotation builders always receives a string.
        return shareUrl == null ? "" : shareUrl;
    }
    
    public final Uri buildSsoLoginUri(final String ssoGroupId, final String ssoToken, final String clientId, final String clientSecret, final String siblingAccessToken, final String siblingAppType, final String siblingClientId, final String siblingDeviceId, final String requestTime) {
        final com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
        jsonObject.addProperty("sso_group_id", ssoGroupId);
        jsonObject.addProperty("sso_token", ssoToken);
        // sso_app_type is fixed; every other field comes from the caller.
        jsonObject.addProperty("sso_app_type", "cms_android");
        jsonObject.addProperty("client_id", clientId);
        jsonObject.addProperty("client_secret", clientSecret);
        jsonObject.addProperty("sibling_access_token", siblingAccessToken);
        jsonObject.addProperty("sibling_app_type", siblingAppType);
        jsonObject.addProperty("sibling_client_id", siblingClientId);
        jsonObject.addProperty("sibling_device_id", siblingDeviceId);
        jsonObject.addProperty("request_time", requestTime);
        try {
            final Context context = this.context;
            // The JSON is encrypted as a whole, so the page receives one opaque p value rather
            // than separate readable fields.
            return Uri.parse(ResourceUtils.resolveUrl(context, context.getString(R.string.url_note_share))).buildUpon().appendQueryParameter("p", ParamEncryptor.encrypt(jsonObject.toString())).build();
        }
        catch (Exception ex) {
            // Encryption failures are logged and rethrown unchecked, so callers get a
            // RuntimeException rather than null.
            Log.e("doSSOLogin_e", ex.toString());
            throw new RuntimeException(ex);
        }
    }
    
    public final Uri buildDescriptionUri(final String appVersion, final String book, final String bookVersion) {
        String description;
        try {
            // The book part appears only when book is non-null: appVersion 2.1, book B1 and
            // bookVersion 3 give app_ver=2.1,book=B1 3,device_id=... with the whole string wrapped
            // in literal double quotes.
            description = "\"app_ver=" + appVersion + "," + ((book == null) ? "" : ("book=" + book + " " + bookVersion + ",")) + "device_id=" + this.preferences.getDeviceId() + ",device_name=" + ShareUrlBuilder.DEVICE_MODEL + ",os=Android,os_ver=" + DateCryptoUtils.sdkVersion + "\"";
            final Context context = this.context;
            return Uri.parse(ResourceUtils.resolveUrl(context, context.getString(R.string.url_feedback_page))).buildUpon().appendQueryParameter("description", description).build();
        }
        catch (Exception ex) {
            // Unlike the other builders, a failure here returns null, so callers must check the
            // result.
            return null;
        }
    }
    
    public final Uri buildSignUpUri(final String email, final String name, final String picture, final String uid) {
        final com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
        jsonObject.addProperty("email", email);
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("picture", picture);
        jsonObject.addProperty("uid", uid);
        try {
            final Context context = this.context;
            return Uri.parse(ResourceUtils.resolveUrl(context, context.getString(R.string.url_share_page))).buildUpon().appendQueryParameter("p", ParamEncryptor.encrypt(jsonObject.toString())).build();
        }
        catch (Exception ex) {
            // Wraps the checked crypto exceptions in a RuntimeException without logging them.
            throw new RuntimeException(ex);
        }
    }
    
    public final Uri buildDetailUri(final String bookId) {
        final Context context = this.context;
        // The book id serves both as the last path segment and as utm_term; the other two utm
        // values are fixed.
        return Uri.parse(ResourceUtils.resolveUrl(context, context.getString(R.string.url_book_detail))).buildUpon().appendPath(bookId).appendQueryParameter("utm_medium", "ebook-android").appendQueryParameter("utm_source", "app").appendQueryParameter("utm_term", bookId).build();
    }
    
    public final Uri buildBookmarkUri(final String bookId, final String utmTerm) {
        // The caller supplies utm_term; with no stored share URL the path segments are added to an
        // empty base.
        return Uri.parse(this.getShareUrl()).buildUpon().appendPath("bookmark").appendPath(bookId).appendQueryParameter("utm_medium", "ebook-android").appendQueryParameter("utm_source", "app").appendQueryParameter("utm_term", utmTerm).build();
    }
    
    public final Uri buildAnnotationUri(final String bookId, final String utmTerm) {
        return Uri.parse(this.getShareUrl()).buildUpon().appendPath("annotation").appendPath(bookId).appendQueryParameter("utm_medium", "ebook-android").appendQueryParameter("utm_source", "app").appendQueryParameter("utm_term", utmTerm).build();
    }
    
    @Override
    public final Uri phoneUri() {
        return Uri.fromParts("tel", context.getString(R.string.contact_phone), null);
    }

    @Override
    public final Uri mailUri() {
        return Uri.fromParts("mailto", context.getString(R.string.contact_mail), null);
    }

    static {
        DEVICE_MODEL = Build.MODEL;
    }
    
    /**
     * Turns a plain string into Base64 AES ciphertext for use as a URL parameter.
     */
    public static final class ParamEncryptor
    {
        public static final Charset UTF8;
        
        // AES/CBC with key and IV taken from SHA-1 digests of fixed passphrases; result is Base64
        public static String encrypt(String plainText) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            final byte[] keyPassphrase = "YOUR_KEY_PASSPHRASE".getBytes(ParamEncryptor.UTF8);
            final MessageDigest keyDigest = MessageDigest.getInstance("SHA-1");
            keyDigest.update(keyPassphrase);
            // SHA-1 yields 20 bytes; copyOf to 32 appends 12 zero bytes, giving a 256-bit AES key.
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(keyDigest.digest(), 32), "AES");
            final byte[] ivPassphrase = "YOUR_IV_PASSPHRASE".getBytes(ParamEncryptor.UTF8);
            final MessageDigest ivDigest = MessageDigest.getInstance("SHA-1");
            ivDigest.update(ivPassphrase);
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV keeps the first 16 of the 20 digest bytes, matching AES's 16-byte block size;
            // key and IV are rebuilt from the passphrases on every call.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(Arrays.copyOf(ivDigest.digest(), 16)));
            final byte[] plainBytes = plainText.getBytes(ParamEncryptor.UTF8);
            // Base64.DEFAULT inserts line breaks, which appendQueryParameter then percent-encodes
            // along with any + and /.
            return Base64.encodeToString(cipher.doFinal(plainBytes), Base64.DEFAULT);
        }
        
        static {
            UTF8 = StandardCharsets.UTF_8;
        }
    }
}
