/*
 * Hosts the EPUB reader screen. onCreate applies the saved orientation and keep-screen-on
 * settings, adds the EpubViewerFragment when none exists, loads whether the guide overlay is
 * enabled, and starts the background worker on first launch. Lifecycle callbacks drive reading
 * records through EpubViewerActivityViewModel: onStart logs the reading start and stamps
 * startTimeMillis, onResume reports the screen and saves the last-read book, and onStop logs the
 * reading end and enqueues the PrivaDex save using that start time. Left and right D-pad keys turn
 * pages through the fragment's web controller, and back clears the last-read book unless an active
 * fragment takes it.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_viewer;

import tw.com.dordalor.app.books_ebook_android.R;
import android.view.WindowManager;
import lantelix.EventHandler;

import app.background.WorkerHolder;

import app.dravevo.BookRepository2;
import app.dravevo.DeviceStatusProvider;

import app.bridge.ComponentFactory;

import app.common.ScreenStateChecker;

import app.dispatch.ActionModeInterceptor;
import app.dispatch.DispatchRunnable2;
import app.dispatch.EpubWebController;
import app.dispatch.ViewReadyFragment;

import app.epub.contract.LoadCallback;

import app.epub.viewer.HiltBaseActivity;

import app.update.snackbar.UpdateSnackbars;

import app.util.BookLayout;




import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.repository.RepositoryProvider;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.GuideView;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.EpubViewerVO;
import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.UUID;

public class EpubViewerActivity extends HiltBaseActivity {
    /**
     * The same tag is used both to find an existing viewer fragment after recreation and to add a
     * new one, so the two must match.
     */
    public static final String TAG = ComponentFactory.concat("EpubViewerActivity", ".TAG_EPUB_VIEWER");

    /**
     * The view model reads these extras from its SavedStateHandle: the viewer data under
     * VIEWER_VO_KEY, its book under BOOK_VO_KEY, and under SESSION_ID_KEY a new id for this reading
     * session, which the PrivaDex save worker requires.
     */
    public static Intent createIntent(Context context, EpubViewerVO epubViewerVO) {
        Intent intent = new Intent(context, EpubViewerActivity.class);
        intent.putExtra(EpubViewerActivityViewModel.VIEWER_VO_KEY, epubViewerVO);
        intent.putExtra(EpubViewerActivityViewModel.BOOK_VO_KEY, epubViewerVO.book);
        intent.putExtra(EpubViewerActivityViewModel.SESSION_ID_KEY, UUID.randomUUID().toString());
        return intent;
    }

    /**
     * Starts true and is replaced by the loaded config value; showGuide does nothing while it is
     * false.
     */
    public boolean guideEnabled = true;
    public EpubViewerActivityViewModel viewModel;
    public EpubViewerFragment viewerFragment;

    @Override // app.epub.viewer.HiltBaseActivity
    public final EpubViewerActivityViewModel getViewModel() {
        // Created lazily on first use; ViewModelProvider hands back the same instance after a
        // configuration change, so the view model's fields survive recreation.
        if (this.viewModel == null) {
            ViewModelProvider provider = new ViewModelProvider(this);
            this.viewModel = (EpubViewerActivityViewModel) provider.get(EpubViewerActivityViewModel.class);
        }
        return this.viewModel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(10);
        SharedPreferences preferences = getSharedPreferences("viewer_settings", 0);
        // Orientation comes from the viewer_settings preferences and falls back to 1 when none is
        // stored.
        setRequestedOrientation(preferences.getInt("mViewerScreenOrientation", 1));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epub_viewer);
        // When the setting disables screen sleep, FLAG_KEEP_SCREEN_ON keeps the display on while
        // this window is visible.
        if (((DeviceStatusProvider) getViewModel().settings).isScreenSleepDisabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment under TAG. A new
        // one is built only when the lookup returns null, so a second viewer is not stacked on
        // top.
        this.viewerFragment = (EpubViewerFragment) fm.findFragmentByTag(TAG);
        if (this.viewerFragment == null) {
            EpubViewerVO vo = getViewModel().viewerVo;
            String bookId = vo.book.bookId;
            EpubViewerFragment epubViewerFragment = new EpubViewerFragment();
            // The new fragment opens the book from the view model's viewer data and resumes at its
            // saved lastLocation.
            epubViewerFragment.bookId = bookId;
            epubViewerFragment.savedCfi = vo.lastLocation;
            this.viewerFragment = epubViewerFragment;
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fragment_container, epubViewerFragment, TAG);
            transaction.commit();
        }
        // The loaded config value decides whether the guide is shown. An error only prints a stack
        // trace, and the guide is not shown from here.
        RepositoryProvider.init(getApplication()).getConfigRepository().load(new LoadCallback() {
            @Override
            public final void onSuccess(Object value) {
                boolean enabled = (Boolean) value;
                EpubViewerActivity.this.guideEnabled = enabled;
                if (enabled) {
                    EpubViewerActivity.this.showGuide();
                }
            }

            @Override
            public final void onError(Exception e) {
                e.printStackTrace();
            }
        });
        // Starting the worker only when there is no saved state keeps it from being started again
        // on every recreation.
        if (savedInstanceState == null) {
            WorkerHolder.start(getViewModel().getApplication());
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The guide is offered again after a configuration change, subject to the same checks in
        // showGuide.
        showGuide();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // sendPrivaDex logs the reading start. startTimeMillis is the value onStop later passes to
        // the PrivaDex worker.
        getViewModel().sendPrivaDex();
        EpubViewerActivityViewModel viewModel = getViewModel();
        viewModel.startTimeMillis = System.currentTimeMillis();
    }

    @Override
    public final void onResume() {
        super.onResume();
        getViewModel().reportScreenName();
        EpubViewerActivityViewModel vm = getViewModel();
        // Storing the book id on each resume marks it as the last book read; onBackPressed clears
        // it again.
        String bookId = vm.viewerVo.book.bookId;
        ((BookRepository2) vm.bookRepository).saveLastBookReadId(bookId);
        UpdateSnackbars.showUpdateDownloadedSnackbar(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        EpubViewerActivityViewModel vm = getViewModel();
        SavedStateHandle savedState = vm.savedState;
        // The book field can be replaced after creation. Writing it and viewerVo back into
        // SavedStateHandle lets a recreated view model read the current values through the same
        // keys.
        savedState.set(EpubViewerActivityViewModel.BOOK_VO_KEY, vm.book);
        savedState.set(EpubViewerActivityViewModel.VIEWER_VO_KEY, vm.viewerVo);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EpubViewerActivityViewModel vm = getViewModel();
        // The reading end is logged only when a book is known, matching the null check in
        // sendPrivaDex.
        if (vm.book != null) {
            long nowMilliSec = System.currentTimeMillis();
            PrivaDexCallback observer = new PrivaDexCallback();
            BookVO book = vm.book;
            vm.recordApi.logReadingEnd(BookLayout.toLayoutCode(book.contentFormat), nowMilliSec, book.bookId, book.providerName).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
        try {
            // The PrivaDex save is enqueued only after onStart has set startTimeMillis. The
            // scheduler is created the first time it is needed, and any exception here is logged
            // rather than passed on.
            if (vm.startTimeMillis != null && vm.book.bookId != null) {
                if (vm.privaDexWorker == null) {
                    vm.privaDexWorker = new WorkScheduler(vm.getApplication());
                }
                vm.privaDexWorker.enqueue(vm.startTimeMillis.longValue(), vm.book.bookId, vm.sessionId);
            }
        } catch (Exception e) {
            Log.e("savePrivaDex error:", e.toString());
        }
    }

    public final void showGuide() {
        // The guide is skipped while text-to-speech is active in the viewer fragment.
        if (this.guideEnabled && !this.viewerFragment.ttsActive) {
            // Looking the guide fragment up by its class-name tag reuses one that was already
            // added, so repeated calls do not add duplicates.
            ViewReadyFragment guideFragment = (ViewReadyFragment) getSupportFragmentManager().findFragmentByTag(ViewReadyFragment.class.getSimpleName());
            if (guideFragment == null) {
                guideFragment = new ViewReadyFragment();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(R.id.fragment_container, guideFragment, ViewReadyFragment.class.getSimpleName());
                transaction.commit();
            }
            EventHandler listener = new EventHandler(11, this);
            View view = guideFragment.getView();
            if (view == null) {
                // The guide view does not exist yet, so hand the listener over once it is created.
                guideFragment.viewReadyTask = new DispatchRunnable2(guideFragment, 0, listener);
            } else {
                ((GuideView) view).listener = listener;
            }
        }
    }

    @Override
    public final ActionMode startActionMode(ActionMode.Callback callback, int type) {
        // Only the first ActionModeInterceptor fragment wraps the mode, because the loop returns
        // on that match.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof ActionModeInterceptor) {
                ActionModeInterceptor interceptor = (ActionModeInterceptor) f;
                return interceptor.intercept(super.startActionMode(callback, type));
            }
        }
        return super.startActionMode(callback, type);
    }

    @Override
    public final void onActionModeStarted(ActionMode mode) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof ActionModeInterceptor) {
            }
        }
    }

    @Override
    public final void onActionModeFinished(ActionMode mode) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof ActionModeInterceptor) {
            }
        }
        super.onActionModeFinished(mode);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Key codes 21 and 22 are the left and right D-pad keys.
        if (event.getAction() != 1 && (event.getKeyCode() == 21 || event.getKeyCode() == 22)) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof EpubViewerFragment) {
                    EpubViewerFragment viewerFragment = (EpubViewerFragment) f;
                    // Inside this branch the action is never key-up, so only the key code decides.
                    // For a key-down of 22 the first test fails, and the page advances with
                    // Viewer.clickNext().
                    if (event.getKeyCode() == 21 || event.getAction() == 1) {
                        EpubWebController controller = viewerFragment.jsBridge;
                        // Reading time is reported before each page turn.
                        controller.reportReadingTime();
                        System.currentTimeMillis();
                        controller.runScript("Viewer.clickPrevious()", null);
                        System.currentTimeMillis();
                    } else if (event.getKeyCode() == 22 || event.getAction() == 0) {
                        EpubWebController controller = viewerFragment.jsBridge;
                        controller.reportReadingTime();
                        System.currentTimeMillis();
                        controller.runScript("Viewer.clickNext()", null);
                        System.currentTimeMillis();
                    }
                }
            }
            // The key is consumed here whether or not an EpubViewerFragment was found, so left and
            // right key-ups are the only events for these keys that reach the default handling.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override // app.epub.viewer.HiltBaseActivity
    public final void setState(Object state) {
        // The cast throws ClassCastException for anything but EmptyState, which carries no data,
        // so there is nothing to apply.
        EpubViewerActivityViewModel.EmptyState emptyState = (EpubViewerActivityViewModel.EmptyState) state;
    }

    @Override
    public final void finish() {
        // The fragment finishes with its result before the activity itself finishes.
        EpubViewerFragment fragment = this.viewerFragment;
        if (fragment != null) {
            fragment.finishWithResult();
        }
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        boolean handled = false;
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            // An active ScreenStateChecker fragment takes the back press; the activity then
            // neither clears the last-read book nor goes back.
            if ((f instanceof ScreenStateChecker) && ((ScreenStateChecker) f).isActive()) {
                handled = true;
            }
        }
        if (!handled) {
            // An unconsumed back clears the last-read book id that onResume stored, and only then
            // runs the default back handling.
            EpubViewerActivityViewModel vm = getViewModel();
            ((BookRepository2) vm.bookRepository).saveLastBookReadId(null);
            super.onBackPressed();
        }
    }
}
