/*
 * Hosts a tab strip over a pager with one page per search tab, each page being a bookcase or
 * book-search child fragment built by SearchPagerAdapter. The tab list, keyword and selection live
 * in the shared SearchViewModel. setState consumes its subjects: it pushes a new keyword into each
 * child's view model, refreshes the pager when tabs arrive, and moves to the page that matches the
 * initial source. Tab clicks and a return to page 0 write back into the view model and republish
 * its state. The listeners exist only between onResume and onPause, so both views must be present
 * then.
 */
package search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import app.search.BookSearchFragment;
import app.search.BookSearchViewModel;
import app.util.SearchSource;
import app.content.ScopedContent;
import app.dispatch.ViewModelObserver;
import app.fragment.base.ViewModelStatePanelFragment;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.model.SearchBookTabVO;

/**
 * 搜尋書籍 Fragment<br>
 * 以Tab分頁顯示各搜尋來源的搜尋結果
 */
public class SearchFragment extends HiltBaseFragment<SearchViewModel.SearchSubjects, SearchViewModel> {

    // View
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    /**
     * Built in onViewCreated; its page count and pages come from the view model's current tab
     * list, so setState tells it to refresh when tabs arrive.
     */
    public SearchPagerAdapter pagerAdapter;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        // The same fragment is passed as the view-model source and as the adapter's owner, so the
        // pages become children of this fragment and pass through onAttachFragment.
        viewPager.setAdapter(pagerAdapter = new SearchPagerAdapter(this, this));
        // Labels are read from the tab list when the mediator builds tabs; the adapter reports
        // zero pages while the list is null, so no tab is built and get(position) is not reached
        // before tabs exist.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(getViewModel().getTabs().get(position).label)).attach();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The view references are dropped here; onResume and onPause dereference them.
        tabLayout = null;
        viewPager = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so the listeners are never added twice.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        viewPager.registerOnPageChangeCallback(pageChangeListener);
    }

    @Override
    public final void onPause() {
        super.onPause();
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        viewPager.unregisterOnPageChangeCallback(pageChangeListener);
    }

    /**
     * Observes the state of an attached bookcase or book search child fragment.
     *
     * @param childFragment   the child that is being attached to this parent.
     */
    @Override
    public final void onAttachFragment(Fragment childFragment) {
        ViewModelStatePanelFragment panelFragment;
        Observer observer;
        if (childFragment instanceof BookcaseFragment) {
            panelFragment = (BookcaseFragment) childFragment;
            // A bookcase state change only republishes this fragment's own state, so its subjects
            // are delivered again.
            observer = state -> getViewModel().publishState();
        } else if (childFragment instanceof BookSearchFragment) {
            // A chosen book goes on as this fragment's book event (ViewModelObserver kind 6).
            panelFragment = (BookSearchFragment) childFragment;
            observer = new ViewModelObserver(6, this);
        } else {
            return;
        }
        // Observation is bound to this fragment as lifecycle owner, so it stops when this fragment
        // is destroyed.
        panelFragment.observeState(this, observer);
    }

    /**
     * 監聽ViewPager切換頁面
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public final void onPageSelected(int position) {
            // 切換到第一頁的時候，重新送出搜尋關鍵字
            if (position == 0) {
                // The keyword is written back unchanged and re-sent as a new keyword event, so
                // setState runs its fan-out again; children already on that keyword are skipped
                // there by the equals check.
                String keyword = getViewModel().keyword;
                SearchViewModel viewModel = getViewModel();
                ScopedContent<String> keywordSubject = viewModel.getState().keywordSubject;
                viewModel.keyword = keyword;
                keywordSubject.setContent(keyword);
                viewModel.publishState();
            }
        }
    };

    /**
     * 監聽TabLayout的使用者點擊事件。
     *
     */
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public final void onTabReselected(TabLayout.Tab tab) {
        }

        @Override
        public final void onTabSelected(TabLayout.Tab tab) {
            SearchViewModel viewModel = getViewModel();
            int position = tab.getPosition();
            List<SearchBookTabVO> tabs = viewModel.getTabs();
            // Nothing happens until the tab list has arrived. Example: clicking position 2 makes
            // tabs.get(2) the selected tab; selectedSource is filled only while it is null, so an
            // existing initial source stays, while the source event always carries the clicked
            // tab's source.
            if (tabs != null) {
                viewModel.selectedTab = tabs.get(position);
                if (viewModel.selectedSource == null) {
                    viewModel.selectedSource = tabs.get(position).source;
                }
                viewModel.getState().sourceSubject.setContent(viewModel.selectedTab.source);
                viewModel.publishState();
            }
        }

        @Override
        public final void onTabUnselected(TabLayout.Tab tab) {
        }
    };

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void setState(@NonNull SearchViewModel.SearchSubjects state) {
        // A null result means there is no keyword to pass on to this fragment, and the loop is
        // skipped.
        String newKeyword = state.keywordSubject.getContentForOwner(this);
        if (newKeyword != null) {
            // Only children that currently exist are updated; each adapter page is created with
            // the keyword of that moment, so pages made later start with it anyway.
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof BookcaseFragment) {
                    // 重設子畫面的搜尋關鍵字
                    BookcaseFragment bookcaseFragment = (BookcaseFragment) fragment;
                    BookcaseViewModel viewModel = bookcaseFragment.getViewModel();
                    // Children whose keyword already equals the new one are left as they are, so
                    // an unchanged keyword causes no reload. A bookcase reloads its list and
                    // resets its edit state; a book search restarts its search.
                    if (!newKeyword.equals(viewModel.keyword)) {
                        viewModel.keyword = newKeyword;
                        viewModel.refreshBookList();
                        viewModel.resetEditState();
                    }
                } else if (fragment instanceof BookSearchFragment) {
                    // 重設子畫面的搜尋關鍵字
                    BookSearchFragment bookSearchFragment = (BookSearchFragment) fragment;
                    BookSearchViewModel viewModel = bookSearchFragment.getViewModel();
                    if (!newKeyword.equals(viewModel.keyword)) {
                        viewModel.keyword = newKeyword;
                        viewModel.resetSearch();
                    }
                }
            }
        }
        // A null result means no tab update in this pass, and the pager is left as it is.
        List<SearchBookTabVO> tabs = state.tabsSubject.getContentForFragment(this);
        if (tabs != null) {
            // 收到Tab資料後刷新ViewPager
            pagerAdapter.notifyDataSetChanged();
            // Every tab's page stays, so the keyword fan-out above reaches each one (a dropped page
            // would come back from its saved state with the keyword it had then).
            viewPager.setOffscreenPageLimit(tabs.size());
        }
        SearchSource initialSource = state.initialSourceSubject.getContentForOwner(this);
        if (initialSource != null) {
            // Fixed page mapping: SEARCH_SUBSCRIPTION_PACKAGE goes to the plan's own page (the plans'
            // pages follow the first three; a plan not subscribed has none, and page 0 stays),
            // SEARCH_TRIAL to page 2, SEARCH_FREE to page 1, any other source to page 0. The tab
            // list must keep those sources at those indexes.
            if (initialSource == SearchSource.SEARCH_SUBSCRIPTION_PACKAGE) {
                List<SearchBookTabVO> pages = getViewModel().getTabs();
                // The plan id comes from the tab in this fragment's arguments, not from the view
                // model; requireArguments throws if no arguments were set. Example: with five tabs
                // whose pages 3 and 4 hold plans A and B and an argument tab for plan B, the loop
                // checks pages 3 and 4 and selects page 4.
                String plan = ((SearchBookTabVO) requireArguments().getParcelable(SearchViewModel.SEARCH_BOOK_TAB_KEY)).subscriptionPackage.packageId;
                for (int page = 3; page < pages.size(); page++) {
                    if (plan.equals(pages.get(page).subscriptionPackage.packageId)) {
                        // The loop has no break, so if several pages share the plan id, the last
                        // of them is selected.
                        viewPager.setCurrentItem(page);
                    }
                }
            } else if (initialSource == SearchSource.SEARCH_TRIAL) {
                viewPager.setCurrentItem(2);
            } else if (initialSource == SearchSource.SEARCH_FREE) {
                viewPager.setCurrentItem(1);
            } else {
                viewPager.setCurrentItem(0);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // 保存搜尋狀態
        SearchViewModel viewModel = getViewModel();
        // Only the view model's saved-state handle is written, not the bundle. The view model's
        // constructor reads back the keyword and the selected tab; the initial source is stored
        // under its own key.
        SavedStateHandle savedState = viewModel.savedState;
        savedState.set(SearchViewModel.KEYWORD_KEY, viewModel.keyword);
        savedState.set(SearchViewModel.SEARCH_BOOK_TAB_KEY, viewModel.selectedTab);
        savedState.set(SearchViewModel.INITIAL_BOOK_TAB_KEY, viewModel.selectedSource);
    }

    @Override
    public final SearchViewModel getViewModel() {
        // Created lazily and cached; the provider returns the instance scoped to this fragment, so
        // the adapter and both listeners work on one view model.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        }
        return viewModel;
    }

    public SearchViewModel viewModel;

    @Override
    public final boolean isHorizontalInsetsEnabled(boolean isGestureNavigation) {
        // No horizontal insets, with or without gesture navigation.
        return false;
    }

    @Override
    public final List<View> getCutoutViews() {
        // Only the tab strip is adjusted for display cutouts.
        return List.of(tabLayout);
    }
}
