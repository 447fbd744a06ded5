package app.dispatch;

import androidx.lifecycle.Observer;

import app.book.dialog.OpenBookDialog;

import tw.com.dordalor.app.books_ebook_android.activity.book_intro.BookIntroActivity;
import tw.com.dordalor.app.books_ebook_android.fragment.book_intro.BookIntroViewModel;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;

/**
 * An observer built with a kind like the other kinded callbacks. Kind 4: the book intro screen
 * hands its page's open-book event on to the open-book dialog.
 */
public final class TaggedObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public TaggedObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 4: {
                BookIntroActivity activity = (BookIntroActivity) target;
                OpenBookVO openBookVO = ((BookIntroViewModel.UiState) value).openBookEvent.consume(activity);
                if (openBookVO != null) {
                    OpenBookDialog dialog = OpenBookDialog.newInstance(openBookVO);
                    dialog.show(activity.getSupportFragmentManager(), dialog.dialogTag);
                }
                return;
            }
        }
    }
}
