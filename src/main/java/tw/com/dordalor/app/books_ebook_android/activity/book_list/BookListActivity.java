/*
 * Shows a list of books of one list type. It hosts a BookListFragment, sets the toolbar title from
 * the list type, and reacts to the view model's finish and book-intro events. createIntent stores
 * the list type and the top entrance value as extras that BookListViewModel reads from its
 * SavedStateHandle. A bookIntroEvent opens BookIntroActivity with that intro. onResume logs a page
 * title when an item type is set, and onSaveInstanceState persists the list type and item type.
 */
package tw.com.dordalor.app.books_ebook_android.activity.book_list;

import app.fragment.base.ViewModelActivity;

import app.dispatch.ToolbarClickHandler;
import app.dispatch.EventObserver2;

import app.dravevo.DeviceStatusProvider;

import app.bridge.ComponentFactory;

import app.booklist2.BookListFragment;

import app.util.BookListType;

import androidx.fragment.app.FragmentTransaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.List;

import app.update.snackbar.UpdateSnackbars;

import analytics.AnalyticsFacade;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.book_intro.BookIntroActivity;
import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;
import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;

public class BookListActivity extends ViewModelActivity {

    public BookListViewModel viewModel;

    public BerkeleyAppBarLayout toolbarLayout;

    /**
     * Fragment tag under which onCreate adds the list fragment.
     */
    public static final String TAG_BOOK_LIST = ComponentFactory.concat(BookListActivity.class.getSimpleName(), ".TAG_BOOK_LIST");

    public static Intent createIntent(Context context, BookListType listType, String sectionTitle) {
        Intent intent = new Intent(context, BookListActivity.class);
        intent.putExtra(BookListViewModel.KEY_BOOK_LIST_TYPE, listType);
        // sectionTitle is stored under the top entrance key. For the TOP_ENTRANCE list type,
        // BookListViewModel splits it on ':', so it must look like "Title:Sub".
        intent.putExtra(BookListViewModel.KEY_ENTRANCE_TOP_VALUE, sectionTitle);
        return intent;
    }

    @Override
    public void onFragmentAttached(Fragment fragment) {
        // Only the list fragment is wired; its state is observed with this activity as owner.
        if (fragment instanceof BookListFragment) {
            ((BookListFragment) fragment).observeState(this, new EventObserver2(6, this));
        }
    }

    @Override
    public BookListViewModel getViewModel() {
        // Lazy lookup, first reached from onCreate before any view is set up.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(BookListViewModel.class);
        }
        return viewModel;
    }

    @Override
    public boolean isHorizontalInsetsEnabled(boolean isRtl) {
        return true;
    }

    @Override
    public List<View> getCutoutViews() {
        // List.of rejects null elements, so this is only valid after onCreate assigns
        // toolbarLayout.
        return List.of(toolbarLayout);
    }

    @Override
    public void setState(Object events) {
        final BookListViewModel.Events e = (BookListViewModel.Events) events;

        // consume returns null when nothing is pending; both events can be handled in the same
        // call, finish first.
        Boolean finish = e.finishEvent.consume(this);
        if (finish != null) {
            finish();
        }


        BookIntroVO bookIntroVO = e.bookIntroEvent.consume(this);
        if (bookIntroVO != null) {
            startActivity(BookIntroActivity.createIntent(this, bookIntroVO));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list);
        // The repository must implement DeviceStatusProvider or this cast throws.
        if (((DeviceStatusProvider) getViewModel().repository).isScreenSleepDisabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        toolbarLayout = findViewById(R.id.toolbar_layout);

        // listType, sectionTitle and sectionSubtitle are all fixed in the view model's
        // constructor, so they are ready here.
        final BookListViewModel viewModel = getViewModel();
        final MaterialToolbar toolbar = toolbarLayout.getToolbar();
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_arrow_back_plain_white);
        toolbar.setNavigationOnClickListener(new ToolbarClickHandler(4, this));

        // Each list type has a fixed title, except the top entrance which carries its own
        switch (viewModel.listType.ordinal()) {
            // An ordinal above 12 matches no case and leaves the toolbar title as the layout sets
            // it.
            case 0:
                toolbarLayout.setTitle(getString(R.string.book_list_title_free_zone));
                break;
            case 1:
                toolbarLayout.setTitle(getString(R.string.book_list_title_trial_book));
                break;
            case 2:
                toolbarLayout.setTitle(getString(R.string.book_list_title_trial_media));
                break;
            case 3:
                toolbarLayout.setTitle(getString(R.string.book_list_title_books_recommendation));
                break;
            case 4:
                toolbarLayout.setTitle(getString(R.string.book_list_title_new_book));
                break;
            case 5:
                toolbarLayout.setTitle(getString(R.string.book_list_title_new_book_bestseller));
                break;
            case 6:
                toolbarLayout.setTitle(getString(R.string.book_list_title_new_media));
                break;
            case 7:
                toolbarLayout.setTitle(getString(R.string.book_list_title_new_media_bestseller));
                break;
            case 8:
                toolbarLayout.setTitle(getString(R.string.book_list_title_literary_bestseller));
                break;
            case 9:
                toolbarLayout.setTitle(getString(R.string.book_list_title_business_bestseller));
                break;
            case 10:
                toolbarLayout.setTitle(getString(R.string.book_list_title_psychology_bestseller));
                break;
            case 11:
                toolbarLayout.setTitle(getString(R.string.book_list_title_recommendation_list));
                break;
            case 12:
                // sectionTitle stays empty unless the list type is TOP_ENTRANCE, where it is the
                // part before ':'.
                toolbarLayout.setTitle(viewModel.sectionTitle);
                break;
        }

        // Runs only on first creation, because a recreated activity gets the list fragment back
        // from the fragment manager.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            Bundle arguments = new Bundle();
            // The fragment gets the list type and only the subtitle part, under the keys of
            // app.booklist2.BookListViewModel rather than this package's view model.
            arguments.putSerializable(app.booklist2.BookListViewModel.KEY_BOOK_LIST_TYPE, viewModel.listType);
            arguments.putSerializable(app.booklist2.BookListViewModel.KEY_ENTRANCE_TOP_VALUE, viewModel.sectionSubtitle);
            Fragment fragment = new BookListFragment();
            fragment.setArguments(arguments);
            transaction.add(R.id.fragment_placeholder, fragment, TAG_BOOK_LIST);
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
        BookListViewModel viewModel = getViewModel();
        // buildPageTitle switches on itemType, so logging is skipped while it is null.
        if (viewModel.itemType != null) {
            final String pageTitle = viewModel.buildPageTitle();
            AnalyticsFacade.logScreen(viewModel.getApplication(), pageTitle);
        }

        UpdateSnackbars.showUpdateDownloadedSnackbar(BookListActivity.this);
    }

    @Override
    public boolean isBottomInsetsEnabled() {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        BookListViewModel viewModel = getViewModel();
        SavedStateHandle savedStateHandle = viewModel.savedStateHandle;
        // Written before super so both values are saved; on restore the constructor finds
        // KEY_ITEM_TYPE and keeps this item type instead of the default.
        savedStateHandle.set(BookListViewModel.KEY_BOOK_LIST_TYPE, viewModel.listType);
        savedStateHandle.set(BookListViewModel.KEY_ITEM_TYPE, viewModel.itemType);
        super.onSaveInstanceState(outState);
    }

}
