/*
 * Holds the search screen's keyword, selected tab and initial source, restoring the first two from
 * the SavedStateHandle at construction, while SearchFragment writes all three back when it saves
 * state. The constructor also subscribes to a flagged-options query that runs on an IO thread and
 * delivers each emission on the main thread to a handler that builds the tab list. That
 * subscription lasts until onCleared. Events to the fragments travel through the ScopedContent
 * fields of SearchSubjects.
 */
package search;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.webdialog.ViewModelBase;
import app.util.SearchSource;
import app.content.ScopedContent;
import app.dravevo.ServiceLocator;
import app.dravevo.BookSearchRepository;
import app.callbacks.CallbackHolder;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import gateways.SubscriptionPackageRepository;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;
import tw.com.dordalor.app.books_ebook_android.model.SearchBookTabVO;

import java.util.List;

/**
 * 搜尋書籍 ViewModel<br>
 * 保存搜尋關鍵字、目前選擇的搜尋Tab與初始的搜尋來源，並取得搜尋頁面的Tab
 *
 */
public final class SearchViewModel extends ViewModelBase<SearchViewModel.SearchSubjects> {
    public final static String KEYWORD_KEY;
    public final static String SEARCH_BOOK_TAB_KEY;
    public final static String INITIAL_BOOK_TAB_KEY;
    static {
        // Keys are prefixed with the class's simple name, so KEYWORD_KEY is
        // "SearchViewModel.KEY_KEYWORD"; SearchFragment and this constructor must use these same
        // constants.
        String pkgName = SearchViewModel.class.getSimpleName();
        KEYWORD_KEY = pkgName + ".KEY_KEYWORD";
        SEARCH_BOOK_TAB_KEY = pkgName + ".KEY_SEARCH_BOOK_TAB_VO";
        INITIAL_BOOK_TAB_KEY = pkgName + ".KEY_INITIAL_BOOK_TAB";
    }

    /**
     * 保存搜尋狀態的 SavedStateHandle
     */
    public final SavedStateHandle savedState;

    // Restored from the saved state
    /**
     * 搜尋關鍵字
     */
    public String keyword;
    /**
     * 目前選擇的搜尋Tab
     */
    public SearchBookTabVO selectedTab;
    /**
     * 初始的搜尋來源
     */
    public SearchSource selectedSource;

    /**
     * Holds the tab subscription so that onCleared can end it.
     */
    public final CompositeDisposable disposables;

    public SearchViewModel(Application application, SavedStateHandle savedState) {
        super(application);
        this.savedState = savedState;
        // 取得搜尋Tab
        SubscriptionPackageRepository repository = ServiceLocator.getLayoutStore(application);
        // Restore data
        keyword = savedState.get(KEYWORD_KEY);
        // The selected tab is dereferenced at once, so the handle must hold a tab under this key
        // before the view model is created; that tab's source becomes the initial source.
        selectedTab = savedState.get(SEARCH_BOOK_TAB_KEY);
        selectedSource = selectedTab.source;
        disposables = new CompositeDisposable();
        // 取得搜尋頁面的tabs
        Flowable<List> tabsStream = ((BookSearchRepository) repository).dao
                .findOptionByFlag(Boolean.TRUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Each emission of the subscribed packages replaces the tab list (CallbackHolder kind 5
        // builds the tabs). The fragment then refreshes its pager.
        LambdaSubscriber<List> tabsSubscriber = new LambdaSubscriber<>(
                new CallbackHolder(5, this),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
        // Subscribing starts the query immediately; errors go to Functions.ON_ERROR_MISSING, and
        // demand is unbounded.
        tabsStream.subscribe(tabsSubscriber);
        // Kept in the bag so onCleared() can dispose it together with the other subscriptions.
        disposables.add(tabsSubscriber);
    }

    @Override
    public final void onCleared() {
        // Disposing stops the tab query, so no emission reaches a cleared view model.
        disposables.dispose();
    }

    @Override
    public final SearchSubjects createState() {
        return new SearchSubjects();
    }

    public final List<SearchBookTabVO> getTabs() {
        // Null until the first tab emission has been handled; the pager adapter and the tab
        // listener treat null as having no tabs.
        return getState().tabsSubject.getContent();
    }

    /**
     * Events sent to the fragments that use this ViewModel
     */
    public static final class SearchSubjects {
        public final ScopedContent<BookVO> bookSubject;
        public final ScopedContent<OpenBookVO> openBookSubject;

        /**
         * Carries the source of the tab the user last selected, set by SearchFragment's tab
         * listener.
         */
        public final ScopedContent<SearchSource> sourceSubject;
        public final ScopedContent<String> keywordSubject;
        /**
         * Read by SearchFragment.setState to choose the starting page.
         */
        public final ScopedContent<SearchSource> initialSourceSubject;
        public final ScopedContent<List<SearchBookTabVO>> tabsSubject;

        public SearchSubjects() {
            bookSubject = new ScopedContent<>();
            openBookSubject = new ScopedContent<>();
            sourceSubject = new ScopedContent<>();
            keywordSubject = new ScopedContent<>();
            initialSourceSubject = new ScopedContent<>();
            tabsSubject = new ScopedContent<>();
        }
    }
}
