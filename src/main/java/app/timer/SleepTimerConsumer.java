package app.timer;

import io.reactivex.rxjava3.functions.Consumer;

import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;

/**
 * Takes each value of the sleep timer's remaining milliseconds (0 when none runs) from MediaViewerService into the connected view model's
 * UiState.countdownMillis and publishes the state. kind is the consumer's kind as the service's connection
 * creates it.
 */
public final class SleepTimerConsumer implements Consumer {
    public final int kind;
    public final MediaViewerViewModel.PlayerConnection connection;

    public SleepTimerConsumer(int kind, MediaViewerViewModel.PlayerConnection connection) {
        this.kind = kind;
        this.connection = connection;
    }

    @Override
    public void accept(Object value) {
        MediaViewerViewModel viewModel = connection.getViewModel();
        ((MediaViewerViewModel.UiState) viewModel.getState()).countdownMillis.setContent((Long) value);
        viewModel.publishState();
    }
}
