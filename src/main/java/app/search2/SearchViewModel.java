/*
 * Backs the search screen. It restores the keyword and search config from the SavedStateHandle,
 * watches the store's records of the configured type as SearchRecordVO lists, and exposes UI flags
 * through the SearchUiState that createState builds. search() rejects an empty keyword with a
 * message. Otherwise it writes a usage entry on the io scheduler, then on the main thread
 * publishes the keyword as submittedKeyword, whether the write succeeded or failed. The result
 * observer and the log subscriptions both live as long as the view model, and onCleared releases
 * them.
 */
package app.search2;

import tw.com.dordalor.app.books_ebook_android.R;
import app.util.RecordType;

import app.dravevo.ReadingHistoryStore;
import app.dravevo.ServiceLocator;
import app.dravevo.UsageLogTask;
import app.bridge.ComponentFactory;
import app.content.ScopedContent;
import app.webdialog.ViewModelBase;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;

import io.reactivex.rxjava3.core.CompletableObserver;

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;


import viewer.ViewModelEventObserver;

import java.util.List;
import java.util.Objects;

import contracts.SearchRepository;

import tw.com.dordalor.app.books_ebook_android.model.SearchRecordConfigVO;
import tw.com.dordalor.app.books_ebook_android.model.SearchRecordVO;

public final class SearchViewModel extends ViewModelBase {
    public static final String configKey;
    public static final String keywordKey;
    public final SearchRecordConfigVO config;
    /**
     * Null until restored from saved state or typed. SearchFragment's text watcher rewrites it on
     * every edit.
     */
    public String keyword;
    public final SavedStateHandle savedState;
    public final ViewModelEventObserver searchObserver = new ViewModelEventObserver(4, this);
    public final LiveData searchResults;
    public final SearchRepository repository;
    /** repository (the reading history store), under the name the record rows' click handlers read it by. */
    public final SearchRepository recordStore;
    /**
     * Holds the subscription of each search write, so onCleared can dispose writes still running.
     */
    private final CompositeDisposable logSubscriptions = new CompositeDisposable();

    static {
        // Both keys start with the class's simple name. SearchFragment.onSaveInstanceState writes under these same
        // keys.
        String simpleName = SearchViewModel.class.getSimpleName();
        keywordKey = ComponentFactory.concat(simpleName, ".KEY_KEYWORD");
        configKey = ComponentFactory.concat(simpleName, ".KEY_SEARCH_RECORD_CONFIG_VO");
    }

    public SearchViewModel(Application application, SavedStateHandle handle) {
        super(application);
        this.savedState = handle;
        this.repository = ServiceLocator.getThemeStore(application);
        this.recordStore = this.repository;
        // On a first launch nothing is stored, so keyword starts null; search() treats that the
        // same as an empty string.
        this.keyword = (String) handle.get(keywordKey);
        SearchRecordConfigVO searchRecordConfigVO = (SearchRecordConfigVO) handle.get(configKey);
        this.config = searchRecordConfigVO;
        // Construction fails with NullPointerException when no config was stored under configKey.
        Objects.requireNonNull(searchRecordConfigVO);
        int recordTypeCode = RecordType.toCode(searchRecordConfigVO.recordType);
        // The repository must be a ReadingHistoryStore, or this cast throws. Each list the dao
        // emits for the record type is converted to SearchRecordVO objects.
        this.searchResults = Transformations.map(((ReadingHistoryStore) this.repository).dao.observeByType(recordTypeCode), new SearchRecordListConverter());
        // The observer is registered for the view model's lifetime; onCleared() removes it, and the two
        // must stay paired.
        this.searchResults.observeForever(this.searchObserver);
    }

    @Override
    public final void onCleared() {
        // Removing the observer here matches the observeForever call in the constructor.
        this.searchResults.removeObserver(this.searchObserver);
        // Disposing cancels any usage write still running. A CompositeDisposable also disposes
        // anything added to it afterwards.
        this.logSubscriptions.dispose();
    }

    @Override
    public final Object createState() {
        return new SearchUiState();
    }

    public final void search() {
        // TextUtils.isEmpty is true for both null and "". Either way, only the
        // search_keyword_empty message is published and nothing is written.
        if (TextUtils.isEmpty(this.keyword)) {
            ((SearchUiState) this.lazyState.getValue()).message.setContent(getApplication().getString(R.string.search_keyword_empty));
            publishState();
            return;
        }
        // The task gets the keyword as it was at call time. onComplete reads the field again, so
        // it publishes whatever the keyword is when the write finishes.
        String keyword = this.keyword;
        int recordTypeCode = RecordType.toCode(this.config.recordType);
        ReadingHistoryStore readingHistoryStore = (ReadingHistoryStore) this.repository;
        // The write runs on an io thread, and the result is delivered on the main thread, where
        // publishing UI state is done.
        new CompletableFromAction(new UsageLogTask(readingHistoryStore, keyword, recordTypeCode)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public final void onComplete() {
                SearchViewModel searchViewModel = SearchViewModel.this;
                ((SearchUiState) searchViewModel.getState()).submittedKeyword.setContent(searchViewModel.keyword);
                searchViewModel.publishState();
            }

            @Override
            public final void onError(Throwable error) {
                // A failed write is handled like a successful one, so the submitted keyword is
                // still published.
                onComplete();
            }

            @Override
            public final void onSubscribe(Disposable subscriptionHandle) {
                // The handle goes into logSubscriptions, so clearing the view model can cancel
                // this write.
                logSubscriptions.add(subscriptionHandle);
            }
        });
    }

    /**
     * Each UI effect is its own ScopedContent. SearchFragment.setState reads the keyboard flags,
     * maxLength, hint, message and results and applies each one only when that read returns
     * non-null.
     */
    public static final class SearchUiState {
        public final ScopedContent<Boolean> loading = new ScopedContent<>();
        public final ScopedContent<String> submittedKeyword = new ScopedContent<>();
        public final ScopedContent<Integer> maxLength = new ScopedContent<>();
        public final ScopedContent<String> hint = new ScopedContent<>();
        public final ScopedContent<Boolean> hideKeyboard = new ScopedContent<>();
        public final ScopedContent<Boolean> showKeyboard = new ScopedContent<>();
        public final ScopedContent<String> message = new ScopedContent<>();
        public final ScopedContent<List<SearchRecordVO>> results = new ScopedContent<>();
    }
}
