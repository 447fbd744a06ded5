/*
 * Feeds a RecyclerView a single row holding the player control panel, bound from the media viewer
 * fragment and its view model. A full bind refreshes every control. A bind with payloads refreshes
 * only the parts each payload constant names, so a speed or player change doesn't rebind the whole
 * panel. Creating the holder stores it in fragment.viewBinding. Attaching or detaching the row
 * sets or clears the fragment's click listeners on the cards and buttons, so they are wired only
 * while the row is on screen.
 */
package app.mediaviewer;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import app.viewer3.PlaybackSession;

import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;

/** Single-item adapter hosting the media viewer's player controls. */
public final class MediaViewerChapterAdapter extends RecyclerView.Adapter {
    /**
     * Source of the view model, the static bind helpers, the payload keys and the click listeners.
     */
    public final MediaViewerFragment fragment;

    public MediaViewerChapterAdapter(MediaViewerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // There is exactly one row, so position is always 0, and the binds don't read it.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder came from onCreateViewHolder below.
        final PlayerViewHolder viewHolder = (PlayerViewHolder) holder;
        final MediaViewerFragment viewerFragment = fragment;
        // Button states, speed, subtitle and timer are drawn by the fragment's static helpers,
        // each given the fragment and this holder.
        MediaViewerFragment.bindPreviousEnabled(viewerFragment, viewHolder);
        MediaViewerFragment.bindNextEnabled(viewerFragment, viewHolder);
        MediaViewerFragment.bindPlaybackSpeed(viewerFragment, viewHolder);
        MediaViewerFragment.bindSubtitle(viewerFragment, viewHolder);
        MediaViewerFragment.bindTimer(viewerFragment, viewHolder);
        final PlaybackSession playbackSession = viewerFragment.getViewModel().getPlayer();
        // When getPlayer returns null, setPlayer is skipped and the control view keeps any player
        // it had.
        if (playbackSession != null) {
            viewHolder.playerControl.setPlayer(playbackSession.controls);
        }
        final ChapterVO currentChapter = viewerFragment.getViewModel().getCurrentChapter();
        // The label goes to titleText and the title to remainingText; with no current chapter both
        // keep their old text.
        if (currentChapter != null) {
            final var titleText = viewHolder.controls.titleText;
            titleText.setText(currentChapter.label);
        }
        final var elapsedText = viewHolder.controls.elapsedText;
        final PlaybackSession playbackSession2 = viewerFragment.getViewModel().getPlayer();
        // The speed comes from the wrapped ExoPlayer's playback parameters and is formatted by
        // MediaViewerViewModel.formatSpeed; with no player the text is cleared.
        elapsedText.setText(playbackSession2 != null ? MediaViewerViewModel.formatSpeed(playbackSession2.controls.getWrappedPlayer().getPlaybackParameters().speed) : "");
        final ChapterVO currentChapter2 = viewerFragment.getViewModel().getCurrentChapter();
        if (currentChapter2 != null) {
            final var remainingText = viewHolder.controls.remainingText;
            remainingText.setText(currentChapter2.title);
        }
        MediaViewerFragment.bindPlayMode(viewerFragment, viewHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        final PlayerViewHolder viewHolder = (PlayerViewHolder) holder;
        // RecyclerView passes an empty list for a plain change, and that gets the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else {
            // Each payload is matched by equals against the fragment's constants and applied in
            // list order; unknown payloads are ignored, and a repeated one is applied again.
            for (Object obj : payloads) {
                final MediaViewerFragment viewerFragment = fragment;
                // A chapter change refreshes only the subtitle, the timer and the two chapter
                // texts, leaving speed, play mode and the player alone.
                if (Objects.equals(MediaViewerFragment.PAYLOAD_CHAPTER_VO, obj)) {
                    MediaViewerFragment.bindSubtitle(viewerFragment, viewHolder);
                    MediaViewerFragment.bindTimer(viewerFragment, viewHolder);
                    final ChapterVO currentChapter = viewerFragment.getViewModel().getCurrentChapter();
                    if (currentChapter != null) {
                        final var titleText = viewHolder.controls.titleText;
                        titleText.setText(currentChapter.label);
                    }
                    final ChapterVO currentChapter2 = viewerFragment.getViewModel().getCurrentChapter();
                    if (currentChapter2 != null) {
                        final var remainingText = viewHolder.controls.remainingText;
                        remainingText.setText(currentChapter2.title);
                    }
                } else if (Objects.equals(MediaViewerFragment.PAYLOAD_IS_NEXT_ENABLED, obj)) {
                    MediaViewerFragment.bindPreviousEnabled(viewerFragment, viewHolder);
                } else if (Objects.equals(MediaViewerFragment.PAYLOAD_IS_PLAYBACK_SPEED_ACTIVATED, obj)) {
                    // This payload runs bindPlaybackSpeed only; the speed text in elapsedText
                    // changes with PAYLOAD_PLAYBACK_SPEED.
                    MediaViewerFragment.bindPlaybackSpeed(viewerFragment, viewHolder);
                } else if (Objects.equals(MediaViewerFragment.PAYLOAD_IS_PREVIOUS_ENABLED, obj)) {
                    MediaViewerFragment.bindNextEnabled(viewerFragment, viewHolder);
                } else if (Objects.equals(MediaViewerFragment.PAYLOAD_IS_SUBTITLE_ACTIVATED, obj)) {
                    MediaViewerFragment.bindSubtitle(viewerFragment, viewHolder);
                } else if (Objects.equals(MediaViewerFragment.PAYLOAD_IS_TIMER_ACTIVATED, obj)) {
                    MediaViewerFragment.bindTimer(viewerFragment, viewHolder);
                } else if (Objects.equals(MediaViewerFragment.PAYLOAD_PLAYER, obj)) {
                    // Only the player is re-attached; the speed text waits for its own payload.
                    final PlaybackSession playbackSession = viewerFragment.getViewModel().getPlayer();
                    if (playbackSession != null) {
                        viewHolder.playerControl.setPlayer(playbackSession.controls);
                    }
                } else if (Objects.equals(MediaViewerFragment.PAYLOAD_PLAYBACK_SPEED, obj)) {
                    viewerFragment.getClass();
                    // Same speed text as the full bind.
                    final var elapsedText = viewHolder.controls.elapsedText;
                    final PlaybackSession playbackSession = viewerFragment.getViewModel().getPlayer();
                    elapsedText.setText(playbackSession != null ? MediaViewerViewModel.formatSpeed(playbackSession.controls.getWrappedPlayer().getPlaybackParameters().speed) : "");
                } else if (Objects.equals(MediaViewerFragment.PAYLOAD_PLAY_MODE, obj)) {
                    MediaViewerFragment.bindPlayMode(viewerFragment, viewHolder);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PlayerViewHolder holder = new PlayerViewHolder(parent);
        // The fragment keeps this holder in viewBinding to reach the controls directly; any holder
        // created later replaces it.
        fragment.viewBinding = holder;
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        final PlayerViewHolder playerHolder = (PlayerViewHolder) holder;
        final MediaViewerFragment viewerFragment = fragment;
        final ControlViewBinding controls = playerHolder.controls;
        final var rootCard = controls.rootCard;
        // Listeners are read from the fragment's fields at attach time, so a field changed later
        // takes effect only after the row is attached again. Seven controls get listeners here,
        // matching the seven cleared on detach.
        final View.OnClickListener rootClickListener = viewerFragment.rootClickListener;
        rootCard.setOnClickListener(rootClickListener);
        final var previousButton = controls.previousButton;
        final View.OnClickListener previousClickListener = viewerFragment.previousClickListener;
        previousButton.setOnClickListener(previousClickListener);
        final var nextButton = controls.nextButton;
        final View.OnClickListener nextClickListener = viewerFragment.nextClickListener;
        nextButton.setOnClickListener(nextClickListener);
        final var speedCard = controls.speedCard;
        final View.OnClickListener speedClickListener = viewerFragment.speedClickListener;
        speedCard.setOnClickListener(speedClickListener);
        final var qualityCard = controls.qualityCard;
        final View.OnClickListener qualityClickListener = viewerFragment.qualityClickListener;
        qualityCard.setOnClickListener(qualityClickListener);
        final var captionCard = controls.captionCard;
        final View.OnClickListener captionClickListener = viewerFragment.captionClickListener;
        captionCard.setOnClickListener(captionClickListener);
        final var lockCard = controls.lockCard;
        final View.OnClickListener lockClickListener = viewerFragment.lockClickListener;
        lockCard.setOnClickListener(lockClickListener);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        final PlayerViewHolder playerHolder = (PlayerViewHolder) holder;
        final ControlViewBinding controls = playerHolder.controls;
        // Clearing every listener while the row is detached drops its references to the fragment's
        // listeners until the next attach.
        controls.rootCard.setOnClickListener(null);
        controls.previousButton.setOnClickListener(null);
        controls.nextButton.setOnClickListener(null);
        controls.speedCard.setOnClickListener(null);
        controls.qualityCard.setOnClickListener(null);
        final var captionCard = controls.captionCard;
        captionCard.setOnClickListener(null);
        captionCard.setOnClickListener(null);
        controls.lockCard.setOnClickListener(null);
    }
}
