package app.home;

import static host.SignedIn.click;
import static host.SignedIn.next;
import static host.SignedIn.save;
import static host.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import app.bookcase.BookcaseTest;
import app.book.dialog.OpenBookDialog;
import app.booklist.RecommendGridFragment;
import app.carousel.CarouselFragment;
import host.SignedIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.book_intro.BookIntroActivity;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivity;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.search.SearchActivity;
import tw.com.dordalor.app.books_ebook_android.activity.splash.SplashActivity;
import tw.com.dordalor.app.books_ebook_android.activity.welcome.WelcomeActivity;
import tw.com.dordalor.app.books_ebook_android.fragment.book_intro.BookIntroFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseFragment;

/**
 * A guest (the welcome's Skip): the home's entrances, banners and headline, the store's search (the
 * main screen's back arrow while it stands over the home, none back on it), and a free book's trial,
 * which the bookcase's Trial tab lists and removes.
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuestHomeTest {
    @Test
    public void aGuestSeesTheEntrancesAndBannersFindsABookAndReadsItsTrial() throws Exception {
        ActivityController<MainActivity> guestScreen = guestScreen();
        MainActivity guest = guestScreen.get();
        click(guest.bottomNavigationView, R.id.menu_nav_home);
        HomeFragment home = (HomeFragment) guest.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME);
        waitFor(() -> home.getChildFragmentManager().findFragmentById(R.id.home_section_2) != null);
        RecommendGridFragment entrances = (RecommendGridFragment) home.getChildFragmentManager().findFragmentById(R.id.home_section_2);
        waitFor(() -> entrances.gridView.getAdapter() != null && entrances.gridView.getAdapter().getCount() == 3);
        CarouselFragment banners = (CarouselFragment) home.getChildFragmentManager().findFragmentById(R.id.home_section_1);
        waitFor(() -> banners.card.getVisibility() == View.VISIBLE);
        // The home's news update (started as the scheduler would) brings the guest the headline too.
        SignedIn.startWork("tw.com.dordalor.app.books_ebook_android.worker.NotificationUpdateWorker");
        waitFor(() -> home.headlineText.isShown() && home.headlineText.getText().length() > 0);
        save(guest.getWindow().getDecorView(), "guest-home-entrances");
        // The store's search (the free tab) finds a book for the guest.
        click(guest.getWindow().getDecorView(), R.id.action_search);
        SearchActivity search = next(guest, SearchActivity.class);
        // The search stands over the home: the main screen's toolbar has its back arrow (Android stops the covered screen).
        assertNotNull(guest.appBarLayout.getToolbar().getNavigationIcon());
        guestScreen.pause().stop();
        RecyclerView results = findFree(search);
        save(search.getWindow().getDecorView(), "guest-search");
        // The free tab's book: its intro offers the guest its Trial, as the home's does.
        assertTrue(results.getChildAt(0).performClick());
        BookIntroActivity found = next(search, BookIntroActivity.class);
        Button offer = ((BookIntroFragment) found.getSupportFragmentManager().findFragmentByTag(BookIntroActivity.TAG_BOOK_INTRO)).thirdButton;
        waitFor(() -> offer.isShown() && offer.getText().length() > 0);
        save(found.getWindow().getDecorView(), "guest-search-intro");
        assertEquals(found.getString(R.string.bookcase_tab_trial), offer.getText().toString());
        found.finish();
        // Back on the home (Android restarts the main screen), the toolbar has no back arrow.
        search.finish();
        guestScreen.restart().resume();
        SignedIn.idleFor(500);
        assertNull(guest.appBarLayout.getToolbar().getNavigationIcon());
        save(guest.getWindow().getDecorView(), "guest-home-after-search");
        // The home's free book: its intro offers the guest its Trial, which makes it the guest's to read.
        click(guest.getWindow().getDecorView(), "The Lighthouse Keeper");
        BookIntroActivity intro = next(guest, BookIntroActivity.class);
        Button trial = ((BookIntroFragment) intro.getSupportFragmentManager().findFragmentByTag(BookIntroActivity.TAG_BOOK_INTRO)).thirdButton;
        waitFor(() -> trial.isShown() && trial.getText().length() > 0);
        save(intro.getWindow().getDecorView(), "guest-trial-intro");
        Epub3ViewerActivity reader = readTrial(intro, trial, "E050000001_reflowable_normal", "guest-trial");
        // The trial stands in the bookcase's Trial tab, counted and listed, whose edit removes it from the bookcase.
        reader.finish();
        intro.finish();
        click(guest.bottomNavigationView, R.id.menu_nav_bookcase);
        BookcaseFragment bookcase = guest.getBookcaseFragment();
        // the Purchased tab counts its own books: none, the trial is the Trial tab's
        SignedIn.idleFor(1000);
        assertEquals(0, bookcase.bookList.getChildCount());
        assertEquals("Results: 0", bookcase.titleText.getText().toString());
        save(guest.getWindow().getDecorView(), "guest-purchased-tab");
        click(bookcase.tabLayout, guest.getString(R.string.bookcase_tab_trial));
        waitFor(() -> bookcase.bookList.getChildCount() == 1 && "Results: 1".contentEquals(bookcase.titleText.getText()));
        save(guest.getWindow().getDecorView(), "guest-trial-tab");
        click(bookcase.requireView(), bookcase.addBookButton.getId());
        BookcaseTest.press(guest, guest.getString(R.string.action_remove_from_bookcase));
        assertTrue(bookcase.bookList.getChildAt(0).performClick());
        BookcaseTest.press(guest, guest.getString(R.string.dialog_ok));
        BookcaseTest.press(guest, guest.getString(R.string.dialog_confirm));
        waitFor(() -> bookcase.bookList.getChildCount() == 0 && "Results: 0".contentEquals(bookcase.titleText.getText()));
        save(guest.getWindow().getDecorView(), "guest-trial-removed");
    }

    /** The welcome's Skip: the guest's main screen, as the welcome starts it. */
    static ActivityController<MainActivity> guestScreen() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())).setup().get();
        WelcomeActivity welcome = next(splash, WelcomeActivity.class);
        click(welcome.getWindow().getDecorView(), R.id.skip_button);
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();
    }

    /** The search's Free tab searched for "Lighthouse": its result list, once it holds the one book. */
    static RecyclerView findFree(SearchActivity search) throws Exception {
        ((search.SearchFragment) search.getSupportFragmentManager().findFragmentByTag(SearchActivity.TAG_SEARCH_BOOK_TAB)).tabLayout.getTabAt(1).select();
        SignedIn.idleFor(1000);
        EditText field = ((app.search2.SearchFragment) search.getSupportFragmentManager().findFragmentByTag(SearchActivity.TAG_SEARCH_RECORD)).inputLayout.getEditText();
        field.setText("Lighthouse");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SignedIn.idleFor(2000);
        RecyclerView results = SignedIn.find(search.findViewById(R.id.view_pager), R.id.result_list);
        waitFor(() -> results.getChildCount() == 1);
        return results;
    }

    /**
     * The intro's Trial taken: the book's dialog offers to read it, Read now downloads it (started as the
     * scheduler would), and the intro then opens the downloaded book in its reader. PNGs named from shots.
     */
    static Epub3ViewerActivity readTrial(BookIntroActivity intro, Button trial, String book, String shots) throws Exception {
        assertTrue(trial.performClick());
        waitFor(() -> intro.getSupportFragmentManager().findFragmentByTag("OpenBookDialog") != null);
        OpenBookDialog dialog = (OpenBookDialog) intro.getSupportFragmentManager().findFragmentByTag("OpenBookDialog");
        save(dialog.requireDialog().getWindow().getDecorView(), shots + "-dialog");
        ShadowStatFs.registerStats(intro.getFilesDir(), 100_000, 50_000, 50_000);
        click(dialog.requireView(), intro.getString(R.string.dialog_read_now));
        String download = "epub_download_worker_76754e72193242d797567a4191359bcf." + book;
        SignedIn.startWork(download);
        waitFor(() -> BookcaseTest.works(download).get(0).getState() == WorkInfo.State.SUCCEEDED);
        save(intro.getWindow().getDecorView(), shots + "-downloaded");
        assertTrue(trial.performClick());
        Epub3ViewerActivity reader = next(intro, Epub3ViewerActivity.class);
        assertFalse(reader.isFinishing());
        save(reader.getWindow().getDecorView(), shots + "-reader");
        return reader;
    }
}
