package app.home;

import static host.SignedIn.click;
import static host.SignedIn.next;
import static host.SignedIn.save;
import static host.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import androidx.fragment.app.DialogFragment;
import app.bookcase.BookcaseTest;
import app.cms.CmsApi;
import app.dravevo.BookRepository2;
import app.dravevo.ServiceLocator;
import app.galnolix.BookListFragment;
import app.home2.BookShelfFragment;
import host.SignedIn;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.book_intro.BookIntroActivity;
import tw.com.dordalor.app.books_ebook_android.activity.login.LoginActivity;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.next_buy_book.NextBuyBookActivity;
import tw.com.dordalor.app.books_ebook_android.fragment.book_intro.BookIntroFragment;
import tw.com.dordalor.lib_cms_api.response.GetNextBuyListResponse;

/** The next-buy list: a guest's "buy later" and shelf ask to sign in; the sold book added from its intro ("buy later") is listed on the home's shelf and its page, opens its intro, and is removed; offline its intro shows the book's rows. */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NextBuyListTest {
    private static List<String> standIn() {
        CmsApi api = ((BookRepository2) ServiceLocator.getFileStore(RuntimeEnvironment.getApplication())).remoteSource;
        List<String> ids = new ArrayList<>();
        try {
            for (GetNextBuyListResponse.Item item : api.getNextBuyList(null, 50, 1, null).execute().body().getItems()) {
                ids.add(item.getBookUniId());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return ids;
    }

    /** Whether a shown view under the root shows the text. */
    private static boolean shows(View root, String text) {
        try {
            return SignedIn.find(root, text) != null;
        } catch (AssertionError none) {
            return false;
        }
    }

    @Test
    public void aBookAddedFromItsIntroIsListedOpensAndIsRemoved() throws Exception {
        // A guest (the welcome's Skip): the home's next-buy shelf asks to sign in, and its button opens the sign-in.
        Application app = RuntimeEnvironment.getApplication();
        // A next-buy flag stored before a start is the first value its watchers hear.
        BookRepository2 books = (BookRepository2) ServiceLocator.getFileStore(app);
        books.setNeedUpdateNextBuy(true);
        assertTrue(new prefs.store.BookInfoPrefs(app).updateNeeded.getValue());
        books.setNeedUpdateNextBuy(false);
        ActivityController<MainActivity> guestScreen = GuestHomeTest.guestScreen();
        MainActivity guest = guestScreen.get();
        click(guest.bottomNavigationView, R.id.menu_nav_home);
        HomeFragment guestHome = (HomeFragment) guest.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME);
        // A guest browses the store: the home's recommendations list books.
        waitFor(() -> guestHome.getChildFragmentManager().getFragments().stream().anyMatch(section -> section instanceof app.home.recommend.RecommendFragment
                && ((app.home.recommend.RecommendFragment) section).adapter.getItemCount() > 0));
        save(guest.getWindow().getDecorView(), "guest-home");
        // The sold book's intro offers a guest "buy later", which asks the guest to sign in.
        waitFor(() -> shows(guest.getWindow().getDecorView(), "Tides of the North"));
        click(guest.getWindow().getDecorView(), "Tides of the North");
        BookIntroActivity guestIntro = next(guest, BookIntroActivity.class);
        View guestPage = guestIntro.getWindow().getDecorView();
        waitFor(() -> ((BookIntroFragment) guestIntro.getSupportFragmentManager().findFragmentByTag(BookIntroActivity.TAG_BOOK_INTRO)).firstButton.isShown());
        click(guestPage, guestIntro.getString(R.string.book_intro_buy_later));
        assertEquals("Please sign in first", ShadowToast.getTextOfLatestToast());
        guestIntro.finish();
        // The free book's intro offers a guest to get it, not Buy.
        click(guest.getWindow().getDecorView(), "The Lighthouse Keeper");
        BookIntroActivity freeIntro = next(guest, BookIntroActivity.class);
        Button get = ((BookIntroFragment) freeIntro.getSupportFragmentManager().findFragmentByTag(BookIntroActivity.TAG_BOOK_INTRO)).thirdButton;
        waitFor(() -> get.isShown() && get.getText().length() > 0);
        save(freeIntro.getWindow().getDecorView(), "guest-free-intro");
        assertTrue(!get.getText().toString().equals(freeIntro.getString(R.string.book_intro_button_buy)));
        freeIntro.finish();
        waitFor(() -> guestHome.getChildFragmentManager().findFragmentById(R.id.home_section_20) != null);
        BookShelfFragment guestShelf = (BookShelfFragment) guestHome.getChildFragmentManager().findFragmentById(R.id.home_section_20);
        waitFor(() -> guestShelf.buyButton.isShown() && !guestShelf.recyclerView.isShown());
        save(guestShelf.requireView(), "next-buy-guest");
        assertTrue(guestShelf.buyButton.performClick());
        SignedIn.idleFor(500);
        waitFor(() -> shadowOf(guest).peekNextStartedActivity() != null);
        Intent signIn = shadowOf(guest).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        MainActivity main = SignedIn.mainActivity(signIn);
        // The sign-in ends on the splash, whose intent clears the task: the guest's screen goes, as Android ends it.
        guestScreen.pause().stop().destroy();
        // The sold book, opened from the home: its intro offers "buy later", with its buttons on the screen.
        click(main.bottomNavigationView, R.id.menu_nav_home);
        waitFor(() -> shows(main.getWindow().getDecorView(), "Tides of the North"));
        click(main.getWindow().getDecorView(), "Tides of the North");
        BookIntroActivity intro = next(main, BookIntroActivity.class);
        BookIntroFragment introPage = (BookIntroFragment) intro.getSupportFragmentManager().findFragmentByTag(BookIntroActivity.TAG_BOOK_INTRO);
        waitFor(() -> introPage.firstButton.isShown() && introPage.thirdButton.isShown());
        save(intro.getWindow().getDecorView(), "next-buy-intro");
        // The page takes the room above the buttons, which stand on the screen.
        int[] at = new int[2];
        introPage.thirdButton.getLocationInWindow(at);
        assertTrue(introPage.requireView().findViewById(R.id.fragment_content).getHeight() > 0
                && at[1] + introPage.thirdButton.getHeight() <= intro.getWindow().getDecorView().getHeight());
        click(intro.getWindow().getDecorView(), intro.getString(R.string.book_intro_buy_later));
        waitFor(() -> standIn().contains("E050000002_reflowable_normal"));
        assertEquals("Added to the next-buy list", ShadowToast.getTextOfLatestToast());

        // The home's next-buy shelf lists it and opens the list's page.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME);
        BookShelfFragment shelf = (BookShelfFragment) home.getChildFragmentManager().findFragmentById(R.id.home_section_20);
        waitFor(() -> shelf.recyclerView.getChildCount() == 1);
        save(shelf.requireView(), "next-buy-home");
        assertTrue(shelf.cardView.performClick());
        NextBuyBookActivity nextBuy = next(main, NextBuyBookActivity.class);
        BookListFragment list = (BookListFragment) nextBuy.getSupportFragmentManager().findFragmentByTag(NextBuyBookActivity.nextBuyTag);
        waitFor(() -> list.adapter != null && list.adapter.getItemCount() == 1 && list.recyclerView.getChildCount() == 1);
        save(nextBuy.getWindow().getDecorView(), "next-buy");
        // The page shows its grid, and the toggle's Grid stands checked.
        assertEquals(R.id.btn_display_grid, list.viewToggleGroup.getCheckedButtonId());
        // The page's List shows the books one a row (the toggle's buttons that its listener reads), Grid in columns again.
        androidx.recyclerview.widget.GridLayoutManager columns = (androidx.recyclerview.widget.GridLayoutManager) list.recyclerView.getLayoutManager();
        click(nextBuy.getWindow().getDecorView(), nextBuy.getString(R.string.bookcase_list));
        waitFor(() -> columns.getSpanCount() == 1);
        save(nextBuy.getWindow().getDecorView(), "next-buy-list");
        click(nextBuy.getWindow().getDecorView(), nextBuy.getString(R.string.bookcase_grid));
        waitFor(() -> columns.getSpanCount() > 1);
        assertTrue(list.recyclerView.getChildAt(0).performClick());
        // Its intro, opened from the page, offers the sold book's Buy.
        BookIntroActivity fromPage = next(nextBuy, BookIntroActivity.class);
        waitFor(() -> shows(fromPage.getWindow().getDecorView(), fromPage.getString(R.string.book_intro_button_buy)));
        // Removing, one a row: the page's remove toggle, the book (its check mark stands on its cover), then the confirm.
        click(nextBuy.getWindow().getDecorView(), nextBuy.getString(R.string.bookcase_list));
        waitFor(() -> columns.getSpanCount() == 1);
        click(nextBuy.getWindow().getDecorView(), nextBuy.getString(R.string.book_browse_remove));
        SignedIn.touch(nextBuy.getWindow().getDecorView(), list.recyclerView.getChildAt(0).findViewById(R.id.checkBox));
        SignedIn.idleFor(500);
        // The remove toggle stands checked while the rows are chosen.
        assertTrue(list.toggleButton.isChecked());
        save(nextBuy.getWindow().getDecorView(), "next-buy-remove");
        assertTrue(BookcaseTest.drawn(nextBuy.getWindow().getDecorView(), list.recyclerView.getChildAt(0).findViewById(R.id.checkBox)));
        click(nextBuy.getWindow().getDecorView(), nextBuy.getString(R.string.action_confirm_delete));
        View dialog = ((DialogFragment) list.getChildFragmentManager().findFragmentByTag("TextDialogFragment")).getDialog().getWindow().getDecorView();
        save(dialog, "next-buy-remove-confirm");
        click(dialog, nextBuy.getString(R.string.dialog_confirm));
        waitFor(() -> standIn().isEmpty());
        // The page reloads the list: none is left, so it shows its empty view in place of the list.
        waitFor(() -> list.emptyLayout.isShown() && !list.swipeRefresh.isShown());
        assertEquals("0 of 50 books", list.countText.getText().toString());
        // The page's title bar closes it.
        click(nextBuy.getWindow().getDecorView(), nextBuy.getString(R.string.shelf_label_next_buy));
        assertTrue(nextBuy.isFinishing());

        // The audio book, held once the bookcase is synced: its intro's button plays it.
        SignedIn.startWork("user_data_update_worker_66d18b8def6149078b4d-843cba764c36");
        click(main.getWindow().getDecorView(), "Morning Bells");
        BookIntroActivity audio = next(main, BookIntroActivity.class);
        waitFor(() -> shows(audio.getWindow().getDecorView(), "Play"));
        audio.finish();

        // Offline, the intro shows the app's own rows of the book's record once Room has answered.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(main.getWindow().getDecorView(), "Tides of the North");
        BookIntroActivity offline = next(main, BookIntroActivity.class);
        BookIntroFragment offlinePage = (BookIntroFragment) offline.getSupportFragmentManager().findFragmentByTag(BookIntroActivity.TAG_BOOK_INTRO);
        waitFor(() -> offlinePage.getChildFragmentManager().findFragmentByTag(BookIntroFragment.bookInfoTag) != null);
        assertEquals(null, offlinePage.getChildFragmentManager().findFragmentByTag(BookIntroFragment.webTag));
        SignedIn.idleFor(1000);
        save(offline.getWindow().getDecorView(), "next-buy-intro-offline");
    }
}
