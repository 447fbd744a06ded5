/*
 * Runs a stored Room query and turns each result row into a CompatBookEntity with its nested
 * parts. The constructor keeps a BookDao and a prepared RoomSQLiteQuery. call() gets the database
 * through BookDao.databaseOf, runs the query and looks up every column index once. It then walks
 * the cursor row by row, copying flat columns onto the entity and building each of five embedded
 * objects only when at least one of its columns holds a value. The cursor is closed on every exit
 * from call(), while the query is released only from finalize().
 */
package app.book;

import android.database.Cursor;

import app.book2.BookEntity;
import app.book2.CompatBookEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import converter.BookConverters;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * As a Callable, the load happens whenever a caller invokes call(). Each invocation runs the query
 * again and builds a new list, so no list or entity is shared between two calls.
 */
public final class BookListLoader3 implements Callable<List<CompatBookEntity>> {
    /**
     * The prepared query that call() runs as is. call() never releases it, so the same query
     * object stays usable for repeated calls until finalize() gives it back.
     */
    public final RoomSQLiteQuery previousData;
    /**
     * Used here only to reach the database through BookDao.databaseOf; no other member of the DAO
     * is touched by this class.
     */
    public final BookDao previousSpec;

    /**
     * Stores both references with no checks. From here on the query belongs to this loader, since
     * finalize() is the place that releases it.
     */
    public BookListLoader3(BookDao spec, RoomSQLiteQuery query) {
        this.previousSpec = spec;
        this.previousData = query;
    }

    /* access modifiers changed from: protected */
    @Override
    public void finalize() {
        // Hands the query back to Room's shared pool only when the garbage collector reclaims this
        // loader. Until then every call() can reuse it; after release it must not be run again.
        this.previousData.release();
    }

    /**
     * Works in three steps: resolve every column index, read the rows in cursor order, close the
     * cursor. The declared ArrayList return type narrows the Callable's List. A query with no rows
     * gives an empty list, never null.
     */
    @Override
    public ArrayList<CompatBookEntity> call() {
        // The false argument tells Room's DBUtil.query not to copy the result into memory first,
        // so rows are read straight from the live cursor, which must therefore stay open until the
        // loop ends.
        Cursor cursor = DBUtil.query(BookDao.databaseOf(this.previousSpec), this.previousData, false);
        // Everything after the query sits in try, so the finally below closes the cursor even when
        // a column is missing, a converter throws or reading a row fails.
        try {
            // Each lookup throws if the named column is absent from the result, so the query must
            // select every one of these columns, embedded groups included, or call() fails before
            // any row is read. Indexes are resolved once here rather than for every row.
            int bookIdColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int allowTTSColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "allowTTS");
            int bookAuthorColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookAuthor");
            int bookContentColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookContent");
            int bookEditorColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookEditor");
            int bookFormatColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookFormat");
            int bookNameColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
            int bookOriginalAuthorColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookOriginalAuthor");
            int bookPainterColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookPainter");
            int bookReaderColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookReader");
            int bookSpeakerColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookSpeaker");
            int bookTranslatorColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookTranslator");
            int bookUpdateToVersionByAskingColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateToVersionByAsking");
            int bookBookVersionColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookBookVersion");
            int categoryIdColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int coverThumbnailUrlColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "coverThumbnailUrl");
            int fileSizeColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
            int isbnColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "isbn");
            int itemIdColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
            int itemTypeColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "itemType");
            int bookTypeColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookType");
            int bookSortColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookSort");
            int languageColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            int lengthColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "length");
            int publicationDateColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "publicationDate");
            int publisherIdColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "publisherId");
            int publisherNameColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "publisherName");
            int rankColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "rank");
            int isComicColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "isComic");
            int topColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "top");
            int catColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "cat");
            int subColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "sub");
            // The column is named _id but fills the entity's id field further down.
            int idColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            // From here the lookups cover the embedded groups in the order the loop later checks
            // them: bookcase, drm, free, local, then trial columns.
            int bookcaseAuthStartTimeColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseAuthStartTime");
            int bookcaseIsArchiveColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseIsArchive");
            int bookcaseIsPrivateColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseIsPrivate");
            int bookcaseIsBuyOutColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseIsBuyOut");
            int bookcaseLastCfiColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseLastCfi");
            int bookcaseLastReadTimeColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseLastReadTime");
            int bookcaseReadFinishTimeColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseReadFinishTime");
            int bookcaseReadPercentageColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseReadPercentage");
            int bookcaseStartReadTimeColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseStartReadTime");
            int isEditedColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "isEdited");
            int lastUpdatedTimeColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedTime");
            int queryActionColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "queryAction");
            int drmAllowAnnotationColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowAnnotation");
            int drmAllowBookMarkColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowBookMark");
            int drmAllowLikeColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowLike");
            int drmAllowNoteColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowNote");
            int drmAllowPublicColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowPublic");
            int drmAllowReadEndTimeColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowReadEndTime");
            int drmAllowReadStartTimeColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowReadStartTime");
            int drmAllowShareColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowShare");
            int drmTypeColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "drmType");
            int freePurchaseAreaLimitColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "freePurchaseAreaLimit");
            int freePurchaseAreaNamesColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "freePurchaseAreaNames");
            int freeReadDaysColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "freeReadDays");
            int freeReadEndTimeColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "freeReadEndTime");
            int freeReceiveEndTimeColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "freeReceiveEndTime");
            int freeReceiveStartTimeColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "freeReceiveStartTime");
            int freeTypeColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "freeType");
            int freeLastUpdatedTimeColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "freeLastUpdatedTime");
            int freeOnlineDateColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "freeOnlineDate");
            int localBookVersionColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "localBookVersion");
            int localFilePathColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "localFilePath");
            int localIgnoredBookVersionColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "localIgnoredBookVersion");
            int localIsForHomePageColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "localIsForHomePage");
            int localIsFromGuestColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "localIsFromGuest");
            int localIsIgnoredBookVersionEditedColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "localIsIgnoredBookVersionEdited");
            int localIsReadFinishTimeEditedColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "localIsReadFinishTimeEdited");
            int localLastCfiColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "localLastCfi");
            int localLastReadTimeColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "localLastReadTime");
            int localReadFinishTimeColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "localReadFinishTime");
            int localReadPercentageColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "localReadPercentage");
            int trialLastUpdatedTimeColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "trialLastUpdatedTime");
            int trialOnlineDateColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "trialOnlineDate");
            // categoryName is looked up last but used first in each row, since it goes into the
            // entity's constructor rather than into a field.
            int categoryNameColumnName = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            // Presizes the list to the row count so adding rows never has to grow it; a count of
            // zero still yields an empty list.
            ArrayList<CompatBookEntity> arrayList = new ArrayList<>(cursor.getCount());
            // moveToNext() starts before the first row and returns false after the last, so every
            // row is visited once and an empty result goes straight to the return.
            while (cursor.moveToNext()) {
                // A NULL categoryName passes null to the constructor; any other value is passed as
                // its string.
                CompatBookEntity _tmp = new CompatBookEntity(cursor.isNull(categoryNameColumnName) ? null : cursor.getString(categoryNameColumnName));
                // Nullable text columns all follow this pattern: isNull chooses between null and
                // getString, so a SQL NULL never turns into a string and an empty string stays
                // empty.
                if (cursor.isNull(bookIdColumnName)) {
                    _tmp.bookId = null;
                } else {
                    _tmp.bookId = cursor.getString(bookIdColumnName);
                }
                // Boolean columns are stored as integers and read with no null check: 0 gives
                // false and any other value, say 1 or 5, gives true.
                _tmp.allowTTS = cursor.getInt(allowTTSColumnName) != 0;
                if (cursor.isNull(bookAuthorColumnName)) {
                    _tmp.bookAuthor = null;
                } else {
                    _tmp.bookAuthor = cursor.getString(bookAuthorColumnName);
                }
                // Columns with a converter reach BookConverters as a boxed Integer, or as null
                // when the column is NULL; what null becomes is decided by the converter.
                _tmp.bookContent = BookConverters.toBookContent(cursor.isNull(bookContentColumnName) ? null : Integer.valueOf(cursor.getInt(bookContentColumnName)));
                if (cursor.isNull(bookEditorColumnName)) {
                    _tmp.bookEditor = null;
                } else {
                    _tmp.bookEditor = cursor.getString(bookEditorColumnName);
                }
                _tmp.bookFormat = BookConverters.toBookFormat(cursor.isNull(bookFormatColumnName) ? null : Integer.valueOf(cursor.getInt(bookFormatColumnName)));
                if (cursor.isNull(bookNameColumnName)) {
                    _tmp.bookName = null;
                } else {
                    _tmp.bookName = cursor.getString(bookNameColumnName);
                }
                if (cursor.isNull(bookOriginalAuthorColumnName)) {
                    _tmp.bookOriginalAuthor = null;
                } else {
                    _tmp.bookOriginalAuthor = cursor.getString(bookOriginalAuthorColumnName);
                }
                if (cursor.isNull(bookPainterColumnName)) {
                    _tmp.bookPainter = null;
                } else {
                    _tmp.bookPainter = cursor.getString(bookPainterColumnName);
                }
                if (cursor.isNull(bookReaderColumnName)) {
                    _tmp.bookReader = null;
                } else {
                    _tmp.bookReader = cursor.getString(bookReaderColumnName);
                }
                if (cursor.isNull(bookSpeakerColumnName)) {
                    _tmp.bookSpeaker = null;
                } else {
                    _tmp.bookSpeaker = cursor.getString(bookSpeakerColumnName);
                }
                if (cursor.isNull(bookTranslatorColumnName)) {
                    _tmp.bookTranslator = null;
                } else {
                    _tmp.bookTranslator = cursor.getString(bookTranslatorColumnName);
                }
                // Same integer-to-boolean rule as allowTTS: only 0 reads as false.
                _tmp.bookUpdateToVersionByAsking = cursor.getInt(bookUpdateToVersionByAskingColumnName) != 0;
                if (cursor.isNull(bookBookVersionColumnName)) {
                    _tmp.bookBookVersion = null;
                } else {
                    _tmp.bookBookVersion = cursor.getString(bookBookVersionColumnName);
                }
                if (cursor.isNull(categoryIdColumnName)) {
                    _tmp.categoryId = null;
                } else {
                    _tmp.categoryId = cursor.getString(categoryIdColumnName);
                }
                if (cursor.isNull(coverThumbnailUrlColumnName)) {
                    _tmp.coverThumbnailUrl = null;
                } else {
                    _tmp.coverThumbnailUrl = cursor.getString(coverThumbnailUrlColumnName);
                }
                // Numeric columns that may be NULL are boxed, so fileSize stays null instead of
                // becoming 0 when the row has no value.
                if (cursor.isNull(fileSizeColumnName)) {
                    _tmp.fileSize = null;
                } else {
                    // getLong reads the full 64-bit value, so sizes above the int range are kept
                    // whole.
                    _tmp.fileSize = Long.valueOf(cursor.getLong(fileSizeColumnName));
                }
                if (cursor.isNull(isbnColumnName)) {
                    _tmp.isbn = null;
                } else {
                    _tmp.isbn = cursor.getString(isbnColumnName);
                }
                if (cursor.isNull(itemIdColumnName)) {
                    _tmp.itemId = null;
                } else {
                    _tmp.itemId = cursor.getString(itemIdColumnName);
                }
                // itemType uses the converter pattern too: a NULL column reaches toItemType as
                // null.
                _tmp.itemType = BookConverters.toItemType(cursor.isNull(itemTypeColumnName) ? null : Integer.valueOf(cursor.getInt(itemTypeColumnName)));
                if (cursor.isNull(bookTypeColumnName)) {
                    _tmp.bookType = null;
                } else {
                    _tmp.bookType = cursor.getString(bookTypeColumnName);
                }
                if (cursor.isNull(bookSortColumnName)) {
                    _tmp.bookSort = null;
                } else {
                    _tmp.bookSort = cursor.getString(bookSortColumnName);
                }
                if (cursor.isNull(languageColumnName)) {
                    _tmp.language = null;
                } else {
                    _tmp.language = cursor.getString(languageColumnName);
                }
                if (cursor.isNull(lengthColumnName)) {
                    _tmp.length = null;
                } else {
                    // length and publicationDate use the same boxed-long pattern; publicationDate
                    // is kept as a raw number with no date conversion here.
                    _tmp.length = Long.valueOf(cursor.getLong(lengthColumnName));
                }
                if (cursor.isNull(publicationDateColumnName)) {
                    _tmp.publicationDate = null;
                } else {
                    _tmp.publicationDate = Long.valueOf(cursor.getLong(publicationDateColumnName));
                }
                if (cursor.isNull(publisherIdColumnName)) {
                    _tmp.publisherId = null;
                } else {
                    _tmp.publisherId = cursor.getString(publisherIdColumnName);
                }
                if (cursor.isNull(publisherNameColumnName)) {
                    _tmp.publisherName = null;
                } else {
                    _tmp.publisherName = cursor.getString(publisherNameColumnName);
                }
                if (cursor.isNull(rankColumnName)) {
                    _tmp.rank = null;
                } else {
                    // rank and, further down, top are boxed Integers, null when their column is
                    // NULL.
                    _tmp.rank = Integer.valueOf(cursor.getInt(rankColumnName));
                }
                // isComic keeps three states, so the column is first read into a boxed Integer,
                // which lets the NULL case survive the conversion.
                Integer isComic = cursor.isNull(isComicColumnName) ? null : Integer.valueOf(cursor.getInt(isComicColumnName));
                // NULL gives null, 0 gives Boolean.FALSE and any other number, for example 1,
                // gives Boolean.TRUE.
                _tmp.isComic = isComic == null ? null : Boolean.valueOf(isComic.intValue() != 0);
                if (cursor.isNull(topColumnName)) {
                    _tmp.top = null;
                } else {
                    _tmp.top = Integer.valueOf(cursor.getInt(topColumnName));
                }
                if (cursor.isNull(catColumnName)) {
                    _tmp.cat = null;
                } else {
                    _tmp.cat = cursor.getString(catColumnName);
                }
                if (cursor.isNull(subColumnName)) {
                    _tmp.sub = null;
                } else {
                    _tmp.sub = cursor.getString(subColumnName);
                }
                // _id is read as a plain int, so unlike the other numeric columns it has no null
                // branch.
                _tmp.id = cursor.getInt(idColumnName);
                // An embedded part is left null when every one of its columns is null
                if (cursor.isNull(bookcaseAuthStartTimeColumnName) && cursor.isNull(bookcaseIsArchiveColumnName) && cursor.isNull(bookcaseIsPrivateColumnName) && cursor.isNull(bookcaseIsBuyOutColumnName) && cursor.isNull(bookcaseLastCfiColumnName) && cursor.isNull(bookcaseLastReadTimeColumnName) && cursor.isNull(bookcaseReadFinishTimeColumnName) && cursor.isNull(bookcaseReadPercentageColumnName) && cursor.isNull(bookcaseStartReadTimeColumnName) && cursor.isNull(isEditedColumnName) && cursor.isNull(lastUpdatedTimeColumnName) && cursor.isNull(queryActionColumnName)) {
                    _tmp.bookcase = null;
                } else {
                    // At least one of the twelve bookcase columns is set, so a ProgressEntity is
                    // created and every column is read, NULL ones included. A row with only
                    // lastUpdatedTime set still gets a bookcase whose nullable times stay null
                    // while the flags and lastUpdatedTime are read with plain getInt and getLong.
                    _tmp.bookcase = new BookEntity.ProgressEntity();
                    if (cursor.isNull(bookcaseAuthStartTimeColumnName)) {
                        _tmp.bookcase.bookcaseAuthStartTime = null;
                    } else {
                        _tmp.bookcase.bookcaseAuthStartTime = Long.valueOf(cursor.getLong(bookcaseAuthStartTimeColumnName));
                    }
                    // These three flags and isEdited below have no null check and follow the rule
                    // that only 0 reads as false.
                    _tmp.bookcase.bookcaseIsArchive = cursor.getInt(bookcaseIsArchiveColumnName) != 0;
                    _tmp.bookcase.bookcaseIsPrivate = cursor.getInt(bookcaseIsPrivateColumnName) != 0;
                    _tmp.bookcase.bookcaseIsBuyOut = cursor.getInt(bookcaseIsBuyOutColumnName) != 0;
                    if (cursor.isNull(bookcaseLastCfiColumnName)) {
                        _tmp.bookcase.bookcaseLastCfi = null;
                    } else {
                        _tmp.bookcase.bookcaseLastCfi = cursor.getString(bookcaseLastCfiColumnName);
                    }
                    if (cursor.isNull(bookcaseLastReadTimeColumnName)) {
                        _tmp.bookcase.bookcaseLastReadTime = null;
                    } else {
                        _tmp.bookcase.bookcaseLastReadTime = Long.valueOf(cursor.getLong(bookcaseLastReadTimeColumnName));
                    }
                    if (cursor.isNull(bookcaseReadFinishTimeColumnName)) {
                        _tmp.bookcase.bookcaseReadFinishTime = null;
                    } else {
                        _tmp.bookcase.bookcaseReadFinishTime = Long.valueOf(cursor.getLong(bookcaseReadFinishTimeColumnName));
                    }
                    if (cursor.isNull(bookcaseReadPercentageColumnName)) {
                        _tmp.bookcase.bookcaseReadPercentage = null;
                    } else {
                        // The percentage is taken as stored, with no range check, so a stored 150
                        // comes back as 150.
                        _tmp.bookcase.bookcaseReadPercentage = Integer.valueOf(cursor.getInt(bookcaseReadPercentageColumnName));
                    }
                    if (cursor.isNull(bookcaseStartReadTimeColumnName)) {
                        _tmp.bookcase.bookcaseStartReadTime = null;
                    } else {
                        _tmp.bookcase.bookcaseStartReadTime = Long.valueOf(cursor.getLong(bookcaseStartReadTimeColumnName));
                    }
                    _tmp.bookcase.isEdited = cursor.getInt(isEditedColumnName) != 0;
                    // lastUpdatedTime is a primitive long, read with no null branch, unlike the
                    // boxed times above it.
                    _tmp.bookcase.lastUpdatedTime = cursor.getLong(lastUpdatedTimeColumnName);
                    // queryAction, like the other converter columns, reaches BookConverters as
                    // null when the column is NULL.
                    _tmp.bookcase.queryAction = BookConverters.toQueryAction(cursor.isNull(queryActionColumnName) ? null : Integer.valueOf(cursor.getInt(queryActionColumnName)));
                }
                // drm is built only when any of its nine columns is set; otherwise the whole
                // ReadingSetting stays null, so drm itself may be null on a returned entity.
                if (cursor.isNull(drmAllowAnnotationColumnName) && cursor.isNull(drmAllowBookMarkColumnName) && cursor.isNull(drmAllowLikeColumnName) && cursor.isNull(drmAllowNoteColumnName) && cursor.isNull(drmAllowPublicColumnName) && cursor.isNull(drmAllowReadEndTimeColumnName) && cursor.isNull(drmAllowReadStartTimeColumnName) && cursor.isNull(drmAllowShareColumnName) && cursor.isNull(drmTypeColumnName)) {
                    _tmp.drm = null;
                } else {
                    // The six flags are read through getInt with no null check, while the two time
                    // bounds and drmType become null when their column is NULL.
                    _tmp.drm = new BookEntity.ReadingSetting();
                    _tmp.drm.drmAllowAnnotation = cursor.getInt(drmAllowAnnotationColumnName) != 0;
                    _tmp.drm.drmAllowBookMark = cursor.getInt(drmAllowBookMarkColumnName) != 0;
                    _tmp.drm.drmAllowLike = cursor.getInt(drmAllowLikeColumnName) != 0;
                    _tmp.drm.drmAllowNote = cursor.getInt(drmAllowNoteColumnName) != 0;
                    _tmp.drm.drmAllowPublic = cursor.getInt(drmAllowPublicColumnName) != 0;
                    if (cursor.isNull(drmAllowReadEndTimeColumnName)) {
                        _tmp.drm.drmAllowReadEndTime = null;
                    } else {
                        _tmp.drm.drmAllowReadEndTime = Long.valueOf(cursor.getLong(drmAllowReadEndTimeColumnName));
                    }
                    if (cursor.isNull(drmAllowReadStartTimeColumnName)) {
                        _tmp.drm.drmAllowReadStartTime = null;
                    } else {
                        _tmp.drm.drmAllowReadStartTime = Long.valueOf(cursor.getLong(drmAllowReadStartTimeColumnName));
                    }
                    _tmp.drm.drmAllowShare = cursor.getInt(drmAllowShareColumnName) != 0;
                    if (cursor.isNull(drmTypeColumnName)) {
                        _tmp.drm.drmType = null;
                    } else {
                        _tmp.drm.drmType = cursor.getString(drmTypeColumnName);
                    }
                }
                // free is null when all nine of its columns are NULL; one set column, such as
                // freeType alone, is enough to create the HighlightEntity.
                if (cursor.isNull(freePurchaseAreaLimitColumnName) && cursor.isNull(freePurchaseAreaNamesColumnName) && cursor.isNull(freeReadDaysColumnName) && cursor.isNull(freeReadEndTimeColumnName) && cursor.isNull(freeReceiveEndTimeColumnName) && cursor.isNull(freeReceiveStartTimeColumnName) && cursor.isNull(freeTypeColumnName) && cursor.isNull(freeLastUpdatedTimeColumnName) && cursor.isNull(freeOnlineDateColumnName)) {
                    _tmp.free = null;
                } else {
                    _tmp.free = new BookEntity.HighlightEntity();
                    // freePurchaseAreaLimit is the only converter column in this group; the other
                    // eight are plain strings or boxed numbers.
                    _tmp.free.freePurchaseAreaLimit = BookConverters.toPurchaseAreaLimit(cursor.isNull(freePurchaseAreaLimitColumnName) ? null : Integer.valueOf(cursor.getInt(freePurchaseAreaLimitColumnName)));
                    if (cursor.isNull(freePurchaseAreaNamesColumnName)) {
                        _tmp.free.freePurchaseAreaNames = null;
                    } else {
                        _tmp.free.freePurchaseAreaNames = cursor.getString(freePurchaseAreaNamesColumnName);
                    }
                    if (cursor.isNull(freeReadDaysColumnName)) {
                        _tmp.free.freeReadDays = null;
                    } else {
                        _tmp.free.freeReadDays = Integer.valueOf(cursor.getInt(freeReadDaysColumnName));
                    }
                    if (cursor.isNull(freeReadEndTimeColumnName)) {
                        _tmp.free.freeReadEndTime = null;
                    } else {
                        _tmp.free.freeReadEndTime = Long.valueOf(cursor.getLong(freeReadEndTimeColumnName));
                    }
                    if (cursor.isNull(freeReceiveEndTimeColumnName)) {
                        _tmp.free.freeReceiveEndTime = null;
                    } else {
                        _tmp.free.freeReceiveEndTime = Long.valueOf(cursor.getLong(freeReceiveEndTimeColumnName));
                    }
                    if (cursor.isNull(freeReceiveStartTimeColumnName)) {
                        _tmp.free.freeReceiveStartTime = null;
                    } else {
                        _tmp.free.freeReceiveStartTime = Long.valueOf(cursor.getLong(freeReceiveStartTimeColumnName));
                    }
                    if (cursor.isNull(freeTypeColumnName)) {
                        _tmp.free.freeType = null;
                    } else {
                        _tmp.free.freeType = cursor.getString(freeTypeColumnName);
                    }
                    if (cursor.isNull(freeLastUpdatedTimeColumnName)) {
                        _tmp.free.freeLastUpdatedTime = null;
                    } else {
                        _tmp.free.freeLastUpdatedTime = Long.valueOf(cursor.getLong(freeLastUpdatedTimeColumnName));
                    }
                    if (cursor.isNull(freeOnlineDateColumnName)) {
                        _tmp.free.freeOnlineDate = null;
                    } else {
                        _tmp.free.freeOnlineDate = Long.valueOf(cursor.getLong(freeOnlineDateColumnName));
                    }
                }
                // local is null only when all eleven local columns are NULL.
                if (cursor.isNull(localBookVersionColumnName) && cursor.isNull(localFilePathColumnName) && cursor.isNull(localIgnoredBookVersionColumnName) && cursor.isNull(localIsForHomePageColumnName) && cursor.isNull(localIsFromGuestColumnName) && cursor.isNull(localIsIgnoredBookVersionEditedColumnName) && cursor.isNull(localIsReadFinishTimeEditedColumnName) && cursor.isNull(localLastCfiColumnName) && cursor.isNull(localLastReadTimeColumnName) && cursor.isNull(localReadFinishTimeColumnName) && cursor.isNull(localReadPercentageColumnName)) {
                    _tmp.local = null;
                } else {
                    // The four localIs flags are read through getInt with no null check; the
                    // version strings, file path, last position, times and percentage become null
                    // when NULL.
                    _tmp.local = new BookEntity.NoteEntity();
                    if (cursor.isNull(localBookVersionColumnName)) {
                        _tmp.local.localBookVersion = null;
                    } else {
                        _tmp.local.localBookVersion = cursor.getString(localBookVersionColumnName);
                    }
                    if (cursor.isNull(localFilePathColumnName)) {
                        _tmp.local.localFilePath = null;
                    } else {
                        _tmp.local.localFilePath = cursor.getString(localFilePathColumnName);
                    }
                    if (cursor.isNull(localIgnoredBookVersionColumnName)) {
                        _tmp.local.localIgnoredBookVersion = null;
                    } else {
                        _tmp.local.localIgnoredBookVersion = cursor.getString(localIgnoredBookVersionColumnName);
                    }
                    _tmp.local.localIsForHomePage = cursor.getInt(localIsForHomePageColumnName) != 0;
                    _tmp.local.localIsFromGuest = cursor.getInt(localIsFromGuestColumnName) != 0;
                    _tmp.local.localIsIgnoredBookVersionEdited = cursor.getInt(localIsIgnoredBookVersionEditedColumnName) != 0;
                    _tmp.local.localIsReadFinishTimeEdited = cursor.getInt(localIsReadFinishTimeEditedColumnName) != 0;
                    if (cursor.isNull(localLastCfiColumnName)) {
                        _tmp.local.localLastCfi = null;
                    } else {
                        _tmp.local.localLastCfi = cursor.getString(localLastCfiColumnName);
                    }
                    if (cursor.isNull(localLastReadTimeColumnName)) {
                        _tmp.local.localLastReadTime = null;
                    } else {
                        _tmp.local.localLastReadTime = Long.valueOf(cursor.getLong(localLastReadTimeColumnName));
                    }
                    if (cursor.isNull(localReadFinishTimeColumnName)) {
                        _tmp.local.localReadFinishTime = null;
                    } else {
                        _tmp.local.localReadFinishTime = Long.valueOf(cursor.getLong(localReadFinishTimeColumnName));
                    }
                    if (cursor.isNull(localReadPercentageColumnName)) {
                        _tmp.local.localReadPercentage = null;
                    } else {
                        // localReadPercentage mirrors the bookcase percentage: boxed, unchecked
                        // for range, null when NULL.
                        _tmp.local.localReadPercentage = Integer.valueOf(cursor.getInt(localReadPercentageColumnName));
                    }
                }
                // trial depends on two columns only: if either trialLastUpdatedTime or
                // trialOnlineDate is set, a TimeRange is created and the other may still be null.
                if (cursor.isNull(trialLastUpdatedTimeColumnName) && cursor.isNull(trialOnlineDateColumnName)) {
                    _tmp.trial = null;
                } else {
                    _tmp.trial = new BookEntity.TimeRange();
                    if (cursor.isNull(trialLastUpdatedTimeColumnName)) {
                        _tmp.trial.trialLastUpdatedTime = null;
                    } else {
                        _tmp.trial.trialLastUpdatedTime = Long.valueOf(cursor.getLong(trialLastUpdatedTimeColumnName));
                    }
                    if (cursor.isNull(trialOnlineDateColumnName)) {
                        _tmp.trial.trialOnlineDate = null;
                    } else {
                        _tmp.trial.trialOnlineDate = Long.valueOf(cursor.getLong(trialOnlineDateColumnName));
                    }
                }
                // The entity is added only after all five embedded parts are decided, so each
                // element is complete before the cursor moves on.
                arrayList.add(_tmp);
            }
            // Returning from inside try still runs the finally, so the cursor is closed before the
            // list reaches the caller.
            return arrayList;
        } finally {
            // Only the cursor is closed here; previousData stays acquired so call() can run again.
            cursor.close();
        }
    }
}
