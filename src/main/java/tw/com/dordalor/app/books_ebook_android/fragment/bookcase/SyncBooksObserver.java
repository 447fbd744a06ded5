package tw.com.dordalor.app.books_ebook_android.fragment.bookcase;

/**
 * a() cancels the job, posts a toast message and publishes the state. c() ignores the throwable,
 * so a failed sync shows no message.
 */
public final class SyncBooksObserver implements T7.d_2 {
    public final BookcaseViewModel model;

    @Override
    public final void a() {
        BookcaseViewModel bookcaseViewModel = this.model;
        BookcaseViewModel.cancelJob(bookcaseViewModel);
        ((BookcaseViewModel.UiState) bookcaseViewModel.getState()).toastMessage.post(bookcaseViewModel.getApplication().getString(2131951711));
        bookcaseViewModel.publishState();
    }

    @Override
    public final void c(Throwable th) {
    }

    @Override
    public final void d(U7.c_2 disposable) {
    }

    public SyncBooksObserver(BookcaseViewModel bookcaseViewModel) {
        this.model = bookcaseViewModel;
    }
}
