/*
 * Checks the encrypted page cache. EpubCacheLocalDataSourceImp writes a chapter's page list and
 * page texts, and the two read use cases read them back through LocalBookDataClearerImp. That
 * repository's clear removes one book's data, or every book's when given no id. Calls go through
 * the reflective ResultCalls.call helper, and a failed read shows up as a result that is not a
 * String.
 */
package app.epub.cache;

import static org.junit.Assert.assertEquals;
import static host.ResultCalls.call;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import app.crypto.ContextHolder;
import app.crypto.CryptoHelper;
import cacherepository.LocalBookDataClearerImp;
import domain.epub.cache.ReadPageListStrUseCase;
import domain.epub.cache.ReadPageTextUseCase;
import host.HostRunner;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import prefs.store.CipherInfoPrefs;

/** A chapter's page list and page texts are kept encrypted per book and orientation, read back, and cleared with the book. */
@RunWith(HostRunner.class)
@Config(application = Application.class)
public class EpubPageCacheTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The CryptoHelper and ContextHolder are built on the test application, so files land under
     * its cache directory.
     */
    private final EpubCacheLocalDataSourceImp cache = new EpubCacheLocalDataSourceImp(app, new CryptoHelper(app), new ContextHolder(app));
    private final LocalBookDataClearerImp repository = new LocalBookDataClearerImp(cache);
    private final ReadPageListStrUseCase readPageList = new ReadPageListStrUseCase(repository);
    private final ReadPageTextUseCase readPageText = new ReadPageTextUseCase(repository);

    @After
    public void forgetTheKeyStoreOfThisApplication() {
        // The prefs singleton is static; clearing it after each test keeps the next test from
        // reusing it with another application object.
        CipherInfoPrefs.instance = null;
    }

    @Test
    public void pagesReadBackPerOrientationAndGoWithTheirBook() throws Exception {
        ArrayList<String> pages = new ArrayList<>(Arrays.asList("<p>one</p>", "<p>two</p>"));
        // The arguments are book id, chapter path, orientation flag, language, page list text and
        // pages; the flag false stores under portrait, as the file path below shows.
        call(cache, "writeCache", "b1", "ch1.xhtml", false, "zh-TW", "[1,2]", pages);
        assertEquals("[1,2]", call(readPageList, "invoke", "b1", "ch1.xhtml", false, "zh-TW"));
        // Page index 1 returns "<p>two</p>", the second entry, so page indices start at zero.
        assertEquals("<p>two</p>", call(readPageText, "invoke", "b1", "ch1.xhtml", false, 1, "zh-TW"));
        File stored = new File(app.getCacheDir(), "app_cache_a02da9627e4147899deb187550b1efb6/book/b1/page_list/portrait/ch1.xhtml/zh-TW/page_text_1");
        // The raw bytes of the stored page must not contain its plain text.
        assertFalse(new String(Files.readAllBytes(stored.toPath()), "UTF-8").contains("two"));

        // The same chapter with the flag true has no entry, and page index 2 is past the two pages
        // written.
        assertFalse(call(readPageList, "invoke", "b1", "ch1.xhtml", true, "zh-TW") instanceof String);
        assertFalse(call(readPageText, "invoke", "b1", "ch1.xhtml", false, 2, "zh-TW") instanceof String);

        // A second book is written so that clearing b1 can be seen to leave b2's data in place.
        call(cache, "writeCache", "b2", "ch1.xhtml", false, "zh-TW", "[9]", new ArrayList<String>());
        call(repository, "clear", "b1");
        assertFalse(call(readPageList, "invoke", "b1", "ch1.xhtml", false, "zh-TW") instanceof String);
        assertEquals("[9]", call(readPageList, "invoke", "b2", "ch1.xhtml", false, "zh-TW"));
        // Clear with no book id removes every book, including b2.
        call(repository, "clear");
        assertFalse(call(readPageList, "invoke", "b2", "ch1.xhtml", false, "zh-TW") instanceof String);
    }
}
