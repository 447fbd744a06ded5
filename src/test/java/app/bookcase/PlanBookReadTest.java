package app.bookcase;

import static app.bookcase.BookcaseTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.work.WorkInfo;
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
        MainActivity main = PlanBookTest.planBook(1);
        ShadowStatFs.registerStats(main.getFilesDir(), 100_000, 50_000, 50_000);
        BookcaseTest.download(main, "Tides of the North", "bookcase-plan-running");
        SignedIn.startWork(PlanBookTest.SOLD_EPUB);
        SignedIn.waitFor(() -> BookcaseTest.works(PlanBookTest.SOLD_EPUB).get(0).getState() == WorkInfo.State.SUCCEEDED);
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertTrue(row(main, "Tides of the North").performClick());
        SignedIn.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(EpubViewerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
