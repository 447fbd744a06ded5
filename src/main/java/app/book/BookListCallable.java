/*
 * Runs one Room query and turns every cursor row into a CompatBookEntity that carries up to five
 * embedded objects, each filled from one block of prefixed columns (bookcase*, drm*, free*,
 * local*, trial*). call() looks up all column indexes once. For each row it then builds the five
 * groups, builds the book from its own columns, attaches the groups and appends the entity to a
 * new list. The same RoomSQLiteQuery is used by every call() and is released only in finalize(),
 * so call() may run any number of times before then. Integer-coded columns go through
 * BookConverters, which get a boxed Integer or null.
 */
package app.book;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.book2.BookEntity.HighlightEntity;
import app.book2.BookEntity.NoteEntity;
import app.book2.BookEntity.ProgressEntity;
import app.book2.BookEntity.ReadingSetting;
import app.book2.BookEntity.TimeRange;
import app.book2.CompatBookEntity;
import converter.BookConverters;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no per-call state, only the DAO and the query, so each call() builds its result from
 * scratch and shares nothing with earlier calls.
 */
public final class BookListCallable implements Callable<List<CompatBookEntity>> {
    /**
     * The compiled query with its bound arguments; each call() reads from this one instance, and
     * finalize() is its only release point.
     */
    public final RoomSQLiteQuery sqlQuery;
    /**
     * Used only to reach the database through BookDao.databaseOf when call() opens its cursor.
     */
    public final BookDao dao;

    /**
     * Keeps both references as given; once the query is here, its release is done by this
     * callable's finalize().
     */
    public BookListCallable(BookDao dao, RoomSQLiteQuery sqlQuery) {
        this.dao = dao;
        this.sqlQuery = sqlQuery;
    }

    /**
     * The query's release() runs here, when this callable is collected, and never in call(). call() can
     * therefore run more than once against the same query until then.
     */
    @Override
    public final void finalize() {
        sqlQuery.release();
    }

    /**
     * Returns a raw ArrayList, which still satisfies Callable<List<CompatBookEntity>> as a
     * covariant return, and every element added is a CompatBookEntity. No checked exception is
     * declared, so failures surface as unchecked exceptions from the cursor or the converters.
     */
    @Override
    public final ArrayList call() {
        ArrayList arrayList;
        // The false argument tells Room's DBUtil not to copy the cursor into memory first, so rows
        // are read from the live cursor, which is why the finally block below must close it.
        Cursor query = DBUtil.query(BookDao.databaseOf(dao), sqlQuery, false);
        try {
            // Every index is resolved by name before the first row is read. If the result set
            // lacks any one of these columns, getColumnIndexOrThrow throws, no entity is built,
            // and the finally block still closes the cursor. Resolving them once keeps each row
            // down to plain positional reads.
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(query, "bookId");
            int allowTTSIndex = CursorUtil.getColumnIndexOrThrow(query, "allowTTS");
            int bookAuthorIndex = CursorUtil.getColumnIndexOrThrow(query, "bookAuthor");
            int bookContentIndex = CursorUtil.getColumnIndexOrThrow(query, "bookContent");
            int bookEditorIndex = CursorUtil.getColumnIndexOrThrow(query, "bookEditor");
            int bookFormatIndex = CursorUtil.getColumnIndexOrThrow(query, "bookFormat");
            int bookNameIndex = CursorUtil.getColumnIndexOrThrow(query, "bookName");
            int bookOriginalAuthorIndex = CursorUtil.getColumnIndexOrThrow(query, "bookOriginalAuthor");
            int bookPainterIndex = CursorUtil.getColumnIndexOrThrow(query, "bookPainter");
            int bookReaderIndex = CursorUtil.getColumnIndexOrThrow(query, "bookReader");
            int bookSpeakerIndex = CursorUtil.getColumnIndexOrThrow(query, "bookSpeaker");
            int bookTranslatorIndex = CursorUtil.getColumnIndexOrThrow(query, "bookTranslator");
            int bookUpdateToVersionByAskingIndex = CursorUtil.getColumnIndexOrThrow(query, "bookUpdateToVersionByAsking");
            int bookBookVersionIndex = CursorUtil.getColumnIndexOrThrow(query, "bookBookVersion");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(query, "categoryId");
            int coverThumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "coverThumbnailUrl");
            int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(query, "fileSize");
            int isbnIndex = CursorUtil.getColumnIndexOrThrow(query, "isbn");
            int itemIdIndex = CursorUtil.getColumnIndexOrThrow(query, "itemId");
            int itemTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "itemType");
            int bookTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "bookType");
            int bookSortIndex = CursorUtil.getColumnIndexOrThrow(query, "bookSort");
            int languageIndex = CursorUtil.getColumnIndexOrThrow(query, "language");
            int lengthIndex = CursorUtil.getColumnIndexOrThrow(query, "length");
            int publicationDateIndex = CursorUtil.getColumnIndexOrThrow(query, "publicationDate");
            int publisherIdIndex = CursorUtil.getColumnIndexOrThrow(query, "publisherId");
            int publisherNameIndex = CursorUtil.getColumnIndexOrThrow(query, "publisherName");
            int rankIndex = CursorUtil.getColumnIndexOrThrow(query, "rank");
            int isComicIndex = CursorUtil.getColumnIndexOrThrow(query, "isComic");
            int topIndex = CursorUtil.getColumnIndexOrThrow(query, "top");
            int catIndex = CursorUtil.getColumnIndexOrThrow(query, "cat");
            int subIndex = CursorUtil.getColumnIndexOrThrow(query, "sub");
            // The _id column is stored into the entity's id field further down, not into a field
            // of the same name.
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "_id");
            // From here on the columns come in prefixed blocks, and each block is read into one
            // embedded object instead of onto CompatBookEntity itself.
            int bookcaseAuthStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "bookcaseAuthStartTime");
            int bookcaseIsArchiveIndex = CursorUtil.getColumnIndexOrThrow(query, "bookcaseIsArchive");
            int bookcaseIsPrivateIndex = CursorUtil.getColumnIndexOrThrow(query, "bookcaseIsPrivate");
            int bookcaseIsBuyOutIndex = CursorUtil.getColumnIndexOrThrow(query, "bookcaseIsBuyOut");
            int bookcaseLastCfiIndex = CursorUtil.getColumnIndexOrThrow(query, "bookcaseLastCfi");
            int bookcaseLastReadTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "bookcaseLastReadTime");
            int bookcaseReadFinishTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "bookcaseReadFinishTime");
            int bookcaseReadPercentageIndex = CursorUtil.getColumnIndexOrThrow(query, "bookcaseReadPercentage");
            int bookcaseStartReadTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "bookcaseStartReadTime");
            int isEditedIndex = CursorUtil.getColumnIndexOrThrow(query, "isEdited");
            int lastUpdatedTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "lastUpdatedTime");
            int queryActionIndex = CursorUtil.getColumnIndexOrThrow(query, "queryAction");
            int drmAllowAnnotationIndex = CursorUtil.getColumnIndexOrThrow(query, "drmAllowAnnotation");
            int drmAllowBookMarkIndex = CursorUtil.getColumnIndexOrThrow(query, "drmAllowBookMark");
            int drmAllowLikeIndex = CursorUtil.getColumnIndexOrThrow(query, "drmAllowLike");
            int drmAllowNoteIndex = CursorUtil.getColumnIndexOrThrow(query, "drmAllowNote");
            int drmAllowPublicIndex = CursorUtil.getColumnIndexOrThrow(query, "drmAllowPublic");
            int drmAllowReadEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "drmAllowReadEndTime");
            int drmAllowReadStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "drmAllowReadStartTime");
            int drmAllowShareIndex = CursorUtil.getColumnIndexOrThrow(query, "drmAllowShare");
            int drmTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "drmType");
            int freePurchaseAreaLimitIndex = CursorUtil.getColumnIndexOrThrow(query, "freePurchaseAreaLimit");
            int freePurchaseAreaNamesIndex = CursorUtil.getColumnIndexOrThrow(query, "freePurchaseAreaNames");
            int freeReadDaysIndex = CursorUtil.getColumnIndexOrThrow(query, "freeReadDays");
            int freeReadEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "freeReadEndTime");
            int freeReceiveEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "freeReceiveEndTime");
            int freeReceiveStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "freeReceiveStartTime");
            int freeTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "freeType");
            int freeLastUpdatedTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "freeLastUpdatedTime");
            int freeOnlineDateIndex = CursorUtil.getColumnIndexOrThrow(query, "freeOnlineDate");
            int localBookVersionIndex = CursorUtil.getColumnIndexOrThrow(query, "localBookVersion");
            int localFilePathIndex = CursorUtil.getColumnIndexOrThrow(query, "localFilePath");
            int localIgnoredBookVersionIndex = CursorUtil.getColumnIndexOrThrow(query, "localIgnoredBookVersion");
            int localIsForHomePageIndex = CursorUtil.getColumnIndexOrThrow(query, "localIsForHomePage");
            int localIsFromGuestIndex = CursorUtil.getColumnIndexOrThrow(query, "localIsFromGuest");
            int localIsIgnoredBookVersionEditedIndex = CursorUtil.getColumnIndexOrThrow(query, "localIsIgnoredBookVersionEdited");
            int localIsReadFinishTimeEditedIndex = CursorUtil.getColumnIndexOrThrow(query, "localIsReadFinishTimeEdited");
            int localLastCfiIndex = CursorUtil.getColumnIndexOrThrow(query, "localLastCfi");
            int localLastReadTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "localLastReadTime");
            int localReadFinishTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "localReadFinishTime");
            int localReadPercentageIndex = CursorUtil.getColumnIndexOrThrow(query, "localReadPercentage");
            int trialLastUpdatedTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "trialLastUpdatedTime");
            int trialOnlineDateIndex = CursorUtil.getColumnIndexOrThrow(query, "trialOnlineDate");
            // categoryName is the last index resolved but the first value read in each row.
            int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(query, "categoryName");
            // Presized to the row count so the list does not grow while filling; an empty result
            // gives an empty list, never null.
            arrayList = new ArrayList(query.getCount());
            // Rows are appended in cursor order, so the list keeps whatever ordering the SQL asks
            // for.
            while (query.moveToNext()) {
                String string;
                // Read first because it is the only value passed to the CompatBookEntity
                // constructor; every other book field is assigned after construction.
                if (query.isNull(categoryNameIndex)) {
                    string = null;
                } else {
                    string = query.getString(categoryNameIndex);
                }
                // Each embedded group stays null when all of its columns are null
                ProgressEntity progressEntity;
                // One non-null column out of these twelve is enough. Example: a row where only
                // bookcaseLastCfi holds a value still gets a ProgressEntity with that string set,
                // the nullable times and percentage left null, and, since the Android cursor reads
                // a NULL integer as 0, the four flags false and lastUpdatedTime 0.
                if (!(query.isNull(bookcaseAuthStartTimeIndex) && query.isNull(bookcaseIsArchiveIndex) && query.isNull(bookcaseIsPrivateIndex) && query.isNull(bookcaseIsBuyOutIndex) && query.isNull(bookcaseLastCfiIndex) && query.isNull(bookcaseLastReadTimeIndex) && query.isNull(bookcaseReadFinishTimeIndex) && query.isNull(bookcaseReadPercentageIndex) && query.isNull(bookcaseStartReadTimeIndex) && query.isNull(isEditedIndex) && query.isNull(lastUpdatedTimeIndex) && query.isNull(queryActionIndex))) {
                    progressEntity = new ProgressEntity();
                    if (query.isNull(bookcaseAuthStartTimeIndex)) {
                        progressEntity.bookcaseAuthStartTime = null;
                    } else {
                        // Times are read as 64-bit longs and boxed, so a NULL stays different from
                        // 0.
                        progressEntity.bookcaseAuthStartTime = Long.valueOf(query.getLong(bookcaseAuthStartTimeIndex));
                    }
                    // The flags are stored as integers and any non-zero value counts as true, so 1
                    // and 2 both give true.
                    progressEntity.bookcaseIsArchive = query.getInt(bookcaseIsArchiveIndex) != 0;
                    progressEntity.bookcaseIsPrivate = query.getInt(bookcaseIsPrivateIndex) != 0;
                    progressEntity.bookcaseIsBuyOut = query.getInt(bookcaseIsBuyOutIndex) != 0;
                    if (query.isNull(bookcaseLastCfiIndex)) {
                        progressEntity.bookcaseLastCfi = null;
                    } else {
                        progressEntity.bookcaseLastCfi = query.getString(bookcaseLastCfiIndex);
                    }
                    if (query.isNull(bookcaseLastReadTimeIndex)) {
                        progressEntity.bookcaseLastReadTime = null;
                    } else {
                        progressEntity.bookcaseLastReadTime = Long.valueOf(query.getLong(bookcaseLastReadTimeIndex));
                    }
                    if (query.isNull(bookcaseReadFinishTimeIndex)) {
                        progressEntity.bookcaseReadFinishTime = null;
                    } else {
                        progressEntity.bookcaseReadFinishTime = Long.valueOf(query.getLong(bookcaseReadFinishTimeIndex));
                    }
                    if (query.isNull(bookcaseReadPercentageIndex)) {
                        progressEntity.bookcaseReadPercentage = null;
                    } else {
                        // A boxed Integer, so an unknown percentage stays null instead of reading
                        // as 0.
                        progressEntity.bookcaseReadPercentage = Integer.valueOf(query.getInt(bookcaseReadPercentageIndex));
                    }
                    if (query.isNull(bookcaseStartReadTimeIndex)) {
                        progressEntity.bookcaseStartReadTime = null;
                    } else {
                        progressEntity.bookcaseStartReadTime = Long.valueOf(query.getLong(bookcaseStartReadTimeIndex));
                    }
                    progressEntity.isEdited = query.getInt(isEditedIndex) != 0;
                    // A primitive long with no null branch, unlike the boxed times above.
                    progressEntity.lastUpdatedTime = query.getLong(lastUpdatedTimeIndex);
                    // queryAction is the only converted field of this group;
                    // BookConverters.toQueryAction gets null when the column is NULL.
                    progressEntity.queryAction = BookConverters.toQueryAction(query.isNull(queryActionIndex) ? null : Integer.valueOf(query.getInt(queryActionIndex)));
                } else {
                    progressEntity = null;
                }
                ReadingSetting readingSetting;
                // Nine drm* columns decide whether a ReadingSetting is built, by the same rule as
                // the group above.
                if (!(query.isNull(drmAllowAnnotationIndex) && query.isNull(drmAllowBookMarkIndex) && query.isNull(drmAllowLikeIndex) && query.isNull(drmAllowNoteIndex) && query.isNull(drmAllowPublicIndex) && query.isNull(drmAllowReadEndTimeIndex) && query.isNull(drmAllowReadStartTimeIndex) && query.isNull(drmAllowShareIndex) && query.isNull(drmTypeIndex))) {
                    readingSetting = new ReadingSetting();
                    // The five allow flags and drmAllowShare are read as integers with no null check.
                    // The two allow times and type stay nullable.
                    readingSetting.drmAllowAnnotation = query.getInt(drmAllowAnnotationIndex) != 0;
                    readingSetting.drmAllowBookMark = query.getInt(drmAllowBookMarkIndex) != 0;
                    readingSetting.drmAllowLike = query.getInt(drmAllowLikeIndex) != 0;
                    readingSetting.drmAllowNote = query.getInt(drmAllowNoteIndex) != 0;
                    readingSetting.drmAllowPublic = query.getInt(drmAllowPublicIndex) != 0;
                    if (query.isNull(drmAllowReadEndTimeIndex)) {
                        readingSetting.drmAllowReadEndTime = null;
                    } else {
                        // The two allow times stay nullable even inside a built group, so a
                        // ReadingSetting can carry flags with no times at all.
                        readingSetting.drmAllowReadEndTime = Long.valueOf(query.getLong(drmAllowReadEndTimeIndex));
                    }
                    if (query.isNull(drmAllowReadStartTimeIndex)) {
                        readingSetting.drmAllowReadStartTime = null;
                    } else {
                        readingSetting.drmAllowReadStartTime = Long.valueOf(query.getLong(drmAllowReadStartTimeIndex));
                    }
                    readingSetting.drmAllowShare = query.getInt(drmAllowShareIndex) != 0;
                    if (query.isNull(drmTypeIndex)) {
                        readingSetting.drmType = null;
                    } else {
                        // drmType is kept as raw text, with no converter.
                        readingSetting.drmType = query.getString(drmTypeIndex);
                    }
                } else {
                    readingSetting = null;
                }
                HighlightEntity highlightEntity;
                // Nine free* columns decide whether a HighlightEntity is built. Every one of its
                // fields is null-checked, so a built object only holds values from non-null
                // columns, with nulls everywhere else.
                if (!(query.isNull(freePurchaseAreaLimitIndex) && query.isNull(freePurchaseAreaNamesIndex) && query.isNull(freeReadDaysIndex) && query.isNull(freeReadEndTimeIndex) && query.isNull(freeReceiveEndTimeIndex) && query.isNull(freeReceiveStartTimeIndex) && query.isNull(freeTypeIndex) && query.isNull(freeLastUpdatedTimeIndex) && query.isNull(freeOnlineDateIndex))) {
                    highlightEntity = new HighlightEntity();
                    // freePurchaseAreaLimit is the only converted field here, through
                    // BookConverters.toFreeLimit, which gets null when the column is NULL.
                    highlightEntity.freePurchaseAreaLimit = BookConverters.toFreeLimit(query.isNull(freePurchaseAreaLimitIndex) ? null : Integer.valueOf(query.getInt(freePurchaseAreaLimitIndex)));
                    if (query.isNull(freePurchaseAreaNamesIndex)) {
                        highlightEntity.freePurchaseAreaNames = null;
                    } else {
                        highlightEntity.freePurchaseAreaNames = query.getString(freePurchaseAreaNamesIndex);
                    }
                    if (query.isNull(freeReadDaysIndex)) {
                        highlightEntity.freeReadDays = null;
                    } else {
                        // A boxed Integer, so a NULL day count stays null instead of 0 days.
                        highlightEntity.freeReadDays = Integer.valueOf(query.getInt(freeReadDaysIndex));
                    }
                    if (query.isNull(freeReadEndTimeIndex)) {
                        highlightEntity.freeReadEndTime = null;
                    } else {
                        highlightEntity.freeReadEndTime = Long.valueOf(query.getLong(freeReadEndTimeIndex));
                    }
                    if (query.isNull(freeReceiveEndTimeIndex)) {
                        highlightEntity.freeReceiveEndTime = null;
                    } else {
                        highlightEntity.freeReceiveEndTime = Long.valueOf(query.getLong(freeReceiveEndTimeIndex));
                    }
                    if (query.isNull(freeReceiveStartTimeIndex)) {
                        highlightEntity.freeReceiveStartTime = null;
                    } else {
                        highlightEntity.freeReceiveStartTime = Long.valueOf(query.getLong(freeReceiveStartTimeIndex));
                    }
                    if (query.isNull(freeTypeIndex)) {
                        highlightEntity.freeType = null;
                    } else {
                        highlightEntity.freeType = query.getString(freeTypeIndex);
                    }
                    if (query.isNull(freeLastUpdatedTimeIndex)) {
                        highlightEntity.freeLastUpdatedTime = null;
                    } else {
                        highlightEntity.freeLastUpdatedTime = Long.valueOf(query.getLong(freeLastUpdatedTimeIndex));
                    }
                    if (query.isNull(freeOnlineDateIndex)) {
                        highlightEntity.freeOnlineDate = null;
                    } else {
                        highlightEntity.freeOnlineDate = Long.valueOf(query.getLong(freeOnlineDateIndex));
                    }
                } else {
                    highlightEntity = null;
                }
                NoteEntity noteEntity;
                // Eleven local* columns decide whether a NoteEntity is built.
                if (!(query.isNull(localBookVersionIndex) && query.isNull(localFilePathIndex) && query.isNull(localIgnoredBookVersionIndex) && query.isNull(localIsForHomePageIndex) && query.isNull(localIsFromGuestIndex) && query.isNull(localIsIgnoredBookVersionEditedIndex) && query.isNull(localIsReadFinishTimeEditedIndex) && query.isNull(localLastCfiIndex) && query.isNull(localLastReadTimeIndex) && query.isNull(localReadFinishTimeIndex) && query.isNull(localReadPercentageIndex))) {
                    noteEntity = new NoteEntity();
                    if (query.isNull(localBookVersionIndex)) {
                        noteEntity.localBookVersion = null;
                    } else {
                        // localBookVersion, like localIgnoredBookVersion and bookBookVersion
                        // further down, is read as text, not as a number.
                        noteEntity.localBookVersion = query.getString(localBookVersionIndex);
                    }
                    if (query.isNull(localFilePathIndex)) {
                        noteEntity.localFilePath = null;
                    } else {
                        noteEntity.localFilePath = query.getString(localFilePathIndex);
                    }
                    if (query.isNull(localIgnoredBookVersionIndex)) {
                        noteEntity.localIgnoredBookVersion = null;
                    } else {
                        noteEntity.localIgnoredBookVersion = query.getString(localIgnoredBookVersionIndex);
                    }
                    // The four local flags have no null branch. A row whose only local* value is
                    // localFilePath therefore gets all four as false.
                    noteEntity.localIsForHomePage = query.getInt(localIsForHomePageIndex) != 0;
                    noteEntity.localIsFromGuest = query.getInt(localIsFromGuestIndex) != 0;
                    noteEntity.localIsIgnoredBookVersionEdited = query.getInt(localIsIgnoredBookVersionEditedIndex) != 0;
                    noteEntity.localIsReadFinishTimeEdited = query.getInt(localIsReadFinishTimeEditedIndex) != 0;
                    if (query.isNull(localLastCfiIndex)) {
                        noteEntity.localLastCfi = null;
                    } else {
                        noteEntity.localLastCfi = query.getString(localLastCfiIndex);
                    }
                    if (query.isNull(localLastReadTimeIndex)) {
                        noteEntity.localLastReadTime = null;
                    } else {
                        noteEntity.localLastReadTime = Long.valueOf(query.getLong(localLastReadTimeIndex));
                    }
                    if (query.isNull(localReadFinishTimeIndex)) {
                        noteEntity.localReadFinishTime = null;
                    } else {
                        noteEntity.localReadFinishTime = Long.valueOf(query.getLong(localReadFinishTimeIndex));
                    }
                    if (query.isNull(localReadPercentageIndex)) {
                        noteEntity.localReadPercentage = null;
                    } else {
                        noteEntity.localReadPercentage = Integer.valueOf(query.getInt(localReadPercentageIndex));
                    }
                } else {
                    noteEntity = null;
                }
                TimeRange timeRange;
                // Only two columns, tested in positive form: the TimeRange is null exactly when
                // both are NULL. A row with just trialOnlineDate gets a TimeRange whose
                // trialLastUpdatedTime is null.
                if (query.isNull(trialLastUpdatedTimeIndex) && query.isNull(trialOnlineDateIndex)) {
                    timeRange = null;
                } else {
                    timeRange = new TimeRange();
                    if (query.isNull(trialLastUpdatedTimeIndex)) {
                        timeRange.trialLastUpdatedTime = null;
                    } else {
                        timeRange.trialLastUpdatedTime = Long.valueOf(query.getLong(trialLastUpdatedTimeIndex));
                    }
                    if (query.isNull(trialOnlineDateIndex)) {
                        timeRange.trialOnlineDate = null;
                    } else {
                        timeRange.trialOnlineDate = Long.valueOf(query.getLong(trialOnlineDateIndex));
                    }
                }
                // Created only after all five groups exist, so they can be attached at the end;
                // categoryName may be null here.
                CompatBookEntity compatBookEntity = new CompatBookEntity(string);
                if (query.isNull(bookIdIndex)) {
                    compatBookEntity.bookId = null;
                } else {
                    // bookId has no special treatment: a NULL column leaves it null like any other
                    // text column of the book.
                    compatBookEntity.bookId = query.getString(bookIdIndex);
                }
                // allowTTS, bookUpdateToVersionByAsking and id are the book's non-nullable scalars
                // and are read with no null branch.
                compatBookEntity.allowTTS = query.getInt(allowTTSIndex) != 0;
                if (query.isNull(bookAuthorIndex)) {
                    compatBookEntity.bookAuthor = null;
                } else {
                    compatBookEntity.bookAuthor = query.getString(bookAuthorIndex);
                }
                // bookContent is filled by toBookSource and bookFormat by toBookFormat. Both
                // converters receive null when the column is null.
                compatBookEntity.bookContent = BookConverters.toBookSource(query.isNull(bookContentIndex) ? null : Integer.valueOf(query.getInt(bookContentIndex)));
                if (query.isNull(bookEditorIndex)) {
                    compatBookEntity.bookEditor = null;
                } else {
                    compatBookEntity.bookEditor = query.getString(bookEditorIndex);
                }
                compatBookEntity.bookFormat = BookConverters.toBookFormat(query.isNull(bookFormatIndex) ? null : Integer.valueOf(query.getInt(bookFormatIndex)));
                if (query.isNull(bookNameIndex)) {
                    compatBookEntity.bookName = null;
                } else {
                    compatBookEntity.bookName = query.getString(bookNameIndex);
                }
                if (query.isNull(bookOriginalAuthorIndex)) {
                    compatBookEntity.bookOriginalAuthor = null;
                } else {
                    compatBookEntity.bookOriginalAuthor = query.getString(bookOriginalAuthorIndex);
                }
                if (query.isNull(bookPainterIndex)) {
                    compatBookEntity.bookPainter = null;
                } else {
                    compatBookEntity.bookPainter = query.getString(bookPainterIndex);
                }
                if (query.isNull(bookReaderIndex)) {
                    compatBookEntity.bookReader = null;
                } else {
                    compatBookEntity.bookReader = query.getString(bookReaderIndex);
                }
                if (query.isNull(bookSpeakerIndex)) {
                    compatBookEntity.bookSpeaker = null;
                } else {
                    compatBookEntity.bookSpeaker = query.getString(bookSpeakerIndex);
                }
                if (query.isNull(bookTranslatorIndex)) {
                    compatBookEntity.bookTranslator = null;
                } else {
                    compatBookEntity.bookTranslator = query.getString(bookTranslatorIndex);
                }
                compatBookEntity.bookUpdateToVersionByAsking = query.getInt(bookUpdateToVersionByAskingIndex) != 0;
                if (query.isNull(bookBookVersionIndex)) {
                    compatBookEntity.bookBookVersion = null;
                } else {
                    compatBookEntity.bookBookVersion = query.getString(bookBookVersionIndex);
                }
                if (query.isNull(categoryIdIndex)) {
                    compatBookEntity.categoryId = null;
                } else {
                    compatBookEntity.categoryId = query.getString(categoryIdIndex);
                }
                if (query.isNull(coverThumbnailUrlIndex)) {
                    compatBookEntity.coverThumbnailUrl = null;
                } else {
                    compatBookEntity.coverThumbnailUrl = query.getString(coverThumbnailUrlIndex);
                }
                // fileSize, length and publicationDate are boxed Longs, so an unknown value stays
                // null instead of 0.
                if (query.isNull(fileSizeIndex)) {
                    compatBookEntity.fileSize = null;
                } else {
                    compatBookEntity.fileSize = Long.valueOf(query.getLong(fileSizeIndex));
                }
                if (query.isNull(isbnIndex)) {
                    compatBookEntity.isbn = null;
                } else {
                    compatBookEntity.isbn = query.getString(isbnIndex);
                }
                if (query.isNull(itemIdIndex)) {
                    compatBookEntity.itemId = null;
                } else {
                    compatBookEntity.itemId = query.getString(itemIdIndex);
                }
                // itemType is the third converted book column, through BookConverters.toItemType.
                compatBookEntity.itemType = BookConverters.toItemType(query.isNull(itemTypeIndex) ? null : Integer.valueOf(query.getInt(itemTypeIndex)));
                if (query.isNull(bookTypeIndex)) {
                    compatBookEntity.bookType = null;
                } else {
                    compatBookEntity.bookType = query.getString(bookTypeIndex);
                }
                if (query.isNull(bookSortIndex)) {
                    compatBookEntity.bookSort = null;
                } else {
                    compatBookEntity.bookSort = query.getString(bookSortIndex);
                }
                if (query.isNull(languageIndex)) {
                    compatBookEntity.language = null;
                } else {
                    compatBookEntity.language = query.getString(languageIndex);
                }
                if (query.isNull(lengthIndex)) {
                    compatBookEntity.length = null;
                } else {
                    compatBookEntity.length = Long.valueOf(query.getLong(lengthIndex));
                }
                if (query.isNull(publicationDateIndex)) {
                    compatBookEntity.publicationDate = null;
                } else {
                    compatBookEntity.publicationDate = Long.valueOf(query.getLong(publicationDateIndex));
                }
                if (query.isNull(publisherIdIndex)) {
                    compatBookEntity.publisherId = null;
                } else {
                    compatBookEntity.publisherId = query.getString(publisherIdIndex);
                }
                if (query.isNull(publisherNameIndex)) {
                    compatBookEntity.publisherName = null;
                } else {
                    compatBookEntity.publisherName = query.getString(publisherNameIndex);
                }
                // rank and top are boxed Integers for the same reason as the Longs above.
                if (query.isNull(rankIndex)) {
                    compatBookEntity.rank = null;
                } else {
                    compatBookEntity.rank = Integer.valueOf(query.getInt(rankIndex));
                }
                // isComic is tri-state: NULL gives null, 0 gives false and any other integer gives
                // true, so 1 and 5 both read as true.
                Integer valueOf = query.isNull(isComicIndex) ? null : Integer.valueOf(query.getInt(isComicIndex));
                compatBookEntity.isComic = valueOf == null ? null : Boolean.valueOf(valueOf.intValue() != 0);
                if (query.isNull(topIndex)) {
                    compatBookEntity.top = null;
                } else {
                    compatBookEntity.top = Integer.valueOf(query.getInt(topIndex));
                }
                if (query.isNull(catIndex)) {
                    compatBookEntity.cat = null;
                } else {
                    compatBookEntity.cat = query.getString(catIndex);
                }
                if (query.isNull(subIndex)) {
                    compatBookEntity.sub = null;
                } else {
                    compatBookEntity.sub = query.getString(subIndex);
                }
                // A primitive int with no null branch.
                compatBookEntity.id = query.getInt(idIndex);
                // The groups built at the top of the loop are attached last; any of them may be
                // null when all of its columns were NULL.
                compatBookEntity.bookcase = progressEntity;
                compatBookEntity.drm = readingSetting;
                compatBookEntity.free = highlightEntity;
                compatBookEntity.local = noteEntity;
                compatBookEntity.trial = timeRange;
                arrayList.add(compatBookEntity);
            }
        } finally {
            // Closing in finally frees the cursor on the normal path and also when a column
            // lookup, a read or a converter throws; in that case nothing is returned and the
            // exception leaves call().
            query.close();
        }
        // Returned only after the cursor is closed; each call() builds a new list, so no two calls
        // share one.
        return arrayList;
    }
}
