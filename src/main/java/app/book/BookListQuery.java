/*
 * Runs a prepared Room query against the database reached through a BookDao and turns every result
 * row into a CompatBookEntity, returning them in cursor order. call() looks up each column index
 * by name once, then walks the cursor row by row. For each row it first builds up to five embedded
 * groups (bookcase, drm, free, local, trial) and then fills the flat book fields. The cursor is
 * closed in a finally block whether mapping succeeds or throws. The query object is not released
 * by call(); that happens only in finalize, so it stays usable for repeated calls while the
 * instance is reachable.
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
 * Implements Callable so the read can be passed to anything that runs a Callable; the class itself
 * does not choose a thread or executor, and each call() opens and closes its own cursor.
 */
public final class BookListQuery implements Callable<List<CompatBookEntity>> {
    /**
     * Used only as the argument to BookDao.databaseOf, whose result is the database the query runs
     * against.
     */
    public final BookDao database;
    /**
     * Shared by every call() on this instance and never modified here; its release is deferred to
     * finalize.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores both references as given with no checks; a null query or DAO surfaces only when
     * call() runs.
     */
    public BookListQuery(BookDao database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    // Releases the query once this callable is collected.
    @Override
    public final void finalize() {
        // call() never releases the query, so this is the only release point, and its timing is
        // left to the garbage collector.
        query.release();
    }

    /**
     * Returns a raw ArrayList holding CompatBookEntity objects, which still satisfies the
     * Callable<List<CompatBookEntity>> contract through a covariant return. An empty result gives
     * an empty list, never null. Row order is the cursor's order, so any ordering in the SQL is
     * kept.
     */
    @Override
    public final ArrayList call() {
        // The false flag tells Room not to copy the cursor, so rows are read straight from the
        // cursor it opens.
        Cursor cursor = DBUtil.query(BookDao.databaseOf(this.database), this.query, false);
        // The try starts as soon as the cursor exists, so a failing column lookup below still
        // reaches the close in finally.
        try {
            // Every index is resolved once, before the loop, so the per-row reads are positional.
            // getColumnIndexOrThrow throws if a name is absent, which means the query must select
            // every one of these columns, embedded-group columns included, or call() fails before
            // any row is read.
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
            // The "_id" column feeds item.id, which is read later without a null check.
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
            int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            // Pre-sizing with the row count means adding every row never regrows the list. A count
            // of zero yields an empty list, and the loop body never runs.
            int capacity = cursor.getCount();
            ArrayList destination = new ArrayList(capacity);

            // The cursor starts before the first row, so each successful moveToNext yields exactly
            // one CompatBookEntity.
            while (cursor.moveToNext()) {
                // Read first because categoryName is the CompatBookEntity constructor argument
                // rather than a field set afterwards.
                String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);

                // Each embedded group stays null when all of its columns are null.
                BookEntity.ProgressEntity progress = null;
                // Once any one of the twelve columns is non-null, the whole group is filled. The
                // fields read with a bare getInt or getLong then turn a null column into 0 or
                // false. For example, a row whose only non-null bookcase column is bookcaseLastCfi
                // gives a progress with bookcaseIsArchive false and lastUpdatedTime 0.
                if (!cursor.isNull(bookcaseAuthStartTimeIndex) || !cursor.isNull(bookcaseIsArchiveIndex)
                        || !cursor.isNull(bookcaseIsPrivateIndex) || !cursor.isNull(bookcaseIsBuyOutIndex)
                        || !cursor.isNull(bookcaseLastCfiIndex) || !cursor.isNull(bookcaseLastReadTimeIndex)
                        || !cursor.isNull(bookcaseReadFinishTimeIndex) || !cursor.isNull(bookcaseReadPercentageIndex)
                        || !cursor.isNull(bookcaseStartReadTimeIndex) || !cursor.isNull(isEditedIndex)
                        || !cursor.isNull(lastUpdatedTimeIndex) || !cursor.isNull(queryActionIndex)) {
                    progress = new BookEntity.ProgressEntity();
                    // The isNull check before getLong keeps a database null as a null Long,
                    // distinct from a stored 0.
                    progress.bookcaseAuthStartTime = cursor.isNull(bookcaseAuthStartTimeIndex) ? null : cursor.getLong(bookcaseAuthStartTimeIndex);
                    progress.bookcaseIsArchive = cursor.getInt(bookcaseIsArchiveIndex) != 0;
                    progress.bookcaseIsPrivate = cursor.getInt(bookcaseIsPrivateIndex) != 0;
                    progress.bookcaseIsBuyOut = cursor.getInt(bookcaseIsBuyOutIndex) != 0;
                    progress.bookcaseLastCfi = cursor.isNull(bookcaseLastCfiIndex) ? null : cursor.getString(bookcaseLastCfiIndex);
                    progress.bookcaseLastReadTime = cursor.isNull(bookcaseLastReadTimeIndex) ? null : cursor.getLong(bookcaseLastReadTimeIndex);
                    progress.bookcaseReadFinishTime = cursor.isNull(bookcaseReadFinishTimeIndex) ? null : cursor.getLong(bookcaseReadFinishTimeIndex);
                    progress.bookcaseReadPercentage = cursor.isNull(bookcaseReadPercentageIndex) ? null : cursor.getInt(bookcaseReadPercentageIndex);
                    progress.bookcaseStartReadTime = cursor.isNull(bookcaseStartReadTimeIndex) ? null : cursor.getLong(bookcaseStartReadTimeIndex);
                    progress.isEdited = cursor.getInt(isEditedIndex) != 0;
                    // lastUpdatedTime has no null check, so a null column is stored as 0 when the
                    // group exists.
                    progress.lastUpdatedTime = cursor.getLong(lastUpdatedTimeIndex);
                    // The raw column is passed as a nullable Integer, so how a null or unknown
                    // code maps to a query action is decided entirely by
                    // BookConverters.toQueryAction.
                    progress.queryAction = BookConverters.toQueryAction(cursor.isNull(queryActionIndex) ? null : cursor.getInt(queryActionIndex));
                }

                BookEntity.ReadingSetting readingSetting = null;
                // There are nine drm columns. For instance, only drmType being non-null still
                // creates the group, and the six permission flags then come out false, because
                // they are read through getInt without null checks.
                if (!cursor.isNull(drmAllowAnnotationIndex) || !cursor.isNull(drmAllowBookMarkIndex)
                        || !cursor.isNull(drmAllowLikeIndex) || !cursor.isNull(drmAllowNoteIndex)
                        || !cursor.isNull(drmAllowPublicIndex) || !cursor.isNull(drmAllowReadEndTimeIndex)
                        || !cursor.isNull(drmAllowReadStartTimeIndex) || !cursor.isNull(drmAllowShareIndex)
                        || !cursor.isNull(drmTypeIndex)) {
                    readingSetting = new BookEntity.ReadingSetting();
                    readingSetting.drmAllowAnnotation = cursor.getInt(drmAllowAnnotationIndex) != 0;
                    readingSetting.drmAllowBookMark = cursor.getInt(drmAllowBookMarkIndex) != 0;
                    readingSetting.drmAllowLike = cursor.getInt(drmAllowLikeIndex) != 0;
                    readingSetting.drmAllowNote = cursor.getInt(drmAllowNoteIndex) != 0;
                    readingSetting.drmAllowPublic = cursor.getInt(drmAllowPublicIndex) != 0;
                    readingSetting.drmAllowReadEndTime = cursor.isNull(drmAllowReadEndTimeIndex) ? null : cursor.getLong(drmAllowReadEndTimeIndex);
                    readingSetting.drmAllowReadStartTime = cursor.isNull(drmAllowReadStartTimeIndex) ? null : cursor.getLong(drmAllowReadStartTimeIndex);
                    readingSetting.drmAllowShare = cursor.getInt(drmAllowShareIndex) != 0;
                    // drmType keeps null distinct from an empty string because of the isNull
                    // check.
                    readingSetting.drmType = cursor.isNull(drmTypeIndex) ? null : cursor.getString(drmTypeIndex);
                }

                BookEntity.HighlightEntity highlight = null;
                // The free group is built when any of its nine columns is non-null; unlike the
                // other groups, all of its fields are null-checked, so none of them is forced to 0
                // or false.
                if (!cursor.isNull(freePurchaseAreaLimitIndex) || !cursor.isNull(freePurchaseAreaNamesIndex)
                        || !cursor.isNull(freeReadDaysIndex) || !cursor.isNull(freeReadEndTimeIndex)
                        || !cursor.isNull(freeReceiveEndTimeIndex) || !cursor.isNull(freeReceiveStartTimeIndex)
                        || !cursor.isNull(freeTypeIndex) || !cursor.isNull(freeLastUpdatedTimeIndex)
                        || !cursor.isNull(freeOnlineDateIndex)) {
                    highlight = new BookEntity.HighlightEntity();
                    // The raw integer is read into a temporary first so that a null column reaches
                    // the converter as null rather than as 0.
                    Integer tempFreePurchaseAreaLimit = cursor.isNull(freePurchaseAreaLimitIndex) ? null : cursor.getInt(freePurchaseAreaLimitIndex);
                    highlight.freePurchaseAreaLimit = BookConverters.toFreePurchaseAreaLimit(tempFreePurchaseAreaLimit);
                    highlight.freePurchaseAreaNames = cursor.isNull(freePurchaseAreaNamesIndex) ? null : cursor.getString(freePurchaseAreaNamesIndex);
                    highlight.freeReadDays = cursor.isNull(freeReadDaysIndex) ? null : cursor.getInt(freeReadDaysIndex);
                    highlight.freeReadEndTime = cursor.isNull(freeReadEndTimeIndex) ? null : cursor.getLong(freeReadEndTimeIndex);
                    highlight.freeReceiveEndTime = cursor.isNull(freeReceiveEndTimeIndex) ? null : cursor.getLong(freeReceiveEndTimeIndex);
                    highlight.freeReceiveStartTime = cursor.isNull(freeReceiveStartTimeIndex) ? null : cursor.getLong(freeReceiveStartTimeIndex);
                    highlight.freeType = cursor.isNull(freeTypeIndex) ? null : cursor.getString(freeTypeIndex);
                    highlight.freeLastUpdatedTime = cursor.isNull(freeLastUpdatedTimeIndex) ? null : cursor.getLong(freeLastUpdatedTimeIndex);
                    highlight.freeOnlineDate = cursor.isNull(freeOnlineDateIndex) ? null : cursor.getLong(freeOnlineDateIndex);
                }

                BookEntity.NoteEntity note = null;
                // The four localIs flags below are read with getInt and no null check, so a null
                // flag becomes false whenever any other local column makes the group exist.
                if (!cursor.isNull(localBookVersionIndex) || !cursor.isNull(localFilePathIndex)
                        || !cursor.isNull(localIgnoredBookVersionIndex) || !cursor.isNull(localIsForHomePageIndex)
                        || !cursor.isNull(localIsFromGuestIndex) || !cursor.isNull(localIsIgnoredBookVersionEditedIndex)
                        || !cursor.isNull(localIsReadFinishTimeEditedIndex) || !cursor.isNull(localLastCfiIndex)
                        || !cursor.isNull(localLastReadTimeIndex) || !cursor.isNull(localReadFinishTimeIndex)
                        || !cursor.isNull(localReadPercentageIndex)) {
                    note = new BookEntity.NoteEntity();
                    note.localBookVersion = cursor.isNull(localBookVersionIndex) ? null : cursor.getString(localBookVersionIndex);
                    note.localFilePath = cursor.isNull(localFilePathIndex) ? null : cursor.getString(localFilePathIndex);
                    note.localIgnoredBookVersion = cursor.isNull(localIgnoredBookVersionIndex) ? null : cursor.getString(localIgnoredBookVersionIndex);
                    note.localIsForHomePage = cursor.getInt(localIsForHomePageIndex) != 0;
                    note.localIsFromGuest = cursor.getInt(localIsFromGuestIndex) != 0;
                    note.localIsIgnoredBookVersionEdited = cursor.getInt(localIsIgnoredBookVersionEditedIndex) != 0;
                    note.localIsReadFinishTimeEdited = cursor.getInt(localIsReadFinishTimeEditedIndex) != 0;
                    note.localLastCfi = cursor.isNull(localLastCfiIndex) ? null : cursor.getString(localLastCfiIndex);
                    note.localLastReadTime = cursor.isNull(localLastReadTimeIndex) ? null : cursor.getLong(localLastReadTimeIndex);
                    note.localReadFinishTime = cursor.isNull(localReadFinishTimeIndex) ? null : cursor.getLong(localReadFinishTimeIndex);
                    note.localReadPercentage = cursor.isNull(localReadPercentageIndex) ? null : cursor.getInt(localReadPercentageIndex);
                }

                BookEntity.TimeRange timeRange = null;
                // With only two columns, a non-null trial group always has at least one of its two
                // fields set, since both null would have left timeRange null.
                if (!cursor.isNull(trialLastUpdatedTimeIndex) || !cursor.isNull(trialOnlineDateIndex)) {
                    timeRange = new BookEntity.TimeRange();
                    timeRange.trialLastUpdatedTime = cursor.isNull(trialLastUpdatedTimeIndex) ? null : cursor.getLong(trialLastUpdatedTimeIndex);
                    timeRange.trialOnlineDate = cursor.isNull(trialOnlineDateIndex) ? null : cursor.getLong(trialOnlineDateIndex);
                }

                // The flat fields are assigned after construction, so everything except
                // categoryName relies on public field writes rather than the constructor.
                CompatBookEntity item = new CompatBookEntity(categoryName);

                item.bookId = cursor.isNull(bookIdIndex) ? null : cursor.getString(bookIdIndex);
                // allowTTS has no null check, so a null column reads as false.
                item.allowTTS = cursor.getInt(allowTtsIndex) != 0;
                item.bookAuthor = cursor.isNull(bookAuthorIndex) ? null : cursor.getString(bookAuthorIndex);

                // Enum-like columns follow the same two-step pattern: read as a nullable Integer,
                // then map through a BookConverters method that receives null for a database null.
                Integer tempBookContent = cursor.isNull(bookContentIndex) ? null : cursor.getInt(bookContentIndex);
                item.bookContent = BookConverters.toContent(tempBookContent);

                item.bookEditor = cursor.isNull(bookEditorIndex) ? null : cursor.getString(bookEditorIndex);

                Integer tempBookFormat = cursor.isNull(bookFormatIndex) ? null : cursor.getInt(bookFormatIndex);
                item.bookFormat = BookConverters.toFormat(tempBookFormat);

                item.bookName = cursor.isNull(bookNameIndex) ? null : cursor.getString(bookNameIndex);
                item.bookOriginalAuthor = cursor.isNull(bookOriginalAuthorIndex) ? null : cursor.getString(bookOriginalAuthorIndex);
                item.bookPainter = cursor.isNull(bookPainterIndex) ? null : cursor.getString(bookPainterIndex);
                item.bookReader = cursor.isNull(bookReaderIndex) ? null : cursor.getString(bookReaderIndex);
                item.bookSpeaker = cursor.isNull(bookSpeakerIndex) ? null : cursor.getString(bookSpeakerIndex);
                item.bookTranslator = cursor.isNull(bookTranslatorIndex) ? null : cursor.getString(bookTranslatorIndex);
                // Like allowTTS, this flag is read without a null check and becomes false for a
                // null column.
                item.bookUpdateToVersionByAsking = cursor.getInt(bookUpdateToVersionByAskingIndex) != 0;
                item.bookBookVersion = cursor.isNull(bookBookVersionIndex) ? null : cursor.getString(bookBookVersionIndex);
                item.categoryId = cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex);
                item.coverThumbnailUrl = cursor.isNull(coverThumbnailUrlIndex) ? null : cursor.getString(coverThumbnailUrlIndex);
                // fileSize, length and publicationDate are read as nullable Longs, so values
                // beyond the int range keep their full width.
                item.fileSize = cursor.isNull(fileSizeIndex) ? null : cursor.getLong(fileSizeIndex);
                item.isbn = cursor.isNull(isbnIndex) ? null : cursor.getString(isbnIndex);
                item.itemId = cursor.isNull(itemIdIndex) ? null : cursor.getString(itemIdIndex);

                Integer tempItemType = cursor.isNull(itemTypeIndex) ? null : cursor.getInt(itemTypeIndex);
                item.itemType = BookConverters.toItemType(tempItemType);

                item.bookType = cursor.isNull(bookTypeIndex) ? null : cursor.getString(bookTypeIndex);
                item.bookSort = cursor.isNull(bookSortIndex) ? null : cursor.getString(bookSortIndex);
                item.language = cursor.isNull(languageIndex) ? null : cursor.getString(languageIndex);
                item.length = cursor.isNull(lengthIndex) ? null : cursor.getLong(lengthIndex);
                item.publicationDate = cursor.isNull(publicationDateIndex) ? null : cursor.getLong(publicationDateIndex);
                item.publisherId = cursor.isNull(publisherIdIndex) ? null : cursor.getString(publisherIdIndex);
                item.publisherName = cursor.isNull(publisherNameIndex) ? null : cursor.getString(publisherNameIndex);
                item.rank = cursor.isNull(rankIndex) ? null : cursor.getInt(rankIndex);

                // isComic is tri-state: a null column stays null, 0 becomes false, and any other
                // value becomes true. For example, a stored 2 maps to true.
                Integer tempIsComic = cursor.isNull(isComicIndex) ? null : cursor.getInt(isComicIndex);
                item.isComic = tempIsComic == null ? null : tempIsComic != 0;

                item.top = cursor.isNull(topIndex) ? null : cursor.getInt(topIndex);
                item.cat = cursor.isNull(catIndex) ? null : cursor.getString(catIndex);
                item.sub = cursor.isNull(subIndex) ? null : cursor.getString(subIndex);
                // id is read with a bare getInt, so a null "_id" becomes 0.
                item.id = cursor.getInt(idIndex);
                // The groups are attached last. A null group here means every one of its columns
                // was null in this row.
                item.bookcase = progress;
                item.drm = readingSetting;
                item.free = highlight;
                item.local = note;
                item.trial = timeRange;

                // Items are appended in cursor order, one per row, with no deduplication; repeated
                // rows produce repeated entries.
                destination.add(item);
            }
            // A new list is built on every call, so the caller gets its own list and no state is
            // kept between calls.
            return destination;
        } finally {
            // The cursor is closed on every exit path, including exceptions thrown by a column
            // lookup or a BookConverters method, while the query object itself is left open for
            // later calls.
            cursor.close();
        }
    }
}
