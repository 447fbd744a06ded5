package app.book;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.book2.BookEntity;
import app.book2.CompatBookEntity;
import converter.BookConverters;

/**
 * Runs the query held here and maps every result row to a CompatBookEntity. Each row carries five
 * optional nested groups, and each group is built only when at least one of its columns is
 * non-null.
 */
public final class BookListQuery2 implements Callable<List<CompatBookEntity>> {
    public final RoomSQLiteQuery query; public final BookDao database;

    public BookListQuery2(final BookDao database, final RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    // The query goes back to its pool only when this callable is collected.
    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public ArrayList call() {
        // The finally block closes this cursor on every path, including when mapping a row throws.
        // The query is not released here; finalize does that.
        final Cursor cur = DBUtil.query(BookDao.databaseOf(database), query, false);

        try {
            // Every column index is looked up by name once, before the loop, so each row is read
            // by index.
            final int i = CursorUtil.getColumnIndexOrThrow(cur, "bookId");
            final int i2 = CursorUtil.getColumnIndexOrThrow(cur, "allowTTS");
            final int i3 = CursorUtil.getColumnIndexOrThrow(cur, "bookAuthor");
            final int i4 = CursorUtil.getColumnIndexOrThrow(cur, "bookContent");
            final int i5 = CursorUtil.getColumnIndexOrThrow(cur, "bookEditor");
            final int i6 = CursorUtil.getColumnIndexOrThrow(cur, "bookFormat");
            final int i7 = CursorUtil.getColumnIndexOrThrow(cur, "bookName");
            final int i8 = CursorUtil.getColumnIndexOrThrow(cur, "bookOriginalAuthor");
            final int i9 = CursorUtil.getColumnIndexOrThrow(cur, "bookPainter");
            final int i10 = CursorUtil.getColumnIndexOrThrow(cur, "bookReader");
            final int i11 = CursorUtil.getColumnIndexOrThrow(cur, "bookSpeaker");
            final int i12 = CursorUtil.getColumnIndexOrThrow(cur, "bookTranslator");
            final int i13 = CursorUtil.getColumnIndexOrThrow(cur, "bookUpdateToVersionByAsking");
            final int i14 = CursorUtil.getColumnIndexOrThrow(cur, "bookBookVersion");
            final int i15 = CursorUtil.getColumnIndexOrThrow(cur, "categoryId");
            final int i16 = CursorUtil.getColumnIndexOrThrow(cur, "coverThumbnailUrl");
            final int i17 = CursorUtil.getColumnIndexOrThrow(cur, "fileSize");
            final int i18 = CursorUtil.getColumnIndexOrThrow(cur, "isbn");
            final int i19 = CursorUtil.getColumnIndexOrThrow(cur, "itemId");
            final int i20 = CursorUtil.getColumnIndexOrThrow(cur, "itemType");
            final int i21 = CursorUtil.getColumnIndexOrThrow(cur, "bookType");
            final int i22 = CursorUtil.getColumnIndexOrThrow(cur, "bookSort");
            final int i23 = CursorUtil.getColumnIndexOrThrow(cur, "language");
            final int i24 = CursorUtil.getColumnIndexOrThrow(cur, "length");
            final int i25 = CursorUtil.getColumnIndexOrThrow(cur, "publicationDate");
            final int i26 = CursorUtil.getColumnIndexOrThrow(cur, "publisherId");
            final int i27 = CursorUtil.getColumnIndexOrThrow(cur, "publisherName");
            final int i28 = CursorUtil.getColumnIndexOrThrow(cur, "rank");
            final int i29 = CursorUtil.getColumnIndexOrThrow(cur, "isComic");
            final int i30 = CursorUtil.getColumnIndexOrThrow(cur, "top");
            final int i31 = CursorUtil.getColumnIndexOrThrow(cur, "cat");
            final int i32 = CursorUtil.getColumnIndexOrThrow(cur, "sub");
            final int i33 = CursorUtil.getColumnIndexOrThrow(cur, "_id");
            final int i34 = CursorUtil.getColumnIndexOrThrow(cur, "bookcaseAuthStartTime");
            final int i35 = CursorUtil.getColumnIndexOrThrow(cur, "bookcaseIsArchive");
            final int i36 = CursorUtil.getColumnIndexOrThrow(cur, "bookcaseIsPrivate");
            final int i37 = CursorUtil.getColumnIndexOrThrow(cur, "bookcaseIsBuyOut");
            final int i38 = CursorUtil.getColumnIndexOrThrow(cur, "bookcaseLastCfi");
            final int i39 = CursorUtil.getColumnIndexOrThrow(cur, "bookcaseLastReadTime");
            final int i40 = CursorUtil.getColumnIndexOrThrow(cur, "bookcaseReadFinishTime");
            final int i41 = CursorUtil.getColumnIndexOrThrow(cur, "bookcaseReadPercentage");
            final int i42 = CursorUtil.getColumnIndexOrThrow(cur, "bookcaseStartReadTime");
            final int i43 = CursorUtil.getColumnIndexOrThrow(cur, "isEdited");
            final int i44 = CursorUtil.getColumnIndexOrThrow(cur, "lastUpdatedTime");
            final int i45 = CursorUtil.getColumnIndexOrThrow(cur, "queryAction");
            final int i46 = CursorUtil.getColumnIndexOrThrow(cur, "drmAllowAnnotation");
            final int i47 = CursorUtil.getColumnIndexOrThrow(cur, "drmAllowBookMark");
            final int i48 = CursorUtil.getColumnIndexOrThrow(cur, "drmAllowLike");
            final int i49 = CursorUtil.getColumnIndexOrThrow(cur, "drmAllowNote");
            final int i50 = CursorUtil.getColumnIndexOrThrow(cur, "drmAllowPublic");
            final int i51 = CursorUtil.getColumnIndexOrThrow(cur, "drmAllowReadEndTime");
            final int i52 = CursorUtil.getColumnIndexOrThrow(cur, "drmAllowReadStartTime");
            final int i53 = CursorUtil.getColumnIndexOrThrow(cur, "drmAllowShare");
            final int i54 = CursorUtil.getColumnIndexOrThrow(cur, "drmType");
            final int i55 = CursorUtil.getColumnIndexOrThrow(cur, "freePurchaseAreaLimit");
            final int i56 = CursorUtil.getColumnIndexOrThrow(cur, "freePurchaseAreaNames");
            final int i57 = CursorUtil.getColumnIndexOrThrow(cur, "freeReadDays");
            final int i58 = CursorUtil.getColumnIndexOrThrow(cur, "freeReadEndTime");
            final int i59 = CursorUtil.getColumnIndexOrThrow(cur, "freeReceiveEndTime");
            final int i60 = CursorUtil.getColumnIndexOrThrow(cur, "freeReceiveStartTime");
            final int i61 = CursorUtil.getColumnIndexOrThrow(cur, "freeType");
            final int i62 = CursorUtil.getColumnIndexOrThrow(cur, "freeLastUpdatedTime");
            final int i63 = CursorUtil.getColumnIndexOrThrow(cur, "freeOnlineDate");
            final int i64 = CursorUtil.getColumnIndexOrThrow(cur, "localBookVersion");
            final int i65 = CursorUtil.getColumnIndexOrThrow(cur, "localFilePath");
            final int i66 = CursorUtil.getColumnIndexOrThrow(cur, "localIgnoredBookVersion");
            final int i67 = CursorUtil.getColumnIndexOrThrow(cur, "localIsForHomePage");
            final int i68 = CursorUtil.getColumnIndexOrThrow(cur, "localIsFromGuest");
            final int i69 = CursorUtil.getColumnIndexOrThrow(cur, "localIsIgnoredBookVersionEdited");
            final int i70 = CursorUtil.getColumnIndexOrThrow(cur, "localIsReadFinishTimeEdited");
            final int i71 = CursorUtil.getColumnIndexOrThrow(cur, "localLastCfi");
            final int i72 = CursorUtil.getColumnIndexOrThrow(cur, "localLastReadTime");
            final int i73 = CursorUtil.getColumnIndexOrThrow(cur, "localReadFinishTime");
            final int i74 = CursorUtil.getColumnIndexOrThrow(cur, "localReadPercentage");
            final int i75 = CursorUtil.getColumnIndexOrThrow(cur, "trialLastUpdatedTime");
            final int i76 = CursorUtil.getColumnIndexOrThrow(cur, "trialOnlineDate");
            final int i77 = CursorUtil.getColumnIndexOrThrow(cur, "categoryName");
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

                    progressEntity2.bookcaseAuthStartTime = cur.isNull(i34) ? null : cur.getLong(i34);
                    // Flags are read with getInt and no null check. Any non-zero value counts as
                    // true, so a stored 2 gives true.
                    progressEntity2.bookcaseIsArchive = cur.getInt(i35) != 0;
                    progressEntity2.bookcaseIsPrivate = cur.getInt(i36) != 0;
                    progressEntity2.bookcaseIsBuyOut = cur.getInt(i37) != 0;
                    progressEntity2.bookcaseLastCfi = cur.isNull(i38) ? null : cur.getString(i38);
                    progressEntity2.bookcaseLastReadTime = cur.isNull(i39) ? null : cur.getLong(i39);
                    progressEntity2.bookcaseReadFinishTime = cur.isNull(i40) ? null : cur.getLong(i40);
                    progressEntity2.bookcaseReadPercentage = cur.isNull(i41) ? null : cur.getInt(i41);
                    progressEntity2.bookcaseStartReadTime = cur.isNull(i42) ? null : cur.getLong(i42);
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

                    readingSetting2.drmAllowAnnotation = cur.getInt(i46) != 0;
                    readingSetting2.drmAllowBookMark = cur.getInt(i47) != 0;
                    readingSetting2.drmAllowLike = cur.getInt(i48) != 0;
                    readingSetting2.drmAllowNote = cur.getInt(i49) != 0;
                    readingSetting2.drmAllowPublic = cur.getInt(i50) != 0;
                    readingSetting2.drmAllowReadEndTime = cur.isNull(i51) ? null : cur.getLong(i51);
                    readingSetting2.drmAllowReadStartTime = cur.isNull(i52) ? null : cur.getLong(i52);
                    readingSetting2.drmAllowShare = cur.getInt(i53) != 0;
                    readingSetting2.drmType = cur.isNull(i54) ? null : cur.getString(i54);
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

                    highlightEntity2.freePurchaseAreaLimit = BookConverters.toFreePurchaseAreaLimit(item55);
                    highlightEntity2.freePurchaseAreaNames = cur.isNull(i56) ? null : cur.getString(i56);
                    highlightEntity2.freeReadDays = cur.isNull(i57) ? null : cur.getInt(i57);
                    highlightEntity2.freeReadEndTime = cur.isNull(i58) ? null : cur.getLong(i58);
                    highlightEntity2.freeReceiveEndTime = cur.isNull(i59) ? null : cur.getLong(i59);
                    highlightEntity2.freeReceiveStartTime = cur.isNull(i60) ? null : cur.getLong(i60);
                    highlightEntity2.freeType = cur.isNull(i61) ? null : cur.getString(i61);
                    highlightEntity2.freeLastUpdatedTime = cur.isNull(i62) ? null : cur.getLong(i62);
                    highlightEntity2.freeOnlineDate = cur.isNull(i63) ? null : cur.getLong(i63);
                    highlightEntity = highlightEntity2;
                } else {
                    highlightEntity = null;
                }
                final BookEntity.NoteEntity noteEntity;

                // Eleven local columns decide this group. The result is stored as local on the
                // entity.
                if (!(cur.isNull(i64) && cur.isNull(i65) && cur.isNull(i66) && cur.isNull(i67) && cur.isNull(i68) && cur.isNull(i69) && cur.isNull(i70) && cur.isNull(i71) && cur.isNull(i72) && cur.isNull(i73) && cur.isNull(i74))) {
                    final BookEntity.NoteEntity noteEntity2 = new BookEntity.NoteEntity();

                    noteEntity2.localBookVersion = cur.isNull(i64) ? null : cur.getString(i64);
                    noteEntity2.localFilePath = cur.isNull(i65) ? null : cur.getString(i65);
                    noteEntity2.localIgnoredBookVersion = cur.isNull(i66) ? null : cur.getString(i66);
                    noteEntity2.localIsForHomePage = cur.getInt(i67) != 0;
                    noteEntity2.localIsFromGuest = cur.getInt(i68) != 0;
                    noteEntity2.localIsIgnoredBookVersionEdited = cur.getInt(i69) != 0;
                    noteEntity2.localIsReadFinishTimeEdited = cur.getInt(i70) != 0;
                    noteEntity2.localLastCfi = cur.isNull(i71) ? null : cur.getString(i71);
                    noteEntity2.localLastReadTime = cur.isNull(i72) ? null : cur.getLong(i72);
                    noteEntity2.localReadFinishTime = cur.isNull(i73) ? null : cur.getLong(i73);
                    noteEntity2.localReadPercentage = cur.isNull(i74) ? null : cur.getInt(i74);
                    noteEntity = noteEntity2;
                } else {
                    noteEntity = null;
                }
                final BookEntity.TimeRange timeRange;

                // The trial group has only two columns, and either one being non-null is enough to
                // build it.
                if (!cur.isNull(i75) || !cur.isNull(i76)) {
                    final BookEntity.TimeRange timeRange2 = new BookEntity.TimeRange();

                    timeRange2.trialLastUpdatedTime = cur.isNull(i75) ? null : cur.getLong(i75);
                    timeRange2.trialOnlineDate = cur.isNull(i76) ? null : cur.getLong(i76);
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
