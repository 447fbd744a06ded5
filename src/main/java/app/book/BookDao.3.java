package app.book;

import android.database.Cursor;
import converter.BookConverters;
import app.book2.BookEntity;
import app.book2.CompatBookEntity;
import java.util.TreeMap;

/**
 * Room-style DAO over __db for one book row at a time. It deletes a book, reads a book with its
 * category name, and updates a book's time. Each write runs a shared statement inside the same
 * begin, mark and end sequence.
 */
public final class BookDao extends BookSyncDao {

    public final y0.n_2 __db;
    public final BookEntityStatement bookEntityStatement;
    /**
     * Statement used only by updateBookTime. Its placeholders take the time at position 1 and the
     * book id at position 2.
     */
    public final UpdateBookTimeStatement flagDao;
    /**
     * Statement used only by deleteBook. It has a single placeholder for the book id.
     */
    public final DeleteBookStatement deleteStatement2;

    /**
     * Deletes by book id through deleteStatement2. A null id is bound as SQL NULL rather than
     * rejected.
     */
    @Override
    public void deleteBook(final String bookId) {
        __db.b();
        final y0.u_2 _stmt = deleteStatement2;
        final G0.f_2 _stmt2 = _stmt.a();
        int _argIndex = 1;
        // Null and non-null ids go through different binders, n0 for null and y for a string.
        // Passing null to y is never attempted.
        if (bookId == null) {
            _stmt2.n0(_argIndex);
        } else {
            _stmt2.y(_argIndex, bookId);
        }
        // c() runs before E(), and r() runs only after E() returns. If E() throws, r() is skipped
        // but l() still runs in the finally.
        __db.c();
        try {
            _stmt2.E();
            __db.r();
        } finally {
            __db.l();
            // The statement obtained from _stmt.a() is passed back to _stmt.c() in the finally, so
            // it is handed back even when E() or r() throws.
            _stmt.c(_stmt2);
        }
    }

    /**
     * Returns the book whose bookId matches, with its category name attached. Returns null when no
     * row matches. Only the first row of the result is read.
     */
    @Override
    public CompatBookEntity getBookWithCategory(final String bookId) {
        // Reading the shared query pool makes sure the query class is initialized
        final TreeMap<Integer, y0.r_2> _queryPool = y0.r_2.f0;
        // LEFT JOIN keeps the book even when no CategoryEntity row matches; categoryName is then
        // NULL. The join compares itemType concatenated with categoryId on each side, so both
        // parts together must produce the same string. If several category rows match, the query
        // yields several rows and only the first is used.
        final String _sql = "SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE bookId = ?";
        final int _argCount = 1;
        // The argument count of 1 must stay equal to the number of ? placeholders in _sql.
        final y0.r_2 _statement = y0.r_2.a_2.a(_argCount, _sql);
        int _argIndex = 1;
        // A null bookId is bound as NULL. In SQL, "bookId = NULL" is never true, so a null id
        // always makes this method return null.
        if (bookId == null) {
            _statement.n0(_argIndex);
        } else {
            _statement.y(_argIndex, bookId);
        }
        __db.b();
        final Cursor _cursor = D0.b_2.b(__db, _statement, false);
        try {
            final int _cursorIndexOfBookId = D0.a_2.b(_cursor, "bookId");
            final int _cursorIndexOfAllowTts = D0.a_2.b(_cursor, "allowTTS");
            final int _cursorIndexOfBookAuthor = D0.a_2.b(_cursor, "bookAuthor");
            final int _cursorIndexOfBookContent = D0.a_2.b(_cursor, "bookContent");
            final int _cursorIndexOfBookEditor = D0.a_2.b(_cursor, "bookEditor");
            final int _cursorIndexOfBookFormat = D0.a_2.b(_cursor, "bookFormat");
            final int _cursorIndexOfBookName = D0.a_2.b(_cursor, "bookName");
            final int _cursorIndexOfBookOriginalAuthor = D0.a_2.b(_cursor, "bookOriginalAuthor");
            final int _cursorIndexOfBookPainter = D0.a_2.b(_cursor, "bookPainter");
            final int _cursorIndexOfBookReader = D0.a_2.b(_cursor, "bookReader");
            final int _cursorIndexOfBookSpeaker = D0.a_2.b(_cursor, "bookSpeaker");
            final int _cursorIndexOfBookTranslator = D0.a_2.b(_cursor, "bookTranslator");
            final int _cursorIndexOfBookUpdateToVersionByAsking = D0.a_2.b(_cursor, "bookUpdateToVersionByAsking");
            final int _cursorIndexOfBookBookVersion = D0.a_2.b(_cursor, "bookBookVersion");
            final int _cursorIndexOfCategoryId = D0.a_2.b(_cursor, "categoryId");
            final int _cursorIndexOfCoverThumbnailUrl = D0.a_2.b(_cursor, "coverThumbnailUrl");
            final int _cursorIndexOfFileSize = D0.a_2.b(_cursor, "fileSize");
            final int _cursorIndexOfIsbn = D0.a_2.b(_cursor, "isbn");
            final int _cursorIndexOfItemId = D0.a_2.b(_cursor, "itemId");
            final int _cursorIndexOfItemType = D0.a_2.b(_cursor, "itemType");
            final int _cursorIndexOfBookType = D0.a_2.b(_cursor, "bookType");
            final int _cursorIndexOfBookSort = D0.a_2.b(_cursor, "bookSort");
            final int _cursorIndexOfLanguage = D0.a_2.b(_cursor, "language");
            final int _cursorIndexOfLength = D0.a_2.b(_cursor, "length");
            final int _cursorIndexOfPublicationDate = D0.a_2.b(_cursor, "publicationDate");
            final int _cursorIndexOfPublisherId = D0.a_2.b(_cursor, "publisherId");
            final int _cursorIndexOfPublisherName = D0.a_2.b(_cursor, "publisherName");
            final int _cursorIndexOfRank = D0.a_2.b(_cursor, "rank");
            final int _cursorIndexOfIsComic = D0.a_2.b(_cursor, "isComic");
            final int _cursorIndexOfTop = D0.a_2.b(_cursor, "top");
            final int _cursorIndexOfCat = D0.a_2.b(_cursor, "cat");
            final int _cursorIndexOfSub = D0.a_2.b(_cursor, "sub");
            final int _cursorIndexOfId = D0.a_2.b(_cursor, "_id");
            final int _cursorIndexOfBookcaseAuthStartTime = D0.a_2.b(_cursor, "bookcaseAuthStartTime");
            final int _cursorIndexOfBookcaseIsArchive = D0.a_2.b(_cursor, "bookcaseIsArchive");
            final int _cursorIndexOfBookcaseIsPrivate = D0.a_2.b(_cursor, "bookcaseIsPrivate");
            final int _cursorIndexOfBookcaseIsBuyOut = D0.a_2.b(_cursor, "bookcaseIsBuyOut");
            final int _cursorIndexOfBookcaseLastCfi = D0.a_2.b(_cursor, "bookcaseLastCfi");
            final int _cursorIndexOfBookcaseLastReadTime = D0.a_2.b(_cursor, "bookcaseLastReadTime");
            final int _cursorIndexOfBookcaseReadFinishTime = D0.a_2.b(_cursor, "bookcaseReadFinishTime");
            final int _cursorIndexOfBookcaseReadPercentage = D0.a_2.b(_cursor, "bookcaseReadPercentage");
            final int _cursorIndexOfBookcaseStartReadTime = D0.a_2.b(_cursor, "bookcaseStartReadTime");
            final int _cursorIndexOfIsEdited = D0.a_2.b(_cursor, "isEdited");
            final int _cursorIndexOfLastUpdatedTime = D0.a_2.b(_cursor, "lastUpdatedTime");
            final int _cursorIndexOfQueryAction = D0.a_2.b(_cursor, "queryAction");
            final int _cursorIndexOfDrmAllowAnnotation = D0.a_2.b(_cursor, "drmAllowAnnotation");
            final int _cursorIndexOfDrmAllowBookMark = D0.a_2.b(_cursor, "drmAllowBookMark");
            final int _cursorIndexOfDrmAllowLike = D0.a_2.b(_cursor, "drmAllowLike");
            final int _cursorIndexOfDrmAllowNote = D0.a_2.b(_cursor, "drmAllowNote");
            final int _cursorIndexOfDrmAllowPublic = D0.a_2.b(_cursor, "drmAllowPublic");
            final int _cursorIndexOfDrmAllowReadEndTime = D0.a_2.b(_cursor, "drmAllowReadEndTime");
            final int _cursorIndexOfDrmAllowReadStartTime = D0.a_2.b(_cursor, "drmAllowReadStartTime");
            final int _cursorIndexOfDrmAllowShare = D0.a_2.b(_cursor, "drmAllowShare");
            final int _cursorIndexOfDrmType = D0.a_2.b(_cursor, "drmType");
            final int _cursorIndexOfFreePurchaseAreaLimit = D0.a_2.b(_cursor, "freePurchaseAreaLimit");
            final int _cursorIndexOfFreePurchaseAreaNames = D0.a_2.b(_cursor, "freePurchaseAreaNames");
            final int _cursorIndexOfFreeReadDays = D0.a_2.b(_cursor, "freeReadDays");
            final int _cursorIndexOfFreeReadEndTime = D0.a_2.b(_cursor, "freeReadEndTime");
            final int _cursorIndexOfFreeReceiveEndTime = D0.a_2.b(_cursor, "freeReceiveEndTime");
            final int _cursorIndexOfFreeReceiveStartTime = D0.a_2.b(_cursor, "freeReceiveStartTime");
            final int _cursorIndexOfFreeType = D0.a_2.b(_cursor, "freeType");
            final int _cursorIndexOfFreeLastUpdatedTime = D0.a_2.b(_cursor, "freeLastUpdatedTime");
            final int _cursorIndexOfFreeOnlineDate = D0.a_2.b(_cursor, "freeOnlineDate");
            final int _cursorIndexOfLocalBookVersion = D0.a_2.b(_cursor, "localBookVersion");
            final int _cursorIndexOfLocalFilePath = D0.a_2.b(_cursor, "localFilePath");
            final int _cursorIndexOfLocalIgnoredBookVersion = D0.a_2.b(_cursor, "localIgnoredBookVersion");
            final int _cursorIndexOfLocalIsForHomePage = D0.a_2.b(_cursor, "localIsForHomePage");
            final int _cursorIndexOfLocalIsFromGuest = D0.a_2.b(_cursor, "localIsFromGuest");
            final int _cursorIndexOfLocalIsIgnoredBookVersionEdited = D0.a_2.b(_cursor, "localIsIgnoredBookVersionEdited");
            final int _cursorIndexOfLocalIsReadFinishTimeEdited = D0.a_2.b(_cursor, "localIsReadFinishTimeEdited");
            final int _cursorIndexOfLocalLastCfi = D0.a_2.b(_cursor, "localLastCfi");
            final int _cursorIndexOfLocalLastReadTime = D0.a_2.b(_cursor, "localLastReadTime");
            final int _cursorIndexOfLocalReadFinishTime = D0.a_2.b(_cursor, "localReadFinishTime");
            final int _cursorIndexOfLocalReadPercentage = D0.a_2.b(_cursor, "localReadPercentage");
            final int _cursorIndexOfTrialLastUpdatedTime = D0.a_2.b(_cursor, "trialLastUpdatedTime");
            final int _cursorIndexOfTrialOnlineDate = D0.a_2.b(_cursor, "trialOnlineDate");
            final int _cursorIndexOfCategoryName = D0.a_2.b(_cursor, "categoryName");
            final CompatBookEntity _result;
            // moveToFirst() is false for an empty result, which leads to the null return below.
            // Any rows after the first are ignored.
            if (_cursor.moveToFirst()) {
                // Null when the LEFT JOIN found no category, or when the matched category's name
                // is NULL.
                final String _tmpCategoryName;
                if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                    _tmpCategoryName = null;
                } else {
                    _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                }
                final BookEntity.ProgressEntity _tmpProgress;
                // The progress group is left null only when all twelve of its columns are NULL. A
                // single non-null column, for example lastUpdatedTime = 5, creates the object. The
                // rest of its fields are then filled from whatever the columns hold.
                if (_cursor.isNull(_cursorIndexOfBookcaseAuthStartTime) && _cursor.isNull(_cursorIndexOfBookcaseIsArchive) && _cursor.isNull(_cursorIndexOfBookcaseIsPrivate) && _cursor.isNull(_cursorIndexOfBookcaseIsBuyOut) && _cursor.isNull(_cursorIndexOfBookcaseLastCfi) && _cursor.isNull(_cursorIndexOfBookcaseLastReadTime) && _cursor.isNull(_cursorIndexOfBookcaseReadFinishTime) && _cursor.isNull(_cursorIndexOfBookcaseReadPercentage) && _cursor.isNull(_cursorIndexOfBookcaseStartReadTime) && _cursor.isNull(_cursorIndexOfIsEdited) && _cursor.isNull(_cursorIndexOfLastUpdatedTime) && _cursor.isNull(_cursorIndexOfQueryAction)) {
                    _tmpProgress = null;
                } else {
                    _tmpProgress = new BookEntity.ProgressEntity();
                    if (_cursor.isNull(_cursorIndexOfBookcaseAuthStartTime)) {
                        _tmpProgress.bookcaseAuthStartTime = null;
                    } else {
                        _tmpProgress.bookcaseAuthStartTime = _cursor.getLong(_cursorIndexOfBookcaseAuthStartTime);
                    }
                    // Boolean columns are stored as integers. Any non-zero value becomes true, so
                    // 1 and 2 both read as true and only 0 reads as false. These reads have no
                    // null check, unlike the nullable fields around them.
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfBookcaseIsArchive);
                    _tmpProgress.bookcaseIsArchive = _tmp != 0;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfBookcaseIsPrivate);
                    _tmpProgress.bookcaseIsPrivate = _tmp_1 != 0;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfBookcaseIsBuyOut);
                    _tmpProgress.bookcaseIsBuyOut = _tmp_2 != 0;
                    if (_cursor.isNull(_cursorIndexOfBookcaseLastCfi)) {
                        _tmpProgress.bookcaseLastCfi = null;
                    } else {
                        _tmpProgress.bookcaseLastCfi = _cursor.getString(_cursorIndexOfBookcaseLastCfi);
                    }
                    if (_cursor.isNull(_cursorIndexOfBookcaseLastReadTime)) {
                        _tmpProgress.bookcaseLastReadTime = null;
                    } else {
                        _tmpProgress.bookcaseLastReadTime = _cursor.getLong(_cursorIndexOfBookcaseLastReadTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfBookcaseReadFinishTime)) {
                        _tmpProgress.bookcaseReadFinishTime = null;
                    } else {
                        _tmpProgress.bookcaseReadFinishTime = _cursor.getLong(_cursorIndexOfBookcaseReadFinishTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfBookcaseReadPercentage)) {
                        _tmpProgress.bookcaseReadPercentage = null;
                    } else {
                        _tmpProgress.bookcaseReadPercentage = _cursor.getInt(_cursorIndexOfBookcaseReadPercentage);
                    }
                    if (_cursor.isNull(_cursorIndexOfBookcaseStartReadTime)) {
                        _tmpProgress.bookcaseStartReadTime = null;
                    } else {
                        _tmpProgress.bookcaseStartReadTime = _cursor.getLong(_cursorIndexOfBookcaseStartReadTime);
                    }
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsEdited);
                    _tmpProgress.isEdited = _tmp_3 != 0;
                    // Read as a primitive long with no null check, unlike the other time fields in
                    // this group.
                    _tmpProgress.lastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
                    final Integer _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfQueryAction)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getInt(_cursorIndexOfQueryAction);
                    }
                    // The converter receives null when queryAction is NULL, so it must accept a
                    // null Integer.
                    _tmpProgress.queryAction = BookConverters.toQueryAction(_tmp_4);
                }
                final BookEntity.ReadingSetting _tmpReadingSetting;
                // The reading setting group is left null only when all nine drm* columns are NULL.
                // Otherwise its booleans are read with getInt and the two time fields and drmType
                // stay nullable.
                if (_cursor.isNull(_cursorIndexOfDrmAllowAnnotation) && _cursor.isNull(_cursorIndexOfDrmAllowBookMark) && _cursor.isNull(_cursorIndexOfDrmAllowLike) && _cursor.isNull(_cursorIndexOfDrmAllowNote) && _cursor.isNull(_cursorIndexOfDrmAllowPublic) && _cursor.isNull(_cursorIndexOfDrmAllowReadEndTime) && _cursor.isNull(_cursorIndexOfDrmAllowReadStartTime) && _cursor.isNull(_cursorIndexOfDrmAllowShare) && _cursor.isNull(_cursorIndexOfDrmType)) {
                    _tmpReadingSetting = null;
                } else {
                    _tmpReadingSetting = new BookEntity.ReadingSetting();
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfDrmAllowAnnotation);
                    _tmpReadingSetting.drmAllowAnnotation = _tmp_5 != 0;
                    final int _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfDrmAllowBookMark);
                    _tmpReadingSetting.drmAllowBookMark = _tmp_6 != 0;
                    final int _tmp_7;
                    _tmp_7 = _cursor.getInt(_cursorIndexOfDrmAllowLike);
                    _tmpReadingSetting.drmAllowLike = _tmp_7 != 0;
                    final int _tmp_8;
                    _tmp_8 = _cursor.getInt(_cursorIndexOfDrmAllowNote);
                    _tmpReadingSetting.drmAllowNote = _tmp_8 != 0;
                    final int _tmp_9;
                    _tmp_9 = _cursor.getInt(_cursorIndexOfDrmAllowPublic);
                    _tmpReadingSetting.drmAllowPublic = _tmp_9 != 0;
                    if (_cursor.isNull(_cursorIndexOfDrmAllowReadEndTime)) {
                        _tmpReadingSetting.drmAllowReadEndTime = null;
                    } else {
                        _tmpReadingSetting.drmAllowReadEndTime = _cursor.getLong(_cursorIndexOfDrmAllowReadEndTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfDrmAllowReadStartTime)) {
                        _tmpReadingSetting.drmAllowReadStartTime = null;
                    } else {
                        _tmpReadingSetting.drmAllowReadStartTime = _cursor.getLong(_cursorIndexOfDrmAllowReadStartTime);
                    }
                    final int _tmp_10;
                    _tmp_10 = _cursor.getInt(_cursorIndexOfDrmAllowShare);
                    _tmpReadingSetting.drmAllowShare = _tmp_10 != 0;
                    if (_cursor.isNull(_cursorIndexOfDrmType)) {
                        _tmpReadingSetting.drmType = null;
                    } else {
                        _tmpReadingSetting.drmType = _cursor.getString(_cursorIndexOfDrmType);
                    }
                }
                final BookEntity.HighlightEntity _tmpHighlight;
                // The highlight group is built from the nine free* columns. It is left null only
                // when every one of them is NULL.
                if (_cursor.isNull(_cursorIndexOfFreePurchaseAreaLimit) && _cursor.isNull(_cursorIndexOfFreePurchaseAreaNames) && _cursor.isNull(_cursorIndexOfFreeReadDays) && _cursor.isNull(_cursorIndexOfFreeReadEndTime) && _cursor.isNull(_cursorIndexOfFreeReceiveEndTime) && _cursor.isNull(_cursorIndexOfFreeReceiveStartTime) && _cursor.isNull(_cursorIndexOfFreeType) && _cursor.isNull(_cursorIndexOfFreeLastUpdatedTime) && _cursor.isNull(_cursorIndexOfFreeOnlineDate)) {
                    _tmpHighlight = null;
                } else {
                    _tmpHighlight = new BookEntity.HighlightEntity();
                    final Integer _tmp_11;
                    if (_cursor.isNull(_cursorIndexOfFreePurchaseAreaLimit)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _cursor.getInt(_cursorIndexOfFreePurchaseAreaLimit);
                    }
                    // freePurchaseAreaLimit is read as a nullable Integer. toFreeAreaLimit
                    // receives null when the column is NULL.
                    _tmpHighlight.freePurchaseAreaLimit = BookConverters.toFreeAreaLimit(_tmp_11);
                    if (_cursor.isNull(_cursorIndexOfFreePurchaseAreaNames)) {
                        _tmpHighlight.freePurchaseAreaNames = null;
                    } else {
                        _tmpHighlight.freePurchaseAreaNames = _cursor.getString(_cursorIndexOfFreePurchaseAreaNames);
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeReadDays)) {
                        _tmpHighlight.freeReadDays = null;
                    } else {
                        _tmpHighlight.freeReadDays = _cursor.getInt(_cursorIndexOfFreeReadDays);
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeReadEndTime)) {
                        _tmpHighlight.freeReadEndTime = null;
                    } else {
                        _tmpHighlight.freeReadEndTime = _cursor.getLong(_cursorIndexOfFreeReadEndTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeReceiveEndTime)) {
                        _tmpHighlight.freeReceiveEndTime = null;
                    } else {
                        _tmpHighlight.freeReceiveEndTime = _cursor.getLong(_cursorIndexOfFreeReceiveEndTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeReceiveStartTime)) {
                        _tmpHighlight.freeReceiveStartTime = null;
                    } else {
                        _tmpHighlight.freeReceiveStartTime = _cursor.getLong(_cursorIndexOfFreeReceiveStartTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeType)) {
                        _tmpHighlight.freeType = null;
                    } else {
                        _tmpHighlight.freeType = _cursor.getString(_cursorIndexOfFreeType);
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeLastUpdatedTime)) {
                        _tmpHighlight.freeLastUpdatedTime = null;
                    } else {
                        _tmpHighlight.freeLastUpdatedTime = _cursor.getLong(_cursorIndexOfFreeLastUpdatedTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeOnlineDate)) {
                        _tmpHighlight.freeOnlineDate = null;
                    } else {
                        _tmpHighlight.freeOnlineDate = _cursor.getLong(_cursorIndexOfFreeOnlineDate);
                    }
                }
                final BookEntity.NoteEntity _tmpNote;
                // The note group is built from the eleven local* columns. It is left null only
                // when all of them are NULL. Its four boolean flags are read with getInt and have
                // no null check.
                if (_cursor.isNull(_cursorIndexOfLocalBookVersion) && _cursor.isNull(_cursorIndexOfLocalFilePath) && _cursor.isNull(_cursorIndexOfLocalIgnoredBookVersion) && _cursor.isNull(_cursorIndexOfLocalIsForHomePage) && _cursor.isNull(_cursorIndexOfLocalIsFromGuest) && _cursor.isNull(_cursorIndexOfLocalIsIgnoredBookVersionEdited) && _cursor.isNull(_cursorIndexOfLocalIsReadFinishTimeEdited) && _cursor.isNull(_cursorIndexOfLocalLastCfi) && _cursor.isNull(_cursorIndexOfLocalLastReadTime) && _cursor.isNull(_cursorIndexOfLocalReadFinishTime) && _cursor.isNull(_cursorIndexOfLocalReadPercentage)) {
                    _tmpNote = null;
                } else {
                    _tmpNote = new BookEntity.NoteEntity();
                    if (_cursor.isNull(_cursorIndexOfLocalBookVersion)) {
                        _tmpNote.localBookVersion = null;
                    } else {
                        _tmpNote.localBookVersion = _cursor.getString(_cursorIndexOfLocalBookVersion);
                    }
                    if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
                        _tmpNote.localFilePath = null;
                    } else {
                        _tmpNote.localFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
                    }
                    if (_cursor.isNull(_cursorIndexOfLocalIgnoredBookVersion)) {
                        _tmpNote.localIgnoredBookVersion = null;
                    } else {
                        _tmpNote.localIgnoredBookVersion = _cursor.getString(_cursorIndexOfLocalIgnoredBookVersion);
                    }
                    final int _tmp_12;
                    _tmp_12 = _cursor.getInt(_cursorIndexOfLocalIsForHomePage);
                    _tmpNote.localIsForHomePage = _tmp_12 != 0;
                    final int _tmp_13;
                    _tmp_13 = _cursor.getInt(_cursorIndexOfLocalIsFromGuest);
                    _tmpNote.localIsFromGuest = _tmp_13 != 0;
                    final int _tmp_14;
                    _tmp_14 = _cursor.getInt(_cursorIndexOfLocalIsIgnoredBookVersionEdited);
                    _tmpNote.localIsIgnoredBookVersionEdited = _tmp_14 != 0;
                    final int _tmp_15;
                    _tmp_15 = _cursor.getInt(_cursorIndexOfLocalIsReadFinishTimeEdited);
                    _tmpNote.localIsReadFinishTimeEdited = _tmp_15 != 0;
                    if (_cursor.isNull(_cursorIndexOfLocalLastCfi)) {
                        _tmpNote.localLastCfi = null;
                    } else {
                        _tmpNote.localLastCfi = _cursor.getString(_cursorIndexOfLocalLastCfi);
                    }
                    if (_cursor.isNull(_cursorIndexOfLocalLastReadTime)) {
                        _tmpNote.localLastReadTime = null;
                    } else {
                        _tmpNote.localLastReadTime = _cursor.getLong(_cursorIndexOfLocalLastReadTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfLocalReadFinishTime)) {
                        _tmpNote.localReadFinishTime = null;
                    } else {
                        _tmpNote.localReadFinishTime = _cursor.getLong(_cursorIndexOfLocalReadFinishTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfLocalReadPercentage)) {
                        _tmpNote.localReadPercentage = null;
                    } else {
                        _tmpNote.localReadPercentage = _cursor.getInt(_cursorIndexOfLocalReadPercentage);
                    }
                }
                final BookEntity.TimeRange _tmpTimeRange;
                // The time range group depends only on the two trial* columns. If either is
                // non-null the object is created, and the other field may still be null.
                if (_cursor.isNull(_cursorIndexOfTrialLastUpdatedTime) && _cursor.isNull(_cursorIndexOfTrialOnlineDate)) {
                    _tmpTimeRange = null;
                } else {
                    _tmpTimeRange = new BookEntity.TimeRange();
                    if (_cursor.isNull(_cursorIndexOfTrialLastUpdatedTime)) {
                        _tmpTimeRange.trialLastUpdatedTime = null;
                    } else {
                        _tmpTimeRange.trialLastUpdatedTime = _cursor.getLong(_cursorIndexOfTrialLastUpdatedTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfTrialOnlineDate)) {
                        _tmpTimeRange.trialOnlineDate = null;
                    } else {
                        _tmpTimeRange.trialOnlineDate = _cursor.getLong(_cursorIndexOfTrialOnlineDate);
                    }
                }
                // The category name is passed to the constructor. Every other field is assigned
                // after construction.
                _result = new CompatBookEntity(_tmpCategoryName);
                if (_cursor.isNull(_cursorIndexOfBookId)) {
                    _result.bookId = null;
                } else {
                    _result.bookId = _cursor.getString(_cursorIndexOfBookId);
                }
                final int _tmp_16;
                // allowTts is read as 0 or non-zero. Any non-zero value sets it to true.
                _tmp_16 = _cursor.getInt(_cursorIndexOfAllowTts);
                _result.allowTts = _tmp_16 != 0;
                if (_cursor.isNull(_cursorIndexOfBookAuthor)) {
                    _result.bookAuthor = null;
                } else {
                    _result.bookAuthor = _cursor.getString(_cursorIndexOfBookAuthor);
                }
                // bookContent, bookFormat and itemType go through converters. Each converter
                // receives a nullable Integer, with null for a NULL column.
                final Integer _tmp_17;
                if (_cursor.isNull(_cursorIndexOfBookContent)) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = _cursor.getInt(_cursorIndexOfBookContent);
                }
                _result.bookContent = BookConverters.toBookContentType(_tmp_17);
                if (_cursor.isNull(_cursorIndexOfBookEditor)) {
                    _result.bookEditor = null;
                } else {
                    _result.bookEditor = _cursor.getString(_cursorIndexOfBookEditor);
                }
                final Integer _tmp_18;
                if (_cursor.isNull(_cursorIndexOfBookFormat)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getInt(_cursorIndexOfBookFormat);
                }
                _result.bookFormat = BookConverters.toBookFormat(_tmp_18);
                if (_cursor.isNull(_cursorIndexOfBookName)) {
                    _result.bookName = null;
                } else {
                    _result.bookName = _cursor.getString(_cursorIndexOfBookName);
                }
                if (_cursor.isNull(_cursorIndexOfBookOriginalAuthor)) {
                    _result.bookOriginalAuthor = null;
                } else {
                    _result.bookOriginalAuthor = _cursor.getString(_cursorIndexOfBookOriginalAuthor);
                }
                if (_cursor.isNull(_cursorIndexOfBookPainter)) {
                    _result.bookPainter = null;
                } else {
                    _result.bookPainter = _cursor.getString(_cursorIndexOfBookPainter);
                }
                if (_cursor.isNull(_cursorIndexOfBookReader)) {
                    _result.bookReader = null;
                } else {
                    _result.bookReader = _cursor.getString(_cursorIndexOfBookReader);
                }
                if (_cursor.isNull(_cursorIndexOfBookSpeaker)) {
                    _result.bookSpeaker = null;
                } else {
                    _result.bookSpeaker = _cursor.getString(_cursorIndexOfBookSpeaker);
                }
                if (_cursor.isNull(_cursorIndexOfBookTranslator)) {
                    _result.bookTranslator = null;
                } else {
                    _result.bookTranslator = _cursor.getString(_cursorIndexOfBookTranslator);
                }
                final int _tmp_19;
                _tmp_19 = _cursor.getInt(_cursorIndexOfBookUpdateToVersionByAsking);
                _result.bookUpdateToVersionByAsking = _tmp_19 != 0;
                if (_cursor.isNull(_cursorIndexOfBookBookVersion)) {
                    _result.bookBookVersion = null;
                } else {
                    _result.bookBookVersion = _cursor.getString(_cursorIndexOfBookBookVersion);
                }
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _result.categoryId = null;
                } else {
                    _result.categoryId = _cursor.getString(_cursorIndexOfCategoryId);
                }
                if (_cursor.isNull(_cursorIndexOfCoverThumbnailUrl)) {
                    _result.coverThumbnailUrl = null;
                } else {
                    _result.coverThumbnailUrl = _cursor.getString(_cursorIndexOfCoverThumbnailUrl);
                }
                if (_cursor.isNull(_cursorIndexOfFileSize)) {
                    _result.fileSize = null;
                } else {
                    _result.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
                }
                if (_cursor.isNull(_cursorIndexOfIsbn)) {
                    _result.isbn = null;
                } else {
                    _result.isbn = _cursor.getString(_cursorIndexOfIsbn);
                }
                if (_cursor.isNull(_cursorIndexOfItemId)) {
                    _result.itemId = null;
                } else {
                    _result.itemId = _cursor.getString(_cursorIndexOfItemId);
                }
                final Integer _tmp_20;
                if (_cursor.isNull(_cursorIndexOfItemType)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getInt(_cursorIndexOfItemType);
                }
                _result.itemType = BookConverters.toItemType(_tmp_20);
                if (_cursor.isNull(_cursorIndexOfBookType)) {
                    _result.bookType = null;
                } else {
                    _result.bookType = _cursor.getString(_cursorIndexOfBookType);
                }
                if (_cursor.isNull(_cursorIndexOfBookSort)) {
                    _result.bookSort = null;
                } else {
                    _result.bookSort = _cursor.getString(_cursorIndexOfBookSort);
                }
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _result.language = null;
                } else {
                    _result.language = _cursor.getString(_cursorIndexOfLanguage);
                }
                if (_cursor.isNull(_cursorIndexOfLength)) {
                    _result.length = null;
                } else {
                    _result.length = _cursor.getLong(_cursorIndexOfLength);
                }
                if (_cursor.isNull(_cursorIndexOfPublicationDate)) {
                    _result.publicationDate = null;
                } else {
                    _result.publicationDate = _cursor.getLong(_cursorIndexOfPublicationDate);
                }
                if (_cursor.isNull(_cursorIndexOfPublisherId)) {
                    _result.publisherId = null;
                } else {
                    _result.publisherId = _cursor.getString(_cursorIndexOfPublisherId);
                }
                if (_cursor.isNull(_cursorIndexOfPublisherName)) {
                    _result.publisherName = null;
                } else {
                    _result.publisherName = _cursor.getString(_cursorIndexOfPublisherName);
                }
                if (_cursor.isNull(_cursorIndexOfRank)) {
                    _result.rank = null;
                } else {
                    _result.rank = _cursor.getInt(_cursorIndexOfRank);
                }
                final Integer _tmp_21;
                if (_cursor.isNull(_cursorIndexOfIsComic)) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = _cursor.getInt(_cursorIndexOfIsComic);
                }
                // isComic keeps three states. NULL stays null, 0 becomes false, and any other
                // integer becomes true, so 3 reads as true.
                _result.isComic = _tmp_21 == null ? null : _tmp_21 != 0;
                if (_cursor.isNull(_cursorIndexOfTop)) {
                    _result.top = null;
                } else {
                    _result.top = _cursor.getInt(_cursorIndexOfTop);
                }
                if (_cursor.isNull(_cursorIndexOfCat)) {
                    _result.cat = null;
                } else {
                    _result.cat = _cursor.getString(_cursorIndexOfCat);
                }
                if (_cursor.isNull(_cursorIndexOfSub)) {
                    _result.sub = null;
                } else {
                    _result.sub = _cursor.getString(_cursorIndexOfSub);
                }
                // _id is read as a primitive int with no null check.
                _result.id = _cursor.getInt(_cursorIndexOfId);
                // The five grouped objects are attached last. Each one is null when all of its
                // columns were NULL, so callers must check them before use.
                _result.progress = _tmpProgress;
                _result.readingSetting = _tmpReadingSetting;
                _result.highlight = _tmpHighlight;
                _result.note = _tmpNote;
                _result.timeRange = _tmpTimeRange;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed, and only then is _statement.d() called. Both steps run in the
            // finally, so they happen on a normal return, on a null return and when reading a
            // column throws.
            _cursor.close();
            _statement.d();
        }
    }

    /**
     * Sets the time for one book through flagDao. It uses the same begin, mark and end order as
     * deleteBook.
     */
    @Override
    public void updateBookTime(final String bookId, final Long time) {
        __db.b();
        final y0.u_2 _stmt = flagDao;
        final G0.f_2 _stmt2 = _stmt.a();
        int _argIndex = 1;
        // Position 1 takes the time and position 2 takes the book id. Swapping these would bind
        // the id where the time belongs. The time is passed to V as is, with no separate null
        // branch, while the book id has one.
        _stmt2.V(_argIndex, time);
        _argIndex = 2;
        // A null bookId is bound with n0, the same way deleteBook binds it.
        if (bookId == null) {
            _stmt2.n0(_argIndex);
        } else {
            _stmt2.y(_argIndex, bookId);
        }
        // r() follows E() directly. An exception from E() skips r(), and the finally still calls
        // l() and then passes _stmt2 back to _stmt.c().
        __db.c();
        try {
            _stmt2.E();
            __db.r();
        } finally {
            __db.l();
            _stmt.c(_stmt2);
        }
    }
}
