package tw.com.dordalor.app.books_ebook_android.fragment.media_viewer;

import D1.c_2;

import android.graphics.drawable.Drawable;

/**
 * Puts each loaded cover drawable into the view-model state and republishes it. k ignores its
 * placeholder, so the last cover stays in state.
 */
public final class CoverImageTarget extends c_2<Drawable> {
    public final MediaViewerViewModel viewModel;

    public CoverImageTarget(MediaViewerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Object resource) {
        Drawable result = (Drawable) resource;
        ((MediaViewerViewModel.State) viewModel.state.getValue()).cover.setValue(result);
        viewModel.publishState();
    }

    @Override
    public final void k(Drawable placeholder) {

    }
}
