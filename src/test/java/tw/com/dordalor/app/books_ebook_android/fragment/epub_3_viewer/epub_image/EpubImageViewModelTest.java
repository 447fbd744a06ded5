/*
 * Writes a small PNG through the data source's encrypting stream into a book's encrypted folder.
 * It hands that file to EpubImageViewModel through a SavedStateHandle and polls the model's state
 * until a bitmap appears, then checks its 3 by 2 size. A second model pointed at a file that does
 * not exist leaves the bitmap null. After each test the static CipherInfoPrefs instance is
 * cleared.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import androidx.lifecycle.SavedStateHandle;
import app.crypto.ContextHolder;
import app.crypto.CryptoHelper;
import app.valritia.EpubFilesLocalDataSourceImp;
import files.FileRepositoryImp;
import holders.RepositoryHolder;
import host.HostRunner;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Base64;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import prefs.store.CipherInfoPrefs;

/** A picture tapped in the reader opens from the book's encrypted files, decrypted into a bitmap; a missing file shows nothing. */
@RunWith(HostRunner.class)
@Config(application = Application.class)
public class EpubImageViewModelTest {

    /** A 3 x 2 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAMAAAACCAIAAAASFvFNAAAAEUlEQVR4nGP4z8AAQTD6PwMAPtUF+6guL00AAAAASUVORK5CYII=");

    @After
    public void forgetTheKeyStoreOfThisApplication() {
        // Without this, a later test in the same process would reuse the static instance built
        // against this test's application.
        CipherInfoPrefs.instance = null;
    }

    private static EpubImageViewModel open(RepositoryHolder files, File image) {
        SavedStateHandle saved = new SavedStateHandle();
        // The constructor takes only the repository holder and this handle, so the image file
        // reaches the model through saved state.
        saved.set("ImageViewerViewModel.KEY_IMAGE_FILE", image);
        return new EpubImageViewModel(files, saved);
    }

    @Test
    public void storedPictureOpensDecryptedAndAMissingOneStaysEmpty() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EpubFilesLocalDataSourceImp source = new EpubFilesLocalDataSourceImp(new CryptoHelper(app), new ContextHolder(app));
        RepositoryHolder files = new RepositoryHolder(new FileRepositoryImp(source));
        File image = new File(source.getEncryptedFile("b1"), "images/cover.png");
        // FileOutputStream does not create folders, so the images folder under the book's
        // encrypted directory is made first.
        image.getParentFile().mkdirs();
        // Try-with-resources closes the encrypting stream, so all written bytes reach the file
        // before the model opens it.
        try (OutputStream out = source.openEncryptedStream(new FileOutputStream(image))) {
            out.write(PNG);
        }

        EpubImageViewModel model = open(files, image);
        Bitmap bitmap = null;
        // Allows up to 500 rounds of 10 ms, about 5 s in all. Each round lets background work run,
        // then idles the main looper so the posted state arrives. If no bitmap arrives, the width
        // check below fails with a NullPointerException.
        for (int i = 0; i < 500 && bitmap == null; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            bitmap = model.stateFlow.getValue().imageBitmap;
        }
        assertEquals(3, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());

        EpubImageViewModel missing = open(files, new File(image.getParentFile(), "none.png"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // A missing file yields no bitmap, so imageBitmap stays null.
        assertNull(missing.stateFlow.getValue().imageBitmap);
    }
}
