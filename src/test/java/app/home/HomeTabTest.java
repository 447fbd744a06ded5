package app.home;

import static host.SignedIn.click;
import static host.SignedIn.save;
import static host.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import app.booklist.RecommendGridFragment;
import app.carousel.CarouselFragment;
import app.home.recommend.RecommendFragment;
import app.util.BookListType;
import host.SignedIn;
import java.util.ArrayList;
import java.util.List;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.book_list.BookListActivity;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

/** The home tab, news, notifications, push messages and the next-buy list, from the signed-in main screen. */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabTest {
    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME);
    }

    private static RecommendFragment recommendations(MainActivity main, BookListType type) {
        for (Fragment child : home(main).getChildFragmentManager().getFragments()) {
            if (child instanceof RecommendFragment && ((RecommendFragment) child).getViewModel().bookListType == type) {
                return (RecommendFragment) child;
            }
        }
        return null;
    }

    private static List<String> ids(RecommendFragment section) {
        List<String> ids = new ArrayList<>();
        for (Object book : section.adapter.getCurrentList()) {
            ids.add(((BookVO) book).bookId);
        }
        return ids;
    }

    @Test
    public void theHomeTabShowsTheStandInsRecommendationsBannersAndEntrances() throws Exception {
        MainActivity main = SignedIn.mainActivity();
        click(main.bottomNavigationView, R.id.menu_nav_home);
        // On a first start the home's own news update (started as the scheduler would) brings the headline.
        SignedIn.startWork("tw.com.dordalor.app.books_ebook_android.worker.NotificationUpdateWorker");
        waitFor(() -> home(main).headlineText.isShown() && home(main).headlineText.getText().length() > 0);
        // The sections in their stored order, each filled from the stand-in: the books that the
        // account doesn't hold are recommended, the first banner section shows the seed's banners.
        waitFor(() -> recommendations(main, BookListType.BOOKS_RECOMMENDATION) != null
                && recommendations(main, BookListType.BOOKS_RECOMMENDATION).adapter.getItemCount() == 1);
        // Each section its own books, as the seed lists them: the recommended one, the new audio book.
        assertEquals(List.of("E050000002_reflowable_normal"), ids(recommendations(main, BookListType.BOOKS_RECOMMENDATION)));
        waitFor(() -> recommendations(main, BookListType.NEW_MEDIA_BOOK) != null
                && ids(recommendations(main, BookListType.NEW_MEDIA_BOOK)).equals(List.of("E070000001_audio_normal")));
        HomeFragment home = home(main);
        CarouselFragment banners = (CarouselFragment) home.getChildFragmentManager().findFragmentById(R.id.home_section_1);
        waitFor(() -> banners.card.getVisibility() == View.VISIBLE);
        // A tap on the first banner opens its link, a page that the stand-in serves.
        RecyclerView pictures = (RecyclerView) banners.carousel.getChildAt(0);
        waitFor(() -> pictures.getChildCount() > 0 && ((ImageView) pictures.getChildAt(0)).getDrawable() != null);
        while (shadowOf(main).getNextStartedActivity() != null) { }
        assertTrue(pictures.getChildAt(0).performClick());
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        String link = shadowOf(main).getNextStartedActivity().getDataString();
        assertEquals(main.getString(R.string.host) + "products/E050000002_reflowable_normal", link);
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(link).build()).execute()) {
            assertEquals(200, page.code());
        }
        RecommendGridFragment entrances = (RecommendGridFragment) home.getChildFragmentManager().findFragmentById(R.id.home_section_2);
        waitFor(() -> entrances.gridView.getAdapter() != null);
        assertEquals(3, entrances.gridView.getAdapter().getCount());
        // each entrance shows whole: its picture and its two-line name fit the grid's row
        waitFor(() -> entrances.gridView.getChildCount() == 3);
        assertTrue(entrances.gridView.getHeight() >= entrances.gridView.getChildAt(0).getHeight());
        // A section's title follows its list type's place (RecommendFragment picks it by ordinal).
        assertEquals("Recommended books", recommendations(main, BookListType.BOOKS_RECOMMENDATION).titleView.getText().toString());
        save(main.getWindow().getDecorView(), "home-tab");
        // A section's card opens its whole list.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        click(recommendations(main, BookListType.BOOKS_RECOMMENDATION).getView(), "See more");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(BookListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
