package app.bookcase;

import static app.bookcase.BookcaseTest.bookcase;
import static app.bookcase.BookcaseTest.dialogs;
import static app.bookcase.BookcaseTest.press;
import static app.bookcase.BookcaseTest.row;
import static app.bookcase.BookcaseTest.settingsPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.work.WorkInfo;
import host.SignedIn;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.settings.SettingsActivity;
import tw.com.dordalor.app.books_ebook_android.fragment.archive_manage.ArchiveManageFragment;

/** Archiving from the bookcase's edit actions, and the settings tab's archive page that brings a book back. */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArchiveTest {
    static final String BOOK = "E050000001_reflowable_normal";

    @Test
    public void aBookGoesToTheArchiveFromTheBookcaseAndComesBackFromTheArchivePage() throws Exception {
        MainActivity main = bookcase();
        // the bookcase's edit button offers the edit actions; "Move to archive", then the book
        main.getBookcaseFragment().addBookButton.performClick();
        SignedIn.idleFor(1000);
        press(main, main.getString(R.string.action_add_to_archive));
        // with the edit bar on, Edit, Filter and Sort step aside (a second Edit had stacked a second bar)
        assertFalse(main.getBookcaseFragment().addBookButton.isShown());
        // the edit bar's Move to archive with no book chosen: its notice asks for one
        press(main, main.getString(R.string.action_add_to_archive));
        List<View> notice = new ArrayList<>();
        dialogs(main.getSupportFragmentManager(), notice);
        SignedIn.find(notice.get(notice.size() - 1), "Select at least one book first");
        SignedIn.save(notice.get(notice.size() - 1), "bookcase-archive-none-chosen");
        SignedIn.click(notice.get(notice.size() - 1), main.getString(R.string.confirm));
        assertTrue(row(main, "The Lighthouse Keeper").performClick());
        SignedIn.idleFor(500);
        SignedIn.save(main.getWindow().getDecorView(), "bookcase-archive-selected");
        // with the edit bar on, the list keeps room for its rows (the stacked buttons had left it none)
        assertTrue(main.getBookcaseFragment().bookList.getHeight() > 100);
        press(main, main.getString(R.string.action_add_to_archive));
        List<View> roots = new ArrayList<>();
        dialogs(main.getSupportFragmentManager(), roots);
        SignedIn.find(roots.get(roots.size() - 1), main.getString(R.string.bookcase_archive_message));
        SignedIn.save(roots.get(roots.size() - 1), "bookcase-archive-confirm");
        List<WorkInfo> queued = BookcaseTest.works(ReadListsTest.UPLOAD);
        press(main, main.getString(R.string.bookcase_archive_confirm));
        SignedIn.waitFor(() -> main.getBookcaseFragment().bookList.getChildCount() == 1);
        row(main, "Morning Bells");
        assertTrue(main.getBookcaseFragment().addBookButton.isShown());
        // the archiving queued the upload, which puts the book in the stand-in's archive list
        SignedIn.waitFor(() -> !queued.equals(BookcaseTest.works(ReadListsTest.UPLOAD)));
        SignedIn.startWork(ReadListsTest.UPLOAD);
        SignedIn.waitFor(() -> ReadListsTest.standInReadLists(BOOK).contains("archive"));

        // the settings tab's archive card: the archive page lists it, and brings it back
        SettingsActivity settings = settingsPage(main, R.id.card_thirteen);
        ArchiveManageFragment archive = (ArchiveManageFragment) settings.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof ArchiveManageFragment).findFirst().orElseThrow(AssertionError::new);
        SignedIn.waitFor(() -> archive.recyclerView.getChildCount() == 1);
        SignedIn.save(settings.getWindow().getDecorView(), "archive-page");
        // the row: the book's title with its Show button beside it
        View archived = archive.recyclerView.getChildAt(0);
        assertTrue(archived.findViewById(R.id.actionButton).getLeft() > archived.findViewById(R.id.titleText).getLeft());
        // Edit, a finger on the book's box, and the bar's Show ask to show it again (the ask's Cancel, then the bar's, leave it)
        press(settings, R.id.select_all);
        SignedIn.touch(settings.getWindow().getDecorView(), archive.recyclerView.getChildAt(0).findViewById(R.id.checkBox));
        SignedIn.save(settings.getWindow().getDecorView(), "archive-edit-chosen");
        press(settings, settings.getString(R.string.archive_unhide_confirm));
        List<View> asked = new ArrayList<>();
        dialogs(settings.getSupportFragmentManager(), asked);
        SignedIn.find(asked.get(asked.size() - 1), settings.getString(R.string.archive_unhide_message));
        SignedIn.save(asked.get(asked.size() - 1), "archive-edit-ask");
        SignedIn.click(asked.get(asked.size() - 1), settings.getString(R.string.cancel));
        press(settings, settings.getString(R.string.cancel));
        // the row's Show button asks, and the confirmation brings the book back
        assertTrue(archive.recyclerView.getChildAt(0).findViewById(R.id.actionButton).performClick());
        SignedIn.idleFor(1000);
        List<WorkInfo> beforeShow = BookcaseTest.works(ReadListsTest.UPLOAD);
        press(settings, settings.getString(R.string.archive_unhide_dialog_confirm));
        SignedIn.waitFor(() -> archive.recyclerView.getChildCount() == 0);
        // so does bringing it back: the stand-in's archive list lets it go
        SignedIn.waitFor(() -> !beforeShow.equals(BookcaseTest.works(ReadListsTest.UPLOAD)));
        SignedIn.startWork(ReadListsTest.UPLOAD);
        SignedIn.waitFor(() -> !ReadListsTest.standInReadLists(BOOK).contains("archive"));
        // back on the main screen (the archive page closed), its bookcase tab lists both books again
        // (a hidden tab's list is laid out only when its RecyclerView posts its own update: shown, it lays out as the screen does)
        settings.finish();
        press(main, R.id.menu_nav_bookcase);
        SignedIn.waitFor(() -> main.getBookcaseFragment().bookList.getAdapter().getItemCount() == 2);
        SignedIn.waitFor(() -> main.getBookcaseFragment().bookList.getChildCount() == 2);
    }
}
