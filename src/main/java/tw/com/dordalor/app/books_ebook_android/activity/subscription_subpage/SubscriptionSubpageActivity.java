/*
 * Shows a subscription subpage made of an app bar and a container that holds a web page fragment.
 * SubscriptionViewModel holds the title and URL and publishes a SubscriptionEvents object.
 * setState reacts to each slot in that object by closing, opening a book intro, adding the web
 * page, showing a toast or setting the title. On a fresh start, onCreate puts the stored URL into
 * the open-page slot and publishes it, which reaches setState and adds the page.
 * onSaveInstanceState copies the title and URL back into the saved-state handle so that a
 * recreated view model reads them again.
 */
package tw.com.dordalor.app.books_ebook_android.activity.subscription_subpage;

import android.view.WindowManager;
import app.dravevo.DeviceStatusProvider;

import app.dispatch.ActionClickListener;

import androidx.fragment.app.FragmentTransaction;

import app.fragment.base.ViewModelActivity;

import app.bridge.ComponentFactory;

import app.home.EventObserver;

import app.update.snackbar.UpdateSnackbars;

import app.webview.WebViewFragment;

import app.webview.WebViewModel;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.book_intro.BookIntroActivity;
import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;
import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;

public class SubscriptionSubpageActivity extends ViewModelActivity {
    /**
     * Tag for the web page fragment, built with ComponentFactory.concat from the activity name and
     * a suffix.
     */
    public static final String subpageTag = ComponentFactory.concat(
            "SubscriptionSubpageActivity", ".TAG_SUBSCRIPTION_SUBPAGE");

    public BerkeleyAppBarLayout appBarLayout;
    public FrameLayout fragmentContainer;
    public SubscriptionViewModel viewModel;

    @Override
    public final void setState(Object state) {
        SubscriptionViewModel.SubscriptionEvents subscriptionEvents = (SubscriptionViewModel.SubscriptionEvents) state;
        // Each slot is checked on its own, so one published state can trigger several actions in a
        // row; a slot that yields null is skipped.
        if (subscriptionEvents.closeEvent.getContentForOwner(this) != null) {
            onBackPressed();
        }

        final BookIntroVO bookIntroVO = subscriptionEvents.introEvent.getContentForOwner(this);
        if (null != bookIntroVO) {
            startActivity(BookIntroActivity.createIntent(this, bookIntroVO));
        }

        final String openPageUrl = subscriptionEvents.openPageEvent.getContentForOwner(this);
        if (null != openPageUrl) {
            // The page is shown in content_fragment under subpageTag, with its URL stored under
            // WebViewModel.URL_ARG_KEY.
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment webViewFragment = new WebViewFragment();
            Bundle arguments = new Bundle();
            arguments.putString(WebViewModel.URL_ARG_KEY, openPageUrl);
            webViewFragment.setArguments(arguments);
            // The fragment is added, not replaced, so a second open-page event stacks another page
            // on top of any earlier one in the same container.
            transaction.add(R.id.content_fragment, webViewFragment, subpageTag);
            transaction.commit();
        }

        final String toastMessage = subscriptionEvents.toastEvent.getContentForOwner(this);
        if (null != toastMessage) {
            Toast.makeText(this, toastMessage, Toast.LENGTH_LONG).show();
        }

        final String title = subscriptionEvents.titleEvent.getContentForKey(this);
        if (title != null) {
            appBarLayout.setTitle(title);
        }
    }

    @Override
    public final List<View> getCutoutViews() {
        // Both views must already be set, which happens in onCreate; if this runs earlier,
        // requireNonNull throws NullPointerException. The result is a read-only list ordered app
        // bar, then container.
        View[] views = {appBarLayout, fragmentContainer};
        ArrayList<View> list = new ArrayList<>(2);
        for (int i = 0; i < 2; i++) {
            View view = views[i];
            Objects.requireNonNull(view);
            list.add(view);
        }
        return Collections.unmodifiableList(list);
    }

    @Override
    public final SubscriptionViewModel getViewModel() {
        // The view model is created on the first call and cached; ViewModelProvider returns the
        // same instance for this activity across recreation for a configuration change.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(SubscriptionViewModel.class);
        }
        return viewModel;
    }

    @Override
    public final boolean isTopInsetsEnabled() {
        return true;
    }

    @Override
    public final void onFragmentAttached(Fragment fragment) {
        // Only web page fragments are wired to an EventObserver; other fragments attach without
        // one.
        if (fragment instanceof WebViewFragment) {
            final WebViewFragment webViewFragment =  (WebViewFragment)fragment;
            webViewFragment.observeState(this, new EventObserver(6, this));
        }
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_subscription_subpage);
        // The flag keeps the screen on while this window is visible.
        if (((DeviceStatusProvider) getViewModel().repository).isScreenSleepDisabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // These lookups need setContentView to have run first, and getCutoutViews depends on both
        // fields.
        appBarLayout = findViewById(R.id.app_bar_layout);
        fragmentContainer = findViewById(R.id.content_fragment);

        setSupportActionBar(appBarLayout.getToolbar());
        appBarLayout.getToolbar().setNavigationIcon(R.drawable.com_facebook_close);
        appBarLayout.getToolbar().setNavigationOnClickListener(new ActionClickListener(8, this));

        // This runs only on a fresh start: after recreation the fragment manager restores the web
        // page fragment itself, so publishing the URL again would add a second copy.
        if (state == null) {
            SubscriptionViewModel subscriptionViewModel = getViewModel();

            ((SubscriptionViewModel.SubscriptionEvents) subscriptionViewModel.lazyState.getValue()).openPageEvent.setContent(subscriptionViewModel.url);
            subscriptionViewModel.publishState();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The snackbar check runs on every resume, not only on create.
        UpdateSnackbars.showUpdateDownloadedSnackbar(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        SubscriptionViewModel viewModel = getViewModel();
        final String titleKey = SubscriptionViewModel.titleKey;
        final String title = viewModel.title;
        SavedStateHandle savedState = viewModel.savedState;
        // The values are written before super.onSaveInstanceState so they are in the handle when
        // the saved state is written; the view model constructor reads them back under the same
        // keys.
        savedState.set(titleKey, title);
        final String urlKey = SubscriptionViewModel.urlKey;
        savedState.set(urlKey, viewModel.url);
        super.onSaveInstanceState(outState);
    }
}
