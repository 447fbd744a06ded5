/*
 * Runs one Room query and turns every row of its cursor into a CompatBookEntity, returning them as
 * a list from call(). The constructor pairs the query with a BookDao, and call() reaches that
 * DAO's database through BookDao.databaseOf. Each row is decoded in two stages. First, five
 * embedded groups (bookcase, drm, free, local, trial) are each built or left null. Then the flat
 * book columns are copied and the groups are attached. Integer columns with converted types pass
 * through BookConverters. The query object is kept until finalization, so call() can run again
 * with the same arguments.
 */
package app.book;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import app.book2.BookEntity;
import app.book2.CompatBookEntity;
import converter.BookConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no state apart from its two final fields, so each call() runs the same query and builds a
 * new list.
 */
public final class BookQuery implements Callable<List<CompatBookEntity>> {
    /**
     * Used only to reach the RoomDatabase through BookDao.databaseOf; no DAO methods are called
     * here.
     */
    public final BookDao dao;

    /**
     * Kept for the object's whole lifetime: call() reads it on every run, and only finalize()
     * hands it to release().
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores both references without checking them; the query is not run until call().
     */
    public BookQuery(BookDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * Runs only when the garbage collector finalizes this object, so release() is called at an
     * unspecified time after the last call(), never at the end of call() itself.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }

    /**
     * Returns one entry per cursor row, in cursor order; an empty result set gives an empty list,
     * never null. Any exception from a column lookup or a row read propagates after the cursor is
     * closed, and no partial list is returned.
     */
    @Override
    public final ArrayList call() {
        // The same query is passed to DBUtil on every call and is not released here.
        RoomSQLiteQuery query = this.query;
        // The database comes from the DAO, so this object works against whichever database that
        // DAO holds.
        RoomDatabase database = BookDao.databaseOf(this.dao);
        // The false argument tells Room not to copy the result into an in-memory cursor, so rows
        // are read from the live cursor, which the finally block closes.
        Cursor cursor = DBUtil.query(database, query, false);
        ArrayList result;
        try {
            // All column positions are resolved once, before any row is read, and are reused for
            // every row. getColumnIndexOrThrow throws IllegalArgumentException when a named column
            // is absent, so a result missing any of these columns fails before the list is
            // created.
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
            // _id feeds book.id, which is read further down as a plain int.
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
            // categoryName is the last lookup; it goes to the CompatBookEntity constructor rather
            // than being assigned as a field.
            int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            // Sized from getCount, so a result of, say, 40 rows fills the list without regrowing;
            // the count does not limit how many rows are read.
            result = new ArrayList<>(cursor.getCount());

            // moveToNext returns false past the last row, so a cursor with zero rows skips the
            // loop and leaves the list empty.
            while (cursor.moveToNext()) {
                String categoryName;
                // The isNull test before each nullable read keeps SQL NULL as a Java null instead
                // of relying on what the typed getter returns for NULL.
                if (cursor.isNull(categoryNameIndex)) {
                    categoryName = null;
                } else {
                    categoryName = cursor.getString(categoryNameIndex);
                }

                // Each embedded part stays null when all of its columns are null.
                BookEntity.ProgressEntity bookcase;
                // The group is dropped only when all twelve of its columns are NULL, including
                // isEdited, lastUpdatedTime and queryAction, which have no bookcase prefix. A
                // single non-NULL column, for example bookcaseLastCfi alone, creates the object,
                // with the other nullable fields set to null.
                if (cursor.isNull(bookcaseAuthStartTimeIndex) && cursor.isNull(bookcaseIsArchiveIndex) && cursor.isNull(bookcaseIsPrivateIndex) && cursor.isNull(bookcaseIsBuyOutIndex) && cursor.isNull(bookcaseLastCfiIndex) && cursor.isNull(bookcaseLastReadTimeIndex) && cursor.isNull(bookcaseReadFinishTimeIndex) && cursor.isNull(bookcaseReadPercentageIndex) && cursor.isNull(bookcaseStartReadTimeIndex) && cursor.isNull(isEditedIndex) && cursor.isNull(lastUpdatedTimeIndex) && cursor.isNull(queryActionIndex)) {
                    bookcase = null;
                } else {
                    // Once the group exists, bookcaseIsArchive, bookcaseIsPrivate, bookcaseIsBuyOut,
                    // isEdited and lastUpdatedTime are read without a null check. They are expected
                    // to hold values whenever any bookcase column does.
                    bookcase = new BookEntity.ProgressEntity();
                    if (cursor.isNull(bookcaseAuthStartTimeIndex)) {
                        bookcase.bookcaseAuthStartTime = null;
                    } else {
                        // Timestamps are stored as 64-bit integers and boxed into a Long field, so
                        // null and a value of 0 stay distinct.
                        bookcase.bookcaseAuthStartTime = cursor.getLong(bookcaseAuthStartTimeIndex);
                    }

                    // Booleans are stored as integers: 0 maps to false, and any other value, such
                    // as 1 or 2, maps to true.
                    bookcase.bookcaseIsArchive = cursor.getInt(bookcaseIsArchiveIndex) != 0;
                    bookcase.bookcaseIsPrivate = cursor.getInt(bookcaseIsPrivateIndex) != 0;
                    bookcase.bookcaseIsBuyOut = cursor.getInt(bookcaseIsBuyOutIndex) != 0;
                    if (cursor.isNull(bookcaseLastCfiIndex)) {
                        bookcase.bookcaseLastCfi = null;
                    } else {
                        bookcase.bookcaseLastCfi = cursor.getString(bookcaseLastCfiIndex);
                    }

                    if (cursor.isNull(bookcaseLastReadTimeIndex)) {
                        bookcase.bookcaseLastReadTime = null;
                    } else {
                        bookcase.bookcaseLastReadTime = cursor.getLong(bookcaseLastReadTimeIndex);
                    }

                    if (cursor.isNull(bookcaseReadFinishTimeIndex)) {
                        bookcase.bookcaseReadFinishTime = null;
                    } else {
                        bookcase.bookcaseReadFinishTime = cursor.getLong(bookcaseReadFinishTimeIndex);
                    }

                    if (cursor.isNull(bookcaseReadPercentageIndex)) {
                        bookcase.bookcaseReadPercentage = null;
                    } else {
                        // The percentage is copied as stored; no range check is applied here.
                        bookcase.bookcaseReadPercentage = cursor.getInt(bookcaseReadPercentageIndex);
                    }

                    if (cursor.isNull(bookcaseStartReadTimeIndex)) {
                        bookcase.bookcaseStartReadTime = null;
                    } else {
                        bookcase.bookcaseStartReadTime = cursor.getLong(bookcaseStartReadTimeIndex);
                    }

                    bookcase.isEdited = cursor.getInt(isEditedIndex) != 0;
                    // Read as a primitive long, unlike the other bookcase times, which are
                    // nullable.
                    bookcase.lastUpdatedTime = cursor.getLong(lastUpdatedTimeIndex);
                    // queryAction is first read into a nullable Integer, so the converter receives
                    // null for a NULL column rather than a number.
                    Integer queryAction;
                    if (cursor.isNull(queryActionIndex)) {
                        queryAction = null;
                    } else {
                        queryAction = cursor.getInt(queryActionIndex);
                    }

                    // BookConverters decides how the stored integer, or null, maps to the field's
                    // type.
                    bookcase.queryAction = BookConverters.toQueryAction(queryAction);
                }

                BookEntity.ReadingSetting drm;
                // The same all-NULL rule applies to the nine drm columns: if any one of them has a
                // value, a ReadingSetting is created.
                if (cursor.isNull(drmAllowAnnotationIndex) && cursor.isNull(drmAllowBookMarkIndex) && cursor.isNull(drmAllowLikeIndex) && cursor.isNull(drmAllowNoteIndex) && cursor.isNull(drmAllowPublicIndex) && cursor.isNull(drmAllowReadEndTimeIndex) && cursor.isNull(drmAllowReadStartTimeIndex) && cursor.isNull(drmAllowShareIndex) && cursor.isNull(drmTypeIndex)) {
                    drm = null;
                } else {
                    drm = new BookEntity.ReadingSetting();
                    // The five allow flags here and drmAllowShare are read without null checks. The
                    // two time bounds and drmType keep NULL as null.
                    drm.drmAllowAnnotation = cursor.getInt(drmAllowAnnotationIndex) != 0;
                    drm.drmAllowBookMark = cursor.getInt(drmAllowBookMarkIndex) != 0;
                    drm.drmAllowLike = cursor.getInt(drmAllowLikeIndex) != 0;
                    drm.drmAllowNote = cursor.getInt(drmAllowNoteIndex) != 0;
                    drm.drmAllowPublic = cursor.getInt(drmAllowPublicIndex) != 0;
                    if (cursor.isNull(drmAllowReadEndTimeIndex)) {
                        drm.drmAllowReadEndTime = null;
                    } else {
                        // The two read-window bounds are independent; either end may be null while
                        // the other is set.
                        drm.drmAllowReadEndTime = cursor.getLong(drmAllowReadEndTimeIndex);
                    }

                    if (cursor.isNull(drmAllowReadStartTimeIndex)) {
                        drm.drmAllowReadStartTime = null;
                    } else {
                        drm.drmAllowReadStartTime = cursor.getLong(drmAllowReadStartTimeIndex);
                    }

                    drm.drmAllowShare = cursor.getInt(drmAllowShareIndex) != 0;
                    if (cursor.isNull(drmTypeIndex)) {
                        drm.drmType = null;
                    } else {
                        // drmType is kept as the raw stored string; no conversion is applied.
                        drm.drmType = cursor.getString(drmTypeIndex);
                    }
                }

                BookEntity.HighlightEntity free;
                // The free group spans nine columns, and each one maps to a nullable field, so
                // even when the group exists any of its fields can still be null.
                if (cursor.isNull(freePurchaseAreaLimitIndex) && cursor.isNull(freePurchaseAreaNamesIndex) && cursor.isNull(freeReadDaysIndex) && cursor.isNull(freeReadEndTimeIndex) && cursor.isNull(freeReceiveEndTimeIndex) && cursor.isNull(freeReceiveStartTimeIndex) && cursor.isNull(freeTypeIndex) && cursor.isNull(freeLastUpdatedTimeIndex) && cursor.isNull(freeOnlineDateIndex)) {
                    free = null;
                } else {
                    free = new BookEntity.HighlightEntity();
                    // Read into a nullable Integer so toFreePurchaseAreaLimit sees null for a NULL
                    // column.
                    Integer purchaseAreaLimit;
                    if (cursor.isNull(freePurchaseAreaLimitIndex)) {
                        purchaseAreaLimit = null;
                    } else {
                        purchaseAreaLimit = cursor.getInt(freePurchaseAreaLimitIndex);
                    }

                    // The converter's result, not the raw integer, is what the field holds.
                    free.freePurchaseAreaLimit = BookConverters.toFreePurchaseAreaLimit(purchaseAreaLimit);
                    if (cursor.isNull(freePurchaseAreaNamesIndex)) {
                        free.freePurchaseAreaNames = null;
                    } else {
                        // Kept as the stored single string; no splitting into separate names is
                        // done here.
                        free.freePurchaseAreaNames = cursor.getString(freePurchaseAreaNamesIndex);
                    }

                    if (cursor.isNull(freeReadDaysIndex)) {
                        free.freeReadDays = null;
                    } else {
                        // freeReadDays is an Integer, so 0 days and an absent value remain
                        // different.
                        free.freeReadDays = cursor.getInt(freeReadDaysIndex);
                    }

                    if (cursor.isNull(freeReadEndTimeIndex)) {
                        free.freeReadEndTime = null;
                    } else {
                        free.freeReadEndTime = cursor.getLong(freeReadEndTimeIndex);
                    }

                    if (cursor.isNull(freeReceiveEndTimeIndex)) {
                        free.freeReceiveEndTime = null;
                    } else {
                        free.freeReceiveEndTime = cursor.getLong(freeReceiveEndTimeIndex);
                    }

                    if (cursor.isNull(freeReceiveStartTimeIndex)) {
                        free.freeReceiveStartTime = null;
                    } else {
                        free.freeReceiveStartTime = cursor.getLong(freeReceiveStartTimeIndex);
                    }

                    if (cursor.isNull(freeTypeIndex)) {
                        free.freeType = null;
                    } else {
                        free.freeType = cursor.getString(freeTypeIndex);
                    }

                    if (cursor.isNull(freeLastUpdatedTimeIndex)) {
                        free.freeLastUpdatedTime = null;
                    } else {
                        free.freeLastUpdatedTime = cursor.getLong(freeLastUpdatedTimeIndex);
                    }

                    if (cursor.isNull(freeOnlineDateIndex)) {
                        free.freeOnlineDate = null;
                    } else {
                        free.freeOnlineDate = cursor.getLong(freeOnlineDateIndex);
                    }
                }

                BookEntity.NoteEntity local;
                // The local group is omitted only when all eleven of its columns are NULL.
                if (cursor.isNull(localBookVersionIndex) && cursor.isNull(localFilePathIndex) && cursor.isNull(localIgnoredBookVersionIndex) && cursor.isNull(localIsForHomePageIndex) && cursor.isNull(localIsFromGuestIndex) && cursor.isNull(localIsIgnoredBookVersionEditedIndex) && cursor.isNull(localIsReadFinishTimeEditedIndex) && cursor.isNull(localLastCfiIndex) && cursor.isNull(localLastReadTimeIndex) && cursor.isNull(localReadFinishTimeIndex) && cursor.isNull(localReadPercentageIndex)) {
                    local = null;
                } else {
                    local = new BookEntity.NoteEntity();
                    if (cursor.isNull(localBookVersionIndex)) {
                        local.localBookVersion = null;
                    } else {
                        // Versions are handled as strings here, so this mapping applies no numeric
                        // comparison.
                        local.localBookVersion = cursor.getString(localBookVersionIndex);
                    }

                    if (cursor.isNull(localFilePathIndex)) {
                        local.localFilePath = null;
                    } else {
                        // The path is copied as stored; nothing here checks that a file exists
                        // there.
                        local.localFilePath = cursor.getString(localFilePathIndex);
                    }

                    if (cursor.isNull(localIgnoredBookVersionIndex)) {
                        local.localIgnoredBookVersion = null;
                    } else {
                        local.localIgnoredBookVersion = cursor.getString(localIgnoredBookVersionIndex);
                    }

                    // These four flags are read without null checks, unlike the string, time and
                    // percentage fields around them, which keep NULL as null.
                    local.localIsForHomePage = cursor.getInt(localIsForHomePageIndex) != 0;
                    local.localIsFromGuest = cursor.getInt(localIsFromGuestIndex) != 0;
                    local.localIsIgnoredBookVersionEdited = cursor.getInt(localIsIgnoredBookVersionEditedIndex) != 0;
                    local.localIsReadFinishTimeEdited = cursor.getInt(localIsReadFinishTimeEditedIndex) != 0;
                    if (cursor.isNull(localLastCfiIndex)) {
                        local.localLastCfi = null;
                    } else {
                        local.localLastCfi = cursor.getString(localLastCfiIndex);
                    }

                    if (cursor.isNull(localLastReadTimeIndex)) {
                        local.localLastReadTime = null;
                    } else {
                        local.localLastReadTime = cursor.getLong(localLastReadTimeIndex);
                    }

                    if (cursor.isNull(localReadFinishTimeIndex)) {
                        local.localReadFinishTime = null;
                    } else {
                        local.localReadFinishTime = cursor.getLong(localReadFinishTimeIndex);
                    }

                    if (cursor.isNull(localReadPercentageIndex)) {
                        local.localReadPercentage = null;
                    } else {
                        // localReadPercentage is a nullable Integer copied as stored, with no
                        // range check.
                        local.localReadPercentage = cursor.getInt(localReadPercentageIndex);
                    }
                }

                BookEntity.TimeRange trial;
                // Only two columns decide the trial group: with trialOnlineDate set and
                // trialLastUpdatedTime NULL, a TimeRange is created that holds just the online
                // date.
                if (cursor.isNull(trialLastUpdatedTimeIndex) && cursor.isNull(trialOnlineDateIndex)) {
                    trial = null;
                } else {
                    trial = new BookEntity.TimeRange();
                    if (cursor.isNull(trialLastUpdatedTimeIndex)) {
                        trial.trialLastUpdatedTime = null;
                    } else {
                        // Both trial times are boxed longs, so either one may be null inside an
                        // existing TimeRange.
                        trial.trialLastUpdatedTime = cursor.getLong(trialLastUpdatedTimeIndex);
                    }

                    if (cursor.isNull(trialOnlineDateIndex)) {
                        trial.trialOnlineDate = null;
                    } else {
                        trial.trialOnlineDate = cursor.getLong(trialOnlineDateIndex);
                    }
                }

                // The book is created only after all embedded groups are decoded, with
                // categoryName as its sole constructor argument; every other field is assigned
                // below.
                CompatBookEntity book = new CompatBookEntity(categoryName);
                if (cursor.isNull(bookIdIndex)) {
                    book.bookId = null;
                } else {
                    book.bookId = cursor.getString(bookIdIndex);
                }

                // allowTTS, bookUpdateToVersionByAsking and _id are the only flat book columns
                // read without a null check.
                book.allowTTS = cursor.getInt(allowTtsIndex) != 0;
                if (cursor.isNull(bookAuthorIndex)) {
                    book.bookAuthor = null;
                } else {
                    book.bookAuthor = cursor.getString(bookAuthorIndex);
                }

                Integer bookContent;
                if (cursor.isNull(bookContentIndex)) {
                    bookContent = null;
                } else {
                    bookContent = cursor.getInt(bookContentIndex);
                }

                // bookContent, bookFormat and itemType share one pattern: a nullable Integer is
                // read and handed to its BookConverters method, which produces the field value.
                book.bookContent = BookConverters.toBookContent(bookContent);
                if (cursor.isNull(bookEditorIndex)) {
                    book.bookEditor = null;
                } else {
                    book.bookEditor = cursor.getString(bookEditorIndex);
                }

                Integer bookFormat;
                if (cursor.isNull(bookFormatIndex)) {
                    bookFormat = null;
                } else {
                    bookFormat = cursor.getInt(bookFormatIndex);
                }

                // Passes null when bookFormat is NULL; the converter, not this code, decides the
                // result in that case.
                book.bookFormat = BookConverters.toBookFormat(bookFormat);
                if (cursor.isNull(bookNameIndex)) {
                    book.bookName = null;
                } else {
                    book.bookName = cursor.getString(bookNameIndex);
                }

                if (cursor.isNull(bookOriginalAuthorIndex)) {
                    book.bookOriginalAuthor = null;
                } else {
                    book.bookOriginalAuthor = cursor.getString(bookOriginalAuthorIndex);
                }

                if (cursor.isNull(bookPainterIndex)) {
                    book.bookPainter = null;
                } else {
                    book.bookPainter = cursor.getString(bookPainterIndex);
                }

                if (cursor.isNull(bookReaderIndex)) {
                    book.bookReader = null;
                } else {
                    book.bookReader = cursor.getString(bookReaderIndex);
                }

                if (cursor.isNull(bookSpeakerIndex)) {
                    book.bookSpeaker = null;
                } else {
                    book.bookSpeaker = cursor.getString(bookSpeakerIndex);
                }

                if (cursor.isNull(bookTranslatorIndex)) {
                    book.bookTranslator = null;
                } else {
                    book.bookTranslator = cursor.getString(bookTranslatorIndex);
                }

                // Any non-zero integer makes this flag true, as with the other boolean columns.
                book.bookUpdateToVersionByAsking = cursor.getInt(bookUpdateToVersionByAskingIndex) != 0;
                if (cursor.isNull(bookBookVersionIndex)) {
                    book.bookBookVersion = null;
                } else {
                    book.bookBookVersion = cursor.getString(bookBookVersionIndex);
                }

                if (cursor.isNull(categoryIdIndex)) {
                    book.categoryId = null;
                } else {
                    book.categoryId = cursor.getString(categoryIdIndex);
                }

                if (cursor.isNull(coverThumbnailUrlIndex)) {
                    book.coverThumbnailUrl = null;
                } else {
                    book.coverThumbnailUrl = cursor.getString(coverThumbnailUrlIndex);
                }

                if (cursor.isNull(fileSizeIndex)) {
                    book.fileSize = null;
                } else {
                    // fileSize, length and publicationDate are boxed longs, so a NULL column
                    // becomes null rather than 0.
                    book.fileSize = cursor.getLong(fileSizeIndex);
                }

                if (cursor.isNull(isbnIndex)) {
                    book.isbn = null;
                } else {
                    book.isbn = cursor.getString(isbnIndex);
                }

                if (cursor.isNull(itemIdIndex)) {
                    book.itemId = null;
                } else {
                    book.itemId = cursor.getString(itemIdIndex);
                }

                Integer itemType;
                if (cursor.isNull(itemTypeIndex)) {
                    itemType = null;
                } else {
                    itemType = cursor.getInt(itemTypeIndex);
                }

                // itemType goes through toMediaType, the same converter QueryCallable applies to
                // its reading records.
                book.itemType = BookConverters.toMediaType(itemType);
                if (cursor.isNull(bookTypeIndex)) {
                    book.bookType = null;
                } else {
                    book.bookType = cursor.getString(bookTypeIndex);
                }

                if (cursor.isNull(bookSortIndex)) {
                    book.bookSort = null;
                } else {
                    book.bookSort = cursor.getString(bookSortIndex);
                }

                if (cursor.isNull(languageIndex)) {
                    book.language = null;
                } else {
                    book.language = cursor.getString(languageIndex);
                }

                if (cursor.isNull(lengthIndex)) {
                    book.length = null;
                } else {
                    book.length = cursor.getLong(lengthIndex);
                }

                if (cursor.isNull(publicationDateIndex)) {
                    book.publicationDate = null;
                } else {
                    book.publicationDate = cursor.getLong(publicationDateIndex);
                }

                if (cursor.isNull(publisherIdIndex)) {
                    book.publisherId = null;
                } else {
                    book.publisherId = cursor.getString(publisherIdIndex);
                }

                if (cursor.isNull(publisherNameIndex)) {
                    book.publisherName = null;
                } else {
                    book.publisherName = cursor.getString(publisherNameIndex);
                }

                if (cursor.isNull(rankIndex)) {
                    book.rank = null;
                } else {
                    // rank and top are nullable Integers, copied as stored.
                    book.rank = cursor.getInt(rankIndex);
                }

                // isComic has three states: NULL gives null, 0 gives false, and any other integer,
                // for example 1, gives true.
                Integer isComicValue;
                if (cursor.isNull(isComicIndex)) {
                    isComicValue = null;
                } else {
                    isComicValue = cursor.getInt(isComicIndex);
                }

                Boolean isComic;
                if (isComicValue == null) {
                    isComic = null;
                } else {
                    isComic = isComicValue.intValue() != 0;
                }

                // The field receives the converted Boolean, not the raw integer.
                book.isComic = isComic;
                if (cursor.isNull(topIndex)) {
                    book.top = null;
                } else {
                    book.top = cursor.getInt(topIndex);
                }

                if (cursor.isNull(catIndex)) {
                    book.cat = null;
                } else {
                    book.cat = cursor.getString(catIndex);
                }

                if (cursor.isNull(subIndex)) {
                    book.sub = null;
                } else {
                    book.sub = cursor.getString(subIndex);
                }

                // id is a primitive int, read without a null check and assigned after
                // construction.
                book.id = cursor.getInt(idIndex);
                // The embedded groups are attached last, and each may be null, so callers must
                // check book.bookcase, book.drm, book.free, book.local and book.trial before using
                // them.
                book.bookcase = bookcase;
                book.drm = drm;
                book.free = free;
                book.local = local;
                book.trial = trial;
                // Rows are appended in cursor order, so any ORDER BY in the query carries over to
                // the list.
                result.add(book);
            }
        } finally {
            // Closing in finally frees the cursor even when a column lookup or a read throws; the
            // query itself is left for finalize().
            cursor.close();
        }
        // result is assigned whenever this line is reached, because any exception in the try block
        // skips the return.
        return result;
    }
}
