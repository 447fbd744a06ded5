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
    public final MediaViewerFragment fragment;

    public MediaViewerChapterAdapter(MediaViewerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row holding the player controls; position is never used.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final PlayerViewHolder viewHolder = (PlayerViewHolder) holder;
        final MediaViewerFragment _fragment = fragment;
        // A full bind applies every piece of control state, so it must stay in step with the
        // payload branches below.
        MediaViewerFragment.bindPreviousEnabled(_fragment, viewHolder);
        MediaViewerFragment.bindNextEnabled(_fragment, viewHolder);
        MediaViewerFragment.bindPlaybackSpeed(_fragment, viewHolder);
        MediaViewerFragment.bindSubtitle(_fragment, viewHolder);
        MediaViewerFragment.bindTimer(_fragment, viewHolder);
        final PlaybackSession playbackSession = _fragment.getViewModel().getPlayer();
        // Without a player the control view keeps whatever player it had; a later PAYLOAD_PLAYER
        // bind attaches one.
        if (playbackSession != null) {
            viewHolder.playerControl.setPlayer(playbackSession.controls);
        }
        final ChapterVO currentChapter = _fragment.getViewModel().getCurrentChapter();
        if (currentChapter != null) {
            // titleText is the label_text view and shows the chapter label.
            final var _title_text = viewHolder.controls.titleText;
            _title_text.setText(currentChapter.label);
        }
        final var _elapsed_text = viewHolder.controls.elapsedText;
        final PlaybackSession playbackSession2 = _fragment.getViewModel().getPlayer();
        // The formatted playback speed goes into elapsedText; with no player the text is cleared
        // to empty.
        _elapsed_text.setText(playbackSession2 != null ? MediaViewerViewModel.formatSpeed(playbackSession2.controls.getWrappedPlayer().getPlaybackParameters().speed) : "");
        final ChapterVO currentChapter2 = _fragment.getViewModel().getCurrentChapter();
        if (currentChapter2 != null) {
            final var _remaining_text = viewHolder.controls.remainingText;
            // remainingText shows the chapter title; with no current chapter both texts keep what
            // they last showed.
            _remaining_text.setText(currentChapter2.title);
        }
        MediaViewerFragment.bindPlayMode(_fragment, viewHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        final PlayerViewHolder viewHolder = (PlayerViewHolder) holder;
        // Empty payloads mean a full bind; otherwise each payload refreshes only its part, in the
        // order given, and unknown payloads are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else {
            for (Object obj : payloads) {
                final MediaViewerFragment _fragment = fragment;
                // A chapter change also redraws subtitle and timer state, not just the two texts.
                if (Objects.equals(MediaViewerFragment.PAYLOAD_CHAPTER_VO, obj)) {
                    MediaViewerFragment.bindSubtitle(_fragment, viewHolder);
                    MediaViewerFragment.bindTimer(_fragment, viewHolder);
                    final ChapterVO currentChapter = _fragment.getViewModel().getCurrentChapter();
                    if (currentChapter != null) {
                        final var _title_text = viewHolder.controls.titleText;
                        _title_text.setText(currentChapter.label);
                    }
                    final ChapterVO currentChapter2 = _fragment.getViewModel().getCurrentChapter();
                    if (currentChapter2 != null) {
                        final var _remaining_text = viewHolder.controls.remainingText;
                        _remaining_text.setText(currentChapter2.title);
                    }
                } else if (Objects.equals(MediaViewerFragment.PAYLOAD_IS_NEXT_ENABLED, obj)) {
                    MediaViewerFragment.bindPreviousEnabled(_fragment, viewHolder);
                } else if (Objects.equals(MediaViewerFragment.PAYLOAD_IS_PLAYBACK_SPEED_ACTIVATED, obj)) {
                    MediaViewerFragment.bindPlaybackSpeed(_fragment, viewHolder);
                } else if (Objects.equals(MediaViewerFragment.PAYLOAD_IS_PREVIOUS_ENABLED, obj)) {
                    MediaViewerFragment.bindNextEnabled(_fragment, viewHolder);
                } else if (Objects.equals(MediaViewerFragment.PAYLOAD_IS_SUBTITLE_ACTIVATED, obj)) {
                    MediaViewerFragment.bindSubtitle(_fragment, viewHolder);
                } else if (Objects.equals(MediaViewerFragment.PAYLOAD_IS_TIMER_ACTIVATED, obj)) {
                    MediaViewerFragment.bindTimer(_fragment, viewHolder);
                } else if (Objects.equals(MediaViewerFragment.PAYLOAD_PLAYER, obj)) {
                    final PlaybackSession playbackSession = _fragment.getViewModel().getPlayer();
                    if (playbackSession != null) {
                        viewHolder.playerControl.setPlayer(playbackSession.controls);
                    }
                } else if (Objects.equals(MediaViewerFragment.PAYLOAD_PLAYBACK_SPEED, obj)) {
                    _fragment.getClass();
                    final var _elapsed_text = viewHolder.controls.elapsedText;
                    final PlaybackSession playbackSession = _fragment.getViewModel().getPlayer();
                    _elapsed_text.setText(playbackSession != null ? MediaViewerViewModel.formatSpeed(playbackSession.controls.getWrappedPlayer().getPlaybackParameters().speed) : "");
                } else if (Objects.equals(MediaViewerFragment.PAYLOAD_PLAY_MODE, obj)) {
                    MediaViewerFragment.bindPlayMode(_fragment, viewHolder);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PlayerViewHolder holder = new PlayerViewHolder(parent);
        // The fragment keeps the only holder, since there is one item; a recreated holder replaces
        // the earlier reference.
        fragment.viewBinding = holder;
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        final PlayerViewHolder playerHolder = (PlayerViewHolder) holder;
        final MediaViewerFragment _fragment = fragment;
        final ControlViewBinding controls = playerHolder.controls;
        final var _root_card = controls.rootCard;
        final View.OnClickListener rootClickListener = _fragment.rootClickListener;
        // Listeners are set on attach and cleared on detach, so a detached holder keeps no
        // reference to the fragment's listeners.
        _root_card.setOnClickListener(rootClickListener);
        final var _previous_button = controls.previousButton;
        final View.OnClickListener previousClickListener = _fragment.previousClickListener;
        _previous_button.setOnClickListener(previousClickListener);
        final var _next_button = controls.nextButton;
        final View.OnClickListener nextClickListener = _fragment.nextClickListener;
        _next_button.setOnClickListener(nextClickListener);
        final var _speed_card = controls.speedCard;
        final View.OnClickListener speedClickListener = _fragment.speedClickListener;
        _speed_card.setOnClickListener(speedClickListener);
        final var _quality_card = controls.qualityCard;
        final View.OnClickListener qualityClickListener = _fragment.qualityClickListener;
        _quality_card.setOnClickListener(qualityClickListener);
        final var _caption_card = controls.captionCard;
        final View.OnClickListener captionClickListener = _fragment.captionClickListener;
        _caption_card.setOnClickListener(captionClickListener);
        final var _lock_card = controls.lockCard;
        final View.OnClickListener lockClickListener = _fragment.lockClickListener;
        _lock_card.setOnClickListener(lockClickListener);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        final PlayerViewHolder playerHolder = (PlayerViewHolder) holder;
        final ControlViewBinding controls = playerHolder.controls;
        // Must clear every view that onViewAttachedToWindow sets a listener on.
        controls.rootCard.setOnClickListener(null);
        controls.previousButton.setOnClickListener(null);
        controls.nextButton.setOnClickListener(null);
        controls.speedCard.setOnClickListener(null);
        controls.qualityCard.setOnClickListener(null);
        final var _caption_card = controls.captionCard;
        _caption_card.setOnClickListener(null);
        _caption_card.setOnClickListener(null);
        controls.lockCard.setOnClickListener(null);
    }
}
