package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import app.book.dialog.OpenBookDialog;
import host.SignedIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.book_intro.BookIntroActivity;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.search.SearchActivity;

/**
 * The search from the signed-in main screen: the toolbar's search button, a keyword typed into the
 * search screen's field by title and by author, the books that the bookcase's and the free tab
 * find, and a found book's intro.
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {
    static final String SYNC = "user_data_update_worker_66d18b8def6149078b4d-843cba764c36";

    /** The activity that the given one started last, created as Android does. */
    public static Activity next(Activity from) throws Exception {
        SignedIn.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        SignedIn.idleFor(1500);
        return next;
    }

    /** Types the keyword into the search field and sends it as the keyboard's search key does. */
    public static void search(SearchActivity screen, String keyword) throws InterruptedException {
        EditText field = ((app.search2.SearchFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(SearchActivity.TAG_SEARCH_RECORD)).inputLayout.getEditText();
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SignedIn.idleFor(2000);
    }

    /** The titles that the shown page of the search's tabs lists (the pages beside it lie off the screen). */
    static String titles(View page) {
        StringBuilder titles = new StringBuilder();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.Collections.singleton(page));
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view.getId() == R.id.textView_title && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
                titles.append(((TextView) view).getText()).append(';');
            } else if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        return titles.toString();
    }

    /** The page of the search's tabs that searches that source. */
    static app.search.BookSearchFragment page(search.SearchFragment tabs, app.util.SearchSource source) {
        return (app.search.BookSearchFragment) tabs.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof app.search.BookSearchFragment
                && ((app.search.BookSearchFragment) f).getViewModel().searchType == source).findFirst().get();
    }

    /** The test's own call to the stand-in: the account subscribes to PLAN01 until tomorrow. */
    static void subscribe() throws Exception {
        Object server = Class.forName("host.StandInServer", true, ClassLoader.getSystemClassLoader()).getMethod("start").invoke(null);
        server.getClass().getMethod("subscribe", String.class, String.class, String.class).invoke(server, SignedIn.ACCOUNT, "PLAN01",
                java.time.OffsetDateTime.now(java.time.ZoneOffset.ofHours(8)).plusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx")));
    }

    @Test
    public void theMemberFindsBooksByTitleAndAuthorAndOpensAFoundBooksIntro() throws Exception {
        // The test's own calls: the account subscribes to PLAN01 until tomorrow and takes its sold book.
        subscribe();
        MainActivity main = SignedIn.mainActivityWithBook("E050000002_reflowable_normal");
        // The toolbar's button says what it opens.
        assertEquals("Search", ((android.widget.TextView) SignedIn.find(main.getWindow().getDecorView(), R.id.action_search)).getText().toString());
        SignedIn.click(main.getWindow().getDecorView(), R.id.action_search);
        SearchActivity screen = (SearchActivity) next(main);
        SignedIn.save(screen.getWindow().getDecorView(), "SearchScreen");
        // Before any keyword, the free tab's page (made with the others) loads nothing and shows no refresh.
        search.SearchFragment opened = (search.SearchFragment) screen.getSupportFragmentManager().findFragmentByTag(SearchActivity.TAG_SEARCH_BOOK_TAB);
        SignedIn.waitFor(() -> opened.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof app.search.BookSearchFragment));
        SignedIn.idleFor(500);
        org.junit.Assert.assertFalse(page(opened, app.util.SearchSource.SEARCH_FREE).swipeRefresh.isRefreshing());

        search(screen, "Lighthouse");
        assertEquals("The Lighthouse Keeper;", titles(screen.findViewById(R.id.view_pager)));
        // The record list (over the screen's field) is hidden: the field shows the keyword and its hint.
        assertEquals("Title or author", String.valueOf(screen.inputLayout.getHint()));
        // A tap (a touch, down and up) on the screen's field brings the record list back, with the keyword and its row.
        View field = SignedIn.find(screen.getWindow().getDecorView(), "Lighthouse");
        SignedIn.touch(screen.getWindow().getDecorView(), field);
        app.search2.SearchFragment records = (app.search2.SearchFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(SearchActivity.TAG_SEARCH_RECORD);
        SignedIn.waitFor(() -> records.isVisible() && records.resultList.getChildCount() == 1);
        assertEquals("Lighthouse", records.inputLayout.getEditText().getText().toString());
        SignedIn.find(records.resultList, "Delete");
        SignedIn.save(screen.getWindow().getDecorView(), "SearchRecords");
        // The row searches its keyword again (its Delete is a control of its own).
        SignedIn.click(records.resultList, "Lighthouse");
        SignedIn.waitFor(() -> records.isHidden() && titles(screen.findViewById(R.id.view_pager)).equals("The Lighthouse Keeper;"));
        search(screen, "Tomas Reyes");
        assertTrue(records.isHidden());
        assertEquals("Morning Bells;", titles(screen.findViewById(R.id.view_pager)));
        SignedIn.save(screen.getWindow().getDecorView(), "SearchBookcaseByAuthor");
        // The free tab asks the store: by author, with a space in the keyword.
        search.SearchFragment tabs = (search.SearchFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(SearchActivity.TAG_SEARCH_BOOK_TAB);
        tabs.tabLayout.getTabAt(1).select();
        search(screen, "Mei Lin");
        SignedIn.waitFor(() -> titles(screen.findViewById(R.id.view_pager)).equals("The Lighthouse Keeper;"));
        SignedIn.save(screen.getWindow().getDecorView(), "SearchFreeByAuthor");
        // Reload goes with the empty page only: none over the free tab's book.
        assertEquals(View.GONE, page(tabs, app.util.SearchSource.SEARCH_FREE).retryButton.getVisibility());
        // The subscribed plan's tab lists the plan's book that the member holds, and counts it alone.
        SignedIn.waitFor(() -> tabs.tabLayout.getTabCount() == 4);
        tabs.tabLayout.getTabAt(3).select();
        search(screen, "Mei Lin");
        SignedIn.waitFor(() -> "Reading plan".contentEquals(tabs.tabLayout.getTabAt(3).getText())
                && titles(screen.findViewById(R.id.view_pager)).equals("Tides of the North;")
                && BookListTest.shows(screen.findViewById(R.id.view_pager), "Results: 1"));
        SignedIn.save(screen.getWindow().getDecorView(), "SearchPlanByAuthor");
        // The four tabs show on the screen, each word whole (a line breaks only at a space, nothing cut).
        for (int i = 0; i < 4; i++) {
            View tab = tabs.tabLayout.getTabAt(i).view;
            assertTrue(tab.getLeft() >= 0 && tab.getRight() <= tabs.tabLayout.getWidth());
            android.text.Layout words = ((TextView) SignedIn.find(tab, tabs.tabLayout.getTabAt(i).getText())).getLayout();
            for (int line = 0; line < words.getLineCount(); line++) {
                assertEquals(0, words.getEllipsisCount(line));
                assertTrue(line == words.getLineCount() - 1 || words.getText().charAt(words.getLineEnd(line) - 1) == ' ');
            }
        }
        // A keyword searched from the plan's tab reaches the free tab, two tabs away: it has none of
        // that sold book (No results, and Reload).
        search(screen, "Tides");
        tabs.tabLayout.getTabAt(1).select();
        SignedIn.waitFor(() -> page(tabs, app.util.SearchSource.SEARCH_FREE).retryButton.isShown() && titles(screen.findViewById(R.id.view_pager)).isEmpty());
        SignedIn.find(page(tabs, app.util.SearchSource.SEARCH_FREE).getView(), "No results");
        SignedIn.save(screen.getWindow().getDecorView(), "SearchFreeNoResults");
        search(screen, "Mei Lin");
        tabs.tabLayout.getTabAt(1).select();
        SignedIn.idleFor(1000);

        // The found book's intro: the member holds it, so it offers to read it (the open-book dialog).
        androidx.recyclerview.widget.RecyclerView list = SignedIn.find(screen.findViewById(R.id.view_pager), R.id.result_list);
        assertTrue(list.getChildAt(0).performClick());
        BookIntroActivity intro = (BookIntroActivity) next(screen);
        View root = intro.getWindow().getDecorView();
        SignedIn.save(root, "BookIntroFree");
        SignedIn.click(root, main.getString(R.string.dialog_read_now));
        SignedIn.waitFor(() -> intro.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OpenBookDialog));
        // The search screen's Cancel closes it.
        SignedIn.click(screen.getWindow().getDecorView(), main.getString(R.string.cancel));
        assertTrue(screen.isFinishing());
    }
}
