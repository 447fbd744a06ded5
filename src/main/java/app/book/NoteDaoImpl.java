/*
 * Reads and writes NoteEntity rows in a Room database, overriding the note operations inherited
 * from NoteSyncManager. Single notes go through the insertion, update and deletion adapters. Fixed
 * updates use shared statements, each acquired, bound, run in one transaction and then released.
 * Bulk updates build an IN list with one placeholder per noteId and change isEdited,
 * lastUpdatedTime and queryAction together. Each entity query maps all 23 columns of a row into a
 * new NoteEntity, converting the coded columns through BookConverters. The filtered, sorted list
 * query is returned unexecuted inside a NoteCursorMapper, one per-book query is wrapped as
 * LiveData, and most methods call assertNotMainThread before touching the database.
 */
package app.book;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import converter.BookConverters;
import app.book2.NoteEntity;
import app.notes.model.AnnotationType;
import app.notes.model.BookSortOrder;
import query.NoteQueryCallable;
import tw.com.dordalor.domain.database.DomainDatabase;

/**
 * Every public method here overrides a NoteSyncManager method; the five that call back into super
 * only add a transaction around the inherited logic, so the rows they touch commit or roll back
 * together.
 */
public final class NoteDaoImpl extends NoteSyncManager {

    /**
     * Used by every method for transactions, thread checks, statement compilation and queries; it
     * is the DomainDatabase given to the constructor, held through its RoomDatabase supertype.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Used only by insert, which runs it inside its own transaction.
     */
    public final NoteInsertionAdapter insertionAdapter;
    /**
     * Used only by update, inside its own transaction.
     */
    public final NoteUpdateAdapter updateAdapter;
    /**
     * Used only by delete, inside its own transaction.
     */
    public final NoteDeletionAdapter deletionAdapter;
    /**
     * Shared statement behind setNoteStatus; it is bound in the order time, converted color
     * filter, noteId.
     */
    public final BookProgressStatement updateNoteColorStatement;
    /**
     * Shared statement behind setNoteText, bound in the order text, time, noteId.
     */
    public final NoteOrVersionStatement updateNoteTimeStatement;
    /**
     * Shared statement behind deleteAllNotes, run with no arguments bound.
     */
    public final DeleteQuery resetEditedStatement;

    /**
     * Builds each adapter and shared statement from the one database instance passed in, which is
     * also kept in database, so every write here goes through the same RoomDatabase and its
     * transactions.
     */
    public NoteDaoImpl(DomainDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new NoteInsertionAdapter(__db, 1);
        this.updateAdapter = new NoteUpdateAdapter(__db);
        this.deletionAdapter = new NoteDeletionAdapter(__db, 1);
        this.updateNoteColorStatement = new BookProgressStatement(__db, 3);
        this.updateNoteTimeStatement = new NoteOrVersionStatement(__db, 1);
        this.resetEditedStatement = new DeleteQuery(__db, 1);
        new UpdateQuery(__db, 1);
    }

    /**
     * Inserts one note through insertionAdapter inside its own transaction. The parameter is typed
     * Object to match the inherited signature, so passing anything other than a NoteEntity throws
     * ClassCastException at the cast, before the thread check or any transaction starts.
     */
    @Override
    public final void insert(final Object o) {
        final NoteEntity note = (NoteEntity) o;
        // Throws when called on the main thread, which Room refuses unless the database was built
        // to allow it; the check comes before beginTransaction so no transaction is left open.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(note);
            // Reached only if the adapter returns normally; without this call endTransaction rolls
            // the insert back. If an outer transaction is already open on this thread, the write
            // commits only when that outer one does.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on both paths, so a failed insert is rolled back and its exception still
            // reaches the caller.
            this.database.endTransaction();
        }
    }

    /**
     * Same cast, thread check and transaction pattern as insert, with updateAdapter.handle doing
     * the write; a failed update is rolled back and rethrown.
     */
    @Override
    public final void update(final Object o) {
        final NoteEntity note = (NoteEntity) o;
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(note);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same pattern through deletionAdapter.handle; the argument must be a NoteEntity, and which
     * row it removes is decided inside the adapter.
     */
    @Override
    public final void delete(final Object o) {
        final NoteEntity note = (NoteEntity) o;
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(note);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs resetEditedStatement with no bound arguments. The object from statement.acquire() is passed
     * back to statement.release() in finally, after the closing call, so that happens even when
     * execution throws.
     */
    @Override
    public final void deleteAllNotes() {
        this.database.assertNotMainThread();
        final androidx.room.SharedSQLiteStatement statement = this.resetEditedStatement;
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = statement.acquire();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows changed; that count is ignored, so a
            // run that changes zero rows still commits normally.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            statement.release(_stmt);
        }
    }

    /**
     * Inserts no rows; it runs one UPDATE over the notes whose noteId is in list, clearing
     * isEdited and turning queryAction 1000 into 3000 while leaving every other value as it is.
     * For example, three matched notes with queryAction 1000, 2000 and 3000 end with 3000, 2000
     * and 3000, all with isEdited 0.
     */
    @Override
    public final void insertNotes(final ArrayList list) {
        this.database.assertNotMainThread();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("");
        // The CASE limits the change to rows holding 1000; a plain assignment would also overwrite
        // 2000 or any other value. The literals are appended as text, so the SQL reads CASE WHEN
        // queryAction = 1000 THEN 3000 ELSE queryAction END.
        _stringBuilder.append("UPDATE NoteEntity SET isEdited = 0, queryAction = CASE WHEN queryAction = ");
        _stringBuilder.append("1000");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("3000");
        _stringBuilder.append(" ");
        _stringBuilder.append("ELSE queryAction END WHERE noteId IN (");
        // Adds one comma-separated ? per list element, so the placeholder count always equals the
        // bindings made below; for two ids the tail becomes WHERE noteId IN (?,?).
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, list.size());
        _stringBuilder.append(")");
        _stringBuilder.append("");
        // The SQL text depends on list.size(), so it is compiled fresh on each call instead of
        // using a shared statement.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.database.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        // The raw list is read as strings; an element of another type throws ClassCastException
        // here, before the transaction begins, so nothing is written. Arguments are numbered from
        // 1 in list order.
        for (final String _item : (ArrayList<String>) list) {
            // A null id binds NULL, and NULL never equals a noteId under IN, so that element
            // matches no row.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Only execution sits inside the transaction; the single UPDATE changes all listed notes
        // together or, on failure, none of them.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns every note with isEdited = 1, one per noteId, as new NoteEntity objects; if nothing
     * matches, the list is empty, never null. insertNotesAt sets isEdited to 1 and insertNotes
     * clears it, so this returns the notes the former marked and the latter has not yet cleared.
     */
    @Override
    public final ArrayList<NoteEntity> loadAllNotes() {
        // GROUP BY noteId with NoteEntity.* keeps one row per noteId; when several rows share a
        // noteId, SQLite chooses which row's other columns come back. The query takes no
        // arguments, hence the 0 passed to acquire.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT NoteEntity.* FROM NoteEntity WHERE NoteEntity.isEdited = 1 GROUP BY NoteEntity.noteId", 0);
        this.database.assertNotMainThread();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false);
        try {
            // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws if a column is missing, so a table lacking any of these 23 columns fails here
            // instead of reading the wrong column.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfBookId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfNoteId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
            final int _cursorIndexOfDrmAllowShare = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowShare");
            final int _cursorIndexOfNoteAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "noteAuthor");
            final int _cursorIndexOfBookName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            final int _cursorIndexOfBookFormat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookFormat");
            final int _cursorIndexOfBookBookVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookBookVersion");
            final int _cursorIndexOfCfi = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cfi");
            final int _cursorIndexOfCfieven = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cfieven");
            final int _cursorIndexOfChapterIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
            final int _cursorIndexOfChapterName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
            final int _cursorIndexOfChapterPercentage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPercentage");
            final int _cursorIndexOfNoteColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "noteColor");
            final int _cursorIndexOfContentText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contentText");
            final int _cursorIndexOfIsEdited = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
            final int _cursorIndexOfItemId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
            final int _cursorIndexOfLastUpdatedTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
            final int _cursorIndexOfLastUpdatedVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedVersion");
            final int _cursorIndexOfPage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "page");
            final int _cursorIndexOfQueryAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "queryAction");
            final int _cursorIndexOfReferenceText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "referenceText");
            final int _cursorIndexOfNoteType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "noteType");
            // Sized to the row count so the list does not grow while rows are added.
            final ArrayList<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and the
            // loop body never runs for an empty cursor.
            while (_cursor.moveToNext()) {
                final NoteEntity _item;
                // _id is read with no null check and passed to NoteEntity as a plain int.
                final int _tmp = _cursor.getInt(_cursorIndexOfId);
                final String _tmpBookId;
                // Nullable text columns are tested with isNull first so that a SQL NULL becomes a
                // Java null instead of going through getString.
                if (_cursor.isNull(_cursorIndexOfBookId)) {
                    _tmpBookId = null;
                } else {
                    _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
                }
                final String _tmpNoteId;
                if (_cursor.isNull(_cursorIndexOfNoteId)) {
                    _tmpNoteId = null;
                } else {
                    _tmpNoteId = _cursor.getString(_cursorIndexOfNoteId);
                }
                // Booleans are stored as integers; any non-zero value reads as true, so 1 gives
                // true and 0 gives false.
                final boolean _tmpDrmAllowShare = _cursor.getInt(_cursorIndexOfDrmAllowShare) != 0;
                final String _tmpNoteAuthor;
                if (_cursor.isNull(_cursorIndexOfNoteAuthor)) {
                    _tmpNoteAuthor = null;
                } else {
                    _tmpNoteAuthor = _cursor.getString(_cursorIndexOfNoteAuthor);
                }
                final String _tmpBookName;
                if (_cursor.isNull(_cursorIndexOfBookName)) {
                    _tmpBookName = null;
                } else {
                    _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                }
                // bookFormat, noteColor and queryAction reach BookConverters as a nullable Integer
                // and come back as int, so what a NULL column becomes is decided by the converter.
                final int _tmpBookFormat = BookConverters.toBookFormat(_cursor.isNull(_cursorIndexOfBookFormat) ? null : _cursor.getInt(_cursorIndexOfBookFormat));
                final String _tmpBookBookVersion;
                if (_cursor.isNull(_cursorIndexOfBookBookVersion)) {
                    _tmpBookBookVersion = null;
                } else {
                    _tmpBookBookVersion = _cursor.getString(_cursorIndexOfBookBookVersion);
                }
                final String _tmpCfi;
                if (_cursor.isNull(_cursorIndexOfCfi)) {
                    _tmpCfi = null;
                } else {
                    _tmpCfi = _cursor.getString(_cursorIndexOfCfi);
                }
                final String _tmpCfieven;
                if (_cursor.isNull(_cursorIndexOfCfieven)) {
                    _tmpCfieven = null;
                } else {
                    _tmpCfieven = _cursor.getString(_cursorIndexOfCfieven);
                }
                // chapterIndex stays a boxed Integer so a NULL column reaches NoteEntity as null
                // rather than 0; chapterPercentage below does the same with Float.
                final Integer _tmpChapterIndex;
                if (_cursor.isNull(_cursorIndexOfChapterIndex)) {
                    _tmpChapterIndex = null;
                } else {
                    _tmpChapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
                }
                final String _tmpChapterName;
                if (_cursor.isNull(_cursorIndexOfChapterName)) {
                    _tmpChapterName = null;
                } else {
                    _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
                }
                final Float _tmpChapterPercentage;
                if (_cursor.isNull(_cursorIndexOfChapterPercentage)) {
                    _tmpChapterPercentage = null;
                } else {
                    _tmpChapterPercentage = _cursor.getFloat(_cursorIndexOfChapterPercentage);
                }
                final int _tmpNoteColor = BookConverters.toNoteColor(_cursor.isNull(_cursorIndexOfNoteColor) ? null : _cursor.getInt(_cursorIndexOfNoteColor));
                final String _tmpContentText;
                if (_cursor.isNull(_cursorIndexOfContentText)) {
                    _tmpContentText = null;
                } else {
                    _tmpContentText = _cursor.getString(_cursorIndexOfContentText);
                }
                final boolean _tmpIsEdited = _cursor.getInt(_cursorIndexOfIsEdited) != 0;
                final String _tmpItemId;
                if (_cursor.isNull(_cursorIndexOfItemId)) {
                    _tmpItemId = null;
                } else {
                    _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                }
                // lastUpdatedTime is read as a long with no null check.
                final long _tmpLastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
                final String _tmpLastUpdatedVersion;
                if (_cursor.isNull(_cursorIndexOfLastUpdatedVersion)) {
                    _tmpLastUpdatedVersion = null;
                } else {
                    _tmpLastUpdatedVersion = _cursor.getString(_cursorIndexOfLastUpdatedVersion);
                }
                final String _tmpPage;
                if (_cursor.isNull(_cursorIndexOfPage)) {
                    _tmpPage = null;
                } else {
                    _tmpPage = _cursor.getString(_cursorIndexOfPage);
                }
                final int _tmpQueryAction = BookConverters.toQueryAction(_cursor.isNull(_cursorIndexOfQueryAction) ? null : _cursor.getInt(_cursorIndexOfQueryAction));
                final String _tmpReferenceText;
                if (_cursor.isNull(_cursorIndexOfReferenceText)) {
                    _tmpReferenceText = null;
                } else {
                    _tmpReferenceText = _cursor.getString(_cursorIndexOfReferenceText);
                }
                // noteType goes into a nullable Integer first, then
                // BookConverters.toAnnotationType turns it into an AnnotationType.
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfNoteType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfNoteType);
                }
                final AnnotationType _tmpNoteType = BookConverters.toAnnotationType(_tmp_1);
                // Arguments follow NoteEntity's constructor order; adding or reordering a column
                // means changing this call together with the identical mapping blocks in
                // findNoteById, findNoteByUuid and findNotesByBook.
                _item = new NoteEntity(_tmp, _tmpBookId, _tmpNoteId, _tmpDrmAllowShare, _tmpNoteAuthor, _tmpBookName, _tmpBookFormat, _tmpBookBookVersion, _tmpCfi, _tmpCfieven, _tmpChapterIndex, _tmpChapterName, _tmpChapterPercentage, _tmpNoteColor, _tmpContentText, _tmpIsEdited, _tmpItemId, _tmpLastUpdatedTime, _tmpLastUpdatedVersion, _tmpPage, _tmpQueryAction, _tmpReferenceText, _tmpNoteType);
                _result.add(_item);
            }
            // The list is returned even when empty, and the finally block below still runs before
            // the caller gets it.
            return _result;
        } finally {
            // Closing the cursor and releasing the query run even when mapping throws, so a
            // converter failure leaks neither; after release the query goes back to Room's pool
            // and must not be used again.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final NoteEntity findNoteById(final String noteId) {
        // Unlike findNoteByUuid, this query has no GROUP BY. If several rows share the noteId,
        // only the first one the cursor returns is mapped. A null noteId binds NULL, which never
        // equals noteId, so the result is null.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM NoteEntity WHERE noteId = ?", 1);
        if (noteId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, noteId);
        }
        this.database.assertNotMainThread();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfBookId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfNoteId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
            final int _cursorIndexOfDrmAllowShare = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowShare");
            final int _cursorIndexOfNoteAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "noteAuthor");
            final int _cursorIndexOfBookName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            final int _cursorIndexOfBookFormat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookFormat");
            final int _cursorIndexOfBookBookVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookBookVersion");
            final int _cursorIndexOfCfi = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cfi");
            final int _cursorIndexOfCfieven = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cfieven");
            final int _cursorIndexOfChapterIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
            final int _cursorIndexOfChapterName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
            final int _cursorIndexOfChapterPercentage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPercentage");
            final int _cursorIndexOfNoteColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "noteColor");
            final int _cursorIndexOfContentText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contentText");
            final int _cursorIndexOfIsEdited = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
            final int _cursorIndexOfItemId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
            final int _cursorIndexOfLastUpdatedTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
            final int _cursorIndexOfLastUpdatedVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedVersion");
            final int _cursorIndexOfPage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "page");
            final int _cursorIndexOfQueryAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "queryAction");
            final int _cursorIndexOfReferenceText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "referenceText");
            final int _cursorIndexOfNoteType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "noteType");
            NoteEntity _result = null;
            // Only the first row is read; moveToFirst returns false on an empty cursor, which
            // leaves _result null. The mapping inside is the same column-by-column conversion as
            // in loadAllNotes.
            if (_cursor.moveToFirst()) {
                final int _tmp = _cursor.getInt(_cursorIndexOfId);
                final String _tmpBookId;
                if (_cursor.isNull(_cursorIndexOfBookId)) {
                    _tmpBookId = null;
                } else {
                    _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
                }
                final String _tmpNoteId;
                if (_cursor.isNull(_cursorIndexOfNoteId)) {
                    _tmpNoteId = null;
                } else {
                    _tmpNoteId = _cursor.getString(_cursorIndexOfNoteId);
                }
                final boolean _tmpDrmAllowShare = _cursor.getInt(_cursorIndexOfDrmAllowShare) != 0;
                final String _tmpNoteAuthor;
                if (_cursor.isNull(_cursorIndexOfNoteAuthor)) {
                    _tmpNoteAuthor = null;
                } else {
                    _tmpNoteAuthor = _cursor.getString(_cursorIndexOfNoteAuthor);
                }
                final String _tmpBookName;
                if (_cursor.isNull(_cursorIndexOfBookName)) {
                    _tmpBookName = null;
                } else {
                    _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                }
                final int _tmpBookFormat = BookConverters.toBookFormat(_cursor.isNull(_cursorIndexOfBookFormat) ? null : _cursor.getInt(_cursorIndexOfBookFormat));
                final String _tmpBookBookVersion;
                if (_cursor.isNull(_cursorIndexOfBookBookVersion)) {
                    _tmpBookBookVersion = null;
                } else {
                    _tmpBookBookVersion = _cursor.getString(_cursorIndexOfBookBookVersion);
                }
                final String _tmpCfi;
                if (_cursor.isNull(_cursorIndexOfCfi)) {
                    _tmpCfi = null;
                } else {
                    _tmpCfi = _cursor.getString(_cursorIndexOfCfi);
                }
                final String _tmpCfieven;
                if (_cursor.isNull(_cursorIndexOfCfieven)) {
                    _tmpCfieven = null;
                } else {
                    _tmpCfieven = _cursor.getString(_cursorIndexOfCfieven);
                }
                final Integer _tmpChapterIndex;
                if (_cursor.isNull(_cursorIndexOfChapterIndex)) {
                    _tmpChapterIndex = null;
                } else {
                    _tmpChapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
                }
                final String _tmpChapterName;
                if (_cursor.isNull(_cursorIndexOfChapterName)) {
                    _tmpChapterName = null;
                } else {
                    _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
                }
                final Float _tmpChapterPercentage;
                if (_cursor.isNull(_cursorIndexOfChapterPercentage)) {
                    _tmpChapterPercentage = null;
                } else {
                    _tmpChapterPercentage = _cursor.getFloat(_cursorIndexOfChapterPercentage);
                }
                final int _tmpNoteColor = BookConverters.toNoteColor(_cursor.isNull(_cursorIndexOfNoteColor) ? null : _cursor.getInt(_cursorIndexOfNoteColor));
                final String _tmpContentText;
                if (_cursor.isNull(_cursorIndexOfContentText)) {
                    _tmpContentText = null;
                } else {
                    _tmpContentText = _cursor.getString(_cursorIndexOfContentText);
                }
                final boolean _tmpIsEdited = _cursor.getInt(_cursorIndexOfIsEdited) != 0;
                final String _tmpItemId;
                if (_cursor.isNull(_cursorIndexOfItemId)) {
                    _tmpItemId = null;
                } else {
                    _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                }
                final long _tmpLastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
                final String _tmpLastUpdatedVersion;
                if (_cursor.isNull(_cursorIndexOfLastUpdatedVersion)) {
                    _tmpLastUpdatedVersion = null;
                } else {
                    _tmpLastUpdatedVersion = _cursor.getString(_cursorIndexOfLastUpdatedVersion);
                }
                final String _tmpPage;
                if (_cursor.isNull(_cursorIndexOfPage)) {
                    _tmpPage = null;
                } else {
                    _tmpPage = _cursor.getString(_cursorIndexOfPage);
                }
                final int _tmpQueryAction = BookConverters.toQueryAction(_cursor.isNull(_cursorIndexOfQueryAction) ? null : _cursor.getInt(_cursorIndexOfQueryAction));
                final String _tmpReferenceText;
                if (_cursor.isNull(_cursorIndexOfReferenceText)) {
                    _tmpReferenceText = null;
                } else {
                    _tmpReferenceText = _cursor.getString(_cursorIndexOfReferenceText);
                }
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfNoteType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfNoteType);
                }
                final AnnotationType _tmpNoteType = BookConverters.toAnnotationType(_tmp_1);
                _result = new NoteEntity(_tmp, _tmpBookId, _tmpNoteId, _tmpDrmAllowShare, _tmpNoteAuthor, _tmpBookName, _tmpBookFormat, _tmpBookBookVersion, _tmpCfi, _tmpCfieven, _tmpChapterIndex, _tmpChapterName, _tmpChapterPercentage, _tmpNoteColor, _tmpContentText, _tmpIsEdited, _tmpItemId, _tmpLastUpdatedTime, _tmpLastUpdatedVersion, _tmpPage, _tmpQueryAction, _tmpReferenceText, _tmpNoteType);
            }
            // Returns the mapped note or null; a missing note does not throw.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final NoteEntity findNoteByUuid(final String noteId) {
        // Same lookup as findNoteById, but GROUP BY noteId means at most one row comes back. The
        // result is null when nothing matches or when noteId is null.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT NoteEntity.* FROM NoteEntity WHERE noteId = ? GROUP BY NoteEntity.noteId", 1);
        if (noteId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, noteId);
        }
        this.database.assertNotMainThread();
        // Apart from the GROUP BY, the binding, thread check, mapping and cleanup match
        // findNoteById exactly, so a change to one mapping block usually belongs in the other
        // three as well.
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfBookId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfNoteId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
            final int _cursorIndexOfDrmAllowShare = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowShare");
            final int _cursorIndexOfNoteAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "noteAuthor");
            final int _cursorIndexOfBookName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            final int _cursorIndexOfBookFormat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookFormat");
            final int _cursorIndexOfBookBookVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookBookVersion");
            final int _cursorIndexOfCfi = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cfi");
            final int _cursorIndexOfCfieven = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cfieven");
            final int _cursorIndexOfChapterIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
            final int _cursorIndexOfChapterName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
            final int _cursorIndexOfChapterPercentage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPercentage");
            final int _cursorIndexOfNoteColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "noteColor");
            final int _cursorIndexOfContentText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contentText");
            final int _cursorIndexOfIsEdited = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
            final int _cursorIndexOfItemId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
            final int _cursorIndexOfLastUpdatedTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
            final int _cursorIndexOfLastUpdatedVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedVersion");
            final int _cursorIndexOfPage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "page");
            final int _cursorIndexOfQueryAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "queryAction");
            final int _cursorIndexOfReferenceText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "referenceText");
            final int _cursorIndexOfNoteType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "noteType");
            NoteEntity _result = null;
            if (_cursor.moveToFirst()) {
                final int _tmp = _cursor.getInt(_cursorIndexOfId);
                final String _tmpBookId;
                if (_cursor.isNull(_cursorIndexOfBookId)) {
                    _tmpBookId = null;
                } else {
                    _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
                }
                final String _tmpNoteId;
                if (_cursor.isNull(_cursorIndexOfNoteId)) {
                    _tmpNoteId = null;
                } else {
                    _tmpNoteId = _cursor.getString(_cursorIndexOfNoteId);
                }
                final boolean _tmpDrmAllowShare = _cursor.getInt(_cursorIndexOfDrmAllowShare) != 0;
                final String _tmpNoteAuthor;
                if (_cursor.isNull(_cursorIndexOfNoteAuthor)) {
                    _tmpNoteAuthor = null;
                } else {
                    _tmpNoteAuthor = _cursor.getString(_cursorIndexOfNoteAuthor);
                }
                final String _tmpBookName;
                if (_cursor.isNull(_cursorIndexOfBookName)) {
                    _tmpBookName = null;
                } else {
                    _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                }
                final int _tmpBookFormat = BookConverters.toBookFormat(_cursor.isNull(_cursorIndexOfBookFormat) ? null : _cursor.getInt(_cursorIndexOfBookFormat));
                final String _tmpBookBookVersion;
                if (_cursor.isNull(_cursorIndexOfBookBookVersion)) {
                    _tmpBookBookVersion = null;
                } else {
                    _tmpBookBookVersion = _cursor.getString(_cursorIndexOfBookBookVersion);
                }
                final String _tmpCfi;
                if (_cursor.isNull(_cursorIndexOfCfi)) {
                    _tmpCfi = null;
                } else {
                    _tmpCfi = _cursor.getString(_cursorIndexOfCfi);
                }
                final String _tmpCfieven;
                if (_cursor.isNull(_cursorIndexOfCfieven)) {
                    _tmpCfieven = null;
                } else {
                    _tmpCfieven = _cursor.getString(_cursorIndexOfCfieven);
                }
                final Integer _tmpChapterIndex;
                if (_cursor.isNull(_cursorIndexOfChapterIndex)) {
                    _tmpChapterIndex = null;
                } else {
                    _tmpChapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
                }
                final String _tmpChapterName;
                if (_cursor.isNull(_cursorIndexOfChapterName)) {
                    _tmpChapterName = null;
                } else {
                    _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
                }
                final Float _tmpChapterPercentage;
                if (_cursor.isNull(_cursorIndexOfChapterPercentage)) {
                    _tmpChapterPercentage = null;
                } else {
                    _tmpChapterPercentage = _cursor.getFloat(_cursorIndexOfChapterPercentage);
                }
                final int _tmpNoteColor = BookConverters.toNoteColor(_cursor.isNull(_cursorIndexOfNoteColor) ? null : _cursor.getInt(_cursorIndexOfNoteColor));
                final String _tmpContentText;
                if (_cursor.isNull(_cursorIndexOfContentText)) {
                    _tmpContentText = null;
                } else {
                    _tmpContentText = _cursor.getString(_cursorIndexOfContentText);
                }
                final boolean _tmpIsEdited = _cursor.getInt(_cursorIndexOfIsEdited) != 0;
                final String _tmpItemId;
                if (_cursor.isNull(_cursorIndexOfItemId)) {
                    _tmpItemId = null;
                } else {
                    _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                }
                final long _tmpLastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
                final String _tmpLastUpdatedVersion;
                if (_cursor.isNull(_cursorIndexOfLastUpdatedVersion)) {
                    _tmpLastUpdatedVersion = null;
                } else {
                    _tmpLastUpdatedVersion = _cursor.getString(_cursorIndexOfLastUpdatedVersion);
                }
                final String _tmpPage;
                if (_cursor.isNull(_cursorIndexOfPage)) {
                    _tmpPage = null;
                } else {
                    _tmpPage = _cursor.getString(_cursorIndexOfPage);
                }
                final int _tmpQueryAction = BookConverters.toQueryAction(_cursor.isNull(_cursorIndexOfQueryAction) ? null : _cursor.getInt(_cursorIndexOfQueryAction));
                final String _tmpReferenceText;
                if (_cursor.isNull(_cursorIndexOfReferenceText)) {
                    _tmpReferenceText = null;
                } else {
                    _tmpReferenceText = _cursor.getString(_cursorIndexOfReferenceText);
                }
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfNoteType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfNoteType);
                }
                final AnnotationType _tmpNoteType = BookConverters.toAnnotationType(_tmp_1);
                _result = new NoteEntity(_tmp, _tmpBookId, _tmpNoteId, _tmpDrmAllowShare, _tmpNoteAuthor, _tmpBookName, _tmpBookFormat, _tmpBookBookVersion, _tmpCfi, _tmpCfieven, _tmpChapterIndex, _tmpChapterName, _tmpChapterPercentage, _tmpNoteColor, _tmpContentText, _tmpIsEdited, _tmpItemId, _tmpLastUpdatedTime, _tmpLastUpdatedVersion, _tmpPage, _tmpQueryAction, _tmpReferenceText, _tmpNoteType);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Builds but does not run the filtered, sorted note query, and hands it to a NoteCursorMapper
     * along with the database and the table names NoteEntity and BookEntity. Only notes with
     * queryAction 1000 or 3000 qualify, one row per noteId. No query runs here, so there is no
     * assertNotMainThread call, and the statement is passed on without being released.
     */
    @Override
    public final NoteCursorMapper createNote(final String bookId, final String keyword, final int colorCode, final BookSortOrder bookOrder, final AnnotationType annotationType) {
        // Takes seventeen arguments: bookId in slots 1 to 3, keyword in 4 and 5, color-filter and
        // type values in 6 to 10, and the sort code in 11 to 17. Most filters are written as ? IS
        // NULL OR ..., so binding NULL turns that filter off.
        final androidx.room.RoomSQLiteQuery oldStatement = androidx.room.RoomSQLiteQuery.acquire("SELECT NoteEntity.* FROM NoteEntity WHERE (? IS NULL OR ? = NoteEntity.bookId) AND (? IS NOT NULL OR bookId NOT IN (SELECT bookId FROM BookEntity WHERE bookcaseIsArchive = 1 OR bookcaseIsPrivate = 1)) AND (? IS NULL OR NoteEntity.bookName LIKE '%' || ? || '%') AND NoteEntity.queryAction IN (1000, 3000) AND (? IS NULL OR ? = 2000 OR ? = noteColor ) AND (? IS NULL OR ? = noteType) GROUP BY NoteEntity.noteId ORDER BY CASE WHEN ? = 1000 THEN NoteEntity.bookName END ASC, CASE WHEN ? = 2000 THEN NoteEntity.chapterIndex END ASC, CASE WHEN ? = 2000 THEN NoteEntity.chapterPercentage END ASC, CASE WHEN ? = 2500 THEN NoteEntity.chapterIndex END DESC, CASE WHEN ? = 2500 THEN NoteEntity.chapterPercentage END DESC, CASE WHEN ? = 3000 THEN NoteEntity.lastUpdatedTime END ASC, CASE WHEN ? = 4000 THEN NoteEntity.lastUpdatedTime END DESC", 17);
        // Slots 1 and 2 both hold bookId. When bookId is null, every bookId passes; otherwise only rows
        // with that bookId do.
        if (bookId == null) oldStatement.bindNull(1); else oldStatement.bindString(1, bookId);
        if (bookId == null) oldStatement.bindNull(2); else oldStatement.bindString(2, bookId);
        // Slot 3 also holds bookId. When bookId is null, notes whose book has bookcaseIsArchive = 1 or
        // bookcaseIsPrivate = 1 in BookEntity are left out. When a book is named, those notes are
        // kept.
        if (bookId == null) oldStatement.bindNull(3); else oldStatement.bindString(3, bookId);
        // Slots 4 and 5 hold keyword as a substring match on bookName, because of the '%' || ? || '%'
        // pattern. A null keyword turns that filter off.
        if (keyword == null) oldStatement.bindNull(4); else oldStatement.bindString(4, keyword);
        if (keyword == null) oldStatement.bindNull(5); else oldStatement.bindString(5, keyword);
        // Slot 6 gets colorCode converted by BookConverters.toDbFilter; when the converter returns
        // null, the whole color clause is true and notes of every color pass.
        final Integer dbFilter = BookConverters.toDbFilter(colorCode);
        if (dbFilter == null) oldStatement.bindNull(6); else oldStatement.bindLong(6, dbFilter.intValue());
        final Integer noteType = BookConverters.toDbNoteType(annotationType);
        if (noteType == null) oldStatement.bindNull(7); else oldStatement.bindLong(7, noteType.intValue());
        // Slot 8 repeats the same conversion for the ? = noteColor comparison, so a non-null
        // filter keeps only notes whose noteColor equals it, unless an earlier alternative in that
        // clause is already true.
        final Integer dbFilter2 = BookConverters.toDbFilter(colorCode);
        if (dbFilter2 == null) oldStatement.bindNull(8); else oldStatement.bindLong(8, dbFilter2.intValue());
        // Slots 9 and 10 both take the converted annotationType. NULL lets every noteType through;
        // otherwise only notes whose noteType equals that value remain.
        final Integer noteType2 = BookConverters.toDbNoteType(annotationType);
        if (noteType2 == null) oldStatement.bindNull(9); else oldStatement.bindLong(9, noteType2.intValue());
        final Integer noteType3 = BookConverters.toDbNoteType(annotationType);
        if (noteType3 == null) oldStatement.bindNull(10); else oldStatement.bindLong(10, noteType3.intValue());
        // the sort order code is matched against every ORDER BY case
        final int orderCode = bookOrder.code;
        // With code 2000, slots 12 and 13 sort by chapterIndex and then chapterPercentage
        // ascending, while every other CASE yields NULL for all rows and adds no ordering. Code
        // 1000 sorts by bookName ascending, 2500 by chapter position descending, 3000 by
        // lastUpdatedTime ascending and 4000 by lastUpdatedTime descending. Any other code leaves
        // the order unspecified, and a null bookOrder throws when .code is read above.
        oldStatement.bindLong(11, orderCode);
        oldStatement.bindLong(12, orderCode);
        oldStatement.bindLong(13, orderCode);
        oldStatement.bindLong(14, orderCode);
        oldStatement.bindLong(15, orderCode);
        oldStatement.bindLong(16, orderCode);
        oldStatement.bindLong(17, orderCode);

        // The bound statement goes to the mapper as it is; the table array names both tables the
        // SQL reads, and BookEntity comes from the archive/private subquery.
        return new NoteCursorMapper(oldStatement, database, new String[]{"NoteEntity", "BookEntity"});
    }

    /**
     * Returns the notes of one book with one annotation type and queryAction 1000 or 3000, one per
     * noteId, as a new list. Unlike createNote, a null does not turn a filter off: bookId = NULL
     * and noteType = NULL are never true, so a null bookId, or a type the converter maps to null,
     * gives an empty list.
     */
    @Override
    public final ArrayList<NoteEntity> findNotesByBook(final String bookId, final AnnotationType annotationType) {
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT NoteEntity.* FROM NoteEntity WHERE bookId = ? AND noteType = ? AND (NoteEntity.queryAction = 1000 OR NoteEntity.queryAction = 3000) GROUP BY NoteEntity.noteId", 2);
        if (bookId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, bookId);
        }
        // The type is stored as an integer, so it passes through toDbNoteType before binding, the
        // same way createNote binds it.
        final Integer _tmp = BookConverters.toDbNoteType(annotationType);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, (long) _tmp);
        }
        this.database.assertNotMainThread();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfBookId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfNoteId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
            final int _cursorIndexOfDrmAllowShare = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowShare");
            final int _cursorIndexOfNoteAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "noteAuthor");
            final int _cursorIndexOfBookName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            final int _cursorIndexOfBookFormat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookFormat");
            final int _cursorIndexOfBookBookVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookBookVersion");
            final int _cursorIndexOfCfi = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cfi");
            final int _cursorIndexOfCfieven = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cfieven");
            final int _cursorIndexOfChapterIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
            final int _cursorIndexOfChapterName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
            final int _cursorIndexOfChapterPercentage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPercentage");
            final int _cursorIndexOfNoteColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "noteColor");
            final int _cursorIndexOfContentText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contentText");
            final int _cursorIndexOfIsEdited = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
            final int _cursorIndexOfItemId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
            final int _cursorIndexOfLastUpdatedTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
            final int _cursorIndexOfLastUpdatedVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedVersion");
            final int _cursorIndexOfPage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "page");
            final int _cursorIndexOfQueryAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "queryAction");
            final int _cursorIndexOfReferenceText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "referenceText");
            final int _cursorIndexOfNoteType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "noteType");
            // The mapping loop is the same as in loadAllNotes except for the local names _tmp_1
            // and _tmp_2, which keep clear of _tmp, already used for the bound type above.
            final ArrayList<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NoteEntity _item;
                final int _tmp_1 = _cursor.getInt(_cursorIndexOfId);
                final String _tmpBookId;
                if (_cursor.isNull(_cursorIndexOfBookId)) {
                    _tmpBookId = null;
                } else {
                    _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
                }
                final String _tmpNoteId;
                if (_cursor.isNull(_cursorIndexOfNoteId)) {
                    _tmpNoteId = null;
                } else {
                    _tmpNoteId = _cursor.getString(_cursorIndexOfNoteId);
                }
                final boolean _tmpDrmAllowShare = _cursor.getInt(_cursorIndexOfDrmAllowShare) != 0;
                final String _tmpNoteAuthor;
                if (_cursor.isNull(_cursorIndexOfNoteAuthor)) {
                    _tmpNoteAuthor = null;
                } else {
                    _tmpNoteAuthor = _cursor.getString(_cursorIndexOfNoteAuthor);
                }
                final String _tmpBookName;
                if (_cursor.isNull(_cursorIndexOfBookName)) {
                    _tmpBookName = null;
                } else {
                    _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                }
                final int _tmpBookFormat = BookConverters.toBookFormat(_cursor.isNull(_cursorIndexOfBookFormat) ? null : _cursor.getInt(_cursorIndexOfBookFormat));
                final String _tmpBookBookVersion;
                if (_cursor.isNull(_cursorIndexOfBookBookVersion)) {
                    _tmpBookBookVersion = null;
                } else {
                    _tmpBookBookVersion = _cursor.getString(_cursorIndexOfBookBookVersion);
                }
                final String _tmpCfi;
                if (_cursor.isNull(_cursorIndexOfCfi)) {
                    _tmpCfi = null;
                } else {
                    _tmpCfi = _cursor.getString(_cursorIndexOfCfi);
                }
                final String _tmpCfieven;
                if (_cursor.isNull(_cursorIndexOfCfieven)) {
                    _tmpCfieven = null;
                } else {
                    _tmpCfieven = _cursor.getString(_cursorIndexOfCfieven);
                }
                final Integer _tmpChapterIndex;
                if (_cursor.isNull(_cursorIndexOfChapterIndex)) {
                    _tmpChapterIndex = null;
                } else {
                    _tmpChapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
                }
                final String _tmpChapterName;
                if (_cursor.isNull(_cursorIndexOfChapterName)) {
                    _tmpChapterName = null;
                } else {
                    _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
                }
                final Float _tmpChapterPercentage;
                if (_cursor.isNull(_cursorIndexOfChapterPercentage)) {
                    _tmpChapterPercentage = null;
                } else {
                    _tmpChapterPercentage = _cursor.getFloat(_cursorIndexOfChapterPercentage);
                }
                final int _tmpNoteColor = BookConverters.toNoteColor(_cursor.isNull(_cursorIndexOfNoteColor) ? null : _cursor.getInt(_cursorIndexOfNoteColor));
                final String _tmpContentText;
                if (_cursor.isNull(_cursorIndexOfContentText)) {
                    _tmpContentText = null;
                } else {
                    _tmpContentText = _cursor.getString(_cursorIndexOfContentText);
                }
                final boolean _tmpIsEdited = _cursor.getInt(_cursorIndexOfIsEdited) != 0;
                final String _tmpItemId;
                if (_cursor.isNull(_cursorIndexOfItemId)) {
                    _tmpItemId = null;
                } else {
                    _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                }
                final long _tmpLastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
                final String _tmpLastUpdatedVersion;
                if (_cursor.isNull(_cursorIndexOfLastUpdatedVersion)) {
                    _tmpLastUpdatedVersion = null;
                } else {
                    _tmpLastUpdatedVersion = _cursor.getString(_cursorIndexOfLastUpdatedVersion);
                }
                final String _tmpPage;
                if (_cursor.isNull(_cursorIndexOfPage)) {
                    _tmpPage = null;
                } else {
                    _tmpPage = _cursor.getString(_cursorIndexOfPage);
                }
                final int _tmpQueryAction = BookConverters.toQueryAction(_cursor.isNull(_cursorIndexOfQueryAction) ? null : _cursor.getInt(_cursorIndexOfQueryAction));
                final String _tmpReferenceText;
                if (_cursor.isNull(_cursorIndexOfReferenceText)) {
                    _tmpReferenceText = null;
                } else {
                    _tmpReferenceText = _cursor.getString(_cursorIndexOfReferenceText);
                }
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNoteType)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfNoteType);
                }
                final AnnotationType _tmpNoteType = BookConverters.toAnnotationType(_tmp_2);
                _item = new NoteEntity(_tmp_1, _tmpBookId, _tmpNoteId, _tmpDrmAllowShare, _tmpNoteAuthor, _tmpBookName, _tmpBookFormat, _tmpBookBookVersion, _tmpCfi, _tmpCfieven, _tmpChapterIndex, _tmpChapterName, _tmpChapterPercentage, _tmpNoteColor, _tmpContentText, _tmpIsEdited, _tmpItemId, _tmpLastUpdatedTime, _tmpLastUpdatedVersion, _tmpPage, _tmpQueryAction, _tmpReferenceText, _tmpNoteType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same SQL and bindings as findNotesByBook, but nothing runs now. The query is wrapped in a
     * LiveData from Room's invalidation tracker, which watches NoteEntity and runs it again
     * through NoteQueryCallable when that table changes while the LiveData is observed. No
     * assertNotMainThread is needed because no query runs on the calling thread.
     */
    @Override
    public final androidx.lifecycle.LiveData queryNotesCursor(final String bookId, final AnnotationType annotationType) {
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT NoteEntity.* FROM NoteEntity WHERE bookId = ? AND noteType = ? AND (NoteEntity.queryAction = 1000 OR NoteEntity.queryAction = 3000) GROUP BY NoteEntity.noteId", 2);
        if (bookId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, bookId);
        }
        final Integer _tmp = BookConverters.toDbNoteType(annotationType);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, (long) _tmp);
        }
        // false means the callable is not run inside a transaction; the bound statement is passed
        // to the callable unreleased, so each run uses the same bookId and type.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"NoteEntity"}, false, new NoteQueryCallable(this, 1, _statement));
    }

    /**
     * Returns the _id of the first row whose noteId matches. It returns null when no row matches,
     * when that row's _id is NULL, or when noteId is null. For example, a note stored with _id 42
     * yields Integer 42. Only _id is selected, so no NoteEntity is built.
     */
    @Override
    public final Integer findNoteState(final String noteId) {
        // Starts as null so that every path which finds no value returns null rather than 0.
        Object obj = null;
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT _id FROM NoteEntity WHERE noteId = ?", 1);
        if (noteId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, noteId);
        }
        this.database.assertNotMainThread();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false);
        try {
            // Index 0 is _id, the only column selected; the isNull check makes a NULL come back as
            // null instead of being read through getInt.
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                obj = _cursor.getInt(0);
            }
            final Integer _result = (Integer) obj;
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Wraps the inherited saveNote in one transaction. If it returns normally, the writes it makes
     * through this database on this thread commit together; if it throws, they are rolled back and
     * the exception propagates.
     */
    @Override
    public final void saveNote(final NoteEntity note) {
        this.database.beginTransaction();
        try {
            super.saveNote(note);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same transaction wrapper for mergeNote; statements the superclass runs on this database
     * during the call join this transaction.
     */
    @Override
    public final void mergeNote(final NoteEntity note) {
        this.database.beginTransaction();
        try {
            super.mergeNote(note);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same wrapper for a whole list, which makes the merge all or nothing: a failure on any
     * element also rolls back the changes already made through this database for the earlier ones.
     */
    @Override
    public final void mergeNotes(final ArrayList list) {
        this.database.beginTransaction();
        try {
            super.mergeNotes(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same transaction wrapper; colorCode and noteId pass to the superclass unchanged.
     */
    @Override
    public final void updateNoteStatus(final int colorCode, final String noteId) {
        this.database.beginTransaction();
        try {
            super.updateNoteStatus(colorCode, noteId);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Binds time, a color filter converted from colorCode, and noteId into
     * updateNoteColorStatement and runs it in one transaction. What it changes is fixed by that
     * statement's SQL, and the count of changed rows is not used.
     */
    @Override
    public final void setNoteStatus(final String noteId, final int colorCode, final long time) {
        // Positions must follow the placeholder order in updateNoteColorStatement's SQL. Position
        // 1 is time, position 2 is the filter converted from colorCode (NULL when the converter returns
        // null), and position 3 is noteId.
        this.database.assertNotMainThread();
        final androidx.room.SharedSQLiteStatement statement = this.updateNoteColorStatement;
        // acquire hands out the shared statement for this call; the release in finally returns it
        // so later calls can reuse it instead of compiling again.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = statement.acquire();
        _stmt.bindLong(1, time);
        final Integer dbFilter = BookConverters.toDbFilter(colorCode);
        if (dbFilter == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindLong(2, (long) dbFilter.intValue());
        }
        if (noteId == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, noteId);
        }
        // Binding happens before the transaction, so only execution is inside it; a failure there
        // rolls back, and the statement is still released.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            statement.release(_stmt);
        }
    }

    /**
     * Runs updateNoteTimeStatement with text, time and noteId in one transaction; a null text or
     * noteId is bound as NULL.
     */
    @Override
    public final void setNoteText(final long time, final String noteId, final String text) {
        this.database.assertNotMainThread();
        final androidx.room.SharedSQLiteStatement statement = this.updateNoteTimeStatement;
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = statement.acquire();
        // Positions must follow the placeholder order in updateNoteTimeStatement's SQL. Position 1
        // is text, position 2 is time, and position 3 is noteId, so noteId is bound last even though it
        // comes first in the parameter list.
        if (text == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, text);
        }
        // time fills position 2, between text and noteId; binding in another order would put the
        // values into the wrong columns of the statement's SQL.
        _stmt.bindLong(2, time);
        if (noteId == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, noteId);
        }
        // As in setNoteStatus, the release in finally runs after endTransaction whether the update
        // succeeded or failed.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            statement.release(_stmt);
        }
    }

    /**
     * Same transaction wrapper around the inherited updateNoteText, with noteId and value passed
     * through.
     */
    @Override
    public final void updateNoteText(final String noteId, final String value) {
        this.database.beginTransaction();
        try {
            super.updateNoteText(noteId, value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts no rows; it updates every note whose noteId is in list with one statement, and binds
     * time once so all of them share it. For example, time 5000 and two ids give both notes
     * lastUpdatedTime 5000.
     */
    @Override
    public final void insertNotesAt(final long time, final List list) {
        this.database.assertNotMainThread();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("");
        // Marks the listed notes as edited, stamps lastUpdatedTime with time and sets queryAction to
        // 2000. The list queries here only return queryAction 1000 or 3000, so these notes drop
        // out of createNote and findNotesByBook results. loadAllNotes still picks them up through
        // isEdited = 1. A later insertNotes clears isEdited but leaves 2000 unchanged.
        _stringBuilder.append("UPDATE NoteEntity SET isEdited = 1, lastUpdatedTime = ?, queryAction = ");
        _stringBuilder.append(2000);
        _stringBuilder.append(" WHERE noteId IN (");
        // One placeholder per id, so with three ids the SQL ends WHERE noteId IN (?,?,?) and needs
        // four bindings in total, counting time.
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, list.size());
        _stringBuilder.append(") ");
        _stringBuilder.append("");
        // Compiled on every call because the placeholder count varies with the list size.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.database.compileStatement(_stringBuilder.toString());
        _stmt.bindLong(1, time);
        // Position 1 already holds time, so the ids start at 2. For example, three ids occupy
        // positions 2, 3 and 4.
        int _argIndex = 2;
        // Elements are cast to String one by one; a non-String element throws ClassCastException
        // before the transaction, leaving the table unchanged, and a null element binds NULL and
        // matches no note.
        for (final String _item : (List<String>) list) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Only execution runs in the transaction; the rows changed by the single UPDATE commit
        // together or, on failure, not at all.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
