/*
 * Turns each page cursor into NoteEntity objects for a LimitOffsetPagingSource, which runs the
 * given query with a limit and offset per page and calls convertRows on the result. The
 * constructor passes the query, database and table names straight to that base class. convertRows
 * looks up each column index for the cursor it receives, reads every row into locals with NULL
 * kept as null, and converts the integer-coded bookFormat, noteColor, queryAction and noteType
 * through BookConverters. It then builds each NoteEntity in one constructor call with arguments in
 * a fixed order.
 */
package app.book;

import android.database.Cursor;

import app.book2.NoteEntity;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import converter.BookConverters;
import app.notes.model.AnnotationType;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;

/**
 * A paging source for notes that turns each loaded page's cursor into NoteEntity objects through
 * convertRows.
 */
public final class NoteCursorMapper extends LimitOffsetPagingSource<NoteEntity> {

    /**
     * Called once per loaded page with that page's cursor; the loop reads forward from the
     * cursor's current position, and this method never closes the cursor.
     */
    @Override
    public ArrayList<NoteEntity> convertRows(Cursor cursor) {

        // Column indices are looked up on every call because each page arrives on a new cursor; a
        // query that lacks any of these columns makes getColumnIndexOrThrow throw.
        int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
        int bookIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
        int noteIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "noteId");
        int drmAllowShareIdx = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowShare");
        int noteAuthorIdx = CursorUtil.getColumnIndexOrThrow(cursor, "noteAuthor");
        int bookNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
        int bookFormatIdx = CursorUtil.getColumnIndexOrThrow(cursor, "bookFormat");
        int bookVersionIdx = CursorUtil.getColumnIndexOrThrow(cursor, "bookBookVersion");
        int cfiIdx = CursorUtil.getColumnIndexOrThrow(cursor, "cfi");
        int cfiEvenIdx = CursorUtil.getColumnIndexOrThrow(cursor, "cfieven");
        int chapterIndexIdx = CursorUtil.getColumnIndexOrThrow(cursor, "chapterIndex");
        int chapterNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "chapterName");
        int chapterPercentageIdx = CursorUtil.getColumnIndexOrThrow(cursor, "chapterPercentage");
        int noteColorIdx = CursorUtil.getColumnIndexOrThrow(cursor, "noteColor");
        int contentTextIdx = CursorUtil.getColumnIndexOrThrow(cursor, "contentText");
        int isEditedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isEdited");
        int itemIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
        int lastUpdatedTimeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedTime");
        int lastUpdatedVersionIdx = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedVersion");
        int pageIdx = CursorUtil.getColumnIndexOrThrow(cursor, "page");
        int queryActionIdx = CursorUtil.getColumnIndexOrThrow(cursor, "queryAction");
        int referenceTextIdx = CursorUtil.getColumnIndexOrThrow(cursor, "referenceText");
        int noteTypeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "noteType");

        // An empty page gives a zero-capacity list and the loop body never runs.
        int count = cursor.getCount();
        ArrayList<NoteEntity> entities = new ArrayList<>(count);
        while (cursor.moveToNext()) {

            // _id is read as a primitive int with no null check, so every note row must have one.
            int id = cursor.getInt(idIdx);
            String bookId;
            if (cursor.isNull(bookIdIdx)) {
                bookId = null;
            } else {
                bookId = cursor.getString(bookIdIdx);
            }
            String noteId;
            if (cursor.isNull(noteIdIdx)) {
                noteId = null;
            } else {
                noteId = cursor.getString(noteIdIdx);
            }
            // Stored as an integer flag read without a null check; any nonzero value makes sharing
            // allowed.
            boolean drmAllowShare = cursor.getInt(drmAllowShareIdx) != 0;
            String noteAuthor;
            if (cursor.isNull(noteAuthorIdx)) {
                noteAuthor = null;
            } else {
                noteAuthor = cursor.getString(noteAuthorIdx);
            }
            String bookName;
            if (cursor.isNull(bookNameIdx)) {
                bookName = null;
            } else {
                bookName = cursor.getString(bookNameIdx);
            }
            Integer bookFormat;
            if (cursor.isNull(bookFormatIdx)) {
                bookFormat = null;
            } else {
                bookFormat = cursor.getInt(bookFormatIdx);
            }
            // The boxed format code, null when the column is NULL, goes through
            // BookConverters.toBookFormat, and the result is kept as a primitive int for the
            // constructor.
            int _bookFormat = BookConverters.toBookFormat(bookFormat);
            String bookVersion;
            if (cursor.isNull(bookVersionIdx)) {
                bookVersion = null;
            } else {
                bookVersion = cursor.getString(bookVersionIdx);
            }
            String cfi;
            if (cursor.isNull(cfiIdx)) {
                cfi = null;
            } else {
                cfi = cursor.getString(cfiIdx);
            }
            String cfiEven;
            if (cursor.isNull(cfiEvenIdx)) {
                cfiEven = null;
            } else {
                cfiEven = cursor.getString(cfiEvenIdx);
            }
            Integer chapterIndex;
            if (cursor.isNull(chapterIndexIdx)) {
                chapterIndex = null;
            } else {
                chapterIndex = cursor.getInt(chapterIndexIdx);
            }
            String chapterName;
            if (cursor.isNull(chapterNameIdx)) {
                chapterName = null;
            } else {
                chapterName = cursor.getString(chapterNameIdx);
            }
            Float chapterPercentage;
            if (cursor.isNull(chapterPercentageIdx)) {
                chapterPercentage = null;
            } else {
                // chapterPercentage is the only float column here; it stays a boxed Float so a
                // NULL position is null, not 0.0.
                chapterPercentage = cursor.getFloat(chapterPercentageIdx);
            }
            Integer noteColor;
            if (cursor.isNull(noteColorIdx)) {
                noteColor = null;
            } else {
                noteColor = cursor.getInt(noteColorIdx);
            }
            // The note color is stored as an integer code and converted the same way as
            // bookFormat, with NULL passed to the converter as null.
            int _noteColor = BookConverters.toNoteColor(noteColor);
            String contentText;
            if (cursor.isNull(contentTextIdx)) {
                contentText = null;
            } else {
                contentText = cursor.getString(contentTextIdx);
            }
            boolean isEdited = cursor.getInt(isEditedIdx) != 0;
            String itemId;
            if (cursor.isNull(itemIdIdx)) {
                itemId = null;
            } else {
                itemId = cursor.getString(itemIdIdx);
            }
            // lastUpdatedTime is read as a primitive long with no null check, so this column is
            // expected to be set on each row.
            long lastUpdatedTime = cursor.getLong(lastUpdatedTimeIdx);
            String lastUpdatedVersion;
            if (cursor.isNull(lastUpdatedVersionIdx)) {
                lastUpdatedVersion = null;
            } else {
                lastUpdatedVersion = cursor.getString(lastUpdatedVersionIdx);
            }
            String page;
            if (cursor.isNull(pageIdx)) {
                page = null;
            } else {
                page = cursor.getString(pageIdx);
            }
            Integer queryAction;
            if (cursor.isNull(queryActionIdx)) {
                queryAction = null;
            } else {
                queryAction = cursor.getInt(queryActionIdx);
            }
            // queryAction uses the same converter as the book query's progress group, keeping both
            // kinds of rows consistent.
            int _queryAction = BookConverters.toQueryAction(queryAction);
            String referenceText;
            if (cursor.isNull(referenceTextIdx)) {
                referenceText = null;
            } else {
                referenceText = cursor.getString(referenceTextIdx);
            }
            Integer noteType;
            if (cursor.isNull(noteTypeIdx)) {
                noteType = null;
            } else {
                noteType = cursor.getInt(noteTypeIdx);
            }
            // The stored integer note type becomes an AnnotationType here; the converter alone
            // decides what a NULL type maps to.
            AnnotationType _noteType = BookConverters.toAnnotationType(noteType);

            // Arguments must follow the NoteEntity constructor's parameter order exactly; several
            // neighbours share a type, such as bookId and noteId, so swapping them still compiles
            // but puts values in the wrong fields.
            entities.add(
                    new app.book2.NoteEntity(
                            id, bookId, noteId, drmAllowShare
                            , noteAuthor, bookName, _bookFormat, bookVersion
                            , cfi, cfiEven, chapterIndex, chapterName
                            , chapterPercentage, _noteColor, contentText
                            , isEdited, itemId, lastUpdatedTime, lastUpdatedVersion
                            , page, _queryAction, referenceText, _noteType
                    )
            );
        }
        return entities;
    }

    /**
     * The table names go to the base class, which watches those tables so the paging source is
     * invalidated when they change.
     */
    public NoteCursorMapper(RoomSQLiteQuery query, RoomDatabase db, String[] tables) {
        super(query, db, tables);
    }

}
