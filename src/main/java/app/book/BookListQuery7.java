/*
 * Runs a prepared Room query and maps each returned row into a CompatBookEntity, collecting them
 * into a list in cursor order. The caller supplies both the query and a BookDao. call() gets the
 * database through that DAO, resolves every expected column index once, then walks the cursor row
 * by row. Each row yields up to five nested objects (bookcase, drm, free, local, trial), each
 * built from its own group of columns, plus the flat book columns on the entity itself. The query
 * object belongs to this instance and is released only when the instance is finalized, not after
 * each call.
 */
package app.book;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.book2.BookEntity;
import app.book2.CompatBookEntity;
import converter.BookConverters;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * As a Callable it can run on any executor. Each call() re-runs the same query and builds a new
 * list, so repeated calls see the table as it is at that moment.
 */
public final class BookListQuery7 implements Callable<List<CompatBookEntity>> {
    /**
     * Query whose bindings are set by whoever created it; call() executes it as-is and never
     * rebinds it.
     */
    public final RoomSQLiteQuery query;
    /**
     * Used only to reach the database through BookDao.databaseOf; no DAO method issues a query
     * here.
     */
    public final BookDao database;

    /**
     * Stores both references as given, with no validation; nothing runs until call().
     */
    public BookListQuery7(BookDao bookDatabase, RoomSQLiteQuery query) {
        this.database = bookDatabase;
        this.query = query;
    }

    /**
     * Releases the query when the JVM finalizes this object, not after call(), so call() may run
     * any number of times before release, and the timing of release is up to the garbage
     * collector.
     */
    @Override 
    public final void finalize() {
        this.query.release();
    }

    /**
     * Opens a cursor, checks that every column is present, maps the rows and closes the cursor. An
     * empty result yields an empty list, never null. A missing column throws before any row is
     * read.
     */
    @Override 
    public final ArrayList call() {
        // Declared outside the loop but assigned a new object on every row, so no entity is shared
        // between list elements.
        CompatBookEntity compatBookEntity;
        // The finally block below closes this cursor, both on a normal return and when a column
        // lookup or conversion throws.
        Cursor cursor = DBUtil.query(BookDao.databaseOf(this.database), this.query, false);
        try {
            // Indices are resolved once, before iteration, so each row read is a plain index
            // lookup. getColumnIndexOrThrow throws IllegalArgumentException for any name the query
            // does not project, so a renamed or dropped column fails on the first call instead of
            // producing silently wrong rows.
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
            int bookUpdateToVersionByAskingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateToVersionByAsking");
            int bookBookVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookBookVersion");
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
            // The primary key is projected as "_id" and is read later into the entity's primitive
            // id field.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int bookcaseAuthStartTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseAuthStartTime");
            int bookcaseIsArchiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseIsArchive");
            int bookcaseIsPrivateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseIsPrivate");
            int bookcaseIsBuyOutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseIsBuyOut");
            int bookcaseLastCfiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseLastCfi");
            int bookcaseLastReadTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseLastReadTime");
            int bookcaseReadFinishTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseReadFinishTime");
            int bookcaseReadPercentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseReadPercentage");
            int bookcaseStartReadTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseStartReadTime");
            int isEditedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEdited");
            int lastUpdatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedTime");
            int queryActionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "queryAction");
            int drmAllowAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowAnnotation");
            int drmAllowBookMarkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowBookMark");
            int drmAllowLikeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowLike");
            int drmAllowNoteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowNote");
            int drmAllowPublicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowPublic");
            int drmAllowReadEndTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowReadEndTime");
            int drmAllowReadStartTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowReadStartTime");
            int drmAllowShareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowShare");
            int drmTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmType");
            int freePurchaseAreaLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freePurchaseAreaLimit");
            int freePurchaseAreaNamesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freePurchaseAreaNames");
            int freeReadDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeReadDays");
            int freeReadEndTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeReadEndTime");
            int freeReceiveEndTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeReceiveEndTime");
            int freeReceiveStartTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeReceiveStartTime");
            int freeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeType");
            int freeLastUpdatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeLastUpdatedTime");
            int freeOnlineDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeOnlineDate");
            int localBookVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localBookVersion");
            int localFilePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localFilePath");
            int localIgnoredBookVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localIgnoredBookVersion");
            int localIsForHomePageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localIsForHomePage");
            int localIsFromGuestIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localIsFromGuest");
            int localIsIgnoredBookVersionEditedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localIsIgnoredBookVersionEdited");
            int localIsReadFinishTimeEditedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localIsReadFinishTimeEdited");
            int localLastCfiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localLastCfi");
            int localLastReadTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localLastReadTime");
            int localReadFinishTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localReadFinishTime");
            int localReadPercentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localReadPercentage");
            int trialLastUpdatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trialLastUpdatedTime");
            int trialOnlineDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trialOnlineDate");
            // This index is used first in the loop because its value goes to the CompatBookEntity
            // constructor rather than to a field.
            int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            // getCount only presizes the list. The list grows by one entry for each moveToNext,
            // and a zero count gives an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext needs no moveToFirst. The
            // loop ends when moveToNext returns false past the last row.
            while (cursor.moveToNext()) {
                BookEntity.ProgressEntity progressEntity;
                BookEntity.ReadingSetting readingSetting;
                BookEntity.HighlightEntity highlightEntity;
                BookEntity.NoteEntity noteEntity;
                BookEntity.TimeRange timeRange;
                // Read before the groups because the entity constructor at the end of the loop
                // takes it; a null column passes null to the constructor.
                String string = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
                // Each embedded group stays null when all of its columns are null.
                if (cursor.isNull(bookcaseAuthStartTimeIndex) && cursor.isNull(bookcaseIsArchiveIndex) && cursor.isNull(bookcaseIsPrivateIndex) && cursor.isNull(bookcaseIsBuyOutIndex) && cursor.isNull(bookcaseLastCfiIndex) && cursor.isNull(bookcaseLastReadTimeIndex) && cursor.isNull(bookcaseReadFinishTimeIndex) && cursor.isNull(bookcaseReadPercentageIndex) && cursor.isNull(bookcaseStartReadTimeIndex) && cursor.isNull(isEditedIndex) && cursor.isNull(lastUpdatedTimeIndex) && cursor.isNull(queryActionIndex)) {
                    progressEntity = null;
                } else {
                    // If any one of the twelve columns is non-null, the whole object is built. For
                    // example, a row where only bookcaseLastCfi is set gets a ProgressEntity
                    // holding that string, null in the other boxed fields, and getInt-derived
                    // values in the primitive ones.
                    progressEntity = new BookEntity.ProgressEntity();
                    progressEntity.bookcaseAuthStartTime = cursor.isNull(bookcaseAuthStartTimeIndex) ? null : Long.valueOf(cursor.getLong(bookcaseAuthStartTimeIndex));
                    // Integer flags become booleans by comparing with zero, so a stored 1 or 2
                    // gives true and 0 gives false.
                    progressEntity.bookcaseIsArchive = cursor.getInt(bookcaseIsArchiveIndex) != 0;
                    progressEntity.bookcaseIsPrivate = cursor.getInt(bookcaseIsPrivateIndex) != 0;
                    progressEntity.bookcaseIsBuyOut = cursor.getInt(bookcaseIsBuyOutIndex) != 0;
                    progressEntity.bookcaseLastCfi = cursor.isNull(bookcaseLastCfiIndex) ? null : cursor.getString(bookcaseLastCfiIndex);
                    progressEntity.bookcaseLastReadTime = cursor.isNull(bookcaseLastReadTimeIndex) ? null : Long.valueOf(cursor.getLong(bookcaseLastReadTimeIndex));
                    progressEntity.bookcaseReadFinishTime = cursor.isNull(bookcaseReadFinishTimeIndex) ? null : Long.valueOf(cursor.getLong(bookcaseReadFinishTimeIndex));
                    progressEntity.bookcaseReadPercentage = cursor.isNull(bookcaseReadPercentageIndex) ? null : Integer.valueOf(cursor.getInt(bookcaseReadPercentageIndex));
                    progressEntity.bookcaseStartReadTime = cursor.isNull(bookcaseStartReadTimeIndex) ? null : Long.valueOf(cursor.getLong(bookcaseStartReadTimeIndex));
                    progressEntity.isEdited = cursor.getInt(isEditedIndex) != 0;
                    // Stored as a primitive long, unlike the boxed time fields above, so this
                    // field has no null state.
                    progressEntity.lastUpdatedTime = cursor.getLong(lastUpdatedTimeIndex);
                    // The raw nullable Integer goes to the converter unchanged, so a null column
                    // reaches toQueryAction as null and the converter decides the resulting value.
                    Integer queryActionValue = cursor.isNull(queryActionIndex) ? null : Integer.valueOf(cursor.getInt(queryActionIndex));
                    progressEntity.queryAction = BookConverters.toQueryAction(queryActionValue);
                }
                // Nine drm columns decide this group. Only the two time bounds and drmType keep
                // nulls; the six flags are read as plain booleans.
                if (cursor.isNull(drmAllowAnnotationIndex) && cursor.isNull(drmAllowBookMarkIndex) && cursor.isNull(drmAllowLikeIndex) && cursor.isNull(drmAllowNoteIndex) && cursor.isNull(drmAllowPublicIndex) && cursor.isNull(drmAllowReadEndTimeIndex) && cursor.isNull(drmAllowReadStartTimeIndex) && cursor.isNull(drmAllowShareIndex) && cursor.isNull(drmTypeIndex)) {
                    readingSetting = null;
                } else {
                    readingSetting = new BookEntity.ReadingSetting();
                    readingSetting.drmAllowAnnotation = cursor.getInt(drmAllowAnnotationIndex) != 0;
                    readingSetting.drmAllowBookMark = cursor.getInt(drmAllowBookMarkIndex) != 0;
                    readingSetting.drmAllowLike = cursor.getInt(drmAllowLikeIndex) != 0;
                    readingSetting.drmAllowNote = cursor.getInt(drmAllowNoteIndex) != 0;
                    readingSetting.drmAllowPublic = cursor.getInt(drmAllowPublicIndex) != 0;
                    // The read-window bounds are nullable Longs, so an absent start or end stays
                    // null rather than becoming 0.
                    readingSetting.drmAllowReadEndTime = cursor.isNull(drmAllowReadEndTimeIndex) ? null : Long.valueOf(cursor.getLong(drmAllowReadEndTimeIndex));
                    readingSetting.drmAllowReadStartTime = cursor.isNull(drmAllowReadStartTimeIndex) ? null : Long.valueOf(cursor.getLong(drmAllowReadStartTimeIndex));
                    readingSetting.drmAllowShare = cursor.getInt(drmAllowShareIndex) != 0;
                    // drmType is kept as a raw string, with null preserved.
                    readingSetting.drmType = cursor.isNull(drmTypeIndex) ? null : cursor.getString(drmTypeIndex);
                }
                // Nine free-prefixed columns decide this group; the object built from them is
                // stored in the entity's free field below.
                if (cursor.isNull(freePurchaseAreaLimitIndex) && cursor.isNull(freePurchaseAreaNamesIndex) && cursor.isNull(freeReadDaysIndex) && cursor.isNull(freeReadEndTimeIndex) && cursor.isNull(freeReceiveEndTimeIndex) && cursor.isNull(freeReceiveStartTimeIndex) && cursor.isNull(freeTypeIndex) && cursor.isNull(freeLastUpdatedTimeIndex) && cursor.isNull(freeOnlineDateIndex)) {
                    highlightEntity = null;
                } else {
                    highlightEntity = new BookEntity.HighlightEntity();
                    // Same pattern as queryAction: the nullable raw code is passed to
                    // toPurchaseAreaLimit as is.
                    Integer purchaseAreaLimitValue = cursor.isNull(freePurchaseAreaLimitIndex) ? null : Integer.valueOf(cursor.getInt(freePurchaseAreaLimitIndex));
                    highlightEntity.freePurchaseAreaLimit = BookConverters.toPurchaseAreaLimit(purchaseAreaLimitValue);
                    highlightEntity.freePurchaseAreaNames = cursor.isNull(freePurchaseAreaNamesIndex) ? null : cursor.getString(freePurchaseAreaNamesIndex);
                    // freeReadDays is a boxed Integer, so a missing day count is null, which is
                    // distinct from a stored 0.
                    highlightEntity.freeReadDays = cursor.isNull(freeReadDaysIndex) ? null : Integer.valueOf(cursor.getInt(freeReadDaysIndex));
                    highlightEntity.freeReadEndTime = cursor.isNull(freeReadEndTimeIndex) ? null : Long.valueOf(cursor.getLong(freeReadEndTimeIndex));
                    highlightEntity.freeReceiveEndTime = cursor.isNull(freeReceiveEndTimeIndex) ? null : Long.valueOf(cursor.getLong(freeReceiveEndTimeIndex));
                    highlightEntity.freeReceiveStartTime = cursor.isNull(freeReceiveStartTimeIndex) ? null : Long.valueOf(cursor.getLong(freeReceiveStartTimeIndex));
                    highlightEntity.freeType = cursor.isNull(freeTypeIndex) ? null : cursor.getString(freeTypeIndex);
                    highlightEntity.freeLastUpdatedTime = cursor.isNull(freeLastUpdatedTimeIndex) ? null : Long.valueOf(cursor.getLong(freeLastUpdatedTimeIndex));
                    highlightEntity.freeOnlineDate = cursor.isNull(freeOnlineDateIndex) ? null : Long.valueOf(cursor.getLong(freeOnlineDateIndex));
                }
                // Eleven local-prefixed columns decide this group, which ends up in the entity's
                // local field.
                if (cursor.isNull(localBookVersionIndex) && cursor.isNull(localFilePathIndex) && cursor.isNull(localIgnoredBookVersionIndex) && cursor.isNull(localIsForHomePageIndex) && cursor.isNull(localIsFromGuestIndex) && cursor.isNull(localIsIgnoredBookVersionEditedIndex) && cursor.isNull(localIsReadFinishTimeEditedIndex) && cursor.isNull(localLastCfiIndex) && cursor.isNull(localLastReadTimeIndex) && cursor.isNull(localReadFinishTimeIndex) && cursor.isNull(localReadPercentageIndex)) {
                    noteEntity = null;
                } else {
                    noteEntity = new BookEntity.NoteEntity();
                    // Version strings and the file path keep nulls; a row with only localFilePath
                    // set still produces this object, with every other string null.
                    noteEntity.localBookVersion = cursor.isNull(localBookVersionIndex) ? null : cursor.getString(localBookVersionIndex);
                    noteEntity.localFilePath = cursor.isNull(localFilePathIndex) ? null : cursor.getString(localFilePathIndex);
                    noteEntity.localIgnoredBookVersion = cursor.isNull(localIgnoredBookVersionIndex) ? null : cursor.getString(localIgnoredBookVersionIndex);
                    // The four local flags are primitive booleans; only the string, time and
                    // percentage fields in this group can be null.
                    noteEntity.localIsForHomePage = cursor.getInt(localIsForHomePageIndex) != 0;
                    noteEntity.localIsFromGuest = cursor.getInt(localIsFromGuestIndex) != 0;
                    noteEntity.localIsIgnoredBookVersionEdited = cursor.getInt(localIsIgnoredBookVersionEditedIndex) != 0;
                    noteEntity.localIsReadFinishTimeEdited = cursor.getInt(localIsReadFinishTimeEditedIndex) != 0;
                    noteEntity.localLastCfi = cursor.isNull(localLastCfiIndex) ? null : cursor.getString(localLastCfiIndex);
                    noteEntity.localLastReadTime = cursor.isNull(localLastReadTimeIndex) ? null : Long.valueOf(cursor.getLong(localLastReadTimeIndex));
                    noteEntity.localReadFinishTime = cursor.isNull(localReadFinishTimeIndex) ? null : Long.valueOf(cursor.getLong(localReadFinishTimeIndex));
                    noteEntity.localReadPercentage = cursor.isNull(localReadPercentageIndex) ? null : Integer.valueOf(cursor.getInt(localReadPercentageIndex));
                }
                // The trial group has only two columns, and either may be null on its own once the
                // range exists.
                if (cursor.isNull(trialLastUpdatedTimeIndex) && cursor.isNull(trialOnlineDateIndex)) {
                    timeRange = null;
                } else {
                    timeRange = new BookEntity.TimeRange();
                    timeRange.trialLastUpdatedTime = cursor.isNull(trialLastUpdatedTimeIndex) ? null : Long.valueOf(cursor.getLong(trialLastUpdatedTimeIndex));
                    timeRange.trialOnlineDate = cursor.isNull(trialOnlineDateIndex) ? null : Long.valueOf(cursor.getLong(trialOnlineDateIndex));
                }
                // The entity is created only after all five groups are built, so each group
                // reference is ready to attach below.
                compatBookEntity = new CompatBookEntity(string);
                compatBookEntity.bookId = cursor.isNull(bookIdIndex) ? null : cursor.getString(bookIdIndex);
                // Like the group flags, any nonzero stored value means true.
                compatBookEntity.allowTTS = cursor.getInt(allowTtsIndex) != 0;
                compatBookEntity.bookAuthor = cursor.isNull(bookAuthorIndex) ? null : cursor.getString(bookAuthorIndex);
                // bookContent, bookFormat and itemType are stored as integer codes and turned into
                // typed values by BookConverters, with null codes passed through to the converter.
                Integer bookContentValue = cursor.isNull(bookContentIndex) ? null : Integer.valueOf(cursor.getInt(bookContentIndex));
                compatBookEntity.bookContent = BookConverters.toBookContent(bookContentValue);
                compatBookEntity.bookEditor = cursor.isNull(bookEditorIndex) ? null : cursor.getString(bookEditorIndex);
                Integer bookFormatValue = cursor.isNull(bookFormatIndex) ? null : Integer.valueOf(cursor.getInt(bookFormatIndex));
                compatBookEntity.bookFormat = BookConverters.toBookFormat(bookFormatValue);
                compatBookEntity.bookName = cursor.isNull(bookNameIndex) ? null : cursor.getString(bookNameIndex);
                compatBookEntity.bookOriginalAuthor = cursor.isNull(bookOriginalAuthorIndex) ? null : cursor.getString(bookOriginalAuthorIndex);
                compatBookEntity.bookPainter = cursor.isNull(bookPainterIndex) ? null : cursor.getString(bookPainterIndex);
                compatBookEntity.bookReader = cursor.isNull(bookReaderIndex) ? null : cursor.getString(bookReaderIndex);
                compatBookEntity.bookSpeaker = cursor.isNull(bookSpeakerIndex) ? null : cursor.getString(bookSpeakerIndex);
                compatBookEntity.bookTranslator = cursor.isNull(bookTranslatorIndex) ? null : cursor.getString(bookTranslatorIndex);
                // bookUpdateToVersionByAsking is a primitive boolean, so unlike most book columns
                // it has no null state.
                compatBookEntity.bookUpdateToVersionByAsking = cursor.getInt(bookUpdateToVersionByAskingIndex) != 0;
                compatBookEntity.bookBookVersion = cursor.isNull(bookBookVersionIndex) ? null : cursor.getString(bookBookVersionIndex);
                compatBookEntity.categoryId = cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex);
                compatBookEntity.coverThumbnailUrl = cursor.isNull(coverThumbnailUrlIndex) ? null : cursor.getString(coverThumbnailUrlIndex);
                // File size, length and publication date keep SQL NULL as a null Long instead of
                // 0.
                compatBookEntity.fileSize = cursor.isNull(fileSizeIndex) ? null : Long.valueOf(cursor.getLong(fileSizeIndex));
                compatBookEntity.isbn = cursor.isNull(isbnIndex) ? null : cursor.getString(isbnIndex);
                compatBookEntity.itemId = cursor.isNull(itemIdIndex) ? null : cursor.getString(itemIdIndex);
                Integer itemTypeValue = cursor.isNull(itemTypeIndex) ? null : Integer.valueOf(cursor.getInt(itemTypeIndex));
                compatBookEntity.itemType = BookConverters.toItemType(itemTypeValue);
                compatBookEntity.bookType = cursor.isNull(bookTypeIndex) ? null : cursor.getString(bookTypeIndex);
                compatBookEntity.bookSort = cursor.isNull(bookSortIndex) ? null : cursor.getString(bookSortIndex);
                compatBookEntity.language = cursor.isNull(languageIndex) ? null : cursor.getString(languageIndex);
                compatBookEntity.length = cursor.isNull(lengthIndex) ? null : Long.valueOf(cursor.getLong(lengthIndex));
                compatBookEntity.publicationDate = cursor.isNull(publicationDateIndex) ? null : Long.valueOf(cursor.getLong(publicationDateIndex));
                compatBookEntity.publisherId = cursor.isNull(publisherIdIndex) ? null : cursor.getString(publisherIdIndex);
                compatBookEntity.publisherName = cursor.isNull(publisherNameIndex) ? null : cursor.getString(publisherNameIndex);
                // rank and top are boxed Integers that stay null when the column is null.
                compatBookEntity.rank = cursor.isNull(rankIndex) ? null : Integer.valueOf(cursor.getInt(rankIndex));
                // isComic has three states: a null column stays null, 0 becomes FALSE, and any
                // other integer, such as 3, becomes TRUE.
                Integer isComicValue = cursor.isNull(isComicIndex) ? null : Integer.valueOf(cursor.getInt(isComicIndex));
                compatBookEntity.isComic = isComicValue == null ? null : Boolean.valueOf(isComicValue.intValue() != 0);
                compatBookEntity.top = cursor.isNull(topIndex) ? null : Integer.valueOf(cursor.getInt(topIndex));
                compatBookEntity.cat = cursor.isNull(catIndex) ? null : cursor.getString(catIndex);
                compatBookEntity.sub = cursor.isNull(subIndex) ? null : cursor.getString(subIndex);
                // Read without a null check into a primitive int, using the "_id" index resolved
                // above.
                compatBookEntity.id = cursor.getInt(idIndex);
                // Each group may be null under the all-null rule above, so readers of bookcase,
                // drm, free, local and trial must check for null before using their fields.
                compatBookEntity.bookcase = progressEntity;
                compatBookEntity.drm = readingSetting;
                compatBookEntity.free = highlightEntity;
                compatBookEntity.local = noteEntity;
                compatBookEntity.trial = timeRange;
                // Rows are appended in cursor order, so the list keeps whatever ordering the
                // query's SQL produces.
                arrayList.add(compatBookEntity);
            }
            // A return inside try still runs the finally block, so the cursor is closed before the
            // caller receives the list.
            return arrayList;
        }
        finally {
            // Closing here also covers the empty result and an exception thrown partway through a
            // row; in that case no partial list is returned.
            cursor.close();
        }
    }
}
