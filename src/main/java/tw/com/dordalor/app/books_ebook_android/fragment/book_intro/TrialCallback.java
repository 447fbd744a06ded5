package tw.com.dordalor.app.books_ebook_android.fragment.book_intro;

import app.background.WorkerHolder;

public final class TrialCallback implements T7.d_2 {
    public final BookIntroViewModel viewModel;

    public TrialCallback(BookIntroViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void d(U7.c_2 d) {

    }

    @Override
    public final void a() {
        // updateUi opens the book once its record is present, then clears this flag.
        viewModel.trialSuccessPending = true;
        WorkerHolder.start(viewModel.getApplication());
    }

    /**
     * Failure shows a fixed message. Unlike SubscribeCallback, the exception text is not used.
     */
    @Override
    public final void c(final Throwable e) {
        ((BookIntroViewModel.UiState) viewModel.getState()).messageEvent.setContent(
                viewModel.getApplication().getString(2131951694));
        viewModel.publishState();
    }
}
