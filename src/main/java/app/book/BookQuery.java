package app.book;

import android.database.Cursor;

import app.book2.BookEntity;
import app.book2.CompatBookEntity;
import converters.BookConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callable that maps every row of the query to a CompatBookEntity, including five embedded parts
 * (bookcase, drm, free, local, trial) built from prefixed columns of the same row.
 */
public final class BookQuery implements Callable<List<CompatBookEntity>> {
    /**
     * Used only to reach its database through BookDao.databaseOf.
     */
    public final BookDao dao;

    /**
     * Kept for the object's whole lifetime: call() reads it on every run, and only finalize()
     * hands it to d().
     */
    public final androidx.room.RoomSQLiteQuery query;

    public BookQuery(BookDao dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * Runs only when the garbage collector finalizes this object, so d() is called at an
     * unspecified time after the last call(), never at the end of call() itself.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }

    /**
     * May run more than once. Each run opens and closes its own cursor and returns a new list, so
     * no entity is shared between runs.
     */
    @Override
    public final ArrayList call() {
        androidx.room.RoomSQLiteQuery query = this.query;
        androidx.room.RoomDatabase database = BookDao.databaseOf(this.dao);
        // The cursor must be closed on every path, which is why every read below sits inside the
        // try.
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false);
        ArrayList result;
        try {
            // All column indexes are looked up once, before the loop, and are matched by column
            // name. A column renamed in the query has to be renamed here too.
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
            // The row count only presizes the list. An empty result yields an empty list, never
            // null.
            result = new ArrayList<>(cursor.getCount());

            // Rows are mapped in cursor order, so the list keeps whatever ordering the query
            // applies.
            while (cursor.moveToNext()) {
                String categoryName;
                // categoryName is read first because it is the only value the CompatBookEntity
                // constructor takes.
                if (cursor.isNull(categoryNameIndex)) {
                    categoryName = null;
                } else {
                    categoryName = cursor.getString(categoryNameIndex);
                }

                // Each embedded part stays null when all of its columns are null.
                BookEntity.ProgressEntity bookcase;
                // The group exists as soon as any one of its twelve columns is non-null. For
                // example, a row with only lastUpdatedTime set still gets a ProgressEntity, with
                // all its nullable fields null.
                if (cursor.isNull(bookcaseAuthStartTimeIndex) && cursor.isNull(bookcaseIsArchiveIndex) && cursor.isNull(bookcaseIsPrivateIndex) && cursor.isNull(bookcaseIsBuyOutIndex) && cursor.isNull(bookcaseLastCfiIndex) && cursor.isNull(bookcaseLastReadTimeIndex) && cursor.isNull(bookcaseReadFinishTimeIndex) && cursor.isNull(bookcaseReadPercentageIndex) && cursor.isNull(bookcaseStartReadTimeIndex) && cursor.isNull(isEditedIndex) && cursor.isNull(lastUpdatedTimeIndex) && cursor.isNull(queryActionIndex)) {
                    bookcase = null;
                } else {
                    // Once the group exists, isArchive, isPrivate, isBuyOut, isEdited and
                    // lastUpdatedTime are read without a null check. They are expected to hold
                    // values whenever any bookcase column does.
                    bookcase = new BookEntity.ProgressEntity();
                    if (cursor.isNull(bookcaseAuthStartTimeIndex)) {
                        bookcase.authStartTime = null;
                    } else {
                        bookcase.authStartTime = cursor.getLong(bookcaseAuthStartTimeIndex);
                    }

                    // Booleans are stored as integers, and any non-zero value reads as true, not
                    // only 1. For example, 2 gives true and 0 gives false.
                    bookcase.isArchive = cursor.getInt(bookcaseIsArchiveIndex) != 0;
                    bookcase.isPrivate = cursor.getInt(bookcaseIsPrivateIndex) != 0;
                    bookcase.isBuyOut = cursor.getInt(bookcaseIsBuyOutIndex) != 0;
                    if (cursor.isNull(bookcaseLastCfiIndex)) {
                        bookcase.lastCfi = null;
                    } else {
                        bookcase.lastCfi = cursor.getString(bookcaseLastCfiIndex);
                    }

                    if (cursor.isNull(bookcaseLastReadTimeIndex)) {
                        bookcase.lastReadTime = null;
                    } else {
                        bookcase.lastReadTime = cursor.getLong(bookcaseLastReadTimeIndex);
                    }

                    if (cursor.isNull(bookcaseReadFinishTimeIndex)) {
                        bookcase.readFinishTime = null;
                    } else {
                        bookcase.readFinishTime = cursor.getLong(bookcaseReadFinishTimeIndex);
                    }

                    if (cursor.isNull(bookcaseReadPercentageIndex)) {
                        bookcase.readPercentage = null;
                    } else {
                        bookcase.readPercentage = cursor.getInt(bookcaseReadPercentageIndex);
                    }

                    if (cursor.isNull(bookcaseStartReadTimeIndex)) {
                        bookcase.startReadTime = null;
                    } else {
                        bookcase.startReadTime = cursor.getLong(bookcaseStartReadTimeIndex);
                    }

                    bookcase.isEdited = cursor.getInt(isEditedIndex) != 0;
                    bookcase.lastUpdatedTime = cursor.getLong(lastUpdatedTimeIndex);
                    Integer queryAction;
                    // queryAction stays nullable up to the converter. A NULL column therefore
                    // reaches BookConverters.toQueryAction as null, and the converter decides what
                    // it maps to.
                    if (cursor.isNull(queryActionIndex)) {
                        queryAction = null;
                    } else {
                        queryAction = cursor.getInt(queryActionIndex);
                    }

                    bookcase.queryAction = BookConverters.toQueryAction(queryAction);
                }

                BookEntity.ReadingSetting drm;
                // The same all-null rule applies to the nine drm columns.
                if (cursor.isNull(drmAllowAnnotationIndex) && cursor.isNull(drmAllowBookMarkIndex) && cursor.isNull(drmAllowLikeIndex) && cursor.isNull(drmAllowNoteIndex) && cursor.isNull(drmAllowPublicIndex) && cursor.isNull(drmAllowReadEndTimeIndex) && cursor.isNull(drmAllowReadStartTimeIndex) && cursor.isNull(drmAllowShareIndex) && cursor.isNull(drmTypeIndex)) {
                    drm = null;
                } else {
                    drm = new BookEntity.ReadingSetting();
                    // The five allow flags here and allowShare are read without null checks. The
                    // two time bounds and drmType keep NULL as null.
                    drm.allowAnnotation = cursor.getInt(drmAllowAnnotationIndex) != 0;
                    drm.allowBookMark = cursor.getInt(drmAllowBookMarkIndex) != 0;
                    drm.allowLike = cursor.getInt(drmAllowLikeIndex) != 0;
                    drm.allowNote = cursor.getInt(drmAllowNoteIndex) != 0;
                    drm.allowPublic = cursor.getInt(drmAllowPublicIndex) != 0;
                    if (cursor.isNull(drmAllowReadEndTimeIndex)) {
                        drm.allowReadEndTime = null;
                    } else {
                        drm.allowReadEndTime = cursor.getLong(drmAllowReadEndTimeIndex);
                    }

                    if (cursor.isNull(drmAllowReadStartTimeIndex)) {
                        drm.allowReadStartTime = null;
                    } else {
                        drm.allowReadStartTime = cursor.getLong(drmAllowReadStartTimeIndex);
                    }

                    drm.allowShare = cursor.getInt(drmAllowShareIndex) != 0;
                    if (cursor.isNull(drmTypeIndex)) {
                        drm.drmType = null;
                    } else {
                        drm.drmType = cursor.getString(drmTypeIndex);
                    }
                }

                BookEntity.HighlightEntity free;
                // The same all-null rule applies to the nine free columns. Unlike the other
                // groups, every field in this one is nullable.
                if (cursor.isNull(freePurchaseAreaLimitIndex) && cursor.isNull(freePurchaseAreaNamesIndex) && cursor.isNull(freeReadDaysIndex) && cursor.isNull(freeReadEndTimeIndex) && cursor.isNull(freeReceiveEndTimeIndex) && cursor.isNull(freeReceiveStartTimeIndex) && cursor.isNull(freeTypeIndex) && cursor.isNull(freeLastUpdatedTimeIndex) && cursor.isNull(freeOnlineDateIndex)) {
                    free = null;
                } else {
                    free = new BookEntity.HighlightEntity();
                    Integer purchaseAreaLimit;
                    if (cursor.isNull(freePurchaseAreaLimitIndex)) {
                        purchaseAreaLimit = null;
                    } else {
                        purchaseAreaLimit = cursor.getInt(freePurchaseAreaLimitIndex);
                    }

                    // A NULL purchase-area limit is passed to the converter as null rather than as
                    // 0.
                    free.purchaseAreaLimit = BookConverters.toFreePurchaseAreaLimit(purchaseAreaLimit);
                    if (cursor.isNull(freePurchaseAreaNamesIndex)) {
                        free.purchaseAreaNames = null;
                    } else {
                        free.purchaseAreaNames = cursor.getString(freePurchaseAreaNamesIndex);
                    }

                    if (cursor.isNull(freeReadDaysIndex)) {
                        free.readDays = null;
                    } else {
                        free.readDays = cursor.getInt(freeReadDaysIndex);
                    }

                    if (cursor.isNull(freeReadEndTimeIndex)) {
                        free.readEndTime = null;
                    } else {
                        free.readEndTime = cursor.getLong(freeReadEndTimeIndex);
                    }

                    if (cursor.isNull(freeReceiveEndTimeIndex)) {
                        free.receiveEndTime = null;
                    } else {
                        free.receiveEndTime = cursor.getLong(freeReceiveEndTimeIndex);
                    }

                    if (cursor.isNull(freeReceiveStartTimeIndex)) {
                        free.receiveStartTime = null;
                    } else {
                        free.receiveStartTime = cursor.getLong(freeReceiveStartTimeIndex);
                    }

                    if (cursor.isNull(freeTypeIndex)) {
                        free.freeType = null;
                    } else {
                        free.freeType = cursor.getString(freeTypeIndex);
                    }

                    if (cursor.isNull(freeLastUpdatedTimeIndex)) {
                        free.lastUpdatedTime = null;
                    } else {
                        free.lastUpdatedTime = cursor.getLong(freeLastUpdatedTimeIndex);
                    }

                    if (cursor.isNull(freeOnlineDateIndex)) {
                        free.onlineDate = null;
                    } else {
                        free.onlineDate = cursor.getLong(freeOnlineDateIndex);
                    }
                }

                BookEntity.NoteEntity local;
                // The same all-null rule applies to the eleven local columns.
                if (cursor.isNull(localBookVersionIndex) && cursor.isNull(localFilePathIndex) && cursor.isNull(localIgnoredBookVersionIndex) && cursor.isNull(localIsForHomePageIndex) && cursor.isNull(localIsFromGuestIndex) && cursor.isNull(localIsIgnoredBookVersionEditedIndex) && cursor.isNull(localIsReadFinishTimeEditedIndex) && cursor.isNull(localLastCfiIndex) && cursor.isNull(localLastReadTimeIndex) && cursor.isNull(localReadFinishTimeIndex) && cursor.isNull(localReadPercentageIndex)) {
                    local = null;
                } else {
                    local = new BookEntity.NoteEntity();
                    if (cursor.isNull(localBookVersionIndex)) {
                        local.bookVersion = null;
                    } else {
                        local.bookVersion = cursor.getString(localBookVersionIndex);
                    }

                    if (cursor.isNull(localFilePathIndex)) {
                        local.filePath = null;
                    } else {
                        local.filePath = cursor.getString(localFilePathIndex);
                    }

                    if (cursor.isNull(localIgnoredBookVersionIndex)) {
                        local.ignoredBookVersion = null;
                    } else {
                        local.ignoredBookVersion = cursor.getString(localIgnoredBookVersionIndex);
                    }

                    // The four local flags are read without null checks. Only the version strings,
                    // path, CFI, times and percentage keep NULL as null.
                    local.isForHomePage = cursor.getInt(localIsForHomePageIndex) != 0;
                    local.isFromGuest = cursor.getInt(localIsFromGuestIndex) != 0;
                    local.isIgnoredBookVersionEdited = cursor.getInt(localIsIgnoredBookVersionEditedIndex) != 0;
                    local.isReadFinishTimeEdited = cursor.getInt(localIsReadFinishTimeEditedIndex) != 0;
                    if (cursor.isNull(localLastCfiIndex)) {
                        local.lastCfi = null;
                    } else {
                        local.lastCfi = cursor.getString(localLastCfiIndex);
                    }

                    if (cursor.isNull(localLastReadTimeIndex)) {
                        local.lastReadTime = null;
                    } else {
                        local.lastReadTime = cursor.getLong(localLastReadTimeIndex);
                    }

                    if (cursor.isNull(localReadFinishTimeIndex)) {
                        local.readFinishTime = null;
                    } else {
                        local.readFinishTime = cursor.getLong(localReadFinishTimeIndex);
                    }

                    if (cursor.isNull(localReadPercentageIndex)) {
                        local.readPercentage = null;
                    } else {
                        local.readPercentage = cursor.getInt(localReadPercentageIndex);
                    }
                }

                BookEntity.TimeRange trial;
                // Trial has only two columns, and either one being non-null is enough to create
                // the TimeRange.
                if (cursor.isNull(trialLastUpdatedTimeIndex) && cursor.isNull(trialOnlineDateIndex)) {
                    trial = null;
                } else {
                    trial = new BookEntity.TimeRange();
                    if (cursor.isNull(trialLastUpdatedTimeIndex)) {
                        trial.lastUpdatedTime = null;
                    } else {
                        trial.lastUpdatedTime = cursor.getLong(trialLastUpdatedTimeIndex);
                    }

                    if (cursor.isNull(trialOnlineDateIndex)) {
                        trial.onlineDate = null;
                    } else {
                        trial.onlineDate = cursor.getLong(trialOnlineDateIndex);
                    }
                }

                // The book itself is always created, even when every column except _id is NULL.
                CompatBookEntity book = new CompatBookEntity(categoryName);
                if (cursor.isNull(bookIdIndex)) {
                    book.bookId = null;
                } else {
                    book.bookId = cursor.getString(bookIdIndex);
                }

                // allowTTS and bookUpdateToVersionByAsking are the only top-level flags read
                // without a null check.
                book.allowTTS = cursor.getInt(allowTtsIndex) != 0;
                if (cursor.isNull(bookAuthorIndex)) {
                    book.bookAuthor = null;
                } else {
                    book.bookAuthor = cursor.getString(bookAuthorIndex);
                }

                // bookContent, bookFormat and itemType go through BookConverters with NULL passed
                // as null, the same way queryAction does above.
                Integer bookContent;
                if (cursor.isNull(bookContentIndex)) {
                    bookContent = null;
                } else {
                    bookContent = cursor.getInt(bookContentIndex);
                }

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

                // fileSize, length and publicationDate are read as long, so values beyond the int
                // range are kept whole.
                if (cursor.isNull(fileSizeIndex)) {
                    book.fileSize = null;
                } else {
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
                    book.rank = cursor.getInt(rankIndex);
                }

                // isComic is the one three-state flag. NULL stays null, 0 gives false, and any
                // other value gives true.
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

                // _id is read without a null check, so it is expected to be present on every row.
                book.id = cursor.getInt(idIndex);
                // The embedded parts are attached last. Each may be null under the all-null rule
                // above.
                book.bookcase = bookcase;
                book.drm = drm;
                book.free = free;
                book.local = local;
                book.trial = trial;
                // Every row adds exactly one book, so the list size equals the row count.
                result.add(book);
            }
        } finally {
            // Closing in finally keeps the cursor from leaking when a converter or column read
            // throws. The exception then propagates and no partial list is returned.
            cursor.close();
        }
        // result is always assigned at this point, since any exception inside the try leaves the
        // method before this line.
        return result;
    }
}
