package tw.com.dordalor.app.books_ebook_android.fragment.bookcase;

/**
 * a() posts a toast and publishes the state without calling cancelJob. c() is empty, so a failure
 * shows no message.
 */
public final class HideBooksObserver implements T7.d_2 {
    public final BookcaseViewModel model;

    @Override
    public final void a() {
        BookcaseViewModel bookcaseViewModel = this.model;
        ((BookcaseViewModel.UiState) bookcaseViewModel.getState()).toastMessage.post(bookcaseViewModel.getApplication().getString(2131951754));
        bookcaseViewModel.publishState();
    }

    @Override
    public final void c(Throwable th) {
    }

    @Override
    public final void d(U7.c_2 disposable) {
    }

    public HideBooksObserver(BookcaseViewModel bookcaseViewModel) {
        this.model = bookcaseViewModel;
    }
}
