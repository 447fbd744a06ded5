package app.book;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.book2.BookEntity;
import app.book2.CompatBookEntity;
import converters.BookConverters;
import D0.a_2;
import D0.b_2;
import y0.r_2;

/**
 * Runs the held statement and maps every row to a CompatBookEntity. The five embedded groups are
 * built from their prefixed columns.
 */
public final class BookEntityQuery implements Callable<List<CompatBookEntity>> {
  public final r_2 _statement;

  public final BookDao dao;

  public BookEntityQuery(BookDao dao, r_2 _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  @Override
  public final void finalize() {
    _statement.d();
  }

  @Override
  public final ArrayList<CompatBookEntity> call() {
    // The cursor is closed in the finally block, whether mapping returns normally or throws.
    final Cursor _cursor = b_2.b(BookDao.databaseOf(dao), _statement, false);
    try {
      // Indices are resolved by column name once per call, not once per row. Every read below uses
      // these indices against this cursor.
      final int _cursorIndexOfBookId = a_2.b(_cursor, "bookId");
      final int _cursorIndexOfAllowTTS = a_2.b(_cursor, "allowTTS");
      final int _cursorIndexOfBookAuthor = a_2.b(_cursor, "bookAuthor");
      final int _cursorIndexOfBookContent = a_2.b(_cursor, "bookContent");
      final int _cursorIndexOfBookEditor = a_2.b(_cursor, "bookEditor");
      final int _cursorIndexOfBookFormat = a_2.b(_cursor, "bookFormat");
      final int _cursorIndexOfBookName = a_2.b(_cursor, "bookName");
      final int _cursorIndexOfBookOriginalAuthor = a_2.b(_cursor, "bookOriginalAuthor");
      final int _cursorIndexOfBookPainter = a_2.b(_cursor, "bookPainter");
      final int _cursorIndexOfBookReader = a_2.b(_cursor, "bookReader");
      final int _cursorIndexOfBookSpeaker = a_2.b(_cursor, "bookSpeaker");
      final int _cursorIndexOfBookTranslator = a_2.b(_cursor, "bookTranslator");
      final int _cursorIndexOfBookUpdateToVersionByAsking = a_2.b(_cursor, "bookUpdateToVersionByAsking");
      final int _cursorIndexOfBookBookVersion = a_2.b(_cursor, "bookBookVersion");
      final int _cursorIndexOfCategoryId = a_2.b(_cursor, "categoryId");
      final int _cursorIndexOfCoverThumbnailUrl = a_2.b(_cursor, "coverThumbnailUrl");
      final int _cursorIndexOfFileSize = a_2.b(_cursor, "fileSize");
      final int _cursorIndexOfIsbn = a_2.b(_cursor, "isbn");
      final int _cursorIndexOfItemId = a_2.b(_cursor, "itemId");
      final int _cursorIndexOfItemType = a_2.b(_cursor, "itemType");
      final int _cursorIndexOfBookType = a_2.b(_cursor, "bookType");
      final int _cursorIndexOfBookSort = a_2.b(_cursor, "bookSort");
      final int _cursorIndexOfLanguage = a_2.b(_cursor, "language");
      final int _cursorIndexOfLength = a_2.b(_cursor, "length");
      final int _cursorIndexOfPublicationDate = a_2.b(_cursor, "publicationDate");
      final int _cursorIndexOfPublisherId = a_2.b(_cursor, "publisherId");
      final int _cursorIndexOfPublisherName = a_2.b(_cursor, "publisherName");
      final int _cursorIndexOfRank = a_2.b(_cursor, "rank");
      final int _cursorIndexOfIsComic = a_2.b(_cursor, "isComic");
      final int _cursorIndexOfTop = a_2.b(_cursor, "top");
      final int _cursorIndexOfCat = a_2.b(_cursor, "cat");
      final int _cursorIndexOfSub = a_2.b(_cursor, "sub");
      final int _cursorIndexOfId = a_2.b(_cursor, "_id");
      final int _cursorIndexOfBookcaseAuthStartTime = a_2.b(_cursor, "bookcaseAuthStartTime");
      final int _cursorIndexOfBookcaseIsArchive = a_2.b(_cursor, "bookcaseIsArchive");
      final int _cursorIndexOfBookcaseIsPrivate = a_2.b(_cursor, "bookcaseIsPrivate");
      final int _cursorIndexOfBookcaseIsBuyOut = a_2.b(_cursor, "bookcaseIsBuyOut");
      final int _cursorIndexOfBookcaseLastCfi = a_2.b(_cursor, "bookcaseLastCfi");
      final int _cursorIndexOfBookcaseLastReadTime = a_2.b(_cursor, "bookcaseLastReadTime");
      final int _cursorIndexOfBookcaseReadFinishTime = a_2.b(_cursor, "bookcaseReadFinishTime");
      final int _cursorIndexOfBookcaseReadPercentage = a_2.b(_cursor, "bookcaseReadPercentage");
      final int _cursorIndexOfBookcaseStartReadTime = a_2.b(_cursor, "bookcaseStartReadTime");
      final int _cursorIndexOfIsEdited = a_2.b(_cursor, "isEdited");
      final int _cursorIndexOfLastUpdatedTime = a_2.b(_cursor, "lastUpdatedTime");
      final int _cursorIndexOfQueryAction = a_2.b(_cursor, "queryAction");
      final int _cursorIndexOfDrmAllowAnnotation = a_2.b(_cursor, "drmAllowAnnotation");
      final int _cursorIndexOfDrmAllowBookMark = a_2.b(_cursor, "drmAllowBookMark");
      final int _cursorIndexOfDrmAllowLike = a_2.b(_cursor, "drmAllowLike");
      final int _cursorIndexOfDrmAllowNote = a_2.b(_cursor, "drmAllowNote");
      final int _cursorIndexOfDrmAllowPublic = a_2.b(_cursor, "drmAllowPublic");
      final int _cursorIndexOfDrmAllowReadEndTime = a_2.b(_cursor, "drmAllowReadEndTime");
      final int _cursorIndexOfDrmAllowReadStartTime = a_2.b(_cursor, "drmAllowReadStartTime");
      final int _cursorIndexOfDrmAllowShare = a_2.b(_cursor, "drmAllowShare");
      final int _cursorIndexOfDrmType = a_2.b(_cursor, "drmType");
      final int _cursorIndexOfFreePurchaseAreaLimit = a_2.b(_cursor, "freePurchaseAreaLimit");
      final int _cursorIndexOfFreePurchaseAreaNames = a_2.b(_cursor, "freePurchaseAreaNames");
      final int _cursorIndexOfFreeReadDays = a_2.b(_cursor, "freeReadDays");
      final int _cursorIndexOfFreeReadEndTime = a_2.b(_cursor, "freeReadEndTime");
      final int _cursorIndexOfFreeReceiveEndTime = a_2.b(_cursor, "freeReceiveEndTime");
      final int _cursorIndexOfFreeReceiveStartTime = a_2.b(_cursor, "freeReceiveStartTime");
      final int _cursorIndexOfFreeType = a_2.b(_cursor, "freeType");
      final int _cursorIndexOfFreeLastUpdatedTime = a_2.b(_cursor, "freeLastUpdatedTime");
      final int _cursorIndexOfFreeOnlineDate = a_2.b(_cursor, "freeOnlineDate");
      final int _cursorIndexOfLocalBookVersion = a_2.b(_cursor, "localBookVersion");
      final int _cursorIndexOfLocalFilePath = a_2.b(_cursor, "localFilePath");
      final int _cursorIndexOfLocalIgnoredBookVersion = a_2.b(_cursor, "localIgnoredBookVersion");
      final int _cursorIndexOfLocalIsForHomePage = a_2.b(_cursor, "localIsForHomePage");
      final int _cursorIndexOfLocalIsFromGuest = a_2.b(_cursor, "localIsFromGuest");
      final int _cursorIndexOfLocalIsIgnoredBookVersionEdited = a_2.b(_cursor, "localIsIgnoredBookVersionEdited");
      final int _cursorIndexOfLocalIsReadFinishTimeEdited = a_2.b(_cursor, "localIsReadFinishTimeEdited");
      final int _cursorIndexOfLocalLastCfi = a_2.b(_cursor, "localLastCfi");
      final int _cursorIndexOfLocalLastReadTime = a_2.b(_cursor, "localLastReadTime");
      final int _cursorIndexOfLocalReadFinishTime = a_2.b(_cursor, "localReadFinishTime");
      final int _cursorIndexOfLocalReadPercentage = a_2.b(_cursor, "localReadPercentage");
      final int _cursorIndexOfTrialLastUpdatedTime = a_2.b(_cursor, "trialLastUpdatedTime");
      final int _cursorIndexOfTrialOnlineDate = a_2.b(_cursor, "trialOnlineDate");
      final int _cursorIndexOfCategoryName = a_2.b(_cursor, "categoryName");
      // The list is sized from the row count. An empty result gives an empty list, never null.
      final ArrayList<CompatBookEntity> _result = new ArrayList<CompatBookEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CompatBookEntity _item;
        // Read before everything else because it is the only value the CompatBookEntity
        // constructor takes.
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final BookEntity.ProgressEntity _tmpProgress;
        // The progress group exists only if at least one of its twelve columns is non-NULL. If all
        // twelve are NULL, the field stays null rather than holding an empty object. A column
        // added to this group must also be added to this check, or a row with only that column set
        // maps to null.
        if (!(_cursor.isNull(_cursorIndexOfBookcaseAuthStartTime) && _cursor.isNull(_cursorIndexOfBookcaseIsArchive) && _cursor.isNull(_cursorIndexOfBookcaseIsPrivate) && _cursor.isNull(_cursorIndexOfBookcaseIsBuyOut) && _cursor.isNull(_cursorIndexOfBookcaseLastCfi) && _cursor.isNull(_cursorIndexOfBookcaseLastReadTime) && _cursor.isNull(_cursorIndexOfBookcaseReadFinishTime) && _cursor.isNull(_cursorIndexOfBookcaseReadPercentage) && _cursor.isNull(_cursorIndexOfBookcaseStartReadTime) && _cursor.isNull(_cursorIndexOfIsEdited) && _cursor.isNull(_cursorIndexOfLastUpdatedTime) && _cursor.isNull(_cursorIndexOfQueryAction))) {
          _tmpProgress = new BookEntity.ProgressEntity();
          if (_cursor.isNull(_cursorIndexOfBookcaseAuthStartTime)) {
            _tmpProgress.authStartTime = null;
          } else {
            _tmpProgress.authStartTime = _cursor.getLong(_cursorIndexOfBookcaseAuthStartTime);
          }
          final boolean _tmpIsArchive;
          // Boolean columns are read with getInt and no null check. Stored 0 gives false and any
          // other value gives true, e.g. 1 or 2.
          _tmpIsArchive = _cursor.getInt(_cursorIndexOfBookcaseIsArchive) != 0;
          _tmpProgress.isArchive = _tmpIsArchive;
          final boolean _tmpIsPrivate;
          _tmpIsPrivate = _cursor.getInt(_cursorIndexOfBookcaseIsPrivate) != 0;
          _tmpProgress.isPrivate = _tmpIsPrivate;
          final boolean _tmpIsBuyOut;
          _tmpIsBuyOut = _cursor.getInt(_cursorIndexOfBookcaseIsBuyOut) != 0;
          _tmpProgress.isBuyOut = _tmpIsBuyOut;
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
          final boolean _tmpIsEdited;
          _tmpIsEdited = _cursor.getInt(_cursorIndexOfIsEdited) != 0;
          _tmpProgress.isEdited = _tmpIsEdited;
          // lastUpdatedTime is read into a primitive long without a null check, unlike the
          // nullable time fields around it.
          _tmpProgress.lastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
          final Integer _tmpIconRes;
          // A NULL queryAction still reaches the converter, passed in as null.
          if (_cursor.isNull(_cursorIndexOfQueryAction)) {
            _tmpIconRes = null;
          } else {
            _tmpIconRes = _cursor.getInt(_cursorIndexOfQueryAction);
          }
          _tmpProgress.queryAction = BookConverters.toQueryAction(_tmpIconRes);
        } else {
          _tmpProgress = null;
        }
        final BookEntity.ReadingSetting _tmpReadingSetting;
        // The reading settings follow the same all-NULL rule, over the nine drm columns.
        if (!(_cursor.isNull(_cursorIndexOfDrmAllowAnnotation) && _cursor.isNull(_cursorIndexOfDrmAllowBookMark) && _cursor.isNull(_cursorIndexOfDrmAllowLike) && _cursor.isNull(_cursorIndexOfDrmAllowNote) && _cursor.isNull(_cursorIndexOfDrmAllowPublic) && _cursor.isNull(_cursorIndexOfDrmAllowReadEndTime) && _cursor.isNull(_cursorIndexOfDrmAllowReadStartTime) && _cursor.isNull(_cursorIndexOfDrmAllowShare) && _cursor.isNull(_cursorIndexOfDrmType))) {
          _tmpReadingSetting = new BookEntity.ReadingSetting();
          final boolean _tmpAllowAnnotation;
          _tmpAllowAnnotation = _cursor.getInt(_cursorIndexOfDrmAllowAnnotation) != 0;
          _tmpReadingSetting.allowAnnotation = _tmpAllowAnnotation;
          final boolean _tmpAllowBookmark;
          _tmpAllowBookmark = _cursor.getInt(_cursorIndexOfDrmAllowBookMark) != 0;
          _tmpReadingSetting.allowBookmark = _tmpAllowBookmark;
          final boolean _tmpAllowLike;
          _tmpAllowLike = _cursor.getInt(_cursorIndexOfDrmAllowLike) != 0;
          _tmpReadingSetting.allowLike = _tmpAllowLike;
          final boolean _tmpAllowNote;
          _tmpAllowNote = _cursor.getInt(_cursorIndexOfDrmAllowNote) != 0;
          _tmpReadingSetting.allowNote = _tmpAllowNote;
          final boolean _tmpAllowPublic;
          _tmpAllowPublic = _cursor.getInt(_cursorIndexOfDrmAllowPublic) != 0;
          _tmpReadingSetting.allowPublic = _tmpAllowPublic;
          if (_cursor.isNull(_cursorIndexOfDrmAllowReadEndTime)) {
            _tmpReadingSetting.readEndTime = null;
          } else {
            _tmpReadingSetting.readEndTime = _cursor.getLong(_cursorIndexOfDrmAllowReadEndTime);
          }
          if (_cursor.isNull(_cursorIndexOfDrmAllowReadStartTime)) {
            _tmpReadingSetting.readStartTime = null;
          } else {
            _tmpReadingSetting.readStartTime = _cursor.getLong(_cursorIndexOfDrmAllowReadStartTime);
          }
          final boolean _tmpAllowShare;
          _tmpAllowShare = _cursor.getInt(_cursorIndexOfDrmAllowShare) != 0;
          _tmpReadingSetting.allowShare = _tmpAllowShare;
          if (_cursor.isNull(_cursorIndexOfDrmType)) {
            _tmpReadingSetting.drmType = null;
          } else {
            _tmpReadingSetting.drmType = _cursor.getString(_cursorIndexOfDrmType);
          }
        } else {
          _tmpReadingSetting = null;
        }
        final BookEntity.HighlightEntity _tmpBookInfo;
        // The same all-NULL rule applies over the nine free columns. Only freePurchaseAreaLimit
        // goes through a converter, into areaLimit; the others are copied directly.
        if (!(_cursor.isNull(_cursorIndexOfFreePurchaseAreaLimit) && _cursor.isNull(_cursorIndexOfFreePurchaseAreaNames) && _cursor.isNull(_cursorIndexOfFreeReadDays) && _cursor.isNull(_cursorIndexOfFreeReadEndTime) && _cursor.isNull(_cursorIndexOfFreeReceiveEndTime) && _cursor.isNull(_cursorIndexOfFreeReceiveStartTime) && _cursor.isNull(_cursorIndexOfFreeType) && _cursor.isNull(_cursorIndexOfFreeLastUpdatedTime) && _cursor.isNull(_cursorIndexOfFreeOnlineDate))) {
          _tmpBookInfo = new BookEntity.HighlightEntity();
          final Integer _tmpDurationMs;
          if (_cursor.isNull(_cursorIndexOfFreePurchaseAreaLimit)) {
            _tmpDurationMs = null;
          } else {
            _tmpDurationMs = _cursor.getInt(_cursorIndexOfFreePurchaseAreaLimit);
          }
          _tmpBookInfo.areaLimit = BookConverters.toFreeAreaLimit(_tmpDurationMs);
          if (_cursor.isNull(_cursorIndexOfFreePurchaseAreaNames)) {
            _tmpBookInfo.areaNames = null;
          } else {
            _tmpBookInfo.areaNames = _cursor.getString(_cursorIndexOfFreePurchaseAreaNames);
          }
          if (_cursor.isNull(_cursorIndexOfFreeReadDays)) {
            _tmpBookInfo.readDays = null;
          } else {
            _tmpBookInfo.readDays = _cursor.getInt(_cursorIndexOfFreeReadDays);
          }
          if (_cursor.isNull(_cursorIndexOfFreeReadEndTime)) {
            _tmpBookInfo.readEndTime = null;
          } else {
            _tmpBookInfo.readEndTime = _cursor.getLong(_cursorIndexOfFreeReadEndTime);
          }
          if (_cursor.isNull(_cursorIndexOfFreeReceiveEndTime)) {
            _tmpBookInfo.receiveEndTime = null;
          } else {
            _tmpBookInfo.receiveEndTime = _cursor.getLong(_cursorIndexOfFreeReceiveEndTime);
          }
          if (_cursor.isNull(_cursorIndexOfFreeReceiveStartTime)) {
            _tmpBookInfo.receiveStartTime = null;
          } else {
            _tmpBookInfo.receiveStartTime = _cursor.getLong(_cursorIndexOfFreeReceiveStartTime);
          }
          if (_cursor.isNull(_cursorIndexOfFreeType)) {
            _tmpBookInfo.type = null;
          } else {
            _tmpBookInfo.type = _cursor.getString(_cursorIndexOfFreeType);
          }
          if (_cursor.isNull(_cursorIndexOfFreeLastUpdatedTime)) {
            _tmpBookInfo.lastUpdatedTime = null;
          } else {
            _tmpBookInfo.lastUpdatedTime = _cursor.getLong(_cursorIndexOfFreeLastUpdatedTime);
          }
          if (_cursor.isNull(_cursorIndexOfFreeOnlineDate)) {
            _tmpBookInfo.onlineDate = null;
          } else {
            _tmpBookInfo.onlineDate = _cursor.getLong(_cursorIndexOfFreeOnlineDate);
          }
        } else {
          _tmpBookInfo = null;
        }
        final BookEntity.NoteEntity _tmpNoteInfo;
        // The note group follows the same all-NULL rule, over the eleven local columns.
        if (!(_cursor.isNull(_cursorIndexOfLocalBookVersion) && _cursor.isNull(_cursorIndexOfLocalFilePath) && _cursor.isNull(_cursorIndexOfLocalIgnoredBookVersion) && _cursor.isNull(_cursorIndexOfLocalIsForHomePage) && _cursor.isNull(_cursorIndexOfLocalIsFromGuest) && _cursor.isNull(_cursorIndexOfLocalIsIgnoredBookVersionEdited) && _cursor.isNull(_cursorIndexOfLocalIsReadFinishTimeEdited) && _cursor.isNull(_cursorIndexOfLocalLastCfi) && _cursor.isNull(_cursorIndexOfLocalLastReadTime) && _cursor.isNull(_cursorIndexOfLocalReadFinishTime) && _cursor.isNull(_cursorIndexOfLocalReadPercentage))) {
          _tmpNoteInfo = new BookEntity.NoteEntity();
          if (_cursor.isNull(_cursorIndexOfLocalBookVersion)) {
            _tmpNoteInfo.bookVersion = null;
          } else {
            _tmpNoteInfo.bookVersion = _cursor.getString(_cursorIndexOfLocalBookVersion);
          }
          if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
            _tmpNoteInfo.filePath = null;
          } else {
            _tmpNoteInfo.filePath = _cursor.getString(_cursorIndexOfLocalFilePath);
          }
          if (_cursor.isNull(_cursorIndexOfLocalIgnoredBookVersion)) {
            _tmpNoteInfo.ignoredBookVersion = null;
          } else {
            _tmpNoteInfo.ignoredBookVersion = _cursor.getString(_cursorIndexOfLocalIgnoredBookVersion);
          }
          final boolean _tmpIsForHomePage;
          _tmpIsForHomePage = _cursor.getInt(_cursorIndexOfLocalIsForHomePage) != 0;
          _tmpNoteInfo.isForHomePage = _tmpIsForHomePage;
          final boolean _tmpIsFromGuest;
          _tmpIsFromGuest = _cursor.getInt(_cursorIndexOfLocalIsFromGuest) != 0;
          _tmpNoteInfo.isFromGuest = _tmpIsFromGuest;
          final boolean _tmpIsIgnoredBookVersionEdited;
          _tmpIsIgnoredBookVersionEdited = _cursor.getInt(_cursorIndexOfLocalIsIgnoredBookVersionEdited) != 0;
          _tmpNoteInfo.isIgnoredBookVersionEdited = _tmpIsIgnoredBookVersionEdited;
          final boolean _tmpIsReadFinishTimeEdited;
          _tmpIsReadFinishTimeEdited = _cursor.getInt(_cursorIndexOfLocalIsReadFinishTimeEdited) != 0;
          _tmpNoteInfo.isReadFinishTimeEdited = _tmpIsReadFinishTimeEdited;
          if (_cursor.isNull(_cursorIndexOfLocalLastCfi)) {
            _tmpNoteInfo.lastCfi = null;
          } else {
            _tmpNoteInfo.lastCfi = _cursor.getString(_cursorIndexOfLocalLastCfi);
          }
          if (_cursor.isNull(_cursorIndexOfLocalLastReadTime)) {
            _tmpNoteInfo.lastReadTime = null;
          } else {
            _tmpNoteInfo.lastReadTime = _cursor.getLong(_cursorIndexOfLocalLastReadTime);
          }
          if (_cursor.isNull(_cursorIndexOfLocalReadFinishTime)) {
            _tmpNoteInfo.readFinishTime = null;
          } else {
            _tmpNoteInfo.readFinishTime = _cursor.getLong(_cursorIndexOfLocalReadFinishTime);
          }
          if (_cursor.isNull(_cursorIndexOfLocalReadPercentage)) {
            _tmpNoteInfo.readPercentage = null;
          } else {
            _tmpNoteInfo.readPercentage = _cursor.getInt(_cursorIndexOfLocalReadPercentage);
          }
        } else {
          _tmpNoteInfo = null;
        }
        final BookEntity.TimeRange _tmpTimeRange;
        // The time range is built if either trial column is set, so start or end may still be
        // null. start comes from trialLastUpdatedTime and end from trialOnlineDate.
        if (!(_cursor.isNull(_cursorIndexOfTrialLastUpdatedTime) && _cursor.isNull(_cursorIndexOfTrialOnlineDate))) {
          _tmpTimeRange = new BookEntity.TimeRange();
          if (_cursor.isNull(_cursorIndexOfTrialLastUpdatedTime)) {
            _tmpTimeRange.start = null;
          } else {
            _tmpTimeRange.start = _cursor.getLong(_cursorIndexOfTrialLastUpdatedTime);
          }
          if (_cursor.isNull(_cursorIndexOfTrialOnlineDate)) {
            _tmpTimeRange.end = null;
          } else {
            _tmpTimeRange.end = _cursor.getLong(_cursorIndexOfTrialOnlineDate);
          }
        } else {
          _tmpTimeRange = null;
        }
        // From here the top-level columns are copied into fields whose names differ from the
        // column names. For example, bookId goes to rawContent, bookAuthor to title and allowTTS
        // to isSynced. The pairing exists only in this code, so renaming a column or a field needs
        // a matching change here.
        _item = new CompatBookEntity(_tmpCategoryName);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.rawContent = null;
        } else {
          _item.rawContent = _cursor.getString(_cursorIndexOfBookId);
        }
        final boolean _tmpIsSynced;
        _tmpIsSynced = _cursor.getInt(_cursorIndexOfAllowTTS) != 0;
        _item.isSynced = _tmpIsSynced;
        if (_cursor.isNull(_cursorIndexOfBookAuthor)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfBookAuthor);
        }
        final Integer _tmpIconRes_1;
        if (_cursor.isNull(_cursorIndexOfBookContent)) {
          _tmpIconRes_1 = null;
        } else {
          _tmpIconRes_1 = _cursor.getInt(_cursorIndexOfBookContent);
        }
        // bookContent, bookFormat and itemType pass through BookConverters. A NULL column reaches
        // the converter as null.
        _item.pageCount = BookConverters.toPageCount(_tmpIconRes_1);
        if (_cursor.isNull(_cursorIndexOfBookEditor)) {
          _item.author = null;
        } else {
          _item.author = _cursor.getString(_cursorIndexOfBookEditor);
        }
        final Integer _tmpIconRes_2;
        if (_cursor.isNull(_cursorIndexOfBookFormat)) {
          _tmpIconRes_2 = null;
        } else {
          _tmpIconRes_2 = _cursor.getInt(_cursorIndexOfBookFormat);
        }
        _item.currentPage = BookConverters.toCurrentPage(_tmpIconRes_2);
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _item.cover = null;
        } else {
          _item.cover = _cursor.getString(_cursorIndexOfBookName);
        }
        if (_cursor.isNull(_cursorIndexOfBookOriginalAuthor)) {
          _item.publisher = null;
        } else {
          _item.publisher = _cursor.getString(_cursorIndexOfBookOriginalAuthor);
        }
        if (_cursor.isNull(_cursorIndexOfBookPainter)) {
          _item.isbn = null;
        } else {
          _item.isbn = _cursor.getString(_cursorIndexOfBookPainter);
        }
        if (_cursor.isNull(_cursorIndexOfBookReader)) {
          _item.language = null;
        } else {
          _item.language = _cursor.getString(_cursorIndexOfBookReader);
        }
        if (_cursor.isNull(_cursorIndexOfBookSpeaker)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfBookSpeaker);
        }
        if (_cursor.isNull(_cursorIndexOfBookTranslator)) {
          _item.category = null;
        } else {
          _item.category = _cursor.getString(_cursorIndexOfBookTranslator);
        }
        final boolean _tmpIsFavorite;
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfBookUpdateToVersionByAsking) != 0;
        _item.isFavorite = _tmpIsFavorite;
        if (_cursor.isNull(_cursorIndexOfBookBookVersion)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfBookBookVersion);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfCategoryId);
        }
        if (_cursor.isNull(_cursorIndexOfCoverThumbnailUrl)) {
          _item.fileHash = null;
        } else {
          _item.fileHash = _cursor.getString(_cursorIndexOfCoverThumbnailUrl);
        }
        // fileSize, length and publicationDate are copied as nullable Longs with no converter.
        // Here fileSize becomes createdAt.
        final Long _tmpIconRes_3;
        if (_cursor.isNull(_cursorIndexOfFileSize)) {
          _tmpIconRes_3 = null;
        } else {
          _tmpIconRes_3 = _cursor.getLong(_cursorIndexOfFileSize);
        }
        _item.createdAt = _tmpIconRes_3;
        if (_cursor.isNull(_cursorIndexOfIsbn)) {
          _item.updatedAt = null;
        } else {
          _item.updatedAt = _cursor.getString(_cursorIndexOfIsbn);
        }
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _item.deviceId = null;
        } else {
          _item.deviceId = _cursor.getString(_cursorIndexOfItemId);
        }
        final Integer _tmpIconRes_4;
        if (_cursor.isNull(_cursorIndexOfItemType)) {
          _tmpIconRes_4 = null;
        } else {
          _tmpIconRes_4 = _cursor.getInt(_cursorIndexOfItemType);
        }
        _item.itemType = BookConverters.toItemType(_tmpIconRes_4);
        if (_cursor.isNull(_cursorIndexOfBookType)) {
          _item.remoteId = null;
        } else {
          _item.remoteId = _cursor.getString(_cursorIndexOfBookType);
        }
        if (_cursor.isNull(_cursorIndexOfBookSort)) {
          _item.coverUrl = null;
        } else {
          _item.coverUrl = _cursor.getString(_cursorIndexOfBookSort);
        }
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _item.sourceUrl = null;
        } else {
          _item.sourceUrl = _cursor.getString(_cursorIndexOfLanguage);
        }
        final Long _tmpIconRes_5;
        if (_cursor.isNull(_cursorIndexOfLength)) {
          _tmpIconRes_5 = null;
        } else {
          _tmpIconRes_5 = _cursor.getLong(_cursorIndexOfLength);
        }
        _item.startTime = _tmpIconRes_5;
        final Long _tmpIconRes_6;
        if (_cursor.isNull(_cursorIndexOfPublicationDate)) {
          _tmpIconRes_6 = null;
        } else {
          _tmpIconRes_6 = _cursor.getLong(_cursorIndexOfPublicationDate);
        }
        _item.endTime = _tmpIconRes_6;
        if (_cursor.isNull(_cursorIndexOfPublisherId)) {
          _item.note = null;
        } else {
          _item.note = _cursor.getString(_cursorIndexOfPublisherId);
        }
        if (_cursor.isNull(_cursorIndexOfPublisherName)) {
          _item.tag = null;
        } else {
          _item.tag = _cursor.getString(_cursorIndexOfPublisherName);
        }
        // rank and top are copied as nullable Integers without a converter.
        final Integer _tmpIconRes_7;
        if (_cursor.isNull(_cursorIndexOfRank)) {
          _tmpIconRes_7 = null;
        } else {
          _tmpIconRes_7 = _cursor.getInt(_cursorIndexOfRank);
        }
        _item.version = _tmpIconRes_7;
        final Integer _tmpIconRes_8;
        if (_cursor.isNull(_cursorIndexOfIsComic)) {
          _tmpIconRes_8 = null;
        } else {
          _tmpIconRes_8 = _cursor.getInt(_cursorIndexOfIsComic);
        }
        // isComic is kept three-valued: NULL stays null, 0 becomes false, and any other number
        // becomes true, e.g. 1 or 5.
        final Boolean _tmpIsDeleted;
        if (_tmpIconRes_8 == null) {
          _tmpIsDeleted = null;
        } else {
          _tmpIsDeleted = _tmpIconRes_8 != 0;
        }
        _item.isDeleted = _tmpIsDeleted;
        final Integer _tmpIconRes_9;
        if (_cursor.isNull(_cursorIndexOfTop)) {
          _tmpIconRes_9 = null;
        } else {
          _tmpIconRes_9 = _cursor.getInt(_cursorIndexOfTop);
        }
        _item.status = _tmpIconRes_9;
        if (_cursor.isNull(_cursorIndexOfCat)) {
          _item.subtitle = null;
        } else {
          _item.subtitle = _cursor.getString(_cursorIndexOfCat);
        }
        if (_cursor.isNull(_cursorIndexOfSub)) {
          _item.series = null;
        } else {
          _item.series = _cursor.getString(_cursorIndexOfSub);
        }
        // _id is read as a plain int with no null check.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // The embedded groups are attached last. Each may be null under the all-NULL rule above.
        _item.progress = _tmpProgress;
        _item.readingSetting = _tmpReadingSetting;
        _item.bookInfo = _tmpBookInfo;
        _item.noteInfo = _tmpNoteInfo;
        _item.timeRange = _tmpTimeRange;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
