package app.search;

import static host.SignedIn.click;
import static host.SignedIn.save;
import static host.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import app.subscription.SubscriptionNavigationFragment;
import bookcasepicker.BookcasePickerFragment;
import app.ui.webview.WebViewFragment;
import host.SignedIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.subscription_subpage.SubscriptionSubpageActivity;

/**
 * The subscriptions: the bookcase picker's subscription bookcase lists the plans that the sync
 * stored (the account subscribes to PLAN01, so it shows as active), and a plan opens its
 * subscription page, whose search opens on the plan's tab.
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubscriptionTest {
    @Test
    public void thePickersSubscriptionBookcaseListsThePlansAndOpensAPlansPageAndItsSearch() throws Exception {
        SearchTest.subscribe();
        MainActivity main = SignedIn.mainActivity();
        SignedIn.startWork(SearchTest.SYNC);
        waitFor(() -> app.sso.AuthRepository.loadMemberInfo(prefs.store.UserInfoPrefs.getInstance(main)).lastDataUpdateTime != 0);
        View root = main.getWindow().getDecorView();
        TextView title = main.findViewById(R.id.text_title);
        String bookcase = title.getText().toString();

        // The title opens the bookcase picker; its subscription bookcase is chosen.
        click(root, R.id.toolbar_berkeley);
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BookcasePickerFragment));
        android.widget.ListView rows = ((BookcasePickerFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BookcasePickerFragment).findFirst().get()).listView;
        View row = SignedIn.find(rows, main.getString(R.string.bookcase_name_subscription_package));
        assertTrue(rows.performItemClick(row, rows.indexOfChild(row), rows.indexOfChild(row)));
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SubscriptionNavigationFragment)
                && BookListTest.shows(root, "Reading plan"));
        SignedIn.find(root, main.getString(R.string.subscription_navigation));
        assertTrue(!BookListTest.shows(root, main.getString(R.string.subscription_inactive)));
        save(root, "SubscriptionPlans");

        click(root, "Reading plan");
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WebViewFragment
                && ((WebViewFragment) f).webView != null && shadowOf(((WebViewFragment) f).webView).getLastLoadedUrl() != null));
        WebViewFragment page = (WebViewFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WebViewFragment).findFirst().get();
        String address = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(address, address.endsWith("/subscription/package?eplanid=PLAN01"));
        assertEquals("Reading plan", title.getText().toString());
        save(root, "SubscriptionPlanPage");
        // A book of the plan that the page links to: its intro takes it into the bookcase through the plan, and once the
        // sync holds it there, the intro says so and opens it (the open-book dialog).
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, SignedIn.request(main.getString(R.string.host) + "subscription/package?eplanid=PLAN01&item=E050000002"));
        tw.com.dordalor.app.books_ebook_android.activity.book_intro.BookIntroActivity intro = (tw.com.dordalor.app.books_ebook_android.activity.book_intro.BookIntroActivity) SearchTest.next(main);
        click(intro.getWindow().getDecorView(), main.getString(R.string.book_intro_button_retry_subscribe));
        SignedIn.startWork(SearchTest.SYNC);
        waitFor(() -> intro.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof app.book.dialog.OpenBookDialog));
        save(intro.getWindow().getDecorView(), "SubscriptionPlanBookTaken");
        assertEquals("The book is added to your bookcase", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        intro.finish();
        // The page's link to a book's page of the plan opens that page on the subpage screen, under the plan's title.
        String bookPage = main.getString(R.string.host) + "subscription/openbook?eplanid=PLAN01&item=E050000002";
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, SignedIn.request(bookPage));
        SubscriptionSubpageActivity subpage = SignedIn.next(main, SubscriptionSubpageActivity.class);
        app.webview.WebViewFragment shown = (app.webview.WebViewFragment) subpage.getSupportFragmentManager().findFragmentByTag(SubscriptionSubpageActivity.subpageTag);
        assertEquals(bookPage, shadowOf(shown.webView).getLastLoadedUrl());
        assertEquals("Reading plan", ((TextView) subpage.findViewById(R.id.text_title)).getText().toString());
        save(subpage.getWindow().getDecorView(), "SubscriptionPlanBookPage");
        subpage.finish();
        // The page's search, the toolbar's one Search (the bookcase's under the page goes), opens the search screen on the plan's tab.
        assertEquals(null, main.findViewById(R.id.action_search));
        click(root, R.id.action_book_search);
        tw.com.dordalor.app.books_ebook_android.activity.search.SearchActivity search =
                (tw.com.dordalor.app.books_ebook_android.activity.search.SearchActivity) SearchTest.next(main);
        SearchTest.search(search, "Mei Lin");
        com.google.android.material.tabs.TabLayout tabs = search.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getSelectedTabPosition() == 3 && "Reading plan".contentEquals(tabs.getTabAt(3).getText()));
        save(search.getWindow().getDecorView(), "SubscriptionPlanSearch");
        search.finish();

        // Back: the plans again, and the bookcase's own title.
        main.onBackPressed();
        SignedIn.idleFor(1000);
        waitFor(() -> BookListTest.shows(root, "Reading plan") && bookcase.contentEquals(title.getText()));
    }
}
