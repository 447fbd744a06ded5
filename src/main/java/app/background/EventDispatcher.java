/*
 * Routes callbacks from ExoPlayer, RxJava, Material tabs, Firebase, swipe-to-refresh and Play
 * services tasks to one held target object. The int kind picks the behavior only in invoke and
 * accept. Every other callback method casts the target to the single type it expects, so an
 * instance must be built with the target that matches the interface it is registered under.
 * Several accept kinds swap a view model's LiveData source, detaching the old observer before
 * attaching the new one. The other kinds write into view-model state and publish it.
 */
package app.background;

import tw.com.dordalor.app.books_ebook_android.R;
import android.view.Display;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import app.account.SsoLoginViewModel;
import app.bookcase.ReadListMapper;
import app.bookcase2.BookcaseViewModel2;
import app.booklist2.BookListViewModel;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;
import app.content.StateViewModel;
import app.dispatch.DispatchObserver;
import app.home2.BookListMapper;
import app.search.BookSearchViewModel;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import io.reactivex.rxjava3.functions.Consumer;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivityViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.splash.SplashActivity;
import tw.com.dordalor.app.books_ebook_android.fragment.book_intro.BookIntroViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.LoadBooksObserver;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.video.VideoSize;
import androidx.lifecycle.MutableLiveData;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import viewer.settings.ViewerSettingsFragment;

public final class EventDispatcher implements ListenerSet.Event, Consumer, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, ComponentFactory,
        VideoFrameReleaseHelper.DisplayHelper.Listener, SwipeRefreshLayout.OnRefreshListener, OnFailureListener {
    /**
     * Selects the branch in invoke and accept; the other callbacks ignore it.
     */
    public final int kind;
    /**
     * The object the callbacks act on; the type it must have depends on the callback and the kind.
     */
    public final Object target;

    /**
     * Builds a kind 5 dispatcher for a video size change; the event time is not kept, and kind 5
     * reaches the default branch of invoke.
     */
    public EventDispatcher(AnalyticsListener.EventTime eventTime, VideoSize frame) {
        this.kind = 5;
        this.target = frame;
    }

    public EventDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper helper = (VideoFrameReleaseHelper) this.target;
        long offset;
        if (display != null) {
            // One vsync period in nanoseconds; for a 60 Hz display, 1e9 / 60 gives 16,666,666.
            long duration = (long) (1.0E9D / (double) display.getRefreshRate());
            helper.vsyncDurationNs = duration;
            // The offset is 80 percent of the period, so 60 Hz gives 16,666,666 * 80 / 100 =
            // 13,333,332 ns; multiplying before dividing keeps the integer precision.
            offset = duration * 80L / 100L;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display, both fields get the same marker value instead of a computed
            // timing.
            offset = -9223372036854775807L;
            helper.vsyncDurationNs = -9223372036854775807L;
        }

        helper.vsyncOffsetNs = offset;
    }

    @Override
    public void invoke(Object listener) {
        // Kinds 3 and 4 notify a Player.Listener of tracks and cues; any other kind expects a
        // Player.Listener and a VideoSize target.
        switch (this.kind) {
            case 3:
                ((Player.Listener) listener).onTracksChanged(((TrackSelectorResult) this.target).tracks);
                return;
            case 4:
                ((Player.Listener) listener).onCues((List) this.target);
                return;
            default: {
                Player.Listener sink = (Player.Listener) listener;
                VideoSize frame = (VideoSize) this.target;
                sink.onVideoSizeChanged(frame);
                int width = frame.width;
                return;
            }
        }
    }

    @Override
    public void accept(Object value) {
        Object owner = this.target;
        switch (this.kind) {
            case 1: {
                LiveData data = (LiveData) value;
                app.home2.BookListViewModel viewModel = (app.home2.BookListViewModel) owner;
                LiveData liveData = viewModel.liveData;
                // observeForever has no lifecycle, so the old mapped source must be detached or
                // its observer would keep firing after the swap; null means no source was attached
                // yet.
                if (liveData != null) {
                    liveData.removeObserver(viewModel.observer);
                }

                // The new source is mapped through BookListMapper, and a fresh observer is created
                // and stored so the next swap can remove exactly this pair.
                viewModel.liveData = (MutableLiveData) Transformations.map(data, new BookListMapper(viewModel, 0));
                DispatchObserver observer = new DispatchObserver(3, viewModel);
                viewModel.observer = observer;
                viewModel.liveData.observeForever(observer);
                return;
            }
            case 9: {
                boolean available = (Boolean) value;
                BookIntroViewModel viewModel = (BookIntroViewModel) owner;
                // The flag is stored before the UI refresh so updateUi sees it; with no book
                // LiveData, the UI is updated with null.
                viewModel.isSubscribing = available;
                LiveData bookData = viewModel.bookLiveData;
                viewModel.updateUi(bookData == null ? null : (BookVO) bookData.getValue());
                return;
            }
            case 10: {
                Throwable error = (Throwable) value;
                BookListViewModel viewModel = (BookListViewModel) owner;
                // The throwable is not read; the user sees a fixed open-failed message from
                // resources, published as new state.
                String message = viewModel.getContext().getString(R.string.book_open_failed);
                ((BookListViewModel.State) viewModel.getState()).message.set(message);
                viewModel.publishState();
                return;
            }
            case 11: {
                List books = (List) value;
                LoadBooksObserver observer = (LoadBooksObserver) owner;
                String tag = BookcaseViewModel.TAG;
                BookcaseViewModel viewModel = observer.model;
                // The loaded list is ignored: the bookcase reloads its own list, posts an archived
                // toast, then publishes state.
                viewModel.refreshBookList();
                viewModel.getState().toastMessage.post(viewModel.getContext().getString(R.string.books_archived));
                viewModel.publishState();
                return;
            }
            case 12: {
                LiveData data = (LiveData) value;
                BookcaseViewModel2 viewModel = (BookcaseViewModel2) owner;
                LiveData booksData = viewModel.readListSource;
                DispatchObserver booksObserver = viewModel.readListObserver;
                // Unlike kind 1, this keeps the same stored observer and moves it from the old
                // mapped source to the new one instead of replacing it.
                if (booksData != null) {
                    booksData.removeObserver(booksObserver);
                }

                viewModel.readListSource = Transformations.map(data, new ReadListMapper());
                viewModel.readListSource.observeForever(booksObserver);
                return;
            }
            case 13: {
                Throwable error = (Throwable) value;
                ((BookSearchViewModel) owner).showError();
                return;
            }
            case 14: {
                LiveData data = (LiveData) value;
                String tag = MainActivityViewModel.TAG;
                MainActivityViewModel viewModel = (MainActivityViewModel) owner;
                LiveData<Boolean> loginState = viewModel.loginState;
                MediatorLiveData mediator = viewModel.mediator;
                Observer loginObserver = viewModel.loginObserver;
                // The old login source is detached both from the observer and from the mediator,
                // so only the newest login LiveData feeds the mediator, through the same observer.
                if (loginState != null) {
                    loginState.removeObserver(loginObserver);
                    mediator.removeSource(viewModel.loginState);
                }

                viewModel.loginState = data;
                mediator.addSource(data, loginObserver);
                return;
            }
            default: {
                // Any other kind is handled as a login error, stored in the SSO state and
                // published.
                Throwable error = (Throwable) value;
                StateViewModel viewModel = (SsoLoginViewModel) owner;
                ((SsoLoginViewModel.LoginState) viewModel.getState()).error.set(error);
                viewModel.publishState();
                return;
            }
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Position 0 gets the display tab title; every other position gets the reading-mode title.
        tab.setText(((ViewerSettingsFragment) this.target).getString(position == 0 ? R.string.viewer_settings_tab_display : R.string.viewer_settings_tab_reading_mode));
    }

    @Override
    public void onRefresh() {
        NoteListFragment fragment = (NoteListFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A pull-to-refresh reloads the note list through the fragment's view model.
        fragment.getViewModel().reload();
    }

    @Override
    public final void onFailure(Exception e) {
        String tag = SplashActivity.TAG;
        ((SplashActivity) this.target).goNext();
    }

    @Override
    public Object create(ComponentContainer request) {
        // Firebase gets the prebuilt target as the component; the container is not consulted.
        return this.target;
    }
}
