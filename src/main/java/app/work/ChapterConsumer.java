package app.work;

import io.reactivex.rxjava3.functions.Consumer;

import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;

/**
 * Takes each value of the chapter that the service now plays from MediaViewerService into the connected view model's
 * UiState.chapter and publishes the state. kind is the consumer's kind as the service's connection
 * creates it.
 */
public final class ChapterConsumer implements Consumer {
    public final int kind;
    public final MediaViewerViewModel.PlayerConnection connection;

    public ChapterConsumer(int kind, MediaViewerViewModel.PlayerConnection connection) {
        this.kind = kind;
        this.connection = connection;
    }

    @Override
    public void accept(Object value) {
        MediaViewerViewModel viewModel = connection.getViewModel();
        ((MediaViewerViewModel.UiState) viewModel.getState()).chapter.setContent((ChapterVO) value);
        viewModel.publishState();
    }
}
