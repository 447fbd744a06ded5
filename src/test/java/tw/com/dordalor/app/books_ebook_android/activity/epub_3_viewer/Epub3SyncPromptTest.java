/*
 * Drives the app from Home through the book's intro into the EPUB 3 reader three times, checking
 * when the reader asks about a newer reading place. The sync worker runs once to store the book in
 * Room, then the first visit leaves page 1 as this device's place. A post from another device a
 * minute later and a second sync run mark the remote place as newer. The second visit answers No
 * and the third answers Sync. The steps depend on this order, and ScriptRecordingWebView.SCRIPTS
 * is cleared before each answer so only the scripts that answer causes are checked.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityTest.EPUB;
import static tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityTest.PAGE_1;
import static tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityTest.PAGE_2;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.work.WorkInfo;
import app.book.dialog.OpenBookDialog;
import app.book2.CompatBookEntity;
import app.bookcase.BookcaseTest;
import app.dravevo.BookRepository2;
import app.dravevo.ServiceLocator;
import host.ScriptRecordingWebView;
import host.SignedIn;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Optional;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.book_intro.BookIntroActivity;
import tw.com.dordalor.app.books_ebook_android.activity.epub_viewer.EpubViewerActivityTest;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;

/**
 * A newer place that another device of the account saved, offered by the EPUB 3 reader opened from
 * the book's cover on Home and its intro's Read (the page's part as in Epub3ViewerActivityTest).
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScriptRecordingWebView.class)
public class Epub3SyncPromptTest {
    /**
     * PROMPT is the fragment tag the reader gives the prompt dialog; SYNC is the work name passed
     * to SignedIn.startWork.
     */
    private static final String PROMPT = "Epub3ViewerActivity.PROMPT_TO_SYNC_REMOTE_PROGRESS",
            SYNC = "user_data_update_worker_66d18b8def6149078b4d-843cba764c36";

    /**
     * The lookup is wrapped in Optional because an RxJava Single cannot emit null, so a book not
     * yet stored yields null here instead of an error.
     */
    private static CompatBookEntity stored(BookRepository2 books) {
        return Single.fromCallable(() -> Optional.ofNullable(books.localSource.findBook(EPUB))).subscribeOn(Schedulers.io()).blockingGet().orElse(null);
    }

    /** Home, the book's cover, its intro's Read (the first time its download first): the reader, its page loaded. */
    private static ActivityController<Epub3ViewerActivity> read(MainActivity main) throws Exception {
        SignedIn.click(main.bottomNavigationView, R.id.menu_nav_home);
        SignedIn.waitFor(() -> Epub3ReaderToolsTest.shows(main.getWindow().getDecorView(), "The Lighthouse Keeper"));
        SignedIn.click(main.getWindow().getDecorView(), "The Lighthouse Keeper");
        BookIntroActivity intro = SignedIn.next(main, BookIntroActivity.class);
        View page = intro.getWindow().getDecorView();
        SignedIn.waitFor(() -> Epub3ReaderToolsTest.shows(page, "Read") || Epub3ReaderToolsTest.shows(page, "Read now"));
        // Only on the first visit does the intro offer Read now. That path opens the download
        // dialog and runs the download worker before Read appears.
        if (Epub3ReaderToolsTest.shows(page, "Read now")) {
            SignedIn.click(page, "Read now");
            SignedIn.waitFor(() -> intro.getSupportFragmentManager().findFragmentByTag("OpenBookDialog") != null);
            // Registers stats for the files directory (100,000 blocks, 50,000 free and available),
            // so the download dialog runs against a filesystem that has room.
            ShadowStatFs.registerStats(intro.getFilesDir(), 100_000, 50_000, 50_000);
            SignedIn.click(((OpenBookDialog) intro.getSupportFragmentManager().findFragmentByTag("OpenBookDialog")).requireView(), "Read now");
            // The download work is named by the worker's prefix followed by the book's id.
            String download = "epub_download_worker_76754e72193242d797567a4191359bcf." + EPUB;
            SignedIn.startWork(download);
            SignedIn.waitFor(() -> BookcaseTest.works(download).get(0).getState() == WorkInfo.State.SUCCEEDED && Epub3ReaderToolsTest.shows(page, "Read"));
        }
        SignedIn.click(page, "Read");
        SignedIn.waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
        // Robolectric records the started intent but launches nothing, so the reader is built and
        // set up from that intent.
        ActivityController<Epub3ViewerActivity> reader = Robolectric.buildActivity(Epub3ViewerActivity.class, shadowOf(intro).getNextStartedActivity()).setup();
        SignedIn.idleFor(1000);
        WebView web = Epub3ViewerActivityTest.web(reader.get());
        // The shadow WebView does not finish loading by itself, so the client's onPageFinished is
        // called by hand with the last loaded URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        SignedIn.idleFor(1000);
        return reader;
    }

    /** The prompt's window, once it shows. */
    private static View prompt(Epub3ViewerActivity reader) throws InterruptedException {
        // The fragment is added before its dialog exists, so the wait checks both before reading
        // the window.
        SignedIn.waitFor(() -> reader.getSupportFragmentManager().findFragmentByTag(PROMPT) != null
                && ((DialogFragment) reader.getSupportFragmentManager().findFragmentByTag(PROMPT)).getDialog() != null);
        return ((DialogFragment) reader.getSupportFragmentManager().findFragmentByTag(PROMPT)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void aNewerPlaceFromAnotherDeviceIsOfferedSyncGoesThereAndNoStays() throws Exception {
        MainActivity main = SignedIn.mainActivity();
        // Without this first sync run the book would not be in Room, and the wait below would not
        // end.
        SignedIn.startWork(SYNC);
        BookRepository2 books = (BookRepository2) ServiceLocator.getFileStore(RuntimeEnvironment.getApplication());
        SignedIn.waitFor(() -> stored(books) != null);
        // This device reads the book's first page and leaves it there; with no newer place elsewhere nothing is asked.
        ActivityController<Epub3ViewerActivity> first = read(main);
        Epub3ViewerActivityTest.bookShown(first.get(), PAGE_1, "1");
        Epub3ViewerActivityTest.readTutorial(first.get());
        assertNull(first.get().getSupportFragmentManager().findFragmentByTag(PROMPT));
        // Destroying the reader saves this device's place, which the next line waits to see
        // stored.
        first.pause().stop().destroy();
        SignedIn.waitFor(() -> PAGE_1.equals(stored(books).local.localLastCfi));
        // Another device of the account: page 2 a minute later, sent as the app's own upload sends it.
        long later = stored(books).local.localLastReadTime + 60_000;
        EpubViewerActivityTest.anotherDevicePosts(books.remoteSource, EPUB, PAGE_2, 100, later);
        // The bookcase's sync, started again as the scheduler would, brings it into Room.
        SignedIn.startWork(SYNC);
        // Both the newer flag and page 2 as the remote CFI must be stored before reopening, or the
        // prompt would not be expected.
        SignedIn.waitFor(() -> stored(books).toBook().isRemoteProgressUpdated && PAGE_2.equals(stored(books).toBook().remoteCfi));

        // Opened again: the prompt names the other device's time; No leaves the page at this device's place.
        String asked = "Your reading position on another device is from " + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(later) + ". Go there?";
        ActivityController<Epub3ViewerActivity> second = read(main);
        View no = prompt(second.get());
        SignedIn.save(no, "epub3-sync-prompt");
        assertEquals(asked, ((TextView) SignedIn.find(no, R.id.message)).getText().toString());
        // While the prompt waits, the page is still loaded at this device's place.
        assertTrue(Epub3ViewerActivityTest.script(second.get()), Epub3ViewerActivityTest.script(second.get()).contains("\"startPos\":\"" + PAGE_1 + "\""));
        // Cleared so the check below sees only scripts run after No.
        ScriptRecordingWebView.SCRIPTS.clear();
        SignedIn.touch(no, SignedIn.find(no, "No"));
        SignedIn.waitFor(() -> second.get().getSupportFragmentManager().findFragmentByTag(PROMPT) == null);
        SignedIn.idleFor(500);
        // No must not move the page, so no Viewer.display call may follow.
        assertTrue(ScriptRecordingWebView.SCRIPTS.toString(), ScriptRecordingWebView.SCRIPTS.stream().noneMatch(script -> script.startsWith("Viewer.display(")));
        second.pause().stop().destroy();

        // Once more: a finger on Sync hands the page the other device's place.
        ActivityController<Epub3ViewerActivity> third = read(main);
        View sync = prompt(third.get());
        // The book is confirmed shown at page 1 first, so the display of page 2 below can only
        // come from Sync.
        Epub3ViewerActivityTest.bookShown(third.get(), PAGE_1, "1");
        ScriptRecordingWebView.SCRIPTS.clear();
        SignedIn.touch(sync, SignedIn.find(sync, "Sync"));
        SignedIn.waitFor(() -> ScriptRecordingWebView.SCRIPTS.contains("Viewer.display(\"" + PAGE_2 + "\")"));
        third.pause().stop().destroy();
    }
}
