package observers;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsViewModel;

/**
 * The end of a write to the highlight actions' stored highlight (its colour): the view model reads
 * the highlight back. A failed write changes nothing.
 */
public final class NoteUpdateObserver implements CompletableObserver {
    public final EpubHighlightActionsViewModel viewModel;

    public NoteUpdateObserver(EpubHighlightActionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onComplete() {
        viewModel.reload();
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
