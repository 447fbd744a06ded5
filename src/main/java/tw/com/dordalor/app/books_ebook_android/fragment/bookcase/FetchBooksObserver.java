package tw.com.dordalor.app.books_ebook_android.fragment.bookcase;

/**
 * Unlike most observers here, a() posts its toast without calling cancelJob. c() posts the failure
 * message shared with the load and archive observers.
 */
public final class FetchBooksObserver implements T7.d_2 {
    public final BookcaseViewModel model;

    @Override
    public final void a() {
        BookcaseViewModel bookcaseViewModel = this.model;
        ((BookcaseViewModel.UiState) bookcaseViewModel.getState()).toastMessage.post(bookcaseViewModel.getApplication().getString(2131951815));
        bookcaseViewModel.publishState();
    }

    @Override
    public final void c(Throwable th) {
        BookcaseViewModel bookcaseViewModel = this.model;
        ((BookcaseViewModel.UiState) bookcaseViewModel.getState()).toastMessage.post(bookcaseViewModel.getApplication().getString(2131951921));
        bookcaseViewModel.publishState();
    }

    @Override
    public final void d(U7.c_2 disposable) {
    }

    public FetchBooksObserver(BookcaseViewModel bookcaseViewModel) {
        this.model = bookcaseViewModel;
    }
}
