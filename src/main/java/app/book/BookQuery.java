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
    public final y0.r_2 query;

    public BookQuery(BookDao dao, y0.r_2 query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * Runs only when the garbage collector finalizes this object, so d() is called at an
     * unspecified time after the last call(), never at the end of call() itself.
     */
    @Override
    public final void finalize() {
        this.query.d();
    }

    /**
     * May run more than once. Each run opens and closes its own cursor and returns a new list, so
     * no entity is shared between runs.
     */
    @Override
    public final ArrayList call() {
        y0.r_2 query = this.query;
        y0.n_2 database = BookDao.databaseOf(this.dao);
        // The cursor must be closed on every path, which is why every read below sits inside the
        // try.
        Cursor cursor = D0.b_2.b(database, query, false);
        ArrayList result;
        try {
            // All column indexes are looked up once, before the loop, and are matched by column
            // name. A column renamed in the query has to be renamed here too.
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
