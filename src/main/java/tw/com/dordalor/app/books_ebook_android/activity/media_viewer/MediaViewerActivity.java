package tw.com.dordalor.app.books_ebook_android.activity.media_viewer;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import listener.NoteListNavigationListener;

import store.LocalBookStore;
import store.SystemStore;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.util.Objects;

import enums.AccessType;
import enums.MediaType;
import enums.PlayerType;

import base.BaseActivity;

import tw.com.dordalor.android.ebook.R;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerFragmentArgs;
import tw.com.dordalor.app.books_ebook_android.model.BookInfoVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;
import tw.com.dordalor.app.books_ebook_android.model.MediaViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;
import tw.com.dordalor.app.books_ebook_android.model.SystemVO;
import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;

import viewer.NavigationClickListener;
import viewer.OrientationListener;

import player.PlayerFragment;
import notelist.NoteListFragment;
import openbook.OpenBookFragment;
import bookinfo.BookInfoFragment;
import bookinfo.BookInfoFragmentArgs;
import script.ScriptFragment;
import script.ScriptFragmentController;

import observer.PlayerObserver;
import observer.ScriptObserver;
import bookinfoobserver.BookInfoObserver;
import openbookobserver.OpenBookObserver;
import notelistobserver.NoteListObserver;

import analytics.AnalyticsLogger;

/**
 * Hosts media playback with a note list and a script in end and start drawers. All fragment
 * changes are driven by view model events handled in handleEvent.
 */
public class MediaViewerActivity extends BaseActivity {

    /**
     * Tags are prefixed with the class simple name, e.g.
     * "MediaViewerActivity.TAG_MEDIA_VIEWER_PLAYER", and are used to find the fragments again
     * after recreation.
     */
    public static final String TAG_MEDIA_VIEWER_PLAYER = MediaViewerActivity.class.getSimpleName() + ".TAG_MEDIA_VIEWER_PLAYER";
    public static final String TAG_INSTRUCTIONS_DISPLAY = MediaViewerActivity.class.getSimpleName() + ".TAG_INSTRUCTIONS_DISPLAY";
    public static final String TAG_NOTE_LIST = MediaViewerActivity.class.getSimpleName() + ".TAG_NOTE_LIST";
    public static final String TAG_MEDIA_VIEWER_SCRIPT = MediaViewerActivity.class.getSimpleName() + ".TAG_MEDIA_VIEWER_SCRIPT";
    /** The simple class name, the tag the dispatch hubs read before they cast to this class. */
    public static final String TAG = MediaViewerActivity.class.getSimpleName();

    public DrawerLayout drawerLayout;
    public BerkeleyAppBarLayout noteListAppBarLayout;
    public BerkeleyAppBarLayout scriptAppBarLayout;

    public OrientationEventListener orientationListener;

    public MediaViewerViewModel viewModel;

    /**
     * The view model reads the viewer state from this extra under KEY_MEDIA_VIEWER.
     */
    public static Intent createIntent(Context context, MediaViewerVO mediaViewer) {
        Intent intent = new Intent(context, MediaViewerActivity.class);
        intent.putExtra(MediaViewerViewModel.KEY_MEDIA_VIEWER, mediaViewer);
        return intent;
    }

    /** The same, with the id of the book to open, under the key the activity's view model reads. */
    public static Intent createIntent(Context context, MediaViewerVO mediaViewer, String bookId) {
        Intent intent = createIntent(context, mediaViewer);
        intent.putExtra(MediaViewerViewModel2.bookIdKey, bookId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_viewer);
        // Keeps the display on while this window is visible, so playback is not interrupted by the
        // screen timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        drawerLayout = findViewById(R.id.activity_drawerLayout);
        noteListAppBarLayout = findViewById(R.id.activity_berkeleyAppBarLayout_noteList);
        scriptAppBarLayout = findViewById(R.id.activity_berkeleyAppBarLayout_script);
        orientationListener = new OrientationListener(this, this);

        // Fragments are added only on first creation; after recreation the FragmentManager
        // restores them under their tags, and adding them again would stack duplicates in the same
        // containers.
        if (savedInstanceState == null) {
            MediaViewerViewModel viewModel = getViewModel();
            // Media type of the chapter the viewer was opened on
            MediaType mediaType = null;
            for (ChapterVO chapter : viewModel.mediaViewer.chapters) {
                if (Objects.equals(viewModel.mediaViewer.currentChapterId, chapter.chapterId)) {
                    mediaType = chapter.mediaType;
                    break;
                }
            }
            SystemVO system = SystemVO.from(((SystemStore) viewModel.systemStore).getSystemData());
            // Exactly one of instructions or player goes into activity_frameLayout_player on first
            // creation. If no chapter matches currentChapterId, mediaType stays null and the
            // player is shown directly.
            if (mediaType == MediaType.AUDIO && !system.audioInstructionsRead) {
                ((MediaViewerViewModel.MediaViewerViewModelEvents) viewModel.getEvents()).showInstructions.send(PlayerType.AUDIO);
                viewModel.dispatchEvents();
            } else if (mediaType == MediaType.VIDEO && !system.videoInstructionsRead) {
                ((MediaViewerViewModel.MediaViewerViewModelEvents) viewModel.getEvents()).showInstructions.send(PlayerType.VIDEO);
                viewModel.dispatchEvents();
            } else {
                ((MediaViewerViewModel.MediaViewerViewModelEvents) viewModel.getEvents()).showPlayer.send(viewModel.mediaViewer);
                viewModel.dispatchEvents();
            }

            ((MediaViewerViewModel.MediaViewerViewModelEvents) viewModel.getEvents()).showNoteList.send(viewModel.mediaViewer);
            viewModel.dispatchEvents();
            ((MediaViewerViewModel.MediaViewerViewModelEvents) viewModel.getEvents()).showScript.send(true);
            viewModel.dispatchEvents();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Enabled here and disabled in onPause so orientation callbacks only arrive while the
        // activity is in the foreground.
        orientationListener.enable();
        // Toolbar listeners are attached on resume and detached in onPause, so navigation clicks
        // are only handled while resumed.
        noteListAppBarLayout.getToolbar().setNavigationOnClickListener(noteListNavigationListener);
        scriptAppBarLayout.getToolbar().setNavigationOnClickListener(scriptNavigationListener);
        tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerViewModel viewModel = getViewModel();
        BookVO book = viewModel.mediaViewer.book;
        if (book != null) {
            String mediaLabel;
            // Depends on the declaration order of the book type enum: ordinal 0 is labelled audio,
            // ordinal 3 video, anything else empty, so reordering that enum changes the logged
            // screen names.
            switch (book.bookType.ordinal()) {
                case 0:
                    mediaLabel = "有聲";
                    break;
                case 3:
                    mediaLabel = "影音";
                    break;
                default:
                    mediaLabel = "";
                    break;
            }
            // For a trial audio book titled "X" this yields "播放-試閱-有聲-X"; an unlabelled type
            // leaves an empty segment, as in "播放-正式--X".
            String playingInfo = "播放" + "-" + (book.trial ? "試閱" : "正式") + "-" + mediaLabel + "-" + book.title;
            AnalyticsLogger.logScreen(viewModel.analyticsContext, playingInfo);
        }
        tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerViewModel viewModel1 = getViewModel();
        BookVO book1 = viewModel1.mediaViewer.book;
        // Marks this book as current while the viewer is in front; a back press sets it to null
        // again.
        if (book1 != null) {
            ((LocalBookStore) viewModel1.bookRepository).setCurrentBookId(book1.bookId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        MediaViewerViewModel viewModel = getViewModel();
        // Written under the same key that createIntent uses for the launch extra, before super
        // saves state.
        viewModel.savedStateHandle.set(MediaViewerViewModel.KEY_MEDIA_VIEWER, viewModel.mediaViewer);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        orientationListener.disable();
        noteListAppBarLayout.getToolbar().setNavigationOnClickListener(null);
        scriptAppBarLayout.getToolbar().setNavigationOnClickListener(null);
    }

    @Override
    public void onBackPressed() {
        ((LocalBookStore) getViewModel().bookRepository).setCurrentBookId(null);
        super.onBackPressed();
    }

    public final View.OnClickListener noteListNavigationListener = new NoteListNavigationListener(this, 1);
    public final View.OnClickListener scriptNavigationListener = new NavigationClickListener(this, 0);

    @Override
    public void bindFragment(Fragment fragment) {
        // Each fragment type gets its own observer; the first matching type wins and any other
        // fragment is left unobserved.
        if (fragment instanceof PlayerFragment) {
            ((PlayerFragment) fragment).observe(this, new PlayerObserver(this, 1));
            return;
        }
        if (fragment instanceof MediaViewerFragment) {
            ((MediaViewerFragment) fragment).observe(this, new ScriptObserver(this, 3));
            return;
        }
        if (fragment instanceof NoteListFragment) {
            ((NoteListFragment) fragment).observe(this, new NoteListObserver(this, 1));
            return;
        }
        if (fragment instanceof OpenBookFragment) {
            ((OpenBookFragment) fragment).observe(this, new OpenBookObserver(this, 1));
            return;
        }
        if (fragment instanceof BookInfoFragment) {
            ((BookInfoFragment) fragment).observe(this, new BookInfoObserver(this, 2));
            return;
        }
    }

    @Override
    public void handleEvent(Object eventObject) {
        // Every event field is checked on each call and several may fire at once; a null from
        // consume means nothing is pending for that field. Handling order is fixed by the sequence
        // below.
        MediaViewerViewModel.MediaViewerViewModelEvents event = (MediaViewerViewModel.MediaViewerViewModelEvents) eventObject;
        Boolean showNoteList = event.closeEndDrawer.consume(this);
        if (showNoteList != null) {
            drawerLayout.closeDrawer(Gravity.END);
        }
        Boolean showScript = event.closeStartDrawer.consume(this);
        if (showScript != null) {
            drawerLayout.closeDrawer(Gravity.START);
        }
        Boolean close = event.finishActivity.consume(this);
        // finish() does not return early, so events further down this method are still handled in
        // the same call.
        if (close != null) {
            finish();
        }
        ChapterVO scriptId = event.scriptChapter.consume(this);
        if (scriptId != null) {
            // Expects the fragment added for showScript to already be attached under
            // TAG_MEDIA_VIEWER_SCRIPT.
            ScriptFragment scriptFragment = (ScriptFragment) getSupportFragmentManager().findFragmentByTag(TAG_MEDIA_VIEWER_SCRIPT);
            ScriptFragmentController controller = scriptFragment.getController();
            controller.chapter = scriptId;
            controller.loadChapter(scriptId);
        }
        Boolean openNoteList = event.openEndDrawer.consume(this);
        if (openNoteList != null) {
            drawerLayout.openDrawer(Gravity.END);
        }
        Boolean openScript = event.openStartDrawer.consume(this);
        if (openScript != null) {
            drawerLayout.openDrawer(Gravity.START);
        }
        MediaViewerVO mediaViewer3 = event.updatePlayer.consume(this);
        if (mediaViewer3 != null) {
            // No player fragment exists while the instructions are shown in its place, so the play
            // request is dropped in that case.
            MediaViewerFragment fragment = (MediaViewerFragment) getSupportFragmentManager().findFragmentByTag(TAG_MEDIA_VIEWER_PLAYER);
            if (fragment != null) {
                fragment.getController().play(mediaViewer3.currentChapterId, mediaViewer3.startPosition);
            }
        }
        Boolean closeInstructions = event.removeInstructions.consume(this);
        if (closeInstructions != null) {
            PlayerFragment instructionsDisplay = (PlayerFragment) getSupportFragmentManager().findFragmentByTag(TAG_INSTRUCTIONS_DISPLAY);
            if (instructionsDisplay != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(instructionsDisplay);
                fragmentTransaction.commit();
            }
        }
        Integer orientation = event.requestedOrientation.consume(this);
        if (orientation != null) {
            setRequestedOrientation(orientation);
        }
        BookInfoVO bookInfo = event.showBookInfo.consume(this);
        if (bookInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(BookInfoFragmentArgs.KEY_BOOK_INFO, bookInfo);
            BookInfoFragment fragment = new BookInfoFragment();
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), fragment.dialogTag);
        }
        PlayerType playerType = event.showInstructions.consume(this);
        if (playerType != null) {
            PlayerFragment fragment = PlayerFragment.newInstance(playerType);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.activity_frameLayout_player, fragment, TAG_INSTRUCTIONS_DISPLAY);
            fragmentTransaction.commit();
        }
        MediaViewerVO mediaViewer2 = event.showPlayer.consume(this);
        if (mediaViewer2 != null) {
            Fragment mediaViewerFragment = new MediaViewerFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(MediaViewerFragmentArgs.KEY_MEDIA_VIEWER, mediaViewer2);
            mediaViewerFragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.activity_frameLayout_player, mediaViewerFragment, TAG_MEDIA_VIEWER_PLAYER);
            fragmentTransaction.commit();
        }
        Boolean openMediaViewerScript = event.showScript.consume(this);
        if (openMediaViewerScript != null) {
            Bundle bundle = new Bundle();
            Fragment scriptFragment = new ScriptFragment();
            scriptFragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.activity_frameLayout_script, scriptFragment, TAG_MEDIA_VIEWER_SCRIPT);
            fragmentTransaction.commit();
        }
        MediaViewerVO mediaViewer = event.showNoteList.consume(this);
        // The note list is only added when the viewer carries a book; without one the note list
        // container stays empty.
        if (mediaViewer != null) {
            BookVO book = mediaViewer.book;
            if (book != null) {
                Fragment fragment = NoteListFragment.newInstance(book.bookId, book.trial ? AccessType.TRIAL : AccessType.NORMAL, book.bookType, book.title);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.activity_frameLayout_noteList, fragment, TAG_NOTE_LIST);
                fragmentTransaction.commit();
            }
        }
        OpenBookVO openBook = event.showOpenBook.consume(this);
        if (openBook != null) {
            OpenBookFragment fragment = OpenBookFragment.newInstance(openBook);
            fragment.show(getSupportFragmentManager(), fragment.dialogTag);
        }
        Intent intent = event.launchIntent.consume(this);
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applied each time focus returns, so the bar state matches the current orientation again
        // after focus was lost.
        if (hasFocus) {
            // System bars stay visible in portrait and are hidden in landscape
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
                WindowInsetsControllerCompat windowInsetsHelper = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
                windowInsetsHelper.show(3);
            } else {
                // In landscape the content is laid out behind the system bars instead of being
                // inset by them.
                WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
                WindowInsetsControllerCompat windowInsetsHelper = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
                windowInsetsHelper.hide(3);
                windowInsetsHelper.setSystemBarsBehavior(2);
            }
        }
    }

    @Override
    public MediaViewerViewModel getViewModel() {
        // Created lazily and cached; ViewModelProvider hands back the same instance across
        // configuration changes.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MediaViewerViewModel.class);
        }
        return viewModel;
    }
}
