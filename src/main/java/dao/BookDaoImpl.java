/*
 * Reads and writes rows of the BookEntity table for the BookDao contract. The two query methods
 * build SQL text, bind positional arguments, open a cursor through D0.b_2.b on __db, copy each row
 * into result objects, and close the cursor and the statement in a finally block. getBooksByType
 * spreads each row across a BookEntity and five nested groups, and it creates a group only when
 * that group's columns carry data. The two update methods reuse statements held in fields, bind
 * their arguments, and run them between __db.c() and __db.l(). Afterwards they hand each statement
 * back to its holder. Every method calls __db.b() before it opens a cursor or takes a held
 * statement.
 */
package dao;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Overrides the four BookDao methods shown here. The fields below are final, so the language
 * requires them to be assigned during construction, before any of these methods can run.
 */
public final class BookDaoImpl extends BookDao {
    /**
     * Database handle shared by all four methods, each of which calls __db.b() on it. The two
     * update methods also call c(), r() and l() on it around execution.
     */
    public final y0.n_2 __db;
    public final BookEntityAdapter bookEntityAdapter;
    /**
     * Reused across calls to updateByBookId. Each call takes a statement from it with a() and
     * hands that statement back through c() in the finally block, even when execution throws.
     */
    public final UpdateByBookIdStatement updateByBookIdStatement;
    /**
     * Follows the same take-and-return pattern as the field above, for updateFieldByBookId, whose
     * statement is bound at two placeholders.
     */
    public final UpdateFieldByBookIdStatement updateFieldByBookIdStatement;

    /**
     * Returns each BookEntity whose bookType text contains the converted type value, while the
     * item-type filter depends only on what the converter returns for null. Each matching row
     * becomes one BookEntity, and an empty table or no match yields an empty list, never null.
     */
    @java.lang.Override
    public final ArrayList getBooksByType(int bookType) {
        TreeMap<Integer, y0.r_2> queryPool = y0.r_2.f0;
        // Each condition pairs two placeholders. When the bound value is SQL NULL, "? IS NULL" is
        // true and the column is not filtered; otherwise LIKE with '%' on both sides, joined with
        // ||, makes it a substring match. For example, a converted type of 1 gives the pattern
        // '%1%', which matches stored values 1, 10 and 21 alike.
        final java.lang.String _sql = "SELECT * FROM BookEntity WHERE (? IS NULL OR BookEntity.bookType LIKE '%' || ? || '%' ) AND " + 
                "(? IS NULL OR BookEntity.itemType LIKE '%' || ? || '%' ) ";
        // The 4 passed here equals the number of ? markers in _sql, and the placeholder-free query
        // further down passes 0.
        final y0.r_2 _statement = y0.r_2.a_2.a(4, _sql);
        int _argIndex = 1;
        // Placeholders 1 and 2 both receive fromBookType(bookType), computed twice from the same
        // argument, so the null test and the LIKE pattern of the first condition see the same
        // value. A null Integer takes the n0 branch instead of V.
        final java.lang.Integer _tmpBookType1 = bookapi.BookConverters.fromBookType(bookType);
        if (_tmpBookType1 == null) {
            _statement.n0(_argIndex);
        } else {
            _statement.V(_argIndex, _tmpBookType1.intValue());
        }
        _argIndex = 2;
        final java.lang.Integer _tmpBookType2 = bookapi.BookConverters.fromBookType(bookType);
        if (_tmpBookType2 == null) {
            _statement.n0(_argIndex);
        } else {
            _statement.V(_argIndex, _tmpBookType2.intValue());
        }
        _argIndex = 3;
        // Placeholders 3 and 4 get fromItemType(null) rather than any caller value, so the
        // item-type condition depends only on what that converter returns for null. If it returns
        // a null Integer, both placeholders take the n0 branch.
        final java.lang.Integer _tmpItemType1 = bookapi.BookConverters.fromItemType(null);
        if (_tmpItemType1 == null) {
            _statement.n0(_argIndex);
        } else {
            _statement.V(_argIndex, _tmpItemType1.intValue());
        }
        _argIndex = 4;
        final java.lang.Integer _tmpItemType2 = bookapi.BookConverters.fromItemType(null);
        if (_tmpItemType2 == null) {
            _statement.n0(_argIndex);
        } else {
            _statement.V(_argIndex, _tmpItemType2.intValue());
        }
        // Comes after binding but before the cursor is opened. The update methods instead call
        // __db.b() before taking their statement.
        __db.b();
        // The cursor opened here is closed in the finally block below, which then calls
        // _statement.d(), so both steps happen even if mapping a row throws.
        final android.database.Cursor _cursor = D0.b_2.b(__db, _statement, false);
        try {
            // Each column position is looked up by name once, before the loop, and reused as the
            // index for the cursor getters on every row. These strings tie the mapping to the
            // table's column names, so renaming a column means changing its string here.
            final int _cursorIndexOfBookId = D0.a_2.b(_cursor, "bookId");
            final int _cursorIndexOfAllowTTS = D0.a_2.b(_cursor, "allowTTS");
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
            final int _cursorIndexOfInnerId = D0.a_2.b(_cursor, "_id");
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
            // The drm-prefixed columns below fill the ReadingSetting group, whose fields drop the
            // prefix; for example, drmAllowShare goes to allowShare and drmType goes to type.
            final int _cursorIndexOfAllowAnnotation = D0.a_2.b(_cursor, "drmAllowAnnotation");
            final int _cursorIndexOfAllowBookMark = D0.a_2.b(_cursor, "drmAllowBookMark");
            final int _cursorIndexOfAllowLike = D0.a_2.b(_cursor, "drmAllowLike");
            final int _cursorIndexOfAllowNote = D0.a_2.b(_cursor, "drmAllowNote");
            final int _cursorIndexOfAllowPublic = D0.a_2.b(_cursor, "drmAllowPublic");
            final int _cursorIndexOfAllowReadEndTime = D0.a_2.b(_cursor, "drmAllowReadEndTime");
            final int _cursorIndexOfAllowReadStartTime = D0.a_2.b(_cursor, "drmAllowReadStartTime");
            final int _cursorIndexOfAllowShare = D0.a_2.b(_cursor, "drmAllowShare");
            final int _cursorIndexOfDrmType = D0.a_2.b(_cursor, "drmType");
            // Likewise, the free-prefixed columns fill the HighlightEntity group, the
            // local-prefixed columns fill NoteEntity, and the two trial-prefixed columns fill
            // TimeRange.
            final int _cursorIndexOfLimit = D0.a_2.b(_cursor, "freePurchaseAreaLimit");
            final int _cursorIndexOfNames = D0.a_2.b(_cursor, "freePurchaseAreaNames");
            final int _cursorIndexOfReadDays = D0.a_2.b(_cursor, "freeReadDays");
            final int _cursorIndexOfFreeReadEndTime = D0.a_2.b(_cursor, "freeReadEndTime");
            final int _cursorIndexOfReceiveEndTime = D0.a_2.b(_cursor, "freeReceiveEndTime");
            final int _cursorIndexOfReceiveStartTime = D0.a_2.b(_cursor, "freeReceiveStartTime");
            final int _cursorIndexOfType = D0.a_2.b(_cursor, "freeType");
            final int _cursorIndexOfFreeLastUpdatedTime = D0.a_2.b(_cursor, "freeLastUpdatedTime");
            final int _cursorIndexOfOnlineDate = D0.a_2.b(_cursor, "freeOnlineDate");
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
            // Presized with the cursor's row count, so the list does not grow while rows are
            // appended.
            final ArrayList<app.book2.BookEntity> _result = new ArrayList<app.book2.BookEntity>(_cursor.getCount());
            // moveToNext starts before the first row, so each row, including the first, is visited
            // once, and an empty cursor skips the loop entirely.
            while(_cursor.moveToNext()) {
              // Each embedded group is left null when all of its columns are null
              final app.book2.BookEntity.ProgressEntity _tmpProgress;
              // All twelve bookcase columns are tested, and a single non-null one, such as
              // bookcaseLastCfi alone, is enough to build the object. The columns below that have
              // no isNull check of their own are then read as they stand.
              if (_cursor.isNull(_cursorIndexOfBookcaseAuthStartTime) && _cursor.isNull(_cursorIndexOfBookcaseIsArchive) && _cursor.isNull(_cursorIndexOfBookcaseIsPrivate) && _cursor.isNull(_cursorIndexOfBookcaseIsBuyOut) && _cursor.isNull(_cursorIndexOfBookcaseLastCfi) && _cursor.isNull(_cursorIndexOfBookcaseLastReadTime) && _cursor.isNull(_cursorIndexOfBookcaseReadFinishTime) && _cursor.isNull(_cursorIndexOfBookcaseReadPercentage) && _cursor.isNull(_cursorIndexOfBookcaseStartReadTime) && _cursor.isNull(_cursorIndexOfIsEdited) && _cursor.isNull(_cursorIndexOfLastUpdatedTime) && _cursor.isNull(_cursorIndexOfQueryAction)) {
                _tmpProgress = null;
              } else {
                _tmpProgress= new app.book2.BookEntity.ProgressEntity();
                if (_cursor.isNull(_cursorIndexOfBookcaseAuthStartTime)) {
                  _tmpProgress.authStartTime = null;
                } else {
                  _tmpProgress.authStartTime = _cursor.getLong(_cursorIndexOfBookcaseAuthStartTime);
                }
                // Boolean flags are stored as integers: any nonzero value becomes true and 0
                // becomes false. These flags skip the isNull check that the nullable fields get.
                final int _tmp1;
                _tmp1 = _cursor.getInt(_cursorIndexOfBookcaseIsArchive);
                _tmpProgress.isArchive = _tmp1 != 0;
                final int _tmp2;
                _tmp2 = _cursor.getInt(_cursorIndexOfBookcaseIsPrivate);
                _tmpProgress.isPrivate = _tmp2 != 0;
                final int _tmp3;
                _tmp3 = _cursor.getInt(_cursorIndexOfBookcaseIsBuyOut);
                _tmpProgress.isBuyOut = _tmp3 != 0;
                if (_cursor.isNull(_cursorIndexOfBookcaseLastCfi)) {
                  _tmpProgress.lastCfi = null;
                } else {
                  _tmpProgress.lastCfi = _cursor.getString(_cursorIndexOfBookcaseLastCfi);
                }
                if (_cursor.isNull(_cursorIndexOfBookcaseLastReadTime)) {
                  _tmpProgress.lastReadTime = null;
                } else {
                  _tmpProgress.lastReadTime = _cursor.getLong(_cursorIndexOfBookcaseLastReadTime);
                }
                if (_cursor.isNull(_cursorIndexOfBookcaseReadFinishTime)) {
                  _tmpProgress.readFinishTime = null;
                } else {
                  _tmpProgress.readFinishTime = _cursor.getLong(_cursorIndexOfBookcaseReadFinishTime);
                }
                if (_cursor.isNull(_cursorIndexOfBookcaseReadPercentage)) {
                  _tmpProgress.readPercentage = null;
                } else {
                  _tmpProgress.readPercentage = _cursor.getInt(_cursorIndexOfBookcaseReadPercentage);
                }
                if (_cursor.isNull(_cursorIndexOfBookcaseStartReadTime)) {
                  _tmpProgress.startReadTime = null;
                } else {
                  _tmpProgress.startReadTime = _cursor.getLong(_cursorIndexOfBookcaseStartReadTime);
                }
                final int _tmp4;
                _tmp4 = _cursor.getInt(_cursorIndexOfIsEdited);
                _tmpProgress.isEdited = _tmp4 != 0;
                // Read as a long with no isNull check, unlike the other bookcase times, which keep
                // NULL as null.
                _tmpProgress.lastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
                // queryAction is read as a nullable Integer and then passed to toQueryAction, so a
                // NULL column reaches the converter as null.
                final java.lang.Integer _tmp5;
                if (_cursor.isNull(_cursorIndexOfQueryAction)) {
                  _tmp5 = null;
                } else {
                  _tmp5 = _cursor.getInt(_cursorIndexOfQueryAction);
                }
                _tmpProgress.queryAction = bookapi.BookConverters.toQueryAction(_tmp5);
              }
              final app.book2.BookEntity.ReadingSetting _tmpSettings;
              // Nine drm columns decide whether a ReadingSetting exists. Its allow flags use the
              // same nonzero-is-true rule as the bookcase flags, while the two read times and type
              // stay null when their columns are NULL.
              if (_cursor.isNull(_cursorIndexOfAllowAnnotation) && _cursor.isNull(_cursorIndexOfAllowBookMark) && _cursor.isNull(_cursorIndexOfAllowLike) && _cursor.isNull(_cursorIndexOfAllowNote) && _cursor.isNull(_cursorIndexOfAllowPublic) && _cursor.isNull(_cursorIndexOfAllowReadEndTime) && _cursor.isNull(_cursorIndexOfAllowReadStartTime) && _cursor.isNull(_cursorIndexOfAllowShare) && _cursor.isNull(_cursorIndexOfDrmType)) {
                _tmpSettings = null;
              } else {
                _tmpSettings= new app.book2.BookEntity.ReadingSetting();
                final int _tmp6;
                _tmp6 = _cursor.getInt(_cursorIndexOfAllowAnnotation);
                _tmpSettings.allowAnnotation = _tmp6 != 0;
                final int _tmp7;
                _tmp7 = _cursor.getInt(_cursorIndexOfAllowBookMark);
                _tmpSettings.allowBookMark = _tmp7 != 0;
                final int _tmp8;
                _tmp8 = _cursor.getInt(_cursorIndexOfAllowLike);
                _tmpSettings.allowLike = _tmp8 != 0;
                final int _tmp9;
                _tmp9 = _cursor.getInt(_cursorIndexOfAllowNote);
                _tmpSettings.allowNote = _tmp9 != 0;
                final int _tmp10;
                _tmp10 = _cursor.getInt(_cursorIndexOfAllowPublic);
                _tmpSettings.allowPublic = _tmp10 != 0;
                if (_cursor.isNull(_cursorIndexOfAllowReadEndTime)) {
                  _tmpSettings.allowReadEndTime = null;
                } else {
                  _tmpSettings.allowReadEndTime = _cursor.getLong(_cursorIndexOfAllowReadEndTime);
                }
                if (_cursor.isNull(_cursorIndexOfAllowReadStartTime)) {
                  _tmpSettings.allowReadStartTime = null;
                } else {
                  _tmpSettings.allowReadStartTime = _cursor.getLong(_cursorIndexOfAllowReadStartTime);
                }
                final int _tmp11;
                _tmp11 = _cursor.getInt(_cursorIndexOfAllowShare);
                _tmpSettings.allowShare = _tmp11 != 0;
                if (_cursor.isNull(_cursorIndexOfDrmType)) {
                  _tmpSettings.type = null;
                } else {
                  _tmpSettings.type = _cursor.getString(_cursorIndexOfDrmType);
                }
              }
              final app.book2.BookEntity.HighlightEntity _tmpPlans;
              // Nine free columns decide whether a HighlightEntity exists, and every field here,
              // including each time, keeps a NULL column as null.
              if (_cursor.isNull(_cursorIndexOfLimit) && _cursor.isNull(_cursorIndexOfNames) && _cursor.isNull(_cursorIndexOfReadDays) && _cursor.isNull(_cursorIndexOfFreeReadEndTime) && _cursor.isNull(_cursorIndexOfReceiveEndTime) && _cursor.isNull(_cursorIndexOfReceiveStartTime) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfFreeLastUpdatedTime) && _cursor.isNull(_cursorIndexOfOnlineDate)) {
                _tmpPlans = null;
              } else {
                _tmpPlans= new app.book2.BookEntity.HighlightEntity();
                final java.lang.Integer _tmp12;
                if (_cursor.isNull(_cursorIndexOfLimit)) {
                  _tmp12 = null;
                } else {
                  _tmp12 = _cursor.getInt(_cursorIndexOfLimit);
                }
                // freePurchaseAreaLimit is read as a nullable Integer and then goes through
                // toPurchaseAreaLimit, the only converter call in this group.
                _tmpPlans.purchaseAreaLimit = bookapi.BookConverters.toPurchaseAreaLimit(_tmp12);
                if (_cursor.isNull(_cursorIndexOfNames)) {
                  _tmpPlans.purchaseAreaNames = null;
                } else {
                  _tmpPlans.purchaseAreaNames = _cursor.getString(_cursorIndexOfNames);
                }
                if (_cursor.isNull(_cursorIndexOfReadDays)) {
                  _tmpPlans.readDays = null;
                } else {
                  _tmpPlans.readDays = _cursor.getInt(_cursorIndexOfReadDays);
                }
                if (_cursor.isNull(_cursorIndexOfFreeReadEndTime)) {
                  _tmpPlans.readEndTime = null;
                } else {
                  _tmpPlans.readEndTime = _cursor.getLong(_cursorIndexOfFreeReadEndTime);
                }
                if (_cursor.isNull(_cursorIndexOfReceiveEndTime)) {
                  _tmpPlans.receiveEndTime = null;
                } else {
                  _tmpPlans.receiveEndTime = _cursor.getLong(_cursorIndexOfReceiveEndTime);
                }
                if (_cursor.isNull(_cursorIndexOfReceiveStartTime)) {
                  _tmpPlans.receiveStartTime = null;
                } else {
                  _tmpPlans.receiveStartTime = _cursor.getLong(_cursorIndexOfReceiveStartTime);
                }
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpPlans.type = null;
                } else {
                  _tmpPlans.type = _cursor.getString(_cursorIndexOfType);
                }
                if (_cursor.isNull(_cursorIndexOfFreeLastUpdatedTime)) {
                  _tmpPlans.lastUpdatedTime = null;
                } else {
                  _tmpPlans.lastUpdatedTime = _cursor.getLong(_cursorIndexOfFreeLastUpdatedTime);
                }
                if (_cursor.isNull(_cursorIndexOfOnlineDate)) {
                  _tmpPlans.onlineDate = null;
                } else {
                  _tmpPlans.onlineDate = _cursor.getLong(_cursorIndexOfOnlineDate);
                }
              }
              final app.book2.BookEntity.NoteEntity _tmpEntity;
              // Eleven local columns decide whether a NoteEntity exists. Its four flags below are
              // plain nonzero tests, while its version, path, position and time fields stay null
              // when their columns are NULL.
              if (_cursor.isNull(_cursorIndexOfLocalBookVersion) && _cursor.isNull(_cursorIndexOfLocalFilePath) && _cursor.isNull(_cursorIndexOfLocalIgnoredBookVersion) && _cursor.isNull(_cursorIndexOfLocalIsForHomePage) && _cursor.isNull(_cursorIndexOfLocalIsFromGuest) && _cursor.isNull(_cursorIndexOfLocalIsIgnoredBookVersionEdited) && _cursor.isNull(_cursorIndexOfLocalIsReadFinishTimeEdited) && _cursor.isNull(_cursorIndexOfLocalLastCfi) && _cursor.isNull(_cursorIndexOfLocalLastReadTime) && _cursor.isNull(_cursorIndexOfLocalReadFinishTime) && _cursor.isNull(_cursorIndexOfLocalReadPercentage)) {
                _tmpEntity = null;
              } else {
                _tmpEntity= new app.book2.BookEntity.NoteEntity();
                if (_cursor.isNull(_cursorIndexOfLocalBookVersion)) {
                  _tmpEntity.bookVersion = null;
                } else {
                  _tmpEntity.bookVersion = _cursor.getString(_cursorIndexOfLocalBookVersion);
                }
                if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
                  _tmpEntity.filePath = null;
                } else {
                  _tmpEntity.filePath = _cursor.getString(_cursorIndexOfLocalFilePath);
                }
                if (_cursor.isNull(_cursorIndexOfLocalIgnoredBookVersion)) {
                  _tmpEntity.ignoredBookVersion = null;
                } else {
                  _tmpEntity.ignoredBookVersion = _cursor.getString(_cursorIndexOfLocalIgnoredBookVersion);
                }
                final int _tmp13;
                _tmp13 = _cursor.getInt(_cursorIndexOfLocalIsForHomePage);
                _tmpEntity.isForHomePage = _tmp13 != 0;
                final int _tmp14;
                _tmp14 = _cursor.getInt(_cursorIndexOfLocalIsFromGuest);
                _tmpEntity.isFromGuest = _tmp14 != 0;
                final int _tmp15;
                _tmp15 = _cursor.getInt(_cursorIndexOfLocalIsIgnoredBookVersionEdited);
                _tmpEntity.isIgnoredBookVersionEdited = _tmp15 != 0;
                final int _tmp16;
                _tmp16 = _cursor.getInt(_cursorIndexOfLocalIsReadFinishTimeEdited);
                _tmpEntity.isReadFinishTimeEdited = _tmp16 != 0;
                if (_cursor.isNull(_cursorIndexOfLocalLastCfi)) {
                  _tmpEntity.lastCfi = null;
                } else {
                  _tmpEntity.lastCfi = _cursor.getString(_cursorIndexOfLocalLastCfi);
                }
                if (_cursor.isNull(_cursorIndexOfLocalLastReadTime)) {
                  _tmpEntity.lastReadTime = null;
                } else {
                  _tmpEntity.lastReadTime = _cursor.getLong(_cursorIndexOfLocalLastReadTime);
                }
                if (_cursor.isNull(_cursorIndexOfLocalReadFinishTime)) {
                  _tmpEntity.readFinishTime = null;
                } else {
                  _tmpEntity.readFinishTime = _cursor.getLong(_cursorIndexOfLocalReadFinishTime);
                }
                if (_cursor.isNull(_cursorIndexOfLocalReadPercentage)) {
                  _tmpEntity.readPercentage = null;
                } else {
                  _tmpEntity.readPercentage = _cursor.getInt(_cursorIndexOfLocalReadPercentage);
                }
              }
              final app.book2.BookEntity.TimeRange _tmpTrial;
              // Only two trial columns exist, so a TimeRange is built when either lastUpdatedTime
              // or onlineDate is set; a missing one stays null inside the object.
              if (_cursor.isNull(_cursorIndexOfTrialLastUpdatedTime) && _cursor.isNull(_cursorIndexOfTrialOnlineDate)) {
                _tmpTrial = null;
              } else {
                _tmpTrial= new app.book2.BookEntity.TimeRange();
                if (_cursor.isNull(_cursorIndexOfTrialLastUpdatedTime)) {
                  _tmpTrial.lastUpdatedTime = null;
                } else {
                  _tmpTrial.lastUpdatedTime = _cursor.getLong(_cursorIndexOfTrialLastUpdatedTime);
                }
                if (_cursor.isNull(_cursorIndexOfTrialOnlineDate)) {
                  _tmpTrial.onlineDate = null;
                } else {
                  _tmpTrial.onlineDate = _cursor.getLong(_cursorIndexOfTrialOnlineDate);
                }
              }
              // The nested groups are built before the entity and attached after its scalar
              // fields, so a group left null above stays null on the entity.
              final app.book2.BookEntity _item;
              _item = new app.book2.BookEntity();
              if (_cursor.isNull(_cursorIndexOfBookId)) {
                _item.bookId = null;
              } else {
                _item.bookId = _cursor.getString(_cursorIndexOfBookId);
              }
              final int _tmp17;
              _tmp17 = _cursor.getInt(_cursorIndexOfAllowTTS);
              _item.allowTTS = _tmp17 != 0;
              if (_cursor.isNull(_cursorIndexOfBookAuthor)) {
                _item.bookAuthor = null;
              } else {
                _item.bookAuthor = _cursor.getString(_cursorIndexOfBookAuthor);
              }
              // bookContent, bookFormat and itemType are stored as integers and pass through
              // BookConverters on the way out, with a NULL column forwarded as null; other columns
              // are copied directly.
              final java.lang.Integer _tmp18;
              if (_cursor.isNull(_cursorIndexOfBookContent)) {
                _tmp18 = null;
              } else {
                _tmp18 = _cursor.getInt(_cursorIndexOfBookContent);
              }
              _item.bookContent = bookapi.BookConverters.toBookContent(_tmp18);
              if (_cursor.isNull(_cursorIndexOfBookEditor)) {
                _item.bookEditor = null;
              } else {
                _item.bookEditor = _cursor.getString(_cursorIndexOfBookEditor);
              }
              final java.lang.Integer _tmp19;
              if (_cursor.isNull(_cursorIndexOfBookFormat)) {
                _tmp19 = null;
              } else {
                _tmp19 = _cursor.getInt(_cursorIndexOfBookFormat);
              }
              _item.bookFormat = bookapi.BookConverters.toBookFormat(_tmp19);
              if (_cursor.isNull(_cursorIndexOfBookName)) {
                _item.bookName = null;
              } else {
                _item.bookName = _cursor.getString(_cursorIndexOfBookName);
              }
              if (_cursor.isNull(_cursorIndexOfBookOriginalAuthor)) {
                _item.bookOriginalAuthor = null;
              } else {
                _item.bookOriginalAuthor = _cursor.getString(_cursorIndexOfBookOriginalAuthor);
              }
              if (_cursor.isNull(_cursorIndexOfBookPainter)) {
                _item.bookPainter = null;
              } else {
                _item.bookPainter = _cursor.getString(_cursorIndexOfBookPainter);
              }
              if (_cursor.isNull(_cursorIndexOfBookReader)) {
                _item.bookReader = null;
              } else {
                _item.bookReader = _cursor.getString(_cursorIndexOfBookReader);
              }
              if (_cursor.isNull(_cursorIndexOfBookSpeaker)) {
                _item.bookSpeaker = null;
              } else {
                _item.bookSpeaker = _cursor.getString(_cursorIndexOfBookSpeaker);
              }
              if (_cursor.isNull(_cursorIndexOfBookTranslator)) {
                _item.bookTranslator = null;
              } else {
                _item.bookTranslator = _cursor.getString(_cursorIndexOfBookTranslator);
              }
              final int _tmp20;
              _tmp20 = _cursor.getInt(_cursorIndexOfBookUpdateToVersionByAsking);
              // bookUpdateToVersionByAsking, like allowTTS above, is read with getInt and compared
              // with 0, with no isNull check.
              _item.bookUpdateToVersionByAsking = _tmp20 != 0;
              if (_cursor.isNull(_cursorIndexOfBookBookVersion)) {
                _item.bookBookVersion = null;
              } else {
                _item.bookBookVersion = _cursor.getString(_cursorIndexOfBookBookVersion);
              }
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _item.categoryId = null;
              } else {
                _item.categoryId = _cursor.getString(_cursorIndexOfCategoryId);
              }
              if (_cursor.isNull(_cursorIndexOfCoverThumbnailUrl)) {
                _item.coverThumbnailUrl = null;
              } else {
                _item.coverThumbnailUrl = _cursor.getString(_cursorIndexOfCoverThumbnailUrl);
              }
              if (_cursor.isNull(_cursorIndexOfFileSize)) {
                _item.fileSize = null;
              } else {
                // fileSize, length, publicationDate, rank and top are nullable numbers: NULL stays
                // null, and otherwise the column's integer value is boxed.
                _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
              }
              if (_cursor.isNull(_cursorIndexOfIsbn)) {
                _item.isbn = null;
              } else {
                _item.isbn = _cursor.getString(_cursorIndexOfIsbn);
              }
              if (_cursor.isNull(_cursorIndexOfItemId)) {
                _item.itemId = null;
              } else {
                _item.itemId = _cursor.getString(_cursorIndexOfItemId);
              }
              final java.lang.Integer _tmp21;
              if (_cursor.isNull(_cursorIndexOfItemType)) {
                _tmp21 = null;
              } else {
                _tmp21 = _cursor.getInt(_cursorIndexOfItemType);
              }
              _item.itemType = bookapi.BookConverters.toItemType(_tmp21);
              // Unlike itemType, bookType is read back as a plain string with no converter, even
              // though the query filters on it with a converted integer value.
              if (_cursor.isNull(_cursorIndexOfBookType)) {
                _item.bookType = null;
              } else {
                _item.bookType = _cursor.getString(_cursorIndexOfBookType);
              }
              if (_cursor.isNull(_cursorIndexOfBookSort)) {
                _item.bookSort = null;
              } else {
                _item.bookSort = _cursor.getString(_cursorIndexOfBookSort);
              }
              if (_cursor.isNull(_cursorIndexOfLanguage)) {
                _item.language = null;
              } else {
                _item.language = _cursor.getString(_cursorIndexOfLanguage);
              }
              if (_cursor.isNull(_cursorIndexOfLength)) {
                _item.length = null;
              } else {
                _item.length = _cursor.getLong(_cursorIndexOfLength);
              }
              if (_cursor.isNull(_cursorIndexOfPublicationDate)) {
                _item.publicationDate = null;
              } else {
                _item.publicationDate = _cursor.getLong(_cursorIndexOfPublicationDate);
              }
              if (_cursor.isNull(_cursorIndexOfPublisherId)) {
                _item.publisherId = null;
              } else {
                _item.publisherId = _cursor.getString(_cursorIndexOfPublisherId);
              }
              if (_cursor.isNull(_cursorIndexOfPublisherName)) {
                _item.publisherName = null;
              } else {
                _item.publisherName = _cursor.getString(_cursorIndexOfPublisherName);
              }
              if (_cursor.isNull(_cursorIndexOfRank)) {
                _item.rank = null;
              } else {
                _item.rank = _cursor.getInt(_cursorIndexOfRank);
              }
              // isComic keeps three states: NULL stays null, 0 becomes false, and any other value,
              // such as 2, becomes true.
              final java.lang.Integer _tmp22;
              if (_cursor.isNull(_cursorIndexOfIsComic)) {
                _tmp22 = null;
              } else {
                _tmp22 = _cursor.getInt(_cursorIndexOfIsComic);
              }
              final java.lang.Boolean _tmp23;
              _tmp23 = _tmp22 == null ? null : _tmp22 != 0;
              _item.isComic = _tmp23;
              if (_cursor.isNull(_cursorIndexOfTop)) {
                _item.top = null;
              } else {
                _item.top = _cursor.getInt(_cursorIndexOfTop);
              }
              if (_cursor.isNull(_cursorIndexOfCat)) {
                _item.cat = null;
              } else {
                _item.cat = _cursor.getString(_cursorIndexOfCat);
              }
              if (_cursor.isNull(_cursorIndexOfSub)) {
                _item.sub = null;
              } else {
                _item.sub = _cursor.getString(_cursorIndexOfSub);
              }
              // The _id column is read with getInt, with no null check, into the entity's id
              // field.
              _item.id = _cursor.getInt(_cursorIndexOfInnerId);
              // Attaches the five groups, each of which is null when all of its columns were NULL
              // for this row.
              _item.bookcase = _tmpProgress;
              _item.drm = _tmpSettings;
              _item.free = _tmpPlans;
              _item.local = _tmpEntity;
              _item.trial = _tmpTrial;
              _result.add(_item);
            }
            // The list is returned as built, and the finally block still runs after this return.
            final ArrayList<app.book2.BookEntity> _result_1 = _result;
            return _result_1;
          } finally {
            _cursor.close();
            _statement.d();
          }
          }

    /**
     * Executes the SQL held by updateByBookIdStatement with bookId as its only argument. It
     * returns nothing, so the caller gets no row count or result.
     */
    @java.lang.Override
    public final void updateByBookId(final java.lang.String bookId) {
        __db.b();
        final y0.u_2 _preparedStmt = this.updateByBookIdStatement;
        // The handle obtained from a() is bound and executed in this call and handed back through
        // c() at the end.
        final G0.f_2 _stmt = _preparedStmt.a();
        // A null bookId takes the n0 branch for placeholder 1; otherwise the string goes in
        // through y.
        if (bookId == null) {
          _stmt.n0(1);
        } else {
          _stmt.y(1, bookId);
        }
        // The order matters here: c() is called just before the try, r() only after E() returns
        // normally, and l() always in finally. A failing E() therefore skips r() but still reaches
        // l().
        __db.c();
        try {
          _stmt.E();
          __db.r();
        } finally {
          __db.l();
          // Returning the statement through c() in finally lets the field hand it out again on the
          // next call, including after a failed execution.
          _preparedStmt.c(_stmt);
        }
    }

    /**
     * Returns the bookId of each row whose localIsIgnoredBookVersionEdited column equals 1. Rows
     * holding 0 or NULL there are left out, and no match yields an empty list.
     */
    @java.lang.Override
    public final ArrayList getIgnoredEditedBookIds() {
        TreeMap<Integer, y0.r_2> queryPool = y0.r_2.f0;
        // The SQL has no placeholders, so nothing is bound before the query runs.
        final java.lang.String _sql = "SELECT bookId FROM BookEntity WHERE localIsIgnoredBookVersionEdited = 1";
        final y0.r_2 _statement = y0.r_2.a_2.a(0, _sql);
        __db.b();
        final android.database.Cursor _cursor = D0.b_2.b(__db, _statement, false);
        try {
          final ArrayList<java.lang.String> _result = new ArrayList<java.lang.String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final java.lang.String _item;
            // Only bookId is selected, so it is always column 0. A NULL bookId is added as a null
            // element rather than skipped, so the list can contain nulls.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          final ArrayList<java.lang.String> _result_1 = _result;
          return _result_1;
        } finally {
          _cursor.close();
          _statement.d();
        }
    }

    /**
     * Executes the statement held by updateFieldByBookIdStatement with value and bookId as its
     * arguments, following the same call order as updateByBookId.
     */
    @java.lang.Override
    public final void updateFieldByBookId(final java.lang.String bookId, final java.lang.String value) {
        __db.b();
        final y0.u_2 _preparedStmt = this.updateFieldByBookIdStatement;
        final G0.f_2 _stmt = _preparedStmt.a();
        // The value fills the first placeholder, the book id the second
        if (value == null) {
          _stmt.n0(1);
        } else {
          _stmt.y(1, value);
        }
        // Each argument is checked for null separately; for example, a null value with a real
        // bookId binds placeholder 1 through n0 and placeholder 2 through y.
        if (bookId == null) {
          _stmt.n0(2);
        } else {
          _stmt.y(2, bookId);
        }
        // As in updateByBookId, r() is reached only when E() does not throw, while l() and the
        // hand-back through c() run in finally either way.
        __db.c();
        try {
          _stmt.E();
          __db.r();
        } finally {
          __db.l();
          _preparedStmt.c(_stmt);
        }
    }
}
