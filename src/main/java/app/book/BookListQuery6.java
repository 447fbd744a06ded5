package app.book;

import android.database.Cursor;

import app.book2.BookEntity;
import app.book2.CompatBookEntity;
import converter.BookConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of the query to one CompatBookEntity, filling five nested groups from prefixed
 * columns: bookcase* into ProgressEntity, drm* into ReadingSetting, free* into HighlightEntity,
 * local* into NoteEntity and trial* into TimeRange.
 */
public final class BookListQuery6 implements Callable<List<CompatBookEntity>> {
    public final BookDatabase database;
    /**
     * Owned by this callable; finalize calls d() on it, so the same instance must not be shared
     * with another owner.
     */
    public final y0.r_2 query;

    public BookListQuery6(BookDatabase database, y0.r_2 query) {
        this.database = database;
        this.query = query;
    }

    // Releases the query once this callable is no longer referenced.
    @Override
    public final void finalize() {
        this.query.d();
    }

    @Override  // java.util.concurrent.Callable
    public final ArrayList call() {
        BookEntity.ProgressEntity progress;
        BookEntity.ReadingSetting readingSetting;
        BookEntity.HighlightEntity highlight;
        BookEntity.NoteEntity note;
        BookEntity.TimeRange timeRange;
        // The cursor opened here belongs to this method alone and is closed in the finally block.
        Cursor cursor = D0.b_2.b(BookDatabase.databaseOf(this.database), this.query, false);
        try {
            // Column positions are looked up once before the loop and reused for every row. A
            // query that renames a column must keep these names in step.
            int bookIdIndex = D0.a_2.b(cursor, "bookId");
            int allowTtsIndex = D0.a_2.b(cursor, "allowTTS");
            int bookAuthorIndex = D0.a_2.b(cursor, "bookAuthor");
            int bookContentIndex = D0.a_2.b(cursor, "bookContent");
            int bookEditorIndex = D0.a_2.b(cursor, "bookEditor");
            int bookFormatIndex = D0.a_2.b(cursor, "bookFormat");
            int bookNameIndex = D0.a_2.b(cursor, "bookName");
            int bookOriginalAuthorIndex = D0.a_2.b(cursor, "bookOriginalAuthor");
            int bookPainterIndex = D0.a_2.b(cursor, "bookPainter");
            int bookReaderIndex = D0.a_2.b(cursor, "bookReader");
            int bookSpeakerIndex = D0.a_2.b(cursor, "bookSpeaker");
            int bookTranslatorIndex = D0.a_2.b(cursor, "bookTranslator");
            int bookUpdateToVersionByAskingIndex = D0.a_2.b(cursor, "bookUpdateToVersionByAsking");
            int bookBookVersionIndex = D0.a_2.b(cursor, "bookBookVersion");
            int categoryIdIndex = D0.a_2.b(cursor, "categoryId");
            int coverThumbnailUrlIndex = D0.a_2.b(cursor, "coverThumbnailUrl");
            int fileSizeIndex = D0.a_2.b(cursor, "fileSize");
            int isbnIndex = D0.a_2.b(cursor, "isbn");
            int itemIdIndex = D0.a_2.b(cursor, "itemId");
            int itemTypeIndex = D0.a_2.b(cursor, "itemType");
            int bookTypeIndex = D0.a_2.b(cursor, "bookType");
            int bookSortIndex = D0.a_2.b(cursor, "bookSort");
            int languageIndex = D0.a_2.b(cursor, "language");
            int lengthIndex = D0.a_2.b(cursor, "length");
            int publicationDateIndex = D0.a_2.b(cursor, "publicationDate");
            int publisherIdIndex = D0.a_2.b(cursor, "publisherId");
            int publisherNameIndex = D0.a_2.b(cursor, "publisherName");
            int rankIndex = D0.a_2.b(cursor, "rank");
            int isComicIndex = D0.a_2.b(cursor, "isComic");
            int topIndex = D0.a_2.b(cursor, "top");
            int catIndex = D0.a_2.b(cursor, "cat");
            int subIndex = D0.a_2.b(cursor, "sub");
            int idIndex = D0.a_2.b(cursor, "_id");
            int bookcaseAuthStartTimeIndex = D0.a_2.b(cursor, "bookcaseAuthStartTime");
            int bookcaseIsArchiveIndex = D0.a_2.b(cursor, "bookcaseIsArchive");
            int bookcaseIsPrivateIndex = D0.a_2.b(cursor, "bookcaseIsPrivate");
            int bookcaseIsBuyOutIndex = D0.a_2.b(cursor, "bookcaseIsBuyOut");
            int bookcaseLastCfiIndex = D0.a_2.b(cursor, "bookcaseLastCfi");
            int bookcaseLastReadTimeIndex = D0.a_2.b(cursor, "bookcaseLastReadTime");
            int bookcaseReadFinishTimeIndex = D0.a_2.b(cursor, "bookcaseReadFinishTime");
            int bookcaseReadPercentageIndex = D0.a_2.b(cursor, "bookcaseReadPercentage");
            int bookcaseStartReadTimeIndex = D0.a_2.b(cursor, "bookcaseStartReadTime");
            int isEditedIndex = D0.a_2.b(cursor, "isEdited");
            int lastUpdatedTimeIndex = D0.a_2.b(cursor, "lastUpdatedTime");
            int queryActionIndex = D0.a_2.b(cursor, "queryAction");
            int drmAllowAnnotationIndex = D0.a_2.b(cursor, "drmAllowAnnotation");
            int drmAllowBookMarkIndex = D0.a_2.b(cursor, "drmAllowBookMark");
            int drmAllowLikeIndex = D0.a_2.b(cursor, "drmAllowLike");
            int drmAllowNoteIndex = D0.a_2.b(cursor, "drmAllowNote");
            int drmAllowPublicIndex = D0.a_2.b(cursor, "drmAllowPublic");
            int drmAllowReadEndTimeIndex = D0.a_2.b(cursor, "drmAllowReadEndTime");
            int drmAllowReadStartTimeIndex = D0.a_2.b(cursor, "drmAllowReadStartTime");
            int drmAllowShareIndex = D0.a_2.b(cursor, "drmAllowShare");
            int drmTypeIndex = D0.a_2.b(cursor, "drmType");
            int freePurchaseAreaLimitIndex = D0.a_2.b(cursor, "freePurchaseAreaLimit");
            int freePurchaseAreaNamesIndex = D0.a_2.b(cursor, "freePurchaseAreaNames");
            int freeReadDaysIndex = D0.a_2.b(cursor, "freeReadDays");
            int freeReadEndTimeIndex = D0.a_2.b(cursor, "freeReadEndTime");
            int freeReceiveEndTimeIndex = D0.a_2.b(cursor, "freeReceiveEndTime");
            int freeReceiveStartTimeIndex = D0.a_2.b(cursor, "freeReceiveStartTime");
            int freeTypeIndex = D0.a_2.b(cursor, "freeType");
            int freeLastUpdatedTimeIndex = D0.a_2.b(cursor, "freeLastUpdatedTime");
            int freeOnlineDateIndex = D0.a_2.b(cursor, "freeOnlineDate");
            int localBookVersionIndex = D0.a_2.b(cursor, "localBookVersion");
            int localFilePathIndex = D0.a_2.b(cursor, "localFilePath");
            int localIgnoredBookVersionIndex = D0.a_2.b(cursor, "localIgnoredBookVersion");
            int localIsForHomePageIndex = D0.a_2.b(cursor, "localIsForHomePage");
            int localIsFromGuestIndex = D0.a_2.b(cursor, "localIsFromGuest");
            int localIsIgnoredBookVersionEditedIndex = D0.a_2.b(cursor, "localIsIgnoredBookVersionEdited");
            int localIsReadFinishTimeEditedIndex = D0.a_2.b(cursor, "localIsReadFinishTimeEdited");
            int localLastCfiIndex = D0.a_2.b(cursor, "localLastCfi");
            int localLastReadTimeIndex = D0.a_2.b(cursor, "localLastReadTime");
            int localReadFinishTimeIndex = D0.a_2.b(cursor, "localReadFinishTime");
            int localReadPercentageIndex = D0.a_2.b(cursor, "localReadPercentage");
            int trialLastUpdatedTimeIndex = D0.a_2.b(cursor, "trialLastUpdatedTime");
            int trialOnlineDateIndex = D0.a_2.b(cursor, "trialOnlineDate");
            int categoryNameIndex = D0.a_2.b(cursor, "categoryName");
            // Sized from the row count up front. A query with no rows returns an empty list, never
            // null.
            ArrayList books = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {
                // Read before the groups because it is the only constructor argument of
                // CompatBookEntity.
                String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
                // Each embedded group stays null when all of its columns are null.
                if(!cursor.isNull(bookcaseAuthStartTimeIndex) || !cursor.isNull(bookcaseIsArchiveIndex) || !cursor.isNull(bookcaseIsPrivateIndex) || !cursor.isNull(bookcaseIsBuyOutIndex) || !cursor.isNull(bookcaseLastCfiIndex) || !cursor.isNull(bookcaseLastReadTimeIndex) || !cursor.isNull(bookcaseReadFinishTimeIndex) || !cursor.isNull(bookcaseReadPercentageIndex) || !cursor.isNull(bookcaseStartReadTimeIndex) || !cursor.isNull(isEditedIndex) || !cursor.isNull(lastUpdatedTimeIndex) || !cursor.isNull(queryActionIndex)) {
                    progress = new BookEntity.ProgressEntity();
                    if(cursor.isNull(bookcaseAuthStartTimeIndex)) {
                        progress.authStartTime = null;
                    }
                    else {
                        progress.authStartTime = cursor.getLong(bookcaseAuthStartTimeIndex);
                    }
                    // Boolean flags are read without a null check, so they are never null inside a
                    // group that was created because some other column of the group was non-null.
                    progress.isArchive = cursor.getInt(bookcaseIsArchiveIndex) == 0 ? false : true;
                    progress.isPrivate = cursor.getInt(bookcaseIsPrivateIndex) == 0 ? false : true;
                    progress.isBuyOut = cursor.getInt(bookcaseIsBuyOutIndex) == 0 ? false : true;
                    if(cursor.isNull(bookcaseLastCfiIndex)) {
                        progress.lastCfi = null;
                    }
                    else {
                        progress.lastCfi = cursor.getString(bookcaseLastCfiIndex);
                    }
                    if(cursor.isNull(bookcaseLastReadTimeIndex)) {
                        progress.lastReadTime = null;
                    }
                    else {
                        progress.lastReadTime = cursor.getLong(bookcaseLastReadTimeIndex);
                    }
                    if(cursor.isNull(bookcaseReadFinishTimeIndex)) {
                        progress.readFinishTime = null;
                    }
                    else {
                        progress.readFinishTime = cursor.getLong(bookcaseReadFinishTimeIndex);
                    }
                    if(cursor.isNull(bookcaseReadPercentageIndex)) {
                        progress.readPercentage = null;
                    }
                    else {
                        progress.readPercentage = cursor.getInt(bookcaseReadPercentageIndex);
                    }
                    if(cursor.isNull(bookcaseStartReadTimeIndex)) {
                        progress.startReadTime = null;
                    }
                    else {
                        progress.startReadTime = cursor.getLong(bookcaseStartReadTimeIndex);
                    }
                    progress.isEdited = cursor.getInt(isEditedIndex) == 0 ? false : true;
                    // Read as a primitive long with no null check, unlike the nullable times above
                    // it.
                    progress.lastUpdatedTime = cursor.getLong(lastUpdatedTimeIndex);
                    // Kept as a nullable Integer so the converter receives null when the column is
                    // null, rather than 0.
                    Integer queryAction = cursor.isNull(queryActionIndex) ? null : cursor.getInt(queryActionIndex);
                    progress.queryAction = BookConverters.toQueryAction(queryAction);
                }
                else {
                    progress = null;
                }
                // Same all-null rule as the progress group, over the nine drm* columns.
                if(!cursor.isNull(drmAllowAnnotationIndex) || !cursor.isNull(drmAllowBookMarkIndex) || !cursor.isNull(drmAllowLikeIndex) || !cursor.isNull(drmAllowNoteIndex) || !cursor.isNull(drmAllowPublicIndex) || !cursor.isNull(drmAllowReadEndTimeIndex) || !cursor.isNull(drmAllowReadStartTimeIndex) || !cursor.isNull(drmAllowShareIndex) || !cursor.isNull(drmTypeIndex)) {
                    readingSetting = new BookEntity.ReadingSetting();
                    // As in the progress group, these flags become plain booleans with no null
                    // state.
                    readingSetting.allowAnnotation = cursor.getInt(drmAllowAnnotationIndex) != 0;
                    readingSetting.allowBookMark = cursor.getInt(drmAllowBookMarkIndex) != 0;
                    readingSetting.allowLike = cursor.getInt(drmAllowLikeIndex) != 0;
                    readingSetting.allowNote = cursor.getInt(drmAllowNoteIndex) != 0;
                    readingSetting.allowPublic = cursor.getInt(drmAllowPublicIndex) != 0;
                    if(cursor.isNull(drmAllowReadEndTimeIndex)) {
                        readingSetting.allowReadEndTime = null;
                    }
                    else {
                        readingSetting.allowReadEndTime = cursor.getLong(drmAllowReadEndTimeIndex);
                    }
                    if(cursor.isNull(drmAllowReadStartTimeIndex)) {
                        readingSetting.allowReadStartTime = null;
                    }
                    else {
                        readingSetting.allowReadStartTime = cursor.getLong(drmAllowReadStartTimeIndex);
                    }
                    readingSetting.allowShare = cursor.getInt(drmAllowShareIndex) == 0 ? false : true;
                    if(cursor.isNull(drmTypeIndex)) {
                        readingSetting.drmType = null;
                    }
                    else {
                        readingSetting.drmType = cursor.getString(drmTypeIndex);
                    }
                }
                else {
                    readingSetting = null;
                }
                // HighlightEntity is filled from the free* columns; it stays null only when all
                // nine of them are null.
                if(!cursor.isNull(freePurchaseAreaLimitIndex) || !cursor.isNull(freePurchaseAreaNamesIndex) || !cursor.isNull(freeReadDaysIndex) || !cursor.isNull(freeReadEndTimeIndex) || !cursor.isNull(freeReceiveEndTimeIndex) || !cursor.isNull(freeReceiveStartTimeIndex) || !cursor.isNull(freeTypeIndex) || !cursor.isNull(freeLastUpdatedTimeIndex) || !cursor.isNull(freeOnlineDateIndex)) {
                    highlight = new BookEntity.HighlightEntity();
                    // Kept as a nullable Integer so toFreeLimit sees null for a null column.
                    Integer purchaseAreaLimit;
                    if(cursor.isNull(freePurchaseAreaLimitIndex)) {
                        purchaseAreaLimit = null;
                    }
                    else {
                        purchaseAreaLimit = cursor.getInt(freePurchaseAreaLimitIndex);
                    }
                    highlight.purchaseAreaLimit = BookConverters.toFreeLimit(purchaseAreaLimit);
                    if(cursor.isNull(freePurchaseAreaNamesIndex)) {
                        highlight.purchaseAreaNames = null;
                    }
                    else {
                        highlight.purchaseAreaNames = cursor.getString(freePurchaseAreaNamesIndex);
                    }
                    if(cursor.isNull(freeReadDaysIndex)) {
                        highlight.readDays = null;
                    }
                    else {
                        highlight.readDays = cursor.getInt(freeReadDaysIndex);
                    }
                    if(cursor.isNull(freeReadEndTimeIndex)) {
                        highlight.readEndTime = null;
                    }
                    else {
                        highlight.readEndTime = cursor.getLong(freeReadEndTimeIndex);
                    }
                    if(cursor.isNull(freeReceiveEndTimeIndex)) {
                        highlight.receiveEndTime = null;
                    }
                    else {
                        highlight.receiveEndTime = cursor.getLong(freeReceiveEndTimeIndex);
                    }
                    if(cursor.isNull(freeReceiveStartTimeIndex)) {
                        highlight.receiveStartTime = null;
                    }
                    else {
                        highlight.receiveStartTime = cursor.getLong(freeReceiveStartTimeIndex);
                    }
                    if(cursor.isNull(freeTypeIndex)) {
                        highlight.freeType = null;
                    }
                    else {
                        highlight.freeType = cursor.getString(freeTypeIndex);
                    }
                    // freeLastUpdatedTime is nullable here, while lastUpdatedTime in the progress
                    // group is read as a plain long.
                    if(cursor.isNull(freeLastUpdatedTimeIndex)) {
                        highlight.lastUpdatedTime = null;
                    }
                    else {
                        highlight.lastUpdatedTime = cursor.getLong(freeLastUpdatedTimeIndex);
                    }
                    if(cursor.isNull(freeOnlineDateIndex)) {
                        highlight.onlineDate = null;
                    }
                    else {
                        highlight.onlineDate = cursor.getLong(freeOnlineDateIndex);
                    }
                }
                else {
                    highlight = null;
                }
                // NoteEntity is filled from the local* columns; it stays null only when all eleven
                // of them are null.
                if(!cursor.isNull(localBookVersionIndex) || !cursor.isNull(localFilePathIndex) || !cursor.isNull(localIgnoredBookVersionIndex) || !cursor.isNull(localIsForHomePageIndex) || !cursor.isNull(localIsFromGuestIndex) || !cursor.isNull(localIsIgnoredBookVersionEditedIndex) || !cursor.isNull(localIsReadFinishTimeEditedIndex) || !cursor.isNull(localLastCfiIndex) || !cursor.isNull(localLastReadTimeIndex) || !cursor.isNull(localReadFinishTimeIndex) || !cursor.isNull(localReadPercentageIndex)) {
                    note = new BookEntity.NoteEntity();
                    if(cursor.isNull(localBookVersionIndex)) {
                        note.bookVersion = null;
                    }
                    else {
                        note.bookVersion = cursor.getString(localBookVersionIndex);
                    }
                    if(cursor.isNull(localFilePathIndex)) {
                        note.filePath = null;
                    }
                    else {
                        note.filePath = cursor.getString(localFilePathIndex);
                    }
                    if(cursor.isNull(localIgnoredBookVersionIndex)) {
                        note.ignoredBookVersion = null;
                    }
                    else {
                        note.ignoredBookVersion = cursor.getString(localIgnoredBookVersionIndex);
                    }
                    // The four local flags are plain booleans even when other local columns are
                    // null.
                    note.isForHomePage = cursor.getInt(localIsForHomePageIndex) != 0;
                    note.isFromGuest = cursor.getInt(localIsFromGuestIndex) != 0;
                    note.isIgnoredBookVersionEdited = cursor.getInt(localIsIgnoredBookVersionEditedIndex) != 0;
                    note.isReadFinishTimeEdited = cursor.getInt(localIsReadFinishTimeEditedIndex) != 0;
                    if(cursor.isNull(localLastCfiIndex)) {
                        note.lastCfi = null;
                    }
                    else {
                        note.lastCfi = cursor.getString(localLastCfiIndex);
                    }
                    if(cursor.isNull(localLastReadTimeIndex)) {
                        note.lastReadTime = null;
                    }
                    else {
                        note.lastReadTime = cursor.getLong(localLastReadTimeIndex);
                    }
                    if(cursor.isNull(localReadFinishTimeIndex)) {
                        note.readFinishTime = null;
                    }
                    else {
                        note.readFinishTime = cursor.getLong(localReadFinishTimeIndex);
                    }
                    if(cursor.isNull(localReadPercentageIndex)) {
                        note.readPercentage = null;
                    }
                    else {
                        note.readPercentage = cursor.getInt(localReadPercentageIndex);
                    }
                }
                else {
                    note = null;
                }
                // Two columns only: the range is null only when both are null. If just one is
                // null, that bound alone is null and the other is still set.
                if(cursor.isNull(trialLastUpdatedTimeIndex) && cursor.isNull(trialOnlineDateIndex)) {
                    timeRange = null;
                }
                else {
                    // start comes from trialLastUpdatedTime and end from trialOnlineDate. Swapping
                    // these columns would swap the bounds.
                    timeRange = new BookEntity.TimeRange();
                    if(cursor.isNull(trialLastUpdatedTimeIndex)) {
                        timeRange.start = null;
                    }
                    else {
                        timeRange.start = cursor.getLong(trialLastUpdatedTimeIndex);
                    }
                    if(cursor.isNull(trialOnlineDateIndex)) {
                        timeRange.end = null;
                    }
                    else {
                        timeRange.end = cursor.getLong(trialOnlineDateIndex);
                    }
                }
                CompatBookEntity book = new CompatBookEntity(categoryName);
                book.bookId = cursor.isNull(bookIdIndex) ? null : cursor.getString(bookIdIndex);
                // allowTts and bookUpdateToVersionByAsking are the only top-level flags read
                // without a null check; they are never null.
                book.allowTts = cursor.getInt(allowTtsIndex) != 0;
                book.bookAuthor = cursor.isNull(bookAuthorIndex) ? null : cursor.getString(bookAuthorIndex);
                // Enum-like columns go through BookConverters as nullable Integers, so a null
                // column reaches the converter as null.
                Integer bookContent = cursor.isNull(bookContentIndex) ? null : cursor.getInt(bookContentIndex);
                book.bookContent = BookConverters.toContentType(bookContent);
                book.bookEditor = cursor.isNull(bookEditorIndex) ? null : cursor.getString(bookEditorIndex);
                Integer bookFormat = cursor.isNull(bookFormatIndex) ? null : cursor.getInt(bookFormatIndex);
                book.bookFormat = BookConverters.toBookFormat(bookFormat);
                book.bookName = cursor.isNull(bookNameIndex) ? null : cursor.getString(bookNameIndex);
                book.bookOriginalAuthor = cursor.isNull(bookOriginalAuthorIndex) ? null : cursor.getString(bookOriginalAuthorIndex);
                book.bookPainter = cursor.isNull(bookPainterIndex) ? null : cursor.getString(bookPainterIndex);
                book.bookReader = cursor.isNull(bookReaderIndex) ? null : cursor.getString(bookReaderIndex);
                book.bookSpeaker = cursor.isNull(bookSpeakerIndex) ? null : cursor.getString(bookSpeakerIndex);
                book.bookTranslator = cursor.isNull(bookTranslatorIndex) ? null : cursor.getString(bookTranslatorIndex);
                book.bookUpdateToVersionByAsking = cursor.getInt(bookUpdateToVersionByAskingIndex) != 0;
                book.bookBookVersion = cursor.isNull(bookBookVersionIndex) ? null : cursor.getString(bookBookVersionIndex);
                book.categoryId = cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex);
                book.coverThumbnailUrl = cursor.isNull(coverThumbnailUrlIndex) ? null : cursor.getString(coverThumbnailUrlIndex);
                if(cursor.isNull(fileSizeIndex)) {
                    book.fileSize = null;
                }
                else {
                    book.fileSize = cursor.getLong(fileSizeIndex);
                }
                book.isbn = cursor.isNull(isbnIndex) ? null : cursor.getString(isbnIndex);
                book.itemId = cursor.isNull(itemIdIndex) ? null : cursor.getString(itemIdIndex);
                Integer itemType;
                if(cursor.isNull(itemTypeIndex)) {
                    itemType = null;
                }
                else {
                    itemType = cursor.getInt(itemTypeIndex);
                }
                book.itemType = BookConverters.toItemType(itemType);
                book.bookType = cursor.isNull(bookTypeIndex) ? null : cursor.getString(bookTypeIndex);
                book.bookSort = cursor.isNull(bookSortIndex) ? null : cursor.getString(bookSortIndex);
                book.language = cursor.isNull(languageIndex) ? null : cursor.getString(languageIndex);
                if(cursor.isNull(lengthIndex)) {
                    book.length = null;
                }
                else {
                    book.length = cursor.getLong(lengthIndex);
                }
                if(cursor.isNull(publicationDateIndex)) {
                    book.publicationDate = null;
                }
                else {
                    book.publicationDate = cursor.getLong(publicationDateIndex);
                }
                book.publisherId = cursor.isNull(publisherIdIndex) ? null : cursor.getString(publisherIdIndex);
                book.publisherName = cursor.isNull(publisherNameIndex) ? null : cursor.getString(publisherNameIndex);
                if(cursor.isNull(rankIndex)) {
                    book.rank = null;
                }
                else {
                    book.rank = cursor.getInt(rankIndex);
                }
                // isComic keeps three states: a null column stays null, 0 gives false, and any
                // other value, for example 2, gives true.
                Integer isComicValue;
                if(cursor.isNull(isComicIndex)) {
                    isComicValue = null;
                }
                else {
                    isComicValue = cursor.getInt(isComicIndex);
                }
                Boolean isComic;
                if(isComicValue == null) {
                    isComic = null;
                }
                else {
                    isComic = isComicValue.intValue() != 0;
                }
                book.isComic = isComic;
                if(cursor.isNull(topIndex)) {
                    book.top = null;
                }
                else {
                    book.top = cursor.getInt(topIndex);
                }
                book.cat = cursor.isNull(catIndex) ? null : cursor.getString(catIndex);
                book.sub = cursor.isNull(subIndex) ? null : cursor.getString(subIndex);
                // Read as a primitive int with no null check, so id always holds a value.
                book.id = cursor.getInt(idIndex);
                // The groups built above are attached last. Each one is either fully built or
                // null, never partly filled.
                book.progress = progress;
                book.readingSetting = readingSetting;
                book.highlight = highlight;
                book.note = note;
                book.timeRange = timeRange;
                // Rows are appended in cursor order, so the list keeps whatever order the query
                // produced.
                books.add(book);
            }
            return books;
        }
        finally {
            // Runs even when a converter or read throws, so the cursor is never left open. The
            // returned list holds no reference to the cursor.
            cursor.close();
        }
    }
}
