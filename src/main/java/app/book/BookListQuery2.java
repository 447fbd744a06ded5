package app.book;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.book2.BookEntity;
import app.book2.CompatBookEntity;
import app.converter.BookConverters;

/**
 * Runs the query held here and maps every result row to a CompatBookEntity. Each row carries five
 * optional nested groups, and each group is built only when at least one of its columns is
 * non-null.
 */
public final class BookListQuery2 implements Callable<List<CompatBookEntity>> {
    public final y0.r_2 query; public final BookDatabase database;

    public BookListQuery2(final BookDatabase database, final y0.r_2 query) {
        this.database = database;
        this.query = query;
    }

    // The query goes back to its pool only when this callable is collected.
    @Override
    public void finalize() {
        query.d();
    }

    @Override
    public ArrayList call() {
        // The finally block closes this cursor on every path, including when mapping a row throws.
        // The query is not released here; finalize does that.
        final Cursor cur = D0.b_2.b(BookDatabase.databaseOf(database), query, false);

        try {
            // Every column index is looked up by name once, before the loop, so each row is read
            // by index.
            final int i = D0.a_2.b(cur, "bookId");
            final int i2 = D0.a_2.b(cur, "allowTTS");
            final int i3 = D0.a_2.b(cur, "bookAuthor");
            final int i4 = D0.a_2.b(cur, "bookContent");
            final int i5 = D0.a_2.b(cur, "bookEditor");
            final int i6 = D0.a_2.b(cur, "bookFormat");
            final int i7 = D0.a_2.b(cur, "bookName");
            final int i8 = D0.a_2.b(cur, "bookOriginalAuthor");
            final int i9 = D0.a_2.b(cur, "bookPainter");
            final int i10 = D0.a_2.b(cur, "bookReader");
            final int i11 = D0.a_2.b(cur, "bookSpeaker");
            final int i12 = D0.a_2.b(cur, "bookTranslator");
            final int i13 = D0.a_2.b(cur, "bookUpdateToVersionByAsking");
            final int i14 = D0.a_2.b(cur, "bookBookVersion");
            final int i15 = D0.a_2.b(cur, "categoryId");
            final int i16 = D0.a_2.b(cur, "coverThumbnailUrl");
            final int i17 = D0.a_2.b(cur, "fileSize");
            final int i18 = D0.a_2.b(cur, "isbn");
            final int i19 = D0.a_2.b(cur, "itemId");
            final int i20 = D0.a_2.b(cur, "itemType");
            final int i21 = D0.a_2.b(cur, "bookType");
            final int i22 = D0.a_2.b(cur, "bookSort");
            final int i23 = D0.a_2.b(cur, "language");
            final int i24 = D0.a_2.b(cur, "length");
            final int i25 = D0.a_2.b(cur, "publicationDate");
            final int i26 = D0.a_2.b(cur, "publisherId");
            final int i27 = D0.a_2.b(cur, "publisherName");
            final int i28 = D0.a_2.b(cur, "rank");
            final int i29 = D0.a_2.b(cur, "isComic");
            final int i30 = D0.a_2.b(cur, "top");
            final int i31 = D0.a_2.b(cur, "cat");
            final int i32 = D0.a_2.b(cur, "sub");
            final int i33 = D0.a_2.b(cur, "_id");
            final int i34 = D0.a_2.b(cur, "bookcaseAuthStartTime");
            final int i35 = D0.a_2.b(cur, "bookcaseIsArchive");
            final int i36 = D0.a_2.b(cur, "bookcaseIsPrivate");
            final int i37 = D0.a_2.b(cur, "bookcaseIsBuyOut");
            final int i38 = D0.a_2.b(cur, "bookcaseLastCfi");
            final int i39 = D0.a_2.b(cur, "bookcaseLastReadTime");
            final int i40 = D0.a_2.b(cur, "bookcaseReadFinishTime");
            final int i41 = D0.a_2.b(cur, "bookcaseReadPercentage");
            final int i42 = D0.a_2.b(cur, "bookcaseStartReadTime");
            final int i43 = D0.a_2.b(cur, "isEdited");
            final int i44 = D0.a_2.b(cur, "lastUpdatedTime");
            final int i45 = D0.a_2.b(cur, "queryAction");
            final int i46 = D0.a_2.b(cur, "drmAllowAnnotation");
            final int i47 = D0.a_2.b(cur, "drmAllowBookMark");
            final int i48 = D0.a_2.b(cur, "drmAllowLike");
            final int i49 = D0.a_2.b(cur, "drmAllowNote");
            final int i50 = D0.a_2.b(cur, "drmAllowPublic");
            final int i51 = D0.a_2.b(cur, "drmAllowReadEndTime");
            final int i52 = D0.a_2.b(cur, "drmAllowReadStartTime");
            final int i53 = D0.a_2.b(cur, "drmAllowShare");
            final int i54 = D0.a_2.b(cur, "drmType");
            final int i55 = D0.a_2.b(cur, "freePurchaseAreaLimit");
            final int i56 = D0.a_2.b(cur, "freePurchaseAreaNames");
            final int i57 = D0.a_2.b(cur, "freeReadDays");
            final int i58 = D0.a_2.b(cur, "freeReadEndTime");
            final int i59 = D0.a_2.b(cur, "freeReceiveEndTime");
            final int i60 = D0.a_2.b(cur, "freeReceiveStartTime");
            final int i61 = D0.a_2.b(cur, "freeType");
            final int i62 = D0.a_2.b(cur, "freeLastUpdatedTime");
            final int i63 = D0.a_2.b(cur, "freeOnlineDate");
            final int i64 = D0.a_2.b(cur, "localBookVersion");
            final int i65 = D0.a_2.b(cur, "localFilePath");
            final int i66 = D0.a_2.b(cur, "localIgnoredBookVersion");
            final int i67 = D0.a_2.b(cur, "localIsForHomePage");
            final int i68 = D0.a_2.b(cur, "localIsFromGuest");
            final int i69 = D0.a_2.b(cur, "localIsIgnoredBookVersionEdited");
            final int i70 = D0.a_2.b(cur, "localIsReadFinishTimeEdited");
            final int i71 = D0.a_2.b(cur, "localLastCfi");
            final int i72 = D0.a_2.b(cur, "localLastReadTime");
            final int i73 = D0.a_2.b(cur, "localReadFinishTime");
            final int i74 = D0.a_2.b(cur, "localReadPercentage");
            final int i75 = D0.a_2.b(cur, "trialLastUpdatedTime");
            final int i76 = D0.a_2.b(cur, "trialOnlineDate");
            final int i77 = D0.a_2.b(cur, "categoryName");
            // The list is sized from the row count and keeps cursor order. An empty result returns
            // an empty list, never null.
            final ArrayList arrayList = new ArrayList(cur.getCount());

            while (cur.moveToNext()) {
                // This is read first because CompatBookEntity takes it as its constructor
                // argument.
                final String categoryName = cur.isNull(i77) ? null : cur.getString(i77);
                final BookEntity.ProgressEntity progressEntity;

                // The bookcase group becomes null only when all twelve of its columns are null.
                // For example, a row whose only non-null column here is bookcaseLastCfi still gets
                // a ProgressEntity, with its other nullable fields left null.
                if (!(cur.isNull(i34) && cur.isNull(i35) && cur.isNull(i36) && cur.isNull(i37) && cur.isNull(i38) && cur.isNull(i39) && cur.isNull(i40) && cur.isNull(i41) && cur.isNull(i42) && cur.isNull(i43) && cur.isNull(i44) && cur.isNull(i45))) {
                    final BookEntity.ProgressEntity progressEntity2 = new BookEntity.ProgressEntity();

                    progressEntity2.authStartTime = cur.isNull(i34) ? null : cur.getLong(i34);
                    // Flags are read with getInt and no null check. Any non-zero value counts as
                    // true, so a stored 2 gives true.
                    progressEntity2.isArchive = cur.getInt(i35) != 0;
                    progressEntity2.isPrivate = cur.getInt(i36) != 0;
                    progressEntity2.isBuyOut = cur.getInt(i37) != 0;
                    progressEntity2.lastCfi = cur.isNull(i38) ? null : cur.getString(i38);
                    progressEntity2.lastReadTime = cur.isNull(i39) ? null : cur.getLong(i39);
                    progressEntity2.readFinishTime = cur.isNull(i40) ? null : cur.getLong(i40);
                    progressEntity2.readPercentage = cur.isNull(i41) ? null : cur.getInt(i41);
                    progressEntity2.startReadTime = cur.isNull(i42) ? null : cur.getLong(i42);
                    progressEntity2.isEdited = cur.getInt(i43) != 0;
                    // Unlike the other times in this group, lastUpdatedTime is a primitive read
                    // and has no null branch.
                    progressEntity2.lastUpdatedTime = cur.getLong(i44);
                    // A null column reaches the converter as a null Integer.
                    final Integer item45 = cur.isNull(i45) ? null : cur.getInt(i45);
                    progressEntity2.queryAction = BookConverters.toQueryAction(item45);
                    progressEntity = progressEntity2;
                } else {
                    progressEntity = null;
                }
                final BookEntity.ReadingSetting readingSetting;

                // Nine drm columns decide this group. If all are null, drm stays null.
                if (!(cur.isNull(i46) && cur.isNull(i47) && cur.isNull(i48) && cur.isNull(i49) && cur.isNull(i50) && cur.isNull(i51) && cur.isNull(i52) && cur.isNull(i53) && cur.isNull(i54))) {
                    final BookEntity.ReadingSetting readingSetting2 = new BookEntity.ReadingSetting();

                    readingSetting2.allowAnnotation = cur.getInt(i46) != 0;
                    readingSetting2.allowBookMark = cur.getInt(i47) != 0;
                    readingSetting2.allowLike = cur.getInt(i48) != 0;
                    readingSetting2.allowNote = cur.getInt(i49) != 0;
                    readingSetting2.allowPublic = cur.getInt(i50) != 0;
                    readingSetting2.allowReadEndTime = cur.isNull(i51) ? null : cur.getLong(i51);
                    readingSetting2.allowReadStartTime = cur.isNull(i52) ? null : cur.getLong(i52);
                    readingSetting2.allowShare = cur.getInt(i53) != 0;
                    readingSetting2.type = cur.isNull(i54) ? null : cur.getString(i54);
                    readingSetting = readingSetting2;
                } else {
                    readingSetting = null;
                }
                final BookEntity.HighlightEntity highlightEntity;

                // Nine free columns decide this group. The result is stored as free on the entity.
                if (!(cur.isNull(i55) && cur.isNull(i56) && cur.isNull(i57) && cur.isNull(i58) && cur.isNull(i59) && cur.isNull(i60) && cur.isNull(i61) && cur.isNull(i62) && cur.isNull(i63))) {
                    final BookEntity.HighlightEntity highlightEntity2 = new BookEntity.HighlightEntity();
                    // A null column reaches the converter as a null Integer.
                    final Integer item55 = cur.isNull(i55) ? null : cur.getInt(i55);

                    highlightEntity2.purchaseAreaLimit = BookConverters.toFreePurchaseAreaLimit(item55);
                    highlightEntity2.purchaseAreaNames = cur.isNull(i56) ? null : cur.getString(i56);
                    highlightEntity2.readDays = cur.isNull(i57) ? null : cur.getInt(i57);
                    highlightEntity2.readEndTime = cur.isNull(i58) ? null : cur.getLong(i58);
                    highlightEntity2.receiveEndTime = cur.isNull(i59) ? null : cur.getLong(i59);
                    highlightEntity2.receiveStartTime = cur.isNull(i60) ? null : cur.getLong(i60);
                    highlightEntity2.type = cur.isNull(i61) ? null : cur.getString(i61);
                    highlightEntity2.lastUpdatedTime = cur.isNull(i62) ? null : cur.getLong(i62);
                    highlightEntity2.onlineDate = cur.isNull(i63) ? null : cur.getLong(i63);
                    highlightEntity = highlightEntity2;
                } else {
                    highlightEntity = null;
                }
                final BookEntity.NoteEntity noteEntity;

                // Eleven local columns decide this group. The result is stored as local on the
                // entity.
                if (!(cur.isNull(i64) && cur.isNull(i65) && cur.isNull(i66) && cur.isNull(i67) && cur.isNull(i68) && cur.isNull(i69) && cur.isNull(i70) && cur.isNull(i71) && cur.isNull(i72) && cur.isNull(i73) && cur.isNull(i74))) {
                    final BookEntity.NoteEntity noteEntity2 = new BookEntity.NoteEntity();

                    noteEntity2.bookVersion = cur.isNull(i64) ? null : cur.getString(i64);
                    noteEntity2.filePath = cur.isNull(i65) ? null : cur.getString(i65);
                    noteEntity2.ignoredBookVersion = cur.isNull(i66) ? null : cur.getString(i66);
                    noteEntity2.isForHomePage = cur.getInt(i67) != 0;
                    noteEntity2.isFromGuest = cur.getInt(i68) != 0;
                    noteEntity2.isIgnoredBookVersionEdited = cur.getInt(i69) != 0;
                    noteEntity2.isReadFinishTimeEdited = cur.getInt(i70) != 0;
                    noteEntity2.lastCfi = cur.isNull(i71) ? null : cur.getString(i71);
                    noteEntity2.lastReadTime = cur.isNull(i72) ? null : cur.getLong(i72);
                    noteEntity2.readFinishTime = cur.isNull(i73) ? null : cur.getLong(i73);
                    noteEntity2.readPercentage = cur.isNull(i74) ? null : cur.getInt(i74);
                    noteEntity = noteEntity2;
                } else {
                    noteEntity = null;
                }
                final BookEntity.TimeRange timeRange;

                // The trial group has only two columns, and either one being non-null is enough to
                // build it.
                if (!cur.isNull(i75) || !cur.isNull(i76)) {
                    final BookEntity.TimeRange timeRange2 = new BookEntity.TimeRange();

                    timeRange2.lastUpdatedTime = cur.isNull(i75) ? null : cur.getLong(i75);
                    timeRange2.onlineDate = cur.isNull(i76) ? null : cur.getLong(i76);
                    timeRange = timeRange2;
                } else {
                    timeRange = null;
                }
                final CompatBookEntity bookEntity = new CompatBookEntity(categoryName);

                bookEntity.bookId = cur.isNull(i) ? null : cur.getString(i);
                bookEntity.allowTTS = cur.getInt(i2) != 0;
                bookEntity.bookAuthor = cur.isNull(i3) ? null : cur.getString(i3);
                // As with the other converter inputs, a null column is passed on as a null
                // Integer.
                final Integer item4 = cur.isNull(i4) ? null : cur.getInt(i4);

                bookEntity.bookContent = BookConverters.toPageCount(item4);
                bookEntity.bookEditor = cur.isNull(i5) ? null : cur.getString(i5);
                final Integer item6 = cur.isNull(i6) ? null : cur.getInt(i6);

                bookEntity.bookFormat = BookConverters.toCurrentPage(item6);
                bookEntity.bookName = cur.isNull(i7) ? null : cur.getString(i7);
                bookEntity.bookOriginalAuthor = cur.isNull(i8) ? null : cur.getString(i8);
                bookEntity.bookPainter = cur.isNull(i9) ? null : cur.getString(i9);
                bookEntity.bookReader = cur.isNull(i10) ? null : cur.getString(i10);
                bookEntity.bookSpeaker = cur.isNull(i11) ? null : cur.getString(i11);
                bookEntity.bookTranslator = cur.isNull(i12) ? null : cur.getString(i12);
                // This flag has no null check, unlike isComic below.
                bookEntity.bookUpdateToVersionByAsking = cur.getInt(i13) != 0;
                bookEntity.bookBookVersion = cur.isNull(i14) ? null : cur.getString(i14);
                bookEntity.categoryId = cur.isNull(i15) ? null : cur.getString(i15);
                bookEntity.coverThumbnailUrl = cur.isNull(i16) ? null : cur.getString(i16);
                bookEntity.fileSize = cur.isNull(i17) ? null : cur.getLong(i17);
                bookEntity.isbn = cur.isNull(i18) ? null : cur.getString(i18);
                bookEntity.itemId = cur.isNull(i19) ? null : cur.getString(i19);
                final Integer item20 = cur.isNull(i20) ? null : cur.getInt(i20);

                bookEntity.itemType = BookConverters.toItemType(item20);
                bookEntity.bookType = cur.isNull(i21) ? null : cur.getString(i21);
                bookEntity.bookSort = cur.isNull(i22) ? null : cur.getString(i22);
                bookEntity.language = cur.isNull(i23) ? null : cur.getString(i23);
                bookEntity.length = cur.isNull(i24) ? null : cur.getLong(i24);
                bookEntity.publicationDate = cur.isNull(i25) ? null : cur.getLong(i25);
                bookEntity.publisherId = cur.isNull(i26) ? null : cur.getString(i26);
                bookEntity.publisherName = cur.isNull(i27) ? null : cur.getString(i27);
                bookEntity.rank = cur.isNull(i28) ? null : cur.getInt(i28);
                final Integer item29 = cur.isNull(i29) ? null : cur.getInt(i29);

                // isComic keeps three states: a null column stays null, 0 gives false, and any
                // other value gives true.
                bookEntity.isComic = item29 == null
                    ? null
                    : item29 != 0;
                bookEntity.top = cur.isNull(i30) ? null : cur.getInt(i30);
                bookEntity.cat = cur.isNull(i31) ? null : cur.getString(i31);
                bookEntity.sub = cur.isNull(i32) ? null : cur.getString(i32);
                // _id is read as a primitive with no null branch, so every row is expected to have
                // one.
                bookEntity.id = cur.getInt(i33);
                // The nested groups are attached after all the scalar fields. Each one is null
                // exactly when its whole column group was null.
                bookEntity.bookcase = progressEntity;
                bookEntity.drm = readingSetting;
                bookEntity.free = highlightEntity;
                bookEntity.local = noteEntity;
                bookEntity.trial = timeRange;
                arrayList.add(bookEntity);
            }
            return arrayList;
        } finally {
            cur.close();
        }
    }
}
