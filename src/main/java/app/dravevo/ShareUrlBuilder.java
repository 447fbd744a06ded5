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
        final String string = this.preferences.prefs.getString("shareUrl", null);
        return string == null ? "" : string;
    }
    
    public final Uri buildSsoLoginUri(final String s, final String s2, final String s3, final String s4, final String s5, final String str, final String s6, final String s7, final String s8) {
        final com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
        jsonObject.addProperty("sso_group_id", s);
        jsonObject.addProperty("sso_token", s2);
        jsonObject.addProperty("sso_app_type", "cms_android");
        jsonObject.addProperty("client_id", s3);
        jsonObject.addProperty("client_secret", s4);
        jsonObject.addProperty("sibling_access_token", s5);
        jsonObject.addProperty("sibling_app_type", str);
        jsonObject.addProperty("sibling_client_id", s6);
        jsonObject.addProperty("sibling_device_id", s7);
        jsonObject.addProperty("request_time", s8);
        try {
            final Context context = this.context;
            return Uri.parse(ResourceUtils.resolveUrl(context, context.getString(R.string.url_note_share))).buildUpon().appendQueryParameter("p", ParamEncryptor.encrypt(jsonObject.toString())).build();
        }
        catch (Exception ex) {
            Log.e("doSSOLogin_e", ex.toString());
            throw new RuntimeException(ex);
        }
    }
    
    public final Uri buildDescriptionUri(final String s, final String s2, final String s3) {
        String string;
        try {
            string = "\"app_ver=" + s + "," + ((s2 == null) ? "" : ("book=" + s2 + " " + s3 + ",")) + "device_id=" + this.preferences.getDeviceId() + ",device_name=" + ShareUrlBuilder.DEVICE_MODEL + ",os=Android,os_ver=" + DateCryptoUtils.sdkVersion + "\"";
            final Context context = this.context;
            return Uri.parse(ResourceUtils.resolveUrl(context, context.getString(R.string.url_feedback_page))).buildUpon().appendQueryParameter("description", string).build();
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    public final Uri buildSignUpUri(final String s, final String s2, final String s3, final String s4) {
        final com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
        jsonObject.addProperty("email", s);
        jsonObject.addProperty("name", s2);
        jsonObject.addProperty("picture", s3);
        jsonObject.addProperty("uid", s4);
        try {
            final Context context = this.context;
            return Uri.parse(ResourceUtils.resolveUrl(context, context.getString(R.string.url_share_page))).buildUpon().appendQueryParameter("p", ParamEncryptor.encrypt(jsonObject.toString())).build();
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    public final Uri buildDetailUri(final String s) {
        final Context context = this.context;
        return Uri.parse(ResourceUtils.resolveUrl(context, context.getString(R.string.url_book_detail))).buildUpon().appendPath(s).appendQueryParameter("utm_medium", "ebook-android").appendQueryParameter("utm_source", "app").appendQueryParameter("utm_term", s).build();
    }
    
    public final Uri buildBookmarkUri(final String s, final String s2) {
        return Uri.parse(this.getShareUrl()).buildUpon().appendPath("bookmark").appendPath(s).appendQueryParameter("utm_medium", "ebook-android").appendQueryParameter("utm_source", "app").appendQueryParameter("utm_term", s2).build();
    }
    
    public final Uri buildAnnotationUri(final String s, final String s2) {
        return Uri.parse(this.getShareUrl()).buildUpon().appendPath("annotation").appendPath(s).appendQueryParameter("utm_medium", "ebook-android").appendQueryParameter("utm_source", "app").appendQueryParameter("utm_term", s2).build();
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
    
    public static final class ParamEncryptor
    {
        public static final Charset UTF8;
        
        // AES/CBC with key and IV taken from SHA-1 digests of fixed passphrases; result is Base64
        public static String encrypt(String encodeToString) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            final byte[] bytes = "YOUR_KEY_PASSPHRASE".getBytes(ParamEncryptor.UTF8);
            final MessageDigest instance = MessageDigest.getInstance("SHA-1");
            instance.update(bytes);
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(instance.digest(), 32), "AES");
            final byte[] bytes2 = "YOUR_IV_PASSPHRASE".getBytes(ParamEncryptor.UTF8);
            final MessageDigest instance2 = MessageDigest.getInstance("SHA-1");
            instance2.update(bytes2);
            final Cipher instance3 = Cipher.getInstance("AES/CBC/PKCS5Padding");
            instance3.init(1, secretKey, new IvParameterSpec(Arrays.copyOf(instance2.digest(), 16)));
            final byte[] bytes3 = encodeToString.getBytes(ParamEncryptor.UTF8);
            encodeToString = Base64.encodeToString(instance3.doFinal(bytes3), 0);
            return encodeToString;
        }
        
        static {
            UTF8 = StandardCharsets.UTF_8;
        }
    }
}
