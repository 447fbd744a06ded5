package app.home;

import static host.SignedIn.click;
import static host.SignedIn.next;
import static host.SignedIn.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import app.dravevo.BookRepository2;
import app.dravevo.ServiceLocator;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.book_intro.BookIntroActivity;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.search.SearchActivity;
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
        MainActivity guest = GuestHomeTest.guestScreen().get();
        // The main screen starts on the bookcase; its Search opens the store's search.
        click(guest.getWindow().getDecorView(), R.id.action_search);
        SearchActivity search = next(guest, SearchActivity.class);
        RecyclerView results = GuestHomeTest.findFree(search);
        assertTrue(results.getChildAt(0).performClick());
        BookIntroActivity intro = next(search, BookIntroActivity.class);
        Button trial = ((BookIntroFragment) intro.getSupportFragmentManager().findFragmentByTag(BookIntroActivity.TAG_BOOK_INTRO)).thirdButton;
        waitFor(() -> trial.isShown() && trial.getText().length() > 0);
        // No home was made, and the book has no stored record before its Trial.
        assertNull(guest.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME));
        String book = "E050000001_reflowable_normal";
        BookRepository2 books = (BookRepository2) ServiceLocator.getFileStore(intro.getApplication());
        assertTrue(Single.fromCallable(() -> books.localSource.findBook(book) == null).subscribeOn(Schedulers.io()).blockingGet());
        // The trial taken, its record stored: Read now downloads the book and the intro reads it.
        GuestHomeTest.readTrial(intro, trial, book, "guest-search-trial");
    }
}
