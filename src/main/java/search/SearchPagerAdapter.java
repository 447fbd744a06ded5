/*
 * Builds one child fragment per search tab, reading the tab list and keyword from the search
 * fragment's view model at the moment each page is created. Sources with ordinals 0 and 2 become a
 * bookcase in linear search mode, the latter limited to the tab's subscription package; ordinals 1
 * and 3 become a book-search page. The page count follows the tab list and is zero until the list
 * has arrived.
 */
package search;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;
import java.util.Objects;

import app.search.BookSearchFragment;
import app.search.BookSearchViewModel;
import app.util.BookcaseType;
import app.util.DisplayMode;
import app.util.SearchSource;

import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.model.BookcaseVO;
import tw.com.dordalor.app.books_ebook_android.model.SearchBookTabVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;

/**
 * 搜尋書籍 PagerAdapter<br>
 * 功能需求：顯示搜尋結果<br>
 *
 */
public final class SearchPagerAdapter extends FragmentStateAdapter {
    /**
     * 開啟頁面的Fragment
     * */
    public final SearchFragment searchFragment;

    /**
     * The first argument supplies the view model; the second owns the pages, which live in its
     * child fragment manager.
     */
    public SearchPagerAdapter(SearchFragment searchFragment, Fragment fragment) {
        super(fragment);
        this.searchFragment = searchFragment;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        // 取得此位置對應的Tab
        String keyword = searchFragment.getViewModel().keyword;
        List<SearchBookTabVO> tabs = searchFragment.getViewModel().getTabs();
        // The count is zero while the list is null, so a page is only requested once tabs exist;
        // requireNonNull fails at once if that does not hold.
        Objects.requireNonNull(tabs);
        SearchBookTabVO tab = tabs.get(position);
        SearchSource bookSource = tab.source;

        // Dispatch is by enum ordinal, so the constants' order in SearchSource decides which page
        // type each source gets; any other ordinal throws below.
        switch (Objects.requireNonNull(bookSource).ordinal()) {
            case 0:
                String confirmTag = BookcaseFragment.confirmTag;
                Bundle bundle = new Bundle();
                bundle.putSerializable(BookcaseViewModel.KEY_DISPLAY_MODE, DisplayMode.LINEAR);
                bundle.putBoolean(BookcaseViewModel.KEY_IS_SEARCH, true);
                // Each page gets the keyword current at its creation; later keywords reach it
                // through SearchFragment.setState.
                bundle.putString(BookcaseViewModel.KEY_KEYWORD, keyword);
                BookcaseFragment bookcaseFragment = new BookcaseFragment();
                bookcaseFragment.setArguments(bundle);
                return bookcaseFragment;
            case 1:
            case 3:
                // The package is passed on as it is and may be null for these sources.
                SubscriptionPackageVO subscriptionPackage = tab.subscriptionPackage;
                BookSearchFragment bookSearchFragment = new BookSearchFragment();
                bundle = new Bundle();
                bundle.putSerializable(BookSearchViewModel.BOOK_SOURCE_KEY, bookSource);
                bundle.putString(BookSearchViewModel.KEYWORD_KEY, keyword);
                bundle.putParcelable(BookSearchViewModel.SUBSCRIPTION_PACKAGE_KEY, subscriptionPackage);
                bookSearchFragment.setArguments(bundle);
                return bookSearchFragment;
            case 2:
                subscriptionPackage = tab.subscriptionPackage;
                // This page type requires a package; its description becomes the bookcase's title
                // field.
                Objects.requireNonNull(subscriptionPackage);
                BookcaseVO packageBookcaseVO = new BookcaseVO(
                    BookcaseType.SUBSCRIPTION_PACKAGE, subscriptionPackage.description, null, subscriptionPackage);

                confirmTag = BookcaseFragment.confirmTag;
                bundle = new Bundle();
                bundle.putParcelable(BookcaseViewModel.KEY_BOOKCASE_CATEGORY, packageBookcaseVO);
                bundle.putSerializable(BookcaseViewModel.KEY_DISPLAY_MODE, DisplayMode.LINEAR);
                bundle.putBoolean(BookcaseViewModel.KEY_IS_SEARCH, true);
                bundle.putString(BookcaseViewModel.KEY_KEYWORD, keyword);
                bookcaseFragment = new BookcaseFragment();
                bookcaseFragment.setArguments(bundle);
                return bookcaseFragment;
            default:
                throw new RuntimeException("Unknown BookSource of : " + bookSource.name());
        }
    }

    @Override
    public final int getItemCount() {
        List<SearchBookTabVO> tabs = searchFragment.getViewModel().getTabs();
        // Zero while the tabs have not arrived, so the pager shows no pages until then.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so after a refresh the pages still in range keep their ids and are
        // not recreated.
        return position;
    }
}
