package app.home;

import static host.SignedIn.save;
import static host.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import app.news.tabs.NewsTabsFragment;
import app.push.PushFragment;
import host.PushMessage;
import host.SignedIn;
import java.util.List;
import java.util.Map;
import news.list.NewsFragment;
import news.list.NewsViewHolder;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.news_item.NewsItemActivity;
import tw.com.dordalor.app.books_ebook_android.activity.notification.NotificationActivity;
import tw.com.dordalor.app.books_ebook_android.activity.splash.SplashActivity;

/** A push message's notification, its tap through the splash to the notifications page, the messages and news there, and the home's headline that opens it. */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushNotificationsTest {
    @Test
    public void aPushMessagesTapOpensTheNotificationsPageThroughTheSplashAndANewsItemOpens() throws Exception {
        MainActivity main = SignedIn.mainActivity();
        // A message without its content is ignored; one with it is posted as a notification.
        PushMessage.deliver(Map.of("title", "Books"));
        PushMessage.deliver(Map.of("message_content", "A new chapter is out."));
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        // The tap: its intent goes to the activity that the manifest's link filter names.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        tap.setComponent(null);
        String target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(tap, 0).activityInfo.name;
        assertEquals(SplashActivity.class.getName(), target);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap.setClassName(RuntimeEnvironment.getApplication(), target)).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
        NotificationActivity page = Robolectric.buildActivity(NotificationActivity.class, next).setup().get();
        // The page's update work, started as the scheduler would: the stand-in's messages and news.
        SignedIn.startWork("tw.com.dordalor.app.books_ebook_android.worker.NotificationUpdateWorker");
        NewsTabsFragment tabs = (NewsTabsFragment) page.getSupportFragmentManager().findFragmentByTag(NotificationActivity.TAG_NOTIFICATION_CENTER);
        waitFor(() -> tabs.getChildFragmentManager().findFragmentByTag(NewsTabsFragment.PUSH_LIST_TAG) != null);
        PushFragment messages = (PushFragment) tabs.getChildFragmentManager().findFragmentByTag(NewsTabsFragment.PUSH_LIST_TAG);
        waitFor(() -> messages.adapter != null && messages.adapter.getItemCount() == 2);
        save(page.getWindow().getDecorView(), "notifications-push");
        // An unread message's mark shows its picture.
        ImageView messageMark = messages.recyclerView.getChildAt(0).findViewById(R.id.img);
        assertTrue(messageMark.isShown() && messageMark.getDrawable() != null);
        // The news tab lists the stand-in's news; a row opens NewsItemActivity.
        tabs.tabLayout.getTabAt(1).select();
        waitFor(() -> tabs.getChildFragmentManager().findFragmentByTag(NewsTabsFragment.NEWS_LIST_TAG) != null);
        NewsFragment news = (NewsFragment) tabs.getChildFragmentManager().findFragmentByTag(NewsTabsFragment.NEWS_LIST_TAG);
        waitFor(() -> news.adapter != null && news.adapter.getItemCount() == 2 && news.recyclerView.getChildCount() == 2);
        save(page.getWindow().getDecorView(), "notifications-news");
        // A row shows its news' title.
        SignedIn.find(news.recyclerView.getChildAt(0), ((NewsViewHolder) news.recyclerView.getChildViewHolder(news.recyclerView.getChildAt(0))).news.title);
        ImageView newsMark = news.recyclerView.getChildAt(0).findViewById(R.id.image_view);
        assertTrue(newsMark.isShown() && newsMark.getDrawable() != null);
        assertTrue(news.recyclerView.getChildAt(0).performClick());
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent item = shadowOf(page).getNextStartedActivity();
        assertEquals(NewsItemActivity.class.getName(), item.getComponent().getClassName());
        NewsItemActivity itemPage = Robolectric.buildActivity(NewsItemActivity.class, item).setup().get();
        SignedIn.idleFor(1000);
        save(itemPage.getWindow().getDecorView(), "news-item");
        // Its body is its page's address; See more opens that page, which the stand-in serves with the item.
        String address = SignedIn.<TextView>find(itemPage.getWindow().getDecorView(), R.id.body).getText().toString();
        assertTrue(address.startsWith(itemPage.getString(R.string.host) + "news/"));
        SignedIn.click(itemPage.getWindow().getDecorView(), R.id.btn_see_more);
        waitFor(() -> shadowOf(itemPage).peekNextStartedActivity() != null);
        assertEquals(address, shadowOf(itemPage).getNextStartedActivity().getDataString());
        try (Response body = new OkHttpClient().newCall(new Request.Builder().url(address).build()).execute()) {
            assertTrue(body.body().string().contains("<h1>"));
        }
        // Back on the main screen, the home's headline shows the news and opens the notifications page.
        SignedIn.click(main.bottomNavigationView, R.id.menu_nav_home);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME);
        waitFor(() -> home.headlineText.getText().length() > 0);
        assertTrue(home.headlineText.performClick());
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(NotificationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Every news item read, the headline goes.
        assertTrue(news.recyclerView.getChildAt(0).performClick() && news.recyclerView.getChildAt(1).performClick());
        waitFor(() -> !home.headlineText.isShown());
    }
}
