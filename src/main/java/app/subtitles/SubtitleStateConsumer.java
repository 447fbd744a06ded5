package app.subtitles;

import io.reactivex.rxjava3.functions.Consumer;

import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;

/**
 * Takes each subtitle that MediaViewerService's player shows ("" when none) into the connected view
 * model's UiState.isTrackVisible (a subtitle is on) and publishes the state. kind is the consumer's
 * kind as the service's connection creates it.
 */
public final class SubtitleStateConsumer implements Consumer {
    public final int kind;
    public final MediaViewerViewModel.PlayerConnection connection;

    public SubtitleStateConsumer(int kind, MediaViewerViewModel.PlayerConnection connection) {
        this.kind = kind;
        this.connection = connection;
    }

    @Override
    public void accept(Object value) {
        MediaViewerViewModel viewModel = connection.getViewModel();
        ((MediaViewerViewModel.UiState) viewModel.getState()).isTrackVisible.setContent(!"".equals(value));
        viewModel.publishState();
    }
}
