package app.book;

import android.database.Cursor;

import D0.a_2;
import D0.b_2;
import app.book2.BookEntity.HighlightEntity;
import app.book2.BookEntity.NoteEntity;
import app.book2.BookEntity.ProgressEntity;
import app.book2.BookEntity.ReadingSetting;
import app.book2.BookEntity.TimeRange;
import app.book2.CompatBookEntity;
import app.converter.BookConverters;
import y0.r_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps each row of the query result to one CompatBookEntity. Plain columns fill the entity
 * directly. Prefixed column groups become nested objects: bookcase* to ProgressEntity, drm* to
 * ReadingSetting, free* to HighlightEntity, local* to NoteEntity, and trial* to TimeRange.
 */
public final class BookListCallable implements Callable<List<CompatBookEntity>> {
    public final r_2 sqlQuery;
    public final BookDao dao;

    public BookListCallable(BookDao dao, r_2 sqlQuery) {
        this.dao = dao;
        this.sqlQuery = sqlQuery;
    }

    /**
     * The query's d() runs here, when this callable is collected, and never in call(). call() can
     * therefore run more than once against the same query until then.
     */
    @Override
    public final void finalize() {
        sqlQuery.d();
    }

    @Override
    public final ArrayList call() {
        ArrayList arrayList;
        // The cursor opened here is closed in the finally block, so it is released even if mapping
        // a row throws.
        Cursor query = b_2.b(BookDao.databaseOf(dao), sqlQuery, false);
        try {
            // Every column position is resolved by name once before the loop, so each row is read
            // by index. The query must return all 77 names. Column order in the SQL does not
            // matter.
            int columnIndexOrThrow = a_2.b(query, "bookId");
            int columnIndexOrThrow2 = a_2.b(query, "allowTTS");
            int columnIndexOrThrow3 = a_2.b(query, "bookAuthor");
            int columnIndexOrThrow4 = a_2.b(query, "bookContent");
            int columnIndexOrThrow5 = a_2.b(query, "bookEditor");
            int columnIndexOrThrow6 = a_2.b(query, "bookFormat");
            int columnIndexOrThrow7 = a_2.b(query, "bookName");
            int columnIndexOrThrow8 = a_2.b(query, "bookOriginalAuthor");
            int columnIndexOrThrow9 = a_2.b(query, "bookPainter");
            int columnIndexOrThrow10 = a_2.b(query, "bookReader");
            int columnIndexOrThrow11 = a_2.b(query, "bookSpeaker");
            int columnIndexOrThrow12 = a_2.b(query, "bookTranslator");
            int columnIndexOrThrow13 = a_2.b(query, "bookUpdateToVersionByAsking");
            int columnIndexOrThrow14 = a_2.b(query, "bookBookVersion");
            int columnIndexOrThrow15 = a_2.b(query, "categoryId");
            int columnIndexOrThrow16 = a_2.b(query, "coverThumbnailUrl");
            int columnIndexOrThrow17 = a_2.b(query, "fileSize");
            int columnIndexOrThrow18 = a_2.b(query, "isbn");
            int columnIndexOrThrow19 = a_2.b(query, "itemId");
            int columnIndexOrThrow20 = a_2.b(query, "itemType");
            int columnIndexOrThrow21 = a_2.b(query, "bookType");
            int columnIndexOrThrow22 = a_2.b(query, "bookSort");
            int columnIndexOrThrow23 = a_2.b(query, "language");
            int columnIndexOrThrow24 = a_2.b(query, "length");
            int columnIndexOrThrow25 = a_2.b(query, "publicationDate");
            int columnIndexOrThrow26 = a_2.b(query, "publisherId");
            int columnIndexOrThrow27 = a_2.b(query, "publisherName");
            int columnIndexOrThrow28 = a_2.b(query, "rank");
            int columnIndexOrThrow29 = a_2.b(query, "isComic");
            int columnIndexOrThrow30 = a_2.b(query, "top");
            int columnIndexOrThrow31 = a_2.b(query, "cat");
            int columnIndexOrThrow32 = a_2.b(query, "sub");
            int columnIndexOrThrow33 = a_2.b(query, "_id");
            int columnIndexOrThrow34 = a_2.b(query, "bookcaseAuthStartTime");
            int columnIndexOrThrow35 = a_2.b(query, "bookcaseIsArchive");
            int columnIndexOrThrow36 = a_2.b(query, "bookcaseIsPrivate");
            int columnIndexOrThrow37 = a_2.b(query, "bookcaseIsBuyOut");
            int columnIndexOrThrow38 = a_2.b(query, "bookcaseLastCfi");
            int columnIndexOrThrow39 = a_2.b(query, "bookcaseLastReadTime");
            int columnIndexOrThrow40 = a_2.b(query, "bookcaseReadFinishTime");
            int columnIndexOrThrow41 = a_2.b(query, "bookcaseReadPercentage");
            int columnIndexOrThrow42 = a_2.b(query, "bookcaseStartReadTime");
            int columnIndexOrThrow43 = a_2.b(query, "isEdited");
            int columnIndexOrThrow44 = a_2.b(query, "lastUpdatedTime");
            int columnIndexOrThrow45 = a_2.b(query, "queryAction");
            int columnIndexOrThrow46 = a_2.b(query, "drmAllowAnnotation");
            int columnIndexOrThrow47 = a_2.b(query, "drmAllowBookMark");
            int columnIndexOrThrow48 = a_2.b(query, "drmAllowLike");
            int columnIndexOrThrow49 = a_2.b(query, "drmAllowNote");
            int columnIndexOrThrow50 = a_2.b(query, "drmAllowPublic");
            int columnIndexOrThrow51 = a_2.b(query, "drmAllowReadEndTime");
            int columnIndexOrThrow52 = a_2.b(query, "drmAllowReadStartTime");
            int columnIndexOrThrow53 = a_2.b(query, "drmAllowShare");
            int columnIndexOrThrow54 = a_2.b(query, "drmType");
            int columnIndexOrThrow55 = a_2.b(query, "freePurchaseAreaLimit");
            int columnIndexOrThrow56 = a_2.b(query, "freePurchaseAreaNames");
            int columnIndexOrThrow57 = a_2.b(query, "freeReadDays");
            int columnIndexOrThrow58 = a_2.b(query, "freeReadEndTime");
            int columnIndexOrThrow59 = a_2.b(query, "freeReceiveEndTime");
            int columnIndexOrThrow60 = a_2.b(query, "freeReceiveStartTime");
            int columnIndexOrThrow61 = a_2.b(query, "freeType");
            int columnIndexOrThrow62 = a_2.b(query, "freeLastUpdatedTime");
            int columnIndexOrThrow63 = a_2.b(query, "freeOnlineDate");
            int columnIndexOrThrow64 = a_2.b(query, "localBookVersion");
            int columnIndexOrThrow65 = a_2.b(query, "localFilePath");
            int columnIndexOrThrow66 = a_2.b(query, "localIgnoredBookVersion");
            int columnIndexOrThrow67 = a_2.b(query, "localIsForHomePage");
            int columnIndexOrThrow68 = a_2.b(query, "localIsFromGuest");
            int columnIndexOrThrow69 = a_2.b(query, "localIsIgnoredBookVersionEdited");
            int columnIndexOrThrow70 = a_2.b(query, "localIsReadFinishTimeEdited");
            int columnIndexOrThrow71 = a_2.b(query, "localLastCfi");
            int columnIndexOrThrow72 = a_2.b(query, "localLastReadTime");
            int columnIndexOrThrow73 = a_2.b(query, "localReadFinishTime");
            int columnIndexOrThrow74 = a_2.b(query, "localReadPercentage");
            int columnIndexOrThrow75 = a_2.b(query, "trialLastUpdatedTime");
            int columnIndexOrThrow76 = a_2.b(query, "trialOnlineDate");
            int columnIndexOrThrow77 = a_2.b(query, "categoryName");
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
                        progressEntity.authStartTime = null;
                    } else {
                        progressEntity.authStartTime = Long.valueOf(query.getLong(columnIndexOrThrow34));
                    }
                    // Booleans are stored as integers; any nonzero value reads as true, not only
                    // 1.
                    progressEntity.isArchive = query.getInt(columnIndexOrThrow35) != 0;
                    progressEntity.isPrivate = query.getInt(columnIndexOrThrow36) != 0;
                    progressEntity.isBuyOut = query.getInt(columnIndexOrThrow37) != 0;
                    if (query.isNull(columnIndexOrThrow38)) {
                        progressEntity.lastCfi = null;
                    } else {
                        progressEntity.lastCfi = query.getString(columnIndexOrThrow38);
                    }
                    if (query.isNull(columnIndexOrThrow39)) {
                        progressEntity.lastReadTime = null;
                    } else {
                        progressEntity.lastReadTime = Long.valueOf(query.getLong(columnIndexOrThrow39));
                    }
                    if (query.isNull(columnIndexOrThrow40)) {
                        progressEntity.readFinishTime = null;
                    } else {
                        progressEntity.readFinishTime = Long.valueOf(query.getLong(columnIndexOrThrow40));
                    }
                    if (query.isNull(columnIndexOrThrow41)) {
                        progressEntity.readPercentage = null;
                    } else {
                        progressEntity.readPercentage = Integer.valueOf(query.getInt(columnIndexOrThrow41));
                    }
                    if (query.isNull(columnIndexOrThrow42)) {
                        progressEntity.startReadTime = null;
                    } else {
                        progressEntity.startReadTime = Long.valueOf(query.getLong(columnIndexOrThrow42));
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
                    // The five allow flags and allowShare are read as integers with no null check.
                    // The two allow times and type stay nullable.
                    readingSetting.allowAnnotation = query.getInt(columnIndexOrThrow46) != 0;
                    readingSetting.allowBookMark = query.getInt(columnIndexOrThrow47) != 0;
                    readingSetting.allowLike = query.getInt(columnIndexOrThrow48) != 0;
                    readingSetting.allowNote = query.getInt(columnIndexOrThrow49) != 0;
                    readingSetting.allowPublic = query.getInt(columnIndexOrThrow50) != 0;
                    if (query.isNull(columnIndexOrThrow51)) {
                        readingSetting.allowReadEndTime = null;
                    } else {
                        readingSetting.allowReadEndTime = Long.valueOf(query.getLong(columnIndexOrThrow51));
                    }
                    if (query.isNull(columnIndexOrThrow52)) {
                        readingSetting.allowReadStartTime = null;
                    } else {
                        readingSetting.allowReadStartTime = Long.valueOf(query.getLong(columnIndexOrThrow52));
                    }
                    readingSetting.allowShare = query.getInt(columnIndexOrThrow53) != 0;
                    if (query.isNull(columnIndexOrThrow54)) {
                        readingSetting.type = null;
                    } else {
                        readingSetting.type = query.getString(columnIndexOrThrow54);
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
                    highlightEntity.purchaseAreaLimit = BookConverters.toFreeLimit(query.isNull(columnIndexOrThrow55) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow55)));
                    if (query.isNull(columnIndexOrThrow56)) {
                        highlightEntity.purchaseAreaNames = null;
                    } else {
                        highlightEntity.purchaseAreaNames = query.getString(columnIndexOrThrow56);
                    }
                    if (query.isNull(columnIndexOrThrow57)) {
                        highlightEntity.readDays = null;
                    } else {
                        highlightEntity.readDays = Integer.valueOf(query.getInt(columnIndexOrThrow57));
                    }
                    if (query.isNull(columnIndexOrThrow58)) {
                        highlightEntity.readEndTime = null;
                    } else {
                        highlightEntity.readEndTime = Long.valueOf(query.getLong(columnIndexOrThrow58));
                    }
                    if (query.isNull(columnIndexOrThrow59)) {
                        highlightEntity.receiveEndTime = null;
                    } else {
                        highlightEntity.receiveEndTime = Long.valueOf(query.getLong(columnIndexOrThrow59));
                    }
                    if (query.isNull(columnIndexOrThrow60)) {
                        highlightEntity.receiveStartTime = null;
                    } else {
                        highlightEntity.receiveStartTime = Long.valueOf(query.getLong(columnIndexOrThrow60));
                    }
                    if (query.isNull(columnIndexOrThrow61)) {
                        highlightEntity.type = null;
                    } else {
                        highlightEntity.type = query.getString(columnIndexOrThrow61);
                    }
                    if (query.isNull(columnIndexOrThrow62)) {
                        highlightEntity.lastUpdatedTime = null;
                    } else {
                        highlightEntity.lastUpdatedTime = Long.valueOf(query.getLong(columnIndexOrThrow62));
                    }
                    if (query.isNull(columnIndexOrThrow63)) {
                        highlightEntity.onlineDate = null;
                    } else {
                        highlightEntity.onlineDate = Long.valueOf(query.getLong(columnIndexOrThrow63));
                    }
                } else {
                    highlightEntity = null;
                }
                NoteEntity noteEntity;
                // The local* group is built when at least one of these eleven columns is non-null.
                if (!(query.isNull(columnIndexOrThrow64) && query.isNull(columnIndexOrThrow65) && query.isNull(columnIndexOrThrow66) && query.isNull(columnIndexOrThrow67) && query.isNull(columnIndexOrThrow68) && query.isNull(columnIndexOrThrow69) && query.isNull(columnIndexOrThrow70) && query.isNull(columnIndexOrThrow71) && query.isNull(columnIndexOrThrow72) && query.isNull(columnIndexOrThrow73) && query.isNull(columnIndexOrThrow74))) {
                    noteEntity = new NoteEntity();
                    if (query.isNull(columnIndexOrThrow64)) {
                        noteEntity.bookVersion = null;
                    } else {
                        noteEntity.bookVersion = query.getString(columnIndexOrThrow64);
                    }
                    if (query.isNull(columnIndexOrThrow65)) {
                        noteEntity.filePath = null;
                    } else {
                        noteEntity.filePath = query.getString(columnIndexOrThrow65);
                    }
                    if (query.isNull(columnIndexOrThrow66)) {
                        noteEntity.ignoredBookVersion = null;
                    } else {
                        noteEntity.ignoredBookVersion = query.getString(columnIndexOrThrow66);
                    }
                    // The four local flags are plain booleans read without a null check. The
                    // version, path, cfi, time and percentage fields keep null.
                    noteEntity.isForHomePage = query.getInt(columnIndexOrThrow67) != 0;
                    noteEntity.isFromGuest = query.getInt(columnIndexOrThrow68) != 0;
                    noteEntity.isIgnoredBookVersionEdited = query.getInt(columnIndexOrThrow69) != 0;
                    noteEntity.isReadFinishTimeEdited = query.getInt(columnIndexOrThrow70) != 0;
                    if (query.isNull(columnIndexOrThrow71)) {
                        noteEntity.lastCfi = null;
                    } else {
                        noteEntity.lastCfi = query.getString(columnIndexOrThrow71);
                    }
                    if (query.isNull(columnIndexOrThrow72)) {
                        noteEntity.lastReadTime = null;
                    } else {
                        noteEntity.lastReadTime = Long.valueOf(query.getLong(columnIndexOrThrow72));
                    }
                    if (query.isNull(columnIndexOrThrow73)) {
                        noteEntity.readFinishTime = null;
                    } else {
                        noteEntity.readFinishTime = Long.valueOf(query.getLong(columnIndexOrThrow73));
                    }
                    if (query.isNull(columnIndexOrThrow74)) {
                        noteEntity.readPercentage = null;
                    } else {
                        noteEntity.readPercentage = Integer.valueOf(query.getInt(columnIndexOrThrow74));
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
                        timeRange.start = null;
                    } else {
                        timeRange.start = Long.valueOf(query.getLong(columnIndexOrThrow75));
                    }
                    if (query.isNull(columnIndexOrThrow76)) {
                        timeRange.end = null;
                    } else {
                        timeRange.end = Long.valueOf(query.getLong(columnIndexOrThrow76));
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
                // bookContent is filled by toBookSource and bookFormat by toBookOwnership. Both
                // converters receive null when the column is null.
                compatBookEntity.bookContent = BookConverters.toBookSource(query.isNull(columnIndexOrThrow4) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow4)));
                if (query.isNull(columnIndexOrThrow5)) {
                    compatBookEntity.bookEditor = null;
                } else {
                    compatBookEntity.bookEditor = query.getString(columnIndexOrThrow5);
                }
                compatBookEntity.bookFormat = BookConverters.toBookOwnership(query.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow6)));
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
