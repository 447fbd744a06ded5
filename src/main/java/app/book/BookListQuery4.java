package app.book;

import android.database.Cursor;

import dbutil.CursorColumns;
import dbutil.DbUtil;
import converter.BookConverters;
import app.book2.BookEntity.HighlightEntity;
import app.book2.BookEntity.NoteEntity;
import app.book2.BookEntity.ProgressEntity;
import app.book2.BookEntity.ReadingSetting;
import app.book2.BookEntity.TimeRange;
import app.book2.CompatBookEntity;
import persistence.SqlQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of the query to one CompatBookEntity. Five groups of columns become embedded
 * objects, and each group stays null when all of its columns are NULL in that row.
 */
public final class BookListQuery4 implements Callable<List<CompatBookEntity>> {
   
    public final BookDatabase database;
    
    public final SqlQuery query;
    
    /**
     * The query is kept for the life of this object and is released only in finalize. Because call
     * never releases it, call can run the same query more than once.
     */
    public BookListQuery4(BookDatabase database, SqlQuery query) {
		this.database = database;
		this.query = query;
	}
    
	/**
	 * Releasing the query depends on garbage collection, not on call finishing.
	 */
	@Override
	public final void finalize() {
		this.query.release();
	}

	@Override
    public final ArrayList<CompatBookEntity> call() {
        // The finally block below closes this cursor even when mapping a row throws.
        Cursor cursor = DbUtil.query(BookDatabase.databaseOf(database), this.query, false);
        try {
            // Column positions are looked up by name once per call. The loop then reads by
            // position, so the column order in the SQL does not matter.
            int bookIdIndex = CursorColumns.columnIndex(cursor, "bookId");
            int allowTtsIndex = CursorColumns.columnIndex(cursor, "allowTTS");
            int bookAuthorIndex = CursorColumns.columnIndex(cursor, "bookAuthor");
            int bookContentIndex = CursorColumns.columnIndex(cursor, "bookContent");
            int bookEditorIndex = CursorColumns.columnIndex(cursor, "bookEditor");
            int bookFormatIndex = CursorColumns.columnIndex(cursor, "bookFormat");
            int bookNameIndex = CursorColumns.columnIndex(cursor, "bookName");
            int bookOriginalAuthorIndex = CursorColumns.columnIndex(cursor, "bookOriginalAuthor");
            int bookPainterIndex = CursorColumns.columnIndex(cursor, "bookPainter");
            int bookReaderIndex = CursorColumns.columnIndex(cursor, "bookReader");
            int bookSpeakerIndex = CursorColumns.columnIndex(cursor, "bookSpeaker");
            int bookTranslatorIndex = CursorColumns.columnIndex(cursor, "bookTranslator");
            int updateToVersionByAskingIndex = CursorColumns.columnIndex(cursor, "bookUpdateToVersionByAsking");
            int bookBookVersionIndex = CursorColumns.columnIndex(cursor, "bookBookVersion");
            int categoryIdIndex = CursorColumns.columnIndex(cursor, "categoryId");
            int coverThumbnailUrlIndex = CursorColumns.columnIndex(cursor, "coverThumbnailUrl");
            int fileSizeIndex = CursorColumns.columnIndex(cursor, "fileSize");
            int isbnIndex = CursorColumns.columnIndex(cursor, "isbn");
            int itemIdIndex = CursorColumns.columnIndex(cursor, "itemId");
            int itemTypeIndex = CursorColumns.columnIndex(cursor, "itemType");
            int bookTypeIndex = CursorColumns.columnIndex(cursor, "bookType");
            int bookSortIndex = CursorColumns.columnIndex(cursor, "bookSort");
            int languageIndex = CursorColumns.columnIndex(cursor, "language");
            int lengthIndex = CursorColumns.columnIndex(cursor, "length");
            int publicationDateIndex = CursorColumns.columnIndex(cursor, "publicationDate");
            int publisherIdIndex = CursorColumns.columnIndex(cursor, "publisherId");
            int publisherNameIndex = CursorColumns.columnIndex(cursor, "publisherName");
            int rankIndex = CursorColumns.columnIndex(cursor, "rank");
            int isComicIndex = CursorColumns.columnIndex(cursor, "isComic");
            int topIndex = CursorColumns.columnIndex(cursor, "top");
            int catIndex = CursorColumns.columnIndex(cursor, "cat");
            int subIndex = CursorColumns.columnIndex(cursor, "sub");
            int idIndex = CursorColumns.columnIndex(cursor, "_id");
            int bookcaseAuthStartTimeIndex = CursorColumns.columnIndex(cursor, "bookcaseAuthStartTime");
            int bookcaseIsArchiveIndex = CursorColumns.columnIndex(cursor, "bookcaseIsArchive");
            int bookcaseIsPrivateIndex = CursorColumns.columnIndex(cursor, "bookcaseIsPrivate");
            int bookcaseIsBuyOutIndex = CursorColumns.columnIndex(cursor, "bookcaseIsBuyOut");
            int bookcaseLastCfiIndex = CursorColumns.columnIndex(cursor, "bookcaseLastCfi");
            int bookcaseLastReadTimeIndex = CursorColumns.columnIndex(cursor, "bookcaseLastReadTime");
            int bookcaseReadFinishTimeIndex = CursorColumns.columnIndex(cursor, "bookcaseReadFinishTime");
            int bookcaseReadPercentageIndex = CursorColumns.columnIndex(cursor, "bookcaseReadPercentage");
            int bookcaseStartReadTimeIndex = CursorColumns.columnIndex(cursor, "bookcaseStartReadTime");
            int isEditedIndex = CursorColumns.columnIndex(cursor, "isEdited");
            int lastUpdatedTimeIndex = CursorColumns.columnIndex(cursor, "lastUpdatedTime");
            int queryActionIndex = CursorColumns.columnIndex(cursor, "queryAction");
            int drmAllowAnnotationIndex = CursorColumns.columnIndex(cursor, "drmAllowAnnotation");
            int drmAllowBookMarkIndex = CursorColumns.columnIndex(cursor, "drmAllowBookMark");
            int drmAllowLikeIndex = CursorColumns.columnIndex(cursor, "drmAllowLike");
            int drmAllowNoteIndex = CursorColumns.columnIndex(cursor, "drmAllowNote");
            int drmAllowPublicIndex = CursorColumns.columnIndex(cursor, "drmAllowPublic");
            int drmAllowReadEndTimeIndex = CursorColumns.columnIndex(cursor, "drmAllowReadEndTime");
            int drmAllowReadStartTimeIndex = CursorColumns.columnIndex(cursor, "drmAllowReadStartTime");
            int drmAllowShareIndex = CursorColumns.columnIndex(cursor, "drmAllowShare");
            int drmTypeIndex = CursorColumns.columnIndex(cursor, "drmType");
            int freePurchaseAreaLimitIndex = CursorColumns.columnIndex(cursor, "freePurchaseAreaLimit");
            int freePurchaseAreaNamesIndex = CursorColumns.columnIndex(cursor, "freePurchaseAreaNames");
            int freeReadDaysIndex = CursorColumns.columnIndex(cursor, "freeReadDays");
            int freeReadEndTimeIndex = CursorColumns.columnIndex(cursor, "freeReadEndTime");
            int freeReceiveEndTimeIndex = CursorColumns.columnIndex(cursor, "freeReceiveEndTime");
            int freeReceiveStartTimeIndex = CursorColumns.columnIndex(cursor, "freeReceiveStartTime");
            int freeTypeIndex = CursorColumns.columnIndex(cursor, "freeType");
            int freeLastUpdatedTimeIndex = CursorColumns.columnIndex(cursor, "freeLastUpdatedTime");
            int freeOnlineDateIndex = CursorColumns.columnIndex(cursor, "freeOnlineDate");
            int localBookVersionIndex = CursorColumns.columnIndex(cursor, "localBookVersion");
            int localFilePathIndex = CursorColumns.columnIndex(cursor, "localFilePath");
            int localIgnoredBookVersionIndex = CursorColumns.columnIndex(cursor, "localIgnoredBookVersion");
            int localIsForHomePageIndex = CursorColumns.columnIndex(cursor, "localIsForHomePage");
            int localIsFromGuestIndex = CursorColumns.columnIndex(cursor, "localIsFromGuest");
            int localIsIgnoredBookVersionEditedIndex = CursorColumns.columnIndex(cursor, "localIsIgnoredBookVersionEdited");
            int localIsReadFinishTimeEditedIndex = CursorColumns.columnIndex(cursor, "localIsReadFinishTimeEdited");
            int localLastCfiIndex = CursorColumns.columnIndex(cursor, "localLastCfi");
            int localLastReadTimeIndex = CursorColumns.columnIndex(cursor, "localLastReadTime");
            int localReadFinishTimeIndex = CursorColumns.columnIndex(cursor, "localReadFinishTime");
            int localReadPercentageIndex = CursorColumns.columnIndex(cursor, "localReadPercentage");
            int trialLastUpdatedTimeIndex = CursorColumns.columnIndex(cursor, "trialLastUpdatedTime");
            int trialOnlineDateIndex = CursorColumns.columnIndex(cursor, "trialOnlineDate");
            int categoryNameIndex = CursorColumns.columnIndex(cursor, "categoryName");
            // The capacity matches the row count. An empty result gives an empty list, never null.
            ArrayList<CompatBookEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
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
                // categoryName is read first because the CompatBookEntity constructor takes it.
                if (cursor.isNull(categoryNameIndex)) {
                    categoryName = null;
                } else {
                    categoryName = cursor.getString(categoryNameIndex);
                }
                // A progress object is built only if at least one of these twelve bookcase columns
                // is non-NULL. If every one is NULL, progress stays null.
                if (!cursor.isNull(bookcaseAuthStartTimeIndex) || !cursor.isNull(bookcaseIsArchiveIndex) || !cursor.isNull(bookcaseIsPrivateIndex) || !cursor.isNull(bookcaseIsBuyOutIndex) || !cursor.isNull(bookcaseLastCfiIndex) || !cursor.isNull(bookcaseLastReadTimeIndex) || !cursor.isNull(bookcaseReadFinishTimeIndex) || !cursor.isNull(bookcaseReadPercentageIndex) || !cursor.isNull(bookcaseStartReadTimeIndex) || !cursor.isNull(isEditedIndex) || !cursor.isNull(lastUpdatedTimeIndex) || !cursor.isNull(queryActionIndex)) {
                    progress = new ProgressEntity();
                    if (cursor.isNull(bookcaseAuthStartTimeIndex)) {
                        progress.authStartTime = null;
                    } else {
                        progress.authStartTime = Long.valueOf(cursor.getLong(bookcaseAuthStartTimeIndex));
                    }
                    // These flag columns get no isNull check, unlike the nullable fields beside
                    // them. Only a nonzero value gives true.
                    progress.isArchive = cursor.getInt(bookcaseIsArchiveIndex) != 0;
                    progress.isPrivate = cursor.getInt(bookcaseIsPrivateIndex) != 0;
                    progress.isBuyOut = cursor.getInt(bookcaseIsBuyOutIndex) != 0;
                    if (cursor.isNull(bookcaseLastCfiIndex)) {
                        progress.lastCfi = null;
                    } else {
                        progress.lastCfi = cursor.getString(bookcaseLastCfiIndex);
                    }
                    if (cursor.isNull(bookcaseLastReadTimeIndex)) {
                        progress.lastReadTime = null;
                    } else {
                        progress.lastReadTime = Long.valueOf(cursor.getLong(bookcaseLastReadTimeIndex));
                    }
                    if (cursor.isNull(bookcaseReadFinishTimeIndex)) {
                        progress.readFinishTime = null;
                    } else {
                        progress.readFinishTime = Long.valueOf(cursor.getLong(bookcaseReadFinishTimeIndex));
                    }
                    if (cursor.isNull(bookcaseReadPercentageIndex)) {
                        progress.readPercentage = null;
                    } else {
                        progress.readPercentage = Integer.valueOf(cursor.getInt(bookcaseReadPercentageIndex));
                    }
                    if (cursor.isNull(bookcaseStartReadTimeIndex)) {
                        progress.startReadTime = null;
                    } else {
                        progress.startReadTime = Long.valueOf(cursor.getLong(bookcaseStartReadTimeIndex));
                    }
                    progress.isEdited = cursor.getInt(isEditedIndex) != 0;
                    // lastUpdatedTime is a primitive long read without an isNull check, unlike the
                    // optional times above.
                    progress.lastUpdatedTime = cursor.getLong(lastUpdatedTimeIndex);
                    // The converter gets null for a NULL column, so it decides what a missing
                    // value maps to.
                    progress.queryAction = BookConverters.toQueryAction(cursor.isNull(queryActionIndex) ? null : Integer.valueOf(cursor.getInt(queryActionIndex)));
                } else {
                    progress = null;
                }
                // A readingSetting object is built from the nine drm columns only when at least
                // one of them is non-NULL.
                if (!cursor.isNull(drmAllowAnnotationIndex) || !cursor.isNull(drmAllowBookMarkIndex) || !cursor.isNull(drmAllowLikeIndex) || !cursor.isNull(drmAllowNoteIndex) || !cursor.isNull(drmAllowPublicIndex) || !cursor.isNull(drmAllowReadEndTimeIndex) || !cursor.isNull(drmAllowReadStartTimeIndex) || !cursor.isNull(drmAllowShareIndex) || !cursor.isNull(drmTypeIndex)) {
                    readingSetting = new ReadingSetting();
                    // Permission flags come from getInt with no null check. Only a nonzero value
                    // allows the action.
                    readingSetting.allowAnnotation = cursor.getInt(drmAllowAnnotationIndex) != 0;
                    readingSetting.allowBookMark = cursor.getInt(drmAllowBookMarkIndex) != 0;
                    readingSetting.allowLike = cursor.getInt(drmAllowLikeIndex) != 0;
                    readingSetting.allowNote = cursor.getInt(drmAllowNoteIndex) != 0;
                    readingSetting.allowPublic = cursor.getInt(drmAllowPublicIndex) != 0;
                    if (cursor.isNull(drmAllowReadEndTimeIndex)) {
                        readingSetting.allowReadEndTime = null;
                    } else {
                        readingSetting.allowReadEndTime = Long.valueOf(cursor.getLong(drmAllowReadEndTimeIndex));
                    }
                    if (cursor.isNull(drmAllowReadStartTimeIndex)) {
                        readingSetting.allowReadStartTime = null;
                    } else {
                        readingSetting.allowReadStartTime = Long.valueOf(cursor.getLong(drmAllowReadStartTimeIndex));
                    }
                    readingSetting.allowShare = cursor.getInt(drmAllowShareIndex) != 0;
                    if (cursor.isNull(drmTypeIndex)) {
                        readingSetting.type = null;
                    } else {
                        readingSetting.type = cursor.getString(drmTypeIndex);
                    }
                } else {
                    readingSetting = null;
                }
                // bookInfo is filled from the nine free columns and stays null when all of them
                // are NULL.
                if (!cursor.isNull(freePurchaseAreaLimitIndex) || !cursor.isNull(freePurchaseAreaNamesIndex) || !cursor.isNull(freeReadDaysIndex) || !cursor.isNull(freeReadEndTimeIndex) || !cursor.isNull(freeReceiveEndTimeIndex) || !cursor.isNull(freeReceiveStartTimeIndex) || !cursor.isNull(freeTypeIndex) || !cursor.isNull(freeLastUpdatedTimeIndex) || !cursor.isNull(freeOnlineDateIndex)) {
                    bookInfo = new HighlightEntity();
                    // The converter gets null for a NULL column, as it does for queryAction.
                    bookInfo.purchaseAreaLimit = BookConverters.toFreePurchaseAreaLimit(cursor.isNull(freePurchaseAreaLimitIndex) ? null : Integer.valueOf(cursor.getInt(freePurchaseAreaLimitIndex)));
                    if (cursor.isNull(freePurchaseAreaNamesIndex)) {
                        bookInfo.purchaseAreaNames = null;
                    } else {
                        bookInfo.purchaseAreaNames = cursor.getString(freePurchaseAreaNamesIndex);
                    }
                    if (cursor.isNull(freeReadDaysIndex)) {
                        bookInfo.readDays = null;
                    } else {
                        bookInfo.readDays = Integer.valueOf(cursor.getInt(freeReadDaysIndex));
                    }
                    if (cursor.isNull(freeReadEndTimeIndex)) {
                        bookInfo.readEndTime = null;
                    } else {
                        bookInfo.readEndTime = Long.valueOf(cursor.getLong(freeReadEndTimeIndex));
                    }
                    if (cursor.isNull(freeReceiveEndTimeIndex)) {
                        bookInfo.receiveEndTime = null;
                    } else {
                        bookInfo.receiveEndTime = Long.valueOf(cursor.getLong(freeReceiveEndTimeIndex));
                    }
                    if (cursor.isNull(freeReceiveStartTimeIndex)) {
                        bookInfo.receiveStartTime = null;
                    } else {
                        bookInfo.receiveStartTime = Long.valueOf(cursor.getLong(freeReceiveStartTimeIndex));
                    }
                    if (cursor.isNull(freeTypeIndex)) {
                        bookInfo.type = null;
                    } else {
                        bookInfo.type = cursor.getString(freeTypeIndex);
                    }
                    if (cursor.isNull(freeLastUpdatedTimeIndex)) {
                        bookInfo.lastUpdatedTime = null;
                    } else {
                        bookInfo.lastUpdatedTime = Long.valueOf(cursor.getLong(freeLastUpdatedTimeIndex));
                    }
                    if (cursor.isNull(freeOnlineDateIndex)) {
                        bookInfo.onlineDate = null;
                    } else {
                        bookInfo.onlineDate = Long.valueOf(cursor.getLong(freeOnlineDateIndex));
                    }
                } else {
                    bookInfo = null;
                }
                // noteInfo is filled from the eleven local columns and stays null when all of them
                // are NULL.
                if (!cursor.isNull(localBookVersionIndex) || !cursor.isNull(localFilePathIndex) || !cursor.isNull(localIgnoredBookVersionIndex) || !cursor.isNull(localIsForHomePageIndex) || !cursor.isNull(localIsFromGuestIndex) || !cursor.isNull(localIsIgnoredBookVersionEditedIndex) || !cursor.isNull(localIsReadFinishTimeEditedIndex) || !cursor.isNull(localLastCfiIndex) || !cursor.isNull(localLastReadTimeIndex) || !cursor.isNull(localReadFinishTimeIndex) || !cursor.isNull(localReadPercentageIndex)) {
                    noteInfo = new NoteEntity();
                    if (cursor.isNull(localBookVersionIndex)) {
                        noteInfo.bookVersion = null;
                    } else {
                        noteInfo.bookVersion = cursor.getString(localBookVersionIndex);
                    }
                    if (cursor.isNull(localFilePathIndex)) {
                        noteInfo.filePath = null;
                    } else {
                        noteInfo.filePath = cursor.getString(localFilePathIndex);
                    }
                    if (cursor.isNull(localIgnoredBookVersionIndex)) {
                        noteInfo.ignoredBookVersion = null;
                    } else {
                        noteInfo.ignoredBookVersion = cursor.getString(localIgnoredBookVersionIndex);
                    }
                    // The local flags are read like the bookcase flags: no isNull check, and only
                    // nonzero gives true.
                    noteInfo.isForHomePage = cursor.getInt(localIsForHomePageIndex) != 0;
                    noteInfo.isFromGuest = cursor.getInt(localIsFromGuestIndex) != 0;
                    noteInfo.isIgnoredBookVersionEdited = cursor.getInt(localIsIgnoredBookVersionEditedIndex) != 0;
                    noteInfo.isReadFinishTimeEdited = cursor.getInt(localIsReadFinishTimeEditedIndex) != 0;
                    if (cursor.isNull(localLastCfiIndex)) {
                        noteInfo.lastCfi = null;
                    } else {
                        noteInfo.lastCfi = cursor.getString(localLastCfiIndex);
                    }
                    if (cursor.isNull(localLastReadTimeIndex)) {
                        noteInfo.lastReadTime = null;
                    } else {
                        noteInfo.lastReadTime = Long.valueOf(cursor.getLong(localLastReadTimeIndex));
                    }
                    if (cursor.isNull(localReadFinishTimeIndex)) {
                        noteInfo.readFinishTime = null;
                    } else {
                        noteInfo.readFinishTime = Long.valueOf(cursor.getLong(localReadFinishTimeIndex));
                    }
                    if (cursor.isNull(localReadPercentageIndex)) {
                        noteInfo.readPercentage = null;
                    } else {
                        noteInfo.readPercentage = Integer.valueOf(cursor.getInt(localReadPercentageIndex));
                    }
                } else {
                    noteInfo = null;
                }
                // This is the same rule written as an all-NULL test. timeRange exists when either
                // trial column has a value.
                if (cursor.isNull(trialLastUpdatedTimeIndex) && cursor.isNull(trialOnlineDateIndex)) {
                    timeRange = null;
                } else {
                    timeRange = new TimeRange();
                    if (cursor.isNull(trialLastUpdatedTimeIndex)) {
                        timeRange.lastUpdatedTime = null;
                    } else {
                        timeRange.lastUpdatedTime = Long.valueOf(cursor.getLong(trialLastUpdatedTimeIndex));
                    }
                    if (cursor.isNull(trialOnlineDateIndex)) {
                        timeRange.onlineDate = null;
                    } else {
                        timeRange.onlineDate = Long.valueOf(cursor.getLong(trialOnlineDateIndex));
                    }
                }
                // The item is created after the embedded groups, which are attached to it at the
                // end of the row.
                CompatBookEntity _item = new CompatBookEntity(categoryName);
                if (cursor.isNull(bookIdIndex)) {
                    _tmpBookId = null;
                } else {
                    _tmpBookId = cursor.getString(bookIdIndex);
                }
                _item.bookId = _tmpBookId;
                // allowTts is a primitive boolean, so the row cannot leave it unknown. Only
                // nonzero gives true.
                _tmpAllowTts = cursor.getInt(allowTtsIndex) != 0;
                _item.allowTts = _tmpAllowTts;
                if (cursor.isNull(bookAuthorIndex)) {
                    _tmpBookAuthor = null;
                } else {
                    _tmpBookAuthor = cursor.getString(bookAuthorIndex);
                }
                _item.bookAuthor = _tmpBookAuthor;
                // bookContent, bookFormat and itemType pass through converters, and each converter
                // gets null for a NULL column.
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
                // updateToVersionByAsking is a primitive boolean, read without an isNull check.
                _tmpUpdateToVersionByAsking = cursor.getInt(updateToVersionByAskingIndex) != 0;
                _item.updateToVersionByAsking = _tmpUpdateToVersionByAsking;
                if (cursor.isNull(bookBookVersionIndex)) {
                    _tmpBookVersion = null;
                } else {
                    _tmpBookVersion = cursor.getString(bookBookVersionIndex);
                }
                _item.bookVersion = _tmpBookVersion;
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
                if (cursor.isNull(rankIndex)) {
                    _tmpRank = null;
                } else {
                    _tmpRank = Integer.valueOf(cursor.getInt(rankIndex));
                }
                _item.rank = _tmpRank;
                // isComic keeps three states. NULL stays null, 0 becomes FALSE, and any nonzero
                // value becomes TRUE, for example 2 becomes TRUE.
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
                // _id is read as a primitive int without an isNull check.
                _item.id = cursor.getInt(idIndex);
                _item.progress = progress;
                _item.readingSetting = readingSetting;
                _item.bookInfo = bookInfo;
                _item.noteInfo = noteInfo;
                _item.timeRange = timeRange;
                // Rows are added in cursor order, so the list keeps whatever order the query
                // produces.
                result.add(_item);
            }
            return result;
        } finally {
            cursor.close();
        }
    }
}
