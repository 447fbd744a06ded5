/*
 * Shows two tabs, push at position 0 and news at position 1, above a container that holds one list
 * fragment at a time. A tab tap stores the tab type in the view model and publishes a selectedTab
 * event. setState reacts by finding or creating the matching child fragment and passing it to
 * showFragment, which hides the other one. setState also applies the title, the badge on each tab
 * and the pull-to-refresh spinner. Listeners are attached in onResume and removed in onPause, and
 * the selected tab is kept in the view model's saved state.
 */
package app.news.tabs;

import app.util.TabType;

import app.dispatch.ViewClickDispatcher;

import viewer.FragmentEventObserver;

import app.home.CallbackAdapter;


import app.bridge.ComponentFactory;

import app.webdialog.ToastFragmentBase;

import news.list.NewsFragment;

import app.push.PushFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.R;

/**
 * News list fragment with tabs.
 */
public class NewsTabsFragment extends ToastFragmentBase {

    /**
     * setState and showFragment find the child list fragments again by these tags, including
     * fragments the child fragment manager kept across recreation.
     */
    public static final String NEWS_LIST_TAG = ComponentFactory.concat(NewsTabsFragment.class.getSimpleName(), ".TAG_NEWS_LIST");
    public static final String PUSH_LIST_TAG = ComponentFactory.concat(NewsTabsFragment.class.getSimpleName(), ".TAG_PUSH_LIST");
    public NewsTabsViewModel viewModel;
    public MaterialButton actionButton;
    public SwipeRefreshLayout swipeRefresh;
    public TabLayout tabLayout;
    public FrameLayout contentFrame;

    // Listeners
    public final ViewClickDispatcher buttonListener =
            new ViewClickDispatcher(4, this);
    public final CallbackAdapter refreshListener =
            new CallbackAdapter(5, this); // called on 'pull-to-refresh'
    /**
     * Tab positions are fixed: 0 is PUSH and 1 is NEWS. The badge code and onViewCreated use the same
     * indexes.
     */
    public final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public final void onTabReselected(TabLayout.Tab tab) { }

        @Override
        public final void onTabSelected(TabLayout.Tab tab) {
            // type stays null for any position other than 0 or 1, and requireNonNull then throws
            // instead of storing a null tab.
            TabType type = null;
            switch (tab.getPosition()) {
                case 0:
                    type = TabType.PUSH;
                    break;
                case 1:
                    type = TabType.NEWS;
                    break;
            }
            NewsTabsViewModel viewModel = getViewModel();
            // selectedType is what onSaveInstanceState saves, so it is updated before the event is published.
            viewModel.selectedType = Objects.requireNonNull(type);
            ((NewsTabsViewModel.NewsTabsEvents) viewModel.getState()).selectedTab.setContent(type);
            viewModel.publishState();
        }

        @Override
        public final void onTabUnselected(TabLayout.Tab tab) {}
    };

    @Override
    public final void onPause() {
        super.onPause();
        // Listeners added in onResume are removed here, so the two stay paired.
        this.actionButton.setOnClickListener(null);
        this.swipeRefresh.setOnRefreshListener(null);
        this.tabLayout.removeOnTabSelectedListener(tabListener);
    }
    @Override
    public final void onResume() {
        super.onResume();
        this.actionButton.setOnClickListener(buttonListener);
        this.swipeRefresh.setOnRefreshListener(refreshListener);
        this.tabLayout.addOnTabSelectedListener(tabListener);
    }
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Save the selected tab
        NewsTabsViewModel newsFragmentViewModel = getViewModel();
        // The tab is kept in the SavedStateHandle rather than the Bundle. The view model
        // constructor reads it back under KEY_TYPE and falls back to PUSH when it is absent.
        newsFragmentViewModel.savedState.set(NewsTabsViewModel.KEY_TYPE, newsFragmentViewModel.selectedType);
    }

    @Override
    public final List<View> getCutoutViews() {
        return List.of(this.contentFrame, this.actionButton, this.swipeRefresh);
    }

    /**
     * Called when a fragment from this layout is attached to the activity.
     * Observes the news list fragment for view actions.
     */
    @Override
    public final void onChildFragmentAttached(Fragment childFragment) {
        // Only news list children get an observer here; push list children are attached without
        // one.
        if (childFragment instanceof NewsFragment) {
            ((NewsFragment) childFragment).observeState(this, new FragmentEventObserver(1, this));
        }
    }

    @Override
    public final NewsTabsViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(NewsTabsViewModel.class);
        }
        return viewModel;
    }

    /**
     * Display selected list fragment.
     */
    public final void showFragment(ToastFragmentBase fragment) {

        // Each lookup returns null until a fragment has been added under that tag by the add calls
        // below.
        NewsFragment newsFragmentOld = (NewsFragment)getChildFragmentManager().findFragmentByTag(NEWS_LIST_TAG);
        PushFragment pushFragmentOld = (PushFragment)getChildFragmentManager().findFragmentByTag(PUSH_LIST_TAG);

        // Detach News
        if (fragment != newsFragmentOld && newsFragmentOld != null) {
            FragmentTransaction next = getChildFragmentManager().beginTransaction();
            next.hide(newsFragmentOld);
            next.commit();
        }
        // Detach Push
        if (fragment != pushFragmentOld && pushFragmentOld != null) {
            FragmentTransaction next = getChildFragmentManager().beginTransaction();
            next.hide(pushFragmentOld);
            next.commit();
        }

        // Attach
        if (fragment.isAdded()) {
            FragmentTransaction next = this.getChildFragmentManager().beginTransaction();
            next.show(fragment);
            next.commit();
        } else if (fragment instanceof NewsFragment){
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction next = manager.beginTransaction();
            next.add(R.id.fragmentContainer, fragment, NEWS_LIST_TAG);
            next.commit();
        } else if (fragment instanceof PushFragment){
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction next = manager.beginTransaction();
            next.add(R.id.fragmentContainer, fragment, PUSH_LIST_TAG);
            next.commit();
        }
    }

    /**
     * Setup new view.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_news_tabs, viewGroup, false);
    }
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.actionButton = null;
        this.tabLayout = null;
    }

    /**
     * Observe ViewModel
     */
    @Override
    public final void setState(Object object) {
        NewsTabsViewModel.NewsTabsEvents newsTabsEvents = (NewsTabsViewModel.NewsTabsEvents) object;

        // Show next fragment
        TabType tabSelected = newsTabsEvents.selectedTab.getContentForOwner(this);
        // setState acts only on fields whose content is non-null for this fragment, so a publish
        // that carries no tab change leaves the shown list alone.
        if (tabSelected != null) {
            ToastFragmentBase listFragment;
            switch (tabSelected) {
                case PUSH:
                    listFragment = (PushFragment)getChildFragmentManager().findFragmentByTag(PUSH_LIST_TAG);
                    // An existing push fragment is reused by tag, so recreation does not stack a
                    // second one. Only when none exists is a new one made, with empty arguments.
                    if (listFragment == null) {
                        listFragment = new PushFragment();
                        listFragment.setArguments(new Bundle());
                    }
                    this.showFragment(listFragment);
                    break;
                case NEWS:
                    // This is the same reuse rule as for PUSH, applied to the news list under its
                    // own tag.
                    listFragment = (NewsFragment)getChildFragmentManager().findFragmentByTag(NEWS_LIST_TAG);
                    if (listFragment == null) {
                        listFragment = new NewsFragment();
                        listFragment.setArguments(new Bundle());
                    }
                    this.showFragment(listFragment);
                    break;
            }
        }

        // Title
        String title = newsTabsEvents.title.getContentForOwner(this);
        if (title != null) {
            // The title goes to the hosting activity, not to a view in this fragment.
            requireActivity().setTitle(title);
        }

        // News Badge
        Boolean showNewsBadge = newsTabsEvents.showNewsBadge.getContentForFragment(this);
        if (showNewsBadge != null) {
            if (showNewsBadge) {
                // Tab 1 is the news tab. getOrCreateBadge adds a badge with no number, so it
                // appears as a dot, and a second true keeps the same badge.
                Objects.requireNonNull(this.tabLayout.getTabAt(1)).getOrCreateBadge();
            } else {
                Objects.requireNonNull(this.tabLayout.getTabAt(1)).removeBadge();
            }
        }
        // Push Badge
        Boolean showPushBadge = newsTabsEvents.showPushBadge.getContentForFragment(this);
        if (showPushBadge != null) {
            if (showPushBadge) {
                // Tab 0 is the push tab, matching the position mapping in tabListener.
                Objects.requireNonNull(this.tabLayout.getTabAt(0)).getOrCreateBadge();
            } else {
                Objects.requireNonNull(this.tabLayout.getTabAt(0)).removeBadge();
            }
        }
        // SwipeRefresh
        Boolean refreshing = newsTabsEvents.refreshing.getContentForFragment(this);
        if (refreshing != null) {
            // The spinner follows the published value; after a true event it keeps spinning until
            // a later false arrives.
            this.swipeRefresh.setRefreshing(refreshing);
        }
    }
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Find Views
        this.actionButton = view.findViewById(R.id.actionButton);
        this.swipeRefresh = view.findViewById(R.id.swipeRefresh);
        this.contentFrame = view.findViewById(R.id.contentFrame);
        this.tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);

        // Restore Selected Tab
        NewsTabsViewModel viewModel = getViewModel();
        // This select runs before onResume adds tabListener, so it moves the tab indicator without
        // publishing any event. selectedType must be non-null here, which the view model
        // constructor guarantees by defaulting to PUSH.
        switch (viewModel.selectedType) {
            case PUSH:  // Select Push
                Objects.requireNonNull(this.tabLayout.getTabAt(0)).select();
                break;
            case NEWS:  // Select News
                Objects.requireNonNull(this.tabLayout.getTabAt(1)).select();
                break;
        }

        // Init state on first run
        if (bundle == null) {
            viewModel.selectedType = viewModel.selectedType;
            ((NewsTabsViewModel.NewsTabsEvents) viewModel.getState()).selectedTab.setContent(viewModel.selectedType); // Signal
            viewModel.publishState();
        }
    }
}
