package app.dravevo;

import io.reactivex.rxjava3.functions.Action;
import java.util.List;

/**
 * Kind 1 (BookRepository.saveNotes): marks the notes of the given ids deleted and edited, stamped
 * with the time of the run, so that the next sync removes them on the server too
 * (NoteSyncManager.insertNotesAt).
 */
public final class DrmFetchTask implements Action {
    public final BookRepository repository;
    public final int kind;
    public final Object value;

    public DrmFetchTask(BookRepository repository, int kind, Object value) {
        this.repository = repository;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                this.repository.bookService.insertNotesAt(System.currentTimeMillis(), (List) this.value);
                return;
            default:
                throw new IllegalArgumentException("DrmFetchTask kind " + this.kind);
        }
    }
}
