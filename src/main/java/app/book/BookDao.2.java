package app.book;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.book2.BookEntity;
import app.converters.BookConverters;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Room DAO for BookEntity. Each update method binds its arguments into a shared prepared
 * statement, then runs it inside its own transaction. getFreeBooks maps every result row into a
 * BookEntity, including its embedded sub-objects.
 */
public final class BookDao extends BookDaoBase {

    public final RoomDatabase __db;

    public final BookInsertAdapter __insertAdapterOfBookEntity;

    /**
     * Shared statement used only by updateBookStrings. It is acquired and released once per call.
     */
    public final BookFlagStatement __updateAdapterOfBookEntity;

    /**
     * Shared statement used only by updateBookFlags. It is acquired and released once per call.
     */
    public final BookUpdateStatement __updateAdapterOfBookEntity_1;

    /**
     * Shared statement used only by updateBookType. It is acquired and released once per call.
     */
    public final BookTypeStatement __updateAdapterOfBookEntity_2;

    /**
     * Shared statement used only by updateBookNames, despite its type name. It is acquired and
     * released once per call.
     */
    public final BookDeleteStatement __updateAdapterOfBookEntity_3;
    @Override
    public final void updateBookStrings(String filePath, String fileName) {
        // This check runs before the statement is acquired, so a call made in the wrong context
        // throws while there is nothing to release.
        __db.assertNotSuspendingTransaction();
        // The shared statement must go back to the adapter exactly once. The release in the
        // finally block guarantees this, even when the update throws. Placeholder indices are
        // 1-based.
        final SupportSQLiteStatement _stmt = __updateAdapterOfBookEntity.acquire();
        int _argIndex = 1;
        // A null argument is bound as SQL NULL rather than skipped, so every placeholder always
        // has a value before execution.
        if (filePath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, filePath);
        }
        _argIndex = 2;
        if (fileName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileName);
        }
        // the third placeholder takes the same value as the second
        _argIndex = 3;
        if (fileName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileName);
        }
        // The transaction is opened only after all binding succeeds. setTransactionSuccessful runs
        // only if executeUpdateDelete returns. If it throws, endTransaction rolls the change back.
        // The affected row count is discarded, so matching zero rows is not reported to the
        // caller.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // The transaction is ended before the statement is released, so the statement is never
            // handed back while its update is still pending.
            __db.endTransaction();
            __updateAdapterOfBookEntity.release(_stmt);
        }
    }

    @Override
    public final void updateBookFlags(String rawContent, boolean isSynced, boolean isFavorite,
            boolean isArchive, boolean isPrivate, boolean isBuyOut, Long authStartTime,
            Long startReadTime, boolean isEdited, String rawContent2) {
        // Same acquire, bind, transaction and release sequence as updateBookStrings, with ten
        // placeholders.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __updateAdapterOfBookEntity_1.acquire();
        int _argIndex = 1;
        // Booleans are stored as 1 for true and 0 for false, the form the read path compares with
        // 0.
        _stmt.bindLong(_argIndex, isSynced ? 1L : 0L);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, isFavorite ? 1L : 0L);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, isArchive ? 1L : 0L);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, isPrivate ? 1L : 0L);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, isBuyOut ? 1L : 0L);
        _argIndex = 6;
        // A null Long becomes SQL NULL. Otherwise the value is unboxed and bound as an integer.
        if (authStartTime == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, authStartTime);
        }
        _argIndex = 7;
        if (startReadTime == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, startReadTime);
        }
        _argIndex = 8;
        _stmt.bindLong(_argIndex, isEdited ? 1L : 0L);
        _argIndex = 9;
        if (rawContent2 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, rawContent2);
        }
        // The first parameter, rawContent, fills the last slot (10), while rawContent2 fills slot
        // 9. Slots are bound by index, so the statement fixes which value lands where. Reordering
        // the method parameters alone would not move values between slots.
        _argIndex = 10;
        if (rawContent == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, rawContent);
        }
        // Commit and rollback behave as in updateBookStrings. A failed update leaves all ten
        // values unwritten together.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __updateAdapterOfBookEntity_1.release(_stmt);
        }
    }

    @Override
    public final void updateBookType(int type) {
        // Same statement lifecycle as updateBookStrings, with five placeholders.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __updateAdapterOfBookEntity_2.acquire();
        // the converted type fills the first three placeholders, the last two are cleared
        int _argIndex = 1;
        // boxType is called separately for each of the three slots. If it returns null for this
        // type, each of those slots is bound as NULL instead of a number.
        final Integer _tmp = BookConverters.boxType(type);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        final Integer _tmp_1 = BookConverters.boxType(type);
        if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        final Integer _tmp_2 = BookConverters.boxType(type);
        if (_tmp_2 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp_2);
        }
        _argIndex = 4;
        _stmt.bindNull(_argIndex);
        _argIndex = 5;
        _stmt.bindNull(_argIndex);
        // All five slots are written in one transaction. A failure leaves neither the type slots
        // nor the cleared slots applied.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __updateAdapterOfBookEntity_2.release(_stmt);
        }
    }

    @Override
    public final void updateBookNames(String filePath, String fileName) {
        // Same statement lifecycle as updateBookStrings, with two placeholders.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __updateAdapterOfBookEntity_3.acquire();
        int _argIndex = 1;
        // fileName fills the first placeholder and filePath the second, the reverse of the
        // parameter order. Passing the arguments in swapped order swaps the two bound values.
        if (fileName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileName);
        }
        _argIndex = 2;
        if (filePath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, filePath);
        }
        // Both values are applied in one transaction, or neither is if the update throws.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __updateAdapterOfBookEntity_3.release(_stmt);
        }
    }

    @Override
    public final ArrayList<BookEntity> getFreeBooks() {
        final TreeMap<Integer, RoomSQLiteQuery> _queryPool = RoomSQLiteQuery.queryPool;
        // Only rows with a non-null freeType are returned. There is no ORDER BY, so SQLite does
        // not guarantee row order, and callers must not rely on it.
        final String _sql = "SELECT * FROM BookEntity WHERE BookEntity.freeType IS NOT NULL ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a_2.a(0, _sql);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Each column index is looked up by name once, before any row is read. The column
            // string, not the local variable name, decides which field gets the value. For
            // example, "bookId" fills rawContent and "allowTTS" fills isSynced.
            // getColumnIndexOrThrow throws if a named column is absent, so a renamed column fails
            // the whole query before mapping starts.
            final int _cursorIndexOfRawContent = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "allowTTS");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "bookAuthor");
            final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookContent");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "bookEditor");
            final int _cursorIndexOfCurrentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "bookFormat");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "bookOriginalAuthor");
            final int _cursorIndexOfIsbn = CursorUtil.getColumnIndexOrThrow(_cursor, "bookPainter");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "bookReader");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSpeaker");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "bookTranslator");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateToVersionByAsking");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "bookBookVersion");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfFileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnailUrl");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "isbn");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookType");
            final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSort");
            final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationDate");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherId");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherName");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isComic");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
            final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "cat");
            final int _cursorIndexOfSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "sub");
            final int _cursorIndexOfAuthStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseAuthStartTime");
            final int _cursorIndexOfIsArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseIsArchive");
            final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseIsPrivate");
            final int _cursorIndexOfIsBuyOut = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseIsBuyOut");
            final int _cursorIndexOfLastCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseLastCfi");
            final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseLastReadTime");
            final int _cursorIndexOfReadFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseReadFinishTime");
            final int _cursorIndexOfReadPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseReadPercentage");
            final int _cursorIndexOfStartReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseStartReadTime");
            final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
            final int _cursorIndexOfLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
            final int _cursorIndexOfQueryAction = CursorUtil.getColumnIndexOrThrow(_cursor, "queryAction");
            final int _cursorIndexOfAllowAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowAnnotation");
            final int _cursorIndexOfAllowBookMark = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowBookMark");
            final int _cursorIndexOfAllowLike = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowLike");
            final int _cursorIndexOfAllowNote = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowNote");
            final int _cursorIndexOfAllowPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowPublic");
            final int _cursorIndexOfAllowReadEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowReadEndTime");
            final int _cursorIndexOfAllowReadStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowReadStartTime");
            final int _cursorIndexOfAllowShare = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowShare");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "drmType");
            final int _cursorIndexOfFreePurchaseAreaLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "freePurchaseAreaLimit");
            final int _cursorIndexOfFreePurchaseAreaNames = CursorUtil.getColumnIndexOrThrow(_cursor, "freePurchaseAreaNames");
            final int _cursorIndexOfFreeReadDays = CursorUtil.getColumnIndexOrThrow(_cursor, "freeReadDays");
            final int _cursorIndexOfFreeReadEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "freeReadEndTime");
            final int _cursorIndexOfFreeReceiveEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "freeReceiveEndTime");
            final int _cursorIndexOfFreeReceiveStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "freeReceiveStartTime");
            final int _cursorIndexOfFreeType = CursorUtil.getColumnIndexOrThrow(_cursor, "freeType");
            final int _cursorIndexOfFreeLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "freeLastUpdatedTime");
            final int _cursorIndexOfFreeOnlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "freeOnlineDate");
            final int _cursorIndexOfLocalBookVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "localBookVersion");
            final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localFilePath");
            final int _cursorIndexOfLocalIgnoredBookVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "localIgnoredBookVersion");
            final int _cursorIndexOfLocalIsForHomePage = CursorUtil.getColumnIndexOrThrow(_cursor, "localIsForHomePage");
            final int _cursorIndexOfLocalIsFromGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "localIsFromGuest");
            final int _cursorIndexOfLocalIsIgnoredBookVersionEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "localIsIgnoredBookVersionEdited");
            final int _cursorIndexOfLocalIsReadFinishTimeEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "localIsReadFinishTimeEdited");
            final int _cursorIndexOfLocalLastCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "localLastCfi");
            final int _cursorIndexOfLocalLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localLastReadTime");
            final int _cursorIndexOfLocalReadFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localReadFinishTime");
            final int _cursorIndexOfLocalReadPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "localReadPercentage");
            final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "trialLastUpdatedTime");
            final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "trialOnlineDate");
            // The list is presized to the row count. An empty result returns an empty list, not
            // null.
            final ArrayList<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                // Sub-objects are built first and attached to the entity at the end. A row that
                // throws while being mapped adds nothing to the result.
                final BookEntity.ProgressEntity _tmpProgress;
                // progress stays null only when all twelve of its columns are NULL. As soon as one
                // has a value the object is built. The flag columns and lastUpdatedTime are then
                // read without a null check, so a NULL in them does not come back as null.
                if (_cursor.isNull(_cursorIndexOfAuthStartTime) && _cursor.isNull(_cursorIndexOfIsArchive) && _cursor.isNull(_cursorIndexOfIsPrivate) && _cursor.isNull(_cursorIndexOfIsBuyOut) && _cursor.isNull(_cursorIndexOfLastCfi) && _cursor.isNull(_cursorIndexOfLastReadTime) && _cursor.isNull(_cursorIndexOfReadFinishTime) && _cursor.isNull(_cursorIndexOfReadPercentage) && _cursor.isNull(_cursorIndexOfStartReadTime) && _cursor.isNull(_cursorIndexOfIsEdited) && _cursor.isNull(_cursorIndexOfLastUpdatedTime) && _cursor.isNull(_cursorIndexOfQueryAction)) {
                    _tmpProgress = null;
                } else {
                    _tmpProgress = new BookEntity.ProgressEntity();
                    if (_cursor.isNull(_cursorIndexOfAuthStartTime)) {
                        _tmpProgress.authStartTime = null;
                    } else {
                        _tmpProgress.authStartTime = _cursor.getLong(_cursorIndexOfAuthStartTime);
                    }
                    final int _tmp;
                    // getInt with no null check. If this column is NULL while progress is still
                    // being built, Android's SQLite cursor yields 0 and the flag reads as false.
                    _tmp = _cursor.getInt(_cursorIndexOfIsArchive);
                    _tmpProgress.isArchive = _tmp != 0;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
                    _tmpProgress.isPrivate = _tmp_1 != 0;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsBuyOut);
                    _tmpProgress.isBuyOut = _tmp_2 != 0;
                    if (_cursor.isNull(_cursorIndexOfLastCfi)) {
                        _tmpProgress.lastCfi = null;
                    } else {
                        _tmpProgress.lastCfi = _cursor.getString(_cursorIndexOfLastCfi);
                    }
                    if (_cursor.isNull(_cursorIndexOfLastReadTime)) {
                        _tmpProgress.lastReadTime = null;
                    } else {
                        _tmpProgress.lastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfReadFinishTime)) {
                        _tmpProgress.readFinishTime = null;
                    } else {
                        _tmpProgress.readFinishTime = _cursor.getLong(_cursorIndexOfReadFinishTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfReadPercentage)) {
                        _tmpProgress.readPercentage = null;
                    } else {
                        _tmpProgress.readPercentage = _cursor.getInt(_cursorIndexOfReadPercentage);
                    }
                    if (_cursor.isNull(_cursorIndexOfStartReadTime)) {
                        _tmpProgress.startReadTime = null;
                    } else {
                        _tmpProgress.startReadTime = _cursor.getLong(_cursorIndexOfStartReadTime);
                    }
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsEdited);
                    _tmpProgress.isEdited = _tmp_3 != 0;
                    // lastUpdatedTime is a primitive read. A NULL here is not kept as null once
                    // progress exists.
                    _tmpProgress.lastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
                    final Integer _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfQueryAction)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getInt(_cursorIndexOfQueryAction);
                    }
                    // toProgressType is called with null whenever queryAction is NULL in a row
                    // that still builds progress.
                    _tmpProgress.queryAction = BookConverters.toProgressType(_tmp_4);
                }
                final BookEntity.ReadingSetting _tmpReadingSetting;
                // readingSetting follows the same rule over its nine columns. The allow flags are
                // read with getInt and compared with 0, so 1 or any other nonzero value becomes
                // true.
                if (_cursor.isNull(_cursorIndexOfAllowAnnotation) && _cursor.isNull(_cursorIndexOfAllowBookMark) && _cursor.isNull(_cursorIndexOfAllowLike) && _cursor.isNull(_cursorIndexOfAllowNote) && _cursor.isNull(_cursorIndexOfAllowPublic) && _cursor.isNull(_cursorIndexOfAllowReadEndTime) && _cursor.isNull(_cursorIndexOfAllowReadStartTime) && _cursor.isNull(_cursorIndexOfAllowShare) && _cursor.isNull(_cursorIndexOfType)) {
                    _tmpReadingSetting = null;
                } else {
                    _tmpReadingSetting = new BookEntity.ReadingSetting();
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfAllowAnnotation);
                    _tmpReadingSetting.allowAnnotation = _tmp_5 != 0;
                    final int _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfAllowBookMark);
                    _tmpReadingSetting.allowBookMark = _tmp_6 != 0;
                    final int _tmp_7;
                    _tmp_7 = _cursor.getInt(_cursorIndexOfAllowLike);
                    _tmpReadingSetting.allowLike = _tmp_7 != 0;
                    final int _tmp_8;
                    _tmp_8 = _cursor.getInt(_cursorIndexOfAllowNote);
                    _tmpReadingSetting.allowNote = _tmp_8 != 0;
                    final int _tmp_9;
                    _tmp_9 = _cursor.getInt(_cursorIndexOfAllowPublic);
                    _tmpReadingSetting.allowPublic = _tmp_9 != 0;
                    if (_cursor.isNull(_cursorIndexOfAllowReadEndTime)) {
                        _tmpReadingSetting.allowReadEndTime = null;
                    } else {
                        _tmpReadingSetting.allowReadEndTime = _cursor.getLong(_cursorIndexOfAllowReadEndTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfAllowReadStartTime)) {
                        _tmpReadingSetting.allowReadStartTime = null;
                    } else {
                        _tmpReadingSetting.allowReadStartTime = _cursor.getLong(_cursorIndexOfAllowReadStartTime);
                    }
                    final int _tmp_10;
                    _tmp_10 = _cursor.getInt(_cursorIndexOfAllowShare);
                    _tmpReadingSetting.allowShare = _tmp_10 != 0;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpReadingSetting.type = null;
                    } else {
                        // drmType is copied as a raw string. No converter is applied to it.
                        _tmpReadingSetting.type = _cursor.getString(_cursorIndexOfType);
                    }
                }
                final BookEntity.HighlightEntity _tmpBookInfo;
                // The query returns only rows where freeType IS NOT NULL, so this all-NULL test
                // can never pass here. Every entity this method returns therefore has a non-null
                // bookInfo.
                if (_cursor.isNull(_cursorIndexOfFreePurchaseAreaLimit) && _cursor.isNull(_cursorIndexOfFreePurchaseAreaNames) && _cursor.isNull(_cursorIndexOfFreeReadDays) && _cursor.isNull(_cursorIndexOfFreeReadEndTime) && _cursor.isNull(_cursorIndexOfFreeReceiveEndTime) && _cursor.isNull(_cursorIndexOfFreeReceiveStartTime) && _cursor.isNull(_cursorIndexOfFreeType) && _cursor.isNull(_cursorIndexOfFreeLastUpdatedTime) && _cursor.isNull(_cursorIndexOfFreeOnlineDate)) {
                    _tmpBookInfo = null;
                } else {
                    _tmpBookInfo = new BookEntity.HighlightEntity();
                    final Integer _tmp_11;
                    if (_cursor.isNull(_cursorIndexOfFreePurchaseAreaLimit)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _cursor.getInt(_cursorIndexOfFreePurchaseAreaLimit);
                    }
                    // toAreaLimit is called with null whenever freePurchaseAreaLimit is NULL.
                    _tmpBookInfo.freePurchaseAreaLimit = BookConverters.toAreaLimit(_tmp_11);
                    if (_cursor.isNull(_cursorIndexOfFreePurchaseAreaNames)) {
                        _tmpBookInfo.freePurchaseAreaNames = null;
                    } else {
                        _tmpBookInfo.freePurchaseAreaNames = _cursor.getString(_cursorIndexOfFreePurchaseAreaNames);
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeReadDays)) {
                        _tmpBookInfo.freeReadDays = null;
                    } else {
                        _tmpBookInfo.freeReadDays = _cursor.getInt(_cursorIndexOfFreeReadDays);
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeReadEndTime)) {
                        _tmpBookInfo.freeReadEndTime = null;
                    } else {
                        _tmpBookInfo.freeReadEndTime = _cursor.getLong(_cursorIndexOfFreeReadEndTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeReceiveEndTime)) {
                        _tmpBookInfo.freeReceiveEndTime = null;
                    } else {
                        _tmpBookInfo.freeReceiveEndTime = _cursor.getLong(_cursorIndexOfFreeReceiveEndTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeReceiveStartTime)) {
                        _tmpBookInfo.freeReceiveStartTime = null;
                    } else {
                        _tmpBookInfo.freeReceiveStartTime = _cursor.getLong(_cursorIndexOfFreeReceiveStartTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeType)) {
                        _tmpBookInfo.freeType = null;
                    } else {
                        // freeType is never NULL in this query's rows, so this branch always takes
                        // the string.
                        _tmpBookInfo.freeType = _cursor.getString(_cursorIndexOfFreeType);
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeLastUpdatedTime)) {
                        _tmpBookInfo.freeLastUpdatedTime = null;
                    } else {
                        _tmpBookInfo.freeLastUpdatedTime = _cursor.getLong(_cursorIndexOfFreeLastUpdatedTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeOnlineDate)) {
                        _tmpBookInfo.freeOnlineDate = null;
                    } else {
                        _tmpBookInfo.freeOnlineDate = _cursor.getLong(_cursorIndexOfFreeOnlineDate);
                    }
                }
                final BookEntity.NoteEntity _tmpNoteInfo;
                // noteInfo is left null only when all eleven local columns are NULL. Once it is
                // built, the four localIs flags are read without a null check.
                if (_cursor.isNull(_cursorIndexOfLocalBookVersion) && _cursor.isNull(_cursorIndexOfLocalFilePath) && _cursor.isNull(_cursorIndexOfLocalIgnoredBookVersion) && _cursor.isNull(_cursorIndexOfLocalIsForHomePage) && _cursor.isNull(_cursorIndexOfLocalIsFromGuest) && _cursor.isNull(_cursorIndexOfLocalIsIgnoredBookVersionEdited) && _cursor.isNull(_cursorIndexOfLocalIsReadFinishTimeEdited) && _cursor.isNull(_cursorIndexOfLocalLastCfi) && _cursor.isNull(_cursorIndexOfLocalLastReadTime) && _cursor.isNull(_cursorIndexOfLocalReadFinishTime) && _cursor.isNull(_cursorIndexOfLocalReadPercentage)) {
                    _tmpNoteInfo = null;
                } else {
                    _tmpNoteInfo = new BookEntity.NoteEntity();
                    if (_cursor.isNull(_cursorIndexOfLocalBookVersion)) {
                        _tmpNoteInfo.localBookVersion = null;
                    } else {
                        _tmpNoteInfo.localBookVersion = _cursor.getString(_cursorIndexOfLocalBookVersion);
                    }
                    if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
                        _tmpNoteInfo.localFilePath = null;
                    } else {
                        _tmpNoteInfo.localFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
                    }
                    if (_cursor.isNull(_cursorIndexOfLocalIgnoredBookVersion)) {
                        _tmpNoteInfo.localIgnoredBookVersion = null;
                    } else {
                        _tmpNoteInfo.localIgnoredBookVersion = _cursor.getString(_cursorIndexOfLocalIgnoredBookVersion);
                    }
                    final int _tmp_12;
                    // The local flags become false when stored as 0. Any nonzero value reads as
                    // true.
                    _tmp_12 = _cursor.getInt(_cursorIndexOfLocalIsForHomePage);
                    _tmpNoteInfo.localIsForHomePage = _tmp_12 != 0;
                    final int _tmp_13;
                    _tmp_13 = _cursor.getInt(_cursorIndexOfLocalIsFromGuest);
                    _tmpNoteInfo.localIsFromGuest = _tmp_13 != 0;
                    final int _tmp_14;
                    _tmp_14 = _cursor.getInt(_cursorIndexOfLocalIsIgnoredBookVersionEdited);
                    _tmpNoteInfo.localIsIgnoredBookVersionEdited = _tmp_14 != 0;
                    final int _tmp_15;
                    _tmp_15 = _cursor.getInt(_cursorIndexOfLocalIsReadFinishTimeEdited);
                    _tmpNoteInfo.localIsReadFinishTimeEdited = _tmp_15 != 0;
                    if (_cursor.isNull(_cursorIndexOfLocalLastCfi)) {
                        _tmpNoteInfo.localLastCfi = null;
                    } else {
                        _tmpNoteInfo.localLastCfi = _cursor.getString(_cursorIndexOfLocalLastCfi);
                    }
                    if (_cursor.isNull(_cursorIndexOfLocalLastReadTime)) {
                        _tmpNoteInfo.localLastReadTime = null;
                    } else {
                        _tmpNoteInfo.localLastReadTime = _cursor.getLong(_cursorIndexOfLocalLastReadTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfLocalReadFinishTime)) {
                        _tmpNoteInfo.localReadFinishTime = null;
                    } else {
                        _tmpNoteInfo.localReadFinishTime = _cursor.getLong(_cursorIndexOfLocalReadFinishTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfLocalReadPercentage)) {
                        _tmpNoteInfo.localReadPercentage = null;
                    } else {
                        _tmpNoteInfo.localReadPercentage = _cursor.getInt(_cursorIndexOfLocalReadPercentage);
                    }
                }
                final BookEntity.TimeRange _tmpTimeRange;
                // timeRange is built when either trial column has a value, and the missing side
                // stays null. For example, a row with only trialOnlineDate set gives start null
                // and end set.
                if (_cursor.isNull(_cursorIndexOfStart) && _cursor.isNull(_cursorIndexOfEnd)) {
                    _tmpTimeRange = null;
                } else {
                    _tmpTimeRange = new BookEntity.TimeRange();
                    if (_cursor.isNull(_cursorIndexOfStart)) {
                        _tmpTimeRange.start = null;
                    } else {
                        _tmpTimeRange.start = _cursor.getLong(_cursorIndexOfStart);
                    }
                    if (_cursor.isNull(_cursorIndexOfEnd)) {
                        _tmpTimeRange.end = null;
                    } else {
                        _tmpTimeRange.end = _cursor.getLong(_cursorIndexOfEnd);
                    }
                }
                final BookEntity _item;
                _item = new BookEntity();
                if (_cursor.isNull(_cursorIndexOfRawContent)) {
                    _item.rawContent = null;
                } else {
                    _item.rawContent = _cursor.getString(_cursorIndexOfRawContent);
                }
                final int _tmp_16;
                // allowTTS feeds isSynced with the same 0/nonzero rule. There is no null check, so
                // this field is never null.
                _tmp_16 = _cursor.getInt(_cursorIndexOfIsSynced);
                _item.isSynced = _tmp_16 != 0;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfTitle);
                }
                final Integer _tmp_17;
                if (_cursor.isNull(_cursorIndexOfPageCount)) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = _cursor.getInt(_cursorIndexOfPageCount);
                }
                // toPageCount is called with null when the bookContent column is NULL.
                _item.pageCount = BookConverters.toPageCount(_tmp_17);
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _item.author = null;
                } else {
                    _item.author = _cursor.getString(_cursorIndexOfAuthor);
                }
                final Integer _tmp_18;
                if (_cursor.isNull(_cursorIndexOfCurrentPage)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getInt(_cursorIndexOfCurrentPage);
                }
                // toCurrentPage is called with null when the bookFormat column is NULL.
                _item.currentPage = BookConverters.toCurrentPage(_tmp_18);
                if (_cursor.isNull(_cursorIndexOfCover)) {
                    _item.cover = null;
                } else {
                    _item.cover = _cursor.getString(_cursorIndexOfCover);
                }
                if (_cursor.isNull(_cursorIndexOfPublisher)) {
                    _item.publisher = null;
                } else {
                    _item.publisher = _cursor.getString(_cursorIndexOfPublisher);
                }
                if (_cursor.isNull(_cursorIndexOfIsbn)) {
                    _item.isbn = null;
                } else {
                    _item.isbn = _cursor.getString(_cursorIndexOfIsbn);
                }
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _item.language = null;
                } else {
                    _item.language = _cursor.getString(_cursorIndexOfLanguage);
                }
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _item.description = null;
                } else {
                    _item.description = _cursor.getString(_cursorIndexOfDescription);
                }
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _item.category = null;
                } else {
                    _item.category = _cursor.getString(_cursorIndexOfCategory);
                }
                final int _tmp_19;
                // bookUpdateToVersionByAsking feeds isFavorite with the same 0/nonzero rule and no
                // null check.
                _tmp_19 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _item.isFavorite = _tmp_19 != 0;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _item.filePath = null;
                } else {
                    _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _item.fileName = null;
                } else {
                    _item.fileName = _cursor.getString(_cursorIndexOfFileName);
                }
                if (_cursor.isNull(_cursorIndexOfFileHash)) {
                    _item.fileHash = null;
                } else {
                    _item.fileHash = _cursor.getString(_cursorIndexOfFileHash);
                }
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _item.createdAt = null;
                } else {
                    // fileSize is read as a Long into createdAt. NULL stays null.
                    _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _item.updatedAt = null;
                } else {
                    // isbn is read as a string into updatedAt. NULL stays null.
                    _item.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _item.deviceId = null;
                } else {
                    _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                final Integer _tmp_20;
                if (_cursor.isNull(_cursorIndexOfItemType)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getInt(_cursorIndexOfItemType);
                }
                // toItemType is called with null when itemType is NULL.
                _item.itemType = BookConverters.toItemType(_tmp_20);
                if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                    _item.remoteId = null;
                } else {
                    _item.remoteId = _cursor.getString(_cursorIndexOfRemoteId);
                }
                if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
                    _item.coverUrl = null;
                } else {
                    _item.coverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
                }
                if (_cursor.isNull(_cursorIndexOfSourceUrl)) {
                    _item.sourceUrl = null;
                } else {
                    _item.sourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
                }
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _item.startTime = null;
                } else {
                    _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
                }
                if (_cursor.isNull(_cursorIndexOfEndTime)) {
                    _item.endTime = null;
                } else {
                    _item.endTime = _cursor.getLong(_cursorIndexOfEndTime);
                }
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _item.note = null;
                } else {
                    _item.note = _cursor.getString(_cursorIndexOfNote);
                }
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _item.tag = null;
                } else {
                    _item.tag = _cursor.getString(_cursorIndexOfTag);
                }
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _item.version = null;
                } else {
                    // rank is a nullable Integer. NULL stays null rather than becoming 0.
                    _item.version = _cursor.getInt(_cursorIndexOfVersion);
                }
                final Integer _tmp_21;
                if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = _cursor.getInt(_cursorIndexOfIsDeleted);
                }
                final Boolean _tmp_22;
                // isDeleted is a nullable Boolean. NULL in isComic stays null, 0 gives false, and
                // any other stored value, such as 2, gives true.
                _tmp_22 = _tmp_21 == null ? null : _tmp_21 != 0;
                _item.isDeleted = _tmp_22;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _item.status = null;
                } else {
                    // top is a nullable Integer. NULL stays null rather than becoming 0.
                    _item.status = _cursor.getInt(_cursorIndexOfStatus);
                }
                if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                    _item.subtitle = null;
                } else {
                    _item.subtitle = _cursor.getString(_cursorIndexOfSubtitle);
                }
                if (_cursor.isNull(_cursorIndexOfSeries)) {
                    _item.series = null;
                } else {
                    _item.series = _cursor.getString(_cursorIndexOfSeries);
                }
                // _id is read with getInt and no null check, unlike the nullable fields around it.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                // The sub-objects are attached only after every scalar field is set, so each
                // entity leaves this loop fully populated.
                _item.progress = _tmpProgress;
                _item.readingSetting = _tmpReadingSetting;
                _item.bookInfo = _tmpBookInfo;
                _item.noteInfo = _tmpNoteInfo;
                _item.timeRange = _tmpTimeRange;
                // Rows are appended in cursor order, and one BookEntity is added per row read.
                _result.add(_item);
            }
            // Returning inside the try still runs the finally block below before the list reaches
            // the caller.
            return _result;
        } finally {
            _cursor.close();
            // The query is released after the cursor is closed, matching the order in which they
            // were obtained.
            _statement.release();
        }
    }
}
