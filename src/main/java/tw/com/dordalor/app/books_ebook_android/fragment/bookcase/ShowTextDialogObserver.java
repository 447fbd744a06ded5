package tw.com.dordalor.app.books_ebook_android.fragment.bookcase;

import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

/**
 * Instead of a toast, a() cancels the job and posts a text dialog whose accept action is
 * ACTION_DIALOG_ACCEPT. c() ignores the throwable, so nothing is shown on failure.
 */
public final class ShowTextDialogObserver implements T7.d_2 {
    public final BookcaseViewModel model;

    @Override
    public final void a() {
        BookcaseViewModel bookcaseViewModel = this.model;
        BookcaseViewModel.cancelJob(bookcaseViewModel);
        ((BookcaseViewModel.UiState) bookcaseViewModel.getState()).textDialog.post(new TextDialogVO(true, bookcaseViewModel.getApplication().getString(2131951845), null, new ActionVO(BookcaseViewModel.ACTION_DIALOG_ACCEPT, null, null, null), null, true));
        bookcaseViewModel.publishState();
    }

    @Override
    public final void c(Throwable th) {
    }

    @Override
    public final void d(U7.c_2 disposable) {
    }

    public ShowTextDialogObserver(BookcaseViewModel bookcaseViewModel) {
        this.model = bookcaseViewModel;
    }
}
