/*
 * Runs a Room query against the book database and turns each result row into a CompatBookEntity,
 * returning them in an ArrayList in cursor order. call() resolves every column index by name, then
 * for each row reads five optional column groups into nested objects (bookcase, drm, free, local
 * and trial), each left null when all of its columns are NULL. It then copies the flat book
 * columns onto the item. The query given to the constructor is shared by every call() and is
 * released only from finalize. The cursor each call() opens is closed in a finally block even if
 * mapping throws.
 */
package app.book;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import converter.BookConverters;
import app.book2.BookEntity.HighlightEntity;
import app.book2.BookEntity.NoteEntity;
import app.book2.BookEntity.ProgressEntity;
import app.book2.BookEntity.ReadingSetting;
import app.book2.BookEntity.TimeRange;
import app.book2.CompatBookEntity;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implementing Callable lets a caller run the whole query-and-map step as one task. Each call()
 * opens a new cursor from the same query object and returns a new list, so calling it twice runs
 * the query twice.
 */
public final class BookListQuery4 implements Callable<List<CompatBookEntity>> {
   
    /**
     * Not used as a database directly: call() passes it to BookDao.databaseOf to get the
     * RoomDatabase that DBUtil needs.
     */
    public final BookDao database;
    
    /**
     * The prepared SQL with its bound arguments. It is shared by every call() and must stay
     * unreleased for as long as this object may still be called, because finalize is the only
     * place that releases it.
     */
    public final RoomSQLiteQuery query;
    
    /**
     * Only stores the two references; nothing touches the database until call() runs.
     */
    public BookListQuery4(BookDao database, RoomSQLiteQuery query) {
		this.database = database;
		this.query = query;
	}
    
	/**
	 * Releases the query when the garbage collector finalizes this object, not when call()
	 * returns, so the query stays valid across repeated calls. Finalization may run late or not at
	 * all, so the release is not tied to the end of any particular call.
	 */
	@Override
	public final void finalize() {
		this.query.release();
	}

	/**
	 * Maps the whole result set in one pass. An empty result gives an empty list, never null. If a
	 * column lookup, a converter or the cursor throws, call() returns no list, and the finally
	 * block still closes the cursor.
	 */
	@Override
    public final ArrayList<CompatBookEntity> call() {
        // The cursor obtained here belongs to this method alone. Nothing else keeps a reference to
        // it, and the finally block at the end closes it after the last row is copied.
        Cursor cursor = DBUtil.query(BookDao.databaseOf(database), this.query, false);
        try {
            // Every index is looked up once, before the first row, and reused for every row.
            // getColumnIndexOrThrow throws when the result has no column with that name. The
            // SELECT behind query must therefore project all of these names, including every group
            // column such as bookcaseLastCfi or drmType. Dropping any one of them fails the whole
            // call before a single row is mapped.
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
            int updateToVersionByAskingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateToVersionByAsking");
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
            // The _id index feeds the item's id field, which is read below without an isNull test.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            // From here on, the columns belong to the nested groups: twelve bookcase columns
            // through queryAction, nine drm, nine free, eleven local and two trial. The all-NULL
            // tests further down must list exactly these indexes.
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
            // categoryName is looked up last but read first in each row. It is the only value
            // passed to the CompatBookEntity constructor, so it must be known before the item
            // exists.
            int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            // getCount() presizes the list to the row count. For a 40-row result, the list
            // therefore never grows while items are added.
            ArrayList<CompatBookEntity> result = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, and moveToNext returns false after the last
            // one. The body therefore runs exactly once per row, and with zero rows it never runs
            // and the empty list is returned.
            while (cursor.moveToNext()) {
                // These locals are declared inside the loop, so each row starts with fresh
                // variables. A value read for one row cannot carry over into the next.
                String categoryName;
                ProgressEntity progress;
                ReadingSetting readingSetting;
                HighlightEntity bookInfo;
                NoteEntity noteInfo;
                TimeRange timeRange;
                String _tmpBookId;
                boolean _tmpAllowTts;
                String _tmpBookAuthor;
                String _tmpBookEditor;
                String _tmpBookName;
                String _tmpBookOriginalAuthor;
                String _tmpBookPainter;
                String _tmpBookReader;
                String _tmpBookSpeaker;
                String _tmpBookTranslator;
                boolean _tmpUpdateToVersionByAsking;
                String _tmpBookVersion;
                String _tmpCategoryId;
                String _tmpCoverThumbnailUrl;
                Long _tmpFileSize;
                String _tmpIsbn;
                String _tmpItemId;
                String _tmpBookType;
                String _tmpBookSort;
                String _tmpLanguage;
                Long _tmpLength;
                Long _tmpPublicationDate;
                String _tmpPublisherId;
                String _tmpPublisherName;
                Integer _tmpRank;
                Boolean _tmpIsComic;
                Integer _tmpTop;
                String _tmpCat;
                String _tmpSub;
                if (cursor.isNull(categoryNameIndex)) {
                    categoryName = null;
                } else {
                    categoryName = cursor.getString(categoryNameIndex);
                }
                // A progress object is built only if at least one of these twelve bookcase columns
                // is non-NULL. If every one is NULL, bookcase stays null.
                if (!cursor.isNull(bookcaseAuthStartTimeIndex) || !cursor.isNull(bookcaseIsArchiveIndex) || !cursor.isNull(bookcaseIsPrivateIndex) || !cursor.isNull(bookcaseIsBuyOutIndex) || !cursor.isNull(bookcaseLastCfiIndex) || !cursor.isNull(bookcaseLastReadTimeIndex) || !cursor.isNull(bookcaseReadFinishTimeIndex) || !cursor.isNull(bookcaseReadPercentageIndex) || !cursor.isNull(bookcaseStartReadTimeIndex) || !cursor.isNull(isEditedIndex) || !cursor.isNull(lastUpdatedTimeIndex) || !cursor.isNull(queryActionIndex)) {
                    progress = new ProgressEntity();
                    // Inside a built group, each boxed field repeats the isNull test on its own
                    // column. For example, a row whose only non-NULL bookcase column is
                    // bookcaseLastCfi "x" yields bookcaseLastCfi "x". bookcaseAuthStartTime,
                    // bookcaseLastReadTime, bookcaseReadFinishTime, bookcaseReadPercentage and
                    // bookcaseStartReadTime all stay null.
                    if (cursor.isNull(bookcaseAuthStartTimeIndex)) {
                        progress.bookcaseAuthStartTime = null;
                    } else {
                        progress.bookcaseAuthStartTime = Long.valueOf(cursor.getLong(bookcaseAuthStartTimeIndex));
                    }
                    // The three bookcaseIs flags are primitive booleans read with getInt and no
                    // isNull test. Any nonzero integer, such as 1 or 2, gives true, and 0 gives
                    // false.
                    progress.bookcaseIsArchive = cursor.getInt(bookcaseIsArchiveIndex) != 0;
                    progress.bookcaseIsPrivate = cursor.getInt(bookcaseIsPrivateIndex) != 0;
                    progress.bookcaseIsBuyOut = cursor.getInt(bookcaseIsBuyOutIndex) != 0;
                    if (cursor.isNull(bookcaseLastCfiIndex)) {
                        progress.bookcaseLastCfi = null;
                    } else {
                        progress.bookcaseLastCfi = cursor.getString(bookcaseLastCfiIndex);
                    }
                    if (cursor.isNull(bookcaseLastReadTimeIndex)) {
                        progress.bookcaseLastReadTime = null;
                    } else {
                        progress.bookcaseLastReadTime = Long.valueOf(cursor.getLong(bookcaseLastReadTimeIndex));
                    }
                    if (cursor.isNull(bookcaseReadFinishTimeIndex)) {
                        progress.bookcaseReadFinishTime = null;
                    } else {
                        progress.bookcaseReadFinishTime = Long.valueOf(cursor.getLong(bookcaseReadFinishTimeIndex));
                    }
                    if (cursor.isNull(bookcaseReadPercentageIndex)) {
                        progress.bookcaseReadPercentage = null;
                    } else {
                        progress.bookcaseReadPercentage = Integer.valueOf(cursor.getInt(bookcaseReadPercentageIndex));
                    }
                    if (cursor.isNull(bookcaseStartReadTimeIndex)) {
                        progress.bookcaseStartReadTime = null;
                    } else {
                        progress.bookcaseStartReadTime = Long.valueOf(cursor.getLong(bookcaseStartReadTimeIndex));
                    }
                    progress.isEdited = cursor.getInt(isEditedIndex) != 0;
                    // lastUpdatedTime is read with getLong and no isNull check, unlike the boxed
                    // times above, so NULL is not turned into null here.
                    progress.lastUpdatedTime = cursor.getLong(lastUpdatedTimeIndex);
                    // queryAction goes through its converter as a nullable Integer. A NULL column
                    // hands the converter null, and whatever the converter returns is stored
                    // unchanged.
                    progress.queryAction = BookConverters.toQueryAction(cursor.isNull(queryActionIndex) ? null : Integer.valueOf(cursor.getInt(queryActionIndex)));
                } else {
                    progress = null;
                }
                // A drm object is built from the nine drm columns only when at least
                // one of them is non-NULL.
                if (!cursor.isNull(drmAllowAnnotationIndex) || !cursor.isNull(drmAllowBookMarkIndex) || !cursor.isNull(drmAllowLikeIndex) || !cursor.isNull(drmAllowNoteIndex) || !cursor.isNull(drmAllowPublicIndex) || !cursor.isNull(drmAllowReadEndTimeIndex) || !cursor.isNull(drmAllowReadStartTimeIndex) || !cursor.isNull(drmAllowShareIndex) || !cursor.isNull(drmTypeIndex)) {
                    readingSetting = new ReadingSetting();
                    // The six allow flags (annotation, bookmark, like, note, public and share)
                    // become booleans through != 0 with no isNull test. A drm group whose only
                    // non-NULL column is drmType therefore still gets every flag from getInt.
                    readingSetting.drmAllowAnnotation = cursor.getInt(drmAllowAnnotationIndex) != 0;
                    readingSetting.drmAllowBookMark = cursor.getInt(drmAllowBookMarkIndex) != 0;
                    readingSetting.drmAllowLike = cursor.getInt(drmAllowLikeIndex) != 0;
                    readingSetting.drmAllowNote = cursor.getInt(drmAllowNoteIndex) != 0;
                    readingSetting.drmAllowPublic = cursor.getInt(drmAllowPublicIndex) != 0;
                    // The two read-time bounds are checked separately, so one can hold a time
                    // while the other is null. For example, a start of 100 with a NULL end gives
                    // drmAllowReadStartTime 100 and drmAllowReadEndTime null.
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
                } else {
                    readingSetting = null;
                }
                // free is filled from the nine free columns and stays null when all of them
                // are NULL.
                if (!cursor.isNull(freePurchaseAreaLimitIndex) || !cursor.isNull(freePurchaseAreaNamesIndex) || !cursor.isNull(freeReadDaysIndex) || !cursor.isNull(freeReadEndTimeIndex) || !cursor.isNull(freeReceiveEndTimeIndex) || !cursor.isNull(freeReceiveStartTimeIndex) || !cursor.isNull(freeTypeIndex) || !cursor.isNull(freeLastUpdatedTimeIndex) || !cursor.isNull(freeOnlineDateIndex)) {
                    bookInfo = new HighlightEntity();
                    // freePurchaseAreaLimit goes through its converter with null standing for a
                    // NULL column, so the converter decides what a missing limit becomes. The
                    // other eight free fields are copied directly and keep null for NULL.
                    bookInfo.freePurchaseAreaLimit = BookConverters.toFreePurchaseAreaLimit(cursor.isNull(freePurchaseAreaLimitIndex) ? null : Integer.valueOf(cursor.getInt(freePurchaseAreaLimitIndex)));
                    if (cursor.isNull(freePurchaseAreaNamesIndex)) {
                        bookInfo.freePurchaseAreaNames = null;
                    } else {
                        bookInfo.freePurchaseAreaNames = cursor.getString(freePurchaseAreaNamesIndex);
                    }
                    // freeReadDays is a boxed Integer, so a stored 0 gives Integer 0 while NULL
                    // gives null. The four time columns after it follow the same rule with Long.
                    if (cursor.isNull(freeReadDaysIndex)) {
                        bookInfo.freeReadDays = null;
                    } else {
                        bookInfo.freeReadDays = Integer.valueOf(cursor.getInt(freeReadDaysIndex));
                    }
                    if (cursor.isNull(freeReadEndTimeIndex)) {
                        bookInfo.freeReadEndTime = null;
                    } else {
                        bookInfo.freeReadEndTime = Long.valueOf(cursor.getLong(freeReadEndTimeIndex));
                    }
                    if (cursor.isNull(freeReceiveEndTimeIndex)) {
                        bookInfo.freeReceiveEndTime = null;
                    } else {
                        bookInfo.freeReceiveEndTime = Long.valueOf(cursor.getLong(freeReceiveEndTimeIndex));
                    }
                    if (cursor.isNull(freeReceiveStartTimeIndex)) {
                        bookInfo.freeReceiveStartTime = null;
                    } else {
                        bookInfo.freeReceiveStartTime = Long.valueOf(cursor.getLong(freeReceiveStartTimeIndex));
                    }
                    if (cursor.isNull(freeTypeIndex)) {
                        bookInfo.freeType = null;
                    } else {
                        bookInfo.freeType = cursor.getString(freeTypeIndex);
                    }
                    if (cursor.isNull(freeLastUpdatedTimeIndex)) {
                        bookInfo.freeLastUpdatedTime = null;
                    } else {
                        bookInfo.freeLastUpdatedTime = Long.valueOf(cursor.getLong(freeLastUpdatedTimeIndex));
                    }
                    if (cursor.isNull(freeOnlineDateIndex)) {
                        bookInfo.freeOnlineDate = null;
                    } else {
                        bookInfo.freeOnlineDate = Long.valueOf(cursor.getLong(freeOnlineDateIndex));
                    }
                } else {
                    bookInfo = null;
                }
                // local is filled from the eleven local columns and stays null when all of them
                // are NULL.
                if (!cursor.isNull(localBookVersionIndex) || !cursor.isNull(localFilePathIndex) || !cursor.isNull(localIgnoredBookVersionIndex) || !cursor.isNull(localIsForHomePageIndex) || !cursor.isNull(localIsFromGuestIndex) || !cursor.isNull(localIsIgnoredBookVersionEditedIndex) || !cursor.isNull(localIsReadFinishTimeEditedIndex) || !cursor.isNull(localLastCfiIndex) || !cursor.isNull(localLastReadTimeIndex) || !cursor.isNull(localReadFinishTimeIndex) || !cursor.isNull(localReadPercentageIndex)) {
                    noteInfo = new NoteEntity();
                    // local holds four String fields, four boolean flags and three boxed numbers.
                    // The strings and numbers keep null for NULL columns.
                    if (cursor.isNull(localBookVersionIndex)) {
                        noteInfo.localBookVersion = null;
                    } else {
                        noteInfo.localBookVersion = cursor.getString(localBookVersionIndex);
                    }
                    if (cursor.isNull(localFilePathIndex)) {
                        noteInfo.localFilePath = null;
                    } else {
                        noteInfo.localFilePath = cursor.getString(localFilePathIndex);
                    }
                    if (cursor.isNull(localIgnoredBookVersionIndex)) {
                        noteInfo.localIgnoredBookVersion = null;
                    } else {
                        noteInfo.localIgnoredBookVersion = cursor.getString(localIgnoredBookVersionIndex);
                    }
                    // The four local flags are read without isNull. Once local exists, a row with
                    // localIsFromGuest 5 gives true and a row with 0 gives false.
                    noteInfo.localIsForHomePage = cursor.getInt(localIsForHomePageIndex) != 0;
                    noteInfo.localIsFromGuest = cursor.getInt(localIsFromGuestIndex) != 0;
                    noteInfo.localIsIgnoredBookVersionEdited = cursor.getInt(localIsIgnoredBookVersionEditedIndex) != 0;
                    noteInfo.localIsReadFinishTimeEdited = cursor.getInt(localIsReadFinishTimeEditedIndex) != 0;
                    if (cursor.isNull(localLastCfiIndex)) {
                        noteInfo.localLastCfi = null;
                    } else {
                        noteInfo.localLastCfi = cursor.getString(localLastCfiIndex);
                    }
                    if (cursor.isNull(localLastReadTimeIndex)) {
                        noteInfo.localLastReadTime = null;
                    } else {
                        noteInfo.localLastReadTime = Long.valueOf(cursor.getLong(localLastReadTimeIndex));
                    }
                    if (cursor.isNull(localReadFinishTimeIndex)) {
                        noteInfo.localReadFinishTime = null;
                    } else {
                        noteInfo.localReadFinishTime = Long.valueOf(cursor.getLong(localReadFinishTimeIndex));
                    }
                    if (cursor.isNull(localReadPercentageIndex)) {
                        noteInfo.localReadPercentage = null;
                    } else {
                        noteInfo.localReadPercentage = Integer.valueOf(cursor.getInt(localReadPercentageIndex));
                    }
                } else {
                    noteInfo = null;
                }
                // This is the same rule written as an all-NULL test. trial exists when either
                // trial column has a value.
                if (cursor.isNull(trialLastUpdatedTimeIndex) && cursor.isNull(trialOnlineDateIndex)) {
                    timeRange = null;
                } else {
                    // Only two columns feed trial. With trialOnlineDate 1000 and a NULL
                    // trialLastUpdatedTime, the object exists with trialOnlineDate 1000 and
                    // trialLastUpdatedTime null.
                    timeRange = new TimeRange();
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
                // The item is created with categoryName through its constructor, and every other
                // field is assigned afterwards. The group objects built above are attached only at
                // the end of the row.
                CompatBookEntity _item = new CompatBookEntity(categoryName);
                // Each nullable text column follows the same pattern: an isNull test first, then
                // getString. NULL maps to null, and any stored text is copied as read.
                if (cursor.isNull(bookIdIndex)) {
                    _tmpBookId = null;
                } else {
                    _tmpBookId = cursor.getString(bookIdIndex);
                }
                // Each temporary holds its value only between the null test and this assignment.
                // It is written to the item immediately after being read.
                _item.bookId = _tmpBookId;
                // allowTTS is a primitive boolean, so the row cannot leave it unknown. Only
                // nonzero gives true.
                _tmpAllowTts = cursor.getInt(allowTtsIndex) != 0;
                _item.allowTTS = _tmpAllowTts;
                if (cursor.isNull(bookAuthorIndex)) {
                    _tmpBookAuthor = null;
                } else {
                    _tmpBookAuthor = cursor.getString(bookAuthorIndex);
                }
                _item.bookAuthor = _tmpBookAuthor;
                // bookContent, bookFormat and itemType are stored as integers and converted to
                // their field types by BookConverters. Each converter receives null for a NULL
                // column, so its own rule decides the missing case.
                _item.bookContent = BookConverters.toBookContent(cursor.isNull(bookContentIndex) ? null : Integer.valueOf(cursor.getInt(bookContentIndex)));
                if (cursor.isNull(bookEditorIndex)) {
                    _tmpBookEditor = null;
                } else {
                    _tmpBookEditor = cursor.getString(bookEditorIndex);
                }
                _item.bookEditor = _tmpBookEditor;
                _item.bookFormat = BookConverters.toBookFormat(cursor.isNull(bookFormatIndex) ? null : Integer.valueOf(cursor.getInt(bookFormatIndex)));
                if (cursor.isNull(bookNameIndex)) {
                    _tmpBookName = null;
                } else {
                    _tmpBookName = cursor.getString(bookNameIndex);
                }
                _item.bookName = _tmpBookName;
                if (cursor.isNull(bookOriginalAuthorIndex)) {
                    _tmpBookOriginalAuthor = null;
                } else {
                    _tmpBookOriginalAuthor = cursor.getString(bookOriginalAuthorIndex);
                }
                _item.bookOriginalAuthor = _tmpBookOriginalAuthor;
                if (cursor.isNull(bookPainterIndex)) {
                    _tmpBookPainter = null;
                } else {
                    _tmpBookPainter = cursor.getString(bookPainterIndex);
                }
                _item.bookPainter = _tmpBookPainter;
                if (cursor.isNull(bookReaderIndex)) {
                    _tmpBookReader = null;
                } else {
                    _tmpBookReader = cursor.getString(bookReaderIndex);
                }
                _item.bookReader = _tmpBookReader;
                if (cursor.isNull(bookSpeakerIndex)) {
                    _tmpBookSpeaker = null;
                } else {
                    _tmpBookSpeaker = cursor.getString(bookSpeakerIndex);
                }
                _item.bookSpeaker = _tmpBookSpeaker;
                if (cursor.isNull(bookTranslatorIndex)) {
                    _tmpBookTranslator = null;
                } else {
                    _tmpBookTranslator = cursor.getString(bookTranslatorIndex);
                }
                _item.bookTranslator = _tmpBookTranslator;
                // bookUpdateToVersionByAsking is a primitive boolean, read without an isNull check.
                _tmpUpdateToVersionByAsking = cursor.getInt(updateToVersionByAskingIndex) != 0;
                _item.bookUpdateToVersionByAsking = _tmpUpdateToVersionByAsking;
                if (cursor.isNull(bookBookVersionIndex)) {
                    _tmpBookVersion = null;
                } else {
                    _tmpBookVersion = cursor.getString(bookBookVersionIndex);
                }
                _item.bookBookVersion = _tmpBookVersion;
                if (cursor.isNull(categoryIdIndex)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = cursor.getString(categoryIdIndex);
                }
                _item.categoryId = _tmpCategoryId;
                if (cursor.isNull(coverThumbnailUrlIndex)) {
                    _tmpCoverThumbnailUrl = null;
                } else {
                    _tmpCoverThumbnailUrl = cursor.getString(coverThumbnailUrlIndex);
                }
                _item.coverThumbnailUrl = _tmpCoverThumbnailUrl;
                // fileSize, length and publicationDate are boxed Longs, so a NULL column stays
                // distinguishable from a stored 0.
                if (cursor.isNull(fileSizeIndex)) {
                    _tmpFileSize = null;
                } else {
                    _tmpFileSize = Long.valueOf(cursor.getLong(fileSizeIndex));
                }
                _item.fileSize = _tmpFileSize;
                if (cursor.isNull(isbnIndex)) {
                    _tmpIsbn = null;
                } else {
                    _tmpIsbn = cursor.getString(isbnIndex);
                }
                _item.isbn = _tmpIsbn;
                if (cursor.isNull(itemIdIndex)) {
                    _tmpItemId = null;
                } else {
                    _tmpItemId = cursor.getString(itemIdIndex);
                }
                _item.itemId = _tmpItemId;
                _item.itemType = BookConverters.toItemType(cursor.isNull(itemTypeIndex) ? null : Integer.valueOf(cursor.getInt(itemTypeIndex)));
                if (cursor.isNull(bookTypeIndex)) {
                    _tmpBookType = null;
                } else {
                    _tmpBookType = cursor.getString(bookTypeIndex);
                }
                _item.bookType = _tmpBookType;
                if (cursor.isNull(bookSortIndex)) {
                    _tmpBookSort = null;
                } else {
                    _tmpBookSort = cursor.getString(bookSortIndex);
                }
                _item.bookSort = _tmpBookSort;
                if (cursor.isNull(languageIndex)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = cursor.getString(languageIndex);
                }
                _item.language = _tmpLanguage;
                if (cursor.isNull(lengthIndex)) {
                    _tmpLength = null;
                } else {
                    _tmpLength = Long.valueOf(cursor.getLong(lengthIndex));
                }
                _item.length = _tmpLength;
                if (cursor.isNull(publicationDateIndex)) {
                    _tmpPublicationDate = null;
                } else {
                    _tmpPublicationDate = Long.valueOf(cursor.getLong(publicationDateIndex));
                }
                _item.publicationDate = _tmpPublicationDate;
                if (cursor.isNull(publisherIdIndex)) {
                    _tmpPublisherId = null;
                } else {
                    _tmpPublisherId = cursor.getString(publisherIdIndex);
                }
                _item.publisherId = _tmpPublisherId;
                if (cursor.isNull(publisherNameIndex)) {
                    _tmpPublisherName = null;
                } else {
                    _tmpPublisherName = cursor.getString(publisherNameIndex);
                }
                _item.publisherName = _tmpPublisherName;
                // rank and top are boxed Integers as well, so a NULL rank gives null rather than
                // 0.
                if (cursor.isNull(rankIndex)) {
                    _tmpRank = null;
                } else {
                    _tmpRank = Integer.valueOf(cursor.getInt(rankIndex));
                }
                _item.rank = _tmpRank;
                // isComic has three states: NULL gives null, 0 gives FALSE, and any other integer,
                // for example 3, gives TRUE. The intermediate Integer keeps the NULL case apart
                // before the != 0 test.
                Integer _tmp = cursor.isNull(isComicIndex) ? null : Integer.valueOf(cursor.getInt(isComicIndex));
                _tmpIsComic = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                _item.isComic = _tmpIsComic;
                if (cursor.isNull(topIndex)) {
                    _tmpTop = null;
                } else {
                    _tmpTop = Integer.valueOf(cursor.getInt(topIndex));
                }
                _item.top = _tmpTop;
                if (cursor.isNull(catIndex)) {
                    _tmpCat = null;
                } else {
                    _tmpCat = cursor.getString(catIndex);
                }
                _item.cat = _tmpCat;
                if (cursor.isNull(subIndex)) {
                    _tmpSub = null;
                } else {
                    _tmpSub = cursor.getString(subIndex);
                }
                _item.sub = _tmpSub;
                // id gets getInt of _id with no isNull test, so unlike the other key-like fields,
                // it cannot end up null on the item.
                _item.id = cursor.getInt(idIndex);
                // The five group objects are attached last. Each one is null when all of its
                // columns were NULL, so code reading bookcase, drm, free, local or trial must
                // check for null first.
                _item.bookcase = progress;
                _item.drm = readingSetting;
                _item.free = bookInfo;
                _item.local = noteInfo;
                _item.trial = timeRange;
                // Items are appended in cursor order, so the list keeps whatever ordering the
                // query itself applies.
                result.add(_item);
            }
            // The list is returned from inside try. The finally block still closes the cursor
            // before the caller receives it, which does not affect the items because every value
            // has already been copied out of the cursor.
            return result;
        } finally {
            // Closing in finally releases the cursor on normal return and on any exception thrown
            // while the rows are mapped.
            cursor.close();
        }
    }
}
