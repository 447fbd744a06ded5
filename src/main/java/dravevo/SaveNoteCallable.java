package dravevo;

import androidx.annotation.NonNull;

import app.dravevo.BookRepository;
import io.reactivex.rxjava3.functions.Action;

/**
 * When run, stores the edited text of one note through the note DAO: NoteSyncManager.updateNoteText
 * runs "UPDATE NoteEntity SET contentText = ?, isEdited = 1, lastUpdatedTime = ? WHERE noteId = ?",
 * so the note is also marked edited for the next upload.
 */
public final class SaveNoteCallable implements Action {
    public final BookRepository repository;
    /** The note's id (NoteVO's first field, NoteDO's noteId). */
    public final String noteId;
    public final String content;

    public SaveNoteCallable(@NonNull final BookRepository repository, @NonNull final String noteId, final String content) {
        this.repository = repository;
        this.noteId = noteId;
        this.content = content;
    }

    @Override
    public void run() {
        repository.bookService.updateNoteText(noteId, content);
    }
}
