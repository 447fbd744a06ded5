package prefs.store;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/**
 * Base for the app's preference stores; each subclass names its own file.
 */
public abstract class SecurePrefsStore {

  public final androidx.security.crypto.EncryptedSharedPreferences prefs;

  public SecurePrefsStore(Context context) {
    // Kept as the application context so a store held in a static field doesn't retain an
    // Activity.
    context = context.getApplicationContext();
    try {
      final androidx.security.crypto.MasterKey.Builder masterKeyBuilder = new androidx.security.crypto.MasterKey.Builder(context);
      masterKeyBuilder.setKeyScheme(androidx.security.crypto.MasterKey.KeyScheme.AES256_GCM);
      // getPrefsName() runs here, before subclass fields are set, so it must return a constant
      // without touching them.
      prefs = (androidx.security.crypto.EncryptedSharedPreferences) androidx.security.crypto.EncryptedSharedPreferences.create(context, getPrefsName(), masterKeyBuilder.build(),
          androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
          androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
    } catch (GeneralSecurityException | IOException rethrown) {
      // Key or file failures surface unchecked, so no store exists without prefs.
      throw new RuntimeException(rethrown);
    }
  }

  /**
   * Returns the name of the preferences file backing this store.
   */
  public abstract
  String getPrefsName();

  public static final Charset CHARSET = StandardCharsets.ISO_8859_1;

  /**
   * Reads a stored string back as ISO-8859-1 bytes.
   *
   * @return the bytes, or null if nothing is stored under the name.
   */
  public final byte[] readBytes(String name) {
    final String convertees = prefs.getString(name, null);
    // Each char becomes one byte: "Ab" gives {0x41, 0x62}; chars above U+00FF come back as '?'.
    return convertees != null ? convertees.getBytes(CHARSET) : null;
  }
}
