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
import app.readlist.ReadListNameFragment;
import app.readlist2.ReadListFragment;

/** The settings tab's read-list page: lists created, renamed and deleted, a book added from the bookcase. */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadListsTest {
    static ReadListNameFragment nameDialog(ReadListFragment lists) {
        for (Fragment fragment : lists.getChildFragmentManager().getFragments()) {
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
        assertTrue(dialog.confirmButton.isEnabled());
        assertTrue(dialog.confirmButton.performClick());
        SignedIn.idleFor(2000);
    }

    /** The list's last row: the button that creates a read list. */
    static void addButton(ReadListFragment lists) throws Exception {
        assertTrue(lists.recyclerView.getChildAt(lists.recyclerView.getChildCount() - 1).findViewById(R.id.button).performClick());
        SignedIn.idleFor(1000);
    }

    /** The read list's row. */
    static View readListRow(ReadListFragment lists, String name) {
        for (int i = 0; i < lists.recyclerView.getChildCount(); i++) {
            TextView title = lists.recyclerView.getChildAt(i).findViewById(R.id.title);
            if (title != null && name.contentEquals(title.getText())) {
                return lists.recyclerView.getChildAt(i);
            }
        }
        throw new AssertionError("no read list " + name);
    }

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

    @Test
    public void readListsAreCreatedFilledRenamedAndDeleted() throws Exception {
        MainActivity main = bookcase();
        SettingsActivity settings = settingsPage(main, R.id.card_sixteen);
        ReadListFragment lists = (ReadListFragment) settings.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof ReadListFragment).findFirst().orElseThrow(AssertionError::new);

        // an empty name is refused: its message shows and confirm stays off
        addButton(lists);
        ReadListNameFragment dialog = nameDialog(lists);
        dialog.inputHolder.inputLayout.getEditText().setText("x");
        dialog.inputHolder.inputLayout.getEditText().setText("");
        SignedIn.idleFor(300);
        assertEquals(settings.getString(R.string.read_list_name_empty), dialog.inputHolder.inputLayout.getError().toString());
        assertFalse(dialog.confirmButton.isEnabled());
        SignedIn.save(dialog.requireDialog().getWindow().getDecorView(), "read-list-empty-name");
        name(settings, lists, "Sea");
        addButton(lists);
        name(settings, lists, "Night");
        SignedIn.waitFor(() -> readLists(lists).containsAll(java.util.Arrays.asList("Sea", "Night")));
        SignedIn.save(settings.getWindow().getDecorView(), "read-lists");

        // a book goes into one of them from the bookcase's edit actions
        press(main, R.id.menu_nav_bookcase);
        main.getBookcaseFragment().addBookButton.performClick();
        SignedIn.idleFor(1000);
        press(main, main.getString(R.string.action_add_to_read_list));
        assertTrue(row(main, "Morning Bells").performClick());
        SignedIn.idleFor(500);
        press(main, main.getString(R.string.dialog_close));
        press(main, "Sea");

        // rename one (its row's edit card), delete the other (its row's delete card, then confirm)
        assertTrue(readListRow(lists, "Sea").findViewById(R.id.secondary_list).performClick());
        SignedIn.idleFor(1000);
        name(settings, lists, "Bay");
        SignedIn.waitFor(() -> readLists(lists).contains("Bay") && !readLists(lists).contains("Sea"));
        assertTrue(readListRow(lists, "Night").findViewById(R.id.primary_list).performClick());
        SignedIn.idleFor(1000);
        press(settings, settings.getString(R.string.dialog_confirm));
        SignedIn.waitFor(() -> !readLists(lists).contains("Night"));
        SignedIn.save(settings.getWindow().getDecorView(), "read-lists-edited");
    }
}
