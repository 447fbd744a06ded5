package app.book;

import android.database.Cursor;

import app.book2.BookEntity;
import app.book2.CompatBookEntity;
import app.converter.BookConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Turns each row of the query into a CompatBookEntity and returns them in cursor order. The query
 * is released only in finalize, so call() can run more than once on the same instance.
 */
public final class BookListQuery implements Callable<List<CompatBookEntity>> {
    public final BookDatabase database;
    public final androidx.room.RoomSQLiteQuery query;

    public BookListQuery(BookDatabase database, androidx.room.RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    // Releases the query once this callable is collected.
    @Override
    public final void finalize() {
        // Release happens here rather than in call(), so the query stays usable for repeated calls
        // until this object is collected.
        query.release();
    }

    @Override
    public final ArrayList call() {
        Cursor cursor = androidx.room.util.DBUtil.query(BookDatabase.databaseOf(this.database), this.query, false);
        try {
            // Every column position is looked up once, before the loop, and each row is then read
            // by position. A rename in the query's result columns must be matched in these
            // strings.
            int bookIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int allowTtsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "allowTTS");
            int bookAuthorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookAuthor");
            int bookContentIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookContent");
            int bookEditorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookEditor");
            int bookFormatIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookFormat");
            int bookNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
            int bookOriginalAuthorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookOriginalAuthor");
            int bookPainterIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookPainter");
            int bookReaderIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookReader");
            int bookSpeakerIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookSpeaker");
            int bookTranslatorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookTranslator");
            int bookUpdateToVersionByAskingIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateToVersionByAsking");
            int bookBookVersionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookBookVersion");
            int categoryIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int coverThumbnailUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "coverThumbnailUrl");
            int fileSizeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
            int isbnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isbn");
            int itemIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
            int itemTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "itemType");
            int bookTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookType");
            int bookSortIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookSort");
            int languageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "language");
            int lengthIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "length");
            int publicationDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "publicationDate");
            int publisherIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "publisherId");
            int publisherNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "publisherName");
            int rankIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "rank");
            int isComicIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isComic");
            int topIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "top");
            int catIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cat");
            int subIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sub");
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int bookcaseAuthStartTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseAuthStartTime");
            int bookcaseIsArchiveIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseIsArchive");
            int bookcaseIsPrivateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseIsPrivate");
            int bookcaseIsBuyOutIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseIsBuyOut");
            int bookcaseLastCfiIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseLastCfi");
            int bookcaseLastReadTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseLastReadTime");
            int bookcaseReadFinishTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseReadFinishTime");
            int bookcaseReadPercentageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseReadPercentage");
            int bookcaseStartReadTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseStartReadTime");
            int isEditedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isEdited");
            int lastUpdatedTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedTime");
            int queryActionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "queryAction");
            int drmAllowAnnotationIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowAnnotation");
            int drmAllowBookMarkIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowBookMark");
            int drmAllowLikeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowLike");
            int drmAllowNoteIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowNote");
            int drmAllowPublicIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowPublic");
            int drmAllowReadEndTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowReadEndTime");
            int drmAllowReadStartTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowReadStartTime");
            int drmAllowShareIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowShare");
            int drmTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "drmType");
            int freePurchaseAreaLimitIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "freePurchaseAreaLimit");
            int freePurchaseAreaNamesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "freePurchaseAreaNames");
            int freeReadDaysIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "freeReadDays");
            int freeReadEndTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "freeReadEndTime");
            int freeReceiveEndTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "freeReceiveEndTime");
            int freeReceiveStartTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "freeReceiveStartTime");
            int freeTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "freeType");
            int freeLastUpdatedTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "freeLastUpdatedTime");
            int freeOnlineDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "freeOnlineDate");
            int localBookVersionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "localBookVersion");
            int localFilePathIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "localFilePath");
            int localIgnoredBookVersionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "localIgnoredBookVersion");
            int localIsForHomePageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "localIsForHomePage");
            int localIsFromGuestIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "localIsFromGuest");
            int localIsIgnoredBookVersionEditedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "localIsIgnoredBookVersionEdited");
            int localIsReadFinishTimeEditedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "localIsReadFinishTimeEdited");
            int localLastCfiIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "localLastCfi");
            int localLastReadTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "localLastReadTime");
            int localReadFinishTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "localReadFinishTime");
            int localReadPercentageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "localReadPercentage");
            int trialLastUpdatedTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "trialLastUpdatedTime");
            int trialOnlineDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "trialOnlineDate");
            int categoryNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            // The list is sized to the row count up front. An empty result gives an empty list,
            // never null.
            int capacity = cursor.getCount();
            ArrayList destination = new ArrayList(capacity);

            // The loop starts before the first row, so every row, including the first, is visited
            // exactly once.
            while (cursor.moveToNext()) {
                String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);

                // Each embedded group stays null when all of its columns are null.
                BookEntity.ProgressEntity progress = null;
                // The bookcase group is created when any one of its twelve columns is non-null, so
                // a single set column is enough. After that, every field is filled, including
                // columns that are null in this row.
                if (!cursor.isNull(bookcaseAuthStartTimeIndex) || !cursor.isNull(bookcaseIsArchiveIndex)
                        || !cursor.isNull(bookcaseIsPrivateIndex) || !cursor.isNull(bookcaseIsBuyOutIndex)
                        || !cursor.isNull(bookcaseLastCfiIndex) || !cursor.isNull(bookcaseLastReadTimeIndex)
                        || !cursor.isNull(bookcaseReadFinishTimeIndex) || !cursor.isNull(bookcaseReadPercentageIndex)
                        || !cursor.isNull(bookcaseStartReadTimeIndex) || !cursor.isNull(isEditedIndex)
                        || !cursor.isNull(lastUpdatedTimeIndex) || !cursor.isNull(queryActionIndex)) {
                    progress = new BookEntity.ProgressEntity();
                    progress.authStartTime = cursor.isNull(bookcaseAuthStartTimeIndex) ? null : cursor.getLong(bookcaseAuthStartTimeIndex);
                    // Boolean flags are read without a null check and count any non-zero integer
                    // as true. Keep new flag columns in the group's non-null test above, or a
                    // group holding only that flag is never created.
                    progress.isArchive = cursor.getInt(bookcaseIsArchiveIndex) != 0;
                    progress.isPrivate = cursor.getInt(bookcaseIsPrivateIndex) != 0;
                    progress.isBuyOut = cursor.getInt(bookcaseIsBuyOutIndex) != 0;
                    progress.lastCfi = cursor.isNull(bookcaseLastCfiIndex) ? null : cursor.getString(bookcaseLastCfiIndex);
                    progress.lastReadTime = cursor.isNull(bookcaseLastReadTimeIndex) ? null : cursor.getLong(bookcaseLastReadTimeIndex);
                    progress.readFinishTime = cursor.isNull(bookcaseReadFinishTimeIndex) ? null : cursor.getLong(bookcaseReadFinishTimeIndex);
                    progress.readPercentage = cursor.isNull(bookcaseReadPercentageIndex) ? null : cursor.getInt(bookcaseReadPercentageIndex);
                    progress.startReadTime = cursor.isNull(bookcaseStartReadTimeIndex) ? null : cursor.getLong(bookcaseStartReadTimeIndex);
                    progress.isEdited = cursor.getInt(isEditedIndex) != 0;
                    // This timestamp and isEdited are read as plain values without a null check,
                    // unlike the other bookcase timestamps, which stay null when their column is
                    // null.
                    progress.lastUpdatedTime = cursor.getLong(lastUpdatedTimeIndex);
                    // The query action converter is given null when the column is null, rather
                    // than 0.
                    progress.queryAction = BookConverters.toQueryAction(cursor.isNull(queryActionIndex) ? null : cursor.getInt(queryActionIndex));
                }

                BookEntity.ReadingSetting readingSetting = null;
                // The drm group follows the same rule. It is created if any of its nine columns is
                // non-null, and its allow flags then read as false when they are not non-zero.
                if (!cursor.isNull(drmAllowAnnotationIndex) || !cursor.isNull(drmAllowBookMarkIndex)
                        || !cursor.isNull(drmAllowLikeIndex) || !cursor.isNull(drmAllowNoteIndex)
                        || !cursor.isNull(drmAllowPublicIndex) || !cursor.isNull(drmAllowReadEndTimeIndex)
                        || !cursor.isNull(drmAllowReadStartTimeIndex) || !cursor.isNull(drmAllowShareIndex)
                        || !cursor.isNull(drmTypeIndex)) {
                    readingSetting = new BookEntity.ReadingSetting();
                    readingSetting.allowAnnotation = cursor.getInt(drmAllowAnnotationIndex) != 0;
                    readingSetting.allowBookMark = cursor.getInt(drmAllowBookMarkIndex) != 0;
                    readingSetting.allowLike = cursor.getInt(drmAllowLikeIndex) != 0;
                    readingSetting.allowNote = cursor.getInt(drmAllowNoteIndex) != 0;
                    readingSetting.allowPublic = cursor.getInt(drmAllowPublicIndex) != 0;
                    readingSetting.allowReadEndTime = cursor.isNull(drmAllowReadEndTimeIndex) ? null : cursor.getLong(drmAllowReadEndTimeIndex);
                    readingSetting.allowReadStartTime = cursor.isNull(drmAllowReadStartTimeIndex) ? null : cursor.getLong(drmAllowReadStartTimeIndex);
                    readingSetting.allowShare = cursor.getInt(drmAllowShareIndex) != 0;
                    readingSetting.type = cursor.isNull(drmTypeIndex) ? null : cursor.getString(drmTypeIndex);
                }

                BookEntity.HighlightEntity highlight = null;
                // The free group is built only when at least one free column is set. Its purchase
                // area limit goes through a converter that receives null when the column is null.
                if (!cursor.isNull(freePurchaseAreaLimitIndex) || !cursor.isNull(freePurchaseAreaNamesIndex)
                        || !cursor.isNull(freeReadDaysIndex) || !cursor.isNull(freeReadEndTimeIndex)
                        || !cursor.isNull(freeReceiveEndTimeIndex) || !cursor.isNull(freeReceiveStartTimeIndex)
                        || !cursor.isNull(freeTypeIndex) || !cursor.isNull(freeLastUpdatedTimeIndex)
                        || !cursor.isNull(freeOnlineDateIndex)) {
                    highlight = new BookEntity.HighlightEntity();
                    Integer tempFreePurchaseAreaLimit = cursor.isNull(freePurchaseAreaLimitIndex) ? null : cursor.getInt(freePurchaseAreaLimitIndex);
                    highlight.purchaseAreaLimit = BookConverters.toFreePurchaseAreaLimit(tempFreePurchaseAreaLimit);
                    highlight.purchaseAreaNames = cursor.isNull(freePurchaseAreaNamesIndex) ? null : cursor.getString(freePurchaseAreaNamesIndex);
                    highlight.readDays = cursor.isNull(freeReadDaysIndex) ? null : cursor.getInt(freeReadDaysIndex);
                    highlight.readEndTime = cursor.isNull(freeReadEndTimeIndex) ? null : cursor.getLong(freeReadEndTimeIndex);
                    highlight.receiveEndTime = cursor.isNull(freeReceiveEndTimeIndex) ? null : cursor.getLong(freeReceiveEndTimeIndex);
                    highlight.receiveStartTime = cursor.isNull(freeReceiveStartTimeIndex) ? null : cursor.getLong(freeReceiveStartTimeIndex);
                    highlight.type = cursor.isNull(freeTypeIndex) ? null : cursor.getString(freeTypeIndex);
                    highlight.lastUpdatedTime = cursor.isNull(freeLastUpdatedTimeIndex) ? null : cursor.getLong(freeLastUpdatedTimeIndex);
                    highlight.onlineDate = cursor.isNull(freeOnlineDateIndex) ? null : cursor.getLong(freeOnlineDateIndex);
                }

                BookEntity.NoteEntity note = null;
                // The local group is kept separate from the bookcase group even though both carry
                // a last CFI, read time, finish time and percentage. Each is read from its own
                // prefixed columns.
                if (!cursor.isNull(localBookVersionIndex) || !cursor.isNull(localFilePathIndex)
                        || !cursor.isNull(localIgnoredBookVersionIndex) || !cursor.isNull(localIsForHomePageIndex)
                        || !cursor.isNull(localIsFromGuestIndex) || !cursor.isNull(localIsIgnoredBookVersionEditedIndex)
                        || !cursor.isNull(localIsReadFinishTimeEditedIndex) || !cursor.isNull(localLastCfiIndex)
                        || !cursor.isNull(localLastReadTimeIndex) || !cursor.isNull(localReadFinishTimeIndex)
                        || !cursor.isNull(localReadPercentageIndex)) {
                    note = new BookEntity.NoteEntity();
                    note.bookVersion = cursor.isNull(localBookVersionIndex) ? null : cursor.getString(localBookVersionIndex);
                    note.filePath = cursor.isNull(localFilePathIndex) ? null : cursor.getString(localFilePathIndex);
                    note.ignoredBookVersion = cursor.isNull(localIgnoredBookVersionIndex) ? null : cursor.getString(localIgnoredBookVersionIndex);
                    note.isForHomePage = cursor.getInt(localIsForHomePageIndex) != 0;
                    note.isFromGuest = cursor.getInt(localIsFromGuestIndex) != 0;
                    note.isIgnoredBookVersionEdited = cursor.getInt(localIsIgnoredBookVersionEditedIndex) != 0;
                    note.isReadFinishTimeEdited = cursor.getInt(localIsReadFinishTimeEditedIndex) != 0;
                    note.lastCfi = cursor.isNull(localLastCfiIndex) ? null : cursor.getString(localLastCfiIndex);
                    note.lastReadTime = cursor.isNull(localLastReadTimeIndex) ? null : cursor.getLong(localLastReadTimeIndex);
                    note.readFinishTime = cursor.isNull(localReadFinishTimeIndex) ? null : cursor.getLong(localReadFinishTimeIndex);
                    note.readPercentage = cursor.isNull(localReadPercentageIndex) ? null : cursor.getInt(localReadPercentageIndex);
                }

                BookEntity.TimeRange timeRange = null;
                // The trial group has only two columns. Either one being non-null is enough to
                // create it, and the other may still stay null.
                if (!cursor.isNull(trialLastUpdatedTimeIndex) || !cursor.isNull(trialOnlineDateIndex)) {
                    timeRange = new BookEntity.TimeRange();
                    timeRange.lastUpdatedTime = cursor.isNull(trialLastUpdatedTimeIndex) ? null : cursor.getLong(trialLastUpdatedTimeIndex);
                    timeRange.onlineDate = cursor.isNull(trialOnlineDateIndex) ? null : cursor.getLong(trialOnlineDateIndex);
                }

                // The category name is passed to the constructor, so it is read before the other
                // fields are assigned.
                CompatBookEntity item = new CompatBookEntity(categoryName);

                item.bookId = cursor.isNull(bookIdIndex) ? null : cursor.getString(bookIdIndex);
                item.allowTts = cursor.getInt(allowTtsIndex) != 0;
                item.bookAuthor = cursor.isNull(bookAuthorIndex) ? null : cursor.getString(bookAuthorIndex);

                // Enum-like columns are read as a nullable Integer first, so the converter sees
                // null rather than 0 when the column is null.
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
                item.bookUpdateToVersionByAsking = cursor.getInt(bookUpdateToVersionByAskingIndex) != 0;
                item.bookBookVersion = cursor.isNull(bookBookVersionIndex) ? null : cursor.getString(bookBookVersionIndex);
                item.categoryId = cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex);
                item.coverThumbnailUrl = cursor.isNull(coverThumbnailUrlIndex) ? null : cursor.getString(coverThumbnailUrlIndex);
                // Sizes, lengths and dates are read as longs and stay null when their column is
                // null.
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

                Integer tempIsComic = cursor.isNull(isComicIndex) ? null : cursor.getInt(isComicIndex);
                // isComic has three states. A null column stays null rather than becoming false,
                // and any non-zero value counts as true, so both 1 and 2 give true.
                item.isComic = tempIsComic == null ? null : tempIsComic != 0;

                item.top = cursor.isNull(topIndex) ? null : cursor.getInt(topIndex);
                item.cat = cursor.isNull(catIndex) ? null : cursor.getString(catIndex);
                item.sub = cursor.isNull(subIndex) ? null : cursor.getString(subIndex);
                // The row id is read as a plain int with no null check, unlike most other columns.
                item.id = cursor.getInt(idIndex);
                // The embedded groups are stored under different names than their local variables.
                // The bookcase columns fill bookcase, drm fills drm, free fills free, local fills
                // local and trial fills trial.
                item.bookcase = progress;
                item.drm = readingSetting;
                item.free = highlight;
                item.local = note;
                item.trial = timeRange;

                destination.add(item);
            }
            return destination;
        } finally {
            // The cursor is closed on every exit, including when a converter throws partway
            // through a row. In that case no partial list is returned.
            cursor.close();
        }
    }
}
