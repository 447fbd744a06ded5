package app.book;

import app.notes.model.MediaBundleCreator;
import app.notes.model.MediaType;
import query.QueryBuilderUtils;
import script.JsScriptBuilder;
import sync.BookSyncState;
import util.BookConverters;
import util.Hash16Hex;

/**
 * Writes in this class follow one pattern: c before the work, r after it succeeds, and l in a
 * finally block.
 */
public final class BookDao extends BookSyncDao {

    public final y0.n_2 database;

    public final ShelfEntryStatement shelfEntryDao;

    public final BookcaseClearStatement bookcaseClearDao;

    /**
     * Positions 1 to 4 carry progress, last read time, status and book id, in the order the
     * statement from shelfEntryDao.a expects.
     */
    @Override
    public final void updateReadProgress(int status, long lastReadTime, java.lang.String bookId,
            java.lang.String readProgress) {
        this.database.b();
        G0.f_2 statement = this.shelfEntryDao.a();
        // A null progress or book id is bound with n0 instead of y, so the column is written as
        // SQL NULL.
        if (readProgress == null) {
            statement.n0(1);
        } else {
            statement.y(1, readProgress);
        }
        statement.V(2, lastReadTime);
        statement.V(3, status);
        if (bookId == null) {
            statement.n0(4);
        } else {
            statement.y(4, bookId);
        }
        // All four values are bound before c is called, so a failure while binding happens before
        // c, r or l run, and the statement never reaches shelfEntryDao.c.
        this.database.c();
        try {
            statement.E();
            // r is reached only when E returns normally.
            this.database.r();
        } finally {
            // l runs whether or not E or r throw, and it runs before the statement is passed back
            // to shelfEntryDao.c.
            this.database.l();
            this.shelfEntryDao.c(statement);
        }
    }

    /**
     * The inherited update runs between database.c and r. If it throws, r is skipped and l still
     * runs.
     */
    @Override
    public final void updateTimes(java.util.List<BookSyncState> bookTimes) {
        this.database.c();
        try {
            super.updateTimes(bookTimes);
            this.database.r();
        } finally {
            this.database.l();
        }
    }

    @Override()
    public final y0.s_2 countBooksLive(java.util.List<java.lang.String> bookGlobalIds, int bookFormat,
            java.lang.Integer limit, java.lang.Boolean isArchived, java.lang.Boolean isAuthStarted,
            boolean bookStateValue, java.lang.Boolean isBuyOut, java.lang.Boolean isInReadList,
            java.lang.Boolean isDownloaded, java.lang.Boolean isForHomePage, java.lang.Boolean isFree,
            java.lang.Boolean isPrivate, java.lang.Boolean isReadFinished, java.lang.Boolean bookContent,
            MediaType mediaType, int bookType, java.lang.String mediaSearchKeyword,
            java.lang.Long lastReadFinishTime, java.lang.String readListIdValue,
            java.lang.String subscriptionPackageId, java.lang.Boolean recordStateValue, java.lang.String cat,
            java.lang.String sub) {
        // The selected value is MIN(count, COALESCE(limit, count)), so a limit only caps the
        // result. With 12 matching books, a limit of 5 gives 5 and a null limit gives 12.
        // COUNT(DISTINCT BookEntity.bookId) is needed because both LEFT JOINs repeat a book once
        // for each read-list or subscription-package row it matches.
        java.lang.StringBuilder _stringBuilder = MediaBundleCreator.newBuilder("SELECT MIN(COUNT(DISTINCT BookEntity.bookId), COALESCE(?, COUNT(DISTINCT BookEntity.bookId))) FROM BookEntity LEFT JOIN BookReadListRefEntity ON BookReadListRefEntity.bookId = BookEntity.bookId LEFT JOIN BookSubscriptionPackageRefEntity ON BookSubscriptionPackageRefEntity.bookId = BookEntity.bookId WHERE (? IS NULL OR BookEntity.bookFormat = ?) AND (? IS NULL OR (? = 0 AND (BookEntity.bookcaseIsArchive IS NULL OR BookEntity.bookcaseIsArchive = 0)) OR (? = 1 AND BookEntity.bookcaseIsArchive IS NOT NULL AND BookEntity.bookcaseIsArchive = 1)) AND (? IS NULL OR (? = 0 AND bookcaseAuthStartTime IS NULL) OR (? = 1 AND bookcaseAuthStartTime IS NOT NULL)) AND (? = 1 OR (BookEntity.itemType || BookEntity.categoryId) IN (");
        int _inputSize = bookGlobalIds.size();
        QueryBuilderUtils.appendPlaceholders(_inputSize, _stringBuilder);
        _stringBuilder.append(")) AND (");
        _stringBuilder.append("?");
        _stringBuilder.append(" IS NULL OR ");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " = bookcaseIsBuyOut) AND (", "?", " IS NULL OR (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " = 0 AND BookReadListRefEntity.readListId IS NULL) OR (", "?", " = 1 AND BookReadListRefEntity.readListId IS NOT NULL)) AND (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " IS NULL OR (", "?", " = 0 AND localFilePath IS NULL) OR (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " = 1 AND localFilePath IS NOT NULL)) AND (", "?", " IS NULL OR (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " = 0 AND (BookEntity.localIsForHomePage IS NULL OR BookEntity.localIsForHomePage = 0)) OR (", "?", " = 1 AND BookEntity.localIsForHomePage IS NOT NULL AND BookEntity.localIsForHomePage = 1)) AND (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " IS NULL OR (", "?", " = 0 AND freeType IS NULL) OR (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " = 1 AND freeType IS NOT NULL)) AND (", "?", " IS NULL OR (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " = 0 AND (BookEntity.bookcaseIsPrivate IS NULL OR BookEntity.bookcaseIsPrivate = 0)) OR (", "?", " = 1 AND BookEntity.bookcaseIsPrivate IS NOT NULL AND BookEntity.bookcaseIsPrivate = 1)) AND (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " IS NULL OR (", "?", " = 0 AND (BookEntity.bookcaseReadFinishTime IS NULL AND BookEntity.localReadFinishTime IS NULL)) OR (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " = 1 AND (BookEntity.bookcaseReadFinishTime IS NOT NULL OR BookEntity.localReadFinishTime IS NOT NULL))) AND (", "?", " IS NULL OR (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", "= 0 AND bookContent = 1000) OR (", "?", "= 1 AND bookContent = 2000)) AND (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " IS NULL OR BookEntity.itemType = ", "?", ") AND (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " IS NULL OR BookEntity.bookType LIKE '%' || ", "?", " || '%' ) AND (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " IS NULL OR bookName LIKE '%' || ", "?", " || '%' OR bookAuthor LIKE '%' || ");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " || '%' OR bookOriginalAuthor LIKE '%' || ", "?", " || '%' OR publisherName LIKE '%' || ");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " || '%') AND (", "?", " IS NULL OR (BookReadListRefEntity.readListId = ");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " AND BookReadListRefEntity.queryAction NOT IN (2000))) AND (", "?", " IS NULL OR (localReadFinishTime IS NOT NULL AND");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " <= localReadFinishTime) OR (bookcaseReadFinishTime IS NOT NULL AND ", "?", " <= bookcaseReadFinishTime)) AND (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " IS NULL OR BookSubscriptionPackageRefEntity.subscriptionPackageId LIKE '%' || ", "?", " || '%') AND (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " IS NULL OR BookEntity.cat = ", "?", ") AND (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " IS NULL OR BookEntity.sub = ", "?", ") AND (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " IS NULL OR (", "?", " = 0 AND (BookEntity.localLastReadTime IS NULL AND BookEntity.bookcaseLastReadTime IS NULL)) OR (");
        java.lang.String _sql = Hash16Hex.finishClause(_stringBuilder, "?", " = 1 AND (BookEntity.localLastReadTime IS NOT NULL OR BookEntity.bookcaseLastReadTime IS NOT NULL))) ");
        // 56 is the number of fixed placeholders in the SQL text, and each id adds one more. With
        // three ids the statement takes 59 arguments. Adding or removing a placeholder in the text
        // means changing this number and every index bound after it.
        final int _argCount = 56 + _inputSize;
        java.util.TreeMap<java.lang.Integer, y0.r_2> _queryPool = y0.r_2.f0;
        y0.r_2 _statement = y0.r_2.a_2.a(_argCount, _sql);
        // Each nullable filter is bound once for every placeholder it occupies in the query.
        if (limit == null) {
            _statement.n0(1);
        } else {
            _statement.V(1, limit);
        }
        // bookFormat is converted once for each of its two placeholders. A null result from the
        // converter turns the format filter off.
        java.lang.Integer _tmp = BookConverters.toInteger(bookFormat);
        if (_tmp == null) {
            _statement.n0(2);
        } else {
            _statement.V(2, _tmp);
        }
        java.lang.Integer _tmp_1 = BookConverters.toInteger(bookFormat);
        if (_tmp_1 == null) {
            _statement.n0(3);
        } else {
            _statement.V(3, _tmp_1);
        }
        java.lang.Integer _tmp_2;
        // For each three-placeholder flag, null turns the filter off through the IS NULL branch.
        // For isArchived, 0 also matches rows whose bookcaseIsArchive is null, and 1 needs an
        // explicit 1.
        if (isArchived == null) {
            _tmp_2 = null;
        } else {
            _tmp_2 = isArchived ? 1 : 0;
        }
        if (_tmp_2 == null) {
            _statement.n0(4);
        } else {
            _statement.V(4, _tmp_2);
        }
        java.lang.Integer _tmp_3;
        if (isArchived == null) {
            _tmp_3 = null;
        } else {
            _tmp_3 = isArchived ? 1 : 0;
        }
        if (_tmp_3 == null) {
            _statement.n0(5);
        } else {
            _statement.V(5, _tmp_3);
        }
        java.lang.Integer _tmp_4;
        if (isArchived == null) {
            _tmp_4 = null;
        } else {
            _tmp_4 = isArchived ? 1 : 0;
        }
        if (_tmp_4 == null) {
            _statement.n0(6);
        } else {
            _statement.V(6, _tmp_4);
        }
        java.lang.Integer _tmp_5;
        if (isAuthStarted == null) {
            _tmp_5 = null;
        } else {
            _tmp_5 = isAuthStarted ? 1 : 0;
        }
        if (_tmp_5 == null) {
            _statement.n0(7);
        } else {
            _statement.V(7, _tmp_5);
        }
        java.lang.Integer _tmp_6;
        if (isAuthStarted == null) {
            _tmp_6 = null;
        } else {
            _tmp_6 = isAuthStarted ? 1 : 0;
        }
        if (_tmp_6 == null) {
            _statement.n0(8);
        } else {
            _statement.V(8, _tmp_6);
        }
        java.lang.Integer _tmp_7;
        if (isAuthStarted == null) {
            _tmp_7 = null;
        } else {
            _tmp_7 = isAuthStarted ? 1 : 0;
        }
        if (_tmp_7 == null) {
            _statement.n0(9);
        } else {
            _statement.V(9, _tmp_7);
        }
        // When bookStateValue is true, the "? = 1" branch matches and the id list is ignored. When
        // it is false, only books whose itemType concatenated with categoryId appears in
        // bookGlobalIds are counted.
        _statement.V(10, (bookStateValue ? 1L : 0L));
        // The ids fill positions 11 through 10 + n, so every later filter is bound at a fixed
        // offset plus _inputSize. With three ids, isBuyOut lands on 14 and 15.
        int _argIndex = 11;
        // A null element is bound as SQL NULL, and under SQL comparison rules it never matches a
        // row by itself.
        for (java.lang.String _item : bookGlobalIds) {
            if (_item == null) {
                _statement.n0(_argIndex);
            } else {
                _statement.y(_argIndex, _item);
            }
            _argIndex++;
        }
        java.lang.Integer _tmp_8;
        if (isBuyOut == null) {
            _tmp_8 = null;
        } else {
            _tmp_8 = isBuyOut ? 1 : 0;
        }
        if (_tmp_8 == null) {
            _statement.n0(11 + _inputSize);
        } else {
            _statement.V(11 + _inputSize, _tmp_8);
        }
        java.lang.Integer _tmp_9;
        if (isBuyOut == null) {
            _tmp_9 = null;
        } else {
            _tmp_9 = isBuyOut ? 1 : 0;
        }
        if (_tmp_9 == null) {
            _statement.n0(12 + _inputSize);
        } else {
            _statement.V(12 + _inputSize, _tmp_9);
        }
        java.lang.Integer _tmp_10;
        // Because of the LEFT JOIN, 0 keeps books with no read-list row at all, and 1 keeps books
        // with at least one.
        if (isInReadList == null) {
            _tmp_10 = null;
        } else {
            _tmp_10 = isInReadList ? 1 : 0;
        }
        if (_tmp_10 == null) {
            _statement.n0(13 + _inputSize);
        } else {
            _statement.V(13 + _inputSize, _tmp_10);
        }
        java.lang.Integer _tmp_11;
        if (isInReadList == null) {
            _tmp_11 = null;
        } else {
            _tmp_11 = isInReadList ? 1 : 0;
        }
        if (_tmp_11 == null) {
            _statement.n0(14 + _inputSize);
        } else {
            _statement.V(14 + _inputSize, _tmp_11);
        }
        java.lang.Integer _tmp_12;
        if (isInReadList == null) {
            _tmp_12 = null;
        } else {
            _tmp_12 = isInReadList ? 1 : 0;
        }
        if (_tmp_12 == null) {
            _statement.n0(15 + _inputSize);
        } else {
            _statement.V(15 + _inputSize, _tmp_12);
        }
        java.lang.Integer _tmp_13;
        if (isDownloaded == null) {
            _tmp_13 = null;
        } else {
            _tmp_13 = isDownloaded ? 1 : 0;
        }
        if (_tmp_13 == null) {
            _statement.n0(16 + _inputSize);
        } else {
            _statement.V(16 + _inputSize, _tmp_13);
        }
        java.lang.Integer _tmp_14;
        if (isDownloaded == null) {
            _tmp_14 = null;
        } else {
            _tmp_14 = isDownloaded ? 1 : 0;
        }
        if (_tmp_14 == null) {
            _statement.n0(17 + _inputSize);
        } else {
            _statement.V(17 + _inputSize, _tmp_14);
        }
        java.lang.Integer _tmp_15;
        if (isDownloaded == null) {
            _tmp_15 = null;
        } else {
            _tmp_15 = isDownloaded ? 1 : 0;
        }
        if (_tmp_15 == null) {
            _statement.n0(18 + _inputSize);
        } else {
            _statement.V(18 + _inputSize, _tmp_15);
        }
        java.lang.Integer _tmp_16;
        if (isForHomePage == null) {
            _tmp_16 = null;
        } else {
            _tmp_16 = isForHomePage ? 1 : 0;
        }
        if (_tmp_16 == null) {
            _statement.n0(19 + _inputSize);
        } else {
            _statement.V(19 + _inputSize, _tmp_16);
        }
        java.lang.Integer _tmp_17;
        if (isForHomePage == null) {
            _tmp_17 = null;
        } else {
            _tmp_17 = isForHomePage ? 1 : 0;
        }
        if (_tmp_17 == null) {
            _statement.n0(20 + _inputSize);
        } else {
            _statement.V(20 + _inputSize, _tmp_17);
        }
        java.lang.Integer _tmp_18;
        if (isForHomePage == null) {
            _tmp_18 = null;
        } else {
            _tmp_18 = isForHomePage ? 1 : 0;
        }
        if (_tmp_18 == null) {
            _statement.n0(21 + _inputSize);
        } else {
            _statement.V(21 + _inputSize, _tmp_18);
        }
        java.lang.Integer _tmp_19;
        if (isFree == null) {
            _tmp_19 = null;
        } else {
            _tmp_19 = isFree ? 1 : 0;
        }
        if (_tmp_19 == null) {
            _statement.n0(22 + _inputSize);
        } else {
            _statement.V(22 + _inputSize, _tmp_19);
        }
        java.lang.Integer _tmp_20;
        if (isFree == null) {
            _tmp_20 = null;
        } else {
            _tmp_20 = isFree ? 1 : 0;
        }
        if (_tmp_20 == null) {
            _statement.n0(23 + _inputSize);
        } else {
            _statement.V(23 + _inputSize, _tmp_20);
        }
        java.lang.Integer _tmp_21;
        if (isFree == null) {
            _tmp_21 = null;
        } else {
            _tmp_21 = isFree ? 1 : 0;
        }
        if (_tmp_21 == null) {
            _statement.n0(24 + _inputSize);
        } else {
            _statement.V(24 + _inputSize, _tmp_21);
        }
        java.lang.Integer _tmp_22;
        if (isPrivate == null) {
            _tmp_22 = null;
        } else {
            _tmp_22 = isPrivate ? 1 : 0;
        }
        if (_tmp_22 == null) {
            _statement.n0(25 + _inputSize);
        } else {
            _statement.V(25 + _inputSize, _tmp_22);
        }
        java.lang.Integer _tmp_23;
        if (isPrivate == null) {
            _tmp_23 = null;
        } else {
            _tmp_23 = isPrivate ? 1 : 0;
        }
        if (_tmp_23 == null) {
            _statement.n0(26 + _inputSize);
        } else {
            _statement.V(26 + _inputSize, _tmp_23);
        }
        java.lang.Integer _tmp_24;
        if (isPrivate == null) {
            _tmp_24 = null;
        } else {
            _tmp_24 = isPrivate ? 1 : 0;
        }
        if (_tmp_24 == null) {
            _statement.n0(27 + _inputSize);
        } else {
            _statement.V(27 + _inputSize, _tmp_24);
        }
        java.lang.Integer _tmp_25;
        if (isReadFinished == null) {
            _tmp_25 = null;
        } else {
            _tmp_25 = isReadFinished ? 1 : 0;
        }
        if (_tmp_25 == null) {
            _statement.n0(28 + _inputSize);
        } else {
            _statement.V(28 + _inputSize, _tmp_25);
        }
        java.lang.Integer _tmp_26;
        if (isReadFinished == null) {
            _tmp_26 = null;
        } else {
            _tmp_26 = isReadFinished ? 1 : 0;
        }
        if (_tmp_26 == null) {
            _statement.n0(29 + _inputSize);
        } else {
            _statement.V(29 + _inputSize, _tmp_26);
        }
        java.lang.Integer _tmp_27;
        if (isReadFinished == null) {
            _tmp_27 = null;
        } else {
            _tmp_27 = isReadFinished ? 1 : 0;
        }
        if (_tmp_27 == null) {
            _statement.n0(30 + _inputSize);
        } else {
            _statement.V(30 + _inputSize, _tmp_27);
        }
        java.lang.Integer _tmp_28;
        // false matches bookContent 1000 and true matches 2000. Any other stored value is excluded
        // whenever this flag is not null.
        if (bookContent == null) {
            _tmp_28 = null;
        } else {
            _tmp_28 = bookContent ? 1 : 0;
        }
        if (_tmp_28 == null) {
            _statement.n0(31 + _inputSize);
        } else {
            _statement.V(31 + _inputSize, _tmp_28);
        }
        java.lang.Integer _tmp_29;
        if (bookContent == null) {
            _tmp_29 = null;
        } else {
            _tmp_29 = bookContent ? 1 : 0;
        }
        if (_tmp_29 == null) {
            _statement.n0(32 + _inputSize);
        } else {
            _statement.V(32 + _inputSize, _tmp_29);
        }
        java.lang.Integer _tmp_30;
        if (bookContent == null) {
            _tmp_30 = null;
        } else {
            _tmp_30 = bookContent ? 1 : 0;
        }
        if (_tmp_30 == null) {
            _statement.n0(33 + _inputSize);
        } else {
            _statement.V(33 + _inputSize, _tmp_30);
        }
        // The media type and content kind each fill a null check and a comparison. bookType is
        // compared with LIKE, so it matches as a substring of the stored value.
        java.lang.Integer _tmp_31 = BookConverters.mediaTypeToInteger(mediaType);
        if (_tmp_31 == null) {
            _statement.n0(34 + _inputSize);
        } else {
            _statement.V(34 + _inputSize, _tmp_31);
        }
        java.lang.Integer _tmp_32 = BookConverters.mediaTypeToInteger(mediaType);
        if (_tmp_32 == null) {
            _statement.n0(35 + _inputSize);
        } else {
            _statement.V(35 + _inputSize, _tmp_32);
        }
        java.lang.Integer _tmp_33 = BookConverters.contentKindToInteger(bookType);
        if (_tmp_33 == null) {
            _statement.n0(36 + _inputSize);
        } else {
            _statement.V(36 + _inputSize, _tmp_33);
        }
        java.lang.Integer _tmp_34 = BookConverters.contentKindToInteger(bookType);
        if (_tmp_34 == null) {
            _statement.n0(37 + _inputSize);
        } else {
            _statement.V(37 + _inputSize, _tmp_34);
        }
        // The keyword fills five placeholders: the null check and the name, author, original
        // author and publisher patterns. A % or _ inside it acts as a LIKE wildcard rather than a
        // literal character.
        if (mediaSearchKeyword == null) {
            _statement.n0(38 + _inputSize);
        } else {
            _statement.y(38 + _inputSize, mediaSearchKeyword);
        }
        if (mediaSearchKeyword == null) {
            _statement.n0(39 + _inputSize);
        } else {
            _statement.y(39 + _inputSize, mediaSearchKeyword);
        }
        if (mediaSearchKeyword == null) {
            _statement.n0(40 + _inputSize);
        } else {
            _statement.y(40 + _inputSize, mediaSearchKeyword);
        }
        if (mediaSearchKeyword == null) {
            _statement.n0(41 + _inputSize);
        } else {
            _statement.y(41 + _inputSize, mediaSearchKeyword);
        }
        if (mediaSearchKeyword == null) {
            _statement.n0(42 + _inputSize);
        } else {
            _statement.y(42 + _inputSize, mediaSearchKeyword);
        }
        // Binding follows the order of the SQL text, not the parameter list. readListIdValue is
        // bound before lastReadFinishTime, and recordStateValue goes last, although the signature
        // declares them in another order.
        if (readListIdValue == null) {
            _statement.n0(43 + _inputSize);
        } else {
            _statement.y(43 + _inputSize, readListIdValue);
        }
        if (readListIdValue == null) {
            _statement.n0(44 + _inputSize);
        } else {
            _statement.y(44 + _inputSize, readListIdValue);
        }
        // A book qualifies when either its local or its bookcase finish time is at or after
        // lastReadFinishTime. A null time on one side does not exclude the book if the other side
        // matches.
        if (lastReadFinishTime == null) {
            _statement.n0(45 + _inputSize);
        } else {
            _statement.V(45 + _inputSize, lastReadFinishTime);
        }
        if (lastReadFinishTime == null) {
            _statement.n0(46 + _inputSize);
        } else {
            _statement.V(46 + _inputSize, lastReadFinishTime);
        }
        if (lastReadFinishTime == null) {
            _statement.n0(47 + _inputSize);
        } else {
            _statement.V(47 + _inputSize, lastReadFinishTime);
        }
        // The package id is matched as a substring, not by equality.
        if (subscriptionPackageId == null) {
            _statement.n0(48 + _inputSize);
        } else {
            _statement.y(48 + _inputSize, subscriptionPackageId);
        }
        if (subscriptionPackageId == null) {
            _statement.n0(49 + _inputSize);
        } else {
            _statement.y(49 + _inputSize, subscriptionPackageId);
        }
        if (cat == null) {
            _statement.n0(50 + _inputSize);
        } else {
            _statement.y(50 + _inputSize, cat);
        }
        if (cat == null) {
            _statement.n0(51 + _inputSize);
        } else {
            _statement.y(51 + _inputSize, cat);
        }
        if (sub == null) {
            _statement.n0(52 + _inputSize);
        } else {
            _statement.y(52 + _inputSize, sub);
        }
        if (sub == null) {
            _statement.n0(53 + _inputSize);
        } else {
            _statement.y(53 + _inputSize, sub);
        }
        java.lang.Integer _tmp_35;
        // This flag filters on last read time. 0 keeps books with neither a local nor a bookcase
        // last read time, and 1 keeps books with either one.
        if (recordStateValue == null) {
            _tmp_35 = null;
        } else {
            _tmp_35 = recordStateValue ? 1 : 0;
        }
        if (_tmp_35 == null) {
            _statement.n0(54 + _inputSize);
        } else {
            _statement.V(54 + _inputSize, _tmp_35);
        }
        java.lang.Integer _tmp_36;
        if (recordStateValue == null) {
            _tmp_36 = null;
        } else {
            _tmp_36 = recordStateValue ? 1 : 0;
        }
        if (_tmp_36 == null) {
            _statement.n0(55 + _inputSize);
        } else {
            _statement.V(55 + _inputSize, _tmp_36);
        }
        java.lang.Integer _tmp_37;
        if (recordStateValue == null) {
            _tmp_37 = null;
        } else {
            _tmp_37 = recordStateValue ? 1 : 0;
        }
        if (_tmp_37 == null) {
            // The final placeholder index equals _argCount, so this binding moves automatically
            // when the id list changes length. It does not move when the fixed count of 56
            // changes.
            _statement.n0(_argCount);
        } else {
            _statement.V(_argCount, _tmp_37);
        }
        // The count is re-queried whenever one of these tables changes.
        return this.database.e.b(new java.lang.String[] { "BookEntity", "BookReadListRefEntity", "BookSubscriptionPackageRefEntity" }, false,
                new BookDaoCallable(this, 0, _statement));
    }
}
