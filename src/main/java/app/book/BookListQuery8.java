/*
 * Runs one prepared Room query and turns every result row into a CompatBookEntity, including five
 * optional nested groups attached as bookcase, drm, free, local and trial. call opens a cursor on
 * the database reached through the stored DAO and looks up every column index once, before any row
 * is read. For each row it builds each nested group only when at least one of that group's columns
 * is non-NULL, then fills the top-level fields, attaches the groups and appends the item. The
 * cursor is closed in a finally block on every exit path, while the shared query object is kept
 * for repeated calls and released only in finalize.
 */
package app.book;

import android.database.Cursor;

import app.book2.BookEntity;
import app.book2.CompatBookEntity;
import converter.BookConverters;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements Callable so the query can be handed to any executor or helper that runs callables;
 * each call runs the query again and returns a fresh list that reflects the current table
 * contents.
 */
public final class BookListQuery8 implements Callable<List<CompatBookEntity>> {

    /**
     * Used only to reach the database through BookDao.databaseOf when call runs.
     */
    public final BookDao dao;

    /**
     * The prepared statement with its bound arguments, reused by every call; finalize releases it,
     * so nothing else should release it while this object can still be called.
     */
    public final RoomSQLiteQuery query;

    public BookListQuery8(BookDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public ArrayList call() {
        // Passing false to DBUtil.query asks for the cursor as the query returns it instead of a
        // copied one, so rows are read directly from the database cursor inside the try block.
        Cursor cursor = DBUtil.query(BookDao.databaseOf(dao), query, false);
        try {
            // getColumnIndexOrThrow throws if the column is missing, so the query must select
            // every column named in this block, or call fails before any row is read; the indices
            // are found once here so the row loop reads by position only.
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            final int _cursorIndexOfAllowTts = CursorUtil.getColumnIndexOrThrow(cursor, "allowTTS");
            final int _cursorIndexOfBookAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "bookAuthor");
            final int _cursorIndexOfBookContent = CursorUtil.getColumnIndexOrThrow(cursor, "bookContent");
            final int _cursorIndexOfBookEditor = CursorUtil.getColumnIndexOrThrow(cursor, "bookEditor");
            final int _cursorIndexOfBookFormat = CursorUtil.getColumnIndexOrThrow(cursor, "bookFormat");
            final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
            final int _cursorIndexOfBookOriginalAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "bookOriginalAuthor");
            final int _cursorIndexOfBookPainter = CursorUtil.getColumnIndexOrThrow(cursor, "bookPainter");
            final int _cursorIndexOfBookReader = CursorUtil.getColumnIndexOrThrow(cursor, "bookReader");
            final int _cursorIndexOfBookSpeaker = CursorUtil.getColumnIndexOrThrow(cursor, "bookSpeaker");
            final int _cursorIndexOfBookTranslator = CursorUtil.getColumnIndexOrThrow(cursor, "bookTranslator");
            final int _cursorIndexOfBookUpdateToVersionByAsking = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateToVersionByAsking");
            final int _cursorIndexOfBookBookVersion = CursorUtil.getColumnIndexOrThrow(cursor, "bookBookVersion");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            final int _cursorIndexOfCoverThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "coverThumbnailUrl");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
            final int _cursorIndexOfIsbn = CursorUtil.getColumnIndexOrThrow(cursor, "isbn");
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(cursor, "itemType");
            final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(cursor, "bookType");
            final int _cursorIndexOfBookSort = CursorUtil.getColumnIndexOrThrow(cursor, "bookSort");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(cursor, "length");
            final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(cursor, "publicationDate");
            final int _cursorIndexOfPublisherId = CursorUtil.getColumnIndexOrThrow(cursor, "publisherId");
            final int _cursorIndexOfPublisherName = CursorUtil.getColumnIndexOrThrow(cursor, "publisherName");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(cursor, "rank");
            final int _cursorIndexOfIsComic = CursorUtil.getColumnIndexOrThrow(cursor, "isComic");
            final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(cursor, "top");
            final int _cursorIndexOfCat = CursorUtil.getColumnIndexOrThrow(cursor, "cat");
            final int _cursorIndexOfSub = CursorUtil.getColumnIndexOrThrow(cursor, "sub");
            // The _id index is later read with getInt and no null check, so this column is taken
            // to always hold a value.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            // The next twelve indices, from bookcaseAuthStartTime through queryAction, make up the
            // group that becomes the item's bookcase ProgressEntity.
            final int _cursorIndexOfBookcaseAuthStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseAuthStartTime");
            final int _cursorIndexOfBookcaseIsArchive = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseIsArchive");
            final int _cursorIndexOfBookcaseIsPrivate = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseIsPrivate");
            final int _cursorIndexOfBookcaseIsBuyOut = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseIsBuyOut");
            final int _cursorIndexOfBookcaseLastCfi = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseLastCfi");
            final int _cursorIndexOfBookcaseLastReadTime = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseLastReadTime");
            final int _cursorIndexOfBookcaseReadFinishTime = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseReadFinishTime");
            final int _cursorIndexOfBookcaseReadPercentage = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseReadPercentage");
            final int _cursorIndexOfBookcaseStartReadTime = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseStartReadTime");
            final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(cursor, "isEdited");
            final int _cursorIndexOfLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedTime");
            final int _cursorIndexOfQueryAction = CursorUtil.getColumnIndexOrThrow(cursor, "queryAction");
            // The next nine indices, from drmAllowAnnotation through drmType, make up the group
            // that becomes the item's drm ReadingSetting.
            final int _cursorIndexOfDrmAllowAnnotation = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowAnnotation");
            final int _cursorIndexOfDrmAllowBookMark = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowBookMark");
            final int _cursorIndexOfDrmAllowLike = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowLike");
            final int _cursorIndexOfDrmAllowNote = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowNote");
            final int _cursorIndexOfDrmAllowPublic = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowPublic");
            final int _cursorIndexOfDrmAllowReadEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowReadEndTime");
            final int _cursorIndexOfDrmAllowReadStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowReadStartTime");
            final int _cursorIndexOfDrmAllowShare = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowShare");
            final int _cursorIndexOfDrmType = CursorUtil.getColumnIndexOrThrow(cursor, "drmType");
            // The next nine indices, from freePurchaseAreaLimit through freeOnlineDate, make up
            // the group that becomes the item's free HighlightEntity.
            final int _cursorIndexOfFreePurchaseAreaLimit = CursorUtil.getColumnIndexOrThrow(cursor, "freePurchaseAreaLimit");
            final int _cursorIndexOfFreePurchaseAreaNames = CursorUtil.getColumnIndexOrThrow(cursor, "freePurchaseAreaNames");
            final int _cursorIndexOfFreeReadDays = CursorUtil.getColumnIndexOrThrow(cursor, "freeReadDays");
            final int _cursorIndexOfFreeReadEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "freeReadEndTime");
            final int _cursorIndexOfFreeReceiveEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "freeReceiveEndTime");
            final int _cursorIndexOfFreeReceiveStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "freeReceiveStartTime");
            final int _cursorIndexOfFreeType = CursorUtil.getColumnIndexOrThrow(cursor, "freeType");
            final int _cursorIndexOfFreeLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "freeLastUpdatedTime");
            final int _cursorIndexOfFreeOnlineDate = CursorUtil.getColumnIndexOrThrow(cursor, "freeOnlineDate");
            // The next eleven indices, all prefixed local, make up the group that becomes the
            // item's local NoteEntity.
            final int _cursorIndexOfLocalBookVersion = CursorUtil.getColumnIndexOrThrow(cursor, "localBookVersion");
            final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "localFilePath");
            final int _cursorIndexOfLocalIgnoredBookVersion = CursorUtil.getColumnIndexOrThrow(cursor, "localIgnoredBookVersion");
            final int _cursorIndexOfLocalIsForHomePage = CursorUtil.getColumnIndexOrThrow(cursor, "localIsForHomePage");
            final int _cursorIndexOfLocalIsFromGuest = CursorUtil.getColumnIndexOrThrow(cursor, "localIsFromGuest");
            final int _cursorIndexOfLocalIsIgnoredBookVersionEdited = CursorUtil.getColumnIndexOrThrow(cursor, "localIsIgnoredBookVersionEdited");
            final int _cursorIndexOfLocalIsReadFinishTimeEdited = CursorUtil.getColumnIndexOrThrow(cursor, "localIsReadFinishTimeEdited");
            final int _cursorIndexOfLocalLastCfi = CursorUtil.getColumnIndexOrThrow(cursor, "localLastCfi");
            final int _cursorIndexOfLocalLastReadTime = CursorUtil.getColumnIndexOrThrow(cursor, "localLastReadTime");
            final int _cursorIndexOfLocalReadFinishTime = CursorUtil.getColumnIndexOrThrow(cursor, "localReadFinishTime");
            final int _cursorIndexOfLocalReadPercentage = CursorUtil.getColumnIndexOrThrow(cursor, "localReadPercentage");
            // These two trial columns form the smallest group and become the item's trial
            // TimeRange.
            final int _cursorIndexOfTrialLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "trialLastUpdatedTime");
            final int _cursorIndexOfTrialOnlineDate = CursorUtil.getColumnIndexOrThrow(cursor, "trialOnlineDate");
            // categoryName is not assigned as a field; it is the one value handed to the
            // CompatBookEntity constructor further down.
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            // The list is sized to the row count up front to avoid regrowth; a query that matches
            // nothing returns an empty list, never null.
            final ArrayList<CompatBookEntity> _result = new ArrayList<CompatBookEntity>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances to each row in
            // turn and ends the loop when none remain.
            while (cursor.moveToNext()) {
                final String _tmpCategoryName;
                // Read before the nested groups only because the constructor call further down
                // needs it; a NULL column gives a null category name.
                _tmpCategoryName = (cursor.isNull(_cursorIndexOfCategoryName) ? null : cursor.getString(_cursorIndexOfCategoryName));
                final BookEntity.ProgressEntity _tmpProgressEntity;
                // The ProgressEntity is created only if at least one of its twelve columns is
                // non-NULL; when all twelve are NULL, as for a row with no bookcase data, the
                // item's bookcase is left null instead of holding an empty object. For example, a
                // row where only lastUpdatedTime is set still gets a ProgressEntity, with that
                // time filled and the nullable fields null.
                if ((!(cursor.isNull(_cursorIndexOfBookcaseAuthStartTime) && cursor.isNull(_cursorIndexOfBookcaseIsArchive) && cursor.isNull(_cursorIndexOfBookcaseIsPrivate) && cursor.isNull(_cursorIndexOfBookcaseIsBuyOut) && cursor.isNull(_cursorIndexOfBookcaseLastCfi) && cursor.isNull(_cursorIndexOfBookcaseLastReadTime) && cursor.isNull(_cursorIndexOfBookcaseReadFinishTime) && cursor.isNull(_cursorIndexOfBookcaseReadPercentage) && cursor.isNull(_cursorIndexOfBookcaseStartReadTime) && cursor.isNull(_cursorIndexOfIsEdited) && cursor.isNull(_cursorIndexOfLastUpdatedTime) && cursor.isNull(_cursorIndexOfQueryAction)))) {
                    _tmpProgressEntity = new app.book2.BookEntity.ProgressEntity();
                    if (cursor.isNull(_cursorIndexOfBookcaseAuthStartTime)) {
                        _tmpProgressEntity.bookcaseAuthStartTime = null;
                    } else {
                        // Nullable columns in this group are boxed: a NULL column gives null
                        // rather than zero, so callers can tell a missing time from time zero.
                        _tmpProgressEntity.bookcaseAuthStartTime = cursor.getLong(_cursorIndexOfBookcaseAuthStartTime);
                    }
                    final int _tmp;
                    // Flags are stored as integers and read without a null check, unlike the boxed
                    // fields; any nonzero value, not just 1, becomes true, and 0 becomes false.
                    _tmp = cursor.getInt(_cursorIndexOfBookcaseIsArchive);
                    _tmpProgressEntity.bookcaseIsArchive = _tmp != 0;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(_cursorIndexOfBookcaseIsPrivate);
                    _tmpProgressEntity.bookcaseIsPrivate = _tmp_1 != 0;
                    final int _tmp_2;
                    _tmp_2 = cursor.getInt(_cursorIndexOfBookcaseIsBuyOut);
                    _tmpProgressEntity.bookcaseIsBuyOut = _tmp_2 != 0;
                    if (cursor.isNull(_cursorIndexOfBookcaseLastCfi)) {
                        _tmpProgressEntity.bookcaseLastCfi = null;
                    } else {
                        _tmpProgressEntity.bookcaseLastCfi = cursor.getString(_cursorIndexOfBookcaseLastCfi);
                    }
                    if (cursor.isNull(_cursorIndexOfBookcaseLastReadTime)) {
                        _tmpProgressEntity.bookcaseLastReadTime = null;
                    } else {
                        _tmpProgressEntity.bookcaseLastReadTime = cursor.getLong(_cursorIndexOfBookcaseLastReadTime);
                    }
                    if (cursor.isNull(_cursorIndexOfBookcaseReadFinishTime)) {
                        _tmpProgressEntity.bookcaseReadFinishTime = null;
                    } else {
                        _tmpProgressEntity.bookcaseReadFinishTime = cursor.getLong(_cursorIndexOfBookcaseReadFinishTime);
                    }
                    if (cursor.isNull(_cursorIndexOfBookcaseReadPercentage)) {
                        _tmpProgressEntity.bookcaseReadPercentage = null;
                    } else {
                        _tmpProgressEntity.bookcaseReadPercentage = cursor.getInt(_cursorIndexOfBookcaseReadPercentage);
                    }
                    if (cursor.isNull(_cursorIndexOfBookcaseStartReadTime)) {
                        _tmpProgressEntity.bookcaseStartReadTime = null;
                    } else {
                        _tmpProgressEntity.bookcaseStartReadTime = cursor.getLong(_cursorIndexOfBookcaseStartReadTime);
                    }
                    final int _tmp_3;
                    _tmp_3 = cursor.getInt(_cursorIndexOfIsEdited);
                    _tmpProgressEntity.isEdited = _tmp_3 != 0;
                    // lastUpdatedTime is a primitive long read with no null check, so this column
                    // is expected to be set whenever the group exists.
                    _tmpProgressEntity.lastUpdatedTime = cursor.getLong(_cursorIndexOfLastUpdatedTime);
                    final Integer _tmp_4;
                    if (cursor.isNull(_cursorIndexOfQueryAction)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = cursor.getInt(_cursorIndexOfQueryAction);
                    }
                    // queryAction is stored as an integer code and only becomes the field's value
                    // through BookConverters.toQueryAction; a NULL column is passed to the
                    // converter as null.
                    _tmpProgressEntity.queryAction = BookConverters.toQueryAction(_tmp_4);
                } else {
                    _tmpProgressEntity = null;
                }
                final BookEntity.ReadingSetting _tmpReadingSetting;
                // Same all-NULL rule as the bookcase group: a ReadingSetting is built only when at
                // least one of its nine drm columns has a value, otherwise the item's drm stays
                // null.
                if ((!(cursor.isNull(_cursorIndexOfDrmAllowAnnotation) && cursor.isNull(_cursorIndexOfDrmAllowBookMark) && cursor.isNull(_cursorIndexOfDrmAllowLike) && cursor.isNull(_cursorIndexOfDrmAllowNote) && cursor.isNull(_cursorIndexOfDrmAllowPublic) && cursor.isNull(_cursorIndexOfDrmAllowReadEndTime) && cursor.isNull(_cursorIndexOfDrmAllowReadStartTime) && cursor.isNull(_cursorIndexOfDrmAllowShare) && cursor.isNull(_cursorIndexOfDrmType)))) {
                    _tmpReadingSetting = new app.book2.BookEntity.ReadingSetting();
                    final int _tmp_5;
                    _tmp_5 = cursor.getInt(_cursorIndexOfDrmAllowAnnotation);
                    // Each drm permission flag is read as an integer with no null check; a nonzero
                    // value means the permission is granted.
                    _tmpReadingSetting.drmAllowAnnotation = _tmp_5 != 0;
                    final int _tmp_6;
                    _tmp_6 = cursor.getInt(_cursorIndexOfDrmAllowBookMark);
                    _tmpReadingSetting.drmAllowBookMark = _tmp_6 != 0;
                    final int _tmp_7;
                    _tmp_7 = cursor.getInt(_cursorIndexOfDrmAllowLike);
                    _tmpReadingSetting.drmAllowLike = _tmp_7 != 0;
                    final int _tmp_8;
                    _tmp_8 = cursor.getInt(_cursorIndexOfDrmAllowNote);
                    _tmpReadingSetting.drmAllowNote = _tmp_8 != 0;
                    final int _tmp_9;
                    _tmp_9 = cursor.getInt(_cursorIndexOfDrmAllowPublic);
                    _tmpReadingSetting.drmAllowPublic = _tmp_9 != 0;
                    if (cursor.isNull(_cursorIndexOfDrmAllowReadEndTime)) {
                        _tmpReadingSetting.drmAllowReadEndTime = null;
                    } else {
                        // The read-window bounds drmAllowReadEndTime and drmAllowReadStartTime
                        // stay boxed Longs so an unset bound is null, not 0.
                        _tmpReadingSetting.drmAllowReadEndTime = cursor.getLong(_cursorIndexOfDrmAllowReadEndTime);
                    }
                    if (cursor.isNull(_cursorIndexOfDrmAllowReadStartTime)) {
                        _tmpReadingSetting.drmAllowReadStartTime = null;
                    } else {
                        _tmpReadingSetting.drmAllowReadStartTime = cursor.getLong(_cursorIndexOfDrmAllowReadStartTime);
                    }
                    final int _tmp_10;
                    _tmp_10 = cursor.getInt(_cursorIndexOfDrmAllowShare);
                    _tmpReadingSetting.drmAllowShare = _tmp_10 != 0;
                    if (cursor.isNull(_cursorIndexOfDrmType)) {
                        _tmpReadingSetting.drmType = null;
                    } else {
                        _tmpReadingSetting.drmType = cursor.getString(_cursorIndexOfDrmType);
                    }
                } else {
                    _tmpReadingSetting = null;
                }
                final BookEntity.HighlightEntity _tmpHighlightEntity;
                // A HighlightEntity is built only when at least one of its nine free columns is
                // non-NULL; a row with all nine NULL leaves the item's free group null.
                if ((!(cursor.isNull(_cursorIndexOfFreePurchaseAreaLimit) && cursor.isNull(_cursorIndexOfFreePurchaseAreaNames) && cursor.isNull(_cursorIndexOfFreeReadDays) && cursor.isNull(_cursorIndexOfFreeReadEndTime) && cursor.isNull(_cursorIndexOfFreeReceiveEndTime) && cursor.isNull(_cursorIndexOfFreeReceiveStartTime) && cursor.isNull(_cursorIndexOfFreeType) && cursor.isNull(_cursorIndexOfFreeLastUpdatedTime) && cursor.isNull(_cursorIndexOfFreeOnlineDate)))) {
                    _tmpHighlightEntity = new app.book2.BookEntity.HighlightEntity();
                    final Integer _tmp_11;
                    if (cursor.isNull(_cursorIndexOfFreePurchaseAreaLimit)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = cursor.getInt(_cursorIndexOfFreePurchaseAreaLimit);
                    }
                    // The stored int becomes freePurchaseAreaLimit only through toPurchaseAreaLimit. A
                    // NULL column is passed on as null.
                    _tmpHighlightEntity.freePurchaseAreaLimit = BookConverters.toPurchaseAreaLimit(_tmp_11);
                    if (cursor.isNull(_cursorIndexOfFreePurchaseAreaNames)) {
                        _tmpHighlightEntity.freePurchaseAreaNames = null;
                    } else {
                        _tmpHighlightEntity.freePurchaseAreaNames = cursor.getString(_cursorIndexOfFreePurchaseAreaNames);
                    }
                    if (cursor.isNull(_cursorIndexOfFreeReadDays)) {
                        _tmpHighlightEntity.freeReadDays = null;
                    } else {
                        // freeReadDays is a boxed Integer, so a NULL column gives null rather than
                        // zero days.
                        _tmpHighlightEntity.freeReadDays = cursor.getInt(_cursorIndexOfFreeReadDays);
                    }
                    if (cursor.isNull(_cursorIndexOfFreeReadEndTime)) {
                        _tmpHighlightEntity.freeReadEndTime = null;
                    } else {
                        _tmpHighlightEntity.freeReadEndTime = cursor.getLong(_cursorIndexOfFreeReadEndTime);
                    }
                    if (cursor.isNull(_cursorIndexOfFreeReceiveEndTime)) {
                        _tmpHighlightEntity.freeReceiveEndTime = null;
                    } else {
                        _tmpHighlightEntity.freeReceiveEndTime = cursor.getLong(_cursorIndexOfFreeReceiveEndTime);
                    }
                    if (cursor.isNull(_cursorIndexOfFreeReceiveStartTime)) {
                        _tmpHighlightEntity.freeReceiveStartTime = null;
                    } else {
                        _tmpHighlightEntity.freeReceiveStartTime = cursor.getLong(_cursorIndexOfFreeReceiveStartTime);
                    }
                    if (cursor.isNull(_cursorIndexOfFreeType)) {
                        _tmpHighlightEntity.freeType = null;
                    } else {
                        _tmpHighlightEntity.freeType = cursor.getString(_cursorIndexOfFreeType);
                    }
                    if (cursor.isNull(_cursorIndexOfFreeLastUpdatedTime)) {
                        _tmpHighlightEntity.freeLastUpdatedTime = null;
                    } else {
                        _tmpHighlightEntity.freeLastUpdatedTime = cursor.getLong(_cursorIndexOfFreeLastUpdatedTime);
                    }
                    if (cursor.isNull(_cursorIndexOfFreeOnlineDate)) {
                        _tmpHighlightEntity.freeOnlineDate = null;
                    } else {
                        _tmpHighlightEntity.freeOnlineDate = cursor.getLong(_cursorIndexOfFreeOnlineDate);
                    }
                } else {
                    _tmpHighlightEntity = null;
                }
                final BookEntity.NoteEntity _tmpNoteEntity;
                // A NoteEntity is built only when at least one of its eleven local columns is
                // non-NULL; otherwise the item's local group stays null.
                if ((!(cursor.isNull(_cursorIndexOfLocalBookVersion) && cursor.isNull(_cursorIndexOfLocalFilePath) && cursor.isNull(_cursorIndexOfLocalIgnoredBookVersion) && cursor.isNull(_cursorIndexOfLocalIsForHomePage) && cursor.isNull(_cursorIndexOfLocalIsFromGuest) && cursor.isNull(_cursorIndexOfLocalIsIgnoredBookVersionEdited) && cursor.isNull(_cursorIndexOfLocalIsReadFinishTimeEdited) && cursor.isNull(_cursorIndexOfLocalLastCfi) && cursor.isNull(_cursorIndexOfLocalLastReadTime) && cursor.isNull(_cursorIndexOfLocalReadFinishTime) && cursor.isNull(_cursorIndexOfLocalReadPercentage)))) {
                    _tmpNoteEntity = new app.book2.BookEntity.NoteEntity();
                    if (cursor.isNull(_cursorIndexOfLocalBookVersion)) {
                        _tmpNoteEntity.localBookVersion = null;
                    } else {
                        _tmpNoteEntity.localBookVersion = cursor.getString(_cursorIndexOfLocalBookVersion);
                    }
                    if (cursor.isNull(_cursorIndexOfLocalFilePath)) {
                        _tmpNoteEntity.localFilePath = null;
                    } else {
                        _tmpNoteEntity.localFilePath = cursor.getString(_cursorIndexOfLocalFilePath);
                    }
                    if (cursor.isNull(_cursorIndexOfLocalIgnoredBookVersion)) {
                        _tmpNoteEntity.localIgnoredBookVersion = null;
                    } else {
                        _tmpNoteEntity.localIgnoredBookVersion = cursor.getString(_cursorIndexOfLocalIgnoredBookVersion);
                    }
                    final int _tmp_12;
                    // These four local flags are read as integers without null checks, so each
                    // becomes false when its column holds 0 and true for any other value.
                    _tmp_12 = cursor.getInt(_cursorIndexOfLocalIsForHomePage);
                    _tmpNoteEntity.localIsForHomePage = _tmp_12 != 0;
                    final int _tmp_13;
                    _tmp_13 = cursor.getInt(_cursorIndexOfLocalIsFromGuest);
                    _tmpNoteEntity.localIsFromGuest = _tmp_13 != 0;
                    final int _tmp_14;
                    _tmp_14 = cursor.getInt(_cursorIndexOfLocalIsIgnoredBookVersionEdited);
                    _tmpNoteEntity.localIsIgnoredBookVersionEdited = _tmp_14 != 0;
                    final int _tmp_15;
                    _tmp_15 = cursor.getInt(_cursorIndexOfLocalIsReadFinishTimeEdited);
                    _tmpNoteEntity.localIsReadFinishTimeEdited = _tmp_15 != 0;
                    if (cursor.isNull(_cursorIndexOfLocalLastCfi)) {
                        _tmpNoteEntity.localLastCfi = null;
                    } else {
                        _tmpNoteEntity.localLastCfi = cursor.getString(_cursorIndexOfLocalLastCfi);
                    }
                    if (cursor.isNull(_cursorIndexOfLocalLastReadTime)) {
                        _tmpNoteEntity.localLastReadTime = null;
                    } else {
                        _tmpNoteEntity.localLastReadTime = cursor.getLong(_cursorIndexOfLocalLastReadTime);
                    }
                    if (cursor.isNull(_cursorIndexOfLocalReadFinishTime)) {
                        _tmpNoteEntity.localReadFinishTime = null;
                    } else {
                        _tmpNoteEntity.localReadFinishTime = cursor.getLong(_cursorIndexOfLocalReadFinishTime);
                    }
                    if (cursor.isNull(_cursorIndexOfLocalReadPercentage)) {
                        _tmpNoteEntity.localReadPercentage = null;
                    } else {
                        // The read percentage is a boxed Integer; NULL stays null instead of
                        // becoming 0 percent.
                        _tmpNoteEntity.localReadPercentage = cursor.getInt(_cursorIndexOfLocalReadPercentage);
                    }
                } else {
                    _tmpNoteEntity = null;
                }
                final BookEntity.TimeRange _tmpTimeRange;
                // A TimeRange is built when either trial column has a value. For example,
                // trialOnlineDate set and trialLastUpdatedTime NULL give a TimeRange whose
                // trialLastUpdatedTime is null; both NULL give no TimeRange at all.
                if ((!(cursor.isNull(_cursorIndexOfTrialLastUpdatedTime) && cursor.isNull(_cursorIndexOfTrialOnlineDate)))) {
                    _tmpTimeRange = new app.book2.BookEntity.TimeRange();
                    if (cursor.isNull(_cursorIndexOfTrialLastUpdatedTime)) {
                        _tmpTimeRange.trialLastUpdatedTime = null;
                    } else {
                        _tmpTimeRange.trialLastUpdatedTime = cursor.getLong(_cursorIndexOfTrialLastUpdatedTime);
                    }
                    if (cursor.isNull(_cursorIndexOfTrialOnlineDate)) {
                        _tmpTimeRange.trialOnlineDate = null;
                    } else {
                        _tmpTimeRange.trialOnlineDate = cursor.getLong(_cursorIndexOfTrialOnlineDate);
                    }
                } else {
                    _tmpTimeRange = null;
                }
                final CompatBookEntity _item;
                // The item starts from its category name only; every other top-level field is
                // assigned below, and the nested groups are attached last.
                _item = new CompatBookEntity(_tmpCategoryName);
                if (cursor.isNull(_cursorIndexOfBookId)) {
                    _item.bookId = null;
                } else {
                    _item.bookId = cursor.getString(_cursorIndexOfBookId);
                }
                final int _tmp_16;
                // allowTTS is a primitive flag; nonzero means true.
                _tmp_16 = cursor.getInt(_cursorIndexOfAllowTts);
                _item.allowTTS = _tmp_16 != 0;
                if (cursor.isNull(_cursorIndexOfBookAuthor)) {
                    _item.bookAuthor = null;
                } else {
                    _item.bookAuthor = cursor.getString(_cursorIndexOfBookAuthor);
                }
                final Integer _tmp_17;
                if (cursor.isNull(_cursorIndexOfBookContent)) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = cursor.getInt(_cursorIndexOfBookContent);
                }
                // bookContent, like bookFormat and itemType below, is stored as an integer code
                // and converted through BookConverters, with a NULL column passed to the converter
                // as null.
                _item.bookContent = BookConverters.toBookContent(_tmp_17);
                if (cursor.isNull(_cursorIndexOfBookEditor)) {
                    _item.bookEditor = null;
                } else {
                    _item.bookEditor = cursor.getString(_cursorIndexOfBookEditor);
                }
                final Integer _tmp_18;
                if (cursor.isNull(_cursorIndexOfBookFormat)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = cursor.getInt(_cursorIndexOfBookFormat);
                }
                _item.bookFormat = BookConverters.toBookFormat(_tmp_18);
                if (cursor.isNull(_cursorIndexOfBookName)) {
                    _item.bookName = null;
                } else {
                    _item.bookName = cursor.getString(_cursorIndexOfBookName);
                }
                if (cursor.isNull(_cursorIndexOfBookOriginalAuthor)) {
                    _item.bookOriginalAuthor = null;
                } else {
                    _item.bookOriginalAuthor = cursor.getString(_cursorIndexOfBookOriginalAuthor);
                }
                if (cursor.isNull(_cursorIndexOfBookPainter)) {
                    _item.bookPainter = null;
                } else {
                    _item.bookPainter = cursor.getString(_cursorIndexOfBookPainter);
                }
                if (cursor.isNull(_cursorIndexOfBookReader)) {
                    _item.bookReader = null;
                } else {
                    _item.bookReader = cursor.getString(_cursorIndexOfBookReader);
                }
                if (cursor.isNull(_cursorIndexOfBookSpeaker)) {
                    _item.bookSpeaker = null;
                } else {
                    _item.bookSpeaker = cursor.getString(_cursorIndexOfBookSpeaker);
                }
                if (cursor.isNull(_cursorIndexOfBookTranslator)) {
                    _item.bookTranslator = null;
                } else {
                    _item.bookTranslator = cursor.getString(_cursorIndexOfBookTranslator);
                }
                final int _tmp_19;
                // Read without a null check; any nonzero stored value makes
                // bookUpdateToVersionByAsking true.
                _tmp_19 = cursor.getInt(_cursorIndexOfBookUpdateToVersionByAsking);
                _item.bookUpdateToVersionByAsking = _tmp_19 != 0;
                if (cursor.isNull(_cursorIndexOfBookBookVersion)) {
                    _item.bookBookVersion = null;
                } else {
                    _item.bookBookVersion = cursor.getString(_cursorIndexOfBookBookVersion);
                }
                if (cursor.isNull(_cursorIndexOfCategoryId)) {
                    _item.categoryId = null;
                } else {
                    _item.categoryId = cursor.getString(_cursorIndexOfCategoryId);
                }
                if (cursor.isNull(_cursorIndexOfCoverThumbnailUrl)) {
                    _item.coverThumbnailUrl = null;
                } else {
                    _item.coverThumbnailUrl = cursor.getString(_cursorIndexOfCoverThumbnailUrl);
                }
                if (cursor.isNull(_cursorIndexOfFileSize)) {
                    _item.fileSize = null;
                } else {
                    // fileSize and length are boxed Longs, so missing sizes stay null rather than
                    // reading as zero.
                    _item.fileSize = cursor.getLong(_cursorIndexOfFileSize);
                }
                if (cursor.isNull(_cursorIndexOfIsbn)) {
                    _item.isbn = null;
                } else {
                    _item.isbn = cursor.getString(_cursorIndexOfIsbn);
                }
                if (cursor.isNull(_cursorIndexOfItemId)) {
                    _item.itemId = null;
                } else {
                    _item.itemId = cursor.getString(_cursorIndexOfItemId);
                }
                final Integer _tmp_20;
                if (cursor.isNull(_cursorIndexOfItemType)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = cursor.getInt(_cursorIndexOfItemType);
                }
                _item.itemType = BookConverters.toItemType(_tmp_20);
                if (cursor.isNull(_cursorIndexOfBookType)) {
                    _item.bookType = null;
                } else {
                    _item.bookType = cursor.getString(_cursorIndexOfBookType);
                }
                if (cursor.isNull(_cursorIndexOfBookSort)) {
                    _item.bookSort = null;
                } else {
                    _item.bookSort = cursor.getString(_cursorIndexOfBookSort);
                }
                if (cursor.isNull(_cursorIndexOfLanguage)) {
                    _item.language = null;
                } else {
                    _item.language = cursor.getString(_cursorIndexOfLanguage);
                }
                if (cursor.isNull(_cursorIndexOfLength)) {
                    _item.length = null;
                } else {
                    _item.length = cursor.getLong(_cursorIndexOfLength);
                }
                if (cursor.isNull(_cursorIndexOfPublicationDate)) {
                    _item.publicationDate = null;
                } else {
                    _item.publicationDate = cursor.getLong(_cursorIndexOfPublicationDate);
                }
                if (cursor.isNull(_cursorIndexOfPublisherId)) {
                    _item.publisherId = null;
                } else {
                    _item.publisherId = cursor.getString(_cursorIndexOfPublisherId);
                }
                if (cursor.isNull(_cursorIndexOfPublisherName)) {
                    _item.publisherName = null;
                } else {
                    _item.publisherName = cursor.getString(_cursorIndexOfPublisherName);
                }
                if (cursor.isNull(_cursorIndexOfRank)) {
                    _item.rank = null;
                } else {
                    // rank and top are boxed Integers, so a NULL column gives null instead of 0.
                    _item.rank = cursor.getInt(_cursorIndexOfRank);
                }
                final Integer _tmp_21;
                if (cursor.isNull(_cursorIndexOfIsComic)) {
                    _tmp_21 = null;
                } else {
                    // isComic is a three-state value: NULL stays null, 0 becomes false, and any
                    // other integer becomes true, so a stored 2 gives true just as 1 does.
                    _tmp_21 = cursor.getInt(_cursorIndexOfIsComic);
                }
                final Boolean _tmp_22;
                if (_tmp_21 == null) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = _tmp_21 != 0;
                }
                _item.isComic = _tmp_22;
                if (cursor.isNull(_cursorIndexOfTop)) {
                    _item.top = null;
                } else {
                    _item.top = cursor.getInt(_cursorIndexOfTop);
                }
                if (cursor.isNull(_cursorIndexOfCat)) {
                    _item.cat = null;
                } else {
                    _item.cat = cursor.getString(_cursorIndexOfCat);
                }
                if (cursor.isNull(_cursorIndexOfSub)) {
                    _item.sub = null;
                } else {
                    _item.sub = cursor.getString(_cursorIndexOfSub);
                }
                // The row id is read as a primitive int with no null check, so it is never null on
                // the item.
                _item.id = cursor.getInt(_cursorIndexOfId);
                // The five nested groups built above are attached here; each is null when every
                // column of its group was NULL in this row.
                _item.bookcase = _tmpProgressEntity;
                _item.drm = _tmpReadingSetting;
                _item.free = _tmpHighlightEntity;
                _item.local = _tmpNoteEntity;
                _item.trial = _tmpTimeRange;
                // Items are appended in cursor order, so the list keeps whatever order the query
                // itself produces.
                _result.add(_item);
            }
            // Every value has already been copied out of the cursor, so returning from inside the
            // try is fine: the finally block closes the cursor after the list is built.
            return _result;
        } finally {
            // The cursor is closed on every path, including when a column lookup throws before the
            // loop starts.
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // The shared query is released only when this object is garbage collected, not after call,
        // so the same query can serve any number of calls until then.
        query.release();
    }
}
