package app.notes;

import static host.SignedIn.click;
import static host.SignedIn.find;
import static host.SignedIn.idleFor;
import static host.SignedIn.save;
import static host.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.book.dialog.OpenBookDialog;
import app.book.dialog.OpenBookViewModel;
import app.dialog.TextDialogFragment;
import app.dravevo.BookRepository2;
import app.dravevo.ServiceLocator;
import host.SignedIn;
import java.time.OffsetDateTime;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view.PrivaDexWebViewFragment;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;
import tw.com.dordalor.lib_cms_api.request.BookReadFinishRequestBody;
import tw.com.dordalor.lib_cms_api.request.EBookPrivaDexRequestBody;

/** The reading records page, from the notes tab's category page, on the records that the stand-in holds. */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadingRecordsTest {
    private static EBookPrivaDexRequestBody.Record session(OffsetDateTime start, long seconds, String book) {
        return new EBookPrivaDexRequestBody.Record("M000001", start.toString(), start.plusSeconds(seconds).toString(), seconds * 1000,
                "p-" + start.toEpochSecond(), book, "android", "host", "robolectric", "01", 0, "15");
    }

    @Test
    public void theRecordsPageShowsTodaysReadingTimeAgainstTheGoalAndTheRecords() throws Exception {
        MainActivity main = SignedIn.mainActivity();
        // Two sessions today (12 minutes) and one yesterday, as the readers upload them (in milliseconds), in the device's
        // time zone, in which the app asks for today's records.
        OffsetDateTime now = OffsetDateTime.now().withHour(0);
        assertTrue(((BookRepository2) ServiceLocator.getFileStore(RuntimeEnvironment.getApplication())).remoteSource
                .postEBookPrivaDex(new EBookPrivaDexRequestBody(List.of(session(now, 300, "E050000001_reflowable_normal"),
                        session(now.plusHours(1), 420, "E070000001_audio_normal"), session(now.minusDays(1), 600, "E050000001_reflowable_normal"))))
                .execute().body().isSuccessful());
        // The EPUB marked finished now, as another device uploads it.
        BookReadFinishRequestBody.Record finished = new BookReadFinishRequestBody.Record();
        finished.bookUniId = "E050000001_reflowable_normal";
        finished.time = OffsetDateTime.now().toString();
        BookReadFinishRequestBody finish = new BookReadFinishRequestBody();
        finish.records = List.of(finished);
        assertTrue(((BookRepository2) ServiceLocator.getFileStore(RuntimeEnvironment.getApplication())).remoteSource
                .updateBookReadFinish(finish).execute().body().isSuccessful());
        // The sync brings the account's records from the stand-in, as the scheduler runs it.
        SignedIn.startWork("user_data_update_worker_66d18b8def6149078b4d-843cba764c36");
        idleFor(5000);
        click(main.bottomNavigationView, R.id.menu_nav_notes);
        // The title's page: the categories above the orders; the statistics card opens the records.
        assertTrue(main.appBarLayout.getToolbar().performClick());
        idleFor(1000);
        click(main.getWindow().getDecorView(), R.id.note_card);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.activity_frameLayout2) instanceof PrivaDexFragment);
        PrivaDexFragment records = (PrivaDexFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_frameLayout2);
        waitFor(() -> "12".contentEquals(records.binding.valueText9.getText()));
        assertEquals("Minutes: 30", records.binding.valueText8.getText().toString());
        // The trend's bars: the days that the stand-in's records hold.
        assertTrue(records.binding.chart.getData().getDataSets().get(0).getEntries().size() > 0);
        save(main.getWindow().getDecorView(), "reading-records");
        // Each number stands under its label, the view before it (books and notes are counted by one format).
        ViewGroup page = (ViewGroup) records.binding.valueText9.getParent();
        Object[][] labels = {{records.binding.valueText6, "Books finished this year"}, {records.binding.valueText9, "Minutes read today"},
                {records.binding.valueText8, "Today's goal"}, {records.binding.valueText1, "Days read in a row"},
                {records.binding.valueText2, "Weeks read in a row"}, {records.binding.valueText4, "Reading notes"},
                {records.binding.valueText3, "Books read this month"}, {records.binding.valueText5, "Bookmarks"}};
        waitFor(() -> java.util.Arrays.stream(labels).allMatch(label -> ((TextView) label[0]).getText().toString().matches("(Minutes: )?\\d+")));
        for (Object[] label : labels) {
            assertEquals(label[1], ((TextView) page.getChildAt(page.indexOfChild((View) label[0]) - 1)).getText().toString());
        }
        // The sign-in button has its word, in the panel that shows while the account has no e-mail.
        assertEquals("Sign in", records.binding.actionButton.getText().toString());
        assertEquals(records.binding.rootLayout, records.binding.actionButton.getParent());
        // The book finished this year is counted, and shown under Finished books with its title.
        waitFor(() -> "1".contentEquals(records.binding.valueText6.getText()) && records.binding.listView.getChildCount() == 1);
        find(records.binding.listView, "The Lighthouse Keeper");
        save(page, "reading-records-page");
        // The summary card shows its word; its click leaves the notice showing until its button closes it.
        click(records.binding.summaryCard, "Summary");
        idleFor(1000);
        TextDialogFragment info = (TextDialogFragment) main.getSupportFragmentManager().findFragmentByTag("PrivaDexFragment.TAG_INFO");
        assertTrue(info.getDialog().isShowing());
        View notice = info.getDialog().getWindow().getDecorView();
        assertEquals(main.getString(R.string.error_current_page), ((TextView) find(notice, R.id.message)).getText().toString());
        save(notice, "reading-records-notice");
        click(notice, "Confirm");
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("PrivaDexFragment.TAG_INFO") == null);
        // A card opens its page of the records site.
        click(records.getView(), "Finished books");
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("PrivaDexFragment.TAG_WEB_PAGE") != null);
        PrivaDexWebViewFragment web = (PrivaDexWebViewFragment) main.getSupportFragmentManager().findFragmentByTag("PrivaDexFragment.TAG_WEB_PAGE");
        idleFor(500);
        save(web.getDialog().getWindow().getDecorView(), "reading-records-web-page");
        // A book pressed on the page (the page posts openBook to its bridge) opens that book.
        SignedIn.post(web.binding.webView, "openBook", "{\"book_uni_id\":\"E050000001_reflowable_normal\"}");
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("OpenBookDialog") != null);
        OpenBookDialog open = (OpenBookDialog) main.getSupportFragmentManager().findFragmentByTag("OpenBookDialog");
        assertEquals("E050000001_reflowable_normal", ((OpenBookVO) open.requireArguments().getParcelable(OpenBookViewModel.KEY_OPEN_BOOK)).bookId);
        save(open.getDialog().getWindow().getDecorView(), "reading-records-web-page-book");
        open.dismiss();
        // An error that the page reports without its words shows the app's own error text.
        SignedIn.post(web.binding.webView, "errorAlert", "{}");
        idleFor(500);
        assertEquals(main.getString(R.string.book_open_failed), ShadowToast.getTextOfLatestToast());
        // Its title bar's close button (the navigation icon) closes it.
        androidx.appcompat.widget.Toolbar bar = web.binding.berkeleyAppBarLayout.getToolbar();
        assertEquals("Finished books", web.binding.berkeleyAppBarLayout.titleView.getText().toString());
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("PrivaDexFragment.TAG_WEB_PAGE") == null);
        // Closing it leaves the records page showing (no sign-in).
        idleFor(1000);
        assertNull(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
    }
}
