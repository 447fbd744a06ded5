/*
 * Runs the media player screen. It binds the layout's cards, player view and chapter list, binds
 * MediaViewerService through its view model, and draws the view model's UiState in setState.
 * There, one-shot events open dialogs, show messages, start downloads or change orientation, and
 * changed values update views or rebind the chapter header with a payload key. Requests to the
 * hosting MediaViewerActivity go through its MediaViewerViewModel2 state, followed by
 * publishState. Listeners are attached in onResume and detached in onPause. The chapter and
 * position are kept in onPause and saved in onSaveInstanceState, and reading start and end are
 * reported in onStart and onStop.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.media_viewer;

import app.action.picker.ActionPickerFragment;
import app.bridge.ComponentFactory;
import tw.com.dordalor.app.books_ebook_android.activity.epub_viewer.PrivaDexCallback;
import app.dialog.TextDialogFragment;
import app.dispatch.ActionClickListener;
import app.dispatch.ClickDispatcher;
import app.dispatch.EpubClickHandler;
import app.dispatch.MenuClickListener;
import app.dispatch.MultiEventObserver;
import app.dispatch.SwitchObserver;
import app.dispatch.ViewClickDispatcher;
import app.dispatch.ViewClickListener;
import app.listeners.ViewActionListener;
import app.listeners.ClickListener;
import app.background.WorkerHolder;
import app.mediaviewer.ChapterListAdapter;
import app.mediaviewer.ControlViewBinding;
import app.mediaviewer.MediaViewerBaseFragment;
import app.mediaviewer.MediaViewerChapterAdapter;
import app.mediaviewer.MediaViewerChapterListAdapter;
import app.mediaviewer.PlayMode;
import app.mediaviewer.PlayerViewBinding;
import app.mediaviewer.PlayerViewHolder;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.observers.EmptyCompletableObserver;
import script.JsScriptBuilder;
import app.settings.ui.ClickHandler;
import app.util.BookLayout;
import app.viewer3.PlaybackSession;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ConcatAdapter;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerActivity;
import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerViewModel2;
import tw.com.dordalor.app.books_ebook_android.misc.ItemSelector;
import tw.com.dordalor.app.books_ebook_android.model.ActionPickerVO;
import tw.com.dordalor.app.books_ebook_android.model.BookInfoVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;
import tw.com.dordalor.app.books_ebook_android.model.MediaViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;

/**
 * 媒體播放器主頁
 */
public class MediaViewerFragment extends MediaViewerBaseFragment
{
    /** The simple class name, the tag the dispatch hubs read before they cast to this class. */
    public static final String TAG = MediaViewerFragment.class.getSimpleName();

    /**
     * Payload keys for the header's row 0. setState passes the key matching whichever field
     * changed to notifyItemChanged(0, key), so the header rebinds only that part.
     */
    public static final String PAYLOAD_CHAPTER_VO = ComponentFactory.concat(MediaViewerFragment.class.getSimpleName(), ".PAYLOAD_CHAPTER_VO");
    public static final String PAYLOAD_IS_NEXT_ENABLED = ComponentFactory.concat(MediaViewerFragment.class.getSimpleName(), ".PAYLOAD_IS_NEXT_ENABLED");
    public static final String PAYLOAD_IS_PREVIOUS_ENABLED = ComponentFactory.concat(MediaViewerFragment.class.getSimpleName(), ".PAYLOAD_IS_PREVIOUS_ENABLED");
    public static final String PAYLOAD_IS_PLAYBACK_SPEED_ACTIVATED = ComponentFactory.concat(MediaViewerFragment.class.getSimpleName(), ".PAYLOAD_IS_PLAYBACK_SPEED_ACTIVATED");
    public static final String PAYLOAD_IS_TIMER_ACTIVATED = ComponentFactory.concat(MediaViewerFragment.class.getSimpleName(), ".PAYLOAD_IS_TIMER_ACTIVATED");
    public static final String PAYLOAD_IS_SUBTITLE_ACTIVATED = ComponentFactory.concat(MediaViewerFragment.class.getSimpleName(), ".PAYLOAD_IS_SUBTITLE_ACTIVATED");
    public static final String PAYLOAD_PLAYBACK_SPEED = ComponentFactory.concat(MediaViewerFragment.class.getSimpleName(), ".PAYLOAD_PLAYBACK_SPEED");
    public static final String PAYLOAD_PLAYER = ComponentFactory.concat(MediaViewerFragment.class.getSimpleName(), ".PAYLOAD_PLAYER");
    public static final String PAYLOAD_PLAY_MODE = ComponentFactory.concat(MediaViewerFragment.class.getSimpleName(), ".PAYLOAD_PLAY_MODE");

    /**
     * Created lazily by getViewModel. onViewCreated dereferences this field directly after
     * super.onViewCreated, so it must already be set by then.
     */
    public MediaViewerViewModel viewModel;
    /**
     * When this is set, onDestroyView detaches its player control from the player.
     */
    public PlayerViewHolder viewBinding;
    /**
     * The chapter rows. They are created together with headerAdapter inside one ConcatAdapter in
     * onViewCreated and nulled in onDestroyView, so setState checks both for null.
     */
    public MediaViewerChapterListAdapter chapterAdapter;
    public MediaViewerChapterAdapter headerAdapter;

    /**
     * Wraps views inside playerView. It is created in onViewCreated and set to null in onDestroyView. onPause and
     * onResume use it without a null check, so they must only run while the view exists.
     */
    public PlayerViewBinding controlViews;

    /**
     * getTopViews returns this as its only top view, or null while it is unset.
     */
    public LinearLayout controlsContainer;

    public MaterialCardView firstCard;

    public MaterialCardView audioCard;

    public MaterialCardView thirdCard;

    public MaterialCardView fourthCard;

    public MaterialCardView audioOnlyCard;

    public MaterialCardView timerCard;

    /**
     * Shows a loading image while the menu is hidden. onDestroyView clears its Glide load.
     */
    public ImageView artworkView;

    /**
     * Its content frame becomes playerContainer, and controlViews wraps its inner views.
     */
    public PlayerView playerView;

    public RecyclerView recyclerView;

    public TextView durationText;

    public TextView bookTitleView;

    public FrameLayout playerContainer;

    //1
    public final MenuClickListener firstCardListener = new MenuClickListener(1, this);
    //2
    public final ViewActionListener audioCardListener = new ViewActionListener(3, this);
    //5
    public final ViewClickDispatcher thirdCardListener = new ViewClickDispatcher(2, this);
    //6
    public final ClickDispatcher fourthCardListener = new ClickDispatcher(2, this);
    //Audio Item: the current chapter's script (no hub case does this fragment's action)
    public final View.OnClickListener audioOnlyListener = view -> showScript();
    /**
     * These listeners are final fields, so onResume attaches the same instances every time and onPause can
     * detach them by passing null.
     */
    // The player view's next_button ("playPauseButton") is enabled while a previous chapter exists, as
    // the control row's next_button is, and skips back; rewind_button, which nothing disables, is full screen.
    public final View.OnClickListener rewindListener = new ClickListener(3, this);
    public final app.mediaviewer.ClickDispatcher fastForwardListener = new app.mediaviewer.ClickDispatcher(0, this);
    public final View.OnClickListener playPauseListener = new app.epub.menu.MenuClickListener(1, this);
    public final ActionClickListener actionClickListener = new ActionClickListener(3, this);
    public final ViewClickListener viewClickListener = new ViewClickListener(2, this);
    /**
     * The speed card reuses this same instance as speedClickListener.
     */
    public final ClickHandler clickHandler = new ClickHandler(this, 5);
    /**
     * The listeners that MediaViewerChapterAdapter sets on the player controls' row: the row
     * opens the book info as the menu card does, previous and next skip a chapter, and the speed, subtitle (quality card),
     * countdown (caption card) and play-mode (lock card) cards open their pickers or step the mode.
     */
    public final View.OnClickListener rootClickListener = thirdCardListener;
    // The row's previous_button is enabled while a next chapter exists (ListenerDispatcher's hasNext,
    // bindPreviousEnabled), next_button while a previous one does: their ids stand swapped.
    public final View.OnClickListener previousClickListener = fastForwardListener;
    public final View.OnClickListener nextClickListener = new app.epub.menu.MenuClickListener(1, this);
    public final View.OnClickListener speedClickListener = clickHandler;
    public final View.OnClickListener qualityClickListener = new app.ui.ClickHandler(2, this);
    public final View.OnClickListener captionClickListener = new EpubClickHandler(3, this);
    public final View.OnClickListener lockClickListener = viewClickListener;

    public MediaViewerFragment() { }

    //3: the bookmark list, the viewer's note list (its drawer's open event, which nothing posted)
    public final View.OnClickListener bookmarkListListener = view -> showBookmarks();

    /**
     * Does nothing unless the host is MediaViewerActivity. Setting pageChangedEvent and then
     * publishing the host state is what lets the activity react.
     */
    public final void showBookmarks()
    {
        if (getActivity() instanceof MediaViewerActivity)
        {
            MediaViewerViewModel2 host = ((MediaViewerActivity) getActivity()).getViewModel();
            ((MediaViewerViewModel2.MediaViewerState) host.getState()).pageChangedEvent.setContent(true);
            host.publishState();
        }
    }

    /** The current chapter goes to the viewer's script, whose drawer opens. */
    public final void showScript()
    {
        // Nothing happens without a current chapter. Both events are set on one state object
        // before a single publishState, so the activity receives the chapter and the fullscreen
        // request together.
        ChapterVO chapter = getViewModel().getCurrentChapter();
        if (chapter != null && getActivity() instanceof MediaViewerActivity)
        {
            MediaViewerViewModel2 host = ((MediaViewerActivity) getActivity()).getViewModel();
            MediaViewerViewModel2.MediaViewerState state = (MediaViewerViewModel2.MediaViewerState) host.getState();
            state.chapterEvent.setContent(chapter);
            state.fullscreenEvent.setContent(true);
            host.publishState();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_media_viewer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        //綁定介面
        controlsContainer = (LinearLayout) view.findViewById(R.id.layout_controls_container);
        firstCard = (MaterialCardView) view.findViewById(R.id.btn_1);
        audioCard = (MaterialCardView) view.findViewById(R.id.btn_2);
        thirdCard = (MaterialCardView) view.findViewById(R.id.btn_5);
        fourthCard = (MaterialCardView) view.findViewById(R.id.btn_6);
        audioOnlyCard = (MaterialCardView) view.findViewById(R.id.audio_item);
        timerCard = (MaterialCardView) view.findViewById(R.id.card_timer);
        artworkView = (ImageView) view.findViewById(R.id.image_avatar);
        playerView = (PlayerView) view.findViewById(R.id.play_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        durationText = (TextView) view.findViewById(R.id.tv_status);
        bookTitleView = (TextView) view.findViewById(R.id.tv_chapter);
        // The content frame is looked up inside playerView, not in the fragment's root.
        playerContainer = (FrameLayout) playerView.findViewById(R.id.exo_content_frame);

        // This wrapper must exist before onResume and setState run, because they read its views
        // without checking it.
        controlViews = new PlayerViewBinding(playerView);

        // When hosted by MediaViewerActivity, the viewer VO comes from the activity's view model.
        // Otherwise the value already in this view model is kept, and the check below throws if
        // there is none.
        if (isAdded())
        {
            FragmentActivity activity = getActivity();
            if (activity instanceof MediaViewerActivity)
            {
                MediaViewerVO vo = ((MediaViewerActivity) activity).viewModel.mediaViewerVo;
                viewModel.viewerVO = vo;
            }
        }

        Context context = viewModel.getApplication();
        // BIND_AUTO_CREATE starts the service if it is not running. The application context ties
        // the binding to the app rather than to this activity, and the connection object receives
        // the binder.
        context.bindService(new Intent(context, MediaViewerService.class), viewModel.serviceConnection, Context.BIND_AUTO_CREATE);
        MediaViewerVO viewerVO = viewModel.viewerVO;
        Objects.requireNonNull(viewerVO);
        ((MediaViewerViewModel.UiState) viewModel.state.getValue()).chapterList.setValue(viewerVO.chapters);
        viewModel.publishState();
        viewModel.storage.refresh();

        //初始化章節列表
        if (recyclerView != null)
        {
            recyclerView.setHasFixedSize(true);
            // The header adapter comes first, at position 0, followed by the chapter rows.
            recyclerView.setAdapter(new ConcatAdapter(
                (headerAdapter = new MediaViewerChapterAdapter(this)),
                (chapterAdapter = new MediaViewerChapterListAdapter(this))
            ));
        }

        View surfaceView = playerView.getVideoSurfaceView();
        ( (SurfaceView)Objects.requireNonNull(surfaceView) ).setSecure(true);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clearing the Glide load cancels any pending loading image before the view goes away.
        com.bumptech.glide.Glide.with(artworkView).clear(artworkView);
        artworkView.setVisibility(View.GONE);

        if (viewBinding != null)
        {
            // The player is detached from both views so that the player, which lives in the view
            // model or service, no longer holds the destroyed views.
            viewBinding.playerControl.setPlayer(null);
        }

        playerView.setPlayer(null);
        // Every view reference is dropped so the fragment does not keep the destroyed hierarchy.
        // The null checks in setState, onPause and onResume rely on this.
        firstCard = null;
        audioCard = null;
        thirdCard = null;
        fourthCard = null;
        audioOnlyCard = null;
        timerCard = null;
        artworkView = null;
        playerView = null;
        recyclerView = null;
        durationText = null;
        bookTitleView = null;
        controlViews = null;
        viewBinding = null;
        chapterAdapter = null;
        headerAdapter = null;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (firstCard != null)
        {
            firstCard.setOnClickListener(null);
        }

        if (audioCard != null)
        {
            audioCard.setOnClickListener(null);
        }

        if (thirdCard != null)
        {
            thirdCard.setOnClickListener(null);
        }

        if (fourthCard != null)
        {
            fourthCard.setOnClickListener(null);
        }

        if (audioOnlyCard != null)
        {
            audioOnlyCard.setOnClickListener(null);
        }
        // btn_3 has no field, so it is looked up again here and in onResume. requireView throws if
        // no view exists.
        requireView().findViewById(R.id.btn_3).setOnClickListener(null);

        View rewindButton = controlViews.rewindButton;
        if (rewindButton != null)
        {
            rewindButton.setOnClickListener(null);
        }

        View fastForwardButton = controlViews.fastForwardButton;
        if (fastForwardButton != null)
        {
            fastForwardButton.setOnClickListener(null);
        }

        View playPauseButton = controlViews.playPauseButton;
        if (playPauseButton != null)
        {
            playPauseButton.setOnClickListener(null);
        }

        //記錄目前章節與播放位置
        MediaViewerViewModel model = getViewModel();
        // The chapter and position are saved only when both a chapter and a session exist.
        // Otherwise the values saved earlier stay in place, and onSaveInstanceState writes them again.
        ChapterVO chapter = model.getCurrentChapter();
        PlaybackSession session = model.getPlaybackSession();
        if (chapter != null && session != null)
        {
            model.savedChapterId = chapter.id;
            // The position comes from the player, in milliseconds.
            model.savedMediaPosition = session.controls.getCurrentPosition();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        MediaViewerViewModel model = getViewModel();
        // Reading is reported only when the viewer VO carries a book.
        BookVO book = model.viewerVO.book;
        if (book != null)
        {
            int layoutCode = BookLayout.codeOf(book.contentFormat);
            // A layout code of 0 is not accepted: throw null raises a NullPointerException and
            // ends onStart.
            if (layoutCode == 0)
            {
                throw null;
            }
            long currentTimeMillis = System.currentTimeMillis();
            // The start time is wall-clock time. The result goes to PrivaDexCallback, while the
            // matching stop report in onStop discards its result.
            model.repository.logReadingStart(layoutCode, currentTimeMillis, book.bookId, book.providerName).observeOn(AndroidSchedulers.mainThread()).subscribe(new PrivaDexCallback());
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();

        MediaViewerViewModel model = getViewModel();
        BookVO book = model.viewerVO.book;
        if (book != null)
        {
            // Uses the same mapping as onStart, so the start and end reports for one book carry
            // the same layout code.
            int layoutCode = BookLayout.codeOf(book.contentFormat);
            if (layoutCode == 0)
            {
                throw null;
            }
            long currentTimeMillis = System.currentTimeMillis();
            model.repository.logReadingEnd(layoutCode, currentTimeMillis, book.bookId, book.providerName).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyCompletableObserver());
        }
    }

    @Override
    public final void setState(Object state)
    {
        // consume and consumeChange return null when there is nothing new for this fragment, and
        // each block below acts only on a non-null result.
        MediaViewerViewModel.UiState uiState = (MediaViewerViewModel.UiState)state;

        ActionPickerVO actionPickerVO = uiState.actionPicker.consume(this);
        if (actionPickerVO != null)
        {
            ActionPickerFragment dialogFragment = ActionPickerFragment.newInstance(actionPickerVO);
            // Dialogs go on the child fragment manager, so onChildFragmentAttached can attach
            // their result observers.
            dialogFragment.show(getChildFragmentManager(), dialogFragment.getTag());
        }

        TextDialogVO dialogVO = uiState.textDialog.consume(this);
        if (dialogVO != null)
        {
            TextDialogFragment dialogFragment = TextDialogFragment.newInstance(dialogVO);
            dialogFragment.show(getChildFragmentManager(), dialogFragment.getTag());
        }

        // The book info that loadBook fetched (the menu card's TOOLBAR entry) opens the viewer's
        // book-info dialog, which the activity shows from its bookInfoEvent.
        BookInfoVO bookInfo = uiState.bookInfo.consume(this);
        if (bookInfo != null && getActivity() instanceof MediaViewerActivity)
        {
            MediaViewerViewModel2 host = ((MediaViewerActivity) getActivity()).getViewModel();
            ((MediaViewerViewModel2.MediaViewerState) host.getState()).bookInfoEvent.setContent(bookInfo);
            host.publishState();
        }

        String message = uiState.message.consume(this);
        if (message != null)
        {
            showMessage(message);
        }

        // The download card (ClickDispatcher): the book that plays, streamed while it is not on
        // the device, is downloaded as the bookcase downloads it.
        if (uiState.isDownloaded.consume(this) != null && viewModel.viewerVO.book != null)
        {
            ((WorkScheduler) WorkerHolder.getInstance(requireContext())).download(viewModel.viewerVO.book.bookId);
        }

        // The full-screen button (ClickListener's isBuffering, which nothing read): the viewer turns
        // to landscape from portrait, and back.
        if (uiState.isBuffering.consume(this) != null && getActivity() instanceof MediaViewerActivity)
        {
            MediaViewerViewModel2 host = ((MediaViewerActivity) getActivity()).getViewModel();
            ((MediaViewerViewModel2.MediaViewerState) host.getState()).pageIndexEvent.setContent(getResources().getConfiguration().orientation == 1
                    ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            host.publishState();
        }

        Drawable cover = uiState.cover.consumeChange(this);
        if (cover != null)
        {
            // The cover becomes the player view's default artwork, shown when the media has none
            // of its own.
            playerView.setDefaultArtwork(cover);
        }

        List<ChapterVO> chapterList = uiState.chapterList.consumeChange(this);
        if (chapterList != null)
        {
            // A list that arrives while the adapter is null, such as after onDestroyView, is
            // consumed without being shown.
            if (chapterAdapter != null)
            {
                chapterAdapter.submitList(chapterList);
            }
        }

        ChapterVO chapterVO = uiState.chapter.consumeChange(this);
        if (chapterVO != null)
        {

            // The audio card and the audio-only card are shown only for chapters whose layout is
            // AUDIO, and hidden for every other layout.
            if (audioCard != null)
            {
                if (chapterVO.layout == BookLayout.AUDIO)
                {
                    audioCard.setVisibility(View.VISIBLE);
                }
                else
                {
                    audioCard.setVisibility(View.GONE);
                }
            }

            if (audioOnlyCard != null)
            {
                if (chapterVO.layout == BookLayout.AUDIO)
                {
                    audioOnlyCard.setVisibility(View.VISIBLE);
                }
                else
                {
                    audioOnlyCard.setVisibility(View.GONE);
                }
            }

            if (chapterAdapter != null)
            {
                ItemSelector<String> selector = chapterAdapter.selection;
                // Clearing first and then toggling leaves exactly one chapter id selected. Every
                // row is then rebound with SELECTION_PAYLOAD, so only the selection state is
                // redrawn.
                selector.clearSelection();
                selector.toggle(chapterVO.id);
                chapterAdapter.notifyItemRangeChanged(0, chapterAdapter.getItemCount(), ChapterListAdapter.SELECTION_PAYLOAD);
            }

            // The player control's two text views get the chapter's title and subtitle.
            TextView durationText = controlViews.durationText;
            if (durationText != null)
            {
                durationText.setText(chapterVO.title);
            }

            TextView subtitleText = controlViews.subtitleText;
            if (subtitleText != null)
            {
                subtitleText.setText(chapterVO.subtitle);
            }

            if (headerAdapter != null)
            {
                // The header rebinds its chapter part, and the book title view below shows the
                // same chapter title.
                headerAdapter.notifyItemChanged(0, PAYLOAD_CHAPTER_VO);
            }

            if (bookTitleView != null)
            {
                bookTitleView.setText(chapterVO.title);
            }
        }

        Boolean isMenuVisible = uiState.isMenuVisible.consumeChange(this);
        if (isMenuVisible != null)
        {
            // A visible menu clears and hides the artwork. A hidden menu loads the loading
            // drawable into it and shows it.
            if (isMenuVisible)
            {
                com.bumptech.glide.Glide.with(artworkView).clear(artworkView);
                artworkView.setVisibility(View.GONE);
            }
            else
            {
                Context context = requireContext();
                com.bumptech.glide.Glide.with(context).load(R.drawable.img_loading).into(artworkView);
                artworkView.setVisibility(View.VISIBLE);
            }
        }

        Boolean isControlsVisible = uiState.isControlsVisible.consumeChange(this);
        if (isControlsVisible != null)
        {
            // bindPreviousEnabled reads this same flag, so this button and the header's previous
            // button are enabled together.
            View fastForwardButton = controlViews.fastForwardButton;
            if (fastForwardButton != null)
            {
                fastForwardButton.setEnabled(isControlsVisible);
            }

            if (headerAdapter != null)
            {
                headerAdapter.notifyItemChanged(0, PAYLOAD_IS_NEXT_ENABLED);
            }
        }

        Boolean isSpeedVisible = uiState.isSpeedVisible.consumeChange(this);
        if (isSpeedVisible != null)
        {
            // bindNextEnabled reads this same flag, so this button and the header's next button
            // are enabled together.
            View playPauseButton = controlViews.playPauseButton;
            if (playPauseButton != null)
            {
                playPauseButton.setEnabled(isSpeedVisible);
            }

            if (headerAdapter != null)
            {
                headerAdapter.notifyItemChanged(0, PAYLOAD_IS_PREVIOUS_ENABLED);
            }
        }

        Boolean isCountdownVisible = uiState.isCountdownVisible.consumeChange(this);
        if (isCountdownVisible != null)
        {
            // The flag itself is not used here. The header reads it again through
            // bindPlaybackSpeed, just as bindSubtitle reads isTrackVisible and bindTimer reads
            // isSyncEnabled.
            if (headerAdapter != null)
            {
                headerAdapter.notifyItemChanged(0, PAYLOAD_IS_PLAYBACK_SPEED_ACTIVATED);
            }
        }

        Boolean isTrackVisible = uiState.isTrackVisible.consumeChange(this);
        if (isTrackVisible != null)
        {
            if (headerAdapter != null)
            {
                headerAdapter.notifyItemChanged(0, PAYLOAD_IS_SUBTITLE_ACTIVATED);
            }
        }

        Boolean isSyncEnabled = uiState.isSyncEnabled.consumeChange(this);
        if (isSyncEnabled != null)
        {
            if (headerAdapter != null)
            {
                headerAdapter.notifyItemChanged(0, PAYLOAD_IS_TIMER_ACTIVATED);
            }
        }

        PlaybackSession playbackSession = uiState.player.consumeChange(this);
        if (playbackSession != null)
        {
            // The session's player is attached here. onDestroyView detaches it again.
            playerView.setPlayer(playbackSession.controls);
            if (headerAdapter != null)
            {
                headerAdapter.notifyItemChanged(0, PAYLOAD_PLAYER);
            }
        }

        String speedLabel = uiState.speedLabel.consumeChange(this);
        if (speedLabel != null)
        {
            // The label only signals the header to rebind its speed display.
            if (headerAdapter != null)
            {
                headerAdapter.notifyItemChanged(0, PAYLOAD_PLAYBACK_SPEED);
            }
        }

        Long countdownMillis = uiState.countdownMillis.consumeChange(this);
        if (countdownMillis != null)
        {
            final long millis = countdownMillis;
            // For example, 90000 ms becomes 90 s and is shown as "01:30". A value of 0 hides the
            // timer card and the controls container, while its text still reads "00:00".
            final String sleepTimer = DateUtils.formatElapsedTime(millis / 1000);
            final int visibility = millis != 0 ? View.VISIBLE : View.GONE;
            if (timerCard != null)
            {
                timerCard.setVisibility(visibility);
            }

            View controlsContainer = controlViews.controlsContainer;
            if (controlsContainer != null)
            {
                controlsContainer.setVisibility(visibility);
            }

            TextView titleText = controlViews.titleText;
            if (titleText != null)
            {
                titleText.setText(sleepTimer);
            }

            if (durationText != null)
            {
                durationText.setText(sleepTimer);
            }
        }

        PlayMode playMode = uiState.playMode.consumeChange(this);
        if (playMode != null)
        {
            // bindPlayMode reads the view model's playMode, not the value consumed here.
            if (headerAdapter != null)
            {
                headerAdapter.notifyItemChanged(0, PAYLOAD_PLAY_MODE);
            }
        }
    }

    /**
     * 取得 ViewModel 物件
     */
    @Override
    public final MediaViewerViewModel getViewModel()
    {
        if (viewModel == null)
        {
            // ViewModelProvider(this) scopes the view model to this fragment, so the same instance
            // comes back after a configuration change.
            viewModel = new ViewModelProvider(this).get(MediaViewerViewModel.class);
        }
        return viewModel;
    }

    @Override
    public final List<View> getTopViews()
    {
        // The container is null before onViewCreated has run.
        if (controlsContainer == null)
        {
            return null;
        }

        ArrayList<View> list = new ArrayList<>(1);
        return JsScriptBuilder.toList(controlsContainer, list, controlsContainer, list);
    }

    @Override
    public final List<View> getBottomViews(boolean isLandscape)
    {
        // The chapter list counts as a bottom view only in landscape. In portrait, or without a
        // list, the result is null.
        if (recyclerView == null || !isLandscape)
        {
            return null;
        }

        ArrayList<View> list = new ArrayList<>(1);
        return JsScriptBuilder.toList(recyclerView, list, recyclerView, list);
    }

    @Override
    public final List<View> getCutoutViews()
    {
        // Collects the player control's root layout and the content frame, and returns null when
        // neither exists.
        ViewList viewList = new ViewList();
        View constraintLayout = controlViews.rootLayout;
        if (constraintLayout != null)
        {
            viewList.add(constraintLayout);
        }

        View imageView = playerContainer;
        if (imageView != null)
        {
            viewList.add(imageView);
        }

        return viewList.isEmpty() ? null : viewList;
    }

    @Override
    public final boolean isTopInsetsEnabled()
    {
        return false;
    }

    @Override
    public final boolean isHorizontalInsetsEnabled(boolean isLandscape)
    {
        return false;
    }

    @Override
    public final void onChildFragmentAttached(Fragment fragment)
    {
        // Dialogs are attached here because setState shows them on the child fragment manager.
        // Each type gets its own observer, so its result reaches this fragment.
        if (fragment instanceof ActionPickerFragment)
        {
            ((ActionPickerFragment)fragment).observeState(this, new SwitchObserver(3, this));
        }
        else if (fragment instanceof TextDialogFragment)
        {
            ((TextDialogFragment)fragment).observeState(this, new MultiEventObserver(3, this));
        }
    }

    @Override
    public void onResume()
    {
        // Attaches the same listener instances that onPause later removes. Every view handled here must
        // also be cleared there.
        super.onResume();

        if (firstCard != null)
        {
            firstCard.setOnClickListener(firstCardListener);
        }

        if (audioCard != null)
        {
            audioCard.setOnClickListener(audioCardListener);
        }

        if (thirdCard != null)
        {
            thirdCard.setOnClickListener(thirdCardListener);
        }

        if (fourthCard != null)
        {
            fourthCard.setOnClickListener(fourthCardListener);
        }

        if (audioOnlyCard != null)
        {
            audioOnlyCard.setOnClickListener(audioOnlyListener);
        }
        requireView().findViewById(R.id.btn_3).setOnClickListener(bookmarkListListener);

        // controlViews must not be null here, which holds only between onViewCreated and
        // onDestroyView.
        View rewindButton = controlViews.rewindButton;
        if (rewindButton != null)
        {
            rewindButton.setOnClickListener(rewindListener);
        }

        View fastForwardButton = controlViews.fastForwardButton;
        if (fastForwardButton != null)
        {
            fastForwardButton.setOnClickListener(fastForwardListener);
        }

        View playPauseButton = controlViews.playPauseButton;
        if (playPauseButton != null)
        {
            playPauseButton.setOnClickListener(playPauseListener);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // 章節與播放位置存入 SavedStateHandle
        MediaViewerViewModel model = getViewModel();
        // The values are the ones onPause last recorded. If onPause has not run yet, the view model's
        // current values are written.
        SavedStateHandle savedStateHandle = model.savedStateHandle;
        // Both keys are written every time, so after a restore the view model can read the chapter
        // id and position back from the handle.
        savedStateHandle.set(MediaViewerViewModel.KEY_CHAPTER_ID, model.savedChapterId);
        savedStateHandle.set(MediaViewerViewModel.KEY_POSITION, model.savedMediaPosition);
    }

    public static void bindPreviousEnabled(MediaViewerFragment fragment, PlayerViewHolder holder)
    {
        View previousButton = holder.controls.previousButton;
        Boolean isControlsVisible = ((MediaViewerViewModel.UiState) fragment.getViewModel().state.getValue()).isControlsVisible.getValue();
        // A null flag, for example before any state was set, counts as false and disables the
        // button.
        previousButton.setEnabled(isControlsVisible != null && isControlsVisible);
    }

    public static void bindNextEnabled(MediaViewerFragment fragment, PlayerViewHolder holder)
    {
        View nextButton = holder.controls.nextButton;
        Boolean isSpeedVisible = ((MediaViewerViewModel.UiState) fragment.getViewModel().state.getValue()).isSpeedVisible.getValue();
        nextButton.setEnabled(isSpeedVisible != null && isSpeedVisible);
    }

    public static void bindPlaybackSpeed(MediaViewerFragment fragment, PlayerViewHolder holder)
    {
        View speedCard = holder.controls.speedCard;
        Boolean isCountdownVisible = ((MediaViewerViewModel.UiState) fragment.getViewModel().state.getValue()).isCountdownVisible.getValue();
        // The speed card is activated only while isCountdownVisible is true.
        speedCard.setActivated(isCountdownVisible != null && isCountdownVisible);
    }

    public static void bindSubtitle(MediaViewerFragment fragment, PlayerViewHolder holder)
    {
        ChapterVO vo = fragment.getViewModel().getCurrentChapter();
        // Without a current chapter, the quality card is left unchanged.
        if (vo != null)
        {
            ControlViewBinding controlViewBinding = holder.controls;
            View qualityCard = controlViewBinding.qualityCard;
            Boolean isTrackVisible = ((MediaViewerViewModel.UiState) fragment.getViewModel().state.getValue()).isTrackVisible.getValue();
            qualityCard.setActivated(isTrackVisible != null && isTrackVisible);

            // The quality card is hidden for AUDIO chapters, the opposite of the caption card in
            // bindTimer.
            if (vo.layout == BookLayout.AUDIO)
            {
                controlViewBinding.qualityCard.setVisibility(View.GONE);
            }
            else
            {
                controlViewBinding.qualityCard.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void bindTimer(MediaViewerFragment fragment, PlayerViewHolder holder)
    {
        ChapterVO vo = fragment.getViewModel().getCurrentChapter();
        if (vo != null)
        {
            ControlViewBinding controlViewBinding = holder.controls;
            View captionCard = controlViewBinding.captionCard;
            Boolean isSyncEnabled = ((MediaViewerViewModel.UiState) fragment.getViewModel().state.getValue()).isSyncEnabled.getValue();
            captionCard.setActivated(isSyncEnabled != null && isSyncEnabled);

            // The caption card is shown only for AUDIO chapters.
            if (vo.layout == BookLayout.AUDIO)
            {
                controlViewBinding.captionCard.setVisibility(View.VISIBLE);
            }
            else
            {
                controlViewBinding.captionCard.setVisibility(View.GONE);
            }
        }
    }

    public static void bindPlayMode(MediaViewerFragment fragment, PlayerViewHolder holder)
    {
        int resId;
        int stringResId;
        // Ordinals 0, 1 and 2 map to the sequential, repeat-all and repeat-one icons and labels.
        switch (fragment.getViewModel().playMode.ordinal())
        {
            case 0:
                resId = R.drawable.ic_play_mode_sequential;
                stringResId = R.string.play_mode_sequential;
                break;

            case 1:
                resId = R.drawable.ic_play_mode_repeat_all;
                stringResId = R.string.play_mode_repeat_all;
                break;

            case 2:
                resId = R.drawable.ic_play_mode_repeat_one;
                stringResId = R.string.play_mode_repeat_one;
                break;
            default:
                // Any other ordinal returns here and leaves the icon and label as they were.
                return;
        }

        holder.controls.thumbnail.setImageResource(resId);
        holder.controls.chapterText.setText(stringResId);
    }


}
