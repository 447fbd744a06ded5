package tw.com.dordalor.app.books_ebook_android.fragment.book_intro;

/**
 * Shows one message on success and another on failure. The failure text does not use the
 * exception.
 */
public final class ErrorCallback implements T7.d_2 {
    public final BookIntroViewModel viewModel;

    public ErrorCallback(BookIntroViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void d(U7.c_2 d) {

    }

    @Override
    public final void a() {
        ((BookIntroViewModel.UiState) viewModel.getState()).messageEvent.setContent(
                viewModel.getApplication().getString(2131951815));
        viewModel.publishState();
    }

    @Override
    public final void c(Throwable e) {
        ((BookIntroViewModel.UiState) viewModel.getState()).messageEvent.setContent(
                viewModel.getApplication().getString(2131951921));
        viewModel.publishState();
    }
}
