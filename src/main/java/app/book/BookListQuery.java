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
    public final y0.r_2 query;

    public BookListQuery(BookDatabase database, y0.r_2 query) {
        this.database = database;
        this.query = query;
    }

    // Releases the query once this callable is collected.
    @Override
    public final void finalize() {
        // Release happens here rather than in call(), so the query stays usable for repeated calls
        // until this object is collected.
        query.d();
    }

    @Override
    public final ArrayList call() {
        Cursor cursor = D0.b_2.b(BookDatabase.databaseOf(this.database), this.query, false);
        try {
            // Every column position is looked up once, before the loop, and each row is then read
            // by position. A rename in the query's result columns must be matched in these
            // strings.
            int bookIdIndex = D0.a_2.b(cursor, "bookId");
            int allowTtsIndex = D0.a_2.b(cursor, "allowTTS");
            int bookAuthorIndex = D0.a_2.b(cursor, "bookAuthor");
            int bookContentIndex = D0.a_2.b(cursor, "bookContent");
            int bookEditorIndex = D0.a_2.b(cursor, "bookEditor");
            int bookFormatIndex = D0.a_2.b(cursor, "bookFormat");
            int bookNameIndex = D0.a_2.b(cursor, "bookName");
            int bookOriginalAuthorIndex = D0.a_2.b(cursor, "bookOriginalAuthor");
            int bookPainterIndex = D0.a_2.b(cursor, "bookPainter");
            int bookReaderIndex = D0.a_2.b(cursor, "bookReader");
            int bookSpeakerIndex = D0.a_2.b(cursor, "bookSpeaker");
            int bookTranslatorIndex = D0.a_2.b(cursor, "bookTranslator");
            int bookUpdateToVersionByAskingIndex = D0.a_2.b(cursor, "bookUpdateToVersionByAsking");
            int bookBookVersionIndex = D0.a_2.b(cursor, "bookBookVersion");
            int categoryIdIndex = D0.a_2.b(cursor, "categoryId");
            int coverThumbnailUrlIndex = D0.a_2.b(cursor, "coverThumbnailUrl");
            int fileSizeIndex = D0.a_2.b(cursor, "fileSize");
            int isbnIndex = D0.a_2.b(cursor, "isbn");
            int itemIdIndex = D0.a_2.b(cursor, "itemId");
            int itemTypeIndex = D0.a_2.b(cursor, "itemType");
            int bookTypeIndex = D0.a_2.b(cursor, "bookType");
            int bookSortIndex = D0.a_2.b(cursor, "bookSort");
            int languageIndex = D0.a_2.b(cursor, "language");
            int lengthIndex = D0.a_2.b(cursor, "length");
            int publicationDateIndex = D0.a_2.b(cursor, "publicationDate");
            int publisherIdIndex = D0.a_2.b(cursor, "publisherId");
            int publisherNameIndex = D0.a_2.b(cursor, "publisherName");
            int rankIndex = D0.a_2.b(cursor, "rank");
            int isComicIndex = D0.a_2.b(cursor, "isComic");
            int topIndex = D0.a_2.b(cursor, "top");
            int catIndex = D0.a_2.b(cursor, "cat");
            int subIndex = D0.a_2.b(cursor, "sub");
            int idIndex = D0.a_2.b(cursor, "_id");
            int bookcaseAuthStartTimeIndex = D0.a_2.b(cursor, "bookcaseAuthStartTime");
            int bookcaseIsArchiveIndex = D0.a_2.b(cursor, "bookcaseIsArchive");
            int bookcaseIsPrivateIndex = D0.a_2.b(cursor, "bookcaseIsPrivate");
            int bookcaseIsBuyOutIndex = D0.a_2.b(cursor, "bookcaseIsBuyOut");
            int bookcaseLastCfiIndex = D0.a_2.b(cursor, "bookcaseLastCfi");
            int bookcaseLastReadTimeIndex = D0.a_2.b(cursor, "bookcaseLastReadTime");
            int bookcaseReadFinishTimeIndex = D0.a_2.b(cursor, "bookcaseReadFinishTime");
            int bookcaseReadPercentageIndex = D0.a_2.b(cursor, "bookcaseReadPercentage");
            int bookcaseStartReadTimeIndex = D0.a_2.b(cursor, "bookcaseStartReadTime");
            int isEditedIndex = D0.a_2.b(cursor, "isEdited");
            int lastUpdatedTimeIndex = D0.a_2.b(cursor, "lastUpdatedTime");
            int queryActionIndex = D0.a_2.b(cursor, "queryAction");
            int drmAllowAnnotationIndex = D0.a_2.b(cursor, "drmAllowAnnotation");
            int drmAllowBookMarkIndex = D0.a_2.b(cursor, "drmAllowBookMark");
            int drmAllowLikeIndex = D0.a_2.b(cursor, "drmAllowLike");
            int drmAllowNoteIndex = D0.a_2.b(cursor, "drmAllowNote");
            int drmAllowPublicIndex = D0.a_2.b(cursor, "drmAllowPublic");
            int drmAllowReadEndTimeIndex = D0.a_2.b(cursor, "drmAllowReadEndTime");
            int drmAllowReadStartTimeIndex = D0.a_2.b(cursor, "drmAllowReadStartTime");
            int drmAllowShareIndex = D0.a_2.b(cursor, "drmAllowShare");
            int drmTypeIndex = D0.a_2.b(cursor, "drmType");
            int freePurchaseAreaLimitIndex = D0.a_2.b(cursor, "freePurchaseAreaLimit");
            int freePurchaseAreaNamesIndex = D0.a_2.b(cursor, "freePurchaseAreaNames");
            int freeReadDaysIndex = D0.a_2.b(cursor, "freeReadDays");
            int freeReadEndTimeIndex = D0.a_2.b(cursor, "freeReadEndTime");
            int freeReceiveEndTimeIndex = D0.a_2.b(cursor, "freeReceiveEndTime");
            int freeReceiveStartTimeIndex = D0.a_2.b(cursor, "freeReceiveStartTime");
            int freeTypeIndex = D0.a_2.b(cursor, "freeType");
            int freeLastUpdatedTimeIndex = D0.a_2.b(cursor, "freeLastUpdatedTime");
            int freeOnlineDateIndex = D0.a_2.b(cursor, "freeOnlineDate");
            int localBookVersionIndex = D0.a_2.b(cursor, "localBookVersion");
            int localFilePathIndex = D0.a_2.b(cursor, "localFilePath");
            int localIgnoredBookVersionIndex = D0.a_2.b(cursor, "localIgnoredBookVersion");
            int localIsForHomePageIndex = D0.a_2.b(cursor, "localIsForHomePage");
            int localIsFromGuestIndex = D0.a_2.b(cursor, "localIsFromGuest");
            int localIsIgnoredBookVersionEditedIndex = D0.a_2.b(cursor, "localIsIgnoredBookVersionEdited");
            int localIsReadFinishTimeEditedIndex = D0.a_2.b(cursor, "localIsReadFinishTimeEdited");
            int localLastCfiIndex = D0.a_2.b(cursor, "localLastCfi");
            int localLastReadTimeIndex = D0.a_2.b(cursor, "localLastReadTime");
            int localReadFinishTimeIndex = D0.a_2.b(cursor, "localReadFinishTime");
            int localReadPercentageIndex = D0.a_2.b(cursor, "localReadPercentage");
            int trialLastUpdatedTimeIndex = D0.a_2.b(cursor, "trialLastUpdatedTime");
            int trialOnlineDateIndex = D0.a_2.b(cursor, "trialOnlineDate");
            int categoryNameIndex = D0.a_2.b(cursor, "categoryName");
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
