/*
 * Runs one held Room query against the database that BookDao.databaseOf returns and turns each
 * result row into a CompatBookEntity. call() looks up every column index by name once, then walks
 * the cursor row by row. For each row it first builds the five nested group objects, then fills
 * the flat book fields, and attaches the groups last. A group is set to null when every one of its
 * columns is NULL in that row; otherwise it is built with all of its fields filled. The cursor is
 * closed in a finally block, while the statement stays with this object across calls.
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
 * Maps every row of the held statement to a CompatBookEntity, with five optional embedded groups
 * (bookcase, drm, free, local, trial) rebuilt from their prefixed columns. The statement is kept
 * for the object's whole lifetime and is passed to release() only from finalize, so every call() runs
 * the same statement instance.
 */
public final class BookListQuery5 implements Callable<List<CompatBookEntity>> {
    /**
     * Bound query that each call() runs as it stands, with whatever arguments were bound to it;
     * call() never releases it, so repeated calls keep reusing these bindings.
     */
    public final RoomSQLiteQuery _statement;
    /**
     * Used only to reach the database through BookDao.databaseOf when call() opens its cursor.
     */
    public final BookDao __db;

    /**
     * Stores both references as given; no query runs until call() is invoked.
     */
    public BookListQuery5(BookDao bookDatabase, RoomSQLiteQuery sqlQuery) {
        this.__db = bookDatabase;
        this._statement = sqlQuery;
    }

    /**
     * Each invocation returns a new list in cursor order; a query with no matching rows gives an
     * empty list rather than null.
     */
    @Override
    public final ArrayList<CompatBookEntity> call() {
        // The cursor opened here is the only resource call() must close itself; the statement is
        // left untouched.
        Cursor cursor = DBUtil.query(BookDao.databaseOf(this.__db), this._statement, false);
        try {
            // All indexes are resolved before the loop, inside the try, so a result that lacks any
            // named column makes getColumnIndexOrThrow throw before a single row is mapped, and
            // the finally block still closes the cursor.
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
            // Columns from here through queryAction make up the bookcase group; isEdited,
            // lastUpdatedTime and queryAction carry no prefix but still count in that group's
            // all-NULL test.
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
            // drm-prefixed columns feed the ReadingSetting group, free-prefixed ones the
            // HighlightEntity group, local-prefixed ones the NoteEntity group and trial-prefixed
            // ones the TimeRange group.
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
            // categoryName is looked up last but read first in each row, because it is the one
            // value CompatBookEntity takes in its constructor.
            int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            // Capacity comes from getCount(), so the list does not have to grow while rows are
            // added; with zero rows the loop body never runs and this empty list is returned.
            ArrayList<CompatBookEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL category name is passed to the constructor as null.
                String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
                BookEntity.ProgressEntity progressEntity;
                // The group stays null only when all twelve of its columns are NULL. A single
                // non-NULL column, for example a set bookcaseLastCfi with the other eleven NULL,
                // builds a full ProgressEntity whose nullable fields stay null and whose flags
                // come from the NULL columns.
                if (cursor.isNull(bookcaseAuthStartTimeIndex) && cursor.isNull(bookcaseIsArchiveIndex) && cursor.isNull(bookcaseIsPrivateIndex) && cursor.isNull(bookcaseIsBuyOutIndex) && cursor.isNull(bookcaseLastCfiIndex) && cursor.isNull(bookcaseLastReadTimeIndex) && cursor.isNull(bookcaseReadFinishTimeIndex) && cursor.isNull(bookcaseReadPercentageIndex) && cursor.isNull(bookcaseStartReadTimeIndex) && cursor.isNull(isEditedIndex) && cursor.isNull(lastUpdatedTimeIndex) && cursor.isNull(queryActionIndex)) {
                    progressEntity = null;
                } else {
                    progressEntity = new BookEntity.ProgressEntity();
                    if (cursor.isNull(bookcaseAuthStartTimeIndex)) {
                        progressEntity.bookcaseAuthStartTime = null;
                    } else {
                        progressEntity.bookcaseAuthStartTime = Long.valueOf(cursor.getLong(bookcaseAuthStartTimeIndex));
                    }
                    // These fields are primitive booleans, so the columns are read without an
                    // isNull test and any non-zero integer, such as 1 or 2, becomes true.
                    progressEntity.bookcaseIsArchive = cursor.getInt(bookcaseIsArchiveIndex) != 0;
                    progressEntity.bookcaseIsPrivate = cursor.getInt(bookcaseIsPrivateIndex) != 0;
                    progressEntity.bookcaseIsBuyOut = cursor.getInt(bookcaseIsBuyOutIndex) != 0;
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
                        progressEntity.bookcaseReadPercentage = Integer.valueOf(cursor.getInt(bookcaseReadPercentageIndex));
                    }
                    if (cursor.isNull(bookcaseStartReadTimeIndex)) {
                        progressEntity.bookcaseStartReadTime = null;
                    } else {
                        progressEntity.bookcaseStartReadTime = Long.valueOf(cursor.getLong(bookcaseStartReadTimeIndex));
                    }
                    progressEntity.isEdited = cursor.getInt(isEditedIndex) != 0;
                    // lastUpdatedTime is a primitive long, read without an isNull test, unlike the
                    // boxed time fields above it.
                    progressEntity.lastUpdatedTime = cursor.getLong(lastUpdatedTimeIndex);
                    // The column is boxed as an Integer, or passed as null when NULL, and
                    // BookConverters.toQueryAction turns that into the field's type; what a null
                    // input produces is left to the converter.
                    progressEntity.queryAction = BookConverters.toQueryAction(cursor.isNull(queryActionIndex) ? null : Integer.valueOf(cursor.getInt(queryActionIndex)));
                }
                BookEntity.ReadingSetting readingSetting;
                // Any one of these nine drm columns being non-NULL is enough to build the
                // ReadingSetting.
                if (cursor.isNull(drmAllowAnnotationIndex) && cursor.isNull(drmAllowBookMarkIndex) && cursor.isNull(drmAllowLikeIndex) && cursor.isNull(drmAllowNoteIndex) && cursor.isNull(drmAllowPublicIndex) && cursor.isNull(drmAllowReadEndTimeIndex) && cursor.isNull(drmAllowReadStartTimeIndex) && cursor.isNull(drmAllowShareIndex) && cursor.isNull(drmTypeIndex)) {
                    readingSetting = null;
                } else {
                    readingSetting = new BookEntity.ReadingSetting();
                    // The five allow flags here and drmAllowShare below are primitive booleans
                    // read as non-zero tests; only the two read-time bounds and drmType keep NULL
                    // as null.
                    readingSetting.drmAllowAnnotation = cursor.getInt(drmAllowAnnotationIndex) != 0;
                    readingSetting.drmAllowBookMark = cursor.getInt(drmAllowBookMarkIndex) != 0;
                    readingSetting.drmAllowLike = cursor.getInt(drmAllowLikeIndex) != 0;
                    readingSetting.drmAllowNote = cursor.getInt(drmAllowNoteIndex) != 0;
                    readingSetting.drmAllowPublic = cursor.getInt(drmAllowPublicIndex) != 0;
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
                    readingSetting.drmAllowShare = cursor.getInt(drmAllowShareIndex) != 0;
                    if (cursor.isNull(drmTypeIndex)) {
                        readingSetting.drmType = null;
                    } else {
                        readingSetting.drmType = cursor.getString(drmTypeIndex);
                    }
                }
                BookEntity.HighlightEntity highlightEntity;
                // The same all-NULL rule applies to these nine free columns; for example, a row
                // with only freeReadDays set yields a HighlightEntity whose other eight fields are
                // null or whatever the limit converter returns for null.
                if (cursor.isNull(freePurchaseAreaLimitIndex) && cursor.isNull(freePurchaseAreaNamesIndex) && cursor.isNull(freeReadDaysIndex) && cursor.isNull(freeReadEndTimeIndex) && cursor.isNull(freeReceiveEndTimeIndex) && cursor.isNull(freeReceiveStartTimeIndex) && cursor.isNull(freeTypeIndex) && cursor.isNull(freeLastUpdatedTimeIndex) && cursor.isNull(freeOnlineDateIndex)) {
                    highlightEntity = null;
                } else {
                    highlightEntity = new BookEntity.HighlightEntity();
                    // freePurchaseAreaLimit is the only field in this group that goes through a
                    // converter; it receives null for a NULL column, and the rest are copied
                    // straight across as String, Integer or Long.
                    highlightEntity.freePurchaseAreaLimit = BookConverters.toFreePurchaseAreaLimit(cursor.isNull(freePurchaseAreaLimitIndex) ? null : Integer.valueOf(cursor.getInt(freePurchaseAreaLimitIndex)));
                    if (cursor.isNull(freePurchaseAreaNamesIndex)) {
                        highlightEntity.freePurchaseAreaNames = null;
                    } else {
                        highlightEntity.freePurchaseAreaNames = cursor.getString(freePurchaseAreaNamesIndex);
                    }
                    if (cursor.isNull(freeReadDaysIndex)) {
                        highlightEntity.freeReadDays = null;
                    } else {
                        highlightEntity.freeReadDays = Integer.valueOf(cursor.getInt(freeReadDaysIndex));
                    }
                    if (cursor.isNull(freeReadEndTimeIndex)) {
                        highlightEntity.freeReadEndTime = null;
                    } else {
                        highlightEntity.freeReadEndTime = Long.valueOf(cursor.getLong(freeReadEndTimeIndex));
                    }
                    if (cursor.isNull(freeReceiveEndTimeIndex)) {
                        highlightEntity.freeReceiveEndTime = null;
                    } else {
                        highlightEntity.freeReceiveEndTime = Long.valueOf(cursor.getLong(freeReceiveEndTimeIndex));
                    }
                    if (cursor.isNull(freeReceiveStartTimeIndex)) {
                        highlightEntity.freeReceiveStartTime = null;
                    } else {
                        highlightEntity.freeReceiveStartTime = Long.valueOf(cursor.getLong(freeReceiveStartTimeIndex));
                    }
                    if (cursor.isNull(freeTypeIndex)) {
                        highlightEntity.freeType = null;
                    } else {
                        highlightEntity.freeType = cursor.getString(freeTypeIndex);
                    }
                    if (cursor.isNull(freeLastUpdatedTimeIndex)) {
                        highlightEntity.freeLastUpdatedTime = null;
                    } else {
                        highlightEntity.freeLastUpdatedTime = Long.valueOf(cursor.getLong(freeLastUpdatedTimeIndex));
                    }
                    if (cursor.isNull(freeOnlineDateIndex)) {
                        highlightEntity.freeOnlineDate = null;
                    } else {
                        highlightEntity.freeOnlineDate = Long.valueOf(cursor.getLong(freeOnlineDateIndex));
                    }
                }
                BookEntity.NoteEntity noteEntity;
                // Eleven local columns are tested; in the built NoteEntity the four localIs flags
                // are primitive non-zero tests, and the other seven fields keep NULL as null.
                if (cursor.isNull(localBookVersionIndex) && cursor.isNull(localFilePathIndex) && cursor.isNull(localIgnoredBookVersionIndex) && cursor.isNull(localIsForHomePageIndex) && cursor.isNull(localIsFromGuestIndex) && cursor.isNull(localIsIgnoredBookVersionEditedIndex) && cursor.isNull(localIsReadFinishTimeEditedIndex) && cursor.isNull(localLastCfiIndex) && cursor.isNull(localLastReadTimeIndex) && cursor.isNull(localReadFinishTimeIndex) && cursor.isNull(localReadPercentageIndex)) {
                    noteEntity = null;
                } else {
                    noteEntity = new BookEntity.NoteEntity();
                    if (cursor.isNull(localBookVersionIndex)) {
                        noteEntity.localBookVersion = null;
                    } else {
                        noteEntity.localBookVersion = cursor.getString(localBookVersionIndex);
                    }
                    if (cursor.isNull(localFilePathIndex)) {
                        noteEntity.localFilePath = null;
                    } else {
                        noteEntity.localFilePath = cursor.getString(localFilePathIndex);
                    }
                    if (cursor.isNull(localIgnoredBookVersionIndex)) {
                        noteEntity.localIgnoredBookVersion = null;
                    } else {
                        noteEntity.localIgnoredBookVersion = cursor.getString(localIgnoredBookVersionIndex);
                    }
                    noteEntity.localIsForHomePage = cursor.getInt(localIsForHomePageIndex) != 0;
                    noteEntity.localIsFromGuest = cursor.getInt(localIsFromGuestIndex) != 0;
                    noteEntity.localIsIgnoredBookVersionEdited = cursor.getInt(localIsIgnoredBookVersionEditedIndex) != 0;
                    noteEntity.localIsReadFinishTimeEdited = cursor.getInt(localIsReadFinishTimeEditedIndex) != 0;
                    if (cursor.isNull(localLastCfiIndex)) {
                        noteEntity.localLastCfi = null;
                    } else {
                        noteEntity.localLastCfi = cursor.getString(localLastCfiIndex);
                    }
                    if (cursor.isNull(localLastReadTimeIndex)) {
                        noteEntity.localLastReadTime = null;
                    } else {
                        noteEntity.localLastReadTime = Long.valueOf(cursor.getLong(localLastReadTimeIndex));
                    }
                    if (cursor.isNull(localReadFinishTimeIndex)) {
                        noteEntity.localReadFinishTime = null;
                    } else {
                        noteEntity.localReadFinishTime = Long.valueOf(cursor.getLong(localReadFinishTimeIndex));
                    }
                    if (cursor.isNull(localReadPercentageIndex)) {
                        noteEntity.localReadPercentage = null;
                    } else {
                        noteEntity.localReadPercentage = Integer.valueOf(cursor.getInt(localReadPercentageIndex));
                    }
                }
                BookEntity.TimeRange timeRange;
                // This group has only two columns. For example, a row with trialOnlineDate set and
                // trialLastUpdatedTime NULL gives a TimeRange whose trialLastUpdatedTime is null
                // and whose trialOnlineDate holds the stored value.
                if (cursor.isNull(trialLastUpdatedTimeIndex) && cursor.isNull(trialOnlineDateIndex)) {
                    timeRange = null;
                } else {
                    timeRange = new BookEntity.TimeRange();
                    if (cursor.isNull(trialLastUpdatedTimeIndex)) {
                        timeRange.trialLastUpdatedTime = null;
                    } else {
                        timeRange.trialLastUpdatedTime = Long.valueOf(cursor.getLong(trialLastUpdatedTimeIndex));
                    }
                    if (cursor.isNull(trialOnlineDateIndex)) {
                        timeRange.trialOnlineDate = null;
                    } else {
                        timeRange.trialOnlineDate = Long.valueOf(cursor.getLong(trialOnlineDateIndex));
                    }
                }
                // Each row gets a new entity and new group objects, so no object is shared between
                // two elements of the returned list.
                CompatBookEntity compatBookEntity = new CompatBookEntity(categoryName);
                if (cursor.isNull(bookIdIndex)) {
                    compatBookEntity.bookId = null;
                } else {
                    compatBookEntity.bookId = cursor.getString(bookIdIndex);
                }
                // allowTTS, and bookUpdateToVersionByAsking further down, are primitive flags read
                // as non-zero tests with no isNull check.
                compatBookEntity.allowTTS = cursor.getInt(allowTtsIndex) != 0;
                if (cursor.isNull(bookAuthorIndex)) {
                    compatBookEntity.bookAuthor = null;
                } else {
                    compatBookEntity.bookAuthor = cursor.getString(bookAuthorIndex);
                }
                // bookContent, and likewise bookFormat and itemType, are stored as integers and
                // mapped through BookConverters, which receives null when the column is NULL.
                compatBookEntity.bookContent = BookConverters.toBookContent(cursor.isNull(bookContentIndex) ? null : Integer.valueOf(cursor.getInt(bookContentIndex)));
                if (cursor.isNull(bookEditorIndex)) {
                    compatBookEntity.bookEditor = null;
                } else {
                    compatBookEntity.bookEditor = cursor.getString(bookEditorIndex);
                }
                compatBookEntity.bookFormat = BookConverters.toBookFormat(cursor.isNull(bookFormatIndex) ? null : Integer.valueOf(cursor.getInt(bookFormatIndex)));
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
                compatBookEntity.bookUpdateToVersionByAsking = cursor.getInt(bookUpdateToVersionByAskingIndex) != 0;
                if (cursor.isNull(bookBookVersionIndex)) {
                    compatBookEntity.bookBookVersion = null;
                } else {
                    compatBookEntity.bookBookVersion = cursor.getString(bookBookVersionIndex);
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
                if (cursor.isNull(fileSizeIndex)) {
                    compatBookEntity.fileSize = null;
                } else {
                    // Numeric columns such as fileSize, length and publicationDate are boxed so
                    // that a NULL stays null rather than becoming a number.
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
                compatBookEntity.itemType = BookConverters.toItemType(cursor.isNull(itemTypeIndex) ? null : Integer.valueOf(cursor.getInt(itemTypeIndex)));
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
                if (cursor.isNull(rankIndex)) {
                    compatBookEntity.rank = null;
                } else {
                    compatBookEntity.rank = Integer.valueOf(cursor.getInt(rankIndex));
                }
                // isComic is a three-state Boolean: it is read as an Integer first so that NULL
                // can be told apart from 0. NULL gives null, 0 gives false and any other value,
                // such as 1, gives true.
                Integer isComicValue = cursor.isNull(isComicIndex) ? null : Integer.valueOf(cursor.getInt(isComicIndex));
                compatBookEntity.isComic = isComicValue == null ? null : Boolean.valueOf(isComicValue.intValue() != 0);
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
                // id is a primitive int taken from the _id column without an isNull test.
                compatBookEntity.id = cursor.getInt(idIndex);
                // The groups are attached only here; any group whose columns were all NULL is
                // stored as null, so code reading bookcase, drm, free, local or trial must allow
                // for null.
                compatBookEntity.bookcase = progressEntity;
                compatBookEntity.drm = readingSetting;
                compatBookEntity.free = highlightEntity;
                compatBookEntity.local = noteEntity;
                compatBookEntity.trial = timeRange;
                arrayList.add(compatBookEntity);
            }
            // The list holds plain objects only, so it stays usable after the finally block closes
            // the cursor.
            return arrayList;
        } finally {
            // This runs both on success and on any exception from index lookup or mapping; the
            // statement itself is not released, so call() can run again.
            cursor.close();
        }
    }

    /**
     * Releasing the statement is tied to this object being collected, not to any call(); while the
     * object stays reachable the statement stays held.
     */
    @Override
    public final void finalize() {
        this._statement.release();
    }
}
