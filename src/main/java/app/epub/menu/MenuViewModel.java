package app.epub.menu;

import app.util.BookFormat;

import app.content.ScopedContent;

import app.webdialog.ViewModelBase;

import android.app.Application;

public final class MenuViewModel extends ViewModelBase {

    public static final class MenuState {
        public final ScopedContent<BookFormat> events = new ScopedContent<>();
    }

    public MenuViewModel(Application application) {
        super(application);
    }

    @Override
    public final Object createState() {
        return new MenuState();
    }

    /** postAction, under the names the menu's click handlers call it by. */
    public final void select(BookFormat action) {
        postAction(action);
    }

    public final void selectItem(BookFormat action) {
        postAction(action);
    }

    public final void selectFormat(BookFormat action) {
        postAction(action);
    }

    /**
     * Adds the action to the current state's events, then publishes so observers receive it.
     * lazyState must already hold a MenuState, or the cast throws.
     */
    public final void postAction(BookFormat action) {
        ((MenuViewModel.MenuState) lazyState.getValue()).events.post(action);
        publishState();
    }
}
