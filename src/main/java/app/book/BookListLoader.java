/*
 * Reads every row of one Room query into a list of CompatBookEntity objects, copying each column
 * onto a field of the entity or of one of five nested group objects. A caller builds a
 * BookListLoader from a BookDao and a prepared RoomSQLiteQuery, then invokes call(). call()
 * resolves all column indexes first and then walks the cursor one row at a time. For each row it
 * builds the five groups, creates the entity, fills its top-level fields, attaches the groups and
 * appends the entity to the list. Integer code columns pass through BookConverters, the cursor is
 * closed in a finally block, and the query itself is released only when the loader is finalized.
 */
package app.book;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.book2.BookEntity;
import app.book2.CompatBookEntity;
import converter.BookConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps only the DAO and query it was built with, so nothing is cached between runs. Each call()
 * re-executes the query and returns a new list of new entities.
 */
public final class BookListLoader implements Callable<List<CompatBookEntity>> {
    /**
     * DAO whose database the query runs against. call() reaches the database through
     * BookDao.databaseOf instead of reading it directly. Public and final, so it is fixed at
     * construction.
     */
    public final BookDao database;

    /**
     * Prepared query with its arguments already bound by whoever built it. call() executes it
     * without changing it, and finalize() hands it back to Room through release().
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores both references as given. There is no null check, so a null DAO or query fails only
     * when call() runs.
     */
    public BookListLoader(BookDao database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    /**
     * The return type narrows the Callable's List to ArrayList, which a Java override is allowed
     * to do. Code holding a BookListLoader therefore gets an ArrayList directly.
     */
    @Override
    public final ArrayList<CompatBookEntity> call() {
        // Opens the cursor for this run. All later work sits inside the try, so the cursor is
        // closed on every path, including when a column lookup throws.
        Cursor cursor = DBUtil.query(BookDao.databaseOf(database), query, false);
        try {
            // Every column index is resolved once before the loop, so each row reads by integer
            // position instead of searching by name. getColumnIndexOrThrow throws
            // IllegalArgumentException when the result lacks a named column. The query must
            // therefore select all 77 names listed here. If one is missing, call() aborts before
            // any row is read, and the finally block still closes the cursor.
            final int bookId = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            final int allowTTS = CursorUtil.getColumnIndexOrThrow(cursor, "allowTTS");
            final int bookAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "bookAuthor");
            final int bookContent = CursorUtil.getColumnIndexOrThrow(cursor, "bookContent");
            final int bookEditor = CursorUtil.getColumnIndexOrThrow(cursor, "bookEditor");
            final int bookFormat = CursorUtil.getColumnIndexOrThrow(cursor, "bookFormat");
            final int bookName = CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
            final int bookOriginalAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "bookOriginalAuthor");
            final int bookPainter = CursorUtil.getColumnIndexOrThrow(cursor, "bookPainter");
            final int bookReader = CursorUtil.getColumnIndexOrThrow(cursor, "bookReader");
            final int bookSpeaker = CursorUtil.getColumnIndexOrThrow(cursor, "bookSpeaker");
            final int bookTranslator = CursorUtil.getColumnIndexOrThrow(cursor, "bookTranslator");
            final int bookUpdateToVersionByAsking = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateToVersionByAsking");
            final int bookBookVersion = CursorUtil.getColumnIndexOrThrow(cursor, "bookBookVersion");
            final int categoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            final int coverThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "coverThumbnailUrl");
            final int fileSize = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
            final int isbn = CursorUtil.getColumnIndexOrThrow(cursor, "isbn");
            final int itemId = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
            final int itemType = CursorUtil.getColumnIndexOrThrow(cursor, "itemType");
            final int bookType = CursorUtil.getColumnIndexOrThrow(cursor, "bookType");
            final int bookSort = CursorUtil.getColumnIndexOrThrow(cursor, "bookSort");
            final int language = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            final int length = CursorUtil.getColumnIndexOrThrow(cursor, "length");
            final int publicationDate = CursorUtil.getColumnIndexOrThrow(cursor, "publicationDate");
            final int publisherId = CursorUtil.getColumnIndexOrThrow(cursor, "publisherId");
            final int publisherName = CursorUtil.getColumnIndexOrThrow(cursor, "publisherName");
            final int rank = CursorUtil.getColumnIndexOrThrow(cursor, "rank");
            final int isComic = CursorUtil.getColumnIndexOrThrow(cursor, "isComic");
            final int top = CursorUtil.getColumnIndexOrThrow(cursor, "top");
            final int cat = CursorUtil.getColumnIndexOrThrow(cursor, "cat");
            final int sub = CursorUtil.getColumnIndexOrThrow(cursor, "sub");
            // The Java variable id maps to the column _id. It is the only index here whose
            // variable name differs from its column name.
            final int id = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int bookcaseAuthStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseAuthStartTime");
            final int bookcaseIsArchive = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseIsArchive");
            final int bookcaseIsPrivate = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseIsPrivate");
            final int bookcaseIsBuyOut = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseIsBuyOut");
            final int bookcaseLastCfi = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseLastCfi");
            final int bookcaseLastReadTime = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseLastReadTime");
            final int bookcaseReadFinishTime = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseReadFinishTime");
            final int bookcaseReadPercentage = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseReadPercentage");
            final int bookcaseStartReadTime = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseStartReadTime");
            final int isEdited = CursorUtil.getColumnIndexOrThrow(cursor, "isEdited");
            final int lastUpdatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedTime");
            final int queryAction = CursorUtil.getColumnIndexOrThrow(cursor, "queryAction");
            final int drmAllowAnnotation = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowAnnotation");
            final int drmAllowBookMark = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowBookMark");
            final int drmAllowLike = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowLike");
            final int drmAllowNote = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowNote");
            final int drmAllowPublic = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowPublic");
            final int drmAllowReadEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowReadEndTime");
            final int drmAllowReadStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowReadStartTime");
            final int drmAllowShare = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowShare");
            final int drmType = CursorUtil.getColumnIndexOrThrow(cursor, "drmType");
            final int freePurchaseAreaLimit = CursorUtil.getColumnIndexOrThrow(cursor, "freePurchaseAreaLimit");
            final int freePurchaseAreaNames = CursorUtil.getColumnIndexOrThrow(cursor, "freePurchaseAreaNames");
            final int freeReadDays = CursorUtil.getColumnIndexOrThrow(cursor, "freeReadDays");
            final int freeReadEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "freeReadEndTime");
            final int freeReceiveEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "freeReceiveEndTime");
            final int freeReceiveStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "freeReceiveStartTime");
            final int freeType = CursorUtil.getColumnIndexOrThrow(cursor, "freeType");
            final int freeLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "freeLastUpdatedTime");
            final int freeOnlineDate = CursorUtil.getColumnIndexOrThrow(cursor, "freeOnlineDate");
            final int localBookVersion = CursorUtil.getColumnIndexOrThrow(cursor, "localBookVersion");
            final int localFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "localFilePath");
            final int localIgnoredBookVersion = CursorUtil.getColumnIndexOrThrow(cursor, "localIgnoredBookVersion");
            final int localIsForHomePage = CursorUtil.getColumnIndexOrThrow(cursor, "localIsForHomePage");
            final int localIsFromGuest = CursorUtil.getColumnIndexOrThrow(cursor, "localIsFromGuest");
            final int localIsIgnoredBookVersionEdited = CursorUtil.getColumnIndexOrThrow(cursor, "localIsIgnoredBookVersionEdited");
            final int localIsReadFinishTimeEdited = CursorUtil.getColumnIndexOrThrow(cursor, "localIsReadFinishTimeEdited");
            final int localLastCfi = CursorUtil.getColumnIndexOrThrow(cursor, "localLastCfi");
            final int localLastReadTime = CursorUtil.getColumnIndexOrThrow(cursor, "localLastReadTime");
            final int localReadFinishTime = CursorUtil.getColumnIndexOrThrow(cursor, "localReadFinishTime");
            final int localReadPercentage = CursorUtil.getColumnIndexOrThrow(cursor, "localReadPercentage");
            final int trialLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "trialLastUpdatedTime");
            final int trialOnlineDate = CursorUtil.getColumnIndexOrThrow(cursor, "trialOnlineDate");
            // categoryName is resolved last but read first in each row, because its value is
            // passed to the CompatBookEntity constructor instead of being assigned to a field.
            final int categoryName = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            // Sized to the row count up front, so adding rows never has to grow the backing array.
            // A query with no rows yields an empty list, never null.
            ArrayList<CompatBookEntity> list = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances and tests. The
            // body runs once per row and the loop ends when the call returns false.
            while (cursor.moveToNext()) {
                final String tmp;
                // Every nullable column below follows this pattern: isNull first, then the typed
                // getter. A SQL NULL is thereby stored as Java null explicitly instead of being
                // left to the getter.
                if (cursor.isNull(categoryName)) {
                    tmp = null;
                } else {
                    tmp = cursor.getString(categoryName);
                }
                // Each embedded group stays null when all of its columns are null.
                BookEntity.ProgressEntity progressEntity = null;
                // The group is built when at least one of its twelve columns is non-NULL. For
                // example, a row whose only non-NULL bookcase column is queryAction still gets a
                // ProgressEntity. In that case bookcaseLastCfi and the other boxed fields are set
                // to null.
                if (!cursor.isNull(bookcaseAuthStartTime) || !cursor.isNull(bookcaseIsArchive) || !cursor.isNull(bookcaseIsPrivate) || !cursor.isNull(bookcaseIsBuyOut) || !cursor.isNull(bookcaseLastCfi) || !cursor.isNull(bookcaseLastReadTime) || !cursor.isNull(bookcaseReadFinishTime) || !cursor.isNull(bookcaseReadPercentage) || !cursor.isNull(bookcaseStartReadTime) || !cursor.isNull(isEdited) || !cursor.isNull(lastUpdatedTime) || !cursor.isNull(queryAction)) {
                    // A fresh ProgressEntity is created for each row, so no two entities in the
                    // returned list share a bookcase object.
                    progressEntity = new BookEntity.ProgressEntity();
                    final Long bookcaseAuthStartTimeValue;
                    if (cursor.isNull(bookcaseAuthStartTime)) {
                        bookcaseAuthStartTimeValue = null;
                    } else {
                        // getLong returns a primitive, which is autoboxed into the Long local on
                        // assignment.
                        bookcaseAuthStartTimeValue = cursor.getLong(bookcaseAuthStartTime);
                    }
                    progressEntity.bookcaseAuthStartTime = bookcaseAuthStartTimeValue;
                    final boolean bookcaseIsArchiveValue;
                    // Flags are stored as integers, and any non-zero value maps to true. So 1 and
                    // 2 both give true and only 0 gives false. These three flags take no isNull
                    // branch.
                    bookcaseIsArchiveValue = cursor.getInt(bookcaseIsArchive) != 0;
                    progressEntity.bookcaseIsArchive = bookcaseIsArchiveValue;
                    final boolean bookcaseIsPrivateValue;
                    bookcaseIsPrivateValue = cursor.getInt(bookcaseIsPrivate) != 0;
                    progressEntity.bookcaseIsPrivate = bookcaseIsPrivateValue;
                    final boolean bookcaseIsBuyOutValue;
                    bookcaseIsBuyOutValue = cursor.getInt(bookcaseIsBuyOut) != 0;
                    progressEntity.bookcaseIsBuyOut = bookcaseIsBuyOutValue;
                    final String bookcaseLastCfiValue;
                    if (cursor.isNull(bookcaseLastCfi)) {
                        bookcaseLastCfiValue = null;
                    } else {
                        // The position string is copied as text; nothing in this loader parses or
                        // checks its content.
                        bookcaseLastCfiValue = cursor.getString(bookcaseLastCfi);
                    }
                    progressEntity.bookcaseLastCfi = bookcaseLastCfiValue;
                    final Long bookcaseLastReadTimeValue;
                    if (cursor.isNull(bookcaseLastReadTime)) {
                        bookcaseLastReadTimeValue = null;
                    } else {
                        bookcaseLastReadTimeValue = cursor.getLong(bookcaseLastReadTime);
                    }
                    progressEntity.bookcaseLastReadTime = bookcaseLastReadTimeValue;
                    final Long bookcaseReadFinishTimeValue;
                    if (cursor.isNull(bookcaseReadFinishTime)) {
                        bookcaseReadFinishTimeValue = null;
                    } else {
                        bookcaseReadFinishTimeValue = cursor.getLong(bookcaseReadFinishTime);
                    }
                    progressEntity.bookcaseReadFinishTime = bookcaseReadFinishTimeValue;
                    final Integer bookcaseReadPercentageValue;
                    if (cursor.isNull(bookcaseReadPercentage)) {
                        bookcaseReadPercentageValue = null;
                    } else {
                        // bookcaseReadPercentage is a boxed Integer, so a missing percentage stays null
                        // rather than reading as 0.
                        bookcaseReadPercentageValue = cursor.getInt(bookcaseReadPercentage);
                    }
                    progressEntity.bookcaseReadPercentage = bookcaseReadPercentageValue;
                    final Long bookcaseStartReadTimeValue;
                    if (cursor.isNull(bookcaseStartReadTime)) {
                        bookcaseStartReadTimeValue = null;
                    } else {
                        bookcaseStartReadTimeValue = cursor.getLong(bookcaseStartReadTime);
                    }
                    progressEntity.bookcaseStartReadTime = bookcaseStartReadTimeValue;
                    final boolean isEditedValue;
                    isEditedValue = cursor.getInt(isEdited) != 0;
                    progressEntity.isEdited = isEditedValue;
                    // lastUpdatedTime is a primitive long, unlike the boxed Long times around it,
                    // so this field cannot hold null.
                    final long lastUpdatedTimeValue;
                    lastUpdatedTimeValue = cursor.getLong(lastUpdatedTime);
                    progressEntity.lastUpdatedTime = lastUpdatedTimeValue;
                    // The raw code is kept boxed so that a NULL column reaches the converter as
                    // null. What a null or an unrecognised code becomes is decided by
                    // BookConverters, not by this loader.
                    final Integer queryActionValue;
                    if (cursor.isNull(queryAction)) {
                        queryActionValue = null;
                    } else {
                        queryActionValue = cursor.getInt(queryAction);
                    }
                    // Only the converted result is stored. The field holds whatever type
                    // toQueryAction returns, not the raw integer read from the column.
                    progressEntity.queryAction = BookConverters.toQueryAction(queryActionValue);
                }
                BookEntity.ReadingSetting readingSetting = null;
                // The drm-prefixed columns fill drm. As with progress, five of them are
                // read as primitive booleans without a null check. Only the two read times and
                // drmType keep NULL as null.
                if (!cursor.isNull(drmAllowAnnotation) || !cursor.isNull(drmAllowBookMark) || !cursor.isNull(drmAllowLike) || !cursor.isNull(drmAllowNote) || !cursor.isNull(drmAllowPublic) || !cursor.isNull(drmAllowReadEndTime) || !cursor.isNull(drmAllowReadStartTime) || !cursor.isNull(drmAllowShare) || !cursor.isNull(drmType)) {
                    // Built when any of the nine drm columns is non-NULL. For example, a row with
                    // only drmType set still gets a ReadingSetting, and both of its read-time
                    // fields are null.
                    readingSetting = new BookEntity.ReadingSetting();
                    final boolean drmAllowAnnotationValue;
                    drmAllowAnnotationValue = cursor.getInt(drmAllowAnnotation) != 0;
                    readingSetting.drmAllowAnnotation = drmAllowAnnotationValue;
                    final boolean drmAllowBookMarkValue;
                    drmAllowBookMarkValue = cursor.getInt(drmAllowBookMark) != 0;
                    readingSetting.drmAllowBookMark = drmAllowBookMarkValue;
                    final boolean drmAllowLikeValue;
                    drmAllowLikeValue = cursor.getInt(drmAllowLike) != 0;
                    readingSetting.drmAllowLike = drmAllowLikeValue;
                    final boolean drmAllowNoteValue;
                    drmAllowNoteValue = cursor.getInt(drmAllowNote) != 0;
                    readingSetting.drmAllowNote = drmAllowNoteValue;
                    final boolean drmAllowPublicValue;
                    drmAllowPublicValue = cursor.getInt(drmAllowPublic) != 0;
                    readingSetting.drmAllowPublic = drmAllowPublicValue;
                    // Both ends of the read window are boxed Long. A row can therefore carry a
                    // start time without an end time, or the reverse, with the missing side stored
                    // as null.
                    final Long drmAllowReadEndTimeValue;
                    if (cursor.isNull(drmAllowReadEndTime)) {
                        drmAllowReadEndTimeValue = null;
                    } else {
                        drmAllowReadEndTimeValue = cursor.getLong(drmAllowReadEndTime);
                    }
                    readingSetting.drmAllowReadEndTime = drmAllowReadEndTimeValue;
                    final Long drmAllowReadStartTimeValue;
                    if (cursor.isNull(drmAllowReadStartTime)) {
                        drmAllowReadStartTimeValue = null;
                    } else {
                        drmAllowReadStartTimeValue = cursor.getLong(drmAllowReadStartTime);
                    }
                    readingSetting.drmAllowReadStartTime = drmAllowReadStartTimeValue;
                    final boolean drmAllowShareValue;
                    drmAllowShareValue = cursor.getInt(drmAllowShare) != 0;
                    readingSetting.drmAllowShare = drmAllowShareValue;
                    // drmType is read as text without a converter, so the field receives the
                    // stored string unchanged.
                    final String drmTypeValue;
                    if (cursor.isNull(drmType)) {
                        drmTypeValue = null;
                    } else {
                        drmTypeValue = cursor.getString(drmType);
                    }
                    readingSetting.drmType = drmTypeValue;
                }
                BookEntity.HighlightEntity highlightEntity = null;
                // The free-prefixed columns fill the free group. Every field here is boxed or
                // a String, so once the group exists, NULL columns stay null.
                if (!cursor.isNull(freePurchaseAreaLimit) || !cursor.isNull(freePurchaseAreaNames) || !cursor.isNull(freeReadDays) || !cursor.isNull(freeReadEndTime) || !cursor.isNull(freeReceiveEndTime) || !cursor.isNull(freeReceiveStartTime) || !cursor.isNull(freeType) || !cursor.isNull(freeLastUpdatedTime) || !cursor.isNull(freeOnlineDate)) {
                    // The free-column group is stored in a HighlightEntity, which exists as soon
                    // as one of the nine free columns is non-NULL. For example, a row with only
                    // freeReadDays = 7 gets an object whose string and time fields are all null.
                    highlightEntity = new BookEntity.HighlightEntity();
                    final Integer freePurchaseAreaLimitValue;
                    if (cursor.isNull(freePurchaseAreaLimit)) {
                        freePurchaseAreaLimitValue = null;
                    } else {
                        freePurchaseAreaLimitValue = cursor.getInt(freePurchaseAreaLimit);
                    }
                    // freePurchaseAreaLimit is the only converted column in this group. When the
                    // column is NULL, toPurchaseAreaLimit receives null.
                    highlightEntity.freePurchaseAreaLimit = BookConverters.toPurchaseAreaLimit(freePurchaseAreaLimitValue);
                    final String freePurchaseAreaNamesValue;
                    if (cursor.isNull(freePurchaseAreaNames)) {
                        freePurchaseAreaNamesValue = null;
                    } else {
                        freePurchaseAreaNamesValue = cursor.getString(freePurchaseAreaNames);
                    }
                    highlightEntity.freePurchaseAreaNames = freePurchaseAreaNamesValue;
                    // freeReadDays stays a plain Integer with no conversion, so any stored number,
                    // including 0 or a negative value, passes through as-is.
                    final Integer freeReadDaysValue;
                    if (cursor.isNull(freeReadDays)) {
                        freeReadDaysValue = null;
                    } else {
                        freeReadDaysValue = cursor.getInt(freeReadDays);
                    }
                    highlightEntity.freeReadDays = freeReadDaysValue;
                    final Long freeReadEndTimeValue;
                    if (cursor.isNull(freeReadEndTime)) {
                        freeReadEndTimeValue = null;
                    } else {
                        // The free-period times are copied as raw long values; this loader applies
                        // no unit or time-zone handling.
                        freeReadEndTimeValue = cursor.getLong(freeReadEndTime);
                    }
                    highlightEntity.freeReadEndTime = freeReadEndTimeValue;
                    final Long freeReceiveEndTimeValue;
                    if (cursor.isNull(freeReceiveEndTime)) {
                        freeReceiveEndTimeValue = null;
                    } else {
                        freeReceiveEndTimeValue = cursor.getLong(freeReceiveEndTime);
                    }
                    highlightEntity.freeReceiveEndTime = freeReceiveEndTimeValue;
                    final Long freeReceiveStartTimeValue;
                    if (cursor.isNull(freeReceiveStartTime)) {
                        freeReceiveStartTimeValue = null;
                    } else {
                        freeReceiveStartTimeValue = cursor.getLong(freeReceiveStartTime);
                    }
                    highlightEntity.freeReceiveStartTime = freeReceiveStartTimeValue;
                    final String freeTypeValue;
                    if (cursor.isNull(freeType)) {
                        freeTypeValue = null;
                    } else {
                        freeTypeValue = cursor.getString(freeType);
                    }
                    highlightEntity.freeType = freeTypeValue;
                    final Long freeLastUpdatedTimeValue;
                    if (cursor.isNull(freeLastUpdatedTime)) {
                        freeLastUpdatedTimeValue = null;
                    } else {
                        freeLastUpdatedTimeValue = cursor.getLong(freeLastUpdatedTime);
                    }
                    highlightEntity.freeLastUpdatedTime = freeLastUpdatedTimeValue;
                    final Long freeOnlineDateValue;
                    if (cursor.isNull(freeOnlineDate)) {
                        freeOnlineDateValue = null;
                    } else {
                        freeOnlineDateValue = cursor.getLong(freeOnlineDate);
                    }
                    highlightEntity.freeOnlineDate = freeOnlineDateValue;
                }
                BookEntity.NoteEntity noteEntity = null;
                // The local-prefixed columns fill the local group. Its four boolean flags are
                // primitive and read without a null check, like those in the progress group.
                if (!cursor.isNull(localBookVersion) || !cursor.isNull(localFilePath) || !cursor.isNull(localIgnoredBookVersion) || !cursor.isNull(localIsForHomePage) || !cursor.isNull(localIsFromGuest) || !cursor.isNull(localIsIgnoredBookVersionEdited) || !cursor.isNull(localIsReadFinishTimeEdited) || !cursor.isNull(localLastCfi) || !cursor.isNull(localLastReadTime) || !cursor.isNull(localReadFinishTime) || !cursor.isNull(localReadPercentage)) {
                    // The local-column group is stored in a NoteEntity, and eleven columns decide
                    // whether it exists. A row with only localFilePath set still gets one, with
                    // its version strings, times and percentage null.
                    noteEntity = new BookEntity.NoteEntity();
                    // Version values are read as strings, so they are kept exactly as stored and
                    // not compared or parsed here.
                    final String localBookVersionValue;
                    if (cursor.isNull(localBookVersion)) {
                        localBookVersionValue = null;
                    } else {
                        localBookVersionValue = cursor.getString(localBookVersion);
                    }
                    noteEntity.localBookVersion = localBookVersionValue;
                    final String localFilePathValue;
                    if (cursor.isNull(localFilePath)) {
                        localFilePathValue = null;
                    } else {
                        localFilePathValue = cursor.getString(localFilePath);
                    }
                    noteEntity.localFilePath = localFilePathValue;
                    final String localIgnoredBookVersionValue;
                    if (cursor.isNull(localIgnoredBookVersion)) {
                        localIgnoredBookVersionValue = null;
                    } else {
                        localIgnoredBookVersionValue = cursor.getString(localIgnoredBookVersion);
                    }
                    noteEntity.localIgnoredBookVersion = localIgnoredBookVersionValue;
                    final boolean localIsForHomePageValue;
                    localIsForHomePageValue = cursor.getInt(localIsForHomePage) != 0;
                    noteEntity.localIsForHomePage = localIsForHomePageValue;
                    final boolean localIsFromGuestValue;
                    localIsFromGuestValue = cursor.getInt(localIsFromGuest) != 0;
                    noteEntity.localIsFromGuest = localIsFromGuestValue;
                    final boolean localIsIgnoredBookVersionEditedValue;
                    localIsIgnoredBookVersionEditedValue = cursor.getInt(localIsIgnoredBookVersionEdited) != 0;
                    noteEntity.localIsIgnoredBookVersionEdited = localIsIgnoredBookVersionEditedValue;
                    final boolean localIsReadFinishTimeEditedValue;
                    localIsReadFinishTimeEditedValue = cursor.getInt(localIsReadFinishTimeEdited) != 0;
                    noteEntity.localIsReadFinishTimeEdited = localIsReadFinishTimeEditedValue;
                    final String localLastCfiValue;
                    if (cursor.isNull(localLastCfi)) {
                        localLastCfiValue = null;
                    } else {
                        // localLastCfi is read independently of bookcaseLastCfi, so one row can
                        // carry two different position strings, or one present and one null.
                        localLastCfiValue = cursor.getString(localLastCfi);
                    }
                    noteEntity.localLastCfi = localLastCfiValue;
                    final Long localLastReadTimeValue;
                    if (cursor.isNull(localLastReadTime)) {
                        localLastReadTimeValue = null;
                    } else {
                        localLastReadTimeValue = cursor.getLong(localLastReadTime);
                    }
                    noteEntity.localLastReadTime = localLastReadTimeValue;
                    final Long localReadFinishTimeValue;
                    if (cursor.isNull(localReadFinishTime)) {
                        localReadFinishTimeValue = null;
                    } else {
                        localReadFinishTimeValue = cursor.getLong(localReadFinishTime);
                    }
                    noteEntity.localReadFinishTime = localReadFinishTimeValue;
                    // As with the bookcase percentage, this value is boxed. A row can have a
                    // percentage in one group and null in the other.
                    final Integer localReadPercentageValue;
                    if (cursor.isNull(localReadPercentage)) {
                        localReadPercentageValue = null;
                    } else {
                        localReadPercentageValue = cursor.getInt(localReadPercentage);
                    }
                    noteEntity.localReadPercentage = localReadPercentageValue;
                }
                BookEntity.TimeRange timeRange = null;
                // The trial group depends on just two columns. With trialOnlineDate set and
                // trialLastUpdatedTime NULL, the TimeRange holds the online date and a null update
                // time.
                if (!cursor.isNull(trialLastUpdatedTime) || !cursor.isNull(trialOnlineDate)) {
                    timeRange = new BookEntity.TimeRange();
                    final Long trialLastUpdatedTimeValue;
                    if (cursor.isNull(trialLastUpdatedTime)) {
                        trialLastUpdatedTimeValue = null;
                    } else {
                        trialLastUpdatedTimeValue = cursor.getLong(trialLastUpdatedTime);
                    }
                    timeRange.trialLastUpdatedTime = trialLastUpdatedTimeValue;
                    final Long trialOnlineDateValue;
                    if (cursor.isNull(trialOnlineDate)) {
                        trialOnlineDateValue = null;
                    } else {
                        trialOnlineDateValue = cursor.getLong(trialOnlineDate);
                    }
                    timeRange.trialOnlineDate = trialOnlineDateValue;
                }
                // The entity is created only after all five groups exist. The category name is its
                // sole constructor argument, and the remaining columns are assigned as fields
                // below.
                CompatBookEntity bookEntity = new CompatBookEntity(tmp);
                final String bookIdValue;
                if (cursor.isNull(bookId)) {
                    bookIdValue = null;
                } else {
                    // bookId is nullable here, and nothing in this loader skips or rejects a row
                    // whose bookId is NULL.
                    bookIdValue = cursor.getString(bookId);
                }
                bookEntity.bookId = bookIdValue;
                // allowTTS is a primitive boolean read through getInt with no isNull step. It
                // follows the same rule as the group flags: any non-zero integer gives true.
                final boolean allowTTSValue;
                allowTTSValue = cursor.getInt(allowTTS) != 0;
                bookEntity.allowTTS = allowTTSValue;
                final String bookAuthorValue;
                if (cursor.isNull(bookAuthor)) {
                    bookAuthorValue = null;
                } else {
                    bookAuthorValue = cursor.getString(bookAuthor);
                }
                bookEntity.bookAuthor = bookAuthorValue;
                // bookContent, bookFormat and itemType are each read as a boxed Integer and passed
                // to their own BookConverters method. The entity therefore holds converted values
                // rather than the raw codes.
                final Integer bookContentValue;
                if (cursor.isNull(bookContent)) {
                    bookContentValue = null;
                } else {
                    bookContentValue = cursor.getInt(bookContent);
                }
                bookEntity.bookContent = BookConverters.toBookContent(bookContentValue);
                final String bookEditorValue;
                if (cursor.isNull(bookEditor)) {
                    bookEditorValue = null;
                } else {
                    bookEditorValue = cursor.getString(bookEditor);
                }
                bookEntity.bookEditor = bookEditorValue;
                final Integer bookFormatValue;
                if (cursor.isNull(bookFormat)) {
                    bookFormatValue = null;
                } else {
                    bookFormatValue = cursor.getInt(bookFormat);
                }
                bookEntity.bookFormat = BookConverters.toBookFormat(bookFormatValue);
                final String bookNameValue;
                if (cursor.isNull(bookName)) {
                    bookNameValue = null;
                } else {
                    bookNameValue = cursor.getString(bookName);
                }
                bookEntity.bookName = bookNameValue;
                final String bookOriginalAuthorValue;
                if (cursor.isNull(bookOriginalAuthor)) {
                    bookOriginalAuthorValue = null;
                } else {
                    bookOriginalAuthorValue = cursor.getString(bookOriginalAuthor);
                }
                bookEntity.bookOriginalAuthor = bookOriginalAuthorValue;
                final String bookPainterValue;
                if (cursor.isNull(bookPainter)) {
                    bookPainterValue = null;
                } else {
                    bookPainterValue = cursor.getString(bookPainter);
                }
                bookEntity.bookPainter = bookPainterValue;
                final String bookReaderValue;
                if (cursor.isNull(bookReader)) {
                    bookReaderValue = null;
                } else {
                    bookReaderValue = cursor.getString(bookReader);
                }
                bookEntity.bookReader = bookReaderValue;
                final String bookSpeakerValue;
                if (cursor.isNull(bookSpeaker)) {
                    bookSpeakerValue = null;
                } else {
                    bookSpeakerValue = cursor.getString(bookSpeaker);
                }
                bookEntity.bookSpeaker = bookSpeakerValue;
                final String bookTranslatorValue;
                if (cursor.isNull(bookTranslator)) {
                    bookTranslatorValue = null;
                } else {
                    bookTranslatorValue = cursor.getString(bookTranslator);
                }
                bookEntity.bookTranslator = bookTranslatorValue;
                // bookUpdateToVersionByAsking is another primitive flag and is true for any
                // non-zero integer.
                final boolean bookUpdateToVersionByAskingValue;
                bookUpdateToVersionByAskingValue = cursor.getInt(bookUpdateToVersionByAsking) != 0;
                bookEntity.bookUpdateToVersionByAsking = bookUpdateToVersionByAskingValue;
                final String bookBookVersionValue;
                if (cursor.isNull(bookBookVersion)) {
                    bookBookVersionValue = null;
                } else {
                    bookBookVersionValue = cursor.getString(bookBookVersion);
                }
                bookEntity.bookBookVersion = bookBookVersionValue;
                final String categoryIdValue;
                if (cursor.isNull(categoryId)) {
                    categoryIdValue = null;
                } else {
                    categoryIdValue = cursor.getString(categoryId);
                }
                bookEntity.categoryId = categoryIdValue;
                final String coverThumbnailUrlValue;
                if (cursor.isNull(coverThumbnailUrl)) {
                    coverThumbnailUrlValue = null;
                } else {
                    coverThumbnailUrlValue = cursor.getString(coverThumbnailUrl);
                }
                bookEntity.coverThumbnailUrl = coverThumbnailUrlValue;
                // Sizes and lengths are boxed Long, so an unknown size is kept as null instead of
                // 0.
                final Long fileSizeValue;
                if (cursor.isNull(fileSize)) {
                    fileSizeValue = null;
                } else {
                    fileSizeValue = cursor.getLong(fileSize);
                }
                bookEntity.fileSize = fileSizeValue;
                final String isbnValue;
                if (cursor.isNull(isbn)) {
                    isbnValue = null;
                } else {
                    isbnValue = cursor.getString(isbn);
                }
                bookEntity.isbn = isbnValue;
                final String itemIdValue;
                if (cursor.isNull(itemId)) {
                    itemIdValue = null;
                } else {
                    itemIdValue = cursor.getString(itemId);
                }
                bookEntity.itemId = itemIdValue;
                final Integer itemTypeValue;
                if (cursor.isNull(itemType)) {
                    itemTypeValue = null;
                } else {
                    itemTypeValue = cursor.getInt(itemType);
                }
                // The converted itemType replaces the raw code. A NULL column reaches toItemType
                // as null.
                bookEntity.itemType = BookConverters.toItemType(itemTypeValue);
                final String bookTypeValue;
                if (cursor.isNull(bookType)) {
                    bookTypeValue = null;
                } else {
                    bookTypeValue = cursor.getString(bookType);
                }
                bookEntity.bookType = bookTypeValue;
                final String bookSortValue;
                if (cursor.isNull(bookSort)) {
                    bookSortValue = null;
                } else {
                    bookSortValue = cursor.getString(bookSort);
                }
                bookEntity.bookSort = bookSortValue;
                final String languageValue;
                if (cursor.isNull(language)) {
                    languageValue = null;
                } else {
                    languageValue = cursor.getString(language);
                }
                bookEntity.language = languageValue;
                final Long lengthValue;
                if (cursor.isNull(length)) {
                    lengthValue = null;
                } else {
                    lengthValue = cursor.getLong(length);
                }
                bookEntity.length = lengthValue;
                // publicationDate is stored as the raw long from the column; no date conversion
                // happens in this loader.
                final Long publicationDateValue;
                if (cursor.isNull(publicationDate)) {
                    publicationDateValue = null;
                } else {
                    publicationDateValue = cursor.getLong(publicationDate);
                }
                bookEntity.publicationDate = publicationDateValue;
                final String publisherIdValue;
                if (cursor.isNull(publisherId)) {
                    publisherIdValue = null;
                } else {
                    publisherIdValue = cursor.getString(publisherId);
                }
                bookEntity.publisherId = publisherIdValue;
                final String publisherNameValue;
                if (cursor.isNull(publisherName)) {
                    publisherNameValue = null;
                } else {
                    publisherNameValue = cursor.getString(publisherName);
                }
                bookEntity.publisherName = publisherNameValue;
                final Integer rankValue;
                if (cursor.isNull(rank)) {
                    rankValue = null;
                } else {
                    // rank stays a boxed Integer, so a missing rank is null and not 0.
                    rankValue = cursor.getInt(rank);
                }
                bookEntity.rank = rankValue;
                // isComic is first read as a boxed Integer so that NULL can carry over into the
                // three-state Boolean below.
                final Integer isComicValue;
                if (cursor.isNull(isComic)) {
                    isComicValue = null;
                } else {
                    isComicValue = cursor.getInt(isComic);
                }
                final Boolean isComicFlag;
                // There are three outcomes: NULL gives null, 0 gives false, and any other integer,
                // such as 1 or 5, gives true. Unlike allowTTS, this field can therefore keep an
                // unknown value.
                isComicFlag = isComicValue == null ? null : isComicValue != 0;
                bookEntity.isComic = isComicFlag;
                // top is kept as an Integer and not turned into a flag, so values other than 0 and
                // 1 pass through unchanged.
                final Integer topValue;
                if (cursor.isNull(top)) {
                    topValue = null;
                } else {
                    topValue = cursor.getInt(top);
                }
                bookEntity.top = topValue;
                final String catValue;
                if (cursor.isNull(cat)) {
                    catValue = null;
                } else {
                    catValue = cursor.getString(cat);
                }
                // cat and sub are plain strings copied as stored, with no lookup against
                // categoryId or categoryName.
                bookEntity.cat = catValue;
                final String subValue;
                if (cursor.isNull(sub)) {
                    subValue = null;
                } else {
                    subValue = cursor.getString(sub);
                }
                bookEntity.sub = subValue;
                // _id is read into a primitive int with no isNull check. Among top-level columns,
                // only allowTTS and bookUpdateToVersionByAsking are read the same way.
                bookEntity.id = cursor.getInt(id);

                // Any group whose columns were all NULL is attached as null, so code reading
                // bookcase, drm, free, local or trial must handle null.
                bookEntity.bookcase = progressEntity;
                // These five assignments are the only place the groups reach the entity. Each one
                // writes a different field, so their order among themselves does not matter.
                bookEntity.drm = readingSetting;
                bookEntity.free = highlightEntity;
                bookEntity.local = noteEntity;
                bookEntity.trial = timeRange;
                // Entities are appended in cursor order, so the list keeps whatever ordering the
                // query asked for.
                list.add(bookEntity);
            }
            // Returning from inside the try still runs the finally block, so the cursor is closed
            // before the caller receives the list.
            return list;
        } finally {
            // Closing here, rather than in finalize, frees the cursor as soon as call() ends,
            // whether it returned or threw.
            cursor.close();
        }
    }

    /**
     * Releases the query when the garbage collector finalizes this loader. call() never releases
     * it, so call() can run more than once on the same loader with the same query. Once release()
     * has run, the RoomSQLiteQuery must not be executed again.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
