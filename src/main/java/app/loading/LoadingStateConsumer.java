package app.loading;

import io.reactivex.rxjava3.functions.Consumer;

import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;

/**
 * Takes each value of whether the service is loading a chapter from MediaViewerService into the connected view model's
 * UiState.isLoading and publishes the state. kind is the consumer's kind as the service's connection
 * creates it.
 */
public final class LoadingStateConsumer implements Consumer {
    public final int kind;
    public final MediaViewerViewModel.PlayerConnection connection;

    public LoadingStateConsumer(int kind, MediaViewerViewModel.PlayerConnection connection) {
        this.kind = kind;
        this.connection = connection;
    }

    @Override
    public void accept(Object value) {
        MediaViewerViewModel viewModel = connection.getViewModel();
        ((MediaViewerViewModel.UiState) viewModel.getState()).isLoading.setContent((Boolean) value);
        viewModel.publishState();
    }
}
