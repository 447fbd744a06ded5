/*
 * Exercises the read-list page on the settings screen, reached through card_sixteen, together with
 * the bookcase's add-to-read-list edit action on the main screen. The helpers find the
 * ReadListFragment's resumed name dialog, the add button in its last row, and rows by title.
 * readLists reads only the rows the RecyclerView has laid out. The one test runs in order: a name
 * is checked, two lists are made, and a book is copied into one of them. The user-data upload is
 * then run, so the server's record lists that list, checked through the app's own CmsApi in
 * standInReadLists. Finally one list is renamed, the other deleted, and a new list is made after
 * another upload.
 */
package app.bookcase;

import static app.bookcase.BookcaseTest.bookcase;
import static app.bookcase.BookcaseTest.dialogs;
import static app.bookcase.BookcaseTest.press;
import static app.bookcase.BookcaseTest.row;
import static app.bookcase.BookcaseTest.settingsPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.work.WorkInfo;
import app.cms.CmsApi;
import app.dravevo.BookRepository2;
import app.dravevo.ServiceLocator;
import host.SignedIn;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.settings.SettingsActivity;
import app.action.picker.ActionPickerFragment;
import app.dialog.TextDialogFragment;
import app.readlist.ReadListNameFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseFragment;
import app.readlist2.ReadListFragment;

/** The settings tab's read-list page: lists created, renamed and deleted, a book added from the bookcase. */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadListsTest {
    /**
     * The unique work name for the upload that edits queue; the test runs it with
     * SignedIn.startWork.
     */
    static final String UPLOAD = "user_data_upload_worker_1c1d4a16561b442f8d685d8fb3589e3a";

    static ReadListNameFragment nameDialog(ReadListFragment lists) {
        for (Fragment fragment : lists.getChildFragmentManager().getFragments()) {
            // Only a resumed ReadListNameFragment counts, so a name dialog that was dismissed but
            // is still in the child manager is passed over.
            if (fragment instanceof ReadListNameFragment && fragment.isResumed()) {
                return (ReadListNameFragment) fragment;
            }
        }
        throw new AssertionError("no read-list name dialog");
    }

    /** Types the name into the read-list name dialog and confirms it. */
    static void name(SettingsActivity settings, ReadListFragment lists, String name) throws Exception {
        ReadListNameFragment dialog = nameDialog(lists);
        dialog.inputHolder.inputLayout.getEditText().setText(name);
        SignedIn.idleFor(300);
        // The name is typed and given 300 ms to be checked; a refused name fails here before
        // confirm is pressed.
        assertTrue(dialog.confirmButton.isEnabled());
        assertTrue(dialog.confirmButton.performClick());
        SignedIn.idleFor(2000);
    }

    /** The list's last row: the button that creates a read list. */
    static void addButton(ReadListFragment lists) throws Exception {
        // Takes the last child the RecyclerView has laid out, which is the add row only while
        // every row fits on the screen.
        assertTrue(lists.recyclerView.getChildAt(lists.recyclerView.getChildCount() - 1).findViewById(R.id.button).performClick());
        SignedIn.idleFor(1000);
    }

    /** The read list's row. */
    static View readListRow(ReadListFragment lists, String name) {
        for (int i = 0; i < lists.recyclerView.getChildCount(); i++) {
            TextView title = lists.recyclerView.getChildAt(i).findViewById(R.id.title);
            // Rows without an R.id.title view, such as the add row, give null and are skipped.
            if (title != null && name.contentEquals(title.getText())) {
                return lists.recyclerView.getChildAt(i);
            }
        }
        throw new AssertionError("no read list " + name);
    }

    /**
     * Only laid-out children are read, in their screen order, so a row scrolled out of view is not
     * counted.
     */
    static List<String> readLists(ReadListFragment lists) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < lists.recyclerView.getChildCount(); i++) {
            TextView title = lists.recyclerView.getChildAt(i).findViewById(R.id.title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** The read lists that the stand-in holds the book in (the stand-in names its first read list custom1). */
    static List<String> standInReadLists(String bookId) {
        try {
            // execute() makes a blocking Retrofit call to the server, and the matching record's
            // read-list names are returned. An IOException, or a book id with no record, ends as
            // an AssertionError.
            CmsApi api = ((BookRepository2) ServiceLocator.getFileStore(RuntimeEnvironment.getApplication())).remoteSource;
            return api.listBookAndDrm(50, null, "N", 0, "asc", "Y", "w1", "1").execute().body().getRecords().stream()
                    .filter(book -> bookId.equals(book.getBookUniId())).findFirst().orElseThrow(AssertionError::new)
                    .getItemInfo().getReadlistIdnames();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void readListsAreCreatedFilledRenamedAndDeleted() throws Exception {
        // bookcase() waits for the sync to fill the two rows, so Morning Bells is there for the
        // add-to-read-list step.
        MainActivity main = bookcase();
        SettingsActivity settings = settingsPage(main, R.id.card_sixteen);
        // The page is found by its type among the settings fragments; orElseThrow fails if
        // card_sixteen opened some other page.
        ReadListFragment lists = (ReadListFragment) settings.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof ReadListFragment).findFirst().orElseThrow(AssertionError::new);

        // an empty name is refused: its message shows and confirm stays off
        addButton(lists);
        ReadListNameFragment dialog = nameDialog(lists);
        // find fails unless the dialog carries the create title, which tells it apart from the
        // rename dialog used later.
        SignedIn.find(dialog.requireDialog().getWindow().getDecorView(), "Create a new read list");
        dialog.inputHolder.inputLayout.getEditText().setText("x");
        SignedIn.idleFor(300);
        // under a valid name: the rule of names (at most 6, as the counter), no refusal
        assertTrue(dialog.inputHolder.inputLayout.getHelperText().toString().contains("6"));
        SignedIn.save(dialog.requireDialog().getWindow().getDecorView(), "read-list-valid-name");
        // Going from "x" back to empty is what raises read_list_name_empty and turns confirm off.
        dialog.inputHolder.inputLayout.getEditText().setText("");
        SignedIn.idleFor(300);
        assertEquals(settings.getString(R.string.read_list_name_empty), dialog.inputHolder.inputLayout.getError().toString());
        assertFalse(dialog.confirmButton.isEnabled());
        SignedIn.save(dialog.requireDialog().getWindow().getDecorView(), "read-list-empty-name");
        // name asserts that confirm is enabled before pressing it, so "Sea" must be an accepted
        // name.
        name(settings, lists, "Sea");
        addButton(lists);
        name(settings, lists, "Night");
        SignedIn.waitFor(() -> readLists(lists).containsAll(java.util.Arrays.asList("Sea", "Night")));
        SignedIn.save(settings.getWindow().getDecorView(), "read-lists");
        // the toolbar's Back carries its word: its picture is not one flat colour
        android.graphics.Bitmap back = ((android.graphics.drawable.BitmapDrawable) settings.appBarLayout.getToolbar().getNavigationIcon()).getBitmap();
        // Each pixel across the middle row is compared with the top-left pixel; a one-colour icon
        // matches none of them and fails.
        assertTrue(java.util.stream.IntStream.range(0, back.getWidth()).anyMatch(x -> back.getPixel(x, back.getHeight() / 2) != back.getPixel(0, 0)));

        // a book goes into one of them from the bookcase's edit actions
        press(main, R.id.menu_nav_bookcase);
        // addBookButton opens the bookcase's edit actions, from which the add-to-read-list action
        // is chosen.
        main.getBookcaseFragment().addBookButton.performClick();
        SignedIn.idleFor(1000);
        press(main, main.getString(R.string.action_add_to_read_list));
        assertTrue(row(main, "Morning Bells").performClick());
        SignedIn.idleFor(500);
        press(main, main.getString(R.string.dialog_ok));
        // the list picker: its title and its subtitle say different things
        ActionPickerFragment picker = (ActionPickerFragment) main.getBookcaseFragment().getChildFragmentManager()
                .findFragmentByTag(BookcaseFragment.pickerTag);
        assertNotEquals(picker.titleView.getText().toString(), picker.subtitleView.getText().toString());
        SignedIn.save(picker.requireDialog().getWindow().getDecorView(), "read-list-picker");
        // A snapshot taken before the pick, so the comparison below can show that choosing Sea
        // queued new upload work.
        List<WorkInfo> queued = BookcaseTest.works(UPLOAD);
        press(main, "Sea");
        // its message shows, and the upload that the edit queues brings it to the stand-in's read list
        SignedIn.waitFor(() -> main.getString(R.string.bookcase_copy_done).equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(queued, BookcaseTest.works(UPLOAD));
        SignedIn.startWork(UPLOAD);
        // Polls the server until the book's record names exactly one read list, custom1.
        SignedIn.waitFor(() -> standInReadLists("E070000001_audio_normal").equals(List.of("custom1")));

        // rename one (its row's edit card), delete the other (its row's delete card, then confirm)
        assertTrue(readListRow(lists, "Night").findViewById(R.id.secondary_list).performClick());
        SignedIn.idleFor(1000);
        SignedIn.find(nameDialog(lists).requireDialog().getWindow().getDecorView(), "Rename the read list");
        name(settings, lists, "Bay");
        SignedIn.waitFor(() -> readLists(lists).contains("Bay") && !readLists(lists).contains("Night"));
        assertTrue(readListRow(lists, "Sea").findViewById(R.id.primary_list).performClick());
        SignedIn.idleFor(1000);
        // the prompt: its title above, its question below
        TextDialogFragment prompt = (TextDialogFragment) lists.getChildFragmentManager().getFragments().stream()
                .filter(page -> page instanceof TextDialogFragment).findFirst().orElseThrow(AssertionError::new);
        // The delete title is held in the prompt's messageView.
        assertEquals(settings.getString(R.string.read_list_delete_title), prompt.messageView.getText().toString());
        SignedIn.save(prompt.requireDialog().getWindow().getDecorView(), "read-list-delete-prompt");
        press(settings, settings.getString(R.string.dialog_confirm));
        SignedIn.waitFor(() -> !readLists(lists).contains("Sea"));
        SignedIn.save(settings.getWindow().getDecorView(), "read-lists-edited");
        // a list made after the first one's deletion (uploaded) stands beside the one left
        SignedIn.startWork(UPLOAD);
        addButton(lists);
        name(settings, lists, "Cove");
        SignedIn.waitFor(() -> readLists(lists).contains("Cove"));
        SignedIn.idleFor(1000);
        SignedIn.save(settings.getWindow().getDecorView(), "read-lists-added-after-delete");
        // The message lists the shown names when the check fails.
        assertTrue(readLists(lists).toString(), readLists(lists).containsAll(java.util.Arrays.asList("Bay", "Cove")));
    }
}
