/*
 * Receives the drawable Glide loads, writes it into the cover of the view model's current UI
 * state, then has the view model publish that state.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.media_viewer;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.drawable.Drawable;

public final class CoverImageTarget extends CustomTarget<Drawable> {
    public final MediaViewerViewModel viewModel;

    public CoverImageTarget(MediaViewerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        Drawable result = (Drawable) resource;
        ((MediaViewerViewModel.UiState) viewModel.lazyState.getValue()).cover.setContent(result);
        viewModel.publishState();
    }

    /**
     * Nothing is reset here, so the cover keeps the last drawable after Glide clears the load.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {

    }
}
