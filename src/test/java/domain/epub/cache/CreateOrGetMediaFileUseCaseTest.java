/*
 * Checks the media use case with an encrypted audio file. The first call copies the file into the
 * book's media cache, encrypted for the player's AES cipher. A later call answers the cached file
 * even after the source is gone, and a call for another book whose source is missing fails without
 * leaving a file. Calls go through ResultCalls because the Kotlin method returns a Result.
 */
package domain.epub.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.crypto.ContextHolder;
import app.crypto.CryptoHelper;
import app.epub.cache.EpubCacheLocalDataSourceImp;
import cacherepository.LocalBookDataClearerImp;
import com.google.android.exoplayer2.upstream.crypto.AesFlushingCipher;
import host.HostRunner;
import host.ResultCalls;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import prefs.store.CipherInfoPrefs;

/** A book's encrypted media file is copied once into the player's cache, under the player's key; a missing source fails and leaves no cache file. */
@RunWith(HostRunner.class)
@Config(application = Application.class)
public class CreateOrGetMediaFileUseCaseTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final CryptoHelper crypto = new CryptoHelper(app);
    /**
     * The use case reaches the cache through the clearer and the cache data source, both built on
     * the same CryptoHelper that the test encrypts with.
     */
    private final CreateOrGetMediaFileUseCase useCase = new CreateOrGetMediaFileUseCase(
            new LocalBookDataClearerImp(new EpubCacheLocalDataSourceImp(app, crypto, new ContextHolder(app))));

    /** Runs the use case (its JVM name mangled, as it answers a Result): the File, or the failure. */
    private Object invoke(String bookId, File file) throws Exception {
        return ResultCalls.call(useCase, "invoke", bookId, file);
    }

    private File mediaDir(String bookId) {
        // One book's media folder under the app cache directory; the use case puts each copy
        // there, nested under the source's path.
        return new File(app.getCacheDir(), "app_cache_a02da9627e4147899deb187550b1efb6/book/" + bookId + "/media");
    }

    @After
    public void forgetTheKeyStoreOfThisApplication() {
        CipherInfoPrefs.instance = null;
    }

    @Test
    public void mediaIsCopiedOnceUnderThePlayersKeyAndAMissingSourceFails() throws Exception {
        byte[] audio = new byte[20000];
        for (int i = 0; i < audio.length; i++) {
            // A varying pattern, so an unchanged or zeroed copy would not match; for example,
            // index 9 gives 286, stored as the byte 30.
            audio[i] = (byte) (i * 31 + 7);
        }
        File source = new File(app.getFilesDir(), "books/b1/OEBPS/audio/track1.mp3");
        source.getParentFile().mkdirs();
        // The source is written the way book files are stored, through the helper's encrypting
        // cipher.
        try (OutputStream out = new CipherOutputStream(new FileOutputStream(source), crypto.createEncryptCipher())) {
            out.write(audio);
        }

        File cached = (File) invoke("b1", source);
        // source.getPath() is absolute here, so the cached file nests that whole path under the
        // media folder.
        assertEquals(new File(mediaDir("b1"), source.getPath()), cached);
        byte[] stored = Files.readAllBytes(cached.toPath());
        assertEquals(audio.length, stored.length);
        assertFalse(Arrays.equals(audio, stored));
        // Decrypts in place with nonce 0 and offset 0; getting the plain audio back shows the copy
        // was re-encrypted under the helper's secret key, at equal length because this cipher adds
        // no padding.
        new AesFlushingCipher(Cipher.DECRYPT_MODE, crypto.getSecretKey(), 0, 0).updateInPlace(stored, 0, stored.length);
        assertArrayEquals(audio, stored);

        assertTrue(source.delete());
        // With the source deleted, the same file comes back, so the copy is made once and then
        // reused.
        assertEquals(cached, invoke("b1", source));

        Object failed = invoke("b2", source);
        // A failed Result does not answer a File.
        assertFalse(failed instanceof File);
        assertFalse(new File(mediaDir("b2"), source.getPath()).exists());
    }
}
