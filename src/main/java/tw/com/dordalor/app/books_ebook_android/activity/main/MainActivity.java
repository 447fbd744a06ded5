/*
 * Hosts the main screen: four tab pages (home, bookcase, notes, settings) kept together in one
 * container and switched by hiding and showing, plus sub pages stacked in a second container on
 * the fragment back stack. Clicks on the toolbar icon, the title and the bottom navigation, and
 * events from attached fragments, go to MainViewModel. The view model's results come back through
 * handleEvent, which consumes each pending one-shot event in a fixed order and then starts
 * activities, shows dialogs, pushes pages, or updates the tab fragments and the toolbar. The
 * bottom-navigation listener and onBackPressed keep the back stack, the title's expanded state and
 * the view model's currentSubPage and subscriptionNavigation in step. Listeners are attached only
 * between onResume and onPause, and the view model's page state is copied to its savedStateHandle
 * in onSaveInstanceState.
 */
package tw.com.dordalor.app.books_ebook_android.activity.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import app.dravevo.BookRepository2;

import java.util.Objects;

import app.util.BookFilter;
import app.util.BookcaseType;
import app.dispatch.ActionObserver;
import app.dispatch.EventObserver;
import app.dispatch.UiEventObserver;
import app.subscription.SubscriptionNavigationFragment;
import app.subscription.SubscriptionNavigationViewModel;
import app.ui.webview.SubscriptionViewModel;
import app.ui.webview.WebViewFragment;
import app.passwordreset.PasswordResetDialogFragment;
import app.password.PasswordFragment;
import types.MainTab;
import app.util.NoteType;
import app.util.NoteListColor;
import app.util.NoteListMode;
import app.util.ReadingState;
import app.util.TabType;
import app.util.SearchSource;
import app.util.SearchType;
import app.util.ContactType;
import app.util.LaunchState;

import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;

import bookcasepicker.BookcasePickerFragment;
import bookcasepicker.BookcasePickerViewModel;

import app.home.HomeFragment;
import viewer.ViewModelEventObserver;

import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel;

import notesort.NoteSortFragment;
import notesort.NoteSortViewModel;

import notice.NoticeDialog;

import app.book.dialog.OpenBookDialog;

import options.OptionsDialog;

import app.settings2.SettingsFragment;

import app.dialog.TextDialogFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.util.Pair;

import base.BaseActivity;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.book_intro.BookIntroActivity;
import tw.com.dordalor.app.books_ebook_android.activity.epub_viewer.EpubViewerActivity;
import tw.com.dordalor.app.books_ebook_android.activity.login.LoginActivity;
import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerActivity;
import tw.com.dordalor.app.books_ebook_android.activity.next_buy_book.NextBuyBookActivity;
import tw.com.dordalor.app.books_ebook_android.activity.notification.NotificationActivity;
import tw.com.dordalor.app.books_ebook_android.activity.notification.NotificationViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexFragment;
import tw.com.dordalor.app.books_ebook_android.activity.search.SearchActivity;
import tw.com.dordalor.app.books_ebook_android.activity.search.SearchViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.settings.SettingsActivity;
import tw.com.dordalor.app.books_ebook_android.activity.settings.SettingsViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.splash.SplashActivity;
import tw.com.dordalor.app.books_ebook_android.activity.splash.SplashViewModel;
import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;
import tw.com.dordalor.app.books_ebook_android.model.BookcaseVO;
import tw.com.dordalor.app.books_ebook_android.model.EpubViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.MediaViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;
import tw.com.dordalor.app.books_ebook_android.model.SearchVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionNavigationVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;

public class MainActivity extends BaseActivity {

    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * The four tags name the tab fragments in the fragment manager. showFragment adds each tab
     * under its tag, and the getters and showFragment look tabs up by the same tag, so each tag
     * and its fragment class must stay paired.
     */
    public static final String TAG_HOME 
            = "MainActivity" + ".TAG_HOME";

    public static final String TAG_BOOKCASE 
            = "MainActivity" + ".TAG_BOOKCASE";

    public static final String TAG_NOTE_LIST 
            = "MainActivity" + ".TAG_NOTE_LIST";

    public static final String TAG_SETTINGS 
            = "MainActivity" + ".TAG_SETTINGS";

    /**
     * Passed in this order as enter, exit, pop-enter and pop-exit to setCustomAnimations in
     * addFragment, so a sub page plays the same drop-down pair when it is pushed and when it is
     * popped.
     */
    public static final int[] TITLE_DROPDOWN_ANIMS 
            = new int[] {
                    R.anim.title_dropdown_in,
                    R.anim.title_dropdown_out,
                    R.anim.title_dropdown_in,
                    R.anim.title_dropdown_out
                };

    /**
     * Filled lazily by getViewModel and null until its first call, so other code reads it through
     * getViewModel.
     */
    public MainViewModel viewModel;

    // === Widgets ===

    public BerkeleyAppBarLayout appBarLayout;

    /**
     * Found in onCreate; its item listener is set only while the activity is resumed.
     */
    public BottomNavigationView bottomNavigationView;

    /** Which title event an expanded title hands its selection to. */
    public final PageState pageState = new PageState();

    /**
     * Enabled when the title expands: back then collapses the title instead of leaving the page.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
        // Runs only while the callback is enabled, since it is constructed disabled. It turns
        // itself off after collapsing, so the next back press goes past it to the normal handling.
        @Override
        public void handleOnBackPressed() {
            appBarLayout.setTitleExpanded(false);
            setEnabled(false);
        }
    };

    public static final class PageState {
        /** True while the title belongs to the alternate page; its clicks go to alternateTitleEvent. */
        public boolean alternate;
    }

    public final View.OnClickListener navigationClickListener
                = view -> {
            // Sends the toolbar icon through this activity's onBackPressed, so the title collapse
            // and the view-model cleanup there run just as they do for a system back.
            onBackPressed();
        };

    public final NavigationBarView.OnItemSelectedListener bottomNavigationItemListener
                = item -> {
            // Stays null for an id outside the four tabs. The listener then returns false and does
            // no page or view-model work.
            MainTab action = null;
            switch (item.getItemId()) {
                case R.id.menu_nav_bookcase: {
                    action = MainTab.BOOKCASE;
                    break;
                }
                case R.id.menu_nav_home: {
                    action = MainTab.HOME;
                    break;
                }
                case R.id.menu_nav_notes: {
                    action = MainTab.NOTES;
                    break;
                }
                case R.id.menu_nav_settings: {
                    action = MainTab.SETTINGS;
                    break;
                }
                default: break;
            }
            if (action != null) {
                // A tab switch closes the pages over the tabs (the title's page, whose currentSubPage
                // the view model clears, and the subscription pages opened from it) and the title.
                appBarLayout.setTitleExpanded(false);
                getViewModel().subscriptionNavigation = null;
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry that addFragment
                // pushed. It runs immediately, so the view model below picks the new tab with no
                // sub page left on top.
                getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getViewModel().onBottomNavigationItem(action);
            }
            // True for a known tab, so the bottom navigation marks the tapped item as selected.
            return action != null;
        };

    public final BerkeleyAppBarLayout.OnTitleClickListener titleClickListener
                = () -> {
            // The view model decides what a title tap does, for example opening the picker or sort
            // page that handleEvent adds on openSubPage.
            getViewModel().onTitleAreaClick();
        };

    // === Fragment Getters ===

    public final BookcaseFragment getBookcaseFragment() {
        // Null until the bookcase tab has first been shown through showFragment, so callers check
        // for null before using it.
        return (BookcaseFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_BOOKCASE);
    }

    public final NoteListFragment getNoteListFragment() {
        return (NoteListFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_NOTE_LIST);
    }

    // === Overrides ===

    @Override public MainViewModel getViewModel() {

        // A ViewModelProvider scoped to this activity returns the same MainViewModel after a
        // configuration change, so state survives rotation.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this)
                    .get(MainViewModel.class);
        }
        return viewModel;
    }

    /**
     * Casts the event to MainViewModel.Events and checks every event slot in a fixed order. Each
     * consume returns null when nothing is pending, so a call acts only on what was posted since
     * the previous one. The order matters: changeBookcase and changeNoteSortOrder first call back
     * to close their page, and readingRecords then pushes its page in that place.
     */
    @Override public void handleEvent(final Object event) {
        final MainViewModel.Events actions =
                (MainViewModel.Events) event;

        final BookIntroVO bookIntroVO = actions.bookIntro.consume(this);
        if (bookIntroVO != null) {
            startActivity(BookIntroActivity.createIntent(this, bookIntroVO));
        }
        final EpubViewerVO epubViewerVO = actions.epubViewer.consume(this);
        if (epubViewerVO != null) {
            startActivity(EpubViewerActivity.createIntent(this, epubViewerVO));
        }
        if (actions.login.consume(this) != null) {
            startActivity(LoginActivity.createIntent(this));
        }
        if (actions.logout.consume(this) != null) {
            // NEW_TASK together with CLEAR_TASK ends every activity in the task, this one
            // included. The splash screen starts alone in a new task with the logout task as its
            // extra.
            final Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(SplashViewModel.KEY_SPLASH_TASK, LaunchState.WAIT_FOR_LOGOUT);
            startActivity(intent);
        }
        final MediaViewerVO mediaViewerVO = actions.mediaViewer.consume(this);
        if (mediaViewerVO != null) {
            // The view model's pendingTitle goes along with the viewer data.
            startActivity(MediaViewerActivity
                   .createIntent(this, mediaViewerVO, getViewModel().pendingTitle));
        }
        if (actions.nextBuyBook.consume(this) != null) {
            startActivity(new Intent(this, NextBuyBookActivity.class));
        }
        final TabType notification
                = actions.notification.consume(this);
        if (notification != null) {
            final Intent intent = new Intent(this, NotificationActivity.class);
            intent.putExtra(NotificationViewModel.KEY_TYPE, notification);
            startActivity(intent);
        }
        if (actions.notificationSettings.consume(this) != null) {
            Intent intent;
            // On API 26 and later this opens the app's own notification settings, identified by
            // the package extra. Older versions get the app-details screen, addressed by a
            // package: URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = new Intent(
                        Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(
                        Settings.EXTRA_APP_PACKAGE,
                        getPackageName());
            } else {
                intent = new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
            }
            startActivity(intent);
        }
        // The search that the toolbar's button and the hubs post, with its source and query.
        final SearchVO searchVO = actions.searchResult.consume(this);
        if (searchVO != null) {
            final Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra(SearchViewModel.EXTRA_SOURCE, searchVO.bookSource);
            intent.putExtra(SearchViewModel.EXTRA_KEYWORD, searchVO.query);
            intent.putExtra(SearchViewModel.EXTRA_TYPE, searchVO.searchType);
            intent.putExtra(SearchViewModel.EXTRA_PACKAGE, searchVO.subscriptionPackage);
            startActivity(intent);
        }
        if (actions.searchNotes.consume(this) != null) {
            // A note search only starts when the notes tab exists. It copies that list's sort
            // order and color filter so the search opens with the same view, along with the view
            // model's keyword.
            NoteListFragment frag = getNoteListFragment();
            if (frag != null) {
                final ReadingState sortOrder
                        = frag.getViewModel().sortOrder;
                final NoteListColor filter
                        = frag.getViewModel().filter;

                String keyword = getViewModel().getSearchKeyword();

                final Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra(SearchViewModel.EXTRA_NOTE_FILTER, filter);
                intent.putExtra(SearchViewModel.EXTRA_NOTE_SORT_ORDER, sortOrder);
                intent.putExtra(SearchViewModel.EXTRA_TYPE, SearchType.NOTE);
                intent.putExtra(SearchViewModel.EXTRA_KEYWORD, keyword);
                startActivity(intent);
            }
        }
        final ContactType settings = actions.settings.consume(this);
        if (settings != null) {
            final Intent intent = new Intent(this, SettingsActivity.class);
            intent.putExtra(SettingsViewModel.KEY_SETTING_OPTION, settings);
            startActivity(intent);
        }
        // Routes the view model's back request through onBackPressed, so it gets the same cleanup
        // as a user back.
        if (actions.back.consume(this) != null) {
            onBackPressed();
        }
        if (actions.clearNavigationIcon.consume(this) != null) {
            // Passing null removes the navigation icon from the toolbar.
            appBarLayout.getToolbar().setNavigationIcon(null);
        }
        final OpenBookVO openBookVO
                = actions.openBook.consume(this);
        if (openBookVO != null) {
            final OpenBookDialog frag
                    = OpenBookDialog.newInstance(openBookVO);
            frag.show(getSupportFragmentManager(), frag.dialogTag);
        }
        // 變更書櫃
        BookcaseVO bookcaseVO
                = actions.changeBookcase.consume(this);
        if (bookcaseVO != null) {
            // Back first pops the picker page and clears currentSubPage, and only then is the
            // bookcase tab updated.
            onBackPressed();
            final BookcaseFragment frag =
                    getBookcaseFragment();
            if (frag != null) {
                // The new bookcase starts fresh: the selection is cleared, the filter is set to
                // ALL and the order to the default before applyBookcase and refresh run. Example:
                // a filtered, sorted list switched to another bookcase shows all of its books in
                // the default order.
                final BookcaseViewModel player =
                        frag.getViewModel();
                player.bookcase = bookcaseVO;
                player.selectedBooks.clearSelection();
                player.filter = BookFilter.ALL;
                player.order = BookcaseViewModel.DEFAULT_SORT_OPTION;
                player.applyBookcase();
                player.refresh();
            }
        }
        // 變更筆記排序
        ReadingState noteListSort
                = actions.changeNoteSortOrder.consume(this);
        if (noteListSort != null) {
            // As with the bookcase, the sort page is popped before the chosen order reaches the
            // notes list.
            onBackPressed();
            NoteListFragment frag =
                    getNoteListFragment();
            if (frag != null) {
                frag.setSortOrder(noteListSort);
            }
        }
        MainTab navkey
                = actions.openSubPage.consume(this);
        if (navkey != null) {
            switch (navkey) {
                case BOOKCASE: {
                    // Requires the view model's bookcase to be non-null, because its type and
                    // readListId are read without a check.
                    BookcaseVO bookcase
                            = getViewModel().bookcase;
                    final BookcaseType bookcaseType = bookcase.type;
                    final String bookcaseId = bookcase.readListId;
                    final Bundle bundle = new Bundle();
                    bundle.putSerializable(
                            BookcasePickerViewModel.ARG_BOOKCASE_TYPE, bookcaseType);
                    bundle.putString(
                            BookcasePickerViewModel.ARG_BOOKCASE_ID, bookcaseId);
                    final Fragment fragment = new BookcasePickerFragment();
                    fragment.setArguments(bundle);
                    addFragment(fragment);
                    break;
                }
                // The sort page opens only when the notes tab exists, because it is seeded with
                // that list's current sort order. Otherwise nothing is pushed.
                case NOTES: {
                    NoteListFragment frag =
                            getNoteListFragment();
                    if (frag != null) {
                        final ReadingState sortOrder
                                = frag.getViewModel().sortOrder;
                        final Bundle bundle = new Bundle();
                        final Fragment fragment = new NoteSortFragment();
                        bundle.putSerializable(
                                NoteSortViewModel.ARG_SORT_ORDER, sortOrder);
                        fragment.setArguments(bundle);
                        addFragment(fragment);
                    }
                    break;
                }
                default: break;
            }
        }
        Integer icon
                = actions.navigationIcon.consume(this);
        if (icon != null) {
            appBarLayout.getToolbar()
                    .setNavigationIcon(icon);
        }
        MainTab selectedTab
                = actions.selectTab.consume(this);
        // Reuses the tab fragment found by its tag or builds a new one, then showFragment hides
        // the other tabs and shows it. The tab's state therefore survives switching.
        if (selectedTab != null) {
            Fragment frag = null;
            switch (selectedTab) {
                case BOOKCASE: {
                    frag = getBookcaseFragment();
                    if (frag == null) {
                        final BookcaseVO bookcase
                                = getViewModel().bookcase;
                        final Bundle bundle = new Bundle();
                        // A new bookcase tab starts with the view model's current bookcase as its
                        // argument.
                        bundle.putParcelable(BookcaseViewModel.KEY_BOOKCASE, bookcase);
                        frag = new BookcaseFragment();
                        frag.setArguments(bundle);
                    }
                    showFragment(frag);
                    break;
                }
                case HOME: {
                    frag = (HomeFragment) getSupportFragmentManager()
                            .findFragmentByTag(TAG_HOME);
                    if (frag == null) {
                        frag = new HomeFragment();
                        frag.setArguments(new Bundle());
                    }
                    showFragment(frag);
                    break;
                }
                case NOTES: {
                    frag = getNoteListFragment();
                    if (frag == null) {
                        final ReadingState sortOrder
                                = getViewModel().noteSortOrder;
                        // A new notes list shows all colors in MAIN mode. It uses the view model's
                        // noteSortOrder, which onSaveInstanceState keeps, so a restored sort
                        // applies to a freshly built list.
                        frag = NoteListFragment
                                .newInstance(null, null, null, null,
                                        NoteListColor.ALL, NoteListMode.MAIN, sortOrder);
                    }
                    showFragment(frag);
                    break;
                }
                case SETTINGS: {
                    frag = (SettingsFragment) getSupportFragmentManager()
                            .findFragmentByTag(TAG_SETTINGS);
                    if (frag == null) {
                        frag = new SettingsFragment();
                        frag.setArguments(new Bundle());
                    }
                    showFragment(frag);
                    break;
                }
            }
        }
        if (actions.optionsDialog.consume(this) != null) {
            final OptionsDialog frag
                    = new OptionsDialog();
            frag.setArguments(new Bundle());
            frag.show(getSupportFragmentManager(), frag.dialogTag);
        }
        // 對話框
        final TextDialogVO textDialogVO
                = actions.textDialog.consume(this);
        if (textDialogVO != null) {
            final TextDialogFragment frag
                    = TextDialogFragment.newInstance(textDialogVO);
            frag.show(getSupportFragmentManager(), frag.dialogTag);
        }
        if (actions.noticeDialog.consume(this) != null) {
            final NoticeDialog frag
                    = new NoticeDialog();
            frag.setArguments(new Bundle());
            frag.show(getSupportFragmentManager(), frag.dialogTag);
        }
        Boolean passwordSet = actions.privatePassword.consume(this);
        // Three cases: TRUE shows the reset dialog, FALSE shows PasswordFragment, and null shows
        // neither.
        if (Boolean.TRUE.equals(passwordSet)) {
            new PasswordResetDialogFragment().show(getSupportFragmentManager(), PasswordResetDialogFragment.TAG);
        } else if (passwordSet != null) {
            final PasswordFragment frag = new PasswordFragment();
            frag.setArguments(new Bundle());
            frag.show(getSupportFragmentManager(), frag.dialogTag);
        }
        // 筆記列表：篩選器
        NoteType noteFilter
                = actions.noteFilter.consume(this);
        if (noteFilter != null) {
            NoteListFragment frag
                    = getNoteListFragment();
            if (frag != null) {
                // The category is set on the list's view model before applyFilter reruns the
                // filter. Nothing happens when the notes tab does not exist yet.
                final NoteListViewModel state = frag.getViewModel();
                state.categoryFilter = noteFilter;
                state.applyFilter();
            }
        }
        // 閱讀紀錄
        if (actions.readingRecords.consume(this) != null) {
            // It takes the sort page's place, which the back above closed: the title's tap closes it.
            getViewModel().currentSubPage = MainTab.NOTES;
            addFragment(new PrivaDexFragment());
        }
        // 訂閱：方案, then the page that their navigation chose (EventObserver 5)
        final SubscriptionNavigationVO plans = actions.subscriptionPlans.consume(this);
        // Both subscription results become back-stack pages. The plans open in
        // SubscriptionNavigationFragment, and the chosen page opens in a WebViewFragment.
        if (plans != null) {
            final Bundle bundle = new Bundle();
            bundle.putParcelable(SubscriptionNavigationViewModel.navigationKey, plans);
            final Fragment fragment = new SubscriptionNavigationFragment();
            fragment.setArguments(bundle);
            addFragment(fragment);
        }
        final SubscriptionNavigationVO page = actions.subscriptionNavigation.consume(this);
        if (page != null) {
            final Bundle bundle = new Bundle();
            bundle.putParcelable(SubscriptionViewModel.SUBSCRIPTION_NAVIGATION_KEY, page);
            final Fragment fragment = new WebViewFragment();
            fragment.setArguments(bundle);
            addFragment(fragment);
        }
        // 介面：工具列
        Pair<MainTab, String> tb_lyt
                = actions.toolbar.peek(this);
        if (tb_lyt != null) {
            Objects.requireNonNull(tb_lyt.first);
            switch (tb_lyt.first) {
                // Only the bookcase and notes titles can expand, since their title tap leads to
                // the picker or sort page. Home alone shows the app icon, and settings shows
                // neither the icon nor an expandable title.
                case BOOKCASE:
                case NOTES: {
                    appBarLayout.setAppIconVisible(false);
                    appBarLayout.setTitle(tb_lyt.second);
                    appBarLayout.setTitleExpandable(true);
                    break;
                }
                case HOME: {
                    appBarLayout.setAppIconVisible(true);
                    appBarLayout.setTitle(tb_lyt.second);
                    appBarLayout.setTitleExpandable(false);
                    break;
                }
                case SETTINGS: {
                    appBarLayout.setAppIconVisible(false);
                    appBarLayout.setTitle(tb_lyt.second);
                    appBarLayout.setTitleExpandable(false);
                    break;
                }
                default: break;
            }
        }
    }

    /**
     * Called both for a system back and, through navigationClickListener, for the toolbar icon.
     */
    @Override public void onBackPressed() {
        // The expanded title is collapsed on every back, whether it comes from the system or from
        // the toolbar icon; a back that closes a page closes it for the title too, whose next tap
        // opens the page again.
        appBarLayout.setTitleExpanded(false);
        // currentSubPage is cleared only when a back-stack entry exists, meaning this back will
        // pop a page instead of going to the dispatcher's default with an empty stack.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getViewModel().currentSubPage = null;
        }
        // The dispatcher hands the back to the most recently added enabled callback, such as
        // backPressedCallback while enabled, or else to its default handling.
        getOnBackPressedDispatcher().onBackPressed();
        // Leaving a subscription page gives the toolbar the tab's own title again.
        if (getViewModel().subscriptionNavigation != null) {
            getViewModel().subscriptionNavigation = null;
            getViewModel().updateTitle();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        appBarLayout
                = findViewById(R.id.activity_appToolbarLayout);
        bottomNavigationView
                = findViewById(R.id.activity_bottomNavigationView);

        final MaterialToolbar toolbar
                = appBarLayout.getToolbar();
        // Makes the layout's toolbar the action bar, the same toolbar whose icon and listeners are
        // set elsewhere.
        setSupportActionBar(toolbar);
        // Registered with this activity as lifecycle owner, so the callback takes part only while
        // the activity is started and is dropped when it is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        // Only on a fresh start, not on recreation from a saved state, so the last book is not
        // reopened again after a rotation or restore.
        if (savedInstanceState == null) {
            // Reopen the book that was being read when the app last closed
            final MainViewModel mainViewModel = getViewModel();
            // Reads the stored id from the repository's preferences directly. The repository must
            // be a BookRepository2, or the cast throws.
            final String lastBookId
                    = ((BookRepository2) mainViewModel.bookRepository)
                            .preferences.prefs
                            .getString("idOfLastBookRead", null);
            if (!TextUtils.isEmpty(lastBookId)) {
                ((BookRepository2) mainViewModel.bookRepository)
                        .setLastBookReadId(null);
                Objects.requireNonNull(lastBookId);
                ((BookRepository2) mainViewModel.bookRepository)
                        .loadBook(lastBookId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LastBookReadObserver(mainViewModel, lastBookId));
            }
        }
    }

    @Override public void onPause() {
        // Detaching all three listeners while paused means no click reaches the view model until
        // onResume attaches them again.
        super.onPause();
        appBarLayout.getToolbar()
                .setNavigationOnClickListener(null);
        appBarLayout.setOnTitleClickListener(null);
        bottomNavigationView
                .setOnItemSelectedListener(null);
    }

    @Override public void onResume() {
        super.onResume();
        appBarLayout.getToolbar()
                .setNavigationOnClickListener(navigationClickListener);
        appBarLayout.setOnTitleClickListener(titleClickListener);
        bottomNavigationView
                .setOnItemSelectedListener(bottomNavigationItemListener);
        // Runs after the listeners are back, so whatever restoreModal brings back can be acted on
        // at once.
        getViewModel().restoreModal();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // Copies the bookcase, current tab, sub page, title and note sort order into
        // savedStateHandle before super saves state, so they can be restored after the process is
        // recreated.
        final MainViewModel mainViewModel = getViewModel();
        mainViewModel.savedStateHandle.set(
                MainViewModel.KEY_BOOKCASE, mainViewModel.bookcase);
        mainViewModel.savedStateHandle.set(
                MainViewModel.KEY_CURRENT_TAB, mainViewModel.currentTab);
        mainViewModel.savedStateHandle.set(
                MainViewModel.KEY_CURRENT_SUB_PAGE, mainViewModel.currentSubPage);
        mainViewModel.savedStateHandle.set(
                MainViewModel.KEY_CURRENT_TITLE, mainViewModel.currentTitle);
        mainViewModel.savedStateHandle.set(
                MainViewModel.KEY_NOTE_SORT_ORDER, mainViewModel.noteSortOrder);
        super.onSaveInstanceState(outState);
    }

    @Override public void attachFragment(Fragment fragment) {
        // Connects each known fragment type to its matching view-model handler or observer. A
        // fragment of any other type gets no wiring. Both NoteListFragment and PrivaDexFragment
        // get a MainNoteListener bound to this activity.
        if (fragment instanceof BookcasePickerFragment) {
            ((BookcasePickerFragment) fragment).observeEvents(this,
                    result -> getViewModel().onBookcasePickerEvent(result));
        } else if (fragment instanceof BookcaseFragment) {
            ((BookcaseFragment) fragment).observeEvents(this,
                    result -> getViewModel().onBookcaseEvent(result));
        } else if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).observeEvents(this, new ViewModelEventObserver(6, this));
        } else if (fragment instanceof NoteListFragment) {
            ((NoteListFragment) fragment).observeEvents(this,
                    result -> getViewModel().onNoteListEvent(result));
            ((NoteListFragment) fragment).noteActionListener = new MainNoteListener(this);
        } else if (fragment instanceof PrivaDexFragment) {
            ((PrivaDexFragment) fragment).listener = new MainNoteListener(this);
        } else if (fragment instanceof OpenBookDialog) {
            ((OpenBookDialog) fragment).observeEvents(this,
                    result -> getViewModel().onOpenBookEvent(result));
        } else if (fragment instanceof NoteSortFragment) {
            ((NoteSortFragment) fragment).observeEvents(this,
                    result -> getViewModel().onNoteSortEvent(result));
        } else if (fragment instanceof OptionsDialog) {
            ((OptionsDialog) fragment).observeEvents(this,
                    result -> getViewModel().onOptionsEvent(result));
        } else if (fragment instanceof SettingsFragment) {
            ((SettingsFragment) fragment).observeEvents(this,
                    result -> getViewModel().onSettingsEvent(result));
        } else if (fragment instanceof TextDialogFragment) {
            ((TextDialogFragment) fragment).observeEvents(this,
                    result -> getViewModel().onTextDialogEvent(result));
        } else if (fragment instanceof NoticeDialog) {
            ((NoticeDialog) fragment).observeEvents(this,
                    result -> getViewModel().onNoticeEvent(result));
        } else if (fragment instanceof PasswordResetDialogFragment) {
            ((PasswordResetDialogFragment) fragment).observeState(this, new ActionObserver(5, this));
        } else if (fragment instanceof SubscriptionNavigationFragment) {
            ((SubscriptionNavigationFragment) fragment).observeState(this, new EventObserver(5, this));
        } else if (fragment instanceof WebViewFragment) {
            ((WebViewFragment) fragment).observeState(this, new UiEventObserver(3, this));
        }
    }

    // === Helpers ===

    public final void addFragment(Fragment fragment) {
        // Sub pages replace each other in activity_frameLayout2, a container separate from the
        // tabs' activity_frameLayout, so tab fragments stay added underneath. Each push is an
        // unnamed back-stack entry: one back pops one page, and the bottom navigation's inclusive
        // pop with a null name clears them all.
        final FragmentTransaction ft
                = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.activity_frameLayout2,
                fragment, null);
        ft.addToBackStack(null);
        ft.setCustomAnimations(
                TITLE_DROPDOWN_ANIMS[0],
                TITLE_DROPDOWN_ANIMS[1],
                TITLE_DROPDOWN_ANIMS[2],
                TITLE_DROPDOWN_ANIMS[3]);
        // commit is asynchronous, so the page appears after this method returns, on a later
        // main-thread pass.
        ft.commit();
    }

    /**
     * In a single transaction, every visible tab other than dest is hidden and dest is then added
     * or shown. Tab fragments are never removed. Example: going from bookcase to notes for the
     * first time hides the bookcase and adds the notes list under TAG_NOTE_LIST. Going back later
     * finds the bookcase by tag, and since it is already added it is only shown again.
     */
    public final void showFragment(Fragment dest) {
        final Fragment homeFrag
                = (HomeFragment) getSupportFragmentManager()
                        .findFragmentByTag(TAG_HOME);
        final Fragment bookcaseFrag
                = getBookcaseFragment();
        final Fragment notesFrag
                = getNoteListFragment();
        final Fragment settingsFrag
                = (SettingsFragment) getSupportFragmentManager()
                        .findFragmentByTag(TAG_SETTINGS);

        final FragmentTransaction ft
                = getSupportFragmentManager().beginTransaction();
        if (dest != homeFrag) {
            if (homeFrag != null && homeFrag.isVisible()) {
                ft.hide(homeFrag);
            }
        }
        if (dest != bookcaseFrag) {
            if (bookcaseFrag != null && bookcaseFrag.isVisible()) {
                ft.hide(bookcaseFrag);
            }
        }
        if (dest != notesFrag) {
            if (notesFrag != null && notesFrag.isVisible()) {
                ft.hide(notesFrag);
            }
        }
        if (dest != settingsFrag) {
            if (settingsFrag != null && settingsFrag.isVisible()) {
                ft.hide(settingsFrag);
            }
        }
        if (!dest.isAdded()) {
            final String tag;
            if (dest instanceof BookcaseFragment) {
                tag = TAG_BOOKCASE;
            } else if (dest instanceof HomeFragment) {
                tag = TAG_HOME;
            } else if (dest instanceof NoteListFragment) {
                tag = TAG_NOTE_LIST;
            } else if (dest instanceof SettingsFragment) {
                tag = TAG_SETTINGS;
            } else {
                tag = "";
            }
            // Tabs are added to activity_frameLayout under their tag, so the getters and later
            // showFragment calls can find them.
            ft.add(R.id.activity_frameLayout,
                    dest, tag);
        } else {
            if (dest.isHidden()) {
                ft.show(dest);
            }
        }
        ft.commit();
    }

    public static Intent createIntent(Context context) {
        // Plain intent with no extras. On first creation onCreate reopens the last book read, if
        // one is stored.
        return new Intent(context, MainActivity.class);
    }
}
