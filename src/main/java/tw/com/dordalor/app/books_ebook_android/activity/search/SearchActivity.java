/*
 * Runs a search screen that has a text field, a tab fragment in activity_frameLayout2 and a record
 * fragment in activity_frameLayout3, which it shows or hides. On first creation it posts a record
 * event and a tab event to its view model and publishes state. handleEvent receives the view
 * model's Event and consumes each event in a fixed order: finish, open another activity or the
 * open-book dialog, push a new keyword into the child fragments, show the record list, add a tab
 * fragment, and finally apply the hint. Child fragments report back through the observers that
 * attachFragment registers. Click listeners live only between onResume and onPause.
 */
package tw.com.dordalor.app.books_ebook_android.activity.search;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import analytics.Analytics;

import app.hilt.BaseMviActivity;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import app.util.NoteListColor;
import app.util.RecordType;
import app.util.SearchSource;
import app.util.SearchType;

import app.content.ScopedContent;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel;

import app.book.dialog.OpenBookDialog;
import app.dispatch.FragmentStateObserver;
import app.dispatch.LiveDataObserver;
import app.dispatch.ObserverDispatcher;

import search.SearchFragment;
import tw.com.dordalor.app.books_ebook_android.model.SearchRecordConfigVO;

import app.util.NoteListMode;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.book_intro.BookIntroActivity;
import tw.com.dordalor.app.books_ebook_android.activity.epub_viewer.EpubViewerActivity;
import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerActivity;
import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;
import tw.com.dordalor.app.books_ebook_android.model.EpubViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.MediaViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;
import tw.com.dordalor.app.books_ebook_android.model.SearchBookTabVO;

public class SearchActivity extends BaseMviActivity {

    /** The simple class name, the tag the dispatch hubs read before they cast to this class. */
    public static final String TAG = SearchActivity.class.getSimpleName();

    /**
     * handleEvent finds the note list, book tab and record fragments by these tags with
     * findFragmentByTag, so a child added under any other tag never receives a new keyword.
     */
    public static final String TAG_NOTE_LIST = SearchActivity.class.getSimpleName() + ".TAG_NOTE_LIST";
    public static final String TAG_SEARCH_BOOK_TAB = SearchActivity.class.getSimpleName() + ".TAG_SEARCH_BOOK_TAB";
    public static final String TAG_SEARCH_RECORD = SearchActivity.class.getSimpleName() + ".TAG_SEARCH_RECORD";

    /**
     * These are assigned in onCreate and stay null before it; the click listeners and handleEvent
     * read them.
     */
    public MaterialCardView cardView;
    public FrameLayout frameLayout;
    public TextInputLayout inputLayout;
    /**
     * Always read this through getViewModel, because the field stays null until its first call.
     */
    public SearchViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        cardView = findViewById(R.id.activity_materialCardView);
        frameLayout = findViewById(R.id.activity_frameLayout);
        inputLayout = findViewById(R.id.activity_textInputLayout);

        if (savedInstanceState == null) { // 第一次建立
            // After a recreation the fragment manager already restores the children, and the tab
            // branch of handleEvent always adds a new fragment, so posting here again would stack
            // a second tab.
            SearchViewModel viewModel = getViewModel();
            // handleEvent reads pair.first as the RecordType and pair.second as the SearchType.
            viewModel.getState().searchRecordEvent.post(new Pair<>(viewModel.searchOption, viewModel.type));
            viewModel.getState().tabEvent.post(viewModel.type);
            // Publishing comes after both posts, so the published state already carries both
            // events.
            viewModel.publishState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reuses the same final listener objects, and onPause clears them, so the
        // screen handles clicks only while it is resumed.
        cardView.setOnClickListener(cardClickListener);
        frameLayout.setOnClickListener(frameClickListener);
        // A tap on the field brings back the record list (ActionClickListener 6, which nothing set).
        inputLayout.getEditText().setOnClickListener(new app.dispatch.ActionClickListener(6, this));

        SearchViewModel viewModel = getViewModel();
        // The screen view is logged on every resume, but only when the type is BOOK.
        if (viewModel.type == SearchType.BOOK) {
            Analytics.logScreenView(viewModel.getApplication(), viewModel.getScreenName());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        SearchViewModel viewModel = getViewModel();
        // These five fields are set before the super call, which is where the activity writes its
        // saved state, so setting them after it would miss this save.
        viewModel.savedState.set(SearchViewModel.EXTRA_SOURCE, viewModel.source);
        viewModel.savedState.set(SearchViewModel.EXTRA_KEYWORD, viewModel.keyword);
        viewModel.savedState.set(SearchViewModel.EXTRA_NOTE_FILTER, viewModel.noteFilter);
        viewModel.savedState.set(SearchViewModel.EXTRA_NOTE_SORT_ORDER, viewModel.noteSortOrder);
        viewModel.savedState.set(SearchViewModel.EXTRA_TYPE, viewModel.type);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, the views keep no reference to the listeners or to the
        // ActionClickListener.
        cardView.setOnClickListener(null);
        frameLayout.setOnClickListener(null);
        inputLayout.getEditText().setOnClickListener(null);
    }

    /**
     * Tapping the card closes the screen.
     */
    public final View.OnClickListener cardClickListener = v -> finish();

    public final View.OnClickListener frameClickListener = v -> {
        EditText editText = inputLayout.getEditText();
        editText.requestFocus();
        // Selecting from 0 to the text length highlights the whole keyword, so typing replaces it.
        editText.setSelection(0, editText.getText().length());
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    };

    @Override
    public void attachFragment(@NonNull Fragment fragment) {
        // The note list's events only refresh this activity's view model; the others go to the
        // hubs that carry them into this screen's events. Other fragment types get no observer.
        if (fragment instanceof NoteListFragment) {
            ((NoteListFragment) fragment).observeEvents(this, event -> getViewModel().publishState());

        } else if (fragment instanceof OpenBookDialog) {
            ((OpenBookDialog) fragment).observeEvents(this, new FragmentStateObserver(7, this));

        } else if (fragment instanceof SearchFragment) {
            ((SearchFragment) fragment).observeEvents(this, new LiveDataObserver(5, this));

        } else if (fragment instanceof app.search2.SearchFragment) {
            ((app.search2.SearchFragment) fragment).observeEvents(this, new ObserverDispatcher(7, this));
        }
    }

    @Override
    public void handleEvent(@NonNull Object o) {
        // Any argument that is not a SearchViewModel.Event throws ClassCastException here.
        final SearchViewModel.Event e = (SearchViewModel.Event) o;

        // Only whether consume returns something matters here, not the value. finish() does not
        // end this method, so the events below are still handled in this same call.
        final boolean shouldBackToPrevious = e.finishEvent.consume(this) != null;
        if (shouldBackToPrevious) {
            finish();
        }

        final BookIntroVO bookIntroVO = e.bookIntroEvent.consume(this);
        if (bookIntroVO != null) {
            this.startActivity(BookIntroActivity.createIntent(this, bookIntroVO));
        }

        final EpubViewerVO epubViewerVO = e.epubViewerEvent.consume(this);
        if (epubViewerVO != null) {
            this.startActivity(EpubViewerActivity.createIntent(this, epubViewerVO));
        }

        final MediaViewerVO mediaViewerVO = e.mediaViewerEvent.consume(this);
        if (mediaViewerVO != null) {
            // The media viewer gets the book id as its own argument, taken from the VO's book.
            this.startActivity(MediaViewerActivity.createIntent(this, mediaViewerVO, mediaViewerVO.book.bookId));
        }

        final OpenBookVO openSuggestBookVO = e.openSuggestBookEvent.consume(this);
        if (openSuggestBookVO != null) {
            // Suggested and borrowed books open the same dialog type, so if both events come in
            // one call, two dialogs are shown under the dialog's own tag.
            final OpenBookDialog openBookFragment = OpenBookDialog.newInstance(openSuggestBookVO);
            openBookFragment.show(getSupportFragmentManager(), openBookFragment.dialogTag);
        }

        final OpenBookVO openBorrowedBookVO = e.openBorrowedBookEvent.consume(this);
        if (openBorrowedBookVO != null) {
            final OpenBookDialog openBookFragment = OpenBookDialog.newInstance(openBorrowedBookVO);
            openBookFragment.show(getSupportFragmentManager(), openBookFragment.dialogTag);
        }

        final String keyword = e.keywordEvent.consume(this);
        // The keyword goes into the field first, then into each tagged child that exists; a child
        // that is absent is skipped.
        if (keyword != null) {
            EditText editText = (inputLayout.getEditText());
            Objects.requireNonNull(editText);
            editText.setText(keyword);

            NoteListFragment noteListFragment = (NoteListFragment) getSupportFragmentManager().findFragmentByTag(TAG_NOTE_LIST);
            if (noteListFragment != null) {
                NoteListViewModel noteViewModel = noteListFragment.getViewModel();
                // The keyword must be set before reload, which reloads with the view model's
                // current keyword.
                noteViewModel.keyword = keyword;
                noteViewModel.reload();
            }

            SearchFragment searchBookTabFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag(TAG_SEARCH_BOOK_TAB);
            if (searchBookTabFragment != null) {
                search.SearchViewModel searchBookTabViewModel = searchBookTabFragment.getViewModel();
                ScopedContent<String> liveData = ((search.SearchViewModel.SearchSubjects) searchBookTabViewModel.getState()).keywordSubject;
                // The field and keywordSubject are both updated before publishState, so the
                // published state carries the new keyword.
                searchBookTabViewModel.keyword = keyword;
                liveData.post(keyword);
                searchBookTabViewModel.publishState();
            }

            app.search2.SearchFragment searchRecordFragment = (app.search2.SearchFragment) getSupportFragmentManager().findFragmentByTag(TAG_SEARCH_RECORD);
            if (searchRecordFragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The record list is hidden rather than removed, so the record branch below can
                // show it again.
                transaction.hide(searchRecordFragment);
                transaction.commit();
            }
        }

        // If one call carries both a keyword and a record event, the hide commits first and the
        // show after it, so the record list ends up visible.
        final Pair<RecordType, SearchType> pair = e.searchRecordEvent.consume(this);
        if (pair != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            app.search2.SearchFragment searchRecordFragment = (app.search2.SearchFragment) fragmentManager.findFragmentByTag(TAG_SEARCH_RECORD);
            // The record fragment is created only when none is tagged yet. Its option and tab go
            // in as one SearchRecordConfigVO under the record view model's config key.
            if (searchRecordFragment == null) {
                RecordType option = pair.first;
                SearchType tab = pair.second;

                app.search2.SearchFragment fragment = new app.search2.SearchFragment();
                final Bundle bundle = new Bundle();
                bundle.putParcelable(app.search2.SearchViewModel.configKey, new SearchRecordConfigVO(option, tab));
                fragment.setArguments(bundle);

                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.activity_frameLayout3, fragment, TAG_SEARCH_RECORD);
                transaction.commit();
            } else {
                // A record fragment already exists, for example one hidden by the keyword branch,
                // and it is shown again.
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.show(searchRecordFragment);
                transaction.commit();
            }
        }

        final SearchType tab = e.tabEvent.consume(this);
        // Each tab event builds a new fragment. BOOK needs bookCondition (or a plan), and NOTE needs
        // noteFilter and searchQuery; a null value throws here.
        if (tab != null) {
            final SearchViewModel viewModel = getViewModel();
            String tag = null;
            Fragment fragment = null;
            switch (tab) {
                case BOOK:
                case WEB_SUBSCRIPTION_PACKAGE: {
                    // source is used only when subscriptionPackage is null, and then it must not
                    // be null.
                    final SearchSource condition = viewModel.source;
                    // A plan's page searches from the plan's own tab.
                    final SearchBookTabVO searchBookTabVO = viewModel.subscriptionPackage != null
                            ? new SearchBookTabVO(viewModel.subscriptionPackage) : SearchBookTabVO.create(this, Objects.requireNonNull(condition));
                    fragment = new SearchFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(search.SearchViewModel.SEARCH_BOOK_TAB_KEY, searchBookTabVO);
                    fragment.setArguments(bundle);
                    tag = SearchActivity.TAG_SEARCH_BOOK_TAB;
                    break;
                }

                case NOTE: {
                    final NoteListColor filter = viewModel.noteFilter;
                    Objects.requireNonNull(filter);
                    // The note list gets the view model's keyword as its search query, in SEARCH
                    // mode with the current colour filter.
                    final String processedSearchQuery = viewModel.keyword;
                    Objects.requireNonNull(processedSearchQuery);
                    fragment = NoteListFragment.newInstance(
                            processedSearchQuery,
                            NoteListMode.SEARCH,
                            filter);
                    tag = SearchActivity.TAG_NOTE_LIST;
                    break;
                }
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            // fragment stays null for a tab that no case builds, and then this throws.
            Objects.requireNonNull(fragment);
            // The new fragment is added to activity_frameLayout2 under the tag chosen above, which
            // is the tag the keyword branch later looks up.
            transaction.add(R.id.activity_frameLayout2, fragment, tag);
            transaction.commit();
        }

        // Unlike every other event, the hint is read with peek rather than consume.
        final String hint = e.hintEvent.peek(this);
        if (hint != null) {
            inputLayout.setHint(hint);
        }
    }

    @Override
    public SearchViewModel getViewModel() {
        // ViewModelProvider(this) scopes the view model to the activity, so the same
        // SearchViewModel survives configuration changes, while this cache is rebuilt for each
        // activity instance.
        if (this.viewModel == null) {
            this.viewModel = (SearchViewModel) new ViewModelProvider(this).get(SearchViewModel.class);
        }
        return this.viewModel;
    }
}
