package app.book;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.book2.BookEntity.HighlightEntity;
import app.book2.BookEntity.NoteEntity;
import app.book2.BookEntity.ProgressEntity;
import app.book2.BookEntity.ReadingSetting;
import app.book2.BookEntity.TimeRange;
import app.book2.CompatBookEntity;
import converter.BookConverters;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps each row of the query result to one CompatBookEntity. Plain columns fill the entity
 * directly. Prefixed column groups become nested objects: bookcase* to ProgressEntity, drm* to
 * ReadingSetting, free* to HighlightEntity, local* to NoteEntity, and trial* to TimeRange.
 */
public final class BookListCallable implements Callable<List<CompatBookEntity>> {
    public final RoomSQLiteQuery sqlQuery;
    public final BookDao dao;

    public BookListCallable(BookDao dao, RoomSQLiteQuery sqlQuery) {
        this.dao = dao;
        this.sqlQuery = sqlQuery;
    }

    /**
     * The query's release() runs here, when this callable is collected, and never in call(). call() can
     * therefore run more than once against the same query until then.
     */
    @Override
    public final void finalize() {
        sqlQuery.release();
    }

    @Override
    public final ArrayList call() {
        ArrayList arrayList;
        // The cursor opened here is closed in the finally block, so it is released even if mapping
        // a row throws.
        Cursor query = DBUtil.query(BookDao.databaseOf(dao), sqlQuery, false);
        try {
            // Every column position is resolved by name once before the loop, so each row is read
            // by index. The query must return all 77 names. Column order in the SQL does not
            // matter.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "bookId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "allowTTS");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "bookAuthor");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "bookContent");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "bookEditor");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "bookFormat");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "bookName");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "bookOriginalAuthor");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "bookPainter");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "bookReader");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "bookSpeaker");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "bookTranslator");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "bookUpdateToVersionByAsking");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "bookBookVersion");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "categoryId");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "coverThumbnailUrl");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "fileSize");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "isbn");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "itemId");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "itemType");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "bookType");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "bookSort");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "language");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "length");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "publicationDate");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "publisherId");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "publisherName");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "rank");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "isComic");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "top");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "cat");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "sub");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "bookcaseAuthStartTime");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "bookcaseIsArchive");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "bookcaseIsPrivate");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "bookcaseIsBuyOut");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "bookcaseLastCfi");
            int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query, "bookcaseLastReadTime");
            int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query, "bookcaseReadFinishTime");
            int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(query, "bookcaseReadPercentage");
            int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(query, "bookcaseStartReadTime");
            int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(query, "isEdited");
            int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(query, "lastUpdatedTime");
            int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(query, "queryAction");
            int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(query, "drmAllowAnnotation");
            int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(query, "drmAllowBookMark");
            int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(query, "drmAllowLike");
            int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(query, "drmAllowNote");
            int columnIndexOrThrow50 = CursorUtil.getColumnIndexOrThrow(query, "drmAllowPublic");
            int columnIndexOrThrow51 = CursorUtil.getColumnIndexOrThrow(query, "drmAllowReadEndTime");
            int columnIndexOrThrow52 = CursorUtil.getColumnIndexOrThrow(query, "drmAllowReadStartTime");
            int columnIndexOrThrow53 = CursorUtil.getColumnIndexOrThrow(query, "drmAllowShare");
            int columnIndexOrThrow54 = CursorUtil.getColumnIndexOrThrow(query, "drmType");
            int columnIndexOrThrow55 = CursorUtil.getColumnIndexOrThrow(query, "freePurchaseAreaLimit");
            int columnIndexOrThrow56 = CursorUtil.getColumnIndexOrThrow(query, "freePurchaseAreaNames");
            int columnIndexOrThrow57 = CursorUtil.getColumnIndexOrThrow(query, "freeReadDays");
            int columnIndexOrThrow58 = CursorUtil.getColumnIndexOrThrow(query, "freeReadEndTime");
            int columnIndexOrThrow59 = CursorUtil.getColumnIndexOrThrow(query, "freeReceiveEndTime");
            int columnIndexOrThrow60 = CursorUtil.getColumnIndexOrThrow(query, "freeReceiveStartTime");
            int columnIndexOrThrow61 = CursorUtil.getColumnIndexOrThrow(query, "freeType");
            int columnIndexOrThrow62 = CursorUtil.getColumnIndexOrThrow(query, "freeLastUpdatedTime");
            int columnIndexOrThrow63 = CursorUtil.getColumnIndexOrThrow(query, "freeOnlineDate");
            int columnIndexOrThrow64 = CursorUtil.getColumnIndexOrThrow(query, "localBookVersion");
            int columnIndexOrThrow65 = CursorUtil.getColumnIndexOrThrow(query, "localFilePath");
            int columnIndexOrThrow66 = CursorUtil.getColumnIndexOrThrow(query, "localIgnoredBookVersion");
            int columnIndexOrThrow67 = CursorUtil.getColumnIndexOrThrow(query, "localIsForHomePage");
            int columnIndexOrThrow68 = CursorUtil.getColumnIndexOrThrow(query, "localIsFromGuest");
            int columnIndexOrThrow69 = CursorUtil.getColumnIndexOrThrow(query, "localIsIgnoredBookVersionEdited");
            int columnIndexOrThrow70 = CursorUtil.getColumnIndexOrThrow(query, "localIsReadFinishTimeEdited");
            int columnIndexOrThrow71 = CursorUtil.getColumnIndexOrThrow(query, "localLastCfi");
            int columnIndexOrThrow72 = CursorUtil.getColumnIndexOrThrow(query, "localLastReadTime");
            int columnIndexOrThrow73 = CursorUtil.getColumnIndexOrThrow(query, "localReadFinishTime");
            int columnIndexOrThrow74 = CursorUtil.getColumnIndexOrThrow(query, "localReadPercentage");
            int columnIndexOrThrow75 = CursorUtil.getColumnIndexOrThrow(query, "trialLastUpdatedTime");
            int columnIndexOrThrow76 = CursorUtil.getColumnIndexOrThrow(query, "trialOnlineDate");
            int columnIndexOrThrow77 = CursorUtil.getColumnIndexOrThrow(query, "categoryName");
            // getCount() only sizes the list up front; rows are still added one by one as
            // moveToNext advances.
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string;
                // categoryName is read first because CompatBookEntity takes it in its constructor,
                // and every other field is assigned afterwards.
                if (query.isNull(columnIndexOrThrow77)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow77);
                }
                // Each embedded group stays null when all of its columns are null
                ProgressEntity progressEntity;
                // A single non-null column among these twelve is enough to build the object. Its
                // other fields then take whatever their columns hold.
                if (!(query.isNull(columnIndexOrThrow34) && query.isNull(columnIndexOrThrow35) && query.isNull(columnIndexOrThrow36) && query.isNull(columnIndexOrThrow37) && query.isNull(columnIndexOrThrow38) && query.isNull(columnIndexOrThrow39) && query.isNull(columnIndexOrThrow40) && query.isNull(columnIndexOrThrow41) && query.isNull(columnIndexOrThrow42) && query.isNull(columnIndexOrThrow43) && query.isNull(columnIndexOrThrow44) && query.isNull(columnIndexOrThrow45))) {
                    progressEntity = new ProgressEntity();
                    if (query.isNull(columnIndexOrThrow34)) {
                        progressEntity.bookcaseAuthStartTime = null;
                    } else {
                        progressEntity.bookcaseAuthStartTime = Long.valueOf(query.getLong(columnIndexOrThrow34));
                    }
                    // Booleans are stored as integers; any nonzero value reads as true, not only
                    // 1.
                    progressEntity.bookcaseIsArchive = query.getInt(columnIndexOrThrow35) != 0;
                    progressEntity.bookcaseIsPrivate = query.getInt(columnIndexOrThrow36) != 0;
                    progressEntity.bookcaseIsBuyOut = query.getInt(columnIndexOrThrow37) != 0;
                    if (query.isNull(columnIndexOrThrow38)) {
                        progressEntity.bookcaseLastCfi = null;
                    } else {
                        progressEntity.bookcaseLastCfi = query.getString(columnIndexOrThrow38);
                    }
                    if (query.isNull(columnIndexOrThrow39)) {
                        progressEntity.bookcaseLastReadTime = null;
                    } else {
                        progressEntity.bookcaseLastReadTime = Long.valueOf(query.getLong(columnIndexOrThrow39));
                    }
                    if (query.isNull(columnIndexOrThrow40)) {
                        progressEntity.bookcaseReadFinishTime = null;
                    } else {
                        progressEntity.bookcaseReadFinishTime = Long.valueOf(query.getLong(columnIndexOrThrow40));
                    }
                    if (query.isNull(columnIndexOrThrow41)) {
                        progressEntity.bookcaseReadPercentage = null;
                    } else {
                        progressEntity.bookcaseReadPercentage = Integer.valueOf(query.getInt(columnIndexOrThrow41));
                    }
                    if (query.isNull(columnIndexOrThrow42)) {
                        progressEntity.bookcaseStartReadTime = null;
                    } else {
                        progressEntity.bookcaseStartReadTime = Long.valueOf(query.getLong(columnIndexOrThrow42));
                    }
                    progressEntity.isEdited = query.getInt(columnIndexOrThrow43) != 0;
                    // lastUpdatedTime is a primitive long, read without the null check the
                    // nullable time columns get.
                    progressEntity.lastUpdatedTime = query.getLong(columnIndexOrThrow44);
                    // A null column is passed to the converter as a null Integer, so the converter
                    // decides the value for a missing action.
                    progressEntity.queryAction = BookConverters.toQueryAction(query.isNull(columnIndexOrThrow45) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow45)));
                } else {
                    progressEntity = null;
                }
                ReadingSetting readingSetting;
                // The drm* group is built when at least one of these nine columns is non-null.
                if (!(query.isNull(columnIndexOrThrow46) && query.isNull(columnIndexOrThrow47) && query.isNull(columnIndexOrThrow48) && query.isNull(columnIndexOrThrow49) && query.isNull(columnIndexOrThrow50) && query.isNull(columnIndexOrThrow51) && query.isNull(columnIndexOrThrow52) && query.isNull(columnIndexOrThrow53) && query.isNull(columnIndexOrThrow54))) {
                    readingSetting = new ReadingSetting();
                    // The five allow flags and drmAllowShare are read as integers with no null check.
                    // The two allow times and type stay nullable.
                    readingSetting.drmAllowAnnotation = query.getInt(columnIndexOrThrow46) != 0;
                    readingSetting.drmAllowBookMark = query.getInt(columnIndexOrThrow47) != 0;
                    readingSetting.drmAllowLike = query.getInt(columnIndexOrThrow48) != 0;
                    readingSetting.drmAllowNote = query.getInt(columnIndexOrThrow49) != 0;
                    readingSetting.drmAllowPublic = query.getInt(columnIndexOrThrow50) != 0;
                    if (query.isNull(columnIndexOrThrow51)) {
                        readingSetting.drmAllowReadEndTime = null;
                    } else {
                        readingSetting.drmAllowReadEndTime = Long.valueOf(query.getLong(columnIndexOrThrow51));
                    }
                    if (query.isNull(columnIndexOrThrow52)) {
                        readingSetting.drmAllowReadStartTime = null;
                    } else {
                        readingSetting.drmAllowReadStartTime = Long.valueOf(query.getLong(columnIndexOrThrow52));
                    }
                    readingSetting.drmAllowShare = query.getInt(columnIndexOrThrow53) != 0;
                    if (query.isNull(columnIndexOrThrow54)) {
                        readingSetting.drmType = null;
                    } else {
                        readingSetting.drmType = query.getString(columnIndexOrThrow54);
                    }
                } else {
                    readingSetting = null;
                }
                HighlightEntity highlightEntity;
                // The free* group is built when at least one of these nine columns is non-null.
                if (!(query.isNull(columnIndexOrThrow55) && query.isNull(columnIndexOrThrow56) && query.isNull(columnIndexOrThrow57) && query.isNull(columnIndexOrThrow58) && query.isNull(columnIndexOrThrow59) && query.isNull(columnIndexOrThrow60) && query.isNull(columnIndexOrThrow61) && query.isNull(columnIndexOrThrow62) && query.isNull(columnIndexOrThrow63))) {
                    highlightEntity = new HighlightEntity();
                    // As with queryAction, a null column reaches the converter as null rather than
                    // as 0.
                    highlightEntity.freePurchaseAreaLimit = BookConverters.toFreeLimit(query.isNull(columnIndexOrThrow55) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow55)));
                    if (query.isNull(columnIndexOrThrow56)) {
                        highlightEntity.freePurchaseAreaNames = null;
                    } else {
                        highlightEntity.freePurchaseAreaNames = query.getString(columnIndexOrThrow56);
                    }
                    if (query.isNull(columnIndexOrThrow57)) {
                        highlightEntity.freeReadDays = null;
                    } else {
                        highlightEntity.freeReadDays = Integer.valueOf(query.getInt(columnIndexOrThrow57));
                    }
                    if (query.isNull(columnIndexOrThrow58)) {
                        highlightEntity.freeReadEndTime = null;
                    } else {
                        highlightEntity.freeReadEndTime = Long.valueOf(query.getLong(columnIndexOrThrow58));
                    }
                    if (query.isNull(columnIndexOrThrow59)) {
                        highlightEntity.freeReceiveEndTime = null;
                    } else {
                        highlightEntity.freeReceiveEndTime = Long.valueOf(query.getLong(columnIndexOrThrow59));
                    }
                    if (query.isNull(columnIndexOrThrow60)) {
                        highlightEntity.freeReceiveStartTime = null;
                    } else {
                        highlightEntity.freeReceiveStartTime = Long.valueOf(query.getLong(columnIndexOrThrow60));
                    }
                    if (query.isNull(columnIndexOrThrow61)) {
                        highlightEntity.freeType = null;
                    } else {
                        highlightEntity.freeType = query.getString(columnIndexOrThrow61);
                    }
                    if (query.isNull(columnIndexOrThrow62)) {
                        highlightEntity.freeLastUpdatedTime = null;
                    } else {
                        highlightEntity.freeLastUpdatedTime = Long.valueOf(query.getLong(columnIndexOrThrow62));
                    }
                    if (query.isNull(columnIndexOrThrow63)) {
                        highlightEntity.freeOnlineDate = null;
                    } else {
                        highlightEntity.freeOnlineDate = Long.valueOf(query.getLong(columnIndexOrThrow63));
                    }
                } else {
                    highlightEntity = null;
                }
                NoteEntity noteEntity;
                // The local* group is built when at least one of these eleven columns is non-null.
                if (!(query.isNull(columnIndexOrThrow64) && query.isNull(columnIndexOrThrow65) && query.isNull(columnIndexOrThrow66) && query.isNull(columnIndexOrThrow67) && query.isNull(columnIndexOrThrow68) && query.isNull(columnIndexOrThrow69) && query.isNull(columnIndexOrThrow70) && query.isNull(columnIndexOrThrow71) && query.isNull(columnIndexOrThrow72) && query.isNull(columnIndexOrThrow73) && query.isNull(columnIndexOrThrow74))) {
                    noteEntity = new NoteEntity();
                    if (query.isNull(columnIndexOrThrow64)) {
                        noteEntity.localBookVersion = null;
                    } else {
                        noteEntity.localBookVersion = query.getString(columnIndexOrThrow64);
                    }
                    if (query.isNull(columnIndexOrThrow65)) {
                        noteEntity.localFilePath = null;
                    } else {
                        noteEntity.localFilePath = query.getString(columnIndexOrThrow65);
                    }
                    if (query.isNull(columnIndexOrThrow66)) {
                        noteEntity.localIgnoredBookVersion = null;
                    } else {
                        noteEntity.localIgnoredBookVersion = query.getString(columnIndexOrThrow66);
                    }
                    // The four local flags are plain booleans read without a null check. The
                    // version, path, cfi, time and percentage fields keep null.
                    noteEntity.localIsForHomePage = query.getInt(columnIndexOrThrow67) != 0;
                    noteEntity.localIsFromGuest = query.getInt(columnIndexOrThrow68) != 0;
                    noteEntity.localIsIgnoredBookVersionEdited = query.getInt(columnIndexOrThrow69) != 0;
                    noteEntity.localIsReadFinishTimeEdited = query.getInt(columnIndexOrThrow70) != 0;
                    if (query.isNull(columnIndexOrThrow71)) {
                        noteEntity.localLastCfi = null;
                    } else {
                        noteEntity.localLastCfi = query.getString(columnIndexOrThrow71);
                    }
                    if (query.isNull(columnIndexOrThrow72)) {
                        noteEntity.localLastReadTime = null;
                    } else {
                        noteEntity.localLastReadTime = Long.valueOf(query.getLong(columnIndexOrThrow72));
                    }
                    if (query.isNull(columnIndexOrThrow73)) {
                        noteEntity.localReadFinishTime = null;
                    } else {
                        noteEntity.localReadFinishTime = Long.valueOf(query.getLong(columnIndexOrThrow73));
                    }
                    if (query.isNull(columnIndexOrThrow74)) {
                        noteEntity.localReadPercentage = null;
                    } else {
                        noteEntity.localReadPercentage = Integer.valueOf(query.getInt(columnIndexOrThrow74));
                    }
                } else {
                    noteEntity = null;
                }
                TimeRange timeRange;
                // With two columns, the range is built when either start or end is present, so one
                // side may still be null.
                if (query.isNull(columnIndexOrThrow75) && query.isNull(columnIndexOrThrow76)) {
                    timeRange = null;
                } else {
                    timeRange = new TimeRange();
                    if (query.isNull(columnIndexOrThrow75)) {
                        timeRange.trialLastUpdatedTime = null;
                    } else {
                        timeRange.trialLastUpdatedTime = Long.valueOf(query.getLong(columnIndexOrThrow75));
                    }
                    if (query.isNull(columnIndexOrThrow76)) {
                        timeRange.trialOnlineDate = null;
                    } else {
                        timeRange.trialOnlineDate = Long.valueOf(query.getLong(columnIndexOrThrow76));
                    }
                }
                // Only categoryName goes through the constructor; the fields below are set
                // directly on the new instance.
                CompatBookEntity compatBookEntity = new CompatBookEntity(string);
                if (query.isNull(columnIndexOrThrow)) {
                    compatBookEntity.bookId = null;
                } else {
                    compatBookEntity.bookId = query.getString(columnIndexOrThrow);
                }
                compatBookEntity.allowTTS = query.getInt(columnIndexOrThrow2) != 0;
                if (query.isNull(columnIndexOrThrow3)) {
                    compatBookEntity.bookAuthor = null;
                } else {
                    compatBookEntity.bookAuthor = query.getString(columnIndexOrThrow3);
                }
                // bookContent is filled by toBookSource and bookFormat by toBookFormat. Both
                // converters receive null when the column is null.
                compatBookEntity.bookContent = BookConverters.toBookSource(query.isNull(columnIndexOrThrow4) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow4)));
                if (query.isNull(columnIndexOrThrow5)) {
                    compatBookEntity.bookEditor = null;
                } else {
                    compatBookEntity.bookEditor = query.getString(columnIndexOrThrow5);
                }
                compatBookEntity.bookFormat = BookConverters.toBookFormat(query.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow6)));
                if (query.isNull(columnIndexOrThrow7)) {
                    compatBookEntity.bookName = null;
                } else {
                    compatBookEntity.bookName = query.getString(columnIndexOrThrow7);
                }
                if (query.isNull(columnIndexOrThrow8)) {
                    compatBookEntity.bookOriginalAuthor = null;
                } else {
                    compatBookEntity.bookOriginalAuthor = query.getString(columnIndexOrThrow8);
                }
                if (query.isNull(columnIndexOrThrow9)) {
                    compatBookEntity.bookPainter = null;
                } else {
                    compatBookEntity.bookPainter = query.getString(columnIndexOrThrow9);
                }
                if (query.isNull(columnIndexOrThrow10)) {
                    compatBookEntity.bookReader = null;
                } else {
                    compatBookEntity.bookReader = query.getString(columnIndexOrThrow10);
                }
                if (query.isNull(columnIndexOrThrow11)) {
                    compatBookEntity.bookSpeaker = null;
                } else {
                    compatBookEntity.bookSpeaker = query.getString(columnIndexOrThrow11);
                }
                if (query.isNull(columnIndexOrThrow12)) {
                    compatBookEntity.bookTranslator = null;
                } else {
                    compatBookEntity.bookTranslator = query.getString(columnIndexOrThrow12);
                }
                compatBookEntity.bookUpdateToVersionByAsking = query.getInt(columnIndexOrThrow13) != 0;
                if (query.isNull(columnIndexOrThrow14)) {
                    compatBookEntity.bookBookVersion = null;
                } else {
                    compatBookEntity.bookBookVersion = query.getString(columnIndexOrThrow14);
                }
                if (query.isNull(columnIndexOrThrow15)) {
                    compatBookEntity.categoryId = null;
                } else {
                    compatBookEntity.categoryId = query.getString(columnIndexOrThrow15);
                }
                if (query.isNull(columnIndexOrThrow16)) {
                    compatBookEntity.coverThumbnailUrl = null;
                } else {
                    compatBookEntity.coverThumbnailUrl = query.getString(columnIndexOrThrow16);
                }
                if (query.isNull(columnIndexOrThrow17)) {
                    compatBookEntity.fileSize = null;
                } else {
                    compatBookEntity.fileSize = Long.valueOf(query.getLong(columnIndexOrThrow17));
                }
                if (query.isNull(columnIndexOrThrow18)) {
                    compatBookEntity.isbn = null;
                } else {
                    compatBookEntity.isbn = query.getString(columnIndexOrThrow18);
                }
                if (query.isNull(columnIndexOrThrow19)) {
                    compatBookEntity.itemId = null;
                } else {
                    compatBookEntity.itemId = query.getString(columnIndexOrThrow19);
                }
                // itemType goes through its converter the same way, with null for a null column.
                compatBookEntity.itemType = BookConverters.toItemType(query.isNull(columnIndexOrThrow20) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow20)));
                if (query.isNull(columnIndexOrThrow21)) {
                    compatBookEntity.bookType = null;
                } else {
                    compatBookEntity.bookType = query.getString(columnIndexOrThrow21);
                }
                if (query.isNull(columnIndexOrThrow22)) {
                    compatBookEntity.bookSort = null;
                } else {
                    compatBookEntity.bookSort = query.getString(columnIndexOrThrow22);
                }
                if (query.isNull(columnIndexOrThrow23)) {
                    compatBookEntity.language = null;
                } else {
                    compatBookEntity.language = query.getString(columnIndexOrThrow23);
                }
                if (query.isNull(columnIndexOrThrow24)) {
                    compatBookEntity.length = null;
                } else {
                    compatBookEntity.length = Long.valueOf(query.getLong(columnIndexOrThrow24));
                }
                if (query.isNull(columnIndexOrThrow25)) {
                    compatBookEntity.publicationDate = null;
                } else {
                    compatBookEntity.publicationDate = Long.valueOf(query.getLong(columnIndexOrThrow25));
                }
                if (query.isNull(columnIndexOrThrow26)) {
                    compatBookEntity.publisherId = null;
                } else {
                    compatBookEntity.publisherId = query.getString(columnIndexOrThrow26);
                }
                if (query.isNull(columnIndexOrThrow27)) {
                    compatBookEntity.publisherName = null;
                } else {
                    compatBookEntity.publisherName = query.getString(columnIndexOrThrow27);
                }
                if (query.isNull(columnIndexOrThrow28)) {
                    compatBookEntity.rank = null;
                } else {
                    compatBookEntity.rank = Integer.valueOf(query.getInt(columnIndexOrThrow28));
                }
                // isComic has three states: null stays null, 0 becomes false, and any other
                // integer becomes true.
                Integer valueOf = query.isNull(columnIndexOrThrow29) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow29));
                compatBookEntity.isComic = valueOf == null ? null : Boolean.valueOf(valueOf.intValue() != 0);
                if (query.isNull(columnIndexOrThrow30)) {
                    compatBookEntity.top = null;
                } else {
                    compatBookEntity.top = Integer.valueOf(query.getInt(columnIndexOrThrow30));
                }
                if (query.isNull(columnIndexOrThrow31)) {
                    compatBookEntity.cat = null;
                } else {
                    compatBookEntity.cat = query.getString(columnIndexOrThrow31);
                }
                if (query.isNull(columnIndexOrThrow32)) {
                    compatBookEntity.sub = null;
                } else {
                    compatBookEntity.sub = query.getString(columnIndexOrThrow32);
                }
                // id is read as a primitive int with no null check.
                compatBookEntity.id = query.getInt(columnIndexOrThrow33);
                // The nested groups are attached last. A group whose columns were all null leaves
                // its field null, so callers must check bookcase, drm, free, local and trial
                // before use.
                compatBookEntity.bookcase = progressEntity;
                compatBookEntity.drm = readingSetting;
                compatBookEntity.free = highlightEntity;
                compatBookEntity.local = noteEntity;
                compatBookEntity.trial = timeRange;
                arrayList.add(compatBookEntity);
            }
        } finally {
            query.close();
        }
        // The list is returned only after the cursor has been closed.
        return arrayList;
    }
}
