/*
 * Turns the rows of a paged Room query into CompatBookEntity objects. As a
 * LimitOffsetPagingSource, the superclass runs the query one page at a time and hands each page's
 * cursor to convertRows, which holds all the logic here. convertRows finds every column index by
 * name. Then, for each row, it builds up to five nested group objects from their column sets,
 * creates the item from categoryName, fills the flat fields, and attaches the groups at the end. A
 * few integer columns pass through BookConverters to become other types, and the returned list
 * keeps the cursor's row order.
 */
package app.book;

import android.database.Cursor;

import app.book2.BookEntity;
import app.book2.CompatBookEntity;
import converter.BookConverters;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;

/**
 * Adds no fields or state of its own; only the row conversion is specific to this class, and
 * paging and invalidation come from the superclass.
 */
public final class BookCursorMapper extends LimitOffsetPagingSource<CompatBookEntity> {
    /**
     * The query, database and table names go unchanged to the superclass, which watches the listed
     * tables and invalidates the loaded pages when they change.
     */
    public BookCursorMapper(RoomSQLiteQuery queryRunner, RoomDatabase db, String[] tables) {
        super(queryRunner, db, tables);
    }

    /**
     * The superclass calls this with the cursor for one page. The loop reads from the cursor's
     * current position to its end and makes one CompatBookEntity per row, so rows the cursor has
     * already passed are not read.
     */
    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // Every index is found by column name once per call rather than once per row, so the
        // mapping does not depend on the column order of the SELECT. Renaming a column in the
        // query or the entity means renaming the matching string here too.
        int _cursorIndexOfBookId = CursorUtil.getColumnIndex(cursor, "bookId");
        int _cursorIndexOfAllowTTS = CursorUtil.getColumnIndex(cursor, "allowTTS");
        int _cursorIndexOfBookAuthor = CursorUtil.getColumnIndex(cursor, "bookAuthor");
        int _cursorIndexOfBookContent = CursorUtil.getColumnIndex(cursor, "bookContent");
        int _cursorIndexOfBookEditor = CursorUtil.getColumnIndex(cursor, "bookEditor");
        int _cursorIndexOfBookFormat = CursorUtil.getColumnIndex(cursor, "bookFormat");
        int _cursorIndexOfBookName = CursorUtil.getColumnIndex(cursor, "bookName");
        int _cursorIndexOfBookOriginalAuthor = CursorUtil.getColumnIndex(cursor, "bookOriginalAuthor");
        int _cursorIndexOfBookPainter = CursorUtil.getColumnIndex(cursor, "bookPainter");
        int _cursorIndexOfBookReader = CursorUtil.getColumnIndex(cursor, "bookReader");
        int _cursorIndexOfBookSpeaker = CursorUtil.getColumnIndex(cursor, "bookSpeaker");
        int _cursorIndexOfBookTranslator = CursorUtil.getColumnIndex(cursor, "bookTranslator");
        int _cursorIndexOfBookUpdateToVersionByAsking = CursorUtil.getColumnIndex(cursor, "bookUpdateToVersionByAsking");
        int _cursorIndexOfBookBookVersion = CursorUtil.getColumnIndex(cursor, "bookBookVersion");
        int _cursorIndexOfCategoryId = CursorUtil.getColumnIndex(cursor, "categoryId");
        int _cursorIndexOfCoverThumbnailUrl = CursorUtil.getColumnIndex(cursor, "coverThumbnailUrl");
        int _cursorIndexOfFileSize = CursorUtil.getColumnIndex(cursor, "fileSize");
        int _cursorIndexOfIsbn = CursorUtil.getColumnIndex(cursor, "isbn");
        int _cursorIndexOfItemId = CursorUtil.getColumnIndex(cursor, "itemId");
        int _cursorIndexOfItemType = CursorUtil.getColumnIndex(cursor, "itemType");
        int _cursorIndexOfBookType = CursorUtil.getColumnIndex(cursor, "bookType");
        int _cursorIndexOfBookSort = CursorUtil.getColumnIndex(cursor, "bookSort");
        int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(cursor, "language");
        int _cursorIndexOfLength = CursorUtil.getColumnIndex(cursor, "length");
        int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndex(cursor, "publicationDate");
        int _cursorIndexOfPublisherId = CursorUtil.getColumnIndex(cursor, "publisherId");
        int _cursorIndexOfPublisherName = CursorUtil.getColumnIndex(cursor, "publisherName");
        int _cursorIndexOfRank = CursorUtil.getColumnIndex(cursor, "rank");
        int _cursorIndexOfIsComic = CursorUtil.getColumnIndex(cursor, "isComic");
        int _cursorIndexOfTop = CursorUtil.getColumnIndex(cursor, "top");
        int _cursorIndexOfCat = CursorUtil.getColumnIndex(cursor, "cat");
        int _cursorIndexOfSub = CursorUtil.getColumnIndex(cursor, "sub");
        // _id is read near the end of the loop as the item's id, a plain int.
        int _cursorIndexOf_id = CursorUtil.getColumnIndex(cursor, "_id");
        // The bookcase-prefixed columns together with isEdited, lastUpdatedTime and queryAction,
        // twelve in all, make up the ProgressEntity group that the loop builds first.
        int _cursorIndexOfBookcaseAuthStartTime = CursorUtil.getColumnIndex(cursor, "bookcaseAuthStartTime");
        int _cursorIndexOfBookcaseIsArchive = CursorUtil.getColumnIndex(cursor, "bookcaseIsArchive");
        int _cursorIndexOfBookcaseIsPrivate = CursorUtil.getColumnIndex(cursor, "bookcaseIsPrivate");
        int _cursorIndexOfBookcaseIsBuyOut = CursorUtil.getColumnIndex(cursor, "bookcaseIsBuyOut");
        int _cursorIndexOfBookcaseLastCfi = CursorUtil.getColumnIndex(cursor, "bookcaseLastCfi");
        int _cursorIndexOfBookcaseLastReadTime = CursorUtil.getColumnIndex(cursor, "bookcaseLastReadTime");
        int _cursorIndexOfBookcaseReadFinishTime = CursorUtil.getColumnIndex(cursor, "bookcaseReadFinishTime");
        int _cursorIndexOfBookcaseReadPercentage = CursorUtil.getColumnIndex(cursor, "bookcaseReadPercentage");
        int _cursorIndexOfBookcaseStartReadTime = CursorUtil.getColumnIndex(cursor, "bookcaseStartReadTime");
        int _cursorIndexOfIsEdited = CursorUtil.getColumnIndex(cursor, "isEdited");
        int _cursorIndexOfLastUpdatedTime = CursorUtil.getColumnIndex(cursor, "lastUpdatedTime");
        int _cursorIndexOfQueryAction = CursorUtil.getColumnIndex(cursor, "queryAction");
        // The nine drm-prefixed columns make up the ReadingSetting group.
        int _cursorIndexOfDrmAllowAnnotation = CursorUtil.getColumnIndex(cursor, "drmAllowAnnotation");
        int _cursorIndexOfDrmAllowBookMark = CursorUtil.getColumnIndex(cursor, "drmAllowBookMark");
        int _cursorIndexOfDrmAllowLike = CursorUtil.getColumnIndex(cursor, "drmAllowLike");
        int _cursorIndexOfDrmAllowNote = CursorUtil.getColumnIndex(cursor, "drmAllowNote");
        int _cursorIndexOfDrmAllowPublic = CursorUtil.getColumnIndex(cursor, "drmAllowPublic");
        int _cursorIndexOfDrmAllowReadEndTime = CursorUtil.getColumnIndex(cursor, "drmAllowReadEndTime");
        int _cursorIndexOfDrmAllowReadStartTime = CursorUtil.getColumnIndex(cursor, "drmAllowReadStartTime");
        int _cursorIndexOfDrmAllowShare = CursorUtil.getColumnIndex(cursor, "drmAllowShare");
        int _cursorIndexOfDrmType = CursorUtil.getColumnIndex(cursor, "drmType");
        // The nine free-prefixed columns make up the HighlightEntity group.
        int _cursorIndexOfFreePurchaseAreaLimit = CursorUtil.getColumnIndex(cursor, "freePurchaseAreaLimit");
        int _cursorIndexOfFreePurchaseAreaNames = CursorUtil.getColumnIndex(cursor, "freePurchaseAreaNames");
        int _cursorIndexOfFreeReadDays = CursorUtil.getColumnIndex(cursor, "freeReadDays");
        int _cursorIndexOfFreeReadEndTime = CursorUtil.getColumnIndex(cursor, "freeReadEndTime");
        int _cursorIndexOfFreeReceiveEndTime = CursorUtil.getColumnIndex(cursor, "freeReceiveEndTime");
        int _cursorIndexOfFreeReceiveStartTime = CursorUtil.getColumnIndex(cursor, "freeReceiveStartTime");
        int _cursorIndexOfFreeType = CursorUtil.getColumnIndex(cursor, "freeType");
        int _cursorIndexOfFreeLastUpdatedTime = CursorUtil.getColumnIndex(cursor, "freeLastUpdatedTime");
        int _cursorIndexOfFreeOnlineDate = CursorUtil.getColumnIndex(cursor, "freeOnlineDate");
        // The eleven local-prefixed columns make up the NoteEntity group.
        int _cursorIndexOfLocalBookVersion = CursorUtil.getColumnIndex(cursor, "localBookVersion");
        int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndex(cursor, "localFilePath");
        int _cursorIndexOfLocalIgnoredBookVersion = CursorUtil.getColumnIndex(cursor, "localIgnoredBookVersion");
        int _cursorIndexOfLocalIsForHomePage = CursorUtil.getColumnIndex(cursor, "localIsForHomePage");
        int _cursorIndexOfLocalIsFromGuest = CursorUtil.getColumnIndex(cursor, "localIsFromGuest");
        int _cursorIndexOfLocalIsIgnoredBookVersionEdited = CursorUtil.getColumnIndex(cursor, "localIsIgnoredBookVersionEdited");
        int _cursorIndexOfLocalIsReadFinishTimeEdited = CursorUtil.getColumnIndex(cursor, "localIsReadFinishTimeEdited");
        int _cursorIndexOfLocalLastCfi = CursorUtil.getColumnIndex(cursor, "localLastCfi");
        int _cursorIndexOfLocalLastReadTime = CursorUtil.getColumnIndex(cursor, "localLastReadTime");
        int _cursorIndexOfLocalReadFinishTime = CursorUtil.getColumnIndex(cursor, "localReadFinishTime");
        int _cursorIndexOfLocalReadPercentage = CursorUtil.getColumnIndex(cursor, "localReadPercentage");
        // The two trial-prefixed columns make up the TimeRange group.
        int _cursorIndexOfTrialLastUpdatedTime = CursorUtil.getColumnIndex(cursor, "trialLastUpdatedTime");
        int _cursorIndexOfTrialOnlineDate = CursorUtil.getColumnIndex(cursor, "trialOnlineDate");
        // categoryName is the only column passed to the CompatBookEntity constructor rather than
        // assigned as a field.
        int _cursorIndexOfCategoryName = CursorUtil.getColumnIndex(cursor, "categoryName");
        // getCount only sets the list's starting capacity; the number of items returned depends on
        // how many times moveToNext succeeds.
        ArrayList _tmpList = new ArrayList(cursor.getCount());
        // Each pass builds one item from the current row. Every read in the body refers to that
        // row, so nothing inside the loop may move the cursor.
        while (cursor.moveToNext()) {
            String _tmpCategoryName;
            // categoryName is read first because the CompatBookEntity constructor needs it, while
            // the groups below need nothing from the item.
            if (cursor.isNull(_cursorIndexOfCategoryName)) {
                _tmpCategoryName = null;
            } else {
                _tmpCategoryName = cursor.getString(_cursorIndexOfCategoryName);
            }
            // Each embedded group stays null when all of its columns are null
            BookEntity.ProgressEntity _tmpProgress;
            // The group is built as soon as any one of its twelve columns is non-null. For
            // example, a row whose only non-null bookcase column is bookcaseLastCfi still gets a
            // ProgressEntity, with bookcaseLastCfi set and every nullable Long and Integer field
            // null.
            if (!(cursor.isNull(_cursorIndexOfBookcaseAuthStartTime) && cursor.isNull(_cursorIndexOfBookcaseIsArchive) && cursor.isNull(_cursorIndexOfBookcaseIsPrivate) && cursor.isNull(_cursorIndexOfBookcaseIsBuyOut) && cursor.isNull(_cursorIndexOfBookcaseLastCfi) && cursor.isNull(_cursorIndexOfBookcaseLastReadTime) && cursor.isNull(_cursorIndexOfBookcaseReadFinishTime) && cursor.isNull(_cursorIndexOfBookcaseReadPercentage) && cursor.isNull(_cursorIndexOfBookcaseStartReadTime) && cursor.isNull(_cursorIndexOfIsEdited) && cursor.isNull(_cursorIndexOfLastUpdatedTime) && cursor.isNull(_cursorIndexOfQueryAction))) {
                _tmpProgress = new BookEntity.ProgressEntity(0);
                Long _tmpA;
                // Nullable columns all follow one pattern: an isNull check, then a boxed Long,
                // Integer or String. This way a NULL column reaches the field as null.
                if (cursor.isNull(_cursorIndexOfBookcaseAuthStartTime)) {
                    _tmpA = null;
                } else {
                    _tmpA = cursor.getLong(_cursorIndexOfBookcaseAuthStartTime);
                }
                _tmpProgress.bookcaseAuthStartTime = _tmpA;
                // Flag columns are read with getInt and no isNull check, so these fields are
                // primitive booleans with no null state: 0 gives false, and any other value, such
                // as 1 or -1, gives true.
                int _tmp0 = cursor.getInt(_cursorIndexOfBookcaseIsArchive);
                boolean _tmpB;
                _tmpB = _tmp0 != 0;
                _tmpProgress.bookcaseIsArchive = _tmpB;
                int _tmp1 = cursor.getInt(_cursorIndexOfBookcaseIsPrivate);
                boolean _tmpC;
                _tmpC = _tmp1 != 0;
                _tmpProgress.bookcaseIsPrivate = _tmpC;
                int _tmp2 = cursor.getInt(_cursorIndexOfBookcaseIsBuyOut);
                boolean _tmpD;
                _tmpD = _tmp2 != 0;
                _tmpProgress.bookcaseIsBuyOut = _tmpD;
                String _tmpE;
                if (cursor.isNull(_cursorIndexOfBookcaseLastCfi)) {
                    _tmpE = null;
                } else {
                    _tmpE = cursor.getString(_cursorIndexOfBookcaseLastCfi);
                }
                _tmpProgress.bookcaseLastCfi = _tmpE;
                Long _tmpF;
                if (cursor.isNull(_cursorIndexOfBookcaseLastReadTime)) {
                    _tmpF = null;
                } else {
                    _tmpF = cursor.getLong(_cursorIndexOfBookcaseLastReadTime);
                }
                _tmpProgress.bookcaseLastReadTime = _tmpF;
                Long _tmpG;
                if (cursor.isNull(_cursorIndexOfBookcaseReadFinishTime)) {
                    _tmpG = null;
                } else {
                    _tmpG = cursor.getLong(_cursorIndexOfBookcaseReadFinishTime);
                }
                _tmpProgress.bookcaseReadFinishTime = _tmpG;
                Integer _tmpH;
                // The read percentage is a boxed Integer here and in the local group, so a NULL
                // column is kept apart from 0.
                if (cursor.isNull(_cursorIndexOfBookcaseReadPercentage)) {
                    _tmpH = null;
                } else {
                    _tmpH = cursor.getInt(_cursorIndexOfBookcaseReadPercentage);
                }
                _tmpProgress.bookcaseReadPercentage = _tmpH;
                Long _tmpI;
                if (cursor.isNull(_cursorIndexOfBookcaseStartReadTime)) {
                    _tmpI = null;
                } else {
                    _tmpI = cursor.getLong(_cursorIndexOfBookcaseStartReadTime);
                }
                _tmpProgress.bookcaseStartReadTime = _tmpI;
                // isEdited follows the same int-to-boolean rule as the flags above.
                int _tmp3 = cursor.getInt(_cursorIndexOfIsEdited);
                boolean _tmpJ;
                _tmpJ = _tmp3 != 0;
                _tmpProgress.isEdited = _tmpJ;
                // lastUpdatedTime is read as a primitive long with no isNull check, unlike the
                // nullable time columns above, which become null Longs.
                long _tmpK = cursor.getLong(_cursorIndexOfLastUpdatedTime);
                _tmpProgress.lastUpdatedTime = _tmpK;
                Integer _tmpL;
                if (cursor.isNull(_cursorIndexOfQueryAction)) {
                    _tmpL = null;
                } else {
                    _tmpL = cursor.getInt(_cursorIndexOfQueryAction);
                }
                // The nullable Integer goes to BookConverters.toQueryAction even when it is null.
                // The result is a primitive int, so queryAction itself never holds null, and the
                // converter decides what a NULL column maps to.
                int _tmpM = BookConverters.toQueryAction(_tmpL);
                _tmpProgress.queryAction = _tmpM;
            } else {
                // A null group here means the row had no value in any of the twelve columns.
                _tmpProgress = null;
            }
            BookEntity.ReadingSetting _tmpReadingSetting;
            // The same all-null rule is applied to the nine drm columns.
            if (!(cursor.isNull(_cursorIndexOfDrmAllowAnnotation) && cursor.isNull(_cursorIndexOfDrmAllowBookMark) && cursor.isNull(_cursorIndexOfDrmAllowLike) && cursor.isNull(_cursorIndexOfDrmAllowNote) && cursor.isNull(_cursorIndexOfDrmAllowPublic) && cursor.isNull(_cursorIndexOfDrmAllowReadEndTime) && cursor.isNull(_cursorIndexOfDrmAllowReadStartTime) && cursor.isNull(_cursorIndexOfDrmAllowShare) && cursor.isNull(_cursorIndexOfDrmType))) {
                _tmpReadingSetting = new BookEntity.ReadingSetting(0);
                // The six drmAllow flag columns use the int-to-boolean rule; only
                // drmAllowReadEndTime, drmAllowReadStartTime and drmType can stay null inside a
                // built ReadingSetting.
                int _tmp4 = cursor.getInt(_cursorIndexOfDrmAllowAnnotation);
                boolean _tmpC2;
                _tmpC2 = _tmp4 != 0;
                _tmpReadingSetting.drmAllowAnnotation = _tmpC2;
                int _tmp5 = cursor.getInt(_cursorIndexOfDrmAllowBookMark);
                boolean _tmpD2;
                _tmpD2 = _tmp5 != 0;
                _tmpReadingSetting.drmAllowBookMark = _tmpD2;
                int _tmp6 = cursor.getInt(_cursorIndexOfDrmAllowLike);
                boolean _tmpE2;
                _tmpE2 = _tmp6 != 0;
                _tmpReadingSetting.drmAllowLike = _tmpE2;
                int _tmp7 = cursor.getInt(_cursorIndexOfDrmAllowNote);
                boolean _tmpF2;
                _tmpF2 = _tmp7 != 0;
                _tmpReadingSetting.drmAllowNote = _tmpF2;
                int _tmp8 = cursor.getInt(_cursorIndexOfDrmAllowPublic);
                boolean _tmpG2;
                _tmpG2 = _tmp8 != 0;
                _tmpReadingSetting.drmAllowPublic = _tmpG2;
                Long _tmpH2;
                // A ReadingSetting built only because a flag column is non-null leaves both
                // read-time bounds null.
                if (cursor.isNull(_cursorIndexOfDrmAllowReadEndTime)) {
                    _tmpH2 = null;
                } else {
                    _tmpH2 = cursor.getLong(_cursorIndexOfDrmAllowReadEndTime);
                }
                _tmpReadingSetting.drmAllowReadEndTime = _tmpH2;
                Long _tmpI2;
                if (cursor.isNull(_cursorIndexOfDrmAllowReadStartTime)) {
                    _tmpI2 = null;
                } else {
                    _tmpI2 = cursor.getLong(_cursorIndexOfDrmAllowReadStartTime);
                }
                _tmpReadingSetting.drmAllowReadStartTime = _tmpI2;
                int _tmp9 = cursor.getInt(_cursorIndexOfDrmAllowShare);
                boolean _tmpJ2;
                _tmpJ2 = _tmp9 != 0;
                _tmpReadingSetting.drmAllowShare = _tmpJ2;
                String _tmpK2;
                if (cursor.isNull(_cursorIndexOfDrmType)) {
                    _tmpK2 = null;
                } else {
                    _tmpK2 = cursor.getString(_cursorIndexOfDrmType);
                }
                _tmpReadingSetting.drmType = _tmpK2;
            } else {
                _tmpReadingSetting = null;
            }
            BookEntity.HighlightEntity _tmpHighlightEntity;
            // The same all-null rule is applied to the nine free columns. Apart from the area
            // limit, which the converter resolves, every field in a built HighlightEntity keeps
            // null for a NULL column.
            if (!(cursor.isNull(_cursorIndexOfFreePurchaseAreaLimit) && cursor.isNull(_cursorIndexOfFreePurchaseAreaNames) && cursor.isNull(_cursorIndexOfFreeReadDays) && cursor.isNull(_cursorIndexOfFreeReadEndTime) && cursor.isNull(_cursorIndexOfFreeReceiveEndTime) && cursor.isNull(_cursorIndexOfFreeReceiveStartTime) && cursor.isNull(_cursorIndexOfFreeType) && cursor.isNull(_cursorIndexOfFreeLastUpdatedTime) && cursor.isNull(_cursorIndexOfFreeOnlineDate))) {
                _tmpHighlightEntity = new BookEntity.HighlightEntity(0);
                // The purchase-area limit is stored as an integer and becomes an AreaRestriction through
                // the converter. A NULL column reaches the converter as null.
                Integer _tmpC3;
                if (cursor.isNull(_cursorIndexOfFreePurchaseAreaLimit)) {
                    _tmpC3 = null;
                } else {
                    _tmpC3 = cursor.getInt(_cursorIndexOfFreePurchaseAreaLimit);
                }
                app.util.AreaRestriction _tmpPurchaseAreaLimit;
                _tmpPurchaseAreaLimit = BookConverters.toPurchaseAreaLimit(_tmpC3);
                _tmpHighlightEntity.freePurchaseAreaLimit = _tmpPurchaseAreaLimit;
                String _tmpD3;
                if (cursor.isNull(_cursorIndexOfFreePurchaseAreaNames)) {
                    _tmpD3 = null;
                } else {
                    _tmpD3 = cursor.getString(_cursorIndexOfFreePurchaseAreaNames);
                }
                _tmpHighlightEntity.freePurchaseAreaNames = _tmpD3;
                // freeReadDays stays a boxed Integer, so a NULL column stays distinct from 0.
                Integer _tmpE3;
                if (cursor.isNull(_cursorIndexOfFreeReadDays)) {
                    _tmpE3 = null;
                } else {
                    _tmpE3 = cursor.getInt(_cursorIndexOfFreeReadDays);
                }
                _tmpHighlightEntity.freeReadDays = _tmpE3;
                Long _tmpF3;
                if (cursor.isNull(_cursorIndexOfFreeReadEndTime)) {
                    _tmpF3 = null;
                } else {
                    _tmpF3 = cursor.getLong(_cursorIndexOfFreeReadEndTime);
                }
                _tmpHighlightEntity.freeReadEndTime = _tmpF3;
                Long _tmpG3;
                if (cursor.isNull(_cursorIndexOfFreeReceiveEndTime)) {
                    _tmpG3 = null;
                } else {
                    _tmpG3 = cursor.getLong(_cursorIndexOfFreeReceiveEndTime);
                }
                _tmpHighlightEntity.freeReceiveEndTime = _tmpG3;
                Long _tmpH3;
                if (cursor.isNull(_cursorIndexOfFreeReceiveStartTime)) {
                    _tmpH3 = null;
                } else {
                    _tmpH3 = cursor.getLong(_cursorIndexOfFreeReceiveStartTime);
                }
                _tmpHighlightEntity.freeReceiveStartTime = _tmpH3;
                String _tmpI3;
                if (cursor.isNull(_cursorIndexOfFreeType)) {
                    _tmpI3 = null;
                } else {
                    _tmpI3 = cursor.getString(_cursorIndexOfFreeType);
                }
                _tmpHighlightEntity.freeType = _tmpI3;
                Long _tmpJ3;
                if (cursor.isNull(_cursorIndexOfFreeLastUpdatedTime)) {
                    _tmpJ3 = null;
                } else {
                    _tmpJ3 = cursor.getLong(_cursorIndexOfFreeLastUpdatedTime);
                }
                _tmpHighlightEntity.freeLastUpdatedTime = _tmpJ3;
                Long _tmpK3;
                if (cursor.isNull(_cursorIndexOfFreeOnlineDate)) {
                    _tmpK3 = null;
                } else {
                    _tmpK3 = cursor.getLong(_cursorIndexOfFreeOnlineDate);
                }
                _tmpHighlightEntity.freeOnlineDate = _tmpK3;
            } else {
                _tmpHighlightEntity = null;
            }
            BookEntity.NoteEntity _tmpNoteEntity;
            // The same all-null rule is applied to the eleven local columns.
            if (!(cursor.isNull(_cursorIndexOfLocalBookVersion) && cursor.isNull(_cursorIndexOfLocalFilePath) && cursor.isNull(_cursorIndexOfLocalIgnoredBookVersion) && cursor.isNull(_cursorIndexOfLocalIsForHomePage) && cursor.isNull(_cursorIndexOfLocalIsFromGuest) && cursor.isNull(_cursorIndexOfLocalIsIgnoredBookVersionEdited) && cursor.isNull(_cursorIndexOfLocalIsReadFinishTimeEdited) && cursor.isNull(_cursorIndexOfLocalLastCfi) && cursor.isNull(_cursorIndexOfLocalLastReadTime) && cursor.isNull(_cursorIndexOfLocalReadFinishTime) && cursor.isNull(_cursorIndexOfLocalReadPercentage))) {
                _tmpNoteEntity = new BookEntity.NoteEntity(0);
                String _tmpA2;
                if (cursor.isNull(_cursorIndexOfLocalBookVersion)) {
                    _tmpA2 = null;
                } else {
                    _tmpA2 = cursor.getString(_cursorIndexOfLocalBookVersion);
                }
                _tmpNoteEntity.localBookVersion = _tmpA2;
                String _tmpB2;
                if (cursor.isNull(_cursorIndexOfLocalFilePath)) {
                    _tmpB2 = null;
                } else {
                    _tmpB2 = cursor.getString(_cursorIndexOfLocalFilePath);
                }
                _tmpNoteEntity.localFilePath = _tmpB2;
                String _tmpC4;
                if (cursor.isNull(_cursorIndexOfLocalIgnoredBookVersion)) {
                    _tmpC4 = null;
                } else {
                    _tmpC4 = cursor.getString(_cursorIndexOfLocalIgnoredBookVersion);
                }
                _tmpNoteEntity.localIgnoredBookVersion = _tmpC4;
                // The four localIs flags use the int-to-boolean rule; the version strings, file
                // path, cfi, times and percentage keep null for a NULL column.
                int _tmp10 = cursor.getInt(_cursorIndexOfLocalIsForHomePage);
                boolean _tmpD4;
                _tmpD4 = _tmp10 != 0;
                _tmpNoteEntity.localIsForHomePage = _tmpD4;
                int _tmp11 = cursor.getInt(_cursorIndexOfLocalIsFromGuest);
                boolean _tmpE4;
                _tmpE4 = _tmp11 != 0;
                _tmpNoteEntity.localIsFromGuest = _tmpE4;
                int _tmp12 = cursor.getInt(_cursorIndexOfLocalIsIgnoredBookVersionEdited);
                boolean _tmpF4;
                _tmpF4 = _tmp12 != 0;
                _tmpNoteEntity.localIsIgnoredBookVersionEdited = _tmpF4;
                int _tmp13 = cursor.getInt(_cursorIndexOfLocalIsReadFinishTimeEdited);
                boolean _tmpG4;
                _tmpG4 = _tmp13 != 0;
                _tmpNoteEntity.localIsReadFinishTimeEdited = _tmpG4;
                String _tmpH4;
                if (cursor.isNull(_cursorIndexOfLocalLastCfi)) {
                    _tmpH4 = null;
                } else {
                    _tmpH4 = cursor.getString(_cursorIndexOfLocalLastCfi);
                }
                _tmpNoteEntity.localLastCfi = _tmpH4;
                Long _tmpI4;
                if (cursor.isNull(_cursorIndexOfLocalLastReadTime)) {
                    _tmpI4 = null;
                } else {
                    _tmpI4 = cursor.getLong(_cursorIndexOfLocalLastReadTime);
                }
                _tmpNoteEntity.localLastReadTime = _tmpI4;
                Long _tmpJ4;
                if (cursor.isNull(_cursorIndexOfLocalReadFinishTime)) {
                    _tmpJ4 = null;
                } else {
                    _tmpJ4 = cursor.getLong(_cursorIndexOfLocalReadFinishTime);
                }
                _tmpNoteEntity.localReadFinishTime = _tmpJ4;
                Integer _tmpK4;
                if (cursor.isNull(_cursorIndexOfLocalReadPercentage)) {
                    _tmpK4 = null;
                } else {
                    _tmpK4 = cursor.getInt(_cursorIndexOfLocalReadPercentage);
                }
                _tmpNoteEntity.localReadPercentage = _tmpK4;
            } else {
                _tmpNoteEntity = null;
            }
            BookEntity.TimeRange _tmpTimeRange;
            // TimeRange has only two columns and is built when either one is non-null. For
            // example, a row with trialOnlineDate set and trialLastUpdatedTime NULL yields a
            // TimeRange whose trialLastUpdatedTime is null.
            if (!(cursor.isNull(_cursorIndexOfTrialLastUpdatedTime) && cursor.isNull(_cursorIndexOfTrialOnlineDate))) {
                _tmpTimeRange = new BookEntity.TimeRange(0);
                Long _tmpA3;
                if (cursor.isNull(_cursorIndexOfTrialLastUpdatedTime)) {
                    _tmpA3 = null;
                } else {
                    _tmpA3 = cursor.getLong(_cursorIndexOfTrialLastUpdatedTime);
                }
                _tmpTimeRange.trialLastUpdatedTime = _tmpA3;
                Long _tmpB3;
                if (cursor.isNull(_cursorIndexOfTrialOnlineDate)) {
                    _tmpB3 = null;
                } else {
                    _tmpB3 = cursor.getLong(_cursorIndexOfTrialOnlineDate);
                }
                _tmpTimeRange.trialOnlineDate = _tmpB3;
            } else {
                _tmpTimeRange = null;
            }
            CompatBookEntity _item;
            // The item is created only here, after the groups, which stay in locals until the flat
            // fields are set. categoryName is the single constructor argument, and every other
            // column is assigned as a field.
            _item = new CompatBookEntity(_tmpCategoryName);
            // From here on the local variable names do not describe the columns they hold; follow
            // each block by the column index it reads and the field it assigns.
            String _tmpRawContent;
            if (cursor.isNull(_cursorIndexOfBookId)) {
                _tmpRawContent = null;
            } else {
                _tmpRawContent = cursor.getString(_cursorIndexOfBookId);
            }
            _item.bookId = (_tmpRawContent);
            // allowTTS uses the int-to-boolean rule and has no null state.
            int _tmp14 = cursor.getInt(_cursorIndexOfAllowTTS);
            boolean _tmpIsSynced;
            _tmpIsSynced = _tmp14 != 0;
            _item.allowTTS = _tmpIsSynced;
            String _tmpTitle;
            if (cursor.isNull(_cursorIndexOfBookAuthor)) {
                _tmpTitle = null;
            } else {
                _tmpTitle = cursor.getString(_cursorIndexOfBookAuthor);
            }
            _item.bookAuthor = (_tmpTitle);
            Integer _tmpC5;
            if (cursor.isNull(_cursorIndexOfBookContent)) {
                _tmpC5 = null;
            } else {
                _tmpC5 = cursor.getInt(_cursorIndexOfBookContent);
            }
            int _tmpPageCount;
            // bookContent is read as a nullable Integer, but the field is a primitive int;
            // BookConverters.toPageCount receives null for a NULL column and decides the value.
            _tmpPageCount = BookConverters.toPageCount(_tmpC5);
            _item.bookContent = (_tmpPageCount);
            String _tmpD5;
            if (cursor.isNull(_cursorIndexOfBookEditor)) {
                _tmpD5 = null;
            } else {
                _tmpD5 = cursor.getString(_cursorIndexOfBookEditor);
            }
            _item.bookEditor = (_tmpD5);
            Integer _tmpE5;
            if (cursor.isNull(_cursorIndexOfBookFormat)) {
                _tmpE5 = null;
            } else {
                _tmpE5 = cursor.getInt(_cursorIndexOfBookFormat);
            }
            int _tmpCurrentPage;
            // bookFormat goes through BookConverters.toCurrentPage in the same way, so a NULL
            // column is resolved by the converter, not here.
            _tmpCurrentPage = BookConverters.toCurrentPage(_tmpE5);
            _item.bookFormat = (_tmpCurrentPage);
            String _tmpCover;
            if (cursor.isNull(_cursorIndexOfBookName)) {
                _tmpCover = null;
            } else {
                _tmpCover = cursor.getString(_cursorIndexOfBookName);
            }
            _item.bookName = (_tmpCover);
            String _tmpPublisher;
            if (cursor.isNull(_cursorIndexOfBookOriginalAuthor)) {
                _tmpPublisher = null;
            } else {
                _tmpPublisher = cursor.getString(_cursorIndexOfBookOriginalAuthor);
            }
            _item.bookOriginalAuthor = (_tmpPublisher);
            String _tmpIsbn;
            if (cursor.isNull(_cursorIndexOfBookPainter)) {
                _tmpIsbn = null;
            } else {
                _tmpIsbn = cursor.getString(_cursorIndexOfBookPainter);
            }
            _item.bookPainter = (_tmpIsbn);
            String _tmpLanguage;
            if (cursor.isNull(_cursorIndexOfBookReader)) {
                _tmpLanguage = null;
            } else {
                _tmpLanguage = cursor.getString(_cursorIndexOfBookReader);
            }
            _item.bookReader = (_tmpLanguage);
            String _tmpDescription;
            if (cursor.isNull(_cursorIndexOfBookSpeaker)) {
                _tmpDescription = null;
            } else {
                _tmpDescription = cursor.getString(_cursorIndexOfBookSpeaker);
            }
            _item.bookSpeaker = (_tmpDescription);
            String _tmpCategory;
            if (cursor.isNull(_cursorIndexOfBookTranslator)) {
                _tmpCategory = null;
            } else {
                _tmpCategory = cursor.getString(_cursorIndexOfBookTranslator);
            }
            _item.bookTranslator = (_tmpCategory);
            boolean _tmpIsFavorite;
            // bookUpdateToVersionByAsking uses the int-to-boolean rule.
            int _tmp15 = cursor.getInt(_cursorIndexOfBookUpdateToVersionByAsking);
            _tmpIsFavorite = _tmp15 != 0;
            _item.bookUpdateToVersionByAsking = _tmpIsFavorite;
            String _tmpFilePath;
            if (cursor.isNull(_cursorIndexOfBookBookVersion)) {
                _tmpFilePath = null;
            } else {
                _tmpFilePath = cursor.getString(_cursorIndexOfBookBookVersion);
            }
            _item.bookBookVersion = (_tmpFilePath);
            String _tmpFileName;
            if (cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpFileName = null;
            } else {
                _tmpFileName = cursor.getString(_cursorIndexOfCategoryId);
            }
            _item.categoryId = (_tmpFileName);
            String _tmpFileHash;
            if (cursor.isNull(_cursorIndexOfCoverThumbnailUrl)) {
                _tmpFileHash = null;
            } else {
                _tmpFileHash = cursor.getString(_cursorIndexOfCoverThumbnailUrl);
            }
            _item.coverThumbnailUrl = (_tmpFileHash);
            Long _tmpCreatedAt;
            // fileSize, like length and publicationDate below, is a boxed Long, so a NULL column
            // stays null.
            if (cursor.isNull(_cursorIndexOfFileSize)) {
                _tmpCreatedAt = null;
            } else {
                _tmpCreatedAt = cursor.getLong(_cursorIndexOfFileSize);
            }
            _item.fileSize = (_tmpCreatedAt);
            String _tmpUpdatedAt;
            if (cursor.isNull(_cursorIndexOfIsbn)) {
                _tmpUpdatedAt = null;
            } else {
                _tmpUpdatedAt = cursor.getString(_cursorIndexOfIsbn);
            }
            _item.isbn = (_tmpUpdatedAt);
            String _tmpDeviceId;
            if (cursor.isNull(_cursorIndexOfItemId)) {
                _tmpDeviceId = null;
            } else {
                _tmpDeviceId = cursor.getString(_cursorIndexOfItemId);
            }
            _item.itemId = (_tmpDeviceId);
            Integer _tmpF5;
            if (cursor.isNull(_cursorIndexOfItemType)) {
                _tmpF5 = null;
            } else {
                _tmpF5 = cursor.getInt(_cursorIndexOfItemType);
            }
            app.notes.model.MediaType _tmpItemType;
            // The integer itemType becomes a MediaType through BookConverters.toItemType, and a
            // NULL column reaches the converter as null.
            _tmpItemType = BookConverters.toItemType(_tmpF5);
            _item.itemType = (_tmpItemType);
            String _tmpRemoteId;
            if (cursor.isNull(_cursorIndexOfBookType)) {
                _tmpRemoteId = null;
            } else {
                _tmpRemoteId = cursor.getString(_cursorIndexOfBookType);
            }
            _item.bookType = (_tmpRemoteId);
            String _tmpCoverUrl;
            if (cursor.isNull(_cursorIndexOfBookSort)) {
                _tmpCoverUrl = null;
            } else {
                _tmpCoverUrl = cursor.getString(_cursorIndexOfBookSort);
            }
            _item.bookSort = (_tmpCoverUrl);
            String _tmpSourceUrl;
            if (cursor.isNull(_cursorIndexOfLanguage)) {
                _tmpSourceUrl = null;
            } else {
                _tmpSourceUrl = cursor.getString(_cursorIndexOfLanguage);
            }
            _item.language = (_tmpSourceUrl);
            Long _tmpStartTime;
            if (cursor.isNull(_cursorIndexOfLength)) {
                _tmpStartTime = null;
            } else {
                _tmpStartTime = cursor.getLong(_cursorIndexOfLength);
            }
            _item.length = (_tmpStartTime);
            Long _tmpEndTime;
            if (cursor.isNull(_cursorIndexOfPublicationDate)) {
                _tmpEndTime = null;
            } else {
                _tmpEndTime = cursor.getLong(_cursorIndexOfPublicationDate);
            }
            _item.publicationDate = (_tmpEndTime);
            String _tmpNote;
            if (cursor.isNull(_cursorIndexOfPublisherId)) {
                _tmpNote = null;
            } else {
                _tmpNote = cursor.getString(_cursorIndexOfPublisherId);
            }
            _item.publisherId = (_tmpNote);
            String _tmpTag;
            if (cursor.isNull(_cursorIndexOfPublisherName)) {
                _tmpTag = null;
            } else {
                _tmpTag = cursor.getString(_cursorIndexOfPublisherName);
            }
            _item.publisherName = (_tmpTag);
            Integer _tmpVersion;
            // rank stays a boxed Integer, so null and 0 stay distinct.
            if (cursor.isNull(_cursorIndexOfRank)) {
                _tmpVersion = null;
            } else {
                _tmpVersion = cursor.getInt(_cursorIndexOfRank);
            }
            _item.rank = (_tmpVersion);
            Integer _tmp16;
            if (cursor.isNull(_cursorIndexOfIsComic)) {
                _tmp16 = null;
            } else {
                _tmp16 = cursor.getInt(_cursorIndexOfIsComic);
            }
            Boolean _tmpIsDeleted;
            // isComic is the only flat flag with three states: NULL gives null, 0 gives false, and
            // any other value, such as 1, gives true. This works because the Integer is checked
            // for null before the comparison.
            _tmpIsDeleted = _tmp16 == null ? null : (_tmp16 != 0);
            _item.isComic = _tmpIsDeleted;
            Integer _tmpStatus;
            // top stays a raw nullable Integer with no conversion.
            if (cursor.isNull(_cursorIndexOfTop)) {
                _tmpStatus = null;
            } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfTop);
            }
            _item.top = _tmpStatus;
            String _tmpSubtitle;
            if (cursor.isNull(_cursorIndexOfCat)) {
                _tmpSubtitle = null;
            } else {
                _tmpSubtitle = cursor.getString(_cursorIndexOfCat);
            }
            _item.cat = _tmpSubtitle;
            String _tmpSeries;
            if (cursor.isNull(_cursorIndexOfSub)) {
                _tmpSeries = null;
            } else {
                _tmpSeries = cursor.getString(_cursorIndexOfSub);
            }
            _item.sub = (_tmpSeries);
            // _id is read as a primitive int with no isNull check.
            int _tmpId = cursor.getInt(_cursorIndexOf_id);
            _item.id = _tmpId;
            // The groups are attached last. Each one is either a filled object or null under the
            // all-null rule, so code that reads bookcase, drm, free, local or trial has to allow
            // for null.
            _item.bookcase = _tmpProgress;
            _item.drm = _tmpReadingSetting;
            _item.free = _tmpHighlightEntity;
            _item.local = _tmpNoteEntity;
            _item.trial = _tmpTimeRange;
            // Items are appended in cursor order, so the list follows the ORDER BY of the page
            // query.
            _tmpList.add(_item);
        }
        // An empty page gives an empty list, because the loop body never runs.
        return _tmpList;
    }
}
