/*
 * Runs one prepared Room query and turns every row of its cursor into a CompatBookEntity,
 * returning them as a list in cursor order. The callable holds a DAO and a bound query. Each call
 * looks up all column indexes by name once, then walks the rows. For each row it decodes up to
 * five nested groups (bookcase, drm, free, local, trial), then the flat book fields, and attaches
 * the groups at the end. Integer codes for enum-like columns go through BookConverters instead of
 * being stored raw. The cursor is closed at the end of every call, while the query stays
 * unreleased until finalize runs.
 */
package app.book;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import app.book2.BookEntity;
import app.book2.CompatBookEntity;
import converter.BookConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Pairs a DAO with a bound query so the read can be handed to anything that accepts a Callable; no
 * database work happens at construction, only when call runs.
 */
public final class BookListQuery6 implements Callable<List<CompatBookEntity>> {
    /**
     * Used only to reach the database through BookDao.databaseOf; no DAO method is called on it
     * here.
     */
    public final BookDao database;
    /**
     * Owned by this callable; finalize calls release() on it, so the same instance must not be shared
     * with another owner.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores both references as given without checks; a null query is not rejected here and would
     * fail once finalize calls release on it.
     */
    public BookListQuery6(BookDao database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    // Releases the query once this callable is no longer referenced.
    @Override
    public final void finalize() {
        // RoomSQLiteQuery.release hands the instance back to Room's shared query pool so it can be
        // reused for another statement; the JVM runs finalize at most once per object, so this
        // release is not repeated from here.
        this.query.release();
    }

    /**
     * Builds the list in one pass: resolve every column index, then for each row decode the five
     * optional groups, fill the flat fields and attach the groups. Any exception, including a
     * missing column, reaches the caller after the finally block closes the cursor, so no partial
     * list is returned. An empty result yields an empty list, not null.
     */
    @Override  // java.util.concurrent.Callable
    public final ArrayList call() {
        // Per-row holders for the embedded groups; every iteration assigns each one on every path,
        // either a fresh object or null, so nothing carries over from one row to the next.
        BookEntity.ProgressEntity progress;
        BookEntity.ReadingSetting readingSetting;
        BookEntity.HighlightEntity highlight;
        BookEntity.NoteEntity note;
        BookEntity.TimeRange timeRange;
        // Runs the bound query against the database obtained through BookDao.databaseOf; the false
        // argument is Room's copy flag, so the rows are read from the cursor the query returns
        // rather than from an in-memory copy.
        Cursor cursor = DBUtil.query(BookDao.databaseOf(this.database), this.query, false);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a name is absent, so a
            // projection lacking any of these 77 columns fails here, before any row is read.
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
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            // From here the columns are grouped by prefix: bookcase* plus isEdited,
            // lastUpdatedTime and queryAction feed the progress group, drm* the reading setting,
            // free* the highlight object, local* the note object and trial* the time range.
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
            int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            // getCount sizes the backing array up front, so for a 50-row result the list never has
            // to grow while rows are added; zero rows give an empty list that is still returned.
            ArrayList books = new ArrayList(cursor.getCount());
            // moveToNext starts before the first row and returns false after the last, so each row
            // is visited exactly once, in the order the query produced.
            while(cursor.moveToNext()) {
                // Read at the top of each row because it is the CompatBookEntity constructor
                // argument; a NULL column passes through as null.
                String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
                // Each embedded group stays null when all of its columns are null.
                if(!cursor.isNull(bookcaseAuthStartTimeIndex) || !cursor.isNull(bookcaseIsArchiveIndex) || !cursor.isNull(bookcaseIsPrivateIndex) || !cursor.isNull(bookcaseIsBuyOutIndex) || !cursor.isNull(bookcaseLastCfiIndex) || !cursor.isNull(bookcaseLastReadTimeIndex) || !cursor.isNull(bookcaseReadFinishTimeIndex) || !cursor.isNull(bookcaseReadPercentageIndex) || !cursor.isNull(bookcaseStartReadTimeIndex) || !cursor.isNull(isEditedIndex) || !cursor.isNull(lastUpdatedTimeIndex) || !cursor.isNull(queryActionIndex)) {
                    // Created when at least one of its twelve columns is non-null; the nullable
                    // fields then keep SQL NULL as Java null one by one, so a group can exist with
                    // most of its fields null.
                    progress = new BookEntity.ProgressEntity();
                    if(cursor.isNull(bookcaseAuthStartTimeIndex)) {
                        progress.bookcaseAuthStartTime = null;
                    }
                    else {
                        progress.bookcaseAuthStartTime = cursor.getLong(bookcaseAuthStartTimeIndex);
                    }
                    // Booleans are stored as integers: 0 maps to false and any other value, such
                    // as 1 or 2, to true.
                    progress.bookcaseIsArchive = cursor.getInt(bookcaseIsArchiveIndex) == 0 ? false : true;
                    progress.bookcaseIsPrivate = cursor.getInt(bookcaseIsPrivateIndex) == 0 ? false : true;
                    progress.bookcaseIsBuyOut = cursor.getInt(bookcaseIsBuyOutIndex) == 0 ? false : true;
                    if(cursor.isNull(bookcaseLastCfiIndex)) {
                        progress.bookcaseLastCfi = null;
                    }
                    else {
                        progress.bookcaseLastCfi = cursor.getString(bookcaseLastCfiIndex);
                    }
                    if(cursor.isNull(bookcaseLastReadTimeIndex)) {
                        progress.bookcaseLastReadTime = null;
                    }
                    else {
                        progress.bookcaseLastReadTime = cursor.getLong(bookcaseLastReadTimeIndex);
                    }
                    if(cursor.isNull(bookcaseReadFinishTimeIndex)) {
                        progress.bookcaseReadFinishTime = null;
                    }
                    else {
                        progress.bookcaseReadFinishTime = cursor.getLong(bookcaseReadFinishTimeIndex);
                    }
                    if(cursor.isNull(bookcaseReadPercentageIndex)) {
                        progress.bookcaseReadPercentage = null;
                    }
                    else {
                        // Percentages are read with getInt into a nullable Integer; a stored 42
                        // becomes 42 and NULL stays null.
                        progress.bookcaseReadPercentage = cursor.getInt(bookcaseReadPercentageIndex);
                    }
                    if(cursor.isNull(bookcaseStartReadTimeIndex)) {
                        progress.bookcaseStartReadTime = null;
                    }
                    else {
                        progress.bookcaseStartReadTime = cursor.getLong(bookcaseStartReadTimeIndex);
                    }
                    progress.isEdited = cursor.getInt(isEditedIndex) == 0 ? false : true;
                    // lastUpdatedTime, like the three flags above and isEdited, is read straight
                    // into a primitive with no null check, unlike the wrapper-typed fields around
                    // it.
                    progress.lastUpdatedTime = cursor.getLong(lastUpdatedTimeIndex);
                    // Boxed as a nullable Integer and passed to BookConverters.toQueryAction, so
                    // the converter, not this code, decides what a NULL column becomes in the
                    // entity.
                    Integer queryAction = cursor.isNull(queryActionIndex) ? null : cursor.getInt(queryActionIndex);
                    progress.queryAction = BookConverters.toQueryAction(queryAction);
                }
                else {
                    progress = null;
                }
                // Nine drm* columns decide whether a ReadingSetting exists; the five permission
                // flags are plain booleans, while the two time bounds and drmType keep NULL as
                // null.
                if(!cursor.isNull(drmAllowAnnotationIndex) || !cursor.isNull(drmAllowBookMarkIndex) || !cursor.isNull(drmAllowLikeIndex) || !cursor.isNull(drmAllowNoteIndex) || !cursor.isNull(drmAllowPublicIndex) || !cursor.isNull(drmAllowReadEndTimeIndex) || !cursor.isNull(drmAllowReadStartTimeIndex) || !cursor.isNull(drmAllowShareIndex) || !cursor.isNull(drmTypeIndex)) {
                    readingSetting = new BookEntity.ReadingSetting();
                    readingSetting.drmAllowAnnotation = cursor.getInt(drmAllowAnnotationIndex) != 0;
                    readingSetting.drmAllowBookMark = cursor.getInt(drmAllowBookMarkIndex) != 0;
                    readingSetting.drmAllowLike = cursor.getInt(drmAllowLikeIndex) != 0;
                    readingSetting.drmAllowNote = cursor.getInt(drmAllowNoteIndex) != 0;
                    readingSetting.drmAllowPublic = cursor.getInt(drmAllowPublicIndex) != 0;
                    if(cursor.isNull(drmAllowReadEndTimeIndex)) {
                        readingSetting.drmAllowReadEndTime = null;
                    }
                    else {
                        // Time values are read with getLong into nullable Long fields; no unit
                        // conversion happens here, the field holds exactly what the column holds.
                        readingSetting.drmAllowReadEndTime = cursor.getLong(drmAllowReadEndTimeIndex);
                    }
                    if(cursor.isNull(drmAllowReadStartTimeIndex)) {
                        readingSetting.drmAllowReadStartTime = null;
                    }
                    else {
                        readingSetting.drmAllowReadStartTime = cursor.getLong(drmAllowReadStartTimeIndex);
                    }
                    // Same 0-is-false mapping as the flags above, written as a conditional instead
                    // of != 0; both forms give identical results.
                    readingSetting.drmAllowShare = cursor.getInt(drmAllowShareIndex) == 0 ? false : true;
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
                // The nine free* columns fill a BookEntity.HighlightEntity that ends up in
                // book.free; only freePurchaseAreaLimit goes through a converter, and every other
                // field is copied with its NULL kept as null.
                if(!cursor.isNull(freePurchaseAreaLimitIndex) || !cursor.isNull(freePurchaseAreaNamesIndex) || !cursor.isNull(freeReadDaysIndex) || !cursor.isNull(freeReadEndTimeIndex) || !cursor.isNull(freeReceiveEndTimeIndex) || !cursor.isNull(freeReceiveStartTimeIndex) || !cursor.isNull(freeTypeIndex) || !cursor.isNull(freeLastUpdatedTimeIndex) || !cursor.isNull(freeOnlineDateIndex)) {
                    highlight = new BookEntity.HighlightEntity();
                    Integer purchaseAreaLimit;
                    if(cursor.isNull(freePurchaseAreaLimitIndex)) {
                        purchaseAreaLimit = null;
                    }
                    else {
                        purchaseAreaLimit = cursor.getInt(freePurchaseAreaLimitIndex);
                    }
                    // toFreeLimit receives null when the column is NULL; a stored 3 arrives as
                    // Integer 3 and is converted before assignment.
                    highlight.freePurchaseAreaLimit = BookConverters.toFreeLimit(purchaseAreaLimit);
                    if(cursor.isNull(freePurchaseAreaNamesIndex)) {
                        highlight.freePurchaseAreaNames = null;
                    }
                    else {
                        highlight.freePurchaseAreaNames = cursor.getString(freePurchaseAreaNamesIndex);
                    }
                    if(cursor.isNull(freeReadDaysIndex)) {
                        highlight.freeReadDays = null;
                    }
                    else {
                        highlight.freeReadDays = cursor.getInt(freeReadDaysIndex);
                    }
                    if(cursor.isNull(freeReadEndTimeIndex)) {
                        highlight.freeReadEndTime = null;
                    }
                    else {
                        highlight.freeReadEndTime = cursor.getLong(freeReadEndTimeIndex);
                    }
                    if(cursor.isNull(freeReceiveEndTimeIndex)) {
                        highlight.freeReceiveEndTime = null;
                    }
                    else {
                        highlight.freeReceiveEndTime = cursor.getLong(freeReceiveEndTimeIndex);
                    }
                    if(cursor.isNull(freeReceiveStartTimeIndex)) {
                        highlight.freeReceiveStartTime = null;
                    }
                    else {
                        highlight.freeReceiveStartTime = cursor.getLong(freeReceiveStartTimeIndex);
                    }
                    if(cursor.isNull(freeTypeIndex)) {
                        highlight.freeType = null;
                    }
                    else {
                        highlight.freeType = cursor.getString(freeTypeIndex);
                    }
                    if(cursor.isNull(freeLastUpdatedTimeIndex)) {
                        highlight.freeLastUpdatedTime = null;
                    }
                    else {
                        highlight.freeLastUpdatedTime = cursor.getLong(freeLastUpdatedTimeIndex);
                    }
                    if(cursor.isNull(freeOnlineDateIndex)) {
                        highlight.freeOnlineDate = null;
                    }
                    else {
                        highlight.freeOnlineDate = cursor.getLong(freeOnlineDateIndex);
                    }
                }
                else {
                    highlight = null;
                }
                // The eleven local* columns fill a BookEntity.NoteEntity stored in book.local; its
                // four localIs* flags are plain booleans and every other field is nullable.
                if(!cursor.isNull(localBookVersionIndex) || !cursor.isNull(localFilePathIndex) || !cursor.isNull(localIgnoredBookVersionIndex) || !cursor.isNull(localIsForHomePageIndex) || !cursor.isNull(localIsFromGuestIndex) || !cursor.isNull(localIsIgnoredBookVersionEditedIndex) || !cursor.isNull(localIsReadFinishTimeEditedIndex) || !cursor.isNull(localLastCfiIndex) || !cursor.isNull(localLastReadTimeIndex) || !cursor.isNull(localReadFinishTimeIndex) || !cursor.isNull(localReadPercentageIndex)) {
                    note = new BookEntity.NoteEntity();
                    if(cursor.isNull(localBookVersionIndex)) {
                        note.localBookVersion = null;
                    }
                    else {
                        note.localBookVersion = cursor.getString(localBookVersionIndex);
                    }
                    if(cursor.isNull(localFilePathIndex)) {
                        note.localFilePath = null;
                    }
                    else {
                        note.localFilePath = cursor.getString(localFilePathIndex);
                    }
                    if(cursor.isNull(localIgnoredBookVersionIndex)) {
                        note.localIgnoredBookVersion = null;
                    }
                    else {
                        note.localIgnoredBookVersion = cursor.getString(localIgnoredBookVersionIndex);
                    }
                    note.localIsForHomePage = cursor.getInt(localIsForHomePageIndex) != 0;
                    note.localIsFromGuest = cursor.getInt(localIsFromGuestIndex) != 0;
                    note.localIsIgnoredBookVersionEdited = cursor.getInt(localIsIgnoredBookVersionEditedIndex) != 0;
                    note.localIsReadFinishTimeEdited = cursor.getInt(localIsReadFinishTimeEditedIndex) != 0;
                    if(cursor.isNull(localLastCfiIndex)) {
                        note.localLastCfi = null;
                    }
                    else {
                        note.localLastCfi = cursor.getString(localLastCfiIndex);
                    }
                    if(cursor.isNull(localLastReadTimeIndex)) {
                        note.localLastReadTime = null;
                    }
                    else {
                        note.localLastReadTime = cursor.getLong(localLastReadTimeIndex);
                    }
                    if(cursor.isNull(localReadFinishTimeIndex)) {
                        note.localReadFinishTime = null;
                    }
                    else {
                        note.localReadFinishTime = cursor.getLong(localReadFinishTimeIndex);
                    }
                    if(cursor.isNull(localReadPercentageIndex)) {
                        note.localReadPercentage = null;
                    }
                    else {
                        note.localReadPercentage = cursor.getInt(localReadPercentageIndex);
                    }
                }
                else {
                    note = null;
                }
                // Written as the inverse of the other groups' tests, but the rule is the same: the
                // TimeRange is null only when both trial columns are NULL. With trialOnlineDate 5
                // and trialLastUpdatedTime NULL, the range exists with trialLastUpdatedTime null
                // and trialOnlineDate 5.
                if(cursor.isNull(trialLastUpdatedTimeIndex) && cursor.isNull(trialOnlineDateIndex)) {
                    timeRange = null;
                }
                else {
                    timeRange = new BookEntity.TimeRange();
                    if(cursor.isNull(trialLastUpdatedTimeIndex)) {
                        timeRange.trialLastUpdatedTime = null;
                    }
                    else {
                        timeRange.trialLastUpdatedTime = cursor.getLong(trialLastUpdatedTimeIndex);
                    }
                    if(cursor.isNull(trialOnlineDateIndex)) {
                        timeRange.trialOnlineDate = null;
                    }
                    else {
                        timeRange.trialOnlineDate = cursor.getLong(trialOnlineDateIndex);
                    }
                }
                // The book is created only after the five groups are decoded; categoryName goes
                // into the constructor, and every other column is assigned as a field afterwards.
                CompatBookEntity book = new CompatBookEntity(categoryName);
                // Top-level String columns share one pattern: NULL becomes null, anything else is
                // read with getString.
                book.bookId = cursor.isNull(bookIdIndex) ? null : cursor.getString(bookIdIndex);
                // allowTTS and bookUpdateToVersionByAsking are the only top-level flags read
                // without a null check; they are never null.
                book.allowTTS = cursor.getInt(allowTtsIndex) != 0;
                book.bookAuthor = cursor.isNull(bookAuthorIndex) ? null : cursor.getString(bookAuthorIndex);
                // bookContent, bookFormat and itemType are read as nullable Integers and mapped
                // through BookConverters, so the stored integer code is never assigned to the book
                // directly.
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
                // Numeric columns held in wrapper fields, such as fileSize, length,
                // publicationDate, rank and top, keep NULL as null instead of collapsing it to 0.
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
                // Decoded in two steps so the field has three states: NULL gives null, 0 gives
                // false, and any other integer, for example 1, gives true.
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
                // id is read with getInt straight into the field, with no null check, unlike most
                // of the columns around it.
                book.id = cursor.getInt(idIndex);
                // The groups decoded earlier are attached last; each may be null, so code reading
                // book.bookcase, drm, free, local or trial must handle a missing group.
                book.bookcase = progress;
                book.drm = readingSetting;
                book.free = highlight;
                book.local = note;
                book.trial = timeRange;
                books.add(book);
            }
            // Returned in the order the cursor produced the rows; the list is typed as a raw
            // ArrayList but holds only CompatBookEntity objects.
            return books;
        }
        finally {
            // Runs on success and on any exception, including a missing column, so the cursor is
            // closed after every call; the query itself is not released here.
            cursor.close();
        }
    }
}
