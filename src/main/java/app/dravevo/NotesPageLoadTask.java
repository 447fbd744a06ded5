package app.dravevo;

import io.reactivex.rxjava3.functions.Action;

/**
 * BookRepository.loadNotesPage's work: gives the note its new highlight colour code and marks it
 * edited, stamped with the time of the run (NoteSyncManager.updateNoteStatus).
 */
public final class NotesPageLoadTask implements Action {
    public final BookRepository repository;
    public final String noteId;
    public final int colorCode;

    public NotesPageLoadTask(BookRepository repository, String noteId, int colorCode) {
        this.repository = repository;
        this.noteId = noteId;
        this.colorCode = colorCode;
    }

    @Override
    public final void run() {
        this.repository.bookService.updateNoteStatus(this.colorCode, this.noteId);
    }
}
