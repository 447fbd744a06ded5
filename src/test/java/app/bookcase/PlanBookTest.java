package app.bookcase;

import static app.bookcase.BookcaseTest.openBookDialog;
import static app.bookcase.BookcaseTest.row;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.work.impl.WorkManagerImpl;
import app.book.dialog.OpenBookDialog;
import app.sso.AuthRepository;
import host.SignedIn;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import prefs.store.UserInfoPrefs;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;

/**
 * A sold book that the bookcase holds through a subscription plan (not bought: the stand-in's
 * isbuyout N), after the plan's subscription has ended: its row is refused, not opened.
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlanBookTest {
    static final String SOLD_EPUB = "epub_download_worker_76754e72193242d797567a4191359bcf.E050000002_reflowable_normal";

    /**
     * The test's own calls: the account took the plan's book, and its subscription runs until a
     * day from now (days 1) or ended yesterday (days -1); then the seeded account signs in.
     * (The runner's stand-in: the sandbox holds copies of the test's classes, so it is reached through the runner's loader.)
     */
    static MainActivity planBook(int days) throws Exception {
        Object server = Class.forName("host.StandInServer", true, ClassLoader.getSystemClassLoader()).getMethod("start").invoke(null);
        server.getClass().getMethod("subscribe", String.class, String.class, String.class).invoke(server, SignedIn.ACCOUNT, "PLAN01",
                OffsetDateTime.now(ZoneOffset.ofHours(8)).plusDays(days).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx")));
        server.getClass().getMethod("grant", String.class, String.class).invoke(server, SignedIn.ACCOUNT, "E050000002_reflowable_normal");
        MainActivity main = SignedIn.mainActivity();
        SignedIn.startWork(BookcaseTest.SYNC);
        SignedIn.waitFor(() -> AuthRepository.loadMemberInfo(UserInfoPrefs.getInstance(main)).lastDataUpdateTime != 0);
        SignedIn.waitFor(() -> main.getBookcaseFragment().bookList.getChildCount() == 3);
        return main;
    }

    @Test
    public void aPlanBookIsRefusedOnceThePlanHasEnded() throws Exception {
        MainActivity main = planBook(-1);
        assertTrue(row(main, "Tides of the North").performClick());
        SignedIn.idleFor(1500);
        OpenBookDialog dialog = openBookDialog(main);
        SignedIn.waitFor(() -> {
            try {
                return SignedIn.find(dialog.requireView(), main.getString(R.string.open_book_failed)) != null;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        SignedIn.save(dialog.requireDialog().getWindow().getDecorView(), "bookcase-plan-ended");
        assertTrue(BookcaseTest.works(SOLD_EPUB).isEmpty());
        assertNull(shadowOf(main).peekNextStartedActivity());
    }
}
