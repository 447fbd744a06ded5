package app.dravevo;

import app.book.BookSyncDao;
import io.reactivex.rxjava3.functions.Action;

public final class ClearPrefsRunnable
implements Action {
    public final int kind;
    public final Object target;

    public ClearPrefsRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 leaves the switch and resets the home-page marks of the books on a BookSyncDao
        // target (the splash's step before clearEdited); any other kind expects a BookRepository.
        switch (this.kind) {
            default: {
                BookRepository repository = (BookRepository)this.target;
                android.content.SharedPreferences.Editor editor = (android.content.SharedPreferences.Editor)repository.loader.prefs.edit();
                editor.clear();
                // The preferences are cleared and committed before the book service cache is
                // cleared.
                editor.commit();
                repository.bookService.deleteAllNotes();
                return;
            }
            case 0: 
        }
        ((BookSyncDao)this.target).resetSyncState();
    }
}
