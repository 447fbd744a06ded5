/*
 * Runs a prepared Room query and turns the first row of its result into a CompatBookEntity, or
 * returns null when the result has no rows. call() opens a cursor on the DAO's database and finds
 * every column index by name. It then builds five optional embedded groups from prefixed column
 * sets, fills the flat book columns, and attaches the groups to the entity. The query object stays
 * bound across calls and is released only in finalize, so one loader can run the same query many
 * times.
 */
package app.book;

import android.database.Cursor;

import converter.BookConverters;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.book2.BookEntity;
import app.book2.CompatBookEntity;

import java.util.concurrent.Callable;

/**
 * Implements Callable so any code that accepts a Callable can run the query. call() declares no
 * checked exceptions, so database errors reach the caller only as unchecked exceptions.
 */
public final class BookLoader implements Callable<CompatBookEntity> {
    /**
     * DAO whose own database field is the database the query runs against; the loader only reads
     * through it.
     */
    public final BookDao2 database;
    /**
     * Prepared query together with its bound arguments. The loader owns it: call() never releases
     * it, and finalize does.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Stores both references without checks. The caller hands release of the statement over to
     * this loader and must not reuse or release it elsewhere.
     */
    public BookLoader(BookDao2 database, RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }

    /**
     * Each call issues a fresh query and closes its own cursor before returning, so repeated calls
     * see the current table contents. Only the first row counts: an empty result gives null, and
     * any extra rows are ignored.
     */
    @Override
    public final CompatBookEntity call() {
        CompatBookEntity compatBookEntity;
        // The false argument is DBUtil's maybeCopy flag, so no copy of the cursor is requested and
        // the rows are read straight from the query result.
        Cursor _cursor = DBUtil.query(this.database.database, this.statement, false);
        try {
            // Indices are looked up by column name once, before any row is read, so the order of
            // columns in the SELECT does not matter. The same index is then used for both the null
            // check and the typed read of each column.
            int _cursorIndexOfBookId = CursorUtil.getColumnIndex(_cursor, "bookId");
            int _cursorIndexOfAllowTTS = CursorUtil.getColumnIndex(_cursor, "allowTTS");
            int _cursorIndexOfBookAuthor = CursorUtil.getColumnIndex(_cursor, "bookAuthor");
            int _cursorIndexOfBookContent = CursorUtil.getColumnIndex(_cursor, "bookContent");
            int _cursorIndexOfBookEditor = CursorUtil.getColumnIndex(_cursor, "bookEditor");
            int _cursorIndexOfBookFormat = CursorUtil.getColumnIndex(_cursor, "bookFormat");
            int _cursorIndexOfBookName = CursorUtil.getColumnIndex(_cursor, "bookName");
            int _cursorIndexOfBookOriginalAuthor = CursorUtil.getColumnIndex(_cursor, "bookOriginalAuthor");
            int _cursorIndexOfBookPainter = CursorUtil.getColumnIndex(_cursor, "bookPainter");
            int _cursorIndexOfBookReader = CursorUtil.getColumnIndex(_cursor, "bookReader");
            int _cursorIndexOfBookSpeaker = CursorUtil.getColumnIndex(_cursor, "bookSpeaker");
            int _cursorIndexOfBookTranslator = CursorUtil.getColumnIndex(_cursor, "bookTranslator");
            int _cursorIndexOfBookUpdateToVersionByAsking = CursorUtil.getColumnIndex(_cursor, "bookUpdateToVersionByAsking");
            int _cursorIndexOfBookBookVersion = CursorUtil.getColumnIndex(_cursor, "bookBookVersion");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndex(_cursor, "categoryId");
            int _cursorIndexOfCoverThumbnailUrl = CursorUtil.getColumnIndex(_cursor, "coverThumbnailUrl");
            int _cursorIndexOfFileSize = CursorUtil.getColumnIndex(_cursor, "fileSize");
            int _cursorIndexOfIsbn = CursorUtil.getColumnIndex(_cursor, "isbn");
            int _cursorIndexOfItemId = CursorUtil.getColumnIndex(_cursor, "itemId");
            int _cursorIndexOfItemType = CursorUtil.getColumnIndex(_cursor, "itemType");
            int _cursorIndexOfBookType = CursorUtil.getColumnIndex(_cursor, "bookType");
            int _cursorIndexOfBookSort = CursorUtil.getColumnIndex(_cursor, "bookSort");
            int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
            int _cursorIndexOfLength = CursorUtil.getColumnIndex(_cursor, "length");
            int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndex(_cursor, "publicationDate");
            int _cursorIndexOfPublisherId = CursorUtil.getColumnIndex(_cursor, "publisherId");
            int _cursorIndexOfPublisherName = CursorUtil.getColumnIndex(_cursor, "publisherName");
            int _cursorIndexOfRank = CursorUtil.getColumnIndex(_cursor, "rank");
            int _cursorIndexOfIsComic = CursorUtil.getColumnIndex(_cursor, "isComic");
            int _cursorIndexOfTop = CursorUtil.getColumnIndex(_cursor, "top");
            int _cursorIndexOfCat = CursorUtil.getColumnIndex(_cursor, "cat");
            int _cursorIndexOfSub = CursorUtil.getColumnIndex(_cursor, "sub");
            // The `_id` column feeds the primitive id field and is the only row key read here.
            int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
            // Start of the bookcase group, which fills ProgressEntity. The three unprefixed
            // columns isEdited, lastUpdatedTime and queryAction below also belong to this group
            // and take part in its all-null test.
            int _cursorIndexOfAuthStartTime = CursorUtil.getColumnIndex(_cursor, "bookcaseAuthStartTime");
            int _cursorIndexOfIsArchive = CursorUtil.getColumnIndex(_cursor, "bookcaseIsArchive");
            int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndex(_cursor, "bookcaseIsPrivate");
            int _cursorIndexOfIsBuyOut = CursorUtil.getColumnIndex(_cursor, "bookcaseIsBuyOut");
            int _cursorIndexOfLastCfi = CursorUtil.getColumnIndex(_cursor, "bookcaseLastCfi");
            int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndex(_cursor, "bookcaseLastReadTime");
            int _cursorIndexOfReadFinishTime = CursorUtil.getColumnIndex(_cursor, "bookcaseReadFinishTime");
            int _cursorIndexOfReadPercentage = CursorUtil.getColumnIndex(_cursor, "bookcaseReadPercentage");
            int _cursorIndexOfStartReadTime = CursorUtil.getColumnIndex(_cursor, "bookcaseStartReadTime");
            int _cursorIndexOfIsEdited = CursorUtil.getColumnIndex(_cursor, "isEdited");
            int _cursorIndexOfLastUpdatedTime = CursorUtil.getColumnIndex(_cursor, "lastUpdatedTime");
            int _cursorIndexOfQueryAction = CursorUtil.getColumnIndex(_cursor, "queryAction");
            // Start of the drm group, read into ReadingSetting.
            int _cursorIndexOfDrmAllowAnnotation = CursorUtil.getColumnIndex(_cursor, "drmAllowAnnotation");
            int _cursorIndexOfDrmAllowBookMark = CursorUtil.getColumnIndex(_cursor, "drmAllowBookMark");
            int _cursorIndexOfDrmAllowLike = CursorUtil.getColumnIndex(_cursor, "drmAllowLike");
            int _cursorIndexOfDrmAllowNote = CursorUtil.getColumnIndex(_cursor, "drmAllowNote");
            int _cursorIndexOfDrmAllowPublic = CursorUtil.getColumnIndex(_cursor, "drmAllowPublic");
            int _cursorIndexOfDrmAllowReadEndTime = CursorUtil.getColumnIndex(_cursor, "drmAllowReadEndTime");
            int _cursorIndexOfDrmAllowReadStartTime = CursorUtil.getColumnIndex(_cursor, "drmAllowReadStartTime");
            int _cursorIndexOfDrmAllowShare = CursorUtil.getColumnIndex(_cursor, "drmAllowShare");
            int _cursorIndexOfDrmType = CursorUtil.getColumnIndex(_cursor, "drmType");
            // Start of the free group, read into HighlightEntity.
            int _cursorIndexOfFreePurchaseAreaLimit = CursorUtil.getColumnIndex(_cursor, "freePurchaseAreaLimit");
            int _cursorIndexOfFreePurchaseAreaNames = CursorUtil.getColumnIndex(_cursor, "freePurchaseAreaNames");
            int _cursorIndexOfFreeReadDays = CursorUtil.getColumnIndex(_cursor, "freeReadDays");
            int _cursorIndexOfFreeReadEndTime = CursorUtil.getColumnIndex(_cursor, "freeReadEndTime");
            int _cursorIndexOfFreeReceiveEndTime = CursorUtil.getColumnIndex(_cursor, "freeReceiveEndTime");
            int _cursorIndexOfFreeReceiveStartTime = CursorUtil.getColumnIndex(_cursor, "freeReceiveStartTime");
            int _cursorIndexOfFreeType = CursorUtil.getColumnIndex(_cursor, "freeType");
            int _cursorIndexOfFreeLastUpdatedTime = CursorUtil.getColumnIndex(_cursor, "freeLastUpdatedTime");
            int _cursorIndexOfFreeOnlineDate = CursorUtil.getColumnIndex(_cursor, "freeOnlineDate");
            // Start of the local group, read into NoteEntity.
            int _cursorIndexOfLocalBookVersion = CursorUtil.getColumnIndex(_cursor, "localBookVersion");
            int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndex(_cursor, "localFilePath");
            int _cursorIndexOfLocalIgnoredBookVersion = CursorUtil.getColumnIndex(_cursor, "localIgnoredBookVersion");
            int _cursorIndexOfLocalIsForHomePage = CursorUtil.getColumnIndex(_cursor, "localIsForHomePage");
            int _cursorIndexOfLocalIsFromGuest = CursorUtil.getColumnIndex(_cursor, "localIsFromGuest");
            int _cursorIndexOfLocalIsIgnoredBookVersionEdited = CursorUtil.getColumnIndex(_cursor, "localIsIgnoredBookVersionEdited");
            int _cursorIndexOfLocalIsReadFinishTimeEdited = CursorUtil.getColumnIndex(_cursor, "localIsReadFinishTimeEdited");
            int _cursorIndexOfLocalLastCfi = CursorUtil.getColumnIndex(_cursor, "localLastCfi");
            int _cursorIndexOfLocalLastReadTime = CursorUtil.getColumnIndex(_cursor, "localLastReadTime");
            int _cursorIndexOfLocalReadFinishTime = CursorUtil.getColumnIndex(_cursor, "localReadFinishTime");
            int _cursorIndexOfLocalReadPercentage = CursorUtil.getColumnIndex(_cursor, "localReadPercentage");
            // Trial group: just these two columns, read into TimeRange.
            int _cursorIndexOfTrialLastUpdatedTime = CursorUtil.getColumnIndex(_cursor, "trialLastUpdatedTime");
            int _cursorIndexOfTrialOnlineDate = CursorUtil.getColumnIndex(_cursor, "trialOnlineDate");
            // categoryName is not a plain entity field. It is passed to the CompatBookEntity
            // constructor, so it has to be read before the entity exists.
            int _cursorIndexOfCategoryName = CursorUtil.getColumnIndex(_cursor, "categoryName");
            // moveToFirst returns false on an empty result, which sends control to the else branch
            // and yields null.
            if (_cursor.moveToFirst()) {
                // Read before any other column because the entity constructor needs it.
                String _tmpCategoryName;
                if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                    _tmpCategoryName = null;
                } else {
                    _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                }
                // The bookcase group is created only when at least one of its twelve columns is
                // non-null. If all twelve are NULL, for example because a LEFT JOIN found no
                // matching row, bookcase stays null instead of holding an object of defaults. If
                // only bookcaseLastCfi is set, a ProgressEntity is still built, and its other
                // nullable fields are null.
                BookEntity.ProgressEntity _tmpProgress = null;
                if (!(_cursor.isNull(_cursorIndexOfAuthStartTime) && _cursor.isNull(_cursorIndexOfIsArchive) && _cursor.isNull(_cursorIndexOfIsPrivate) && _cursor.isNull(_cursorIndexOfIsBuyOut) && _cursor.isNull(_cursorIndexOfLastCfi) && _cursor.isNull(_cursorIndexOfLastReadTime) && _cursor.isNull(_cursorIndexOfReadFinishTime) && _cursor.isNull(_cursorIndexOfReadPercentage) && _cursor.isNull(_cursorIndexOfStartReadTime) && _cursor.isNull(_cursorIndexOfIsEdited) && _cursor.isNull(_cursorIndexOfLastUpdatedTime) && _cursor.isNull(_cursorIndexOfQueryAction))) {
                    _tmpProgress = new BookEntity.ProgressEntity();
                    if (_cursor.isNull(_cursorIndexOfAuthStartTime)) {
                        _tmpProgress.bookcaseAuthStartTime = null;
                    } else {
                        // Boxed Long, so a NULL column stays distinguishable from a stored 0.
                        _tmpProgress.bookcaseAuthStartTime = Long.valueOf(_cursor.getLong(_cursorIndexOfAuthStartTime));
                    }
                    // isBuyOut starts false and becomes true for any non-zero value. The result
                    // matches the one-line int-to-boolean reads used for the other flags.
                    boolean isBuyOut = false;
                    // Boolean flags are stored as integers, and any non-zero value means true, so
                    // a stored 2 reads as true.
                    _tmpProgress.bookcaseIsArchive = _cursor.getInt(_cursorIndexOfIsArchive) != 0;
                    _tmpProgress.bookcaseIsPrivate = _cursor.getInt(_cursorIndexOfIsPrivate) != 0;
                    if (_cursor.getInt(_cursorIndexOfIsBuyOut) != 0) {
                        isBuyOut = true;
                    }
                    _tmpProgress.bookcaseIsBuyOut = isBuyOut;
                    if (_cursor.isNull(_cursorIndexOfLastCfi)) {
                        _tmpProgress.bookcaseLastCfi = null;
                    } else {
                        _tmpProgress.bookcaseLastCfi = _cursor.getString(_cursorIndexOfLastCfi);
                    }
                    if (_cursor.isNull(_cursorIndexOfLastReadTime)) {
                        _tmpProgress.bookcaseLastReadTime = null;
                    } else {
                        _tmpProgress.bookcaseLastReadTime = Long.valueOf(_cursor.getLong(_cursorIndexOfLastReadTime));
                    }
                    if (_cursor.isNull(_cursorIndexOfReadFinishTime)) {
                        _tmpProgress.bookcaseReadFinishTime = null;
                    } else {
                        _tmpProgress.bookcaseReadFinishTime = Long.valueOf(_cursor.getLong(_cursorIndexOfReadFinishTime));
                    }
                    if (_cursor.isNull(_cursorIndexOfReadPercentage)) {
                        _tmpProgress.bookcaseReadPercentage = null;
                    } else {
                        // Percentage is boxed Integer so that "not read yet" (NULL) differs from
                        // 0.
                        _tmpProgress.bookcaseReadPercentage = Integer.valueOf(_cursor.getInt(_cursorIndexOfReadPercentage));
                    }
                    if (_cursor.isNull(_cursorIndexOfStartReadTime)) {
                        _tmpProgress.bookcaseStartReadTime = null;
                    } else {
                        _tmpProgress.bookcaseStartReadTime = Long.valueOf(_cursor.getLong(_cursorIndexOfStartReadTime));
                    }
                    // isEdited and lastUpdatedTime are primitive fields, so they are read without
                    // a null check and always get a value once the group exists.
                    _tmpProgress.isEdited = _cursor.getInt(_cursorIndexOfIsEdited) != 0;
                    _tmpProgress.lastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
                    // The stored int, or null when the column is NULL, goes through
                    // BookConverters.toQueryAction, which decides the resulting queryAction value.
                    _tmpProgress.queryAction = BookConverters.toQueryAction(_cursor.isNull(_cursorIndexOfQueryAction) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfQueryAction)));
                }
                BookEntity.ProgressEntity _tmpProgress2 = _tmpProgress;
                // The drm group follows the same rule over its nine columns: if all nine are NULL,
                // drm stays null.
                BookEntity.ReadingSetting _tmpReadingSetting = null;
                if (!(_cursor.isNull(_cursorIndexOfDrmAllowAnnotation) && _cursor.isNull(_cursorIndexOfDrmAllowBookMark) && _cursor.isNull(_cursorIndexOfDrmAllowLike) && _cursor.isNull(_cursorIndexOfDrmAllowNote) && _cursor.isNull(_cursorIndexOfDrmAllowPublic) && _cursor.isNull(_cursorIndexOfDrmAllowReadEndTime) && _cursor.isNull(_cursorIndexOfDrmAllowReadStartTime) && _cursor.isNull(_cursorIndexOfDrmAllowShare) && _cursor.isNull(_cursorIndexOfDrmType))) {
                    _tmpReadingSetting = new BookEntity.ReadingSetting();
                    // Six permission flags (five here and drmAllowShare below) are primitive
                    // booleans decoded from ints with non-zero meaning true. The read window times
                    // and drmType stay nullable.
                    _tmpReadingSetting.drmAllowAnnotation = _cursor.getInt(_cursorIndexOfDrmAllowAnnotation) != 0;
                    _tmpReadingSetting.drmAllowBookMark = _cursor.getInt(_cursorIndexOfDrmAllowBookMark) != 0;
                    _tmpReadingSetting.drmAllowLike = _cursor.getInt(_cursorIndexOfDrmAllowLike) != 0;
                    _tmpReadingSetting.drmAllowNote = _cursor.getInt(_cursorIndexOfDrmAllowNote) != 0;
                    _tmpReadingSetting.drmAllowPublic = _cursor.getInt(_cursorIndexOfDrmAllowPublic) != 0;
                    if (_cursor.isNull(_cursorIndexOfDrmAllowReadEndTime)) {
                        _tmpReadingSetting.drmAllowReadEndTime = null;
                    } else {
                        _tmpReadingSetting.drmAllowReadEndTime = Long.valueOf(_cursor.getLong(_cursorIndexOfDrmAllowReadEndTime));
                    }
                    if (_cursor.isNull(_cursorIndexOfDrmAllowReadStartTime)) {
                        _tmpReadingSetting.drmAllowReadStartTime = null;
                    } else {
                        _tmpReadingSetting.drmAllowReadStartTime = Long.valueOf(_cursor.getLong(_cursorIndexOfDrmAllowReadStartTime));
                    }
                    _tmpReadingSetting.drmAllowShare = _cursor.getInt(_cursorIndexOfDrmAllowShare) != 0;
                    if (_cursor.isNull(_cursorIndexOfDrmType)) {
                        _tmpReadingSetting.drmType = null;
                    } else {
                        _tmpReadingSetting.drmType = _cursor.getString(_cursorIndexOfDrmType);
                    }
                }
                BookEntity.ReadingSetting _tmpReadingSetting2 = _tmpReadingSetting;
                // The free group follows the same all-null rule over its nine columns.
                BookEntity.HighlightEntity _tmpHighlight = null;
                if (!(_cursor.isNull(_cursorIndexOfFreePurchaseAreaLimit) && _cursor.isNull(_cursorIndexOfFreePurchaseAreaNames) && _cursor.isNull(_cursorIndexOfFreeReadDays) && _cursor.isNull(_cursorIndexOfFreeReadEndTime) && _cursor.isNull(_cursorIndexOfFreeReceiveEndTime) && _cursor.isNull(_cursorIndexOfFreeReceiveStartTime) && _cursor.isNull(_cursorIndexOfFreeType) && _cursor.isNull(_cursorIndexOfFreeLastUpdatedTime) && _cursor.isNull(_cursorIndexOfFreeOnlineDate))) {
                    _tmpHighlight = new BookEntity.HighlightEntity();
                    // The purchase-area limit is stored as an int code. It is passed to
                    // BookConverters as a nullable Integer, and the converter produces the field's
                    // type.
                    _tmpHighlight.freePurchaseAreaLimit = BookConverters.toFreePurchaseAreaLimit(_cursor.isNull(_cursorIndexOfFreePurchaseAreaLimit) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFreePurchaseAreaLimit)));
                    if (_cursor.isNull(_cursorIndexOfFreePurchaseAreaNames)) {
                        _tmpHighlight.freePurchaseAreaNames = null;
                    } else {
                        _tmpHighlight.freePurchaseAreaNames = _cursor.getString(_cursorIndexOfFreePurchaseAreaNames);
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeReadDays)) {
                        _tmpHighlight.freeReadDays = null;
                    } else {
                        _tmpHighlight.freeReadDays = Integer.valueOf(_cursor.getInt(_cursorIndexOfFreeReadDays));
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeReadEndTime)) {
                        _tmpHighlight.freeReadEndTime = null;
                    } else {
                        _tmpHighlight.freeReadEndTime = Long.valueOf(_cursor.getLong(_cursorIndexOfFreeReadEndTime));
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeReceiveEndTime)) {
                        _tmpHighlight.freeReceiveEndTime = null;
                    } else {
                        _tmpHighlight.freeReceiveEndTime = Long.valueOf(_cursor.getLong(_cursorIndexOfFreeReceiveEndTime));
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeReceiveStartTime)) {
                        _tmpHighlight.freeReceiveStartTime = null;
                    } else {
                        _tmpHighlight.freeReceiveStartTime = Long.valueOf(_cursor.getLong(_cursorIndexOfFreeReceiveStartTime));
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeType)) {
                        _tmpHighlight.freeType = null;
                    } else {
                        _tmpHighlight.freeType = _cursor.getString(_cursorIndexOfFreeType);
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeLastUpdatedTime)) {
                        _tmpHighlight.freeLastUpdatedTime = null;
                    } else {
                        _tmpHighlight.freeLastUpdatedTime = Long.valueOf(_cursor.getLong(_cursorIndexOfFreeLastUpdatedTime));
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeOnlineDate)) {
                        _tmpHighlight.freeOnlineDate = null;
                    } else {
                        _tmpHighlight.freeOnlineDate = Long.valueOf(_cursor.getLong(_cursorIndexOfFreeOnlineDate));
                    }
                }
                BookEntity.HighlightEntity _tmpHighlight2 = _tmpHighlight;
                // The local group checks eleven columns. Its four flags are primitive booleans,
                // and its version, path, position, times and percentage stay nullable.
                BookEntity.NoteEntity _tmpNote = null;
                if (!(_cursor.isNull(_cursorIndexOfLocalBookVersion) && _cursor.isNull(_cursorIndexOfLocalFilePath) && _cursor.isNull(_cursorIndexOfLocalIgnoredBookVersion) && _cursor.isNull(_cursorIndexOfLocalIsForHomePage) && _cursor.isNull(_cursorIndexOfLocalIsFromGuest) && _cursor.isNull(_cursorIndexOfLocalIsIgnoredBookVersionEdited) && _cursor.isNull(_cursorIndexOfLocalIsReadFinishTimeEdited) && _cursor.isNull(_cursorIndexOfLocalLastCfi) && _cursor.isNull(_cursorIndexOfLocalLastReadTime) && _cursor.isNull(_cursorIndexOfLocalReadFinishTime) && _cursor.isNull(_cursorIndexOfLocalReadPercentage))) {
                    _tmpNote = new BookEntity.NoteEntity();
                    if (_cursor.isNull(_cursorIndexOfLocalBookVersion)) {
                        _tmpNote.localBookVersion = null;
                    } else {
                        _tmpNote.localBookVersion = _cursor.getString(_cursorIndexOfLocalBookVersion);
                    }
                    if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
                        _tmpNote.localFilePath = null;
                    } else {
                        _tmpNote.localFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
                    }
                    if (_cursor.isNull(_cursorIndexOfLocalIgnoredBookVersion)) {
                        _tmpNote.localIgnoredBookVersion = null;
                    } else {
                        _tmpNote.localIgnoredBookVersion = _cursor.getString(_cursorIndexOfLocalIgnoredBookVersion);
                    }
                    // Four local flags are decoded from ints, with non-zero meaning true.
                    _tmpNote.localIsForHomePage = _cursor.getInt(_cursorIndexOfLocalIsForHomePage) != 0;
                    _tmpNote.localIsFromGuest = _cursor.getInt(_cursorIndexOfLocalIsFromGuest) != 0;
                    _tmpNote.localIsIgnoredBookVersionEdited = _cursor.getInt(_cursorIndexOfLocalIsIgnoredBookVersionEdited) != 0;
                    _tmpNote.localIsReadFinishTimeEdited = _cursor.getInt(_cursorIndexOfLocalIsReadFinishTimeEdited) != 0;
                    if (_cursor.isNull(_cursorIndexOfLocalLastCfi)) {
                        _tmpNote.localLastCfi = null;
                    } else {
                        _tmpNote.localLastCfi = _cursor.getString(_cursorIndexOfLocalLastCfi);
                    }
                    if (_cursor.isNull(_cursorIndexOfLocalLastReadTime)) {
                        _tmpNote.localLastReadTime = null;
                    } else {
                        _tmpNote.localLastReadTime = Long.valueOf(_cursor.getLong(_cursorIndexOfLocalLastReadTime));
                    }
                    if (_cursor.isNull(_cursorIndexOfLocalReadFinishTime)) {
                        _tmpNote.localReadFinishTime = null;
                    } else {
                        _tmpNote.localReadFinishTime = Long.valueOf(_cursor.getLong(_cursorIndexOfLocalReadFinishTime));
                    }
                    if (_cursor.isNull(_cursorIndexOfLocalReadPercentage)) {
                        _tmpNote.localReadPercentage = null;
                    } else {
                        _tmpNote.localReadPercentage = Integer.valueOf(_cursor.getInt(_cursorIndexOfLocalReadPercentage));
                    }
                }
                BookEntity.NoteEntity _tmpNote2 = _tmpNote;
                // The trial group is created when either of its two dates is present. Unlike the
                // other groups it is attached directly, without an intermediate copy.
                BookEntity.TimeRange _tmpTimeRange = null;
                if (!(_cursor.isNull(_cursorIndexOfTrialLastUpdatedTime) && _cursor.isNull(_cursorIndexOfTrialOnlineDate))) {
                    _tmpTimeRange = new BookEntity.TimeRange();
                    if (_cursor.isNull(_cursorIndexOfTrialLastUpdatedTime)) {
                        _tmpTimeRange.trialLastUpdatedTime = null;
                    } else {
                        _tmpTimeRange.trialLastUpdatedTime = Long.valueOf(_cursor.getLong(_cursorIndexOfTrialLastUpdatedTime));
                    }
                    if (_cursor.isNull(_cursorIndexOfTrialOnlineDate)) {
                        _tmpTimeRange.trialOnlineDate = null;
                    } else {
                        _tmpTimeRange.trialOnlineDate = Long.valueOf(_cursor.getLong(_cursorIndexOfTrialOnlineDate));
                    }
                }
                // The entity is created with categoryName, and every other column is assigned
                // afterwards.
                CompatBookEntity _tmpCompatBookEntity = new CompatBookEntity(_tmpCategoryName);
                if (_cursor.isNull(_cursorIndexOfBookId)) {
                    _tmpCompatBookEntity.bookId = null;
                } else {
                    _tmpCompatBookEntity.bookId = _cursor.getString(_cursorIndexOfBookId);
                }
                // allowTTS is a primitive flag, and non-zero means true.
                _tmpCompatBookEntity.allowTTS = _cursor.getInt(_cursorIndexOfAllowTTS) != 0;
                if (_cursor.isNull(_cursorIndexOfBookAuthor)) {
                    _tmpCompatBookEntity.bookAuthor = null;
                } else {
                    _tmpCompatBookEntity.bookAuthor = _cursor.getString(_cursorIndexOfBookAuthor);
                }
                // Content kind is stored as an int code and turned into a typed value by
                // BookConverters.toBookContent. SQL NULL is passed as a null Integer.
                _tmpCompatBookEntity.bookContent = BookConverters.toBookContent(_cursor.isNull(_cursorIndexOfBookContent) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookContent)));
                if (_cursor.isNull(_cursorIndexOfBookEditor)) {
                    _tmpCompatBookEntity.bookEditor = null;
                } else {
                    _tmpCompatBookEntity.bookEditor = _cursor.getString(_cursorIndexOfBookEditor);
                }
                // Format follows the same int-code conversion through BookConverters.toBookFormat.
                _tmpCompatBookEntity.bookFormat = BookConverters.toBookFormat(_cursor.isNull(_cursorIndexOfBookFormat) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookFormat)));
                if (_cursor.isNull(_cursorIndexOfBookName)) {
                    _tmpCompatBookEntity.bookName = null;
                } else {
                    _tmpCompatBookEntity.bookName = _cursor.getString(_cursorIndexOfBookName);
                }
                if (_cursor.isNull(_cursorIndexOfBookOriginalAuthor)) {
                    _tmpCompatBookEntity.bookOriginalAuthor = null;
                } else {
                    _tmpCompatBookEntity.bookOriginalAuthor = _cursor.getString(_cursorIndexOfBookOriginalAuthor);
                }
                if (_cursor.isNull(_cursorIndexOfBookPainter)) {
                    _tmpCompatBookEntity.bookPainter = null;
                } else {
                    _tmpCompatBookEntity.bookPainter = _cursor.getString(_cursorIndexOfBookPainter);
                }
                if (_cursor.isNull(_cursorIndexOfBookReader)) {
                    _tmpCompatBookEntity.bookReader = null;
                } else {
                    _tmpCompatBookEntity.bookReader = _cursor.getString(_cursorIndexOfBookReader);
                }
                if (_cursor.isNull(_cursorIndexOfBookSpeaker)) {
                    _tmpCompatBookEntity.bookSpeaker = null;
                } else {
                    _tmpCompatBookEntity.bookSpeaker = _cursor.getString(_cursorIndexOfBookSpeaker);
                }
                if (_cursor.isNull(_cursorIndexOfBookTranslator)) {
                    _tmpCompatBookEntity.bookTranslator = null;
                } else {
                    _tmpCompatBookEntity.bookTranslator = _cursor.getString(_cursorIndexOfBookTranslator);
                }
                // Primitive flag, decoded as non-zero means true.
                _tmpCompatBookEntity.bookUpdateToVersionByAsking = _cursor.getInt(_cursorIndexOfBookUpdateToVersionByAsking) != 0;
                if (_cursor.isNull(_cursorIndexOfBookBookVersion)) {
                    _tmpCompatBookEntity.bookBookVersion = null;
                } else {
                    _tmpCompatBookEntity.bookBookVersion = _cursor.getString(_cursorIndexOfBookBookVersion);
                }
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCompatBookEntity.categoryId = null;
                } else {
                    _tmpCompatBookEntity.categoryId = _cursor.getString(_cursorIndexOfCategoryId);
                }
                if (_cursor.isNull(_cursorIndexOfCoverThumbnailUrl)) {
                    _tmpCompatBookEntity.coverThumbnailUrl = null;
                } else {
                    _tmpCompatBookEntity.coverThumbnailUrl = _cursor.getString(_cursorIndexOfCoverThumbnailUrl);
                }
                if (_cursor.isNull(_cursorIndexOfFileSize)) {
                    _tmpCompatBookEntity.fileSize = null;
                } else {
                    // fileSize, length and publicationDate are boxed Longs, so a NULL column stays
                    // null rather than becoming 0.
                    _tmpCompatBookEntity.fileSize = Long.valueOf(_cursor.getLong(_cursorIndexOfFileSize));
                }
                if (_cursor.isNull(_cursorIndexOfIsbn)) {
                    _tmpCompatBookEntity.isbn = null;
                } else {
                    _tmpCompatBookEntity.isbn = _cursor.getString(_cursorIndexOfIsbn);
                }
                if (_cursor.isNull(_cursorIndexOfItemId)) {
                    _tmpCompatBookEntity.itemId = null;
                } else {
                    _tmpCompatBookEntity.itemId = _cursor.getString(_cursorIndexOfItemId);
                }
                // Item type follows the same int-code conversion through
                // BookConverters.toItemType.
                _tmpCompatBookEntity.itemType = BookConverters.toItemType(_cursor.isNull(_cursorIndexOfItemType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfItemType)));
                if (_cursor.isNull(_cursorIndexOfBookType)) {
                    _tmpCompatBookEntity.bookType = null;
                } else {
                    _tmpCompatBookEntity.bookType = _cursor.getString(_cursorIndexOfBookType);
                }
                if (_cursor.isNull(_cursorIndexOfBookSort)) {
                    _tmpCompatBookEntity.bookSort = null;
                } else {
                    _tmpCompatBookEntity.bookSort = _cursor.getString(_cursorIndexOfBookSort);
                }
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpCompatBookEntity.language = null;
                } else {
                    _tmpCompatBookEntity.language = _cursor.getString(_cursorIndexOfLanguage);
                }
                if (_cursor.isNull(_cursorIndexOfLength)) {
                    _tmpCompatBookEntity.length = null;
                } else {
                    _tmpCompatBookEntity.length = Long.valueOf(_cursor.getLong(_cursorIndexOfLength));
                }
                if (_cursor.isNull(_cursorIndexOfPublicationDate)) {
                    _tmpCompatBookEntity.publicationDate = null;
                } else {
                    _tmpCompatBookEntity.publicationDate = Long.valueOf(_cursor.getLong(_cursorIndexOfPublicationDate));
                }
                if (_cursor.isNull(_cursorIndexOfPublisherId)) {
                    _tmpCompatBookEntity.publisherId = null;
                } else {
                    _tmpCompatBookEntity.publisherId = _cursor.getString(_cursorIndexOfPublisherId);
                }
                if (_cursor.isNull(_cursorIndexOfPublisherName)) {
                    _tmpCompatBookEntity.publisherName = null;
                } else {
                    _tmpCompatBookEntity.publisherName = _cursor.getString(_cursorIndexOfPublisherName);
                }
                if (_cursor.isNull(_cursorIndexOfRank)) {
                    _tmpCompatBookEntity.rank = null;
                } else {
                    // rank and top are boxed Integers, so NULL stays null.
                    _tmpCompatBookEntity.rank = Integer.valueOf(_cursor.getInt(_cursorIndexOfRank));
                }
                // isComic is tri-state: NULL gives null, 0 gives FALSE, and any other value gives
                // TRUE. For example, a stored 1 yields TRUE, while a NULL never reaches the
                // intValue call.
                Integer _tmpIsComic = _cursor.isNull(_cursorIndexOfIsComic) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsComic));
                boolean isComic = _tmpIsComic == null ? false : _tmpIsComic.intValue() != 0;
                _tmpCompatBookEntity.isComic = _tmpIsComic == null ? null : Boolean.valueOf(isComic);
                if (_cursor.isNull(_cursorIndexOfTop)) {
                    _tmpCompatBookEntity.top = null;
                } else {
                    _tmpCompatBookEntity.top = Integer.valueOf(_cursor.getInt(_cursorIndexOfTop));
                }
                if (_cursor.isNull(_cursorIndexOfCat)) {
                    _tmpCompatBookEntity.cat = null;
                } else {
                    _tmpCompatBookEntity.cat = _cursor.getString(_cursorIndexOfCat);
                }
                if (_cursor.isNull(_cursorIndexOfSub)) {
                    _tmpCompatBookEntity.sub = null;
                } else {
                    _tmpCompatBookEntity.sub = _cursor.getString(_cursorIndexOfSub);
                }
                // id is a primitive int and is assigned without a null check.
                _tmpCompatBookEntity.id = _cursor.getInt(_cursorIndexOfId);
                // Each embedded group is attached as built, so a group whose columns were all NULL
                // leaves its field null on the entity.
                _tmpCompatBookEntity.bookcase = _tmpProgress2;
                _tmpCompatBookEntity.drm = _tmpReadingSetting2;
                _tmpCompatBookEntity.free = _tmpHighlight2;
                _tmpCompatBookEntity.local = _tmpNote2;
                _tmpCompatBookEntity.trial = _tmpTimeRange;
                // Only the first row is turned into the result; the cursor is never advanced.
                compatBookEntity = _tmpCompatBookEntity;
            } else {
                // No rows means no matching book, and the caller receives null.
                compatBookEntity = null;
            }
        } finally {
            // The cursor is closed in finally, so it is released even when a read or a converter
            // throws.
            _cursor.close();
        }
        // Returned only after the cursor is closed; the built entity holds no reference to the
        // cursor.
        return compatBookEntity;
    }

    /**
     * Release is tied to garbage collection, which lets call() run any number of times on the same
     * bound statement before the query object is returned to Room.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
