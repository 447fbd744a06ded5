package app.intro;

import app.search.BookSearchViewModel;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error consumer of a book search request, built with a kind like the other kinded callbacks. Kind
 * 6, the one kind that a caller passes, is BookSearchViewModel's keyword search: a failure is shown
 * through showError, which keeps the books already loaded and stops the refresh indicator.
 */
public final class BookIntroViewModel2 implements Consumer<Throwable> {
    public final int kind;
    public final Object target;

    public BookIntroViewModel2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Throwable error) {
        ((BookSearchViewModel) target).showError();
    }
}
