/*
 * Shows the notification center: one pane whose container holds a news tabs fragment, under an app
 * bar whose title and navigation are driven by NotificationViewModel. On first creation onCreate
 * puts the saved tab type into the view model's newsTabEvent and publishes it. setState then
 * reacts to each event channel: it finishes, opens a news item, adds the tabs fragment or sets the
 * title. The tab type survives recreation because onSaveInstanceState writes it back into the
 * SavedStateHandle.
 */
package tw.com.dordalor.app.books_ebook_android.activity.notification;

import app.fragment.base.ViewModelActivity;
import app.dravevo.DeviceStatusProvider;
import app.bridge.ComponentFactory;
import app.dispatch.ClickDispatcher;
import app.dispatch.LiveDataObserver;
import script.JsScriptBuilder;
import app.epub.menu.MenuClickListener;
import app.update.snackbar.UpdateSnackbars;
import app.news.tabs.NewsTabsFragment;
import app.news.tabs.NewsTabsViewModel;
import androidx.fragment.app.FragmentTransaction;
import app.util.TabType;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.news_item.NewsItemActivity;
import tw.com.dordalor.app.books_ebook_android.activity.news_item.NewsItemViewModel;
import tw.com.dordalor.app.books_ebook_android.model.NewsVO;
import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;

public class NotificationActivity extends ViewModelActivity {
    public static final String TAG_NOTIFICATION_CENTER = ComponentFactory.concat("NotificationActivity", ".TAG_NOTIFICATION_CENTER");
    public BerkeleyAppBarLayout appBarLayout;
    public NotificationViewModel viewModel;
    /**
     * Installed on the toolbar in onResume and detached in onPause; it replaces the
     * ClickDispatcher set in onCreate, since onResume always runs after onCreate.
     */
    public final MenuClickListener navigationClickListener = new MenuClickListener(6, this);

    @Override
    public final void onFragmentAttached(Fragment fragment) {
        // Only a NewsTabsFragment has its state observed, with this activity as the lifecycle
        // owner; any other fragment attaches with no subscription.
        if (fragment instanceof NewsTabsFragment) {
            ((NewsTabsFragment) fragment).observeState(this, new LiveDataObserver(4, this));
        }
    }

    @Override
    public final NotificationViewModel getViewModel() {
        if (viewModel == null) viewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        return viewModel;
    }

    @Override
    public final boolean isHorizontalInsetsEnabled(boolean isLandscape) {
        return isLandscape;
    }

    @Override
    public final List<View> getCutoutViews() {
        // The app bar layout is the single view reported for the cutout; it is handed to listOf
        // together with a capacity-one list.
        Object[] views = {appBarLayout};
        ArrayList list = new ArrayList<>(1);
        Object view = views[0];
        return JsScriptBuilder.listOf(view, list, view, list);
    }

    @Override
    public final void setState(Object state) {
        NotificationViewModel.NotificationEvents events = (NotificationViewModel.NotificationEvents) state;

        // Each channel is read with this activity as owner, and a null result means there is
        // nothing to act on; finish does not return early, so the later channels are still read in
        // this call.
        if (events.finishEvent.getContentForOwner(this) != null) finish();

        NewsVO newsVo = events.newsEvent.getContentForOwner(this);
        if (newsVo != null) {
            String tag = NewsItemActivity.newsItemTag;
            Intent intent = new Intent(this, NewsItemActivity.class);
            intent.putExtra(NewsItemViewModel.newsVoKey, newsVo);
            startActivity(intent);
        }

        TabType newsTabType = events.newsTabEvent.getContentForOwner(this);
        if (newsTabType != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A new fragment is added every time a tab type is delivered, so publishing this event
            // twice would stack two fragments in the container.
            Fragment newsTabsFragment = new NewsTabsFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable(NewsTabsViewModel.KEY_TYPE, newsTabType);
            newsTabsFragment.setArguments(arguments);
            // operation 1 adds the fragment to the container
            transaction.add(R.id.container, newsTabsFragment, TAG_NOTIFICATION_CENTER);
            transaction.commit();
        }

        String title = events.titleEvent.getContentForKey(this);
        if (title != null) appBarLayout.setTitle(title);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_one_pane);

        // The cast requires the language store from ServiceLocator to be a DeviceStatusProvider;
        // when it reports screen sleep disabled, the window keeps the screen on while it is
        // visible.
        if (((DeviceStatusProvider) getViewModel().contentRepository).isScreenSleepDisabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        appBarLayout = findViewById(R.id.appBarLayout);
        MaterialToolbar toolbar = appBarLayout.getToolbar();
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_up);
        toolbar.setNavigationOnClickListener(new ClickDispatcher(4, this));

        // Seeding only on a fresh start keeps a restored activity from adding a second tabs
        // fragment on top of the one the fragment manager brings back.
        if (savedInstanceState == null) {
            NotificationViewModel viewModel = getViewModel();
            ((NotificationViewModel.NotificationEvents) viewModel.lazyState.getValue()).newsTabEvent.setContent(viewModel.newsTabType);
            viewModel.publishState();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        NotificationViewModel viewModel = getViewModel();
        String keyType = NotificationViewModel.KEY_TYPE;
        TabType newsTabType = viewModel.newsTabType;
        // Written before super so the tab type is part of the state that super saves, and a new
        // view model reads it back under KEY_TYPE after process death.
        viewModel.savedStateHandle.set(keyType, newsTabType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final boolean isTopInsetsEnabled() {
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clearing the listener keeps navigation taps from being handled while the activity is
        // paused.
        appBarLayout.getToolbar().setNavigationOnClickListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        appBarLayout.getToolbar().setNavigationOnClickListener(navigationClickListener);
        UpdateSnackbars.showUpdateDownloadedSnackbar(this);
    }
}
