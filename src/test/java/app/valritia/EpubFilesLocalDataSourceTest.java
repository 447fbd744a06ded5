/*
 * Checks the book-file data source by writing one encrypted page into each of two books' folders,
 * then reading one back through the decrypting stream. It then removes one book's files and
 * afterwards all files. Suspend members are called by reflection through run, which blocks until
 * the coroutine ends, and the key-store preference singleton is cleared after the test.
 */
package app.valritia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.crypto.ContextHolder;
import app.crypto.CryptoHelper;
import host.HostRunner;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import prefs.store.CipherInfoPrefs;

/** Downloaded books: files are kept encrypted per book; removing one book's download leaves the others, clearing all removes every one. */
@RunWith(HostRunner.class)
@Config(application = Application.class)
public class EpubFilesLocalDataSourceTest {

    /** Runs a suspend call that returns Result: Kotlin gives it a mangled name, so it is found by its prefix. */
    private static void run(Object source, String name, Object... args) throws Exception {
        // Kotlin names a suspend function that returns Result as its name, a dash and a suffix,
        // and adds the Continuation as a last parameter. A match therefore needs that prefix and
        // one parameter more than args: clearFilesByBookId with "A" needs two.
        for (Method method : source.getClass().getMethods()) {
            if (method.getName().startsWith(name + "-") && method.getParameterCount() == args.length + 1) {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2<CoroutineScope, Continuation<? super Object>, Object>) (scope, continuation) -> {
                    Object[] all = Arrays.copyOf(args, args.length + 1);
                    // The continuation that runBlocking hands in goes last, into the slot that
                    // copyOf left null.
                    all[args.length] = continuation;
                    try {
                        return method.invoke(source, all);
                    } catch (ReflectiveOperationException e) {
                        throw new AssertionError(e);
                    }
                });
                // Only the first matching method is run.
                return;
            }
        }
        // No method matched both the name and the parameter count.
        throw new AssertionError(name);
    }

    @After
    public void forgetTheKeyStoreOfThisApplication() {
        // Clears the static singleton so the next test, which runs with a new Application, builds
        // its own instead of reusing this one.
        CipherInfoPrefs.instance = null;
    }

    @Test
    public void bookFilesReadBackDecryptedAndAreRemovedPerBookOrAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EpubFilesLocalDataSourceImp source = new EpubFilesLocalDataSourceImp(new CryptoHelper(app), new ContextHolder(app));
        byte[] page = "<p>chapter one</p>".getBytes(StandardCharsets.UTF_8);
        for (String book : new String[] {"A", "B"}) {
            File file = new File(source.getEncryptedFile(book), "page.xhtml");
            file.getParentFile().mkdirs();
            try (OutputStream out = source.openEncryptedStream(new FileOutputStream(file))) {
                out.write(page);
            }
            // The plain file must not exist yet, so createNewFile answers true; for book B it is
            // the file that clearing A must leave.
            assertTrue(source.getPlainFile(book).createNewFile());
        }
        File stored = new File(source.getEncryptedFile("A"), "page.xhtml");
        // The bytes on disk must not show the plain text, which shows the stream encrypted them.
        assertFalse(new String(java.nio.file.Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8).contains("chapter"));
        try (InputStream in = source.openDecryptedStream(new FileInputStream(stored))) {
            assertArrayEquals(page, in.readAllBytes());
        }

        // Removing book A's files deletes its encrypted folder, while book B's plain file stays.
        run(source, "clearFilesByBookId", "A");
        assertFalse(source.getEncryptedFile("A").exists());
        assertTrue(source.getPlainFile("B").exists());

        run(source, "clearAllFiles");
        assertFalse(source.getEncryptedFile("B").exists());
        // Clearing everything removes the book folders but keeps the app's files directory itself.
        assertTrue(app.getFilesDir().exists());
    }
}
