/*
 * Stores notes through abstract data-access methods and adds merge logic on top of them. saveNote
 * chooses insert or update depending on whether findNoteState returns anything. mergeNote
 * reconciles one incoming note with the stored copy from findNoteById: by lastUpdatedTime and
 * queryAction it drops, inserts, updates or deletes. mergeNotes runs mergeNote over a list in
 * order. The text and status helpers stamp the current time before calling the abstract setters.
 */
package app.book;

import app.book2.NoteEntity;
import androidx.lifecycle.LiveData;
import app.notes.model.AnnotationType;
import app.notes.model.BookSortOrder;
import lantelix.AbstractStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class NoteSyncManager extends AbstractStore {
    public NoteSyncManager() {
        super(0);
    }

    /**
     * The local flag is true exactly when findNoteState returns null, and that case inserts; any
     * non-null state updates.
     */
    public void saveNote(NoteEntity note) {
        boolean exists = false;
        if (findNoteState(note.noteId) == null) {
            exists = true;
        } 

        if (exists) {
            insert(note);
        } else {
            update(note);
        }
    }

    public void mergeNote(NoteEntity incoming) {
        NoteEntity existing = findNoteById(incoming.noteId);
        int action = incoming.queryAction;

        if (existing == null) {
            // Action 2, which deletes below, has nothing to remove when no copy is stored, so it
            // is dropped; any other action inserts.
            if (action == 2) {
                return;
            }
            insert(incoming);
            return;
        }

        // Skip when the stored copy is more than one second newer than the incoming one
        if (existing.lastUpdatedTime - 1000L > incoming.lastUpdatedTime) {
            // For example, with a stored time of 5000 and an incoming time of 3999, 4000 > 3999,
            // so the incoming note is ignored; an incoming time of 4000 or later continues.
            return;
        }

        // Every field comes from the incoming note except rowId, which comes from the stored row,
        // so the update or delete acts on the existing row.
        NoteEntity merged = new NoteEntity(
            existing.rowId,
            incoming.bookId,
            incoming.noteId,
            incoming.allowShare,
            incoming.author,
            incoming.bookName,
            incoming.bookFormat,
            incoming.bookVersion,
            incoming.cfi,
            incoming.cfiEven,
            incoming.chapterIndex,
            incoming.chapterName,
            incoming.chapterPercentage,
            incoming.color,
            incoming.contentText,
            incoming.isEdited,
            incoming.itemId,
            incoming.lastUpdatedTime,
            incoming.lastUpdatedVersion,
            incoming.page,
            incoming.queryAction,
            incoming.referenceText,
            incoming.type
        );

        // The merged copy, not the incoming one, goes to delete, so the stored rowId is kept
        // for the delete as well.
        if (action == 2) {
            delete(merged);
            return;
        }

        update(merged);
    }

    /**
     * Each element is cast to NoteEntity, so any other element type throws ClassCastException;
     * notes are merged one at a time in list order.
     */
    public void mergeNotes(ArrayList items) {
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            NoteEntity note = (NoteEntity) iterator.next();
            mergeNote(note);
        }
    }

    /**
     * The argument order differs from setNoteStatus: the color code comes first here, and the noteId
     * comes first there. The time stamp is the current wall-clock time in milliseconds.
     */
    public void updateNoteStatus(int colorCode, String noteId) {
        setNoteStatus(noteId, colorCode, System.currentTimeMillis());
    }

    /**
     * setNoteText takes the time first, then the noteId and the text; the time is the current
     * wall-clock time in milliseconds.
     */
    public void updateNoteText(String noteId, String value) {
        setNoteText(System.currentTimeMillis(), noteId, value);
    }

    public abstract androidx.paging.PagingSource createNote(String bookId, String keyword, int colorCode,
            BookSortOrder bookSortOrder, AnnotationType sub);

    public abstract void insertNotes(ArrayList items);

    public abstract void insert(Object entity);

    public abstract void update(Object entity);

    public abstract void delete(Object entity);

    public abstract NoteEntity findNoteById(String noteId);

    public abstract ArrayList findNotesByBook(String bookId, AnnotationType type);

    public abstract LiveData queryNotesCursor(String id, AnnotationType type);

    public abstract ArrayList loadAllNotes();

    public abstract NoteEntity findNoteByUuid(String id);

    public abstract void deleteAllNotes();

    public abstract Integer findNoteState(String noteId);

    public abstract void setNoteStatus(String noteId, int colorCode, long time);

    public abstract void setNoteText(long time, String noteId, String text);

    public abstract void insertNotesAt(long time, List list);
}
