package app.book;

import android.database.Cursor;

import D0.a_2;
import D0.b_2;
import app.book2.BookEntity;
import app.book2.CompatBookEntity;
import app.converter.BookConverters;
import y0.r_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps each row of the held query to a CompatBookEntity with five embedded groups (bookcase, drm,
 * free, local, trial), each left null when none of its columns holds a value. call never releases
 * the query itself.
 */
public final class BookListQuery7 implements Callable<List<CompatBookEntity>> {
    public final r_2 query;
    public final BookDatabase database;

    public BookListQuery7(BookDatabase bookDatabase, r_2 query) {
        this.database = bookDatabase;
        this.query = query;
    }

    /**
     * Runs only when the collector reclaims this instance, never when call returns, so the held
     * query stays available for repeated calls until then.
     */
    @Override 
    public final void finalize() {
        this.query.d();
    }

    @Override 
    public final ArrayList call() {
        CompatBookEntity compatBookEntity;
        // Every way out of call, including a failed column read or conversion, passes through the
        // finally block that closes this cursor.
        Cursor cursor = b_2.b(BookDatabase.databaseOf(this.database), this.query, false);
        try {
            // Every column position is resolved once before the loop and reused for each row, so
            // each name here must match a column in the query's result.
            int bookIdIndex = a_2.b(cursor, "bookId");
            int allowTtsIndex = a_2.b(cursor, "allowTTS");
            int bookAuthorIndex = a_2.b(cursor, "bookAuthor");
            int bookContentIndex = a_2.b(cursor, "bookContent");
            int bookEditorIndex = a_2.b(cursor, "bookEditor");
            int bookFormatIndex = a_2.b(cursor, "bookFormat");
            int bookNameIndex = a_2.b(cursor, "bookName");
            int bookOriginalAuthorIndex = a_2.b(cursor, "bookOriginalAuthor");
            int bookPainterIndex = a_2.b(cursor, "bookPainter");
            int bookReaderIndex = a_2.b(cursor, "bookReader");
            int bookSpeakerIndex = a_2.b(cursor, "bookSpeaker");
            int bookTranslatorIndex = a_2.b(cursor, "bookTranslator");
            int bookUpdateToVersionByAskingIndex = a_2.b(cursor, "bookUpdateToVersionByAsking");
            int bookBookVersionIndex = a_2.b(cursor, "bookBookVersion");
            int categoryIdIndex = a_2.b(cursor, "categoryId");
            int coverThumbnailUrlIndex = a_2.b(cursor, "coverThumbnailUrl");
            int fileSizeIndex = a_2.b(cursor, "fileSize");
            int isbnIndex = a_2.b(cursor, "isbn");
            int itemIdIndex = a_2.b(cursor, "itemId");
            int itemTypeIndex = a_2.b(cursor, "itemType");
            int bookTypeIndex = a_2.b(cursor, "bookType");
            int bookSortIndex = a_2.b(cursor, "bookSort");
            int languageIndex = a_2.b(cursor, "language");
            int lengthIndex = a_2.b(cursor, "length");
            int publicationDateIndex = a_2.b(cursor, "publicationDate");
            int publisherIdIndex = a_2.b(cursor, "publisherId");
            int publisherNameIndex = a_2.b(cursor, "publisherName");
            int rankIndex = a_2.b(cursor, "rank");
            int isComicIndex = a_2.b(cursor, "isComic");
            int topIndex = a_2.b(cursor, "top");
            int catIndex = a_2.b(cursor, "cat");
            int subIndex = a_2.b(cursor, "sub");
            int idIndex = a_2.b(cursor, "_id");
            int bookcaseAuthStartTimeIndex = a_2.b(cursor, "bookcaseAuthStartTime");
            int bookcaseIsArchiveIndex = a_2.b(cursor, "bookcaseIsArchive");
            int bookcaseIsPrivateIndex = a_2.b(cursor, "bookcaseIsPrivate");
            int bookcaseIsBuyOutIndex = a_2.b(cursor, "bookcaseIsBuyOut");
            int bookcaseLastCfiIndex = a_2.b(cursor, "bookcaseLastCfi");
            int bookcaseLastReadTimeIndex = a_2.b(cursor, "bookcaseLastReadTime");
            int bookcaseReadFinishTimeIndex = a_2.b(cursor, "bookcaseReadFinishTime");
            int bookcaseReadPercentageIndex = a_2.b(cursor, "bookcaseReadPercentage");
            int bookcaseStartReadTimeIndex = a_2.b(cursor, "bookcaseStartReadTime");
            int isEditedIndex = a_2.b(cursor, "isEdited");
            int lastUpdatedTimeIndex = a_2.b(cursor, "lastUpdatedTime");
            int queryActionIndex = a_2.b(cursor, "queryAction");
            int drmAllowAnnotationIndex = a_2.b(cursor, "drmAllowAnnotation");
            int drmAllowBookMarkIndex = a_2.b(cursor, "drmAllowBookMark");
            int drmAllowLikeIndex = a_2.b(cursor, "drmAllowLike");
            int drmAllowNoteIndex = a_2.b(cursor, "drmAllowNote");
            int drmAllowPublicIndex = a_2.b(cursor, "drmAllowPublic");
            int drmAllowReadEndTimeIndex = a_2.b(cursor, "drmAllowReadEndTime");
            int drmAllowReadStartTimeIndex = a_2.b(cursor, "drmAllowReadStartTime");
            int drmAllowShareIndex = a_2.b(cursor, "drmAllowShare");
            int drmTypeIndex = a_2.b(cursor, "drmType");
            int freePurchaseAreaLimitIndex = a_2.b(cursor, "freePurchaseAreaLimit");
            int freePurchaseAreaNamesIndex = a_2.b(cursor, "freePurchaseAreaNames");
            int freeReadDaysIndex = a_2.b(cursor, "freeReadDays");
            int freeReadEndTimeIndex = a_2.b(cursor, "freeReadEndTime");
            int freeReceiveEndTimeIndex = a_2.b(cursor, "freeReceiveEndTime");
            int freeReceiveStartTimeIndex = a_2.b(cursor, "freeReceiveStartTime");
            int freeTypeIndex = a_2.b(cursor, "freeType");
            int freeLastUpdatedTimeIndex = a_2.b(cursor, "freeLastUpdatedTime");
            int freeOnlineDateIndex = a_2.b(cursor, "freeOnlineDate");
            int localBookVersionIndex = a_2.b(cursor, "localBookVersion");
            int localFilePathIndex = a_2.b(cursor, "localFilePath");
            int localIgnoredBookVersionIndex = a_2.b(cursor, "localIgnoredBookVersion");
            int localIsForHomePageIndex = a_2.b(cursor, "localIsForHomePage");
            int localIsFromGuestIndex = a_2.b(cursor, "localIsFromGuest");
            int localIsIgnoredBookVersionEditedIndex = a_2.b(cursor, "localIsIgnoredBookVersionEdited");
            int localIsReadFinishTimeEditedIndex = a_2.b(cursor, "localIsReadFinishTimeEdited");
            int localLastCfiIndex = a_2.b(cursor, "localLastCfi");
            int localLastReadTimeIndex = a_2.b(cursor, "localLastReadTime");
            int localReadFinishTimeIndex = a_2.b(cursor, "localReadFinishTime");
            int localReadPercentageIndex = a_2.b(cursor, "localReadPercentage");
            int trialLastUpdatedTimeIndex = a_2.b(cursor, "trialLastUpdatedTime");
            int trialOnlineDateIndex = a_2.b(cursor, "trialOnlineDate");
            int categoryNameIndex = a_2.b(cursor, "categoryName");
            // Sized to the row count up front; with no rows the loop never runs and an empty list,
            // never null, is returned.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                BookEntity.ProgressEntity progressEntity;
                BookEntity.ReadingSetting readingSetting;
                BookEntity.HighlightEntity highlightEntity;
                BookEntity.NoteEntity noteEntity;
                BookEntity.TimeRange timeRange;
                // Read before the groups because it is the only value the CompatBookEntity
                // constructor takes; every other field is assigned after construction.
                String string = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
                // Each embedded group stays null when all of its columns are null.
                if (cursor.isNull(bookcaseAuthStartTimeIndex) && cursor.isNull(bookcaseIsArchiveIndex) && cursor.isNull(bookcaseIsPrivateIndex) && cursor.isNull(bookcaseIsBuyOutIndex) && cursor.isNull(bookcaseLastCfiIndex) && cursor.isNull(bookcaseLastReadTimeIndex) && cursor.isNull(bookcaseReadFinishTimeIndex) && cursor.isNull(bookcaseReadPercentageIndex) && cursor.isNull(bookcaseStartReadTimeIndex) && cursor.isNull(isEditedIndex) && cursor.isNull(lastUpdatedTimeIndex) && cursor.isNull(queryActionIndex)) {
                    progressEntity = null;
                } else {
                    progressEntity = new BookEntity.ProgressEntity();
                    progressEntity.authStartTime = cursor.isNull(bookcaseAuthStartTimeIndex) ? null : Long.valueOf(cursor.getLong(bookcaseAuthStartTimeIndex));
                    // Booleans inside a built group are read with getInt and no isNull check, so 0
                    // gives false and any other integer, such as 1 or 2, gives true.
                    progressEntity.isArchive = cursor.getInt(bookcaseIsArchiveIndex) != 0;
                    progressEntity.isPrivate = cursor.getInt(bookcaseIsPrivateIndex) != 0;
                    progressEntity.isBuyOut = cursor.getInt(bookcaseIsBuyOutIndex) != 0;
                    progressEntity.lastCfi = cursor.isNull(bookcaseLastCfiIndex) ? null : cursor.getString(bookcaseLastCfiIndex);
                    progressEntity.lastReadTime = cursor.isNull(bookcaseLastReadTimeIndex) ? null : Long.valueOf(cursor.getLong(bookcaseLastReadTimeIndex));
                    progressEntity.readFinishTime = cursor.isNull(bookcaseReadFinishTimeIndex) ? null : Long.valueOf(cursor.getLong(bookcaseReadFinishTimeIndex));
                    progressEntity.readPercentage = cursor.isNull(bookcaseReadPercentageIndex) ? null : Integer.valueOf(cursor.getInt(bookcaseReadPercentageIndex));
                    progressEntity.startReadTime = cursor.isNull(bookcaseStartReadTimeIndex) ? null : Long.valueOf(cursor.getLong(bookcaseStartReadTimeIndex));
                    // isEdited, lastUpdatedTime and queryAction carry no bookcase prefix, yet they
                    // belong to this group and take part in its all-null test above.
                    progressEntity.isEdited = cursor.getInt(isEditedIndex) != 0;
                    // Stored as a primitive long with no isNull check, unlike the other times in
                    // this group, so this column must hold a value whenever the group is built.
                    progressEntity.lastUpdatedTime = cursor.getLong(lastUpdatedTimeIndex);
                    Integer queryActionValue = cursor.isNull(queryActionIndex) ? null : Integer.valueOf(cursor.getInt(queryActionIndex));
                    // A built group can still hand a null raw action to the converter, since only
                    // the whole group is tested for nulls.
                    progressEntity.queryAction = BookConverters.toQueryAction(queryActionValue);
                }
                // The drm columns fill a ReadingSetting; a value in any one of these nine columns
                // is enough to create it.
                if (cursor.isNull(drmAllowAnnotationIndex) && cursor.isNull(drmAllowBookMarkIndex) && cursor.isNull(drmAllowLikeIndex) && cursor.isNull(drmAllowNoteIndex) && cursor.isNull(drmAllowPublicIndex) && cursor.isNull(drmAllowReadEndTimeIndex) && cursor.isNull(drmAllowReadStartTimeIndex) && cursor.isNull(drmAllowShareIndex) && cursor.isNull(drmTypeIndex)) {
                    readingSetting = null;
                } else {
                    readingSetting = new BookEntity.ReadingSetting();
                    readingSetting.allowAnnotation = cursor.getInt(drmAllowAnnotationIndex) != 0;
                    readingSetting.allowBookMark = cursor.getInt(drmAllowBookMarkIndex) != 0;
                    readingSetting.allowLike = cursor.getInt(drmAllowLikeIndex) != 0;
                    readingSetting.allowNote = cursor.getInt(drmAllowNoteIndex) != 0;
                    readingSetting.allowPublic = cursor.getInt(drmAllowPublicIndex) != 0;
                    readingSetting.allowReadEndTime = cursor.isNull(drmAllowReadEndTimeIndex) ? null : Long.valueOf(cursor.getLong(drmAllowReadEndTimeIndex));
                    readingSetting.allowReadStartTime = cursor.isNull(drmAllowReadStartTimeIndex) ? null : Long.valueOf(cursor.getLong(drmAllowReadStartTimeIndex));
                    readingSetting.allowShare = cursor.getInt(drmAllowShareIndex) != 0;
                    readingSetting.type = cursor.isNull(drmTypeIndex) ? null : cursor.getString(drmTypeIndex);
                }
                // The free columns fill a HighlightEntity; freeLastUpdatedTime and freeOnlineDate
                // are part of this test, so either one alone is enough to build the object.
                if (cursor.isNull(freePurchaseAreaLimitIndex) && cursor.isNull(freePurchaseAreaNamesIndex) && cursor.isNull(freeReadDaysIndex) && cursor.isNull(freeReadEndTimeIndex) && cursor.isNull(freeReceiveEndTimeIndex) && cursor.isNull(freeReceiveStartTimeIndex) && cursor.isNull(freeTypeIndex) && cursor.isNull(freeLastUpdatedTimeIndex) && cursor.isNull(freeOnlineDateIndex)) {
                    highlightEntity = null;
                } else {
                    highlightEntity = new BookEntity.HighlightEntity();
                    Integer purchaseAreaLimitValue = cursor.isNull(freePurchaseAreaLimitIndex) ? null : Integer.valueOf(cursor.getInt(freePurchaseAreaLimitIndex));
                    highlightEntity.purchaseAreaLimit = BookConverters.toPurchaseAreaLimit(purchaseAreaLimitValue);
                    highlightEntity.purchaseAreaNames = cursor.isNull(freePurchaseAreaNamesIndex) ? null : cursor.getString(freePurchaseAreaNamesIndex);
                    highlightEntity.readDays = cursor.isNull(freeReadDaysIndex) ? null : Integer.valueOf(cursor.getInt(freeReadDaysIndex));
                    highlightEntity.readEndTime = cursor.isNull(freeReadEndTimeIndex) ? null : Long.valueOf(cursor.getLong(freeReadEndTimeIndex));
                    highlightEntity.receiveEndTime = cursor.isNull(freeReceiveEndTimeIndex) ? null : Long.valueOf(cursor.getLong(freeReceiveEndTimeIndex));
                    highlightEntity.receiveStartTime = cursor.isNull(freeReceiveStartTimeIndex) ? null : Long.valueOf(cursor.getLong(freeReceiveStartTimeIndex));
                    highlightEntity.type = cursor.isNull(freeTypeIndex) ? null : cursor.getString(freeTypeIndex);
                    highlightEntity.lastUpdatedTime = cursor.isNull(freeLastUpdatedTimeIndex) ? null : Long.valueOf(cursor.getLong(freeLastUpdatedTimeIndex));
                    highlightEntity.onlineDate = cursor.isNull(freeOnlineDateIndex) ? null : Long.valueOf(cursor.getLong(freeOnlineDateIndex));
                }
                // The local columns fill a NoteEntity; a value in any one of these eleven columns
                // creates it, and its other nullable fields then stay null.
                if (cursor.isNull(localBookVersionIndex) && cursor.isNull(localFilePathIndex) && cursor.isNull(localIgnoredBookVersionIndex) && cursor.isNull(localIsForHomePageIndex) && cursor.isNull(localIsFromGuestIndex) && cursor.isNull(localIsIgnoredBookVersionEditedIndex) && cursor.isNull(localIsReadFinishTimeEditedIndex) && cursor.isNull(localLastCfiIndex) && cursor.isNull(localLastReadTimeIndex) && cursor.isNull(localReadFinishTimeIndex) && cursor.isNull(localReadPercentageIndex)) {
                    noteEntity = null;
                } else {
                    noteEntity = new BookEntity.NoteEntity();
                    noteEntity.bookVersion = cursor.isNull(localBookVersionIndex) ? null : cursor.getString(localBookVersionIndex);
                    noteEntity.filePath = cursor.isNull(localFilePathIndex) ? null : cursor.getString(localFilePathIndex);
                    noteEntity.ignoredBookVersion = cursor.isNull(localIgnoredBookVersionIndex) ? null : cursor.getString(localIgnoredBookVersionIndex);
                    noteEntity.isForHomePage = cursor.getInt(localIsForHomePageIndex) != 0;
                    noteEntity.isFromGuest = cursor.getInt(localIsFromGuestIndex) != 0;
                    noteEntity.isIgnoredBookVersionEdited = cursor.getInt(localIsIgnoredBookVersionEditedIndex) != 0;
                    noteEntity.isReadFinishTimeEdited = cursor.getInt(localIsReadFinishTimeEditedIndex) != 0;
                    noteEntity.lastCfi = cursor.isNull(localLastCfiIndex) ? null : cursor.getString(localLastCfiIndex);
                    noteEntity.lastReadTime = cursor.isNull(localLastReadTimeIndex) ? null : Long.valueOf(cursor.getLong(localLastReadTimeIndex));
                    noteEntity.readFinishTime = cursor.isNull(localReadFinishTimeIndex) ? null : Long.valueOf(cursor.getLong(localReadFinishTimeIndex));
                    noteEntity.readPercentage = cursor.isNull(localReadPercentageIndex) ? null : Integer.valueOf(cursor.getInt(localReadPercentageIndex));
                }
                // The trial group has only two columns: start is taken from trialLastUpdatedTime
                // and end from trialOnlineDate, and either may be null on its own once the range
                // exists.
                if (cursor.isNull(trialLastUpdatedTimeIndex) && cursor.isNull(trialOnlineDateIndex)) {
                    timeRange = null;
                } else {
                    timeRange = new BookEntity.TimeRange();
                    timeRange.start = cursor.isNull(trialLastUpdatedTimeIndex) ? null : Long.valueOf(cursor.getLong(trialLastUpdatedTimeIndex));
                    timeRange.end = cursor.isNull(trialOnlineDateIndex) ? null : Long.valueOf(cursor.getLong(trialOnlineDateIndex));
                }
                compatBookEntity = new CompatBookEntity(string);
                compatBookEntity.bookId = cursor.isNull(bookIdIndex) ? null : cursor.getString(bookIdIndex);
                compatBookEntity.allowTts = cursor.getInt(allowTtsIndex) != 0;
                compatBookEntity.bookAuthor = cursor.isNull(bookAuthorIndex) ? null : cursor.getString(bookAuthorIndex);
                // bookContent, bookFormat and itemType pass through BookConverters from a nullable
                // Integer, so a NULL column reaches the converter as null rather than 0.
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
                // A non-nullable boolean: 0 gives false and any other integer gives true.
                compatBookEntity.bookUpdateToVersionByAsking = cursor.getInt(bookUpdateToVersionByAskingIndex) != 0;
                compatBookEntity.bookBookVersion = cursor.isNull(bookBookVersionIndex) ? null : cursor.getString(bookBookVersionIndex);
                compatBookEntity.categoryId = cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex);
                compatBookEntity.coverThumbnailUrl = cursor.isNull(coverThumbnailUrlIndex) ? null : cursor.getString(coverThumbnailUrlIndex);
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
                compatBookEntity.rank = cursor.isNull(rankIndex) ? null : Integer.valueOf(cursor.getInt(rankIndex));
                Integer isComicValue = cursor.isNull(isComicIndex) ? null : Integer.valueOf(cursor.getInt(isComicIndex));
                // isComic stays three-valued: a NULL column gives null, 0 gives false, and any
                // other value, for example 2, gives true, unlike the plain boolean fields that can
                // never be null.
                compatBookEntity.isComic = isComicValue == null ? null : Boolean.valueOf(isComicValue.intValue() != 0);
                compatBookEntity.top = cursor.isNull(topIndex) ? null : Integer.valueOf(cursor.getInt(topIndex));
                compatBookEntity.cat = cursor.isNull(catIndex) ? null : cursor.getString(catIndex);
                compatBookEntity.sub = cursor.isNull(subIndex) ? null : cursor.getString(subIndex);
                // _id is read as a primitive int with no isNull check, so this field always
                // receives a number.
                compatBookEntity.id = cursor.getInt(idIndex);
                // The groups are attached last; each is either a fully read object or null,
                // following the all-null tests above.
                compatBookEntity.bookcase = progressEntity;
                compatBookEntity.drm = readingSetting;
                compatBookEntity.free = highlightEntity;
                compatBookEntity.local = noteEntity;
                compatBookEntity.trial = timeRange;
                arrayList.add(compatBookEntity);
            }
            // The finally block still closes the cursor after this normal return.
            return arrayList;
        }
        finally {
            cursor.close();
        }
    }
}
