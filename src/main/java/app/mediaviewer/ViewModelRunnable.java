/*
 * Rx action that puts the media viewer into its loading state: it sets isLoading to true on the
 * connection's view model state and then publishes that state so observers see the change.
 */
package app.mediaviewer;

import app.content.StateViewModel;
import io.reactivex.rxjava3.functions.Action;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;

public final class ViewModelRunnable implements Action {

    public final MediaViewerViewModel.MediaServiceConnection owner;

    public ViewModelRunnable(MediaViewerViewModel.MediaServiceConnection owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final StateViewModel viewModel = owner.viewModel;
        ((MediaViewerViewModel.UiState) viewModel.getState()).isLoading.accept(Boolean.TRUE);
        viewModel.publishState();
    }
}
