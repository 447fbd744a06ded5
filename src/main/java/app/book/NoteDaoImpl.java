package app.book;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import converters.BookConverters;
import app.book2.NoteEntity;
import app.notes.model.AnnotationType;
import app.notes.model.BookSortOrder;
import query.NoteQueryCallable;
import tw.com.dordalor.domain.database.DomainDatabase;

/**
 * Reads and writes NoteEntity rows. queryAction 1000 and 3000 mark the rows the list queries
 * return. insertNotesAt sets 2000, and insertNotes turns 1000 into 3000. isEdited = 1 marks the
 * rows loadAllNotes collects.
 */
public final class NoteDaoImpl extends NoteSyncManager {

    public final y0.n_2 database;
    public final NoteInsertionAdapter insertionAdapter;
    public final MultiEntityWriter updateAdapter;
    public final NoteDeletionAdapter deletionAdapter;
    public final BookProgressStatement updateNoteColorStatement;
    public final NoteOrVersionStatement updateNoteTimeStatement;
    public final DeleteQuery resetEditedStatement;

    /**
     * Each adapter and statement holder is created once here and reused by every call on this
     * object. The statement holders are shared by later calls, which is why each user hands its
     * statement back in finally.
     */
    public NoteDaoImpl(DomainDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new NoteInsertionAdapter(__db, 1);
        this.updateAdapter = new MultiEntityWriter(__db, 2);
        this.deletionAdapter = new NoteDeletionAdapter(__db, 1);
        this.updateNoteColorStatement = new BookProgressStatement(__db, 3);
        this.updateNoteTimeStatement = new NoteOrVersionStatement(__db, 1);
        this.resetEditedStatement = new DeleteQuery(__db, 1);
        new UpdateQuery(__db, 1);
    }

    /**
     * The cast throws ClassCastException before any database call when o is not a NoteEntity. The
     * write and the call after it both sit in try, so that call is reached only when the write
     * returns normally. The call in finally runs either way.
     */
    @Override
    public final void insert(final Object o) {
        final NoteEntity note = (NoteEntity) o;
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.f(note);
            this.database.r();
        } finally {
            this.database.l();
        }
    }

    /**
     * Same sequence as insert, with updateAdapter doing the write.
     */
    @Override
    public final void update(final Object o) {
        final NoteEntity note = (NoteEntity) o;
        this.database.b();
        this.database.c();
        try {
            this.updateAdapter.e(note);
            this.database.r();
        } finally {
            this.database.l();
        }
    }

    /**
     * Same sequence as insert, with deletionAdapter doing the write.
     */
    @Override
    public final void delete(final Object o) {
        final NoteEntity note = (NoteEntity) o;
        this.database.b();
        this.database.c();
        try {
            this.deletionAdapter.e(note);
            this.database.r();
        } finally {
            this.database.l();
        }
    }

    /**
     * Runs resetEditedStatement with no bound arguments. The object from statement.a() is passed
     * back to statement.c() in finally, after the closing call, so that happens even when
     * execution throws.
     */
    @Override
    public final void deleteAllNotes() {
        this.database.b();
        final y0.u_2 statement = this.resetEditedStatement;
        final G0.f_2 _stmt = statement.a();
        this.database.c();
        try {
            _stmt.E();
            this.database.r();
        } finally {
            this.database.l();
            statement.c(_stmt);
        }
    }

    @Override
    public final void insertNotes(final ArrayList list) {
        this.database.b();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("");
        // Clears isEdited and turns queryAction 1000 into 3000 for the listed noteIds. Any other
        // queryAction, 2000 included, is kept through the ELSE branch. The placeholder count
        // depends on the list size, so this SQL is built and compiled on every call rather than
        // held in a field like the fixed statements.
        _stringBuilder.append("UPDATE NoteEntity SET isEdited = 0, queryAction = CASE WHEN queryAction = ");
        _stringBuilder.append("1000");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("3000");
        _stringBuilder.append(" ");
        _stringBuilder.append("ELSE queryAction END WHERE noteId IN (");
        D0.c_2.h(list.size(), _stringBuilder);
        _stringBuilder.append(")");
        _stringBuilder.append("");
        final G0.f_2 _stmt = this.database.d(_stringBuilder.toString());
        // Ids bind from position 1 in list order, so three ids fill positions 1 to 3. A null id
        // binds SQL NULL, which never matches IN, so it updates nothing. The cast is unchecked: an
        // element that is not a String throws ClassCastException in this loop, before anything
        // runs.
        int _argIndex = 1;
        for (final String _item : (ArrayList<String>) list) {
            if (_item == null) {
                _stmt.n0(_argIndex);
            } else {
                _stmt.y(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.c();
        try {
            _stmt.E();
            this.database.r();
        } finally {
            this.database.l();
        }
    }

    @Override
    public final ArrayList<NoteEntity> loadAllNotes() {
        // Returns the rows with isEdited = 1, one per noteId, and never null. An empty match gives
        // an empty list. When a noteId occurs more than once, SQLite does not define which of its
        // rows is used.
        final y0.r_2 _statement = y0.r_2.a_2.a(0, "SELECT NoteEntity.* FROM NoteEntity WHERE NoteEntity.isEdited = 1 GROUP BY NoteEntity.noteId");
        this.database.b();
        Cursor _cursor = D0.b_2.b(this.database, _statement, false);
        try {
            // Column positions are looked up by name once, before the loop. The mapping therefore
            // does not depend on the order of columns in the table.
            final int _cursorIndexOfId = D0.a_2.b(_cursor, "_id");
            final int _cursorIndexOfBookId = D0.a_2.b(_cursor, "bookId");
            final int _cursorIndexOfNoteId = D0.a_2.b(_cursor, "noteId");
            final int _cursorIndexOfDrmAllowShare = D0.a_2.b(_cursor, "drmAllowShare");
            final int _cursorIndexOfNoteAuthor = D0.a_2.b(_cursor, "noteAuthor");
            final int _cursorIndexOfBookName = D0.a_2.b(_cursor, "bookName");
            final int _cursorIndexOfBookFormat = D0.a_2.b(_cursor, "bookFormat");
            final int _cursorIndexOfBookBookVersion = D0.a_2.b(_cursor, "bookBookVersion");
            final int _cursorIndexOfCfi = D0.a_2.b(_cursor, "cfi");
            final int _cursorIndexOfCfieven = D0.a_2.b(_cursor, "cfieven");
            final int _cursorIndexOfChapterIndex = D0.a_2.b(_cursor, "chapterIndex");
            final int _cursorIndexOfChapterName = D0.a_2.b(_cursor, "chapterName");
            final int _cursorIndexOfChapterPercentage = D0.a_2.b(_cursor, "chapterPercentage");
            final int _cursorIndexOfNoteColor = D0.a_2.b(_cursor, "noteColor");
            final int _cursorIndexOfContentText = D0.a_2.b(_cursor, "contentText");
            final int _cursorIndexOfIsEdited = D0.a_2.b(_cursor, "isEdited");
            final int _cursorIndexOfItemId = D0.a_2.b(_cursor, "itemId");
            final int _cursorIndexOfLastUpdatedTime = D0.a_2.b(_cursor, "lastUpdatedTime");
            final int _cursorIndexOfLastUpdatedVersion = D0.a_2.b(_cursor, "lastUpdatedVersion");
            final int _cursorIndexOfPage = D0.a_2.b(_cursor, "page");
            final int _cursorIndexOfQueryAction = D0.a_2.b(_cursor, "queryAction");
            final int _cursorIndexOfReferenceText = D0.a_2.b(_cursor, "referenceText");
            final int _cursorIndexOfNoteType = D0.a_2.b(_cursor, "noteType");
            final ArrayList<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NoteEntity _item;
                final int _tmp = _cursor.getInt(_cursorIndexOfId);
                // Nullable columns are checked with isNull first, so that SQL NULL stays null in
                // the entity instead of turning into a default value.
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
                // Any nonzero stored value reads as true.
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
                // A NULL bookFormat reaches the converter as a null Integer. What it becomes is
                // decided by BookConverters, not here.
                final int _tmpBookFormat = BookConverters.toBookFormat((Integer) (_cursor.isNull(_cursorIndexOfBookFormat) ? null : _cursor.getInt(_cursorIndexOfBookFormat)));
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
                final int _tmpNoteColor = BookConverters.toNoteColor((Integer) (_cursor.isNull(_cursorIndexOfNoteColor) ? null : _cursor.getInt(_cursorIndexOfNoteColor)));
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
                // lastUpdatedTime is read without a NULL check, unlike the nullable columns around
                // it.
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
                final int _tmpQueryAction = BookConverters.toQueryAction((Integer) (_cursor.isNull(_cursorIndexOfQueryAction) ? null : _cursor.getInt(_cursorIndexOfQueryAction)));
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
                // All 23 values are positional. Their order must match the NoteEntity constructor
                // exactly, and the same order is repeated in every reader in this class.
                _item = new NoteEntity(_tmp, _tmpBookId, _tmpNoteId, _tmpDrmAllowShare, _tmpNoteAuthor, _tmpBookName, _tmpBookFormat, _tmpBookBookVersion, _tmpCfi, _tmpCfieven, _tmpChapterIndex, _tmpChapterName, _tmpChapterPercentage, _tmpNoteColor, _tmpContentText, _tmpIsEdited, _tmpItemId, _tmpLastUpdatedTime, _tmpLastUpdatedVersion, _tmpPage, _tmpQueryAction, _tmpReferenceText, _tmpNoteType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.d();
        }
    }

    @Override
    public final NoteEntity findNoteById(final String str) {
        // Unlike findNoteByUuid, this query has no GROUP BY. If several rows share the noteId,
        // only the first one the cursor returns is mapped. A null str binds NULL, which never
        // equals noteId, so the result is null.
        final y0.r_2 _statement = y0.r_2.a_2.a(1, "SELECT * FROM NoteEntity WHERE noteId = ?");
        if (str == null) {
            _statement.n0(1);
        } else {
            _statement.y(1, str);
        }
        this.database.b();
        Cursor _cursor = D0.b_2.b(this.database, _statement, false);
        try {
            final int _cursorIndexOfId = D0.a_2.b(_cursor, "_id");
            final int _cursorIndexOfBookId = D0.a_2.b(_cursor, "bookId");
            final int _cursorIndexOfNoteId = D0.a_2.b(_cursor, "noteId");
            final int _cursorIndexOfDrmAllowShare = D0.a_2.b(_cursor, "drmAllowShare");
            final int _cursorIndexOfNoteAuthor = D0.a_2.b(_cursor, "noteAuthor");
            final int _cursorIndexOfBookName = D0.a_2.b(_cursor, "bookName");
            final int _cursorIndexOfBookFormat = D0.a_2.b(_cursor, "bookFormat");
            final int _cursorIndexOfBookBookVersion = D0.a_2.b(_cursor, "bookBookVersion");
            final int _cursorIndexOfCfi = D0.a_2.b(_cursor, "cfi");
            final int _cursorIndexOfCfieven = D0.a_2.b(_cursor, "cfieven");
            final int _cursorIndexOfChapterIndex = D0.a_2.b(_cursor, "chapterIndex");
            final int _cursorIndexOfChapterName = D0.a_2.b(_cursor, "chapterName");
            final int _cursorIndexOfChapterPercentage = D0.a_2.b(_cursor, "chapterPercentage");
            final int _cursorIndexOfNoteColor = D0.a_2.b(_cursor, "noteColor");
            final int _cursorIndexOfContentText = D0.a_2.b(_cursor, "contentText");
            final int _cursorIndexOfIsEdited = D0.a_2.b(_cursor, "isEdited");
            final int _cursorIndexOfItemId = D0.a_2.b(_cursor, "itemId");
            final int _cursorIndexOfLastUpdatedTime = D0.a_2.b(_cursor, "lastUpdatedTime");
            final int _cursorIndexOfLastUpdatedVersion = D0.a_2.b(_cursor, "lastUpdatedVersion");
            final int _cursorIndexOfPage = D0.a_2.b(_cursor, "page");
            final int _cursorIndexOfQueryAction = D0.a_2.b(_cursor, "queryAction");
            final int _cursorIndexOfReferenceText = D0.a_2.b(_cursor, "referenceText");
            final int _cursorIndexOfNoteType = D0.a_2.b(_cursor, "noteType");
            // Stays null when no row matches.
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
                final int _tmpBookFormat = BookConverters.toBookFormat((Integer) (_cursor.isNull(_cursorIndexOfBookFormat) ? null : _cursor.getInt(_cursorIndexOfBookFormat)));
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
                final int _tmpNoteColor = BookConverters.toNoteColor((Integer) (_cursor.isNull(_cursorIndexOfNoteColor) ? null : _cursor.getInt(_cursorIndexOfNoteColor)));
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
                final int _tmpQueryAction = BookConverters.toQueryAction((Integer) (_cursor.isNull(_cursorIndexOfQueryAction) ? null : _cursor.getInt(_cursorIndexOfQueryAction)));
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
            _statement.d();
        }
    }

    @Override
    public final NoteEntity findNoteByUuid(final String str) {
        // Same lookup as findNoteById, but GROUP BY noteId means at most one row comes back. The
        // result is null when nothing matches or when str is null.
        final y0.r_2 _statement = y0.r_2.a_2.a(1, "SELECT NoteEntity.* FROM NoteEntity WHERE noteId = ? GROUP BY NoteEntity.noteId");
        if (str == null) {
            _statement.n0(1);
        } else {
            _statement.y(1, str);
        }
        this.database.b();
        Cursor _cursor = D0.b_2.b(this.database, _statement, false);
        try {
            final int _cursorIndexOfId = D0.a_2.b(_cursor, "_id");
            final int _cursorIndexOfBookId = D0.a_2.b(_cursor, "bookId");
            final int _cursorIndexOfNoteId = D0.a_2.b(_cursor, "noteId");
            final int _cursorIndexOfDrmAllowShare = D0.a_2.b(_cursor, "drmAllowShare");
            final int _cursorIndexOfNoteAuthor = D0.a_2.b(_cursor, "noteAuthor");
            final int _cursorIndexOfBookName = D0.a_2.b(_cursor, "bookName");
            final int _cursorIndexOfBookFormat = D0.a_2.b(_cursor, "bookFormat");
            final int _cursorIndexOfBookBookVersion = D0.a_2.b(_cursor, "bookBookVersion");
            final int _cursorIndexOfCfi = D0.a_2.b(_cursor, "cfi");
            final int _cursorIndexOfCfieven = D0.a_2.b(_cursor, "cfieven");
            final int _cursorIndexOfChapterIndex = D0.a_2.b(_cursor, "chapterIndex");
            final int _cursorIndexOfChapterName = D0.a_2.b(_cursor, "chapterName");
            final int _cursorIndexOfChapterPercentage = D0.a_2.b(_cursor, "chapterPercentage");
            final int _cursorIndexOfNoteColor = D0.a_2.b(_cursor, "noteColor");
            final int _cursorIndexOfContentText = D0.a_2.b(_cursor, "contentText");
            final int _cursorIndexOfIsEdited = D0.a_2.b(_cursor, "isEdited");
            final int _cursorIndexOfItemId = D0.a_2.b(_cursor, "itemId");
            final int _cursorIndexOfLastUpdatedTime = D0.a_2.b(_cursor, "lastUpdatedTime");
            final int _cursorIndexOfLastUpdatedVersion = D0.a_2.b(_cursor, "lastUpdatedVersion");
            final int _cursorIndexOfPage = D0.a_2.b(_cursor, "page");
            final int _cursorIndexOfQueryAction = D0.a_2.b(_cursor, "queryAction");
            final int _cursorIndexOfReferenceText = D0.a_2.b(_cursor, "referenceText");
            final int _cursorIndexOfNoteType = D0.a_2.b(_cursor, "noteType");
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
                final int _tmpBookFormat = BookConverters.toBookFormat((Integer) (_cursor.isNull(_cursorIndexOfBookFormat) ? null : _cursor.getInt(_cursorIndexOfBookFormat)));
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
                final int _tmpNoteColor = BookConverters.toNoteColor((Integer) (_cursor.isNull(_cursorIndexOfNoteColor) ? null : _cursor.getInt(_cursorIndexOfNoteColor)));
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
                final int _tmpQueryAction = BookConverters.toQueryAction((Integer) (_cursor.isNull(_cursorIndexOfQueryAction) ? null : _cursor.getInt(_cursorIndexOfQueryAction)));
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
            _statement.d();
        }
    }

    @Override
    public final NoteQuerySource createNote(final String str, final String str2, final int i, final BookSortOrder bookOrder, final AnnotationType annotationType) {
        // Seventeen placeholders, bound by position below. Only rows whose queryAction is 1000 or
        // 3000 can come back, whatever the arguments are. GROUP BY noteId keeps one row per
        // noteId, and SQLite does not define which row stands for a noteId that appears more than
        // once.
        final y0.r_2 oldStatement = y0.r_2.a_2.a(17,
                "SELECT NoteEntity.* FROM NoteEntity WHERE (? IS NULL OR ? = NoteEntity.bookId) AND (? IS NOT NULL OR bookId NOT IN (SELECT bookId FROM BookEntity WHERE bookcaseIsArchive = 1 OR bookcaseIsPrivate = 1)) AND (? IS NULL OR NoteEntity.bookName LIKE '%' || ? || '%') AND NoteEntity.queryAction IN (1000, 3000) AND (? IS NULL OR ? = 2000 OR ? = noteColor ) AND (? IS NULL OR ? = noteType) GROUP BY NoteEntity.noteId ORDER BY CASE WHEN ? = 1000 THEN NoteEntity.bookName END ASC, CASE WHEN ? = 2000 THEN NoteEntity.chapterIndex END ASC, CASE WHEN ? = 2000 THEN NoteEntity.chapterPercentage END ASC, CASE WHEN ? = 2500 THEN NoteEntity.chapterIndex END DESC, CASE WHEN ? = 2500 THEN NoteEntity.chapterPercentage END DESC, CASE WHEN ? = 3000 THEN NoteEntity.lastUpdatedTime END ASC, CASE WHEN ? = 4000 THEN NoteEntity.lastUpdatedTime END DESC");
        // Slots 1 and 2 both hold str. When str is null, every bookId passes; otherwise only rows
        // with that bookId do.
        if (str == null) oldStatement.n0(1); else oldStatement.y(1, str);
        if (str == null) oldStatement.n0(2); else oldStatement.y(2, str);
        // Slot 3 also holds str. When str is null, notes whose book has bookcaseIsArchive = 1 or
        // bookcaseIsPrivate = 1 in BookEntity are left out. When a book is named, those notes are
        // kept.
        if (str == null) oldStatement.n0(3); else oldStatement.y(3, str);
        // Slots 4 and 5 hold str2 as a substring match on bookName, because of the '%' || ? || '%'
        // pattern. A null str2 turns that filter off.
        if (str2 == null) oldStatement.n0(4); else oldStatement.y(4, str2);
        if (str2 == null) oldStatement.n0(5); else oldStatement.y(5, str2);
        // Slots 6 to 8 belong to the noteColor clause, and slots 9 and 10 to the noteType clause.
        // Each bind here must land on the placeholder at the same position in the SQL above.
        final Integer dbFilter = BookConverters.toDbFilter(i);
        if (dbFilter == null) oldStatement.n0(6); else oldStatement.V(6, dbFilter.intValue());
        final Integer noteType = BookConverters.toDbNoteType(annotationType);
        if (noteType == null) oldStatement.n0(7); else oldStatement.V(7, noteType.intValue());
        final Integer dbFilter2 = BookConverters.toDbFilter(i);
        if (dbFilter2 == null) oldStatement.n0(8); else oldStatement.V(8, dbFilter2.intValue());
        final Integer noteType2 = BookConverters.toDbNoteType(annotationType);
        if (noteType2 == null) oldStatement.n0(9); else oldStatement.V(9, noteType2.intValue());
        final Integer noteType3 = BookConverters.toDbNoteType(annotationType);
        if (noteType3 == null) oldStatement.n0(10); else oldStatement.V(10, noteType3.intValue());
        // the sort order code is matched against every ORDER BY case
        final int orderCode = bookOrder.code;
        oldStatement.V(11, orderCode);
        oldStatement.V(12, orderCode);
        oldStatement.V(13, orderCode);
        oldStatement.V(14, orderCode);
        oldStatement.V(15, orderCode);
        oldStatement.V(16, orderCode);
        oldStatement.V(17, orderCode);

        // Both tables the SQL reads are listed, BookEntity included, because the archive and
        // private subquery reads it. Dropping BookEntity here would leave that dependency out.
        return new NoteQuerySource(oldStatement, database, new String[]{"NoteEntity", "BookEntity"});
    }

    @Override
    public final ArrayList<NoteEntity> findNotesByBook(final String str, final AnnotationType annotationType) {
        // Both filters use =, so a null bookId, or an annotationType the converter maps to null,
        // matches no rows and gives an empty list. Rows whose queryAction is anything other than
        // 1000 or 3000 are skipped.
        final y0.r_2 _statement = y0.r_2.a_2.a(2, "SELECT NoteEntity.* FROM NoteEntity WHERE bookId = ? AND noteType = ? AND (NoteEntity.queryAction = 1000 OR NoteEntity.queryAction = 3000) GROUP BY NoteEntity.noteId");
        if (str == null) {
            _statement.n0(1);
        } else {
            _statement.y(1, str);
        }
        final Integer _tmp = BookConverters.toDbNoteType(annotationType);
        if (_tmp == null) {
            _statement.n0(2);
        } else {
            _statement.V(2, (long) _tmp);
        }
        this.database.b();
        Cursor _cursor = D0.b_2.b(this.database, _statement, false);
        try {
            final int _cursorIndexOfId = D0.a_2.b(_cursor, "_id");
            final int _cursorIndexOfBookId = D0.a_2.b(_cursor, "bookId");
            final int _cursorIndexOfNoteId = D0.a_2.b(_cursor, "noteId");
            final int _cursorIndexOfDrmAllowShare = D0.a_2.b(_cursor, "drmAllowShare");
            final int _cursorIndexOfNoteAuthor = D0.a_2.b(_cursor, "noteAuthor");
            final int _cursorIndexOfBookName = D0.a_2.b(_cursor, "bookName");
            final int _cursorIndexOfBookFormat = D0.a_2.b(_cursor, "bookFormat");
            final int _cursorIndexOfBookBookVersion = D0.a_2.b(_cursor, "bookBookVersion");
            final int _cursorIndexOfCfi = D0.a_2.b(_cursor, "cfi");
            final int _cursorIndexOfCfieven = D0.a_2.b(_cursor, "cfieven");
            final int _cursorIndexOfChapterIndex = D0.a_2.b(_cursor, "chapterIndex");
            final int _cursorIndexOfChapterName = D0.a_2.b(_cursor, "chapterName");
            final int _cursorIndexOfChapterPercentage = D0.a_2.b(_cursor, "chapterPercentage");
            final int _cursorIndexOfNoteColor = D0.a_2.b(_cursor, "noteColor");
            final int _cursorIndexOfContentText = D0.a_2.b(_cursor, "contentText");
            final int _cursorIndexOfIsEdited = D0.a_2.b(_cursor, "isEdited");
            final int _cursorIndexOfItemId = D0.a_2.b(_cursor, "itemId");
            final int _cursorIndexOfLastUpdatedTime = D0.a_2.b(_cursor, "lastUpdatedTime");
            final int _cursorIndexOfLastUpdatedVersion = D0.a_2.b(_cursor, "lastUpdatedVersion");
            final int _cursorIndexOfPage = D0.a_2.b(_cursor, "page");
            final int _cursorIndexOfQueryAction = D0.a_2.b(_cursor, "queryAction");
            final int _cursorIndexOfReferenceText = D0.a_2.b(_cursor, "referenceText");
            final int _cursorIndexOfNoteType = D0.a_2.b(_cursor, "noteType");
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
                final int _tmpBookFormat = BookConverters.toBookFormat((Integer) (_cursor.isNull(_cursorIndexOfBookFormat) ? null : _cursor.getInt(_cursorIndexOfBookFormat)));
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
                final int _tmpNoteColor = BookConverters.toNoteColor((Integer) (_cursor.isNull(_cursorIndexOfNoteColor) ? null : _cursor.getInt(_cursorIndexOfNoteColor)));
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
                final int _tmpQueryAction = BookConverters.toQueryAction((Integer) (_cursor.isNull(_cursorIndexOfQueryAction) ? null : _cursor.getInt(_cursorIndexOfQueryAction)));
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
            _statement.d();
        }
    }

    @Override
    public final y0.s_2 queryNotesCursor(final String str, final AnnotationType annotationType) {
        // Same SQL and bindings as findNotesByBook; keep the two in step. Here the statement is
        // not run on the spot but passed to NoteQueryCallable. NoteEntity is the only table listed
        // because it is the only one this query reads.
        final y0.r_2 _statement = y0.r_2.a_2.a(2, "SELECT NoteEntity.* FROM NoteEntity WHERE bookId = ? AND noteType = ? AND (NoteEntity.queryAction = 1000 OR NoteEntity.queryAction = 3000) GROUP BY NoteEntity.noteId");
        if (str == null) {
            _statement.n0(1);
        } else {
            _statement.y(1, str);
        }
        final Integer _tmp = BookConverters.toDbNoteType(annotationType);
        if (_tmp == null) {
            _statement.n0(2);
        } else {
            _statement.V(2, (long) _tmp);
        }
        return this.database.e.b(new String[]{"NoteEntity"}, false, new NoteQueryCallable(this, 1, _statement));
    }

    @Override
    public final Integer findNoteState(final String str) {
        Object obj = null;
        // Returns the _id of the first row with this noteId, or null when there is no such row or
        // its _id is NULL. Column 0 is _id because it is the only column selected.
        final y0.r_2 _statement = y0.r_2.a_2.a(1, "SELECT _id FROM NoteEntity WHERE noteId = ?");
        if (str == null) {
            _statement.n0(1);
        } else {
            _statement.y(1, str);
        }
        this.database.b();
        Cursor _cursor = D0.b_2.b(this.database, _statement, false);
        try {
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                obj = _cursor.getInt(0);
            }
            final Integer _result = (Integer) obj;
            return _result;
        } finally {
            _cursor.close();
            _statement.d();
        }
    }

    /**
     * The superclass does the work inside the same try and finally pattern as insert. If it throws
     * partway, the call after it is skipped and the finally call still runs.
     */
    @Override
    public final void saveNote(final NoteEntity note) {
        this.database.c();
        try {
            super.saveNote(note);
            this.database.r();
        } finally {
            this.database.l();
        }
    }

    /**
     * Same wrapping as saveNote, around the superclass mergeNote.
     */
    @Override
    public final void mergeNote(final NoteEntity note) {
        this.database.c();
        try {
            super.mergeNote(note);
            this.database.r();
        } finally {
            this.database.l();
        }
    }

    /**
     * Same wrapping as saveNote, so every item in the list is handled within a single pair of
     * opening and finally calls.
     */
    @Override
    public final void mergeNotes(final ArrayList list) {
        this.database.c();
        try {
            super.mergeNotes(list);
            this.database.r();
        } finally {
            this.database.l();
        }
    }

    /**
     * Same wrapping as saveNote, around the superclass updateNoteStatus.
     */
    @Override
    public final void updateNoteStatus(final int i, final String str) {
        this.database.c();
        try {
            super.updateNoteStatus(i, str);
            this.database.r();
        } finally {
            this.database.l();
        }
    }

    @Override
    public final void setNoteStatus(final String str, final int i, final long j) {
        // Positions must follow the placeholder order in updateNoteColorStatement's SQL. Position
        // 1 is j, position 2 is the filter converted from i (NULL when the converter returns
        // null), and position 3 is str.
        this.database.b();
        final y0.u_2 statement = this.updateNoteColorStatement;
        final G0.f_2 _stmt = statement.a();
        _stmt.V(1, j);
        final Integer dbFilter = BookConverters.toDbFilter(i);
        if (dbFilter == null) {
            _stmt.n0(2);
        } else {
            _stmt.V(2, (long) dbFilter.intValue());
        }
        if (str == null) {
            _stmt.n0(3);
        } else {
            _stmt.y(3, str);
        }
        this.database.c();
        try {
            _stmt.E();
            this.database.r();
        } finally {
            this.database.l();
            // Runs after the closing call and even on failure, like the other statement holders in
            // this class.
            statement.c(_stmt);
        }
    }

    @Override
    public final void setNoteText(final long j, final String str, final String str2) {
        this.database.b();
        final y0.u_2 statement = this.updateNoteTimeStatement;
        final G0.f_2 _stmt = statement.a();
        // Positions must follow the placeholder order in updateNoteTimeStatement's SQL. Position 1
        // is str2, position 2 is j, and position 3 is str, so str is bound last even though it
        // comes first in the parameter list.
        if (str2 == null) {
            _stmt.n0(1);
        } else {
            _stmt.y(1, str2);
        }
        _stmt.V(2, j);
        if (str == null) {
            _stmt.n0(3);
        } else {
            _stmt.y(3, str);
        }
        this.database.c();
        try {
            _stmt.E();
            this.database.r();
        } finally {
            this.database.l();
            statement.c(_stmt);
        }
    }

    /**
     * Same wrapping as saveNote, around the superclass updateNoteText.
     */
    @Override
    public final void updateNoteText(final String str, final String str2) {
        this.database.c();
        try {
            super.updateNoteText(str, str2);
            this.database.r();
        } finally {
            this.database.l();
        }
    }

    @Override
    public final void insertNotesAt(final long j, final List list) {
        this.database.b();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("");
        // Marks the listed notes as edited, stamps lastUpdatedTime with j and sets queryAction to
        // 2000. The list queries here only return queryAction 1000 or 3000, so these notes drop
        // out of createNote and findNotesByBook results. loadAllNotes still picks them up through
        // isEdited = 1. A later insertNotes clears isEdited but leaves 2000 unchanged.
        _stringBuilder.append("UPDATE NoteEntity SET isEdited = 1, lastUpdatedTime = ?, queryAction = ");
        _stringBuilder.append(2000);
        _stringBuilder.append(" WHERE noteId IN (");
        D0.c_2.h(list.size(), _stringBuilder);
        _stringBuilder.append(") ");
        _stringBuilder.append("");
        final G0.f_2 _stmt = this.database.d(_stringBuilder.toString());
        _stmt.V(1, j);
        // Position 1 already holds j, so the ids start at 2. For example, three ids occupy
        // positions 2, 3 and 4.
        int _argIndex = 2;
        for (final String _item : (List<String>) list) {
            if (_item == null) {
                _stmt.n0(_argIndex);
            } else {
                _stmt.y(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.c();
        try {
            _stmt.E();
            this.database.r();
        } finally {
            this.database.l();
        }
    }
}
