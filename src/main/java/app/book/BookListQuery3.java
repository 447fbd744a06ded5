/*
 * Maps every row of a Room query cursor into a CompatBookEntity and returns the rows as a list,
 * with the whole read done inside call. The constructor only stores the dao and a pooled
 * RoomSQLiteQuery. call resolves every column index once, then walks the cursor. For each row it
 * fills the top-level fields and five embedded groups (bookcase, drm, free, local, trial); a group
 * is left null when all of its columns are NULL. Nullable columns go through an isNull check
 * before the typed getter, and several integer codes pass through BookConverters to become typed
 * values. The cursor is closed on every exit from call, while the query itself is released only
 * when the object is finalized.
 */
package app.book;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import converter.BookConverters;
import app.book2.BookEntity;
import app.book2.CompatBookEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each instance is tied to one query: call reuses the same RoomSQLiteQuery every time and never
 * rebinds it, so repeated calls re-run identical SQL with identical arguments.
 */
public final class BookListQuery3 implements Callable<List<CompatBookEntity>> {

    /**
     * The SQL of this query must select every column name looked up in call. It is released by
     * this object in finalize, so it must stay unreleased elsewhere while call can still run.
     */
    public final RoomSQLiteQuery query;
    /**
     * Used only to reach its database through BookDao.databaseOf when call opens the cursor.
     */
    public final BookDao dao;

    /**
     * Stores the two references and does no database work; all reading waits until call.
     */
    public BookListQuery3(BookDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    // Returns the pooled query once this callable is no longer referenced.
    @Override
    public final void finalize() {
        // Release happens only here and never in call, so call can run more than once against the
        // same query.
        query.release();
    }

    /**
     * Returns a fresh ArrayList even when the cursor has no rows. A missing column makes it throw
     * before any row is read, and an exception while reading rows propagates with no partial list
     * returned.
     */
    @Override
    public final ArrayList<CompatBookEntity> call() {
        // Runs the query against the dao's database. The false argument is Room's maybeCopy flag,
        // so the cursor is read as returned rather than copied first.
        Cursor stmt = DBUtil.query(BookDao.databaseOf(dao), query, false);
        // The try begins as soon as the cursor exists, so the finally closes it whether index
        // lookup, row reading or a converter throws.
        try {
            // All indices are resolved once, before the loop, so each row read uses plain ints.
            // getColumnIndexOrThrow throws IllegalArgumentException when a name is absent, so the
            // query must select every one of these columns, including _id and categoryName.
            final int bookIdIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookId");
            final int allowTTSIdx = CursorUtil.getColumnIndexOrThrow(stmt, "allowTTS");
            final int bookAuthorIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookAuthor");
            final int bookContentIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookContent");
            final int bookEditorIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookEditor");
            final int bookFormatIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookFormat");
            final int bookNameIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookName");
            final int bookOriginalAuthorIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookOriginalAuthor");
            final int bookPainterIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookPainter");
            final int bookReaderIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookReader");
            final int bookSpeakerIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookSpeaker");
            final int bookTranslatorIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookTranslator");
            final int bookUpdateToVersionByAskingIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookUpdateToVersionByAsking");
            final int bookBookVersionIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookBookVersion");
            final int categoryIdIdx = CursorUtil.getColumnIndexOrThrow(stmt, "categoryId");
            final int coverThumbnailUrlIdx = CursorUtil.getColumnIndexOrThrow(stmt, "coverThumbnailUrl");
            final int fileSizeIdx = CursorUtil.getColumnIndexOrThrow(stmt, "fileSize");
            final int isbnIdx = CursorUtil.getColumnIndexOrThrow(stmt, "isbn");
            final int itemIdIdx = CursorUtil.getColumnIndexOrThrow(stmt, "itemId");
            final int itemTypeIdx = CursorUtil.getColumnIndexOrThrow(stmt, "itemType");
            final int bookTypeIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookType");
            final int bookSortIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookSort");
            final int languageIdx = CursorUtil.getColumnIndexOrThrow(stmt, "language");
            final int lengthIdx = CursorUtil.getColumnIndexOrThrow(stmt, "length");
            final int publicationDateIdx = CursorUtil.getColumnIndexOrThrow(stmt, "publicationDate");
            final int publisherIdIdx = CursorUtil.getColumnIndexOrThrow(stmt, "publisherId");
            final int publisherNameIdx = CursorUtil.getColumnIndexOrThrow(stmt, "publisherName");
            final int rankIdx = CursorUtil.getColumnIndexOrThrow(stmt, "rank");
            final int isComicIdx = CursorUtil.getColumnIndexOrThrow(stmt, "isComic");
            final int topIdx = CursorUtil.getColumnIndexOrThrow(stmt, "top");
            final int catIdx = CursorUtil.getColumnIndexOrThrow(stmt, "cat");
            final int subIdx = CursorUtil.getColumnIndexOrThrow(stmt, "sub");
            final int idIdx = CursorUtil.getColumnIndexOrThrow(stmt, "_id");
            final int bookcaseAuthStartTimeIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookcaseAuthStartTime");
            final int bookcaseIsArchiveIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookcaseIsArchive");
            final int bookcaseIsPrivateIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookcaseIsPrivate");
            final int bookcaseIsBuyOutIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookcaseIsBuyOut");
            final int bookcaseLastCfiIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookcaseLastCfi");
            final int bookcaseLastReadTimeIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookcaseLastReadTime");
            final int bookcaseReadFinishTimeIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookcaseReadFinishTime");
            final int bookcaseReadPercentageIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookcaseReadPercentage");
            final int bookcaseStartReadTimeIdx = CursorUtil.getColumnIndexOrThrow(stmt, "bookcaseStartReadTime");
            final int isEditedIdx = CursorUtil.getColumnIndexOrThrow(stmt, "isEdited");
            final int lastUpdatedTimeIdx = CursorUtil.getColumnIndexOrThrow(stmt, "lastUpdatedTime");
            final int queryActionIdx = CursorUtil.getColumnIndexOrThrow(stmt, "queryAction");
            final int drmAllowAnnotationIdx = CursorUtil.getColumnIndexOrThrow(stmt, "drmAllowAnnotation");
            final int drmAllowBookMarkIdx = CursorUtil.getColumnIndexOrThrow(stmt, "drmAllowBookMark");
            final int drmAllowLikeIdx = CursorUtil.getColumnIndexOrThrow(stmt, "drmAllowLike");
            final int drmAllowNoteIdx = CursorUtil.getColumnIndexOrThrow(stmt, "drmAllowNote");
            final int drmAllowPublicIdx = CursorUtil.getColumnIndexOrThrow(stmt, "drmAllowPublic");
            final int drmAllowReadEndTimeIdx = CursorUtil.getColumnIndexOrThrow(stmt, "drmAllowReadEndTime");
            final int drmAllowReadStartTimeIdx = CursorUtil.getColumnIndexOrThrow(stmt, "drmAllowReadStartTime");
            final int drmAllowShareIdx = CursorUtil.getColumnIndexOrThrow(stmt, "drmAllowShare");
            final int drmTypeIdx = CursorUtil.getColumnIndexOrThrow(stmt, "drmType");
            final int freePurchaseAreaLimitIdx = CursorUtil.getColumnIndexOrThrow(stmt, "freePurchaseAreaLimit");
            final int freePurchaseAreaNamesIdx = CursorUtil.getColumnIndexOrThrow(stmt, "freePurchaseAreaNames");
            final int freeReadDaysIdx = CursorUtil.getColumnIndexOrThrow(stmt, "freeReadDays");
            final int freeReadEndTimeIdx = CursorUtil.getColumnIndexOrThrow(stmt, "freeReadEndTime");
            final int freeReceiveEndTimeIdx = CursorUtil.getColumnIndexOrThrow(stmt, "freeReceiveEndTime");
            final int freeReceiveStartTimeIdx = CursorUtil.getColumnIndexOrThrow(stmt, "freeReceiveStartTime");
            final int freeTypeIdx = CursorUtil.getColumnIndexOrThrow(stmt, "freeType");
            final int freeLastUpdatedTimeIdx = CursorUtil.getColumnIndexOrThrow(stmt, "freeLastUpdatedTime");
            final int freeOnlineDateIdx = CursorUtil.getColumnIndexOrThrow(stmt, "freeOnlineDate");
            final int localBookVersionIdx = CursorUtil.getColumnIndexOrThrow(stmt, "localBookVersion");
            final int localFilePathIdx = CursorUtil.getColumnIndexOrThrow(stmt, "localFilePath");
            final int localIgnoredBookVersionIdx = CursorUtil.getColumnIndexOrThrow(stmt, "localIgnoredBookVersion");
            final int localIsForHomePageIdx = CursorUtil.getColumnIndexOrThrow(stmt, "localIsForHomePage");
            final int localIsFromGuestIdx = CursorUtil.getColumnIndexOrThrow(stmt, "localIsFromGuest");
            final int localIsIgnoredBookVersionEditedIdx = CursorUtil.getColumnIndexOrThrow(stmt, "localIsIgnoredBookVersionEdited");
            final int localIsReadFinishTimeEditedIdx = CursorUtil.getColumnIndexOrThrow(stmt, "localIsReadFinishTimeEdited");
            final int localLastCfiIdx = CursorUtil.getColumnIndexOrThrow(stmt, "localLastCfi");
            final int localLastReadTimeIdx = CursorUtil.getColumnIndexOrThrow(stmt, "localLastReadTime");
            final int localReadFinishTimeIdx = CursorUtil.getColumnIndexOrThrow(stmt, "localReadFinishTime");
            final int localReadPercentageIdx = CursorUtil.getColumnIndexOrThrow(stmt, "localReadPercentage");
            final int trialLastUpdatedTimeIdx = CursorUtil.getColumnIndexOrThrow(stmt, "trialLastUpdatedTime");
            final int trialOnlineDateIdx = CursorUtil.getColumnIndexOrThrow(stmt, "trialOnlineDate");
            // categoryName is looked up last but read first in each row, because CompatBookEntity
            // takes it as its constructor argument.
            final int categoryNameIdx = CursorUtil.getColumnIndexOrThrow(stmt, "categoryName");
            // Presized to the row count; zero rows give an empty list, never null.
            ArrayList<CompatBookEntity> list = new ArrayList<>(stmt.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one,
            // and false ends the loop after the last row.
            while (stmt.moveToNext()) {
                // These scratch locals are reused across the groups of a row, but each is assigned
                // before it is read, so no value carries over from an earlier group or row.
                BookEntity.ProgressEntity tmpProgress;
                boolean progressFlag;
                boolean flag;
                boolean stateFlag;
                String textValue;
                final String tmpCategoryName;
                // A NULL categoryName is passed to the constructor as null.
                if (stmt.isNull(categoryNameIdx)) {
                    tmpCategoryName = null;
                } else {
                    tmpCategoryName = stmt.getString(categoryNameIdx);
                }
                final CompatBookEntity item = new CompatBookEntity(tmpCategoryName);
                // An embedded group stays null when all of its columns are null.
                if (stmt.isNull(bookcaseAuthStartTimeIdx) && stmt.isNull(bookcaseIsArchiveIdx) && stmt.isNull(bookcaseIsPrivateIdx) && stmt.isNull(bookcaseIsBuyOutIdx) && stmt.isNull(bookcaseLastCfiIdx) && stmt.isNull(bookcaseLastReadTimeIdx) && stmt.isNull(bookcaseReadFinishTimeIdx) && stmt.isNull(bookcaseReadPercentageIdx) && stmt.isNull(bookcaseStartReadTimeIdx) && stmt.isNull(isEditedIdx) && stmt.isNull(lastUpdatedTimeIdx) && stmt.isNull(queryActionIdx)) {
                    tmpProgress = null;
                } else {
                    // One non-NULL column out of the twelve is enough to build the group. For
                    // example, if only bookcaseLastCfi is set, the ProgressEntity gets that text,
                    // and its five nullable time and percentage fields are null.
                    tmpProgress = new BookEntity.ProgressEntity();
                    if (stmt.isNull(bookcaseAuthStartTimeIdx)) {
                        tmpProgress.bookcaseAuthStartTime = null;
                    } else {
                        tmpProgress.bookcaseAuthStartTime = stmt.getLong(bookcaseAuthStartTimeIdx);
                    }
                    // The three bookcase flags are read with getInt and no isNull check; any
                    // nonzero value maps to true, e.g. 1 or 2 gives true and 0 gives false.
                    progressFlag = stmt.getInt(bookcaseIsArchiveIdx) != 0;
                    tmpProgress.bookcaseIsArchive = progressFlag;
                    flag = stmt.getInt(bookcaseIsPrivateIdx) != 0;
                    tmpProgress.bookcaseIsPrivate = flag;
                    stateFlag = stmt.getInt(bookcaseIsBuyOutIdx) != 0;
                    tmpProgress.bookcaseIsBuyOut = stateFlag;
                    if (stmt.isNull(bookcaseLastCfiIdx)) {
                        textValue = null;
                    } else {
                        textValue = stmt.getString(bookcaseLastCfiIdx);
                    }
                    tmpProgress.bookcaseLastCfi = textValue;
                    if (stmt.isNull(bookcaseLastReadTimeIdx)) {
                        tmpProgress.bookcaseLastReadTime = null;
                    } else {
                        tmpProgress.bookcaseLastReadTime = stmt.getLong(bookcaseLastReadTimeIdx);
                    }
                    if (stmt.isNull(bookcaseReadFinishTimeIdx)) {
                        tmpProgress.bookcaseReadFinishTime = null;
                    } else {
                        tmpProgress.bookcaseReadFinishTime = stmt.getLong(bookcaseReadFinishTimeIdx);
                    }
                    if (stmt.isNull(bookcaseReadPercentageIdx)) {
                        tmpProgress.bookcaseReadPercentage = null;
                    } else {
                        tmpProgress.bookcaseReadPercentage = stmt.getInt(bookcaseReadPercentageIdx);
                    }
                    if (stmt.isNull(bookcaseStartReadTimeIdx)) {
                        tmpProgress.bookcaseStartReadTime = null;
                    } else {
                        tmpProgress.bookcaseStartReadTime = stmt.getLong(bookcaseStartReadTimeIdx);
                    }
                    // progressFlag is reused for isEdited. Its earlier value is already stored in
                    // bookcaseIsArchive, so overwriting it loses nothing.
                    progressFlag = stmt.getInt(isEditedIdx) != 0;
                    tmpProgress.isEdited = progressFlag;
                    // lastUpdatedTime is read straight with getLong, without the null branch the
                    // neighbouring time columns use.
                    tmpProgress.lastUpdatedTime = stmt.getLong(lastUpdatedTimeIdx);
                    Integer queryActionValue;
                    if (stmt.isNull(queryActionIdx)) {
                        queryActionValue = null;
                    } else {
                        queryActionValue = stmt.getInt(queryActionIdx);
                    }
                    // queryAction reaches the converter as a nullable Integer, so
                    // BookConverters.queryActionFromInt decides what a NULL column becomes.
                    tmpProgress.queryAction = BookConverters.queryActionFromInt(queryActionValue);
                }
                item.bookcase = tmpProgress;
                BookEntity.ReadingSetting tmpReadingSetting;
                // The drm group follows the same rule over nine columns: if all nine are NULL,
                // item.drm stays null.
                if (stmt.isNull(drmAllowAnnotationIdx) && stmt.isNull(drmAllowBookMarkIdx) && stmt.isNull(drmAllowLikeIdx) && stmt.isNull(drmAllowNoteIdx) && stmt.isNull(drmAllowPublicIdx) && stmt.isNull(drmAllowReadEndTimeIdx) && stmt.isNull(drmAllowReadStartTimeIdx) && stmt.isNull(drmAllowShareIdx) && stmt.isNull(drmTypeIdx)) {
                    tmpReadingSetting = null;
                } else {
                    tmpReadingSetting = new BookEntity.ReadingSetting();
                    // The six permission flags use getInt != 0 with no null check, while the two
                    // read-window times below keep NULL as null.
                    flag = stmt.getInt(drmAllowAnnotationIdx) != 0;
                    tmpReadingSetting.drmAllowAnnotation = flag;
                    flag = stmt.getInt(drmAllowBookMarkIdx) != 0;
                    tmpReadingSetting.drmAllowBookMark = flag;
                    flag = stmt.getInt(drmAllowLikeIdx) != 0;
                    tmpReadingSetting.drmAllowLike = flag;
                    flag = stmt.getInt(drmAllowNoteIdx) != 0;
                    tmpReadingSetting.drmAllowNote = flag;
                    flag = stmt.getInt(drmAllowPublicIdx) != 0;
                    tmpReadingSetting.drmAllowPublic = flag;
                    if (stmt.isNull(drmAllowReadEndTimeIdx)) {
                        tmpReadingSetting.drmAllowReadEndTime = null;
                    } else {
                        tmpReadingSetting.drmAllowReadEndTime = stmt.getLong(drmAllowReadEndTimeIdx);
                    }
                    if (stmt.isNull(drmAllowReadStartTimeIdx)) {
                        tmpReadingSetting.drmAllowReadStartTime = null;
                    } else {
                        tmpReadingSetting.drmAllowReadStartTime = stmt.getLong(drmAllowReadStartTimeIdx);
                    }
                    flag = stmt.getInt(drmAllowShareIdx) != 0;
                    tmpReadingSetting.drmAllowShare = flag;
                    // textValue is reassigned in both branches here, so drmType never picks up the
                    // bookcaseLastCfi text that the variable held earlier.
                    if (stmt.isNull(drmTypeIdx)) {
                        textValue = null;
                    } else {
                        textValue = stmt.getString(drmTypeIdx);
                    }
                    tmpReadingSetting.drmType = textValue;
                }
                item.drm = tmpReadingSetting;
                BookEntity.HighlightEntity tmpHighlight;
                // Nine free columns decide this group. Every one of them is null-checked, so a
                // NULL column gives either a null field or a null converter input.
                if (stmt.isNull(freePurchaseAreaLimitIdx) && stmt.isNull(freePurchaseAreaNamesIdx) && stmt.isNull(freeReadDaysIdx) && stmt.isNull(freeReadEndTimeIdx) && stmt.isNull(freeReceiveEndTimeIdx) && stmt.isNull(freeReceiveStartTimeIdx) && stmt.isNull(freeTypeIdx) && stmt.isNull(freeLastUpdatedTimeIdx) && stmt.isNull(freeOnlineDateIdx)) {
                    tmpHighlight = null;
                } else {
                    tmpHighlight = new BookEntity.HighlightEntity();
                    final Integer purchaseAreaLimitValue;
                    if (stmt.isNull(freePurchaseAreaLimitIdx)) {
                        purchaseAreaLimitValue = null;
                    } else {
                        purchaseAreaLimitValue = stmt.getInt(freePurchaseAreaLimitIdx);
                    }
                    // freePurchaseAreaLimit holds whatever BookConverters.freeLimitFromInt returns
                    // for the nullable integer code.
                    tmpHighlight.freePurchaseAreaLimit = BookConverters.freeLimitFromInt(purchaseAreaLimitValue);
                    if (stmt.isNull(freePurchaseAreaNamesIdx)) {
                        tmpHighlight.freePurchaseAreaNames = null;
                    } else {
                        tmpHighlight.freePurchaseAreaNames = stmt.getString(freePurchaseAreaNamesIdx);
                    }
                    if (stmt.isNull(freeReadDaysIdx)) {
                        tmpHighlight.freeReadDays = null;
                    } else {
                        tmpHighlight.freeReadDays = stmt.getInt(freeReadDaysIdx);
                    }
                    if (stmt.isNull(freeReadEndTimeIdx)) {
                        tmpHighlight.freeReadEndTime = null;
                    } else {
                        tmpHighlight.freeReadEndTime = stmt.getLong(freeReadEndTimeIdx);
                    }
                    if (stmt.isNull(freeReceiveEndTimeIdx)) {
                        tmpHighlight.freeReceiveEndTime = null;
                    } else {
                        tmpHighlight.freeReceiveEndTime = stmt.getLong(freeReceiveEndTimeIdx);
                    }
                    if (stmt.isNull(freeReceiveStartTimeIdx)) {
                        tmpHighlight.freeReceiveStartTime = null;
                    } else {
                        tmpHighlight.freeReceiveStartTime = stmt.getLong(freeReceiveStartTimeIdx);
                    }
                    if (stmt.isNull(freeTypeIdx)) {
                        tmpHighlight.freeType = null;
                    } else {
                        tmpHighlight.freeType = stmt.getString(freeTypeIdx);
                    }
                    if (stmt.isNull(freeLastUpdatedTimeIdx)) {
                        tmpHighlight.freeLastUpdatedTime = null;
                    } else {
                        tmpHighlight.freeLastUpdatedTime = stmt.getLong(freeLastUpdatedTimeIdx);
                    }
                    if (stmt.isNull(freeOnlineDateIdx)) {
                        tmpHighlight.freeOnlineDate = null;
                    } else {
                        tmpHighlight.freeOnlineDate = stmt.getLong(freeOnlineDateIdx);
                    }
                }
                item.free = tmpHighlight;
                BookEntity.NoteEntity tmpNote;
                // Eleven local columns decide the local group; if all are NULL, item.local stays
                // null.
                if (stmt.isNull(localBookVersionIdx) && stmt.isNull(localFilePathIdx) && stmt.isNull(localIgnoredBookVersionIdx) && stmt.isNull(localIsForHomePageIdx) && stmt.isNull(localIsFromGuestIdx) && stmt.isNull(localIsIgnoredBookVersionEditedIdx) && stmt.isNull(localIsReadFinishTimeEditedIdx) && stmt.isNull(localLastCfiIdx) && stmt.isNull(localLastReadTimeIdx) && stmt.isNull(localReadFinishTimeIdx) && stmt.isNull(localReadPercentageIdx)) {
                    tmpNote = null;
                } else {
                    tmpNote = new BookEntity.NoteEntity();
                    if (stmt.isNull(localBookVersionIdx)) {
                        tmpNote.localBookVersion = null;
                    } else {
                        tmpNote.localBookVersion = stmt.getString(localBookVersionIdx);
                    }
                    if (stmt.isNull(localFilePathIdx)) {
                        tmpNote.localFilePath = null;
                    } else {
                        tmpNote.localFilePath = stmt.getString(localFilePathIdx);
                    }
                    if (stmt.isNull(localIgnoredBookVersionIdx)) {
                        tmpNote.localIgnoredBookVersion = null;
                    } else {
                        tmpNote.localIgnoredBookVersion = stmt.getString(localIgnoredBookVersionIdx);
                    }
                    // The four local flags reuse stateFlag and are read with getInt without an
                    // isNull check, nonzero meaning true.
                    stateFlag = stmt.getInt(localIsForHomePageIdx) != 0;
                    tmpNote.localIsForHomePage = stateFlag;
                    stateFlag = stmt.getInt(localIsFromGuestIdx) != 0;
                    tmpNote.localIsFromGuest = stateFlag;
                    stateFlag = stmt.getInt(localIsIgnoredBookVersionEditedIdx) != 0;
                    tmpNote.localIsIgnoredBookVersionEdited = stateFlag;
                    stateFlag = stmt.getInt(localIsReadFinishTimeEditedIdx) != 0;
                    tmpNote.localIsReadFinishTimeEdited = stateFlag;
                    if (stmt.isNull(localLastCfiIdx)) {
                        tmpNote.localLastCfi = null;
                    } else {
                        tmpNote.localLastCfi = stmt.getString(localLastCfiIdx);
                    }
                    if (stmt.isNull(localLastReadTimeIdx)) {
                        tmpNote.localLastReadTime = null;
                    } else {
                        tmpNote.localLastReadTime = stmt.getLong(localLastReadTimeIdx);
                    }
                    if (stmt.isNull(localReadFinishTimeIdx)) {
                        tmpNote.localReadFinishTime = null;
                    } else {
                        tmpNote.localReadFinishTime = stmt.getLong(localReadFinishTimeIdx);
                    }
                    if (stmt.isNull(localReadPercentageIdx)) {
                        tmpNote.localReadPercentage = null;
                    } else {
                        tmpNote.localReadPercentage = stmt.getInt(localReadPercentageIdx);
                    }
                }
                item.local = tmpNote;
                BookEntity.TimeRange tmpTimeRange;
                // The trial group needs only one of its two columns. For example,
                // trialLastUpdatedTime NULL and trialOnlineDate 5 give a TimeRange with
                // trialLastUpdatedTime null and trialOnlineDate 5L.
                if (stmt.isNull(trialLastUpdatedTimeIdx) && stmt.isNull(trialOnlineDateIdx)) {
                    tmpTimeRange = null;
                } else {
                    tmpTimeRange = new BookEntity.TimeRange();
                    if (stmt.isNull(trialLastUpdatedTimeIdx)) {
                        tmpTimeRange.trialLastUpdatedTime = null;
                    } else {
                        tmpTimeRange.trialLastUpdatedTime = stmt.getLong(trialLastUpdatedTimeIdx);
                    }
                    if (stmt.isNull(trialOnlineDateIdx)) {
                        tmpTimeRange.trialOnlineDate = null;
                    } else {
                        tmpTimeRange.trialOnlineDate = stmt.getLong(trialOnlineDateIdx);
                    }
                }
                item.trial = tmpTimeRange;
                // From here on, the top-level columns are copied onto item; nullable text and
                // number columns keep NULL as null.
                if (stmt.isNull(bookIdIdx)) {
                    item.bookId = null;
                } else {
                    item.bookId = stmt.getString(bookIdIdx);
                }
                // allowTTS is read without an isNull check; any nonzero int sets it true.
                item.allowTTS = stmt.getInt(allowTTSIdx) != 0;
                if (stmt.isNull(bookAuthorIdx)) {
                    item.bookAuthor = null;
                } else {
                    item.bookAuthor = stmt.getString(bookAuthorIdx);
                }
                // bookContent, bookFormat and itemType are read as nullable Integer codes and
                // mapped by their BookConverters functions, so a NULL column reaches each
                // converter as null.
                Integer bookContentValue;
                if (stmt.isNull(bookContentIdx)) {
                    bookContentValue = null;
                } else {
                    bookContentValue = stmt.getInt(bookContentIdx);
                }
                item.bookContent = BookConverters.bookContentFromInt(bookContentValue);
                if (stmt.isNull(bookEditorIdx)) {
                    item.bookEditor = null;
                } else {
                    item.bookEditor = stmt.getString(bookEditorIdx);
                }
                Integer bookFormatValue;
                if (stmt.isNull(bookFormatIdx)) {
                    bookFormatValue = null;
                } else {
                    bookFormatValue = stmt.getInt(bookFormatIdx);
                }
                item.bookFormat = BookConverters.bookFormatFromInt(bookFormatValue);
                if (stmt.isNull(bookNameIdx)) {
                    item.bookName = null;
                } else {
                    item.bookName = stmt.getString(bookNameIdx);
                }
                if (stmt.isNull(bookOriginalAuthorIdx)) {
                    item.bookOriginalAuthor = null;
                } else {
                    item.bookOriginalAuthor = stmt.getString(bookOriginalAuthorIdx);
                }
                if (stmt.isNull(bookPainterIdx)) {
                    item.bookPainter = null;
                } else {
                    item.bookPainter = stmt.getString(bookPainterIdx);
                }
                if (stmt.isNull(bookReaderIdx)) {
                    item.bookReader = null;
                } else {
                    item.bookReader = stmt.getString(bookReaderIdx);
                }
                if (stmt.isNull(bookSpeakerIdx)) {
                    item.bookSpeaker = null;
                } else {
                    item.bookSpeaker = stmt.getString(bookSpeakerIdx);
                }
                if (stmt.isNull(bookTranslatorIdx)) {
                    item.bookTranslator = null;
                } else {
                    item.bookTranslator = stmt.getString(bookTranslatorIdx);
                }
                // Like allowTTS, bookUpdateToVersionByAsking has no null branch: nonzero is true.
                item.bookUpdateToVersionByAsking = stmt.getInt(bookUpdateToVersionByAskingIdx) != 0;
                if (stmt.isNull(bookBookVersionIdx)) {
                    item.bookBookVersion = null;
                } else {
                    item.bookBookVersion = stmt.getString(bookBookVersionIdx);
                }
                if (stmt.isNull(categoryIdIdx)) {
                    item.categoryId = null;
                } else {
                    item.categoryId = stmt.getString(categoryIdIdx);
                }
                if (stmt.isNull(coverThumbnailUrlIdx)) {
                    item.coverThumbnailUrl = null;
                } else {
                    item.coverThumbnailUrl = stmt.getString(coverThumbnailUrlIdx);
                }
                // fileSize, length and publicationDate are read with getLong, so values beyond int
                // range are kept whole.
                if (stmt.isNull(fileSizeIdx)) {
                    item.fileSize = null;
                } else {
                    item.fileSize = stmt.getLong(fileSizeIdx);
                }
                if (stmt.isNull(isbnIdx)) {
                    item.isbn = null;
                } else {
                    item.isbn = stmt.getString(isbnIdx);
                }
                if (stmt.isNull(itemIdIdx)) {
                    item.itemId = null;
                } else {
                    item.itemId = stmt.getString(itemIdIdx);
                }
                Integer itemTypeValue;
                if (stmt.isNull(itemTypeIdx)) {
                    itemTypeValue = null;
                } else {
                    itemTypeValue = stmt.getInt(itemTypeIdx);
                }
                item.itemType = BookConverters.itemTypeFromInt(itemTypeValue);
                if (stmt.isNull(bookTypeIdx)) {
                    item.bookType = null;
                } else {
                    item.bookType = stmt.getString(bookTypeIdx);
                }
                if (stmt.isNull(bookSortIdx)) {
                    item.bookSort = null;
                } else {
                    item.bookSort = stmt.getString(bookSortIdx);
                }
                if (stmt.isNull(languageIdx)) {
                    item.language = null;
                } else {
                    item.language = stmt.getString(languageIdx);
                }
                if (stmt.isNull(lengthIdx)) {
                    item.length = null;
                } else {
                    item.length = stmt.getLong(lengthIdx);
                }
                if (stmt.isNull(publicationDateIdx)) {
                    item.publicationDate = null;
                } else {
                    item.publicationDate = stmt.getLong(publicationDateIdx);
                }
                if (stmt.isNull(publisherIdIdx)) {
                    item.publisherId = null;
                } else {
                    item.publisherId = stmt.getString(publisherIdIdx);
                }
                if (stmt.isNull(publisherNameIdx)) {
                    item.publisherName = null;
                } else {
                    item.publisherName = stmt.getString(publisherNameIdx);
                }
                if (stmt.isNull(rankIdx)) {
                    item.rank = null;
                } else {
                    item.rank = stmt.getInt(rankIdx);
                }
                // isComic keeps three values: NULL stays null, 0 becomes false, and any other
                // integer, e.g. 2, becomes true.
                Integer isComicValue;
                if (stmt.isNull(isComicIdx)) {
                    isComicValue = null;
                } else {
                    isComicValue = stmt.getInt(isComicIdx);
                }
                Boolean isComic;
                if (isComicValue == null) {
                    isComic = null;
                } else {
                    isComic = isComicValue != 0;
                }
                item.isComic = isComic;
                if (stmt.isNull(topIdx)) {
                    item.top = null;
                } else {
                    item.top = stmt.getInt(topIdx);
                }
                if (stmt.isNull(catIdx)) {
                    item.cat = null;
                } else {
                    item.cat = stmt.getString(catIdx);
                }
                if (stmt.isNull(subIdx)) {
                    item.sub = null;
                } else {
                    item.sub = stmt.getString(subIdx);
                }
                // item.id takes getInt of _id directly, without the null branch most other columns
                // use.
                item.id = stmt.getInt(idIdx);
                // Rows are appended in cursor order, so the list keeps whatever ordering the
                // query's SQL produces.
                list.add(item);
            }
            // Even though this returns from inside the try, the finally runs first, so the cursor
            // is closed before the caller receives the list.
            return list;
        } finally {
            // Closing here frees the cursor on success and on every exception. The pooled query is
            // left untouched, so it can still be used by a later call.
            stmt.close();
        }
    }
}
