/*
 * Runs one Room query and turns every result row into a CompatBookEntity, returning them as a list
 * in cursor order. The database comes from BookDao.databaseOf on each call. Column positions are
 * looked up by name once per call, and then each row is read field by field. Five groups of
 * columns (bookcase, drm, free, local, trial) become nested objects. Each group is created only
 * when at least one of its columns is non-null, and is left null otherwise. The cursor is closed
 * before call() returns or throws, while the query object stays held until finalize() releases it.
 */
package app.book;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.book2.BookEntity;
import app.book2.CompatBookEntity;
import converter.BookConverters;

/**
 * call() can run more than once. Each call re-runs the same query with whatever arguments are
 * already bound to it, since nothing here binds or changes them, and builds a fresh list.
 */
public final class BookListQuery2 implements Callable<List<CompatBookEntity>> {
    /**
     * This object owns the query for its lifetime, so it must not be released elsewhere while
     * call() may still run. The database field is only used to reach the underlying Room database
     * through BookDao.databaseOf.
     */
    public final RoomSQLiteQuery query; public final BookDao database;

    /**
     * Only stores the two references; no query runs until call().
     */
    public BookListQuery2(final BookDao database, final RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    // The query goes back to its pool only when this callable is collected.
    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public ArrayList call() {
        // The false argument tells DBUtil not to copy the cursor into memory first, so rows are
        // read straight from the live cursor. The cursor is opened before the try, so a failure
        // here leaves nothing to close.
        final Cursor cur = DBUtil.query(BookDao.databaseOf(database), query, false);

        try {
            // Every index below is resolved by column name before any row is read.
            // getColumnIndexOrThrow throws IllegalArgumentException when a name is absent, so the
            // query must select all of these columns, and renaming one in the schema means
            // changing it here too.
            final int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookId");
            final int allowTTSIndex = CursorUtil.getColumnIndexOrThrow(cur, "allowTTS");
            final int bookAuthorIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookAuthor");
            final int bookContentIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookContent");
            final int bookEditorIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookEditor");
            final int bookFormatIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookFormat");
            final int bookNameIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookName");
            final int bookOriginalAuthorIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookOriginalAuthor");
            final int bookPainterIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookPainter");
            final int bookReaderIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookReader");
            final int bookSpeakerIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookSpeaker");
            final int bookTranslatorIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookTranslator");
            final int bookUpdateToVersionByAskingIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookUpdateToVersionByAsking");
            final int bookBookVersionIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookBookVersion");
            final int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cur, "categoryId");
            final int coverThumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(cur, "coverThumbnailUrl");
            final int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cur, "fileSize");
            final int isbnIndex = CursorUtil.getColumnIndexOrThrow(cur, "isbn");
            final int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cur, "itemId");
            final int itemTypeIndex = CursorUtil.getColumnIndexOrThrow(cur, "itemType");
            final int bookTypeIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookType");
            final int bookSortIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookSort");
            final int languageIndex = CursorUtil.getColumnIndexOrThrow(cur, "language");
            final int lengthIndex = CursorUtil.getColumnIndexOrThrow(cur, "length");
            final int publicationDateIndex = CursorUtil.getColumnIndexOrThrow(cur, "publicationDate");
            final int publisherIdIndex = CursorUtil.getColumnIndexOrThrow(cur, "publisherId");
            final int publisherNameIndex = CursorUtil.getColumnIndexOrThrow(cur, "publisherName");
            final int rankIndex = CursorUtil.getColumnIndexOrThrow(cur, "rank");
            final int isComicIndex = CursorUtil.getColumnIndexOrThrow(cur, "isComic");
            final int topIndex = CursorUtil.getColumnIndexOrThrow(cur, "top");
            final int catIndex = CursorUtil.getColumnIndexOrThrow(cur, "cat");
            final int subIndex = CursorUtil.getColumnIndexOrThrow(cur, "sub");
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cur, "_id");
            final int bookcaseAuthStartTimeIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookcaseAuthStartTime");
            final int bookcaseIsArchiveIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookcaseIsArchive");
            final int bookcaseIsPrivateIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookcaseIsPrivate");
            final int bookcaseIsBuyOutIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookcaseIsBuyOut");
            final int bookcaseLastCfiIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookcaseLastCfi");
            final int bookcaseLastReadTimeIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookcaseLastReadTime");
            final int bookcaseReadFinishTimeIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookcaseReadFinishTime");
            final int bookcaseReadPercentageIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookcaseReadPercentage");
            final int bookcaseStartReadTimeIndex = CursorUtil.getColumnIndexOrThrow(cur, "bookcaseStartReadTime");
            final int isEditedIndex = CursorUtil.getColumnIndexOrThrow(cur, "isEdited");
            final int lastUpdatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cur, "lastUpdatedTime");
            final int queryActionIndex = CursorUtil.getColumnIndexOrThrow(cur, "queryAction");
            final int drmAllowAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cur, "drmAllowAnnotation");
            final int drmAllowBookMarkIndex = CursorUtil.getColumnIndexOrThrow(cur, "drmAllowBookMark");
            final int drmAllowLikeIndex = CursorUtil.getColumnIndexOrThrow(cur, "drmAllowLike");
            final int drmAllowNoteIndex = CursorUtil.getColumnIndexOrThrow(cur, "drmAllowNote");
            final int drmAllowPublicIndex = CursorUtil.getColumnIndexOrThrow(cur, "drmAllowPublic");
            final int drmAllowReadEndTimeIndex = CursorUtil.getColumnIndexOrThrow(cur, "drmAllowReadEndTime");
            final int drmAllowReadStartTimeIndex = CursorUtil.getColumnIndexOrThrow(cur, "drmAllowReadStartTime");
            final int drmAllowShareIndex = CursorUtil.getColumnIndexOrThrow(cur, "drmAllowShare");
            final int drmTypeIndex = CursorUtil.getColumnIndexOrThrow(cur, "drmType");
            final int freePurchaseAreaLimitIndex = CursorUtil.getColumnIndexOrThrow(cur, "freePurchaseAreaLimit");
            final int freePurchaseAreaNamesIndex = CursorUtil.getColumnIndexOrThrow(cur, "freePurchaseAreaNames");
            final int freeReadDaysIndex = CursorUtil.getColumnIndexOrThrow(cur, "freeReadDays");
            final int freeReadEndTimeIndex = CursorUtil.getColumnIndexOrThrow(cur, "freeReadEndTime");
            final int freeReceiveEndTimeIndex = CursorUtil.getColumnIndexOrThrow(cur, "freeReceiveEndTime");
            final int freeReceiveStartTimeIndex = CursorUtil.getColumnIndexOrThrow(cur, "freeReceiveStartTime");
            final int freeTypeIndex = CursorUtil.getColumnIndexOrThrow(cur, "freeType");
            final int freeLastUpdatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cur, "freeLastUpdatedTime");
            final int freeOnlineDateIndex = CursorUtil.getColumnIndexOrThrow(cur, "freeOnlineDate");
            final int localBookVersionIndex = CursorUtil.getColumnIndexOrThrow(cur, "localBookVersion");
            final int localFilePathIndex = CursorUtil.getColumnIndexOrThrow(cur, "localFilePath");
            final int localIgnoredBookVersionIndex = CursorUtil.getColumnIndexOrThrow(cur, "localIgnoredBookVersion");
            final int localIsForHomePageIndex = CursorUtil.getColumnIndexOrThrow(cur, "localIsForHomePage");
            final int localIsFromGuestIndex = CursorUtil.getColumnIndexOrThrow(cur, "localIsFromGuest");
            final int localIsIgnoredBookVersionEditedIndex = CursorUtil.getColumnIndexOrThrow(cur, "localIsIgnoredBookVersionEdited");
            final int localIsReadFinishTimeEditedIndex = CursorUtil.getColumnIndexOrThrow(cur, "localIsReadFinishTimeEdited");
            final int localLastCfiIndex = CursorUtil.getColumnIndexOrThrow(cur, "localLastCfi");
            final int localLastReadTimeIndex = CursorUtil.getColumnIndexOrThrow(cur, "localLastReadTime");
            final int localReadFinishTimeIndex = CursorUtil.getColumnIndexOrThrow(cur, "localReadFinishTime");
            final int localReadPercentageIndex = CursorUtil.getColumnIndexOrThrow(cur, "localReadPercentage");
            final int trialLastUpdatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cur, "trialLastUpdatedTime");
            final int trialOnlineDateIndex = CursorUtil.getColumnIndexOrThrow(cur, "trialOnlineDate");
            final int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cur, "categoryName");
            // Sized to the row count so the list does not need to grow while rows are added.
            final ArrayList arrayList = new ArrayList(cur.getCount());

            // moveToNext() first moves from before the first row onto row one, and returns false
            // after the last row, so an empty result skips the loop entirely.
            while (cur.moveToNext()) {
                // Read first because it is the only value passed to the CompatBookEntity
                // constructor; every other field is assigned after construction.
                final String categoryName = cur.isNull(categoryNameIndex) ? null : cur.getString(categoryNameIndex);
                final BookEntity.ProgressEntity progressEntity;

                // The bookcase group covers twelve columns. Because the all-null test is negated,
                // a ProgressEntity is made as soon as any one of them holds a value. For example,
                // a row where only bookcaseLastCfi is set still gets an object, with its other
                // nullable fields set to null. A row where all twelve are NULL leaves bookcase
                // null.
                if (!(cur.isNull(bookcaseAuthStartTimeIndex) && cur.isNull(bookcaseIsArchiveIndex) && cur.isNull(bookcaseIsPrivateIndex) && cur.isNull(bookcaseIsBuyOutIndex) && cur.isNull(bookcaseLastCfiIndex) && cur.isNull(bookcaseLastReadTimeIndex) && cur.isNull(bookcaseReadFinishTimeIndex) && cur.isNull(bookcaseReadPercentageIndex) && cur.isNull(bookcaseStartReadTimeIndex) && cur.isNull(isEditedIndex) && cur.isNull(lastUpdatedTimeIndex) && cur.isNull(queryActionIndex))) {
                    final BookEntity.ProgressEntity progressEntity2 = new BookEntity.ProgressEntity();

                    progressEntity2.bookcaseAuthStartTime = cur.isNull(bookcaseAuthStartTimeIndex) ? null : cur.getLong(bookcaseAuthStartTimeIndex);
                    // Flags are stored as integers: 0 becomes false and any other value, such as 1
                    // or 5, becomes true. These flag reads, like lastUpdatedTime below, have no
                    // isNull check.
                    progressEntity2.bookcaseIsArchive = cur.getInt(bookcaseIsArchiveIndex) != 0;
                    progressEntity2.bookcaseIsPrivate = cur.getInt(bookcaseIsPrivateIndex) != 0;
                    progressEntity2.bookcaseIsBuyOut = cur.getInt(bookcaseIsBuyOutIndex) != 0;
                    progressEntity2.bookcaseLastCfi = cur.isNull(bookcaseLastCfiIndex) ? null : cur.getString(bookcaseLastCfiIndex);
                    progressEntity2.bookcaseLastReadTime = cur.isNull(bookcaseLastReadTimeIndex) ? null : cur.getLong(bookcaseLastReadTimeIndex);
                    progressEntity2.bookcaseReadFinishTime = cur.isNull(bookcaseReadFinishTimeIndex) ? null : cur.getLong(bookcaseReadFinishTimeIndex);
                    progressEntity2.bookcaseReadPercentage = cur.isNull(bookcaseReadPercentageIndex) ? null : cur.getInt(bookcaseReadPercentageIndex);
                    progressEntity2.bookcaseStartReadTime = cur.isNull(bookcaseStartReadTimeIndex) ? null : cur.getLong(bookcaseStartReadTimeIndex);
                    progressEntity2.isEdited = cur.getInt(isEditedIndex) != 0;
                    progressEntity2.lastUpdatedTime = cur.getLong(lastUpdatedTimeIndex);
                    // queryAction is read as a nullable Integer so that a NULL column reaches
                    // BookConverters.toQueryAction as null rather than 0.
                    final Integer item45 = cur.isNull(queryActionIndex) ? null : cur.getInt(queryActionIndex);
                    progressEntity2.queryAction = BookConverters.toQueryAction(item45);
                    progressEntity = progressEntity2;
                } else {
                    progressEntity = null;
                }
                final BookEntity.ReadingSetting readingSetting;

                // The same rule applies to the nine drm columns: a ReadingSetting is built when
                // any of them is non-null, and otherwise drm stays null.
                if (!(cur.isNull(drmAllowAnnotationIndex) && cur.isNull(drmAllowBookMarkIndex) && cur.isNull(drmAllowLikeIndex) && cur.isNull(drmAllowNoteIndex) && cur.isNull(drmAllowPublicIndex) && cur.isNull(drmAllowReadEndTimeIndex) && cur.isNull(drmAllowReadStartTimeIndex) && cur.isNull(drmAllowShareIndex) && cur.isNull(drmTypeIndex))) {
                    final BookEntity.ReadingSetting readingSetting2 = new BookEntity.ReadingSetting();

                    readingSetting2.drmAllowAnnotation = cur.getInt(drmAllowAnnotationIndex) != 0;
                    readingSetting2.drmAllowBookMark = cur.getInt(drmAllowBookMarkIndex) != 0;
                    readingSetting2.drmAllowLike = cur.getInt(drmAllowLikeIndex) != 0;
                    readingSetting2.drmAllowNote = cur.getInt(drmAllowNoteIndex) != 0;
                    readingSetting2.drmAllowPublic = cur.getInt(drmAllowPublicIndex) != 0;
                    // The read window bounds stay nullable Long, so a missing start or end time is
                    // kept as null instead of 0.
                    readingSetting2.drmAllowReadEndTime = cur.isNull(drmAllowReadEndTimeIndex) ? null : cur.getLong(drmAllowReadEndTimeIndex);
                    readingSetting2.drmAllowReadStartTime = cur.isNull(drmAllowReadStartTimeIndex) ? null : cur.getLong(drmAllowReadStartTimeIndex);
                    readingSetting2.drmAllowShare = cur.getInt(drmAllowShareIndex) != 0;
                    readingSetting2.drmType = cur.isNull(drmTypeIndex) ? null : cur.getString(drmTypeIndex);
                    readingSetting = readingSetting2;
                } else {
                    readingSetting = null;
                }
                final BookEntity.HighlightEntity highlightEntity;

                // The same rule applies to the nine free columns; if all of them are NULL, free
                // stays null.
                if (!(cur.isNull(freePurchaseAreaLimitIndex) && cur.isNull(freePurchaseAreaNamesIndex) && cur.isNull(freeReadDaysIndex) && cur.isNull(freeReadEndTimeIndex) && cur.isNull(freeReceiveEndTimeIndex) && cur.isNull(freeReceiveStartTimeIndex) && cur.isNull(freeTypeIndex) && cur.isNull(freeLastUpdatedTimeIndex) && cur.isNull(freeOnlineDateIndex))) {
                    final BookEntity.HighlightEntity highlightEntity2 = new BookEntity.HighlightEntity();
                    // The purchase area limit goes through BookConverters as a nullable Integer,
                    // in the same way as queryAction.
                    final Integer item55 = cur.isNull(freePurchaseAreaLimitIndex) ? null : cur.getInt(freePurchaseAreaLimitIndex);

                    highlightEntity2.freePurchaseAreaLimit = BookConverters.toFreePurchaseAreaLimit(item55);
                    highlightEntity2.freePurchaseAreaNames = cur.isNull(freePurchaseAreaNamesIndex) ? null : cur.getString(freePurchaseAreaNamesIndex);
                    highlightEntity2.freeReadDays = cur.isNull(freeReadDaysIndex) ? null : cur.getInt(freeReadDaysIndex);
                    highlightEntity2.freeReadEndTime = cur.isNull(freeReadEndTimeIndex) ? null : cur.getLong(freeReadEndTimeIndex);
                    highlightEntity2.freeReceiveEndTime = cur.isNull(freeReceiveEndTimeIndex) ? null : cur.getLong(freeReceiveEndTimeIndex);
                    highlightEntity2.freeReceiveStartTime = cur.isNull(freeReceiveStartTimeIndex) ? null : cur.getLong(freeReceiveStartTimeIndex);
                    highlightEntity2.freeType = cur.isNull(freeTypeIndex) ? null : cur.getString(freeTypeIndex);
                    highlightEntity2.freeLastUpdatedTime = cur.isNull(freeLastUpdatedTimeIndex) ? null : cur.getLong(freeLastUpdatedTimeIndex);
                    highlightEntity2.freeOnlineDate = cur.isNull(freeOnlineDateIndex) ? null : cur.getLong(freeOnlineDateIndex);
                    highlightEntity = highlightEntity2;
                } else {
                    highlightEntity = null;
                }
                final BookEntity.NoteEntity noteEntity;

                // The same rule applies to the eleven local columns, which include four integer
                // flags and the local file path. If all of them are NULL, local stays null.
                if (!(cur.isNull(localBookVersionIndex) && cur.isNull(localFilePathIndex) && cur.isNull(localIgnoredBookVersionIndex) && cur.isNull(localIsForHomePageIndex) && cur.isNull(localIsFromGuestIndex) && cur.isNull(localIsIgnoredBookVersionEditedIndex) && cur.isNull(localIsReadFinishTimeEditedIndex) && cur.isNull(localLastCfiIndex) && cur.isNull(localLastReadTimeIndex) && cur.isNull(localReadFinishTimeIndex) && cur.isNull(localReadPercentageIndex))) {
                    final BookEntity.NoteEntity noteEntity2 = new BookEntity.NoteEntity();

                    noteEntity2.localBookVersion = cur.isNull(localBookVersionIndex) ? null : cur.getString(localBookVersionIndex);
                    noteEntity2.localFilePath = cur.isNull(localFilePathIndex) ? null : cur.getString(localFilePathIndex);
                    noteEntity2.localIgnoredBookVersion = cur.isNull(localIgnoredBookVersionIndex) ? null : cur.getString(localIgnoredBookVersionIndex);
                    noteEntity2.localIsForHomePage = cur.getInt(localIsForHomePageIndex) != 0;
                    noteEntity2.localIsFromGuest = cur.getInt(localIsFromGuestIndex) != 0;
                    noteEntity2.localIsIgnoredBookVersionEdited = cur.getInt(localIsIgnoredBookVersionEditedIndex) != 0;
                    noteEntity2.localIsReadFinishTimeEdited = cur.getInt(localIsReadFinishTimeEditedIndex) != 0;
                    noteEntity2.localLastCfi = cur.isNull(localLastCfiIndex) ? null : cur.getString(localLastCfiIndex);
                    noteEntity2.localLastReadTime = cur.isNull(localLastReadTimeIndex) ? null : cur.getLong(localLastReadTimeIndex);
                    noteEntity2.localReadFinishTime = cur.isNull(localReadFinishTimeIndex) ? null : cur.getLong(localReadFinishTimeIndex);
                    noteEntity2.localReadPercentage = cur.isNull(localReadPercentageIndex) ? null : cur.getInt(localReadPercentageIndex);
                    noteEntity = noteEntity2;
                } else {
                    noteEntity = null;
                }
                final BookEntity.TimeRange timeRange;

                // With only two trial columns, the condition is written directly. A TimeRange is
                // built when either one is non-null, which is the same any-non-null rule as the
                // other groups.
                if (!cur.isNull(trialLastUpdatedTimeIndex) || !cur.isNull(trialOnlineDateIndex)) {
                    final BookEntity.TimeRange timeRange2 = new BookEntity.TimeRange();

                    timeRange2.trialLastUpdatedTime = cur.isNull(trialLastUpdatedTimeIndex) ? null : cur.getLong(trialLastUpdatedTimeIndex);
                    timeRange2.trialOnlineDate = cur.isNull(trialOnlineDateIndex) ? null : cur.getLong(trialOnlineDateIndex);
                    timeRange = timeRange2;
                } else {
                    timeRange = null;
                }
                // Scalar columns are copied onto the entity after the nested groups have been
                // decided, and the groups are attached at the end.
                final CompatBookEntity bookEntity = new CompatBookEntity(categoryName);

                bookEntity.bookId = cur.isNull(bookIdIndex) ? null : cur.getString(bookIdIndex);
                bookEntity.allowTTS = cur.getInt(allowTTSIndex) != 0;
                bookEntity.bookAuthor = cur.isNull(bookAuthorIndex) ? null : cur.getString(bookAuthorIndex);
                // The int columns bookContent, bookFormat and itemType are read as nullable
                // Integer and passed through their BookConverters methods, so each converter also
                // receives null for a NULL column.
                final Integer item4 = cur.isNull(bookContentIndex) ? null : cur.getInt(bookContentIndex);

                bookEntity.bookContent = BookConverters.toPageCount(item4);
                bookEntity.bookEditor = cur.isNull(bookEditorIndex) ? null : cur.getString(bookEditorIndex);
                final Integer item6 = cur.isNull(bookFormatIndex) ? null : cur.getInt(bookFormatIndex);

                bookEntity.bookFormat = BookConverters.toCurrentPage(item6);
                bookEntity.bookName = cur.isNull(bookNameIndex) ? null : cur.getString(bookNameIndex);
                bookEntity.bookOriginalAuthor = cur.isNull(bookOriginalAuthorIndex) ? null : cur.getString(bookOriginalAuthorIndex);
                bookEntity.bookPainter = cur.isNull(bookPainterIndex) ? null : cur.getString(bookPainterIndex);
                bookEntity.bookReader = cur.isNull(bookReaderIndex) ? null : cur.getString(bookReaderIndex);
                bookEntity.bookSpeaker = cur.isNull(bookSpeakerIndex) ? null : cur.getString(bookSpeakerIndex);
                bookEntity.bookTranslator = cur.isNull(bookTranslatorIndex) ? null : cur.getString(bookTranslatorIndex);
                bookEntity.bookUpdateToVersionByAsking = cur.getInt(bookUpdateToVersionByAskingIndex) != 0;
                bookEntity.bookBookVersion = cur.isNull(bookBookVersionIndex) ? null : cur.getString(bookBookVersionIndex);
                bookEntity.categoryId = cur.isNull(categoryIdIndex) ? null : cur.getString(categoryIdIndex);
                bookEntity.coverThumbnailUrl = cur.isNull(coverThumbnailUrlIndex) ? null : cur.getString(coverThumbnailUrlIndex);
                // Sizes, lengths and dates are read with getLong into nullable Long fields, so a
                // NULL column becomes null.
                bookEntity.fileSize = cur.isNull(fileSizeIndex) ? null : cur.getLong(fileSizeIndex);
                bookEntity.isbn = cur.isNull(isbnIndex) ? null : cur.getString(isbnIndex);
                bookEntity.itemId = cur.isNull(itemIdIndex) ? null : cur.getString(itemIdIndex);
                final Integer item20 = cur.isNull(itemTypeIndex) ? null : cur.getInt(itemTypeIndex);

                bookEntity.itemType = BookConverters.toItemType(item20);
                bookEntity.bookType = cur.isNull(bookTypeIndex) ? null : cur.getString(bookTypeIndex);
                bookEntity.bookSort = cur.isNull(bookSortIndex) ? null : cur.getString(bookSortIndex);
                bookEntity.language = cur.isNull(languageIndex) ? null : cur.getString(languageIndex);
                bookEntity.length = cur.isNull(lengthIndex) ? null : cur.getLong(lengthIndex);
                bookEntity.publicationDate = cur.isNull(publicationDateIndex) ? null : cur.getLong(publicationDateIndex);
                bookEntity.publisherId = cur.isNull(publisherIdIndex) ? null : cur.getString(publisherIdIndex);
                bookEntity.publisherName = cur.isNull(publisherNameIndex) ? null : cur.getString(publisherNameIndex);
                bookEntity.rank = cur.isNull(rankIndex) ? null : cur.getInt(rankIndex);
                // isComic keeps three states: NULL stays null, 0 becomes false, and any other
                // integer, for example 2, becomes true.
                final Integer item29 = cur.isNull(isComicIndex) ? null : cur.getInt(isComicIndex);

                bookEntity.isComic = item29 == null
                    ? null
                    : item29 != 0;
                bookEntity.top = cur.isNull(topIndex) ? null : cur.getInt(topIndex);
                bookEntity.cat = cur.isNull(catIndex) ? null : cur.getString(catIndex);
                bookEntity.sub = cur.isNull(subIndex) ? null : cur.getString(subIndex);
                // id is a primitive int field and, unlike most columns, is read without an isNull
                // check.
                bookEntity.id = cur.getInt(idIndex);
                // Groups left null above stay null on the entity, so code that reads bookcase,
                // drm, free, local or trial must handle null.
                bookEntity.bookcase = progressEntity;
                bookEntity.drm = readingSetting;
                bookEntity.free = highlightEntity;
                bookEntity.local = noteEntity;
                bookEntity.trial = timeRange;
                arrayList.add(bookEntity);
            }
            // The list holds one entity per row, in the order the query returned them.
            return arrayList;
        } finally {
            // The finally block closes the cursor on both a normal return and any exception. The
            // query itself is not released here, which keeps it usable for another call().
            cur.close();
        }
    }
}
