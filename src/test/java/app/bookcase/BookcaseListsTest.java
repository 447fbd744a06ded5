package app.bookcase;

import static app.bookcase.BookcaseTest.bookcase;
import static app.bookcase.BookcaseTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.action.picker.ActionPickerFragment;
import bookcasepicker.BookcasePickerFragment;
import host.SignedIn;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseFragment;

/** The bookcase's lists from the signed-in main screen: by bookcase, filtered, sorted, as a grid or a list. */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookcaseListsTest {
    static List<String> titles(MainActivity main) {
        RecyclerView list = main.getBookcaseFragment().bookList;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.textView_title)).getText().toString());
        }
        return titles;
    }

    /** Whether the icon beside the title is on screen and shows that picture. */
    public static boolean titleIcon(MainActivity main, int picture) {
        ImageView icon = main.appBarLayout.appIcon;
        return icon.isShown() && icon.getWidth() > 0 && icon.getDrawable() != null && ((BitmapDrawable) icon.getDrawable().getCurrent()).getBitmap()
                .sameAs(((BitmapDrawable) main.getDrawable(picture)).getBitmap());
    }

    /** The toolbar's title opens the bookcase picker; the row of that name chooses the bookcase. */
    static void pickBookcase(MainActivity main, int name) throws Exception {
        press(main, R.id.toolbar_berkeley);
        BookcasePickerFragment picker = (BookcasePickerFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof BookcasePickerFragment).findFirst().orElseThrow(AssertionError::new);
        ListView rows = picker.listView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (main.getString(name).contentEquals(((TextView) rows.getChildAt(i)).getText())) {
                assertTrue(rows.performItemClick(rows.getChildAt(i), i, i));
                SignedIn.idleFor(1000);
                return;
            }
        }
        throw new AssertionError("no bookcase " + main.getString(name));
    }

    @Test
    public void theBookcaseListsByBookcaseFilterAndSortAsAGridOrAList() throws Exception {
        MainActivity main = bookcase();
        // the title's icon shows More while the picker is closed, Less while a tap on the title has it open
        SignedIn.save(main.appBarLayout, "bookcase-title-closed");
        assertTrue(titleIcon(main, R.drawable.baseline_expand_more_24));
        // the title opens the picker, Back closes it and the title; the title's next tap opens it again, and the main screen stays
        press(main, R.id.toolbar_berkeley);
        main.onBackPressed();
        SignedIn.idleFor(1000);
        press(main, R.id.toolbar_berkeley);
        SignedIn.idleFor(1000);
        assertFalse(main.isFinishing());
        assertTrue(main.appBarLayout.titleExpanded && main.getSupportFragmentManager().findFragmentById(R.id.activity_frameLayout2) instanceof BookcasePickerFragment);
        SignedIn.save(main.getWindow().getDecorView(), "bookcase-picker-reopened");
        SignedIn.save(main.appBarLayout, "bookcase-title-open");
        assertTrue(titleIcon(main, R.drawable.baseline_expand_less_24));
        main.onBackPressed();

        // each bookcase lists its own kind
        pickBookcase(main, R.string.bookcase_name_my_audio);
        SignedIn.waitFor(() -> titles(main).equals(Arrays.asList("Morning Bells")));
        assertTrue(titleIcon(main, R.drawable.baseline_expand_more_24));
        SignedIn.save(main.getWindow().getDecorView(), "bookcase-my-audio");
        pickBookcase(main, R.string.bookcase_name_my_book);
        SignedIn.waitFor(() -> titles(main).equals(Arrays.asList("The Lighthouse Keeper")));
        // the format filter: Reflowable keeps the book, and the count line counts it shown
        press(main, main.getString(R.string.action_filter));
        press(main, main.getString(R.string.reflow_able));
        SignedIn.waitFor(() -> titles(main).equals(Arrays.asList("The Lighthouse Keeper"))
                && "Books: 1, shown: 1".contentEquals(main.getBookcaseFragment().titleText.getText()));
        SignedIn.save(main.getWindow().getDecorView(), "bookcase-filter-reflowable");
        press(main, main.getString(R.string.action_filter));
        press(main, main.getString(R.string.all));
        pickBookcase(main, R.string.bookcase_name_all);
        SignedIn.waitFor(() -> titles(main).size() == 2);
        // each tab counts its own books, as its rows: two purchased, no trial
        BookcaseFragment shelf = main.getBookcaseFragment();
        SignedIn.waitFor(() -> "Results: 2".contentEquals(shelf.titleText.getText()));
        SignedIn.click(shelf.tabLayout, main.getString(R.string.bookcase_tab_trial));
        SignedIn.idleFor(1000);
        assertEquals(Arrays.asList(), titles(main));
        assertEquals("Results: 0", shelf.titleText.getText().toString());
        SignedIn.save(main.getWindow().getDecorView(), "bookcase-trial-tab-count");
        SignedIn.click(shelf.tabLayout, main.getString(R.string.bookcase_tab_purchased));
        SignedIn.waitFor(() -> titles(main).size() == 2 && "Results: 2".contentEquals(shelf.titleText.getText()));

        // the filter: nothing is downloaded yet, then all again
        press(main, main.getString(R.string.action_filter));
        press(main, main.getString(R.string.downloaded));
        SignedIn.waitFor(() -> titles(main).isEmpty());
        SignedIn.save(main.getWindow().getDecorView(), "bookcase-filter-downloaded");
        // the read state: nothing is read yet, so Not finished lists both and Finished none
        press(main, main.getString(R.string.action_filter));
        ActionPickerFragment filters = (ActionPickerFragment) main.getBookcaseFragment().getChildFragmentManager()
                .findFragmentByTag(BookcaseFragment.pickerTag);
        assertEquals("Filter books", filters.subtitleView.getText().toString());
        SignedIn.save(filters.requireDialog().getWindow().getDecorView(), "bookcase-filters");
        press(main, main.getString(R.string.read_unfinished));
        SignedIn.waitFor(() -> titles(main).size() == 2);
        press(main, main.getString(R.string.action_filter));
        press(main, main.getString(R.string.read_finished));
        SignedIn.idleFor(1500);
        assertEquals(Arrays.asList(), titles(main));
        // the chosen filter's check mark: a finger on it keeps the filter and closes the picker
        press(main, main.getString(R.string.action_filter));
        View picker = ((ActionPickerFragment) main.getBookcaseFragment().getChildFragmentManager().findFragmentByTag(BookcaseFragment.pickerTag)).requireDialog().getWindow().getDecorView();
        SignedIn.save(picker, "bookcase-filter-chosen");
        SignedIn.touch(picker, ((View) SignedIn.find(picker, main.getString(R.string.read_finished)).getParent()).findViewById(R.id.checkBox));
        SignedIn.idleFor(1000);
        assertTrue(main.getBookcaseFragment().getChildFragmentManager().findFragmentByTag(BookcaseFragment.pickerTag) == null);
        assertEquals(Arrays.asList(), titles(main));
        press(main, main.getString(R.string.action_filter));
        press(main, main.getString(R.string.all));
        SignedIn.waitFor(() -> titles(main).size() == 2);

        // the sorts: by publication date, newest and then oldest first
        press(main, main.getString(R.string.bookcase_sort));
        press(main, main.getString(R.string.sort_publication_newest));
        SignedIn.waitFor(() -> titles(main).equals(Arrays.asList("Morning Bells", "The Lighthouse Keeper")));
        press(main, main.getString(R.string.bookcase_sort));
        // the picker's last rows: the user scrolls down to them
        ActionPickerFragment sorts = (ActionPickerFragment) main.getBookcaseFragment().getChildFragmentManager()
                .findFragmentByTag(BookcaseFragment.pickerTag);
        sorts.recyclerView.scrollToPosition(sorts.recyclerView.getAdapter().getItemCount() - 1);
        SignedIn.idleFor(500);
        SignedIn.save(sorts.requireDialog().getWindow().getDecorView(), "bookcase-sorts");
        press(main, main.getString(R.string.sort_publication_oldest));
        SignedIn.waitFor(() -> titles(main).equals(Arrays.asList("The Lighthouse Keeper", "Morning Bells")));

        // grid and list
        GridLayoutManager layout = (GridLayoutManager) main.getBookcaseFragment().bookList.getLayoutManager();
        SignedIn.click(main.getWindow().getDecorView(), main.getString(R.string.bookcase_list));
        SignedIn.waitFor(() -> layout.getSpanCount() == 1 && main.getBookcaseFragment().bookList.getAdapter().getItemCount() == 2);
        SignedIn.save(main.getWindow().getDecorView(), "bookcase-list");
        // the list's download mark shows on its row
        SignedIn.waitFor(() -> titles(main).size() == 2);
        assertTrue(BookcaseTest.drawn(main, "The Lighthouse Keeper", R.id.imageView_action_5));
        SignedIn.click(main.getWindow().getDecorView(), main.getString(R.string.bookcase_grid));
        SignedIn.waitFor(() -> layout.getSpanCount() > 1 && titles(main).size() == 2);
        // Grid pressed again stays marked.
        SignedIn.click(main.getWindow().getDecorView(), main.getString(R.string.bookcase_grid));
        assertEquals(R.id.grid_layout, main.getBookcaseFragment().filterButtonGroup.getCheckedButtonId());
        SignedIn.save(main.getWindow().getDecorView(), "bookcase-grid");
    }
}
