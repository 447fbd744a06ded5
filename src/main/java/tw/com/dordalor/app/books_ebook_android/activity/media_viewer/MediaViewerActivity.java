/*
 * Hosts a media player with two side drawers, one at each edge, and turns one-shot events from
 * MediaViewerViewModel2's state into UI actions. On first creation only, onCreate finds the
 * chapter whose id equals the viewer's mediaUrl and checks two device status flags for audio or
 * video. It then queues either a tutorial fragment or the player, followed by the note-list and
 * script fragments. handleEvent consumes each event once in a fixed order and runs the matching
 * drawer move, fragment transaction, dialog, orientation request or activity launch. onResume and
 * onPause enable and disable the orientation listener and toolbar navigation listeners as a pair.
 */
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

import app.dispatch.MediaOptionsClickHandler;

import app.dravevo.BookRepository2;
import app.dravevo.DeviceStatusProvider;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.util.Objects;

import app.util.NoteListMode;
import app.util.BookLayout;
import app.util.BookFormat;
import app.util.InstructionsSource;

import base.BaseActivity;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerFragment;
import tw.com.dordalor.app.books_ebook_android.model.BookInfoVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;
import tw.com.dordalor.app.books_ebook_android.model.MediaViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;
import tw.com.dordalor.app.books_ebook_android.model.SystemVO;
import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;

import app.dispatch.ToolbarClickHandler;
import viewer.OrientationListener;

import app.reader.ui.ViewerTutorialFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment;
import app.book.dialog.OpenBookDialog;
import tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info.ViewerBookInfoDialog;
import tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info.ViewerBookInfoDialogViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.media_script.MediaScriptFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.media_script.MediaScriptViewModel;

import app.dispatch.EventObserver2;
import book.ui.ViewModelObserver;
import app.home.recommend.RecommendCallback;

import analytics.AnalyticsFacade;

public class MediaViewerActivity extends BaseActivity {

    /**
     * Fragments added in handleEvent are stored under these tags and found again by the same tags,
     * so renaming a tag breaks the matching lookup.
     */
    public static final String TAG_MEDIA_VIEWER_PLAYER = MediaViewerActivity.class.getSimpleName() + ".TAG_MEDIA_VIEWER_PLAYER";
    public static final String TAG_INSTRUCTIONS_DISPLAY = MediaViewerActivity.class.getSimpleName() + ".TAG_INSTRUCTIONS_DISPLAY";
    public static final String TAG_NOTE_LIST = MediaViewerActivity.class.getSimpleName() + ".TAG_NOTE_LIST";
    public static final String TAG_MEDIA_VIEWER_SCRIPT = MediaViewerActivity.class.getSimpleName() + ".TAG_MEDIA_VIEWER_SCRIPT";
    /** The simple class name, the tag the dispatch hubs read before they cast to this class. */
    public static final String TAG = MediaViewerActivity.class.getSimpleName();
    /** TAG, under the name the toolbar click hubs read before they cast to this class. */
    public static final String TAG_MEDIA_VIEWER = TAG;

    /**
     * Views are bound in onCreate and are null before it runs.
     */
    public DrawerLayout drawerLayout;
    public BerkeleyAppBarLayout noteListAppBarLayout;
    public BerkeleyAppBarLayout scriptAppBarLayout;

    /**
     * Created in onCreate; only listens between onResume and onPause.
     */
    public OrientationEventListener orientationListener;

    /**
     * Filled lazily by getViewModel; read it through that method, because this field stays null
     * until the first call.
     */
    public MediaViewerViewModel2 viewModel;

    /**
     * Puts the viewer data under the same key that onSaveInstanceState later writes into the saved
     * state handle.
     */
    public static Intent createIntent(Context context, MediaViewerVO mediaViewer) {
        Intent intent = new Intent(context, MediaViewerActivity.class);
        intent.putExtra(MediaViewerViewModel2.mediaViewerVoKey, mediaViewer);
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
        // Keeps the screen on for as long as this window is shown, so playback is not cut off by
        // the screen timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        drawerLayout = findViewById(R.id.activity_drawerLayout);
        noteListAppBarLayout = findViewById(R.id.activity_berkeleyAppBarLayout_noteList);
        scriptAppBarLayout = findViewById(R.id.activity_berkeleyAppBarLayout_script);
        orientationListener = new OrientationListener(this, this);

        // On recreation the fragment manager restores the fragments already added, so queuing the
        // add events again would add duplicates under the same tags.
        if (savedInstanceState == null) {
            MediaViewerViewModel2 viewModel = getViewModel();
            // Media type of the chapter the viewer was opened on
            BookLayout mediaType = null;
            // If no chapter id equals mediaUrl, mediaType stays null and both checks below fail,
            // so the player is queued. For example, mediaUrl "c2" with chapters c1 (VIDEO) and c2
            // (AUDIO) gives AUDIO.
            for (ChapterVO chapter : viewModel.mediaViewerVo.chapters) {
                if (Objects.equals(viewModel.mediaViewerVo.mediaUrl, chapter.chapterId)) {
                    mediaType = chapter.layout;
                    break;
                }
            }
            // Builds the device status from the user repository, which must implement
            // DeviceStatusProvider or this cast throws.
            SystemVO system = SystemVO.fromResponse(((DeviceStatusProvider) viewModel.userRepository).buildStatus());
            // Audio needs enablePush and video needs enableLock; when the flag is off, the
            // tutorial for that format is queued in place of the player.
            if (mediaType == BookLayout.AUDIO && !system.enablePush) {
                ((MediaViewerViewModel2.MediaViewerState) viewModel.getState()).errorEvent.setContent(BookFormat.AUDIO);
                viewModel.publishState();
            } else if (mediaType == BookLayout.VIDEO && !system.enableLock) {
                ((MediaViewerViewModel2.MediaViewerState) viewModel.getState()).errorEvent.setContent(BookFormat.VIDEO);
                viewModel.publishState();
            } else {
                ((MediaViewerViewModel2.MediaViewerState) viewModel.getState()).updatedMediaViewerEvent.setContent(viewModel.mediaViewerVo);
                viewModel.publishState();
            }

            ((MediaViewerViewModel2.MediaViewerState) viewModel.getState()).savedMediaViewerEvent.setContent(viewModel.mediaViewerVo);
            viewModel.publishState();
            ((MediaViewerViewModel2.MediaViewerState) viewModel.getState()).bookmarkEvent.setContent(true);
            viewModel.publishState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with disable in onPause so the sensor listener does not run while the activity is
        // in the background.
        orientationListener.enable();
        // Attached here and cleared in onPause, so toolbar navigation taps only act while the
        // activity is resumed.
        noteListAppBarLayout.getToolbar().setNavigationOnClickListener(noteListNavigationListener);
        scriptAppBarLayout.getToolbar().setNavigationOnClickListener(scriptNavigationListener);
        tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerViewModel2 viewModel = getViewModel();
        BookVO book = viewModel.mediaViewerVo.book;
        if (book != null) {
            String mediaLabel;
            // Chooses the label by ordinal, so ordinals 0 and 3 get a label and any other gets an
            // empty one. Reordering that enum's constants would silently change the label.
            switch (book.contentFormat.ordinal()) {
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
            // For a trial audio book of item id "X" (BookVO's coverLargeUrl holds it) this yields
            // "播放-試閱-有聲-X"; an unlabelled type leaves an empty segment, as in "播放-正式--X".
            String playingInfo = "播放" + "-" + (book.isExclusive ? "試閱" : "正式") + "-" + mediaLabel + "-" + book.coverLargeUrl;
            // Runs on every resume, so returning from another screen logs the playing screen
            // again.
            AnalyticsFacade.logScreen(viewModel.getApplication(), playingInfo);
        }
        BookVO currentBook = viewModel.mediaViewerVo.book;
        if (currentBook != null) {
            ((BookRepository2) viewModel.bookInfoRepository).saveLastBookReadId(currentBook.bookId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        MediaViewerViewModel2 viewModel = getViewModel();
        // Written before super so that the current viewer data is in the saved state handle when
        // the saved state is collected.
        viewModel.savedStateHandle.set(MediaViewerViewModel2.mediaViewerVoKey, viewModel.mediaViewerVo);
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
        ((BookRepository2) getViewModel().bookInfoRepository).saveLastBookReadId(null);
        super.onBackPressed();
    }

    /**
     * Field initializers run at construction, before onCreate, and the same two instances are
     * attached in each onResume.
     */
    public final View.OnClickListener noteListNavigationListener = new MediaOptionsClickHandler(4, this);
    public final View.OnClickListener scriptNavigationListener = new ToolbarClickHandler(5, this);

    @Override
    public void attachFragment(Fragment fragment) {
        if (fragment instanceof ViewerTutorialFragment) {
            ((ViewerTutorialFragment) fragment).observeState(this, new EventObserver2(8, this));
            return;
        }
        if (fragment instanceof OpenBookDialog) {
            ((OpenBookDialog) fragment).observeState(this, new RecommendCallback(5, this));
            return;
        }
        if (fragment instanceof NoteListFragment) {
            ((NoteListFragment) fragment).noteActionListener = new MediaNoteListener(this);
            return;
        }
        if (fragment instanceof ViewerBookInfoDialog) {
            ((ViewerBookInfoDialog) fragment).observeState(this, new ViewModelObserver(5, this));
            return;
        }
    }

    @Override
    public void handleEvent(Object eventObject) {
        MediaViewerViewModel2.MediaViewerState event = (MediaViewerViewModel2.MediaViewerState) eventObject;
        Boolean showNoteList = event.closeEvent.consume(this);
        if (showNoteList != null) {
            // closeEvent closes the end drawer; loadingEvent below closes the start drawer.
            drawerLayout.closeDrawer(Gravity.END);
        }
        Boolean showScript = event.loadingEvent.consume(this);
        if (showScript != null) {
            drawerLayout.closeDrawer(Gravity.START);
        }
        Boolean close = event.progressEvent.consume(this);
        if (close != null) {
            // finish() does not return from this method, so the events after it are still handled.
            finish();
        }
        ChapterVO scriptId = event.chapterEvent.consume(this);
        if (scriptId != null) {
            // The cast has no null check, so this step relies on the script fragment already being
            // added under TAG_MEDIA_VIEWER_SCRIPT by the bookmarkEvent step.
            MediaScriptFragment scriptFragment = (MediaScriptFragment) getSupportFragmentManager().findFragmentByTag(TAG_MEDIA_VIEWER_SCRIPT);
            MediaScriptViewModel controller = scriptFragment.getViewModel();
            // The chapter is stored on the script view model before it is loaded.
            controller.chapter = scriptId;
            controller.loadChapter(scriptId);
        }
        Boolean openNoteList = event.pageChangedEvent.consume(this);
        if (openNoteList != null) {
            drawerLayout.openDrawer(Gravity.END);
        }
        Boolean openScript = event.fullscreenEvent.consume(this);
        if (openScript != null) {
            drawerLayout.openDrawer(Gravity.START);
        }
        MediaViewerVO chapterMediaViewer = event.mediaViewerEvent.consume(this);
        if (chapterMediaViewer != null) {
            MediaViewerFragment fragment = (MediaViewerFragment) getSupportFragmentManager().findFragmentByTag(TAG_MEDIA_VIEWER_PLAYER);
            // When the tutorial was shown instead of the player, no player exists and the chapter
            // switch is dropped.
            if (fragment != null) {
                fragment.getViewModel().switchChapter(chapterMediaViewer.mediaUrl, chapterMediaViewer.startPosition);
            }
        }
        Boolean closeInstructions = event.favoriteEvent.consume(this);
        if (closeInstructions != null) {
            ViewerTutorialFragment instructionsDisplay = (ViewerTutorialFragment) getSupportFragmentManager().findFragmentByTag(TAG_INSTRUCTIONS_DISPLAY);
            if (instructionsDisplay != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Removing the tutorial does not add the player here; that only happens on
                // updatedMediaViewerEvent.
                fragmentTransaction.remove(instructionsDisplay);
                fragmentTransaction.commit();
            }
        }
        Integer orientation = event.pageIndexEvent.consume(this);
        if (orientation != null) {
            // The integer is passed unchanged as the requested screen orientation.
            setRequestedOrientation(orientation);
        }
        BookInfoVO bookInfo = event.bookInfoEvent.consume(this);
        if (bookInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(ViewerBookInfoDialogViewModel.BOOK_INFO_KEY, bookInfo);
            ViewerBookInfoDialog fragment = new ViewerBookInfoDialog();
            // The book info goes to the dialog as a parcelable argument under its view model's
            // key.
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), fragment.dialogTag);
        }
        BookFormat playerType = event.errorEvent.consume(this);
        if (playerType != null) {
            // The tutorial goes into the same frame as the player, which is why onCreate queues
            // only one of them.
            ViewerTutorialFragment fragment = ViewerTutorialFragment.newInstance(playerType, InstructionsSource.MEDIA_VIEWER);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.activity_frameLayout_player, fragment, TAG_INSTRUCTIONS_DISPLAY);
            fragmentTransaction.commit();
        }
        MediaViewerVO updatedMediaViewer = event.updatedMediaViewerEvent.consume(this);
        if (updatedMediaViewer != null) {
            Fragment mediaViewerFragment = new MediaViewerFragment();
            Bundle bundle = new Bundle();
            // The player fragment gets the viewer data under the same key the intent extra uses.
            bundle.putParcelable(MediaViewerViewModel2.mediaViewerVoKey, updatedMediaViewer);
            mediaViewerFragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.activity_frameLayout_player, mediaViewerFragment, TAG_MEDIA_VIEWER_PLAYER);
            fragmentTransaction.commit();
        }
        Boolean openMediaViewerScript = event.bookmarkEvent.consume(this);
        if (openMediaViewerScript != null) {
            Bundle bundle = new Bundle();
            // The script fragment starts with an empty argument bundle; its chapter is supplied
            // later through chapterEvent.
            Fragment scriptFragment = new MediaScriptFragment();
            scriptFragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.activity_frameLayout_script, scriptFragment, TAG_MEDIA_VIEWER_SCRIPT);
            fragmentTransaction.commit();
        }
        MediaViewerVO mediaViewer = event.savedMediaViewerEvent.consume(this);
        if (mediaViewer != null) {
            BookVO book = mediaViewer.book;
            if (book != null) {
                Fragment fragment = new NoteListFragment();
                Bundle arguments = new Bundle();
                // The book and VIEWER mode are passed under literal string keys. A viewer without
                // a book gets no note list.
                arguments.putParcelable("NoteListViewModelKt.KEY_BOOK", book);
                arguments.putSerializable("NoteListViewModelKt.KEY_NOTE_LIST_TYPE", NoteListMode.VIEWER);
                fragment.setArguments(arguments);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.activity_frameLayout_noteList, fragment, TAG_NOTE_LIST);
                fragmentTransaction.commit();
            }
        }
        OpenBookVO openBook = event.openBookEvent.consume(this);
        if (openBook != null) {
            OpenBookDialog fragment = OpenBookDialog.newInstance(openBook);
            // OpenBookDialog is built from the event data and shown under its own dialogTag.
            fragment.show(getSupportFragmentManager(), fragment.dialogTag);
        }
        Intent intent = event.intentEvent.consume(this);
        if (intent != null) {
            // The intent from the view model is launched exactly as built.
            startActivity(intent);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applied on each focus gain, so the bar state follows the current orientation after
        // rotation or after a dialog closes.
        if (hasFocus) {
            // System bars stay visible in portrait and are hidden in landscape
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
                WindowInsetsControllerCompat windowInsetsHelper = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
                windowInsetsHelper.show(3);
            } else {
                // In landscape the content is drawn behind the system bars before they are hidden.
                WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
                WindowInsetsControllerCompat windowInsetsHelper = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
                windowInsetsHelper.hide(3);
                windowInsetsHelper.setSystemBarsBehavior(2);
            }
        }
    }

    @Override
    public MediaViewerViewModel2 getViewModel() {
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes, and the field keeps it from being looked up again.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MediaViewerViewModel2.class);
        }
        return viewModel;
    }
}
