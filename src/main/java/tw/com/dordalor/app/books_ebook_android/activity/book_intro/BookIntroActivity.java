/*
 * Shows a book introduction screen. It hosts a BookIntroFragment in a placeholder, reads the book
 * intro from a BookIntroViewModel2, and turns the view model's one-shot events into navigation.
 * Callers start it through createIntent, which stores the intro under the key the view model later
 * reads from its SavedStateHandle. setState receives the view model's Events object and consumes
 * each pending event for this activity, which may finish the screen or launch the EPUB or media
 * viewer. onResume logs an analytics screen name built from the intro, and onSaveInstanceState
 * writes the intro back into the handle so it survives recreation.
 */
package tw.com.dordalor.app.books_ebook_android.activity.book_intro;

import app.dravevo.DeviceStatusProvider;

import app.bridge.ComponentFactory;

import app.book.dialog.OpenBookDialog;

import app.dispatch.TaggedObserver;
import app.dispatch.ViewModelObserver;

import app.intro.InjectableActivity;

import app.update.snackbar.UpdateSnackbars;

import analytics.AnalyticsFacade;

import androidx.fragment.app.FragmentTransaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivity;
import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerActivity;
import tw.com.dordalor.app.books_ebook_android.fragment.book_intro.BookIntroFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.book_intro.BookIntroViewModel;
import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.EpubViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.MediaViewerVO;
import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;

public class BookIntroActivity extends InjectableActivity {
    /**
     * Created lazily by getViewModel and null until its first call, so read it through that method
     * rather than the field.
     */
    public BookIntroViewModel2 viewModel;

    public BerkeleyAppBarLayout toolbarLayout;
    public FrameLayout fragmentContainer;

    /**
     * Fragment tag under which onCreate adds the intro fragment.
     */
    public static final String TAG_BOOK_INTRO = ComponentFactory.concat(BookIntroActivity.class.getSimpleName(), ".TAG_BOOK_INTRO");

    public static Intent createIntent(Context context, BookIntroVO intro) {
        Intent intent = new Intent(context, BookIntroActivity.class);
        // The extra key matches BookIntroViewModel2.TAG_BOOK_INTRO_VO, so the activity's
        // SavedStateHandle, which starts from the intent extras, exposes the intro to the view
        // model's constructor.
        intent.putExtra(BookIntroViewModel2.TAG_BOOK_INTRO_VO, intro);
        return intent;
    }

    @Override
    public void onFragmentAttached(Fragment fragment) {
        // Gives the intro fragment and the open-book dialog observers owned by this activity as
        // they attach; any other fragment type is ignored.
        if (fragment instanceof BookIntroFragment) {
            ((BookIntroFragment) fragment).bindCallback(this, new TaggedObserver(4, this));
        } else if (fragment instanceof OpenBookDialog) {
            ((OpenBookDialog) fragment).observeState(this, new ViewModelObserver(5, this));
        }
    }

    @Override
    public BookIntroViewModel2 getViewModel() {
        // Lazy lookup: onCreate calls this before any view exists, and the provider hands back the
        // same instance while the activity is recreated, so the constructor reads the intro once
        // per view model.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(BookIntroViewModel2.class);
        }
        return viewModel;
    }

    @Override
    public List<View> getCutoutViews() {
        // List.of rejects null elements, so this may only run after onCreate has assigned both
        // views.
        return List.of(
                toolbarLayout,
                fragmentContainer
        );
    }

    @Override
    public void setState(Object events) {
        final BookIntroViewModel2.Events e = (BookIntroViewModel2.Events) events;

        // Each consume returns null when nothing is pending for this owner, so each branch fires
        // at most once per event. Several can fire in one call, for example a finish followed by a
        // viewer launch.
        Boolean finish = e.finishEvent.consume(this);
        if (finish != null) {
            finish();
        }

        EpubViewerVO epubViewerVO = e.epubEvent.consume(this);
        if (epubViewerVO != null) {
            Intent epubIntent = new Intent(BookIntroActivity.this, Epub3ViewerActivity.class);
            Bundle epubPayload = new Bundle();
            BookVO book = epubViewerVO.book;
            epubPayload.putParcelable("Epub3ViewerActivityViewModel.KEY_BOOK", book);
            epubPayload.putString("Epub3ViewerActivityViewModel.KEY_CFI", epubViewerVO.lastLocation != null ? epubViewerVO.lastLocation : book.copyrightNote);
            epubIntent.putExtras(epubPayload);
            startActivity(epubIntent);
        }

        // A resume event builds the same viewer intent as an open event; only the event channel
        // differs.
        EpubViewerVO epubResumeVO = e.epubResumeEvent.consume(this);
        if (epubResumeVO != null) {
            Intent epubIntent = new Intent(BookIntroActivity.this, Epub3ViewerActivity.class);
            Bundle epubPayload = new Bundle();
            BookVO book = epubResumeVO.book;
            epubPayload.putParcelable("Epub3ViewerActivityViewModel.KEY_BOOK", book);
            epubPayload.putString("Epub3ViewerActivityViewModel.KEY_CFI", epubResumeVO.lastLocation != null ? epubResumeVO.lastLocation : book.copyrightNote);
            epubIntent.putExtras(epubPayload);
            startActivity(epubIntent);
        }

        MediaViewerVO mediaViewerVO = e.mediaEvent.consume(this);
        if (mediaViewerVO != null) {
            startActivity(MediaViewerActivity.createIntent(this, mediaViewerVO, mediaViewerVO.book.bookId));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_intro);
        // Keeps the screen on only when the repository reports screen sleep disabled; the
        // repository must implement DeviceStatusProvider or this cast throws.
        if (((DeviceStatusProvider) getViewModel().repository).isScreenSleepDisabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        toolbarLayout = findViewById(R.id.toolbar_layout);
        fragmentContainer = findViewById(R.id.fragment_placeholder);

        setSupportActionBar(toolbarLayout.getToolbar());
        toolbarLayout.getToolbar().setNavigationIcon(R.drawable.icon_close_plain_white);
        toolbarLayout.getToolbar().setNavigationOnClickListener(v -> finish());

        // Runs only on first creation, because after recreation the fragment manager restores the
        // existing fragment and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            Bundle arguments = new Bundle();
            // The fragment receives the intro under its own view model's key, not the activity's.
            arguments.putParcelable(BookIntroViewModel.KEY_BOOK_INTRO, getViewModel().intro);
            Fragment fragment = new BookIntroFragment();
            fragment.setArguments(arguments);
            transaction.add(R.id.fragment_placeholder, fragment, TAG_BOOK_INTRO);
            transaction.commit();
        }
    }

    @Override
    public boolean isTopInsetsEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        BookIntroViewModel2 viewModel = getViewModel();
        BookIntroVO intro = viewModel.intro;
        // The logged name joins the intro's sourcePage, a fixed label, and the book name, in that
        // order; intro must be non-null here.
        String screenName = intro.sourcePage + "書籍介紹頁-" + intro.bookName;
        AnalyticsFacade.logScreen(viewModel.getApplication(), screenName);

        UpdateSnackbars.showUpdateDownloadedSnackbar(BookIntroActivity.this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        BookIntroViewModel2 viewModel = getViewModel();
        // Written before super so the current intro goes into the handle's saved state and the
        // constructor finds it again after process recreation.
        viewModel.savedStateHandle.set(BookIntroViewModel2.TAG_BOOK_INTRO_VO, viewModel.intro);
        super.onSaveInstanceState(outState);
    }

}
