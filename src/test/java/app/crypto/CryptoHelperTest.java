/*
 * Checks that bytes encrypted by one CryptoHelper are decrypted by a second helper built after the
 * shared CipherInfoPrefs instance is reset. The key and IV must therefore come from what the first
 * helper wrote to preferences.
 */
package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import host.HostRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import prefs.store.CipherInfoPrefs;

/** Book files are stored encrypted: what one cipher writes, a later helper's cipher reads back. */
@RunWith(HostRunner.class)
@Config(application = Application.class)
public class CryptoHelperTest {

    @Test
    public void encryptedBytesReadBackWithStoredKeyAndIv() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] page = "<html>chapter one</html>".getBytes(StandardCharsets.UTF_8);
        byte[] stored = new CryptoHelper(app).createEncryptCipher().doFinal(page);
        // Ciphertext that differs from the plain page shows the encrypt cipher actually changed
        // the bytes.
        assertFalse(Arrays.equals(page, stored));
        // Clearing the static instance keeps the next helper from reusing the first helper's
        // in-memory prefs object.
        CipherInfoPrefs.instance = null;
        CryptoHelper later = new CryptoHelper(app);
        // The entry must exist under this key before decryption is tried.
        assertNotNull(later.preferences.readBytes("14aa4f83dbb143ba94a6c97a034456ca"));
        assertArrayEquals(page, later.createDecryptCipher().doFinal(stored));
    }
}
