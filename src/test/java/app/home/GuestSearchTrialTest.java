package app.home;

import static host.SignedIn.click;
import static host.SignedIn.next;
import static host.SignedIn.save;
import static host.SignedIn.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import app.bookcase.BookcaseTest;
import app.book.dialog.OpenBookDialog;
import app.dravevo.BookRepository2;
import app.dravevo.ServiceLocator;
import host.SignedIn;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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

/**
 * A guest (the welcome's Skip) on the main screen as it starts (the bookcase; the home, whose lists store
 * their books, is never opened): the search's Free tab finds a book stored nowhere, and its Trial reads it.
 * A class of its own, so that the book has no record from another test's start.
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuestSearchTrialTest {
    @Test
    public void aGuestReadsTheTrialOfABookFoundOnlyThroughTheSearch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())).setup().get();
        WelcomeActivity welcome = next(splash, WelcomeActivity.class);
        click(welcome.getWindow().getDecorView(), R.id.skip_button);
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        MainActivity guest = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        // The main screen starts on the bookcase; its Search opens the store's search.
        click(guest.getWindow().getDecorView(), R.id.action_search);
        SearchActivity search = next(guest, SearchActivity.class);
        ((search.SearchFragment) search.getSupportFragmentManager().findFragmentByTag(SearchActivity.TAG_SEARCH_BOOK_TAB)).tabLayout.getTabAt(1).select();
        SignedIn.idleFor(1000);
        EditText field = ((app.search2.SearchFragment) search.getSupportFragmentManager().findFragmentByTag(SearchActivity.TAG_SEARCH_RECORD)).inputLayout.getEditText();
        field.setText("Lighthouse");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = SignedIn.find(search.findViewById(R.id.view_pager), R.id.result_list);
        waitFor(() -> results.getChildCount() == 1);
        assertTrue(results.getChildAt(0).performClick());
        BookIntroActivity intro = next(search, BookIntroActivity.class);
        Button trial = ((BookIntroFragment) intro.getSupportFragmentManager().findFragmentByTag(BookIntroActivity.TAG_BOOK_INTRO)).thirdButton;
        waitFor(() -> trial.isShown() && trial.getText().length() > 0);
        // No home was made, and the book has no stored record before its Trial.
        assertNull(guest.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME));
        String book = "E050000001_reflowable_normal";
        BookRepository2 books = (BookRepository2) ServiceLocator.getFileStore(intro.getApplication());
        assertTrue(Single.fromCallable(() -> books.localSource.findBook(book) == null).subscribeOn(Schedulers.io()).blockingGet());
        assertTrue(trial.performClick());
        // The trial taken, its record stored: Read now downloads the book (started as the scheduler would) and the intro reads it.
        waitFor(() -> intro.getSupportFragmentManager().findFragmentByTag("OpenBookDialog") != null);
        OpenBookDialog dialog = (OpenBookDialog) intro.getSupportFragmentManager().findFragmentByTag("OpenBookDialog");
        save(dialog.requireDialog().getWindow().getDecorView(), "guest-search-trial-dialog");
        ShadowStatFs.registerStats(intro.getFilesDir(), 100_000, 50_000, 50_000);
        click(dialog.requireView(), intro.getString(R.string.dialog_read_now));
        String download = "epub_download_worker_76754e72193242d797567a4191359bcf." + book;
        SignedIn.startWork(download);
        waitFor(() -> BookcaseTest.works(download).get(0).getState() == WorkInfo.State.SUCCEEDED);
        assertTrue(trial.performClick());
        Epub3ViewerActivity reader = next(intro, Epub3ViewerActivity.class);
        assertFalse(reader.isFinishing());
        save(reader.getWindow().getDecorView(), "guest-search-trial-reader");
    }
}
