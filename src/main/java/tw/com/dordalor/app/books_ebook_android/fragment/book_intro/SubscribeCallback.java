package tw.com.dordalor.app.books_ebook_android.fragment.book_intro;

import app.background.WorkerHolder;

public final class SubscribeCallback implements T7.d_2 {
    public final BookIntroViewModel viewModel;

    public SubscribeCallback(BookIntroViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void d(U7.c_2 d) {

    }

    @Override
    public final void a() {
        // The success message waits for updateUi, which needs the book record.
        viewModel.subscribeSuccessPending = true;
        WorkerHolder.start(viewModel.getApplication());
    }

    @Override
    public final void c(Throwable e) {
        String localizedMessage = e.getMessage();
        // Shows the exception's message unless it is null or empty, in which case a fixed fallback
        // text is used.
        String message = localizedMessage == null || "".equals(localizedMessage) ?
                viewModel.getApplication().getString(2131951691) :
                localizedMessage;
        ((BookIntroViewModel.UiState) viewModel.getState()).messageEvent.setContent(message);
        viewModel.publishState();
    }
}
