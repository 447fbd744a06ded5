/*
 * Checks that a book held through a subscription plan that is still running can be downloaded from
 * its row's open-book dialog and then opened in the EPUB reader. After the server record marks a
 * newer version, the row's dialog must offer the update, and Continue must still open the reader.
 * PlanBookTest.planBook seeds the plan and the granted book, and BookcaseTest's row, download,
 * shows and works helpers drive the bookcase. Each background job is started by the test itself:
 * the download worker, and later the sync that a pull to refresh queues.
 */
package app.bookcase;

import static app.bookcase.BookcaseTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.work.WorkInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkGenerationalId;
import app.book.dialog.OpenBookDialog;
import app.sso.AuthRepository;
import java.lang.reflect.Method;
import java.util.Map;
import prefs.store.UserInfoPrefs;
import tw.com.dordalor.app.books_ebook_android.R;
import host.SignedIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.activity.epub_viewer.EpubViewerActivity;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;

/** PlanBookTest's book while its plan runs (a class of its own: the program keeps its data in statics, one set per process). */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlanBookReadTest {
    /** While the plan runs, the book that isn't on the device yet offers its download, and then opens in its reader. */
    @Test
    public void aPlanBookIsDownloadedAndOpensWhileThePlanRuns() throws Exception {
        // A count of 1 puts the plan's end a day ahead, so the grant is still active when
        // sign-in's sync fills the three rows.
        MainActivity main = PlanBookTest.planBook(1);
        // Gives the files directory StatFs figures of 100,000 blocks with 50,000 free and
        // available, so a free-space query made by the download gets a non-zero answer.
        ShadowStatFs.registerStats(main.getFilesDir(), 100_000, 50_000, 50_000);
        BookcaseTest.download(main, "Tides of the North", "bookcase-plan-running");
        SignedIn.startWork(PlanBookTest.SOLD_EPUB);
        // Reading get(0) assumes this unique name has one work entry, so the wait ends when that
        // single run has succeeded.
        SignedIn.waitFor(() -> BookcaseTest.works(PlanBookTest.SOLD_EPUB).get(0).getState() == WorkInfo.State.SUCCEEDED);
        // The download alone must not start any activity; the reader is expected only after the
        // row is pressed again.
        assertNull(shadowOf(main).peekNextStartedActivity());
        // The row must be listed again with its title and without the download mark; shows returns
        // false rather than failing while the list is reloading.
        SignedIn.waitFor(() -> BookcaseTest.shows(main, "Tides of the North", R.id.textView_title)
                && !BookcaseTest.shows(main, "Tides of the North", R.id.imageView_action_5));
        assertTrue(row(main, "Tides of the North").performClick());
        SignedIn.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(EpubViewerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The store's new version, which it asks the reader about (ask_update_version), comes with a pull to refresh:
        // the row's dialog offers the update (Update downloads it), and Continue reads the downloaded one.
        Object server = Class.forName("host.StandInServer", true, ClassLoader.getSystemClassLoader()).getMethod("start").invoke(null);
        // The accounts map and its entries belong to the server's class loader, so they are
        // reached only through reflection and raw Map views.
        Object account = ((Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(server, "accounts")).get(SignedIn.ACCOUNT);
        Object held = ((Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(account, "bookcase")).get("E050000002_reflowable_normal");
        Method now = server.getClass().getDeclaredMethod("now");
        now.setAccessible(true);
        // Each name and value pair goes through the held record's addProperty, setting version 2,
        // the ask-update flag Y and an update time taken from the server's now().
        for (String[] value : new String[][] {{"cur_version", "2"}, {"ask_update_version", "Y"}, {"updated_time", (String) now.invoke(null)}}) {
            held.getClass().getMethod("addProperty", String.class, String.class).invoke(held, value[0], value[1]);
        }
        // Kept so the wait below can tell the refresh's sync from the one sign-in ran.
        long synced = AuthRepository.loadMemberInfo(UserInfoPrefs.getInstance(main)).lastDataUpdateTime;
        main.getBookcaseFragment().refreshListener.onRefresh();
        WorkManagerImpl work = WorkManagerImpl.getInstance(main);
        // The earlier sync has finished, so the ENQUEUED entry is the refresh's run;
        // findFirst().get() throws if the refresh queued nothing.
        String sync = work.getWorkInfosForUniqueWork(BookcaseTest.SYNC).get().stream()
                .filter(info -> info.getState() == WorkInfo.State.ENQUEUED).findFirst().get().getId().toString();
        // Starts that work through WorkManagerImpl with a StartStopToken for generation 0 of its
        // id.
        work.startWork(new StartStopToken(new WorkGenerationalId(sync, 0)));
        SignedIn.waitFor(() -> AuthRepository.loadMemberInfo(UserInfoPrefs.getInstance(main)).lastDataUpdateTime != synced);
        SignedIn.idleFor(1000);
        assertTrue(row(main, "Tides of the North").performClick());
        SignedIn.idleFor(1500);
        OpenBookDialog dialog = BookcaseTest.openBookDialog(main);
        // The update notice can appear after the dialog is first shown, so find's AssertionError
        // is taken to mean not yet.
        SignedIn.waitFor(() -> {
            try {
                return SignedIn.find(dialog.requireView(), main.getString(R.string.open_book_update_available)) != null;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        // find throws when the Update button is missing, so this line works as an assertion.
        SignedIn.find(dialog.requireView(), main.getString(R.string.open_book_update));
        SignedIn.save(dialog.requireDialog().getWindow().getDecorView(), "bookcase-plan-update");
        SignedIn.click(dialog.requireView(), main.getString(R.string.open_book_continue));
        SignedIn.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(EpubViewerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
