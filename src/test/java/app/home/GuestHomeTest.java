package app.home;

import static host.SignedIn.click;
import static host.SignedIn.next;
import static host.SignedIn.save;
import static host.SignedIn.waitFor;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.booklist.RecommendGridFragment;
import app.carousel.CarouselFragment;
import host.SignedIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.search.SearchActivity;
import tw.com.dordalor.app.books_ebook_android.activity.splash.SplashActivity;
import tw.com.dordalor.app.books_ebook_android.activity.welcome.WelcomeActivity;

/** A guest (the welcome's Skip): the home's entrances, banners and headline, and the store's search. */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuestHomeTest {
    @Test
    public void aGuestSeesTheEntrancesAndBannersAndFindsABook() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())).setup().get();
        WelcomeActivity welcome = next(splash, WelcomeActivity.class);
        click(welcome.getWindow().getDecorView(), R.id.skip_button);
        MainActivity guest = next(welcome, MainActivity.class);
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
        ((search.SearchFragment) search.getSupportFragmentManager().findFragmentByTag(SearchActivity.TAG_SEARCH_BOOK_TAB)).tabLayout.getTabAt(1).select();
        SignedIn.idleFor(1000);
        EditText field = ((app.search2.SearchFragment) search.getSupportFragmentManager().findFragmentByTag(SearchActivity.TAG_SEARCH_RECORD)).inputLayout.getEditText();
        field.setText("Lighthouse");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SignedIn.idleFor(2000);
        RecyclerView results = SignedIn.find(search.findViewById(R.id.view_pager), R.id.result_list);
        waitFor(() -> results.getChildCount() == 1);
        save(search.getWindow().getDecorView(), "guest-search");
    }
}
