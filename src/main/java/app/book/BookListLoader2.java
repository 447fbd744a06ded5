/*
 * Reads a list of books from the database on demand: call() executes the stored query, walks the
 * cursor row by row and returns a new list with one CompatBookEntity per row, in cursor order. The
 * two fields set by the constructor are the only state; call() reads them and finalize() releases
 * the query, so the loader can be invoked more than once while it is still reachable. Inside
 * call(), every column index is resolved before the first row is read, so a query that lacks any
 * expected column fails before any mapping begins. For each row the five group objects are built
 * first, then the entity itself with categoryName passed to its constructor, and the groups are
 * attached last.
 */
package app.book;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import converter.BookConverters;
import app.book2.BookEntity;
import app.book2.CompatBookEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one Room query and maps every row to a CompatBookEntity, including its five optional
 * embedded groups. Each column group is found by a name prefix ("bookcase", "drm", "free", "local"
 * and "trial") and fills the field of the same name.
 * Unprefixed columns go on the entity itself. A column renamed in the query or the entities has to
 * be renamed in the matching lookup here.
 */
public final class BookListLoader2 implements Callable<List<CompatBookEntity>> {
    /**
     * The DAO whose database call() queries. It is never used directly: call() passes it to
     * BookDao.databaseOf to get the database that DBUtil.query runs against.
     */
    public final BookDao database;

    /**
     * The prepared query together with its bound arguments. This loader owns it: call() only runs
     * it, and finalize() is the one place that releases it, so the query stays usable for every
     * call() made before the loader is collected.
     */
    public final RoomSQLiteQuery sqlQuery;

    /**
     * Only stores both references and performs no checks or work. The query does not run until
     * call() is invoked, and each call() opens its own fresh cursor on the same stored query.
     */
    public BookListLoader2(BookDao database, RoomSQLiteQuery sqlQuery) {
        this.database = database;
        this.sqlQuery = sqlQuery;
    }

    /**
     * Gets its result in three phases: it looks up all column indexes, then maps each row into a
     * new CompatBookEntity, then returns the list. Zero rows give an empty list, not null. Any
     * exception from the index lookups or the mapping propagates to the caller only after the
     * cursor has been closed.
     */
    @Override
    public final ArrayList call() {
        // The cursor is opened before the try block, so the finally block only ever closes a
        // cursor that really exists. If the query itself throws, there is nothing to close and the
        // exception leaves call() directly.
        Cursor cursor = DBUtil.query(BookDao.databaseOf(this.database), this.sqlQuery, false);
        try {
            // Every index is resolved once, before the row loop, so each row is then read by
            // position alone. getColumnIndexOrThrow throws if a name is not in the result, which
            // means the query has to select every name listed here, including all the group
            // columns, or no row is mapped at all.
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int allowTtsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allowTTS");
            int bookAuthorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookAuthor");
            int bookContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookContent");
            int bookEditorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookEditor");
            int bookFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookFormat");
            int bookNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
            int bookOriginalAuthorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookOriginalAuthor");
            int bookPainterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookPainter");
            int bookReaderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookReader");
            int bookSpeakerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookSpeaker");
            int bookTranslatorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookTranslator");
            int updateByAskingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateToVersionByAsking");
            int bookVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookBookVersion");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int coverThumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverThumbnailUrl");
            int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
            int isbnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isbn");
            int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
            int itemTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemType");
            int bookTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookType");
            int bookSortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookSort");
            int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            int lengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "length");
            int publicationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publicationDate");
            int publisherIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publisherId");
            int publisherNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publisherName");
            int rankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rank");
            int isComicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isComic");
            int topIndex = CursorUtil.getColumnIndexOrThrow(cursor, "top");
            int catIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cat");
            int subIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub");
            // The "_id" column feeds the primitive int id, which is later read with getInt and no
            // null check.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            // The bookcase group spans twelve columns: the nine "bookcase"-prefixed ones here plus
            // three that follow further down.
            int authStartTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseAuthStartTime");
            int isArchiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseIsArchive");
            int isPrivateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseIsPrivate");
            int isBuyOutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseIsBuyOut");
            int bookcaseLastCfiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseLastCfi");
            int bookcaseLastReadTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseLastReadTime");
            int bookcaseReadFinishTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseReadFinishTime");
            int bookcaseReadPercentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseReadPercentage");
            int startReadTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseStartReadTime");
            // isEdited, lastUpdatedTime and queryAction carry no "bookcase" prefix, yet the
            // bookcase null check tests them and they are written into the same ProgressEntity. A
            // rename here must therefore also update both the null check and the field assignments
            // in that group.
            int isEditedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEdited");
            int lastUpdatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedTime");
            int queryActionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "queryAction");
            // The nine drm columns feed ReadingSetting: six allow flags, two allowed-read time
            // bounds and drmType.
            int drmAllowAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowAnnotation");
            int drmAllowBookMarkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowBookMark");
            int drmAllowLikeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowLike");
            int drmAllowNoteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowNote");
            int drmAllowPublicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowPublic");
            int drmAllowReadEndTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowReadEndTime");
            int drmAllowReadStartTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowReadStartTime");
            int drmAllowShareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowShare");
            int drmTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmType");
            // The nine "free" columns feed the HighlightEntity that becomes compatBookEntity.free.
            int freePurchaseAreaLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freePurchaseAreaLimit");
            int freePurchaseAreaNamesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freePurchaseAreaNames");
            int freeReadDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeReadDays");
            int freeReadEndTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeReadEndTime");
            int freeReceiveEndTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeReceiveEndTime");
            int freeReceiveStartTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeReceiveStartTime");
            int freeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeType");
            int freeLastUpdatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeLastUpdatedTime");
            int freeOnlineDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeOnlineDate");
            // The eleven "local" columns feed the NoteEntity that becomes compatBookEntity.local.
            int localBookVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localBookVersion");
            int localFilePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localFilePath");
            int localIgnoredBookVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localIgnoredBookVersion");
            int localIsForHomePageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localIsForHomePage");
            int localIsFromGuestIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localIsFromGuest");
            int localIsIgnoredVersionEditedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localIsIgnoredBookVersionEdited");
            int localIsReadFinishTimeEditedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localIsReadFinishTimeEdited");
            int localLastCfiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localLastCfi");
            int localLastReadTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localLastReadTime");
            int localReadFinishTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localReadFinishTime");
            int localReadPercentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localReadPercentage");
            // Only two trial columns exist, and together they form the whole TimeRange group.
            int trialLastUpdatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trialLastUpdatedTime");
            int trialOnlineDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trialOnlineDate");
            // categoryName is looked up last but is read first in each row, because it is the
            // value passed to the CompatBookEntity constructor.
            int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            // The capacity is set to the row count, so the list never has to grow while rows are
            // added. A count of zero simply gives an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            // It returns false both on an empty result and after the last row.
            while (cursor.moveToNext()) {
                String string;
                // A NULL categoryName reaches the constructor as null rather than as an empty
                // string.
                if (cursor.isNull(categoryNameIndex)) {
                    string = null;
                } else {
                    string = cursor.getString(categoryNameIndex);
                }
                // each embedded group stays null when all of its columns are null
                BookEntity.ProgressEntity progressEntity;
                // The group is built as soon as any one of its twelve columns is non-null. For
                // example, a row whose only non-null bookcase column is lastUpdatedTime still gets
                // a ProgressEntity; all of its nullable fields are then null and its flags are
                // read as shown below.
                boolean isNull = cursor.isNull(authStartTimeIndex);
                if (isNull && cursor.isNull(isArchiveIndex) && cursor.isNull(isPrivateIndex) && cursor.isNull(isBuyOutIndex) && cursor.isNull(bookcaseLastCfiIndex) && cursor.isNull(bookcaseLastReadTimeIndex) && cursor.isNull(bookcaseReadFinishTimeIndex) && cursor.isNull(bookcaseReadPercentageIndex) && cursor.isNull(startReadTimeIndex) && cursor.isNull(isEditedIndex) && cursor.isNull(lastUpdatedTimeIndex) && cursor.isNull(queryActionIndex)) {
                    progressEntity = null;
                } else {
                    // Once the group exists, the nullable fields (the five times, lastCfi and
                    // readPercentage) map NULL to null. The four flags and lastUpdatedTime are
                    // read with getInt or getLong and have no isNull check.
                    progressEntity = new BookEntity.ProgressEntity();
                    if (cursor.isNull(authStartTimeIndex)) {
                        progressEntity.bookcaseAuthStartTime = null;
                    } else {
                        progressEntity.bookcaseAuthStartTime = Long.valueOf(cursor.getLong(authStartTimeIndex));
                    }
                    // This flag uses a direct comparison while the next ones use if/else, but
                    // every form gives the same result: 0 gives false and any non-zero value, for
                    // example 2 or -1, gives true.
                    progressEntity.bookcaseIsArchive = cursor.getInt(isArchiveIndex) != 0;
                    if (cursor.getInt(isPrivateIndex) != 0) {
                        progressEntity.bookcaseIsPrivate = true;
                    } else {
                        progressEntity.bookcaseIsPrivate = false;
                    }
                    if (cursor.getInt(isBuyOutIndex) != 0) {
                        progressEntity.bookcaseIsBuyOut = true;
                    } else {
                        progressEntity.bookcaseIsBuyOut = false;
                    }
                    if (cursor.isNull(bookcaseLastCfiIndex)) {
                        progressEntity.bookcaseLastCfi = null;
                    } else {
                        progressEntity.bookcaseLastCfi = cursor.getString(bookcaseLastCfiIndex);
                    }
                    if (cursor.isNull(bookcaseLastReadTimeIndex)) {
                        progressEntity.bookcaseLastReadTime = null;
                    } else {
                        progressEntity.bookcaseLastReadTime = Long.valueOf(cursor.getLong(bookcaseLastReadTimeIndex));
                    }
                    if (cursor.isNull(bookcaseReadFinishTimeIndex)) {
                        progressEntity.bookcaseReadFinishTime = null;
                    } else {
                        progressEntity.bookcaseReadFinishTime = Long.valueOf(cursor.getLong(bookcaseReadFinishTimeIndex));
                    }
                    if (cursor.isNull(bookcaseReadPercentageIndex)) {
                        progressEntity.bookcaseReadPercentage = null;
                    } else {
                        // The read percentage stays a nullable Integer, so "no progress stored"
                        // (null) stays distinct from 0.
                        progressEntity.bookcaseReadPercentage = Integer.valueOf(cursor.getInt(bookcaseReadPercentageIndex));
                    }
                    if (cursor.isNull(startReadTimeIndex)) {
                        progressEntity.bookcaseStartReadTime = null;
                    } else {
                        progressEntity.bookcaseStartReadTime = Long.valueOf(cursor.getLong(startReadTimeIndex));
                    }
                    if (cursor.getInt(isEditedIndex) != 0) {
                        progressEntity.isEdited = true;
                    } else {
                        progressEntity.isEdited = false;
                    }
                    // lastUpdatedTime is a primitive long taken straight from getLong. It is the
                    // only time in this group without a null check, so a NULL here never turns
                    // into null.
                    progressEntity.lastUpdatedTime = cursor.getLong(lastUpdatedTimeIndex);
                    Integer queryAction;
                    // The raw queryAction value is passed to BookConverters.toQueryAction as a
                    // nullable Integer. That way the converter, and not this loader, decides what
                    // an absent value becomes.
                    if (cursor.isNull(queryActionIndex)) {
                        queryAction = null;
                    } else {
                        queryAction = Integer.valueOf(cursor.getInt(queryActionIndex));
                    }
                    progressEntity.queryAction = BookConverters.toQueryAction(queryAction);
                }
                BookEntity.ReadingSetting readingSetting;
                // The same any-non-null rule applies to the nine drm columns. For example, a row
                // with only drmType set still gets a ReadingSetting, holding that type, null time
                // bounds, and six flags read with getInt.
                if (cursor.isNull(drmAllowAnnotationIndex) && cursor.isNull(drmAllowBookMarkIndex) && cursor.isNull(drmAllowLikeIndex) && cursor.isNull(drmAllowNoteIndex) && cursor.isNull(drmAllowPublicIndex) && cursor.isNull(drmAllowReadEndTimeIndex) && cursor.isNull(drmAllowReadStartTimeIndex) && cursor.isNull(drmAllowShareIndex) && cursor.isNull(drmTypeIndex)) {
                    readingSetting = null;
                } else {
                    readingSetting = new BookEntity.ReadingSetting();
                    // Each of the six allow flags maps 0 to false and any non-zero value to true.
                    // None of them is checked for NULL first.
                    if (cursor.getInt(drmAllowAnnotationIndex) != 0) {
                        readingSetting.drmAllowAnnotation = true;
                    } else {
                        readingSetting.drmAllowAnnotation = false;
                    }
                    if (cursor.getInt(drmAllowBookMarkIndex) != 0) {
                        readingSetting.drmAllowBookMark = true;
                    } else {
                        readingSetting.drmAllowBookMark = false;
                    }
                    if (cursor.getInt(drmAllowLikeIndex) != 0) {
                        readingSetting.drmAllowLike = true;
                    } else {
                        readingSetting.drmAllowLike = false;
                    }
                    if (cursor.getInt(drmAllowNoteIndex) != 0) {
                        readingSetting.drmAllowNote = true;
                    } else {
                        readingSetting.drmAllowNote = false;
                    }
                    if (cursor.getInt(drmAllowPublicIndex) != 0) {
                        readingSetting.drmAllowPublic = true;
                    } else {
                        readingSetting.drmAllowPublic = false;
                    }
                    // Both allowed-read time bounds are nullable Longs, so a missing bound stays
                    // null instead of becoming 0.
                    if (cursor.isNull(drmAllowReadEndTimeIndex)) {
                        readingSetting.drmAllowReadEndTime = null;
                    } else {
                        readingSetting.drmAllowReadEndTime = Long.valueOf(cursor.getLong(drmAllowReadEndTimeIndex));
                    }
                    if (cursor.isNull(drmAllowReadStartTimeIndex)) {
                        readingSetting.drmAllowReadStartTime = null;
                    } else {
                        readingSetting.drmAllowReadStartTime = Long.valueOf(cursor.getLong(drmAllowReadStartTimeIndex));
                    }
                    if (cursor.getInt(drmAllowShareIndex) != 0) {
                        readingSetting.drmAllowShare = true;
                    } else {
                        readingSetting.drmAllowShare = false;
                    }
                    // drmType is copied as a raw string, and no converter is applied to it.
                    if (cursor.isNull(drmTypeIndex)) {
                        readingSetting.drmType = null;
                    } else {
                        readingSetting.drmType = cursor.getString(drmTypeIndex);
                    }
                }
                BookEntity.HighlightEntity highlightEntity;
                // This group comes from the "free"-prefixed columns and ends up in
                // compatBookEntity.free. It is built if any of its nine columns holds a value.
                if (cursor.isNull(freePurchaseAreaLimitIndex) && cursor.isNull(freePurchaseAreaNamesIndex) && cursor.isNull(freeReadDaysIndex) && cursor.isNull(freeReadEndTimeIndex) && cursor.isNull(freeReceiveEndTimeIndex) && cursor.isNull(freeReceiveStartTimeIndex) && cursor.isNull(freeTypeIndex) && cursor.isNull(freeLastUpdatedTimeIndex) && cursor.isNull(freeOnlineDateIndex)) {
                    highlightEntity = null;
                } else {
                    // A fresh object is built for each row and assigned to highlightEntity only
                    // after all nine fields are set. That is why every row ends up with its own
                    // group instance or null.
                    BookEntity.HighlightEntity highlightEntity2 = new BookEntity.HighlightEntity();
                    Integer purchaseAreaLimit;
                    if (cursor.isNull(freePurchaseAreaLimitIndex)) {
                        purchaseAreaLimit = null;
                    } else {
                        purchaseAreaLimit = Integer.valueOf(cursor.getInt(freePurchaseAreaLimitIndex));
                    }
                    // The purchase-area limit is read as a nullable Integer and passed through
                    // BookConverters.toPurchaseAreaLimit. Every other free field is copied as it
                    // is: one string, one Integer, five Longs and freeType as a string.
                    highlightEntity2.freePurchaseAreaLimit = BookConverters.toPurchaseAreaLimit(purchaseAreaLimit);
                    if (cursor.isNull(freePurchaseAreaNamesIndex)) {
                        highlightEntity2.freePurchaseAreaNames = null;
                    } else {
                        highlightEntity2.freePurchaseAreaNames = cursor.getString(freePurchaseAreaNamesIndex);
                    }
                    if (cursor.isNull(freeReadDaysIndex)) {
                        highlightEntity2.freeReadDays = null;
                    } else {
                        highlightEntity2.freeReadDays = Integer.valueOf(cursor.getInt(freeReadDaysIndex));
                    }
                    if (cursor.isNull(freeReadEndTimeIndex)) {
                        highlightEntity2.freeReadEndTime = null;
                    } else {
                        highlightEntity2.freeReadEndTime = Long.valueOf(cursor.getLong(freeReadEndTimeIndex));
                    }
                    if (cursor.isNull(freeReceiveEndTimeIndex)) {
                        highlightEntity2.freeReceiveEndTime = null;
                    } else {
                        highlightEntity2.freeReceiveEndTime = Long.valueOf(cursor.getLong(freeReceiveEndTimeIndex));
                    }
                    if (cursor.isNull(freeReceiveStartTimeIndex)) {
                        highlightEntity2.freeReceiveStartTime = null;
                    } else {
                        highlightEntity2.freeReceiveStartTime = Long.valueOf(cursor.getLong(freeReceiveStartTimeIndex));
                    }
                    if (cursor.isNull(freeTypeIndex)) {
                        highlightEntity2.freeType = null;
                    } else {
                        highlightEntity2.freeType = cursor.getString(freeTypeIndex);
                    }
                    if (cursor.isNull(freeLastUpdatedTimeIndex)) {
                        highlightEntity2.freeLastUpdatedTime = null;
                    } else {
                        highlightEntity2.freeLastUpdatedTime = Long.valueOf(cursor.getLong(freeLastUpdatedTimeIndex));
                    }
                    if (cursor.isNull(freeOnlineDateIndex)) {
                        highlightEntity2.freeOnlineDate = null;
                    } else {
                        highlightEntity2.freeOnlineDate = Long.valueOf(cursor.getLong(freeOnlineDateIndex));
                    }
                    highlightEntity = highlightEntity2;
                }
                BookEntity.NoteEntity noteEntity;
                // This group comes from the "local"-prefixed columns and ends up in
                // compatBookEntity.local. It exists if any of its eleven columns is non-null.
                if (cursor.isNull(localBookVersionIndex) && cursor.isNull(localFilePathIndex) && cursor.isNull(localIgnoredBookVersionIndex) && cursor.isNull(localIsForHomePageIndex) && cursor.isNull(localIsFromGuestIndex) && cursor.isNull(localIsIgnoredVersionEditedIndex) && cursor.isNull(localIsReadFinishTimeEditedIndex) && cursor.isNull(localLastCfiIndex) && cursor.isNull(localLastReadTimeIndex) && cursor.isNull(localReadFinishTimeIndex) && cursor.isNull(localReadPercentageIndex)) {
                    noteEntity = null;
                } else {
                    // Of the eleven local fields, four are strings, four are flags read with
                    // getInt and no NULL check, two are nullable Long times and one is a nullable
                    // Integer percentage.
                    BookEntity.NoteEntity noteEntity3 = new BookEntity.NoteEntity();
                    if (cursor.isNull(localBookVersionIndex)) {
                        noteEntity3.localBookVersion = null;
                    } else {
                        // localBookVersion and localIgnoredBookVersion are both read as strings,
                        // with no conversion.
                        noteEntity3.localBookVersion = cursor.getString(localBookVersionIndex);
                    }
                    if (cursor.isNull(localFilePathIndex)) {
                        noteEntity3.localFilePath = null;
                    } else {
                        noteEntity3.localFilePath = cursor.getString(localFilePathIndex);
                    }
                    if (cursor.isNull(localIgnoredBookVersionIndex)) {
                        noteEntity3.localIgnoredBookVersion = null;
                    } else {
                        noteEntity3.localIgnoredBookVersion = cursor.getString(localIgnoredBookVersionIndex);
                    }
                    // As elsewhere, a flag is true for any non-zero value, so 1 and 5 both give
                    // true.
                    if (cursor.getInt(localIsForHomePageIndex) != 0) {
                        noteEntity3.localIsForHomePage = true;
                    } else {
                        noteEntity3.localIsForHomePage = false;
                    }
                    if (cursor.getInt(localIsFromGuestIndex) != 0) {
                        noteEntity3.localIsFromGuest = true;
                    } else {
                        noteEntity3.localIsFromGuest = false;
                    }
                    if (cursor.getInt(localIsIgnoredVersionEditedIndex) != 0) {
                        noteEntity3.localIsIgnoredBookVersionEdited = true;
                    } else {
                        noteEntity3.localIsIgnoredBookVersionEdited = false;
                    }
                    if (cursor.getInt(localIsReadFinishTimeEditedIndex) != 0) {
                        noteEntity3.localIsReadFinishTimeEdited = true;
                    } else {
                        noteEntity3.localIsReadFinishTimeEdited = false;
                    }
                    if (cursor.isNull(localLastCfiIndex)) {
                        noteEntity3.localLastCfi = null;
                    } else {
                        noteEntity3.localLastCfi = cursor.getString(localLastCfiIndex);
                    }
                    if (cursor.isNull(localLastReadTimeIndex)) {
                        noteEntity3.localLastReadTime = null;
                    } else {
                        noteEntity3.localLastReadTime = Long.valueOf(cursor.getLong(localLastReadTimeIndex));
                    }
                    if (cursor.isNull(localReadFinishTimeIndex)) {
                        noteEntity3.localReadFinishTime = null;
                    } else {
                        noteEntity3.localReadFinishTime = Long.valueOf(cursor.getLong(localReadFinishTimeIndex));
                    }
                    if (cursor.isNull(localReadPercentageIndex)) {
                        noteEntity3.localReadPercentage = null;
                    } else {
                        noteEntity3.localReadPercentage = Integer.valueOf(cursor.getInt(localReadPercentageIndex));
                    }
                    noteEntity = noteEntity3;
                }
                BookEntity.TimeRange timeRange;
                // The trial group needs only one of its two columns to be non-null. For example, a
                // row with trialOnlineDate set and trialLastUpdatedTime NULL gets a TimeRange
                // whose trialLastUpdatedTime is null.
                if (cursor.isNull(trialLastUpdatedTimeIndex) && cursor.isNull(trialOnlineDateIndex)) {
                    timeRange = null;
                } else {
                    BookEntity.TimeRange timeRange2 = new BookEntity.TimeRange();
                    if (cursor.isNull(trialLastUpdatedTimeIndex)) {
                        timeRange2.trialLastUpdatedTime = null;
                    } else {
                        timeRange2.trialLastUpdatedTime = Long.valueOf(cursor.getLong(trialLastUpdatedTimeIndex));
                    }
                    if (cursor.isNull(trialOnlineDateIndex)) {
                        timeRange2.trialOnlineDate = null;
                    } else {
                        timeRange2.trialOnlineDate = Long.valueOf(cursor.getLong(trialOnlineDateIndex));
                    }
                    timeRange = timeRange2;
                }
                // The entity is created only after all five groups are resolved. Its scalar fields
                // are filled in below, and the groups are attached at the end.
                CompatBookEntity compatBookEntity = new CompatBookEntity(string);
                // bookId is read as a nullable string, so a NULL id gives an entity whose bookId
                // is null rather than skipping the row.
                if (cursor.isNull(bookIdIndex)) {
                    compatBookEntity.bookId = null;
                } else {
                    compatBookEntity.bookId = cursor.getString(bookIdIndex);
                }
                // allowTTS and bookUpdateToVersionByAsking are primitive flags: any non-zero column
                // value means true.
                if (cursor.getInt(allowTtsIndex) != 0) {
                    compatBookEntity.allowTTS = true;
                } else {
                    compatBookEntity.allowTTS = false;
                }
                if (cursor.isNull(bookAuthorIndex)) {
                    compatBookEntity.bookAuthor = null;
                } else {
                    compatBookEntity.bookAuthor = cursor.getString(bookAuthorIndex);
                }
                Integer content;
                if (cursor.isNull(bookContentIndex)) {
                    content = null;
                } else {
                    content = Integer.valueOf(cursor.getInt(bookContentIndex));
                }
                // bookContent, bookFormat and itemType are read as nullable Integers and turned into their
                // types by BookConverters. A NULL column reaches each converter as null.
                compatBookEntity.bookContent = BookConverters.toBookContent(content);
                // Every text column on the entity follows the same rule: a NULL column gives null,
                // and any other value is copied with getString.
                if (cursor.isNull(bookEditorIndex)) {
                    compatBookEntity.bookEditor = null;
                } else {
                    compatBookEntity.bookEditor = cursor.getString(bookEditorIndex);
                }
                Integer format;
                if (cursor.isNull(bookFormatIndex)) {
                    format = null;
                } else {
                    format = Integer.valueOf(cursor.getInt(bookFormatIndex));
                }
                // bookFormat follows the same nullable-Integer-to-converter path as bookContent.
                compatBookEntity.bookFormat = BookConverters.toBookFormat(format);
                if (cursor.isNull(bookNameIndex)) {
                    compatBookEntity.bookName = null;
                } else {
                    compatBookEntity.bookName = cursor.getString(bookNameIndex);
                }
                if (cursor.isNull(bookOriginalAuthorIndex)) {
                    compatBookEntity.bookOriginalAuthor = null;
                } else {
                    compatBookEntity.bookOriginalAuthor = cursor.getString(bookOriginalAuthorIndex);
                }
                if (cursor.isNull(bookPainterIndex)) {
                    compatBookEntity.bookPainter = null;
                } else {
                    compatBookEntity.bookPainter = cursor.getString(bookPainterIndex);
                }
                if (cursor.isNull(bookReaderIndex)) {
                    compatBookEntity.bookReader = null;
                } else {
                    compatBookEntity.bookReader = cursor.getString(bookReaderIndex);
                }
                if (cursor.isNull(bookSpeakerIndex)) {
                    compatBookEntity.bookSpeaker = null;
                } else {
                    compatBookEntity.bookSpeaker = cursor.getString(bookSpeakerIndex);
                }
                if (cursor.isNull(bookTranslatorIndex)) {
                    compatBookEntity.bookTranslator = null;
                } else {
                    compatBookEntity.bookTranslator = cursor.getString(bookTranslatorIndex);
                }
                if (cursor.getInt(updateByAskingIndex) != 0) {
                    compatBookEntity.bookUpdateToVersionByAsking = true;
                } else {
                    compatBookEntity.bookUpdateToVersionByAsking = false;
                }
                if (cursor.isNull(bookVersionIndex)) {
                    compatBookEntity.bookBookVersion = null;
                } else {
                    compatBookEntity.bookBookVersion = cursor.getString(bookVersionIndex);
                }
                if (cursor.isNull(categoryIdIndex)) {
                    compatBookEntity.categoryId = null;
                } else {
                    compatBookEntity.categoryId = cursor.getString(categoryIdIndex);
                }
                if (cursor.isNull(coverThumbnailUrlIndex)) {
                    compatBookEntity.coverThumbnailUrl = null;
                } else {
                    compatBookEntity.coverThumbnailUrl = cursor.getString(coverThumbnailUrlIndex);
                }
                // fileSize, length and publicationDate are nullable Longs read with getLong, so a
                // NULL one is null instead of 0.
                if (cursor.isNull(fileSizeIndex)) {
                    compatBookEntity.fileSize = null;
                } else {
                    compatBookEntity.fileSize = Long.valueOf(cursor.getLong(fileSizeIndex));
                }
                if (cursor.isNull(isbnIndex)) {
                    compatBookEntity.isbn = null;
                } else {
                    compatBookEntity.isbn = cursor.getString(isbnIndex);
                }
                if (cursor.isNull(itemIdIndex)) {
                    compatBookEntity.itemId = null;
                } else {
                    compatBookEntity.itemId = cursor.getString(itemIdIndex);
                }
                Integer itemType;
                if (cursor.isNull(itemTypeIndex)) {
                    itemType = null;
                } else {
                    itemType = Integer.valueOf(cursor.getInt(itemTypeIndex));
                }
                // itemType goes through BookConverters.toItemType, while bookType and bookSort
                // below are copied as plain strings.
                compatBookEntity.itemType = BookConverters.toItemType(itemType);
                if (cursor.isNull(bookTypeIndex)) {
                    compatBookEntity.bookType = null;
                } else {
                    compatBookEntity.bookType = cursor.getString(bookTypeIndex);
                }
                if (cursor.isNull(bookSortIndex)) {
                    compatBookEntity.bookSort = null;
                } else {
                    compatBookEntity.bookSort = cursor.getString(bookSortIndex);
                }
                if (cursor.isNull(languageIndex)) {
                    compatBookEntity.language = null;
                } else {
                    compatBookEntity.language = cursor.getString(languageIndex);
                }
                if (cursor.isNull(lengthIndex)) {
                    compatBookEntity.length = null;
                } else {
                    compatBookEntity.length = Long.valueOf(cursor.getLong(lengthIndex));
                }
                if (cursor.isNull(publicationDateIndex)) {
                    compatBookEntity.publicationDate = null;
                } else {
                    compatBookEntity.publicationDate = Long.valueOf(cursor.getLong(publicationDateIndex));
                }
                if (cursor.isNull(publisherIdIndex)) {
                    compatBookEntity.publisherId = null;
                } else {
                    compatBookEntity.publisherId = cursor.getString(publisherIdIndex);
                }
                if (cursor.isNull(publisherNameIndex)) {
                    compatBookEntity.publisherName = null;
                } else {
                    compatBookEntity.publisherName = cursor.getString(publisherNameIndex);
                }
                // rank and top are nullable Integers, so a missing rank is null rather than 0.
                if (cursor.isNull(rankIndex)) {
                    compatBookEntity.rank = null;
                } else {
                    compatBookEntity.rank = Integer.valueOf(cursor.getInt(rankIndex));
                }
                // Unlike allowTTS, isComic is a nullable Boolean with three states: NULL gives
                // null, 0 gives false, and any other value gives true.
                Boolean bool;
                if (cursor.isNull(isComicIndex)) {
                    bool = null;
                } else {
                    bool = Boolean.valueOf(cursor.getInt(isComicIndex) != 0);
                }
                compatBookEntity.isComic = bool;
                if (cursor.isNull(topIndex)) {
                    compatBookEntity.top = null;
                } else {
                    compatBookEntity.top = Integer.valueOf(cursor.getInt(topIndex));
                }
                if (cursor.isNull(catIndex)) {
                    compatBookEntity.cat = null;
                } else {
                    compatBookEntity.cat = cursor.getString(catIndex);
                }
                if (cursor.isNull(subIndex)) {
                    compatBookEntity.sub = null;
                } else {
                    compatBookEntity.sub = cursor.getString(subIndex);
                }
                // id is a primitive int read directly with getInt. It is the one entity column
                // read without an isNull check.
                compatBookEntity.id = cursor.getInt(idIndex);
                // The five groups are attached together here. A null group means every one of that
                // group's columns was NULL in this row.
                compatBookEntity.bookcase = progressEntity;
                compatBookEntity.drm = readingSetting;
                compatBookEntity.free = highlightEntity;
                compatBookEntity.local = noteEntity;
                compatBookEntity.trial = timeRange;
                // Rows are appended in the order the cursor yields them, so the list keeps
                // whatever ordering the query produced.
                arrayList.add(compatBookEntity);
            }
            // The list is new on every call, so callers get their own list and no state is shared
            // between calls.
            return arrayList;
        } finally {
            // Closing in finally covers both the normal return and any exception, such as a
            // missing column or a converter failure, so the cursor never outlives call().
            cursor.close();
        }
    }

    /**
     * The query is released when the loader is garbage-collected rather than when call() finishes.
     * This lets the same loader run call() several times, and release() hands the RoomSQLiteQuery
     * back to Room's shared pool.
     */
    @Override
    public final void finalize() {
        this.sqlQuery.release();
    }
}
