package app.search;

import static app.search.SearchTest.next;
import static app.search.SearchTest.titles;
import static host.SignedIn.click;
import static host.SignedIn.save;
import static host.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.booklist.RecommendGridFragment;
import app.home.recommend.RecommendFragment;
import app.util.BookListType;
import com.google.android.material.button.MaterialButtonToggleGroup;
import app.home.HomeFragment;
import host.SignedIn;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.book_intro.BookIntroActivity;
import tw.com.dordalor.app.books_ebook_android.activity.book_list.BookListActivity;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.splash.SplashActivity;

/**
 * The book lists: a home tab entrance's books (Grid or List), the sold book's intro (its claim refused: the store
 * answers unpaid), the best sellers' entrance, and the free books that the splash's /free link lists.
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookListTest {
    /** Presses the home tab's entrance at that place and hands back the book list it opens. */
    static BookListActivity entrance(MainActivity main, int place) throws Exception {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME);
        RecommendGridFragment entrances = (RecommendGridFragment) home.getChildFragmentManager().findFragmentById(R.id.home_section_2);
        waitFor(() -> entrances.gridView.getAdapter() != null && entrances.gridView.getChildCount() == 3);
        GridView grid = entrances.gridView;
        grid.performItemClick(grid.getChildAt(place), place, grid.getItemIdAtPosition(place));
        return (BookListActivity) next(main);
    }

    /** Presses the list's Filter, checks or unchecks each category in its sheet, and closes the sheet. */
    static void filter(BookListActivity list, String... categories) throws Exception {
        click(list.getWindow().getDecorView(), R.id.filterButton);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) list.getSupportFragmentManager()
                .findFragmentByTag(BookListActivity.TAG_BOOK_LIST).getChildFragmentManager()
                .findFragmentByTag(app.booklist2.BookListFragment.ACTION_SELECTOR_TAG);
        View rows = sheet.requireDialog().getWindow().getDecorView();
        waitFor(() -> shows(rows, categories[0]));
        for (String category : categories) {
            click(rows, category);
        }
        save(rows, "BookListFilterSheet");
        sheet.requireDialog().cancel();
        SignedIn.idleFor(3000);
    }

    /** Whether a shown view under the root shows the text. */
    static boolean shows(View root, String text) {
        try {
            return SignedIn.find(root, text) != null;
        } catch (AssertionError none) {
            return false;
        }
    }

    @Test
    public void anEntrancesBooksTheSoldBooksRefusedClaimAndTheFreeLinksBooks() throws Exception {
        MainActivity main = SignedIn.mainActivity();
        click(main.bottomNavigationView, R.id.menu_nav_home);

        BookListActivity plan = entrance(main, 0);
        View root = plan.getWindow().getDecorView();
        waitFor(() -> titles(root).contains("Tides of the North;") && titles(root).contains("The Lighthouse Keeper;"));
        save(root, "BookListEntrance");
        // It opens as a grid of three columns with Grid marked; List, then Grid, switch it with one mark each.
        MaterialButtonToggleGroup modes = SignedIn.find(root, R.id.toggleButton);
        GridLayoutManager columns = (GridLayoutManager) ((RecyclerView) SignedIn.find(root, R.id.recyclerView)).getLayoutManager();
        assertEquals(List.of(R.id.grid_layout), modes.getCheckedButtonIds());
        assertEquals(3, columns.getSpanCount());
        click(root, R.id.linear_layout);
        assertEquals(List.of(R.id.linear_layout), modes.getCheckedButtonIds());
        assertEquals(1, columns.getSpanCount());
        click(root, R.id.grid_layout);
        assertEquals(List.of(R.id.grid_layout), modes.getCheckedButtonIds());
        assertEquals(3, columns.getSpanCount());

        // The sold book's intro: its page, and "Buy" (the claim of a free book) refused by the store.
        click(root, "Tides of the North");
        BookIntroActivity intro = (BookIntroActivity) next(plan);
        View page = intro.getWindow().getDecorView();
        String buy = intro.getString(R.string.book_intro_button_buy);
        waitFor(() -> shows(page, buy));
        save(page, "BookIntroSold");
        // The list hands the intro the book's owned flag (not its read-aloud one): a book not held offers "buy later".
        assertTrue(shows(page, intro.getString(R.string.book_intro_buy_later)));
        // A signed-in member's intro page shows neither the sign-in page's bar nor the failed page's reload.
        assertTrue(!shows(page, intro.getString(R.string.welcome_login)) && !shows(page, intro.getString(R.string.web_reload)));
        // Its fields are the store's intro page of that book.
        WebView web = SignedIn.find(page, R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/book/E050000002"));
        click(page, buy);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This book is not free", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(intro).getNextStartedActivity());
        intro.finish();
        plan.finish();

        // The best sellers' entrance (TopBook, TOP_E0501): the kind's and category's books by rank; a row opens its intro.
        BookListActivity top = entrance(main, 2);
        View topRoot = top.getWindow().getDecorView();
        waitFor(() -> titles(topRoot).equals("The Lighthouse Keeper;Tides of the North;Three Boats;"));
        assertTrue(shows(topRoot, "Best sellers"));
        save(topRoot, "BookListTopBook");
        click(topRoot, "The Lighthouse Keeper");
        assertTrue(next(top) instanceof BookIntroActivity);
        top.finish();

        // The new books' list (the seed's section B: one fiction book); its filter sheet offers the
        // books' categories (which the sync stores), and fiction keeps the book.
        SignedIn.startWork(SearchTest.SYNC);
        waitFor(() -> app.sso.AuthRepository.loadMemberInfo(prefs.store.UserInfoPrefs.getInstance(main)).lastDataUpdateTime != 0);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME);
        RecommendFragment newBooks = (RecommendFragment) home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendFragment && ((RecommendFragment) f).getViewModel().bookListType == BookListType.NEW_BOOK)
                .findFirst().get();
        newBooks.cardView.performClick();
        BookListActivity list = (BookListActivity) next(main);
        View listRoot = list.getWindow().getDecorView();
        waitFor(() -> titles(listRoot).equals("The Lighthouse Keeper;"));
        filter(list, "Fiction");
        waitFor(() -> shows(listRoot, "Books: 1, shown: 1") && titles(listRoot).equals("The Lighthouse Keeper;"));
        save(listRoot, "BookListFiction");
        list.finish();

        // The free books: the splash's /free link opens their list over the main screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://books.example/free"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent opened = shadowOf(splash).getNextStartedActivity();
        while (!opened.getComponent().getClassName().equals(BookListActivity.class.getName())) {
            opened = shadowOf(splash).getNextStartedActivity();
        }
        BookListActivity free = Robolectric.buildActivity(BookListActivity.class, opened).setup().get();
        View freeRoot = free.getWindow().getDecorView();
        waitFor(() -> titles(freeRoot).equals("The Lighthouse Keeper;"));
        save(freeRoot, "BookListFree");
    }
}
