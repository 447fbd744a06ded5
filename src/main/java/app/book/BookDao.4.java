package app.book;

import android.database.Cursor;
import app.book2.BookEntity;
import app.converters.BookConverters;
import java.util.ArrayList;

/**
 * Room-style DAO for BookEntity rows. Each read maps one row to a BookEntity plus up to five
 * embedded groups, and each update binds its arguments to a pooled prepared statement.
 */
public final class BookDao extends BookSyncDao {
    public final y0.n_2 __db;
    public final BookInsertAdapter __insertAdapterOfBook2Entity;
    public final BookStatementPool __preparedStmtOfUpdateReadState;

  @Override
  public final ArrayList<BookEntity> getBooksByCategory(final String cat,
      final String sub) {
    // A null sub matches every subcategory of the category.
    final String _sql = "SELECT * FROM BookEntity WHERE BookEntity.cat = ? AND (? IS NULL OR BookEntity.sub = ?) ";
    // Three placeholders: cat, then sub twice, because the SQL tests sub once with "? IS NULL" and
    // once with "= ?". Any change to the WHERE clause must keep this count and the binding order
    // below in step.
    final y0.r_2 _statementDetail = y0.r_2.a_2.a(3, _sql);
    int _argIndex = 1;
    // A null cat yields an empty list. In SQL "BookEntity.cat = NULL" is never true, so no row can
    // match, whatever sub is.
    if (cat == null) {
      _statementDetail.n0(_argIndex);
    } else {
      _statementDetail.y(_argIndex, cat);
    }
    // Positions 2 and 3 must always get the same sub value. With sub null, "? IS NULL" is true and
    // every subcategory matches. With sub set, the first test is false and only rows whose sub
    // equals it match.
    _argIndex = 2;
    if (sub == null) {
      _statementDetail.n0(_argIndex);
    } else {
      _statementDetail.y(_argIndex, sub);
    }
    _argIndex = 3;
    if (sub == null) {
      _statementDetail.n0(_argIndex);
    } else {
      _statementDetail.y(_argIndex, sub);
    }
    __db.b();
    // The lookups below go by column name, not position, so the column order of "SELECT *" does
    // not matter. They are resolved once here, not for every row.
    final Cursor _cursor = D0.b_2.b(__db, _statementDetail, false);
    try {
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
      // Sized to the row count so the list does not grow while rows are added. A query with no
      // matches returns an empty list, never null.
      final ArrayList<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookEntity _item;
        // Each embedded group stays null when all of its columns are null.
        final BookEntity.ProgressEntity progressEntity;
        // Each group is built when at least one of its columns is non-null. Besides the
        // bookcase-prefixed columns, the unprefixed isEdited, lastUpdatedTime and queryAction
        // belong to this group. So a row with only lastUpdatedTime set still gets a
        // ProgressEntity, with every other field defaulted.
        if (_cursor.isNull(_cursorIndexOfBookcaseAuthStartTime) && _cursor.isNull(_cursorIndexOfBookcaseIsArchive) && _cursor.isNull(_cursorIndexOfBookcaseIsPrivate) && _cursor.isNull(_cursorIndexOfBookcaseIsBuyOut) && _cursor.isNull(_cursorIndexOfBookcaseLastCfi) && _cursor.isNull(_cursorIndexOfBookcaseLastReadTime) && _cursor.isNull(_cursorIndexOfBookcaseReadFinishTime) && _cursor.isNull(_cursorIndexOfBookcaseReadPercentage) && _cursor.isNull(_cursorIndexOfBookcaseStartReadTime) && _cursor.isNull(_cursorIndexOfIsEdited) && _cursor.isNull(_cursorIndexOfLastUpdatedTime) && _cursor.isNull(_cursorIndexOfQueryAction)) {
          progressEntity = null;
        } else {
          progressEntity = new BookEntity.ProgressEntity();
          final Long _tmpBookcaseAuthStartTime;
          if (_cursor.isNull(_cursorIndexOfBookcaseAuthStartTime)) {
            _tmpBookcaseAuthStartTime = null;
          } else {
            _tmpBookcaseAuthStartTime = _cursor.getLong(_cursorIndexOfBookcaseAuthStartTime);
          }
          progressEntity.authStartTime = _tmpBookcaseAuthStartTime;
          final boolean _tmpBookcaseIsArchive;
          // Boolean columns are stored as integers. Any non-zero value reads as true, and only 0
          // reads as false.
          _tmpBookcaseIsArchive = _cursor.getInt(_cursorIndexOfBookcaseIsArchive) != 0;
          progressEntity.isArchive = _tmpBookcaseIsArchive;
          final boolean _tmpBookcaseIsPrivate;
          _tmpBookcaseIsPrivate = _cursor.getInt(_cursorIndexOfBookcaseIsPrivate) != 0;
          progressEntity.isPrivate = _tmpBookcaseIsPrivate;
          final boolean _tmpBookcaseIsBuyOut;
          _tmpBookcaseIsBuyOut = _cursor.getInt(_cursorIndexOfBookcaseIsBuyOut) != 0;
          progressEntity.isBuyOut = _tmpBookcaseIsBuyOut;
          final String _tmpBookcaseLastCfi;
          if (_cursor.isNull(_cursorIndexOfBookcaseLastCfi)) {
            _tmpBookcaseLastCfi = null;
          } else {
            _tmpBookcaseLastCfi = _cursor.getString(_cursorIndexOfBookcaseLastCfi);
          }
          progressEntity.lastCfi = _tmpBookcaseLastCfi;
          final Long _tmpBookcaseLastReadTime;
          if (_cursor.isNull(_cursorIndexOfBookcaseLastReadTime)) {
            _tmpBookcaseLastReadTime = null;
          } else {
            _tmpBookcaseLastReadTime = _cursor.getLong(_cursorIndexOfBookcaseLastReadTime);
          }
          progressEntity.lastReadTime = _tmpBookcaseLastReadTime;
          final Long _tmpBookcaseReadFinishTime;
          if (_cursor.isNull(_cursorIndexOfBookcaseReadFinishTime)) {
            _tmpBookcaseReadFinishTime = null;
          } else {
            _tmpBookcaseReadFinishTime = _cursor.getLong(_cursorIndexOfBookcaseReadFinishTime);
          }
          progressEntity.readFinishTime = _tmpBookcaseReadFinishTime;
          final Integer _tmpBookcaseReadPercentage;
          if (_cursor.isNull(_cursorIndexOfBookcaseReadPercentage)) {
            _tmpBookcaseReadPercentage = null;
          } else {
            _tmpBookcaseReadPercentage = _cursor.getInt(_cursorIndexOfBookcaseReadPercentage);
          }
          progressEntity.readPercentage = _tmpBookcaseReadPercentage;
          final Long _tmpBookcaseStartReadTime;
          if (_cursor.isNull(_cursorIndexOfBookcaseStartReadTime)) {
            _tmpBookcaseStartReadTime = null;
          } else {
            _tmpBookcaseStartReadTime = _cursor.getLong(_cursorIndexOfBookcaseStartReadTime);
          }
          progressEntity.startReadTime = _tmpBookcaseStartReadTime;
          final boolean _tmpIsEdited;
          _tmpIsEdited = _cursor.getInt(_cursorIndexOfIsEdited) != 0;
          progressEntity.isEdited = _tmpIsEdited;
          final long _tmpLastUpdatedTime;
          // This is read into a primitive long with no null check, unlike the nullable time fields
          // around it. Callers cannot tell a stored 0 from an absent value here.
          _tmpLastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
          progressEntity.lastUpdatedTime = _tmpLastUpdatedTime;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfQueryAction)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfQueryAction);
          }
          // queryAction is stored as a nullable integer and mapped through BookConverters. A NULL
          // column hands null to toQueryAction, so the converter decides what an absent action
          // becomes.
          progressEntity.queryAction = BookConverters.toQueryAction(_tmp);
        }
        final BookEntity.ReadingSetting readingSetting;
        // The drm-prefixed columns fill ReadingSetting. Its allow flags are primitive booleans,
        // while the read window times and type stay nullable.
        if (_cursor.isNull(_cursorIndexOfDrmAllowAnnotation) && _cursor.isNull(_cursorIndexOfDrmAllowBookMark) && _cursor.isNull(_cursorIndexOfDrmAllowLike) && _cursor.isNull(_cursorIndexOfDrmAllowNote) && _cursor.isNull(_cursorIndexOfDrmAllowPublic) && _cursor.isNull(_cursorIndexOfDrmAllowReadEndTime) && _cursor.isNull(_cursorIndexOfDrmAllowReadStartTime) && _cursor.isNull(_cursorIndexOfDrmAllowShare) && _cursor.isNull(_cursorIndexOfDrmType)) {
          readingSetting = null;
        } else {
          readingSetting = new BookEntity.ReadingSetting();
          final boolean _tmpAllowAnnotation;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfDrmAllowAnnotation);
          _tmpAllowAnnotation = _tmp_1 != 0;
          readingSetting.allowAnnotation = _tmpAllowAnnotation;
          final boolean _tmpAllowBookMark;
          _tmpAllowBookMark = _cursor.getInt(_cursorIndexOfDrmAllowBookMark) != 0;
          readingSetting.allowBookMark = _tmpAllowBookMark;
          final boolean _tmpAllowLike;
          _tmpAllowLike = _cursor.getInt(_cursorIndexOfDrmAllowLike) != 0;
          readingSetting.allowLike = _tmpAllowLike;
          final boolean _tmpAllowNote;
          _tmpAllowNote = _cursor.getInt(_cursorIndexOfDrmAllowNote) != 0;
          readingSetting.allowNote = _tmpAllowNote;
          final boolean _tmpAllowPublic;
          _tmpAllowPublic = _cursor.getInt(_cursorIndexOfDrmAllowPublic) != 0;
          readingSetting.allowPublic = _tmpAllowPublic;
          final Long _tmpAllowReadEndTime;
          if (_cursor.isNull(_cursorIndexOfDrmAllowReadEndTime)) {
            _tmpAllowReadEndTime = null;
          } else {
            _tmpAllowReadEndTime = _cursor.getLong(_cursorIndexOfDrmAllowReadEndTime);
          }
          readingSetting.allowReadEndTime = _tmpAllowReadEndTime;
          final Long _tmpAllowReadStartTime;
          if (_cursor.isNull(_cursorIndexOfDrmAllowReadStartTime)) {
            _tmpAllowReadStartTime = null;
          } else {
            _tmpAllowReadStartTime = _cursor.getLong(_cursorIndexOfDrmAllowReadStartTime);
          }
          readingSetting.allowReadStartTime = _tmpAllowReadStartTime;
          final boolean _tmpAllowShare;
          _tmpAllowShare = _cursor.getInt(_cursorIndexOfDrmAllowShare) != 0;
          readingSetting.allowShare = _tmpAllowShare;
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfDrmType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfDrmType);
          }
          readingSetting.type = _tmpType;
        }
        final BookEntity.HighlightEntity highlightEntity;
        // The free-prefixed columns fill HighlightEntity. purchaseAreaLimit goes through
        // BookConverters like queryAction, so a NULL column reaches toPurchaseAreaLimit as null.
        if (_cursor.isNull(_cursorIndexOfFreePurchaseAreaLimit) && _cursor.isNull(_cursorIndexOfFreePurchaseAreaNames) && _cursor.isNull(_cursorIndexOfFreeReadDays) && _cursor.isNull(_cursorIndexOfFreeReadEndTime) && _cursor.isNull(_cursorIndexOfFreeReceiveEndTime) && _cursor.isNull(_cursorIndexOfFreeReceiveStartTime) && _cursor.isNull(_cursorIndexOfFreeType) && _cursor.isNull(_cursorIndexOfFreeLastUpdatedTime) && _cursor.isNull(_cursorIndexOfFreeOnlineDate)) {
          highlightEntity = null;
        } else {
          highlightEntity = new BookEntity.HighlightEntity();
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfFreePurchaseAreaLimit)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfFreePurchaseAreaLimit);
          }
          highlightEntity.purchaseAreaLimit = BookConverters.toPurchaseAreaLimit(_tmp_2);
          final String _tmpPurchaseAreaNames;
          if (_cursor.isNull(_cursorIndexOfFreePurchaseAreaNames)) {
            _tmpPurchaseAreaNames = null;
          } else {
            _tmpPurchaseAreaNames = _cursor.getString(_cursorIndexOfFreePurchaseAreaNames);
          }
          highlightEntity.purchaseAreaNames = _tmpPurchaseAreaNames;
          final Integer _tmpReadDays;
          if (_cursor.isNull(_cursorIndexOfFreeReadDays)) {
            _tmpReadDays = null;
          } else {
            _tmpReadDays = _cursor.getInt(_cursorIndexOfFreeReadDays);
          }
          highlightEntity.readDays = _tmpReadDays;
          final Long _tmpReadEndTime;
          if (_cursor.isNull(_cursorIndexOfFreeReadEndTime)) {
            _tmpReadEndTime = null;
          } else {
            _tmpReadEndTime = _cursor.getLong(_cursorIndexOfFreeReadEndTime);
          }
          highlightEntity.readEndTime = _tmpReadEndTime;
          final Long _tmpReceiveEndTime;
          if (_cursor.isNull(_cursorIndexOfFreeReceiveEndTime)) {
            _tmpReceiveEndTime = null;
          } else {
            _tmpReceiveEndTime = _cursor.getLong(_cursorIndexOfFreeReceiveEndTime);
          }
          highlightEntity.receiveEndTime = _tmpReceiveEndTime;
          final Long _tmpReceiveStartTime;
          if (_cursor.isNull(_cursorIndexOfFreeReceiveStartTime)) {
            _tmpReceiveStartTime = null;
          } else {
            _tmpReceiveStartTime = _cursor.getLong(_cursorIndexOfFreeReceiveStartTime);
          }
          highlightEntity.receiveStartTime = _tmpReceiveStartTime;
          final String _tmpType_1;
          if (_cursor.isNull(_cursorIndexOfFreeType)) {
            _tmpType_1 = null;
          } else {
            _tmpType_1 = _cursor.getString(_cursorIndexOfFreeType);
          }
          highlightEntity.type = _tmpType_1;
          final Long _tmpLastUpdatedTime_1;
          if (_cursor.isNull(_cursorIndexOfFreeLastUpdatedTime)) {
            _tmpLastUpdatedTime_1 = null;
          } else {
            _tmpLastUpdatedTime_1 = _cursor.getLong(_cursorIndexOfFreeLastUpdatedTime);
          }
          highlightEntity.lastUpdatedTime = _tmpLastUpdatedTime_1;
          final Long _tmpOnlineDate;
          if (_cursor.isNull(_cursorIndexOfFreeOnlineDate)) {
            _tmpOnlineDate = null;
          } else {
            _tmpOnlineDate = _cursor.getLong(_cursorIndexOfFreeOnlineDate);
          }
          highlightEntity.onlineDate = _tmpOnlineDate;
        }
        final BookEntity.NoteEntity noteEntity;
        // The local-prefixed columns fill NoteEntity. They hold a second set of progress fields
        // (lastCfi, lastReadTime, readFinishTime, readPercentage) kept apart from the bookcase set
        // in ProgressEntity.
        if (_cursor.isNull(_cursorIndexOfLocalBookVersion) && _cursor.isNull(_cursorIndexOfLocalFilePath) && _cursor.isNull(_cursorIndexOfLocalIgnoredBookVersion) && _cursor.isNull(_cursorIndexOfLocalIsForHomePage) && _cursor.isNull(_cursorIndexOfLocalIsFromGuest) && _cursor.isNull(_cursorIndexOfLocalIsIgnoredBookVersionEdited) && _cursor.isNull(_cursorIndexOfLocalIsReadFinishTimeEdited) && _cursor.isNull(_cursorIndexOfLocalLastCfi) && _cursor.isNull(_cursorIndexOfLocalLastReadTime) && _cursor.isNull(_cursorIndexOfLocalReadFinishTime) && _cursor.isNull(_cursorIndexOfLocalReadPercentage)) {
          noteEntity = null;
        } else {
          noteEntity = new BookEntity.NoteEntity();
          final String _tmpLocalBookVersion;
          if (_cursor.isNull(_cursorIndexOfLocalBookVersion)) {
            _tmpLocalBookVersion = null;
          } else {
            _tmpLocalBookVersion = _cursor.getString(_cursorIndexOfLocalBookVersion);
          }
          noteEntity.localBookVersion = _tmpLocalBookVersion;
          final String _tmpLocalFilePath;
          if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
            _tmpLocalFilePath = null;
          } else {
            _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
          }
          noteEntity.localFilePath = _tmpLocalFilePath;
          final String _tmpLocalIgnoredBookVersion;
          if (_cursor.isNull(_cursorIndexOfLocalIgnoredBookVersion)) {
            _tmpLocalIgnoredBookVersion = null;
          } else {
            _tmpLocalIgnoredBookVersion = _cursor.getString(_cursorIndexOfLocalIgnoredBookVersion);
          }
          noteEntity.localIgnoredBookVersion = _tmpLocalIgnoredBookVersion;
          final boolean _tmpLocalIsForHomePage;
          _tmpLocalIsForHomePage = _cursor.getInt(_cursorIndexOfLocalIsForHomePage) != 0;
          noteEntity.localIsForHomePage = _tmpLocalIsForHomePage;
          final boolean _tmpLocalIsFromGuest;
          _tmpLocalIsFromGuest = _cursor.getInt(_cursorIndexOfLocalIsFromGuest) != 0;
          noteEntity.localIsFromGuest = _tmpLocalIsFromGuest;
          final boolean _tmpLocalIsIgnoredBookVersionEdited;
          _tmpLocalIsIgnoredBookVersionEdited = _cursor.getInt(_cursorIndexOfLocalIsIgnoredBookVersionEdited) != 0;
          noteEntity.localIsIgnoredBookVersionEdited = _tmpLocalIsIgnoredBookVersionEdited;
          final boolean _tmpLocalIsReadFinishTimeEdited;
          _tmpLocalIsReadFinishTimeEdited = _cursor.getInt(_cursorIndexOfLocalIsReadFinishTimeEdited) != 0;
          noteEntity.localIsReadFinishTimeEdited = _tmpLocalIsReadFinishTimeEdited;
          final String _tmpLocalLastCfi;
          if (_cursor.isNull(_cursorIndexOfLocalLastCfi)) {
            _tmpLocalLastCfi = null;
          } else {
            _tmpLocalLastCfi = _cursor.getString(_cursorIndexOfLocalLastCfi);
          }
          noteEntity.localLastCfi = _tmpLocalLastCfi;
          final Long _tmpLocalLastReadTime;
          if (_cursor.isNull(_cursorIndexOfLocalLastReadTime)) {
            _tmpLocalLastReadTime = null;
          } else {
            _tmpLocalLastReadTime = _cursor.getLong(_cursorIndexOfLocalLastReadTime);
          }
          noteEntity.localLastReadTime = _tmpLocalLastReadTime;
          final Long _tmpLocalReadFinishTime;
          if (_cursor.isNull(_cursorIndexOfLocalReadFinishTime)) {
            _tmpLocalReadFinishTime = null;
          } else {
            _tmpLocalReadFinishTime = _cursor.getLong(_cursorIndexOfLocalReadFinishTime);
          }
          noteEntity.localReadFinishTime = _tmpLocalReadFinishTime;
          final Integer _tmpLocalReadPercentage;
          if (_cursor.isNull(_cursorIndexOfLocalReadPercentage)) {
            _tmpLocalReadPercentage = null;
          } else {
            _tmpLocalReadPercentage = _cursor.getInt(_cursorIndexOfLocalReadPercentage);
          }
          noteEntity.localReadPercentage = _tmpLocalReadPercentage;
        }
        // Only two columns make up this group. start is filled from trialLastUpdatedTime and end
        // from trialOnlineDate; renaming either column must keep this pairing.
        final BookEntity.TimeRange timeRange;
        if (_cursor.isNull(_cursorIndexOfTrialLastUpdatedTime) && _cursor.isNull(_cursorIndexOfTrialOnlineDate)) {
          timeRange = null;
        } else {
          timeRange = new BookEntity.TimeRange();
          final Long _tmpStart;
          if (_cursor.isNull(_cursorIndexOfTrialLastUpdatedTime)) {
            _tmpStart = null;
          } else {
            _tmpStart = _cursor.getLong(_cursorIndexOfTrialLastUpdatedTime);
          }
          timeRange.start = _tmpStart;
          final Long _tmpEnd;
          if (_cursor.isNull(_cursorIndexOfTrialOnlineDate)) {
            _tmpEnd = null;
          } else {
            _tmpEnd = _cursor.getLong(_cursorIndexOfTrialOnlineDate);
          }
          timeRange.end = _tmpEnd;
        }
        // The five group objects are built before the item and attached at the end. A failure
        // while reading any column therefore drops the whole row before it reaches _result.
        _item = new BookEntity();
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _item.allowTTS = _cursor.getInt(_cursorIndexOfAllowTTS) != 0;
        if (_cursor.isNull(_cursorIndexOfBookAuthor)) {
          _item.bookAuthor = null;
        } else {
          _item.bookAuthor = _cursor.getString(_cursorIndexOfBookAuthor);
        }
        final Integer _tmpBookContent;
        if (_cursor.isNull(_cursorIndexOfBookContent)) {
          _tmpBookContent = null;
        } else {
          _tmpBookContent = _cursor.getInt(_cursorIndexOfBookContent);
        }
        // Enum-like columns (bookContent, bookFormat, itemType) are read as nullable Integer and
        // handed to BookConverters. The column named bookContent is stored in the field
        // bookContentType.
        _item.bookContentType = BookConverters.toBookContentType(_tmpBookContent);
        if (_cursor.isNull(_cursorIndexOfBookEditor)) {
          _item.bookEditor = null;
        } else {
          _item.bookEditor = _cursor.getString(_cursorIndexOfBookEditor);
        }
        final Integer _tmpBookFormat;
        if (_cursor.isNull(_cursorIndexOfBookFormat)) {
          _tmpBookFormat = null;
        } else {
          _tmpBookFormat = _cursor.getInt(_cursorIndexOfBookFormat);
        }
        _item.bookFormat = BookConverters.toBookFormat(_tmpBookFormat);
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
        _item.bookUpdateToVersionByAsking = _cursor.getInt(_cursorIndexOfBookUpdateToVersionByAsking) != 0;
        // The column bookBookVersion maps to the field bookVersion; the double prefix belongs to
        // the column name only.
        if (_cursor.isNull(_cursorIndexOfBookBookVersion)) {
          _item.bookVersion = null;
        } else {
          _item.bookVersion = _cursor.getString(_cursorIndexOfBookBookVersion);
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
        final Integer _tmpItemType;
        if (_cursor.isNull(_cursorIndexOfItemType)) {
          _tmpItemType = null;
        } else {
          _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
        }
        _item.itemType = BookConverters.toItemType(_tmpItemType);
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
        // isComic has three states: NULL gives null, 0 gives false, and any other integer gives
        // true (for example 2 becomes true). It is kept as a boxed Boolean so "unknown" stays
        // distinct from false.
        final Integer _tmpIsComic;
        if (_cursor.isNull(_cursorIndexOfIsComic)) {
          _tmpIsComic = null;
        } else {
          _tmpIsComic = _cursor.getInt(_cursorIndexOfIsComic);
        }
        final Boolean _tmpIsComic_1;
        if (_tmpIsComic == null) {
          _tmpIsComic_1 = null;
        } else {
          _tmpIsComic_1 = _tmpIsComic != 0;
        }
        _item.isComic = _tmpIsComic_1;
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
        // _id is read as a primitive int with no null check. It is the only identity column here
        // that cannot come back null, while bookId can.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.progressEntity = progressEntity;
        _item.readingSetting = readingSetting;
        _item.highlightEntity = highlightEntity;
        _item.noteEntity = noteEntity;
        _item.timeRange = timeRange;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statementDetail.d();
    }
  }

  /**
   * Writes the reading position for one book. Binding positions 1 to 3 carry the new values and
   * position 4 carries bookId, so they must match the order of placeholders in the statement held
   * by __preparedStmtOfUpdateReadState.
   */
  @Override
  public final void updateReadState(final String bookId, final String lastCfi,
      final long lastReadTime, final Integer bookcaseReadPercentage) {
    __db.b();
    final G0.f_2 _stmt = __preparedStmtOfUpdateReadState.a();
    int _argIndex = 1;
    if (lastCfi == null) {
      _stmt.n0(_argIndex);
    } else {
      _stmt.y(_argIndex, lastCfi);
    }
    _argIndex = 2;
    // lastReadTime is a primitive and is always bound with V. The String arguments and the
    // nullable percentage choose between n0 and their value binding.
    _stmt.V(_argIndex, lastReadTime);
    _argIndex = 3;
    // A null bookcaseReadPercentage takes the n0 branch rather than binding 0, so a stored
    // percentage is never overwritten with 0 merely because none was given.
    if (bookcaseReadPercentage == null) {
      _stmt.n0(_argIndex);
    } else {
      _stmt.V(_argIndex, bookcaseReadPercentage.intValue());
    }
    _argIndex = 4;
    // bookId goes last at position 4. A null bookId takes the n0 branch like the other nullable
    // arguments.
    if (bookId == null) {
      _stmt.n0(_argIndex);
    } else {
      _stmt.y(_argIndex, bookId);
    }
    // The statement is executed between __db.c() and __db.r(). If E() throws, r() is skipped and
    // only the finally steps run.
    __db.c();
    try {
      _stmt.E();
      __db.r();
    } finally {
      // __db.l() runs first, then the statement goes back to __preparedStmtOfUpdateReadState, on
      // success or failure. Skipping the return would keep that pooled statement out of later
      // calls.
      __db.l();
      __preparedStmtOfUpdateReadState.c(_stmt);
    }
  }
}
