/*
 * Runs one prepared query against the DAO's database and turns every result row into a
 * CompatBookEntity made of flat fields plus five optional nested groups. The constructor only
 * stores the DAO and the query, and call() does all the work, so an instance can be handed to any
 * executor as a Callable and run more than once. Each run looks up all column positions by name,
 * then reads each row in a fixed order: category name, the bookcase, drm, free, local and trial
 * groups, then the flat fields, and finally attaches the groups to the item. The statement is
 * released only when the object is finalized, never at the end of a run.
 */
package app.book;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.book2.BookEntity;
import app.book2.CompatBookEntity;
import converter.BookConverters;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

/**
 * Each call() opens and closes its own cursor and builds a new list, so nothing read in one run is
 * kept for the next; the two final fields are the only state.
 */
public final class BookEntityQuery implements Callable<List<CompatBookEntity>> {
  /**
   * The prepared query that every call() executes; it is given back through release() only in
   * finalize(), so it has to stay usable for this object's whole life.
   */
  public final RoomSQLiteQuery _statement;

  /**
   * Used only to reach the database through BookDao.databaseOf; no query method of the DAO is
   * called here.
   */
  public final BookDao dao;

  /**
   * Stores both references as given and runs nothing; the query is executed only when call() is
   * invoked.
   */
  public BookEntityQuery(BookDao dao, RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  /**
   * Releases the statement when the garbage collector finalizes this object rather than after each
   * call(), so release() runs once whether call() ran many times or never.
   */
  @Override
  public final void finalize() {
    _statement.release();
  }

  /**
   * Returns ArrayList, a covariant override of Callable's List return type. The cursor is closed
   * in finally whether mapping succeeds or throws, and an empty result gives an empty list rather
   * than null.
   */
  @Override
  public final ArrayList<CompatBookEntity> call() {
    // maybeCopy is false, so the cursor from DBUtil is used directly rather than first being
    // copied into memory.
    final Cursor _cursor = DBUtil.query(BookDao.databaseOf(dao), _statement, false);
    // The try begins right after the query, so the finally block closes the cursor even when one
    // of the column lookups below throws.
    try {
      // Each name must exist in the result set or getColumnIndexOrThrow throws
      // IllegalArgumentException before any row is read; the 77 indexes found here stay fixed for
      // the whole loop.
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfAllowTTS = CursorUtil.getColumnIndexOrThrow(_cursor, "allowTTS");
      final int _cursorIndexOfBookAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "bookAuthor");
      final int _cursorIndexOfBookContent = CursorUtil.getColumnIndexOrThrow(_cursor, "bookContent");
      final int _cursorIndexOfBookEditor = CursorUtil.getColumnIndexOrThrow(_cursor, "bookEditor");
      final int _cursorIndexOfBookFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "bookFormat");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfBookOriginalAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "bookOriginalAuthor");
      final int _cursorIndexOfBookPainter = CursorUtil.getColumnIndexOrThrow(_cursor, "bookPainter");
      final int _cursorIndexOfBookReader = CursorUtil.getColumnIndexOrThrow(_cursor, "bookReader");
      final int _cursorIndexOfBookSpeaker = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSpeaker");
      final int _cursorIndexOfBookTranslator = CursorUtil.getColumnIndexOrThrow(_cursor, "bookTranslator");
      final int _cursorIndexOfBookUpdateToVersionByAsking = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateToVersionByAsking");
      final int _cursorIndexOfBookBookVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bookBookVersion");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCoverThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnailUrl");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfIsbn = CursorUtil.getColumnIndexOrThrow(_cursor, "isbn");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookType");
      final int _cursorIndexOfBookSort = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSort");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationDate");
      final int _cursorIndexOfPublisherId = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherId");
      final int _cursorIndexOfPublisherName = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherName");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
      final int _cursorIndexOfIsComic = CursorUtil.getColumnIndexOrThrow(_cursor, "isComic");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      final int _cursorIndexOfCat = CursorUtil.getColumnIndexOrThrow(_cursor, "cat");
      final int _cursorIndexOfSub = CursorUtil.getColumnIndexOrThrow(_cursor, "sub");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // These twelve columns, bookcaseAuthStartTime through queryAction, are the source of the
      // bookcase group.
      final int _cursorIndexOfBookcaseAuthStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseAuthStartTime");
      final int _cursorIndexOfBookcaseIsArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseIsArchive");
      final int _cursorIndexOfBookcaseIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseIsPrivate");
      final int _cursorIndexOfBookcaseIsBuyOut = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseIsBuyOut");
      final int _cursorIndexOfBookcaseLastCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseLastCfi");
      final int _cursorIndexOfBookcaseLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseLastReadTime");
      final int _cursorIndexOfBookcaseReadFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseReadFinishTime");
      final int _cursorIndexOfBookcaseReadPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseReadPercentage");
      final int _cursorIndexOfBookcaseStartReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseStartReadTime");
      final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
      final int _cursorIndexOfLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
      final int _cursorIndexOfQueryAction = CursorUtil.getColumnIndexOrThrow(_cursor, "queryAction");
      // These nine columns are the source of the drm group.
      final int _cursorIndexOfDrmAllowAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowAnnotation");
      final int _cursorIndexOfDrmAllowBookMark = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowBookMark");
      final int _cursorIndexOfDrmAllowLike = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowLike");
      final int _cursorIndexOfDrmAllowNote = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowNote");
      final int _cursorIndexOfDrmAllowPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowPublic");
      final int _cursorIndexOfDrmAllowReadEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowReadEndTime");
      final int _cursorIndexOfDrmAllowReadStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowReadStartTime");
      final int _cursorIndexOfDrmAllowShare = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowShare");
      final int _cursorIndexOfDrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "drmType");
      final int _cursorIndexOfFreePurchaseAreaLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "freePurchaseAreaLimit");
      final int _cursorIndexOfFreePurchaseAreaNames = CursorUtil.getColumnIndexOrThrow(_cursor, "freePurchaseAreaNames");
      final int _cursorIndexOfFreeReadDays = CursorUtil.getColumnIndexOrThrow(_cursor, "freeReadDays");
      final int _cursorIndexOfFreeReadEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "freeReadEndTime");
      final int _cursorIndexOfFreeReceiveEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "freeReceiveEndTime");
      final int _cursorIndexOfFreeReceiveStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "freeReceiveStartTime");
      final int _cursorIndexOfFreeType = CursorUtil.getColumnIndexOrThrow(_cursor, "freeType");
      final int _cursorIndexOfFreeLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "freeLastUpdatedTime");
      final int _cursorIndexOfFreeOnlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "freeOnlineDate");
      // These eleven columns feed the local group, and the two trial columns after them feed the
      // trial group.
      final int _cursorIndexOfLocalBookVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "localBookVersion");
      final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localFilePath");
      final int _cursorIndexOfLocalIgnoredBookVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "localIgnoredBookVersion");
      final int _cursorIndexOfLocalIsForHomePage = CursorUtil.getColumnIndexOrThrow(_cursor, "localIsForHomePage");
      final int _cursorIndexOfLocalIsFromGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "localIsFromGuest");
      final int _cursorIndexOfLocalIsIgnoredBookVersionEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "localIsIgnoredBookVersionEdited");
      final int _cursorIndexOfLocalIsReadFinishTimeEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "localIsReadFinishTimeEdited");
      final int _cursorIndexOfLocalLastCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "localLastCfi");
      final int _cursorIndexOfLocalLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localLastReadTime");
      final int _cursorIndexOfLocalReadFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localReadFinishTime");
      final int _cursorIndexOfLocalReadPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "localReadPercentage");
      final int _cursorIndexOfTrialLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "trialLastUpdatedTime");
      final int _cursorIndexOfTrialOnlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "trialOnlineDate");
      // categoryName is the one value passed to the CompatBookEntity constructor instead of being
      // set as a field afterwards.
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      // Sized from getCount() so the list does not have to grow while rows are added; a count of 0
      // simply gives an empty list.
      final ArrayList<CompatBookEntity> _result = new ArrayList<CompatBookEntity>(_cursor.getCount());
      // moveToNext() starts before the first row and returns false after the last, so each row is
      // mapped exactly once and an empty cursor skips the loop.
      while (_cursor.moveToNext()) {
        final CompatBookEntity _item;
        final String _tmpCategoryName;
        // Read before anything else in the row because the item cannot be created until its
        // constructor argument is known.
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // _tmpProgress ends up in the item's bookcase field.
        final BookEntity.ProgressEntity _tmpProgress;
        // The bookcase group is built only when at least one of its twelve columns is non-NULL;
        // when every one is NULL, bookcase stays null. Example: a row where only lastUpdatedTime
        // is 5 gives a ProgressEntity with lastUpdatedTime 5, the four boolean fields false, the
        // nullable time, cfi and percentage fields null, and queryAction set to whatever
        // toQueryAction(null) returns.
        if (!(_cursor.isNull(_cursorIndexOfBookcaseAuthStartTime) && _cursor.isNull(_cursorIndexOfBookcaseIsArchive) && _cursor.isNull(_cursorIndexOfBookcaseIsPrivate) && _cursor.isNull(_cursorIndexOfBookcaseIsBuyOut) && _cursor.isNull(_cursorIndexOfBookcaseLastCfi) && _cursor.isNull(_cursorIndexOfBookcaseLastReadTime) && _cursor.isNull(_cursorIndexOfBookcaseReadFinishTime) && _cursor.isNull(_cursorIndexOfBookcaseReadPercentage) && _cursor.isNull(_cursorIndexOfBookcaseStartReadTime) && _cursor.isNull(_cursorIndexOfIsEdited) && _cursor.isNull(_cursorIndexOfLastUpdatedTime) && _cursor.isNull(_cursorIndexOfQueryAction))) {
          _tmpProgress = new BookEntity.ProgressEntity();
          if (_cursor.isNull(_cursorIndexOfBookcaseAuthStartTime)) {
            _tmpProgress.bookcaseAuthStartTime = null;
          } else {
            _tmpProgress.bookcaseAuthStartTime = _cursor.getLong(_cursorIndexOfBookcaseAuthStartTime);
          }
          final boolean _tmpIsArchive;
          // Boolean columns are read with getInt and no NULL check, so inside a built group a NULL
          // reads as 0 and becomes false; NULL and 0 cannot be told apart once mapped.
          _tmpIsArchive = _cursor.getInt(_cursorIndexOfBookcaseIsArchive) != 0;
          _tmpProgress.bookcaseIsArchive = _tmpIsArchive;
          final boolean _tmpIsPrivate;
          _tmpIsPrivate = _cursor.getInt(_cursorIndexOfBookcaseIsPrivate) != 0;
          _tmpProgress.bookcaseIsPrivate = _tmpIsPrivate;
          final boolean _tmpIsBuyOut;
          _tmpIsBuyOut = _cursor.getInt(_cursorIndexOfBookcaseIsBuyOut) != 0;
          _tmpProgress.bookcaseIsBuyOut = _tmpIsBuyOut;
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
          final boolean _tmpIsEdited;
          _tmpIsEdited = _cursor.getInt(_cursorIndexOfIsEdited) != 0;
          _tmpProgress.isEdited = _tmpIsEdited;
          // Read as a primitive long with no NULL check, so a NULL lastUpdatedTime inside a built
          // group becomes 0, not null.
          _tmpProgress.lastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
          // queryAction is read as a nullable Integer and always passed to
          // BookConverters.toQueryAction, so the converter receives null when the column is NULL
          // instead of being skipped.
          final Integer _tmpIconRes;
          if (_cursor.isNull(_cursorIndexOfQueryAction)) {
            _tmpIconRes = null;
          } else {
            _tmpIconRes = _cursor.getInt(_cursorIndexOfQueryAction);
          }
          _tmpProgress.queryAction = BookConverters.toQueryAction(_tmpIconRes);
        } else {
          _tmpProgress = null;
        }
        // _tmpReadingSetting ends up in the item's drm field.
        final BookEntity.ReadingSetting _tmpReadingSetting;
        // The same rule holds for the drm group: one non-NULL column among its nine is enough to
        // build a ReadingSetting, while an all-NULL set leaves drm null.
        if (!(_cursor.isNull(_cursorIndexOfDrmAllowAnnotation) && _cursor.isNull(_cursorIndexOfDrmAllowBookMark) && _cursor.isNull(_cursorIndexOfDrmAllowLike) && _cursor.isNull(_cursorIndexOfDrmAllowNote) && _cursor.isNull(_cursorIndexOfDrmAllowPublic) && _cursor.isNull(_cursorIndexOfDrmAllowReadEndTime) && _cursor.isNull(_cursorIndexOfDrmAllowReadStartTime) && _cursor.isNull(_cursorIndexOfDrmAllowShare) && _cursor.isNull(_cursorIndexOfDrmType))) {
          _tmpReadingSetting = new BookEntity.ReadingSetting();
          final boolean _tmpAllowAnnotation;
          // The six drm permission flags all use getInt != 0, so any nonzero value, such as 2,
          // becomes true and a NULL becomes false.
          _tmpAllowAnnotation = _cursor.getInt(_cursorIndexOfDrmAllowAnnotation) != 0;
          _tmpReadingSetting.drmAllowAnnotation = _tmpAllowAnnotation;
          final boolean _tmpAllowBookmark;
          _tmpAllowBookmark = _cursor.getInt(_cursorIndexOfDrmAllowBookMark) != 0;
          _tmpReadingSetting.drmAllowBookMark = _tmpAllowBookmark;
          final boolean _tmpAllowLike;
          _tmpAllowLike = _cursor.getInt(_cursorIndexOfDrmAllowLike) != 0;
          _tmpReadingSetting.drmAllowLike = _tmpAllowLike;
          final boolean _tmpAllowNote;
          _tmpAllowNote = _cursor.getInt(_cursorIndexOfDrmAllowNote) != 0;
          _tmpReadingSetting.drmAllowNote = _tmpAllowNote;
          final boolean _tmpAllowPublic;
          _tmpAllowPublic = _cursor.getInt(_cursorIndexOfDrmAllowPublic) != 0;
          _tmpReadingSetting.drmAllowPublic = _tmpAllowPublic;
          // Unlike the flags, the two read-window times keep NULL as null instead of turning it
          // into 0.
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
          final boolean _tmpAllowShare;
          _tmpAllowShare = _cursor.getInt(_cursorIndexOfDrmAllowShare) != 0;
          _tmpReadingSetting.drmAllowShare = _tmpAllowShare;
          if (_cursor.isNull(_cursorIndexOfDrmType)) {
            _tmpReadingSetting.drmType = null;
          } else {
            _tmpReadingSetting.drmType = _cursor.getString(_cursorIndexOfDrmType);
          }
        } else {
          _tmpReadingSetting = null;
        }
        // _tmpBookInfo holds a HighlightEntity and ends up in the item's free field.
        final BookEntity.HighlightEntity _tmpBookInfo;
        // The same all-NULL rule applies over the nine free columns. Only freePurchaseAreaLimit
        // goes through a converter, into freePurchaseAreaLimit; the others are copied directly.
        if (!(_cursor.isNull(_cursorIndexOfFreePurchaseAreaLimit) && _cursor.isNull(_cursorIndexOfFreePurchaseAreaNames) && _cursor.isNull(_cursorIndexOfFreeReadDays) && _cursor.isNull(_cursorIndexOfFreeReadEndTime) && _cursor.isNull(_cursorIndexOfFreeReceiveEndTime) && _cursor.isNull(_cursorIndexOfFreeReceiveStartTime) && _cursor.isNull(_cursorIndexOfFreeType) && _cursor.isNull(_cursorIndexOfFreeLastUpdatedTime) && _cursor.isNull(_cursorIndexOfFreeOnlineDate))) {
          _tmpBookInfo = new BookEntity.HighlightEntity();
          final Integer _tmpDurationMs;
          if (_cursor.isNull(_cursorIndexOfFreePurchaseAreaLimit)) {
            _tmpDurationMs = null;
          } else {
            // The raw value or null is handed on, so toFreeAreaLimit runs for every built free
            // group, including when this column is NULL.
            _tmpDurationMs = _cursor.getInt(_cursorIndexOfFreePurchaseAreaLimit);
          }
          _tmpBookInfo.freePurchaseAreaLimit = BookConverters.toFreeAreaLimit(_tmpDurationMs);
          if (_cursor.isNull(_cursorIndexOfFreePurchaseAreaNames)) {
            _tmpBookInfo.freePurchaseAreaNames = null;
          } else {
            _tmpBookInfo.freePurchaseAreaNames = _cursor.getString(_cursorIndexOfFreePurchaseAreaNames);
          }
          if (_cursor.isNull(_cursorIndexOfFreeReadDays)) {
            _tmpBookInfo.freeReadDays = null;
          } else {
            _tmpBookInfo.freeReadDays = _cursor.getInt(_cursorIndexOfFreeReadDays);
          }
          if (_cursor.isNull(_cursorIndexOfFreeReadEndTime)) {
            _tmpBookInfo.freeReadEndTime = null;
          } else {
            _tmpBookInfo.freeReadEndTime = _cursor.getLong(_cursorIndexOfFreeReadEndTime);
          }
          if (_cursor.isNull(_cursorIndexOfFreeReceiveEndTime)) {
            _tmpBookInfo.freeReceiveEndTime = null;
          } else {
            _tmpBookInfo.freeReceiveEndTime = _cursor.getLong(_cursorIndexOfFreeReceiveEndTime);
          }
          if (_cursor.isNull(_cursorIndexOfFreeReceiveStartTime)) {
            _tmpBookInfo.freeReceiveStartTime = null;
          } else {
            _tmpBookInfo.freeReceiveStartTime = _cursor.getLong(_cursorIndexOfFreeReceiveStartTime);
          }
          if (_cursor.isNull(_cursorIndexOfFreeType)) {
            _tmpBookInfo.freeType = null;
          } else {
            _tmpBookInfo.freeType = _cursor.getString(_cursorIndexOfFreeType);
          }
          if (_cursor.isNull(_cursorIndexOfFreeLastUpdatedTime)) {
            _tmpBookInfo.freeLastUpdatedTime = null;
          } else {
            _tmpBookInfo.freeLastUpdatedTime = _cursor.getLong(_cursorIndexOfFreeLastUpdatedTime);
          }
          if (_cursor.isNull(_cursorIndexOfFreeOnlineDate)) {
            _tmpBookInfo.freeOnlineDate = null;
          } else {
            _tmpBookInfo.freeOnlineDate = _cursor.getLong(_cursorIndexOfFreeOnlineDate);
          }
        } else {
          _tmpBookInfo = null;
        }
        // _tmpNoteInfo holds a NoteEntity and ends up in the item's local field.
        final BookEntity.NoteEntity _tmpNoteInfo;
        // The local group follows the same all-NULL rule over eleven columns; with every one NULL,
        // local stays null.
        if (!(_cursor.isNull(_cursorIndexOfLocalBookVersion) && _cursor.isNull(_cursorIndexOfLocalFilePath) && _cursor.isNull(_cursorIndexOfLocalIgnoredBookVersion) && _cursor.isNull(_cursorIndexOfLocalIsForHomePage) && _cursor.isNull(_cursorIndexOfLocalIsFromGuest) && _cursor.isNull(_cursorIndexOfLocalIsIgnoredBookVersionEdited) && _cursor.isNull(_cursorIndexOfLocalIsReadFinishTimeEdited) && _cursor.isNull(_cursorIndexOfLocalLastCfi) && _cursor.isNull(_cursorIndexOfLocalLastReadTime) && _cursor.isNull(_cursorIndexOfLocalReadFinishTime) && _cursor.isNull(_cursorIndexOfLocalReadPercentage))) {
          _tmpNoteInfo = new BookEntity.NoteEntity();
          if (_cursor.isNull(_cursorIndexOfLocalBookVersion)) {
            _tmpNoteInfo.localBookVersion = null;
          } else {
            _tmpNoteInfo.localBookVersion = _cursor.getString(_cursorIndexOfLocalBookVersion);
          }
          if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
            _tmpNoteInfo.localFilePath = null;
          } else {
            _tmpNoteInfo.localFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
          }
          if (_cursor.isNull(_cursorIndexOfLocalIgnoredBookVersion)) {
            _tmpNoteInfo.localIgnoredBookVersion = null;
          } else {
            _tmpNoteInfo.localIgnoredBookVersion = _cursor.getString(_cursorIndexOfLocalIgnoredBookVersion);
          }
          final boolean _tmpIsForHomePage;
          // The four local flags use getInt != 0, so a NULL gives false, while the version, path,
          // cfi, time and percentage fields keep NULL as null.
          _tmpIsForHomePage = _cursor.getInt(_cursorIndexOfLocalIsForHomePage) != 0;
          _tmpNoteInfo.localIsForHomePage = _tmpIsForHomePage;
          final boolean _tmpIsFromGuest;
          _tmpIsFromGuest = _cursor.getInt(_cursorIndexOfLocalIsFromGuest) != 0;
          _tmpNoteInfo.localIsFromGuest = _tmpIsFromGuest;
          final boolean _tmpIsIgnoredBookVersionEdited;
          _tmpIsIgnoredBookVersionEdited = _cursor.getInt(_cursorIndexOfLocalIsIgnoredBookVersionEdited) != 0;
          _tmpNoteInfo.localIsIgnoredBookVersionEdited = _tmpIsIgnoredBookVersionEdited;
          final boolean _tmpIsReadFinishTimeEdited;
          _tmpIsReadFinishTimeEdited = _cursor.getInt(_cursorIndexOfLocalIsReadFinishTimeEdited) != 0;
          _tmpNoteInfo.localIsReadFinishTimeEdited = _tmpIsReadFinishTimeEdited;
          if (_cursor.isNull(_cursorIndexOfLocalLastCfi)) {
            _tmpNoteInfo.localLastCfi = null;
          } else {
            _tmpNoteInfo.localLastCfi = _cursor.getString(_cursorIndexOfLocalLastCfi);
          }
          if (_cursor.isNull(_cursorIndexOfLocalLastReadTime)) {
            _tmpNoteInfo.localLastReadTime = null;
          } else {
            _tmpNoteInfo.localLastReadTime = _cursor.getLong(_cursorIndexOfLocalLastReadTime);
          }
          if (_cursor.isNull(_cursorIndexOfLocalReadFinishTime)) {
            _tmpNoteInfo.localReadFinishTime = null;
          } else {
            _tmpNoteInfo.localReadFinishTime = _cursor.getLong(_cursorIndexOfLocalReadFinishTime);
          }
          if (_cursor.isNull(_cursorIndexOfLocalReadPercentage)) {
            _tmpNoteInfo.localReadPercentage = null;
          } else {
            _tmpNoteInfo.localReadPercentage = _cursor.getInt(_cursorIndexOfLocalReadPercentage);
          }
        } else {
          _tmpNoteInfo = null;
        }
        // _tmpTimeRange ends up in the item's trial field.
        final BookEntity.TimeRange _tmpTimeRange;
        // The time range is built if either trial column is set, so one of its two fields may
        // still be null.
        if (!(_cursor.isNull(_cursorIndexOfTrialLastUpdatedTime) && _cursor.isNull(_cursorIndexOfTrialOnlineDate))) {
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
        } else {
          _tmpTimeRange = null;
        }
        // The item is created only after all five groups are read, but the groups are attached at
        // the end of the row, after the flat fields.
        _item = new CompatBookEntity(_tmpCategoryName);
        // Every flat String column follows this pattern: NULL becomes null, anything else is read
        // with getString.
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final boolean _tmpIsSynced;
        // allowTTS has no NULL check, so a NULL reads as 0 and is stored as false; any nonzero
        // value is true.
        _tmpIsSynced = _cursor.getInt(_cursorIndexOfAllowTTS) != 0;
        _item.allowTTS = _tmpIsSynced;
        if (_cursor.isNull(_cursorIndexOfBookAuthor)) {
          _item.bookAuthor = null;
        } else {
          _item.bookAuthor = _cursor.getString(_cursorIndexOfBookAuthor);
        }
        // bookContent, bookFormat and itemType are read as nullable Integers and passed to
        // toPageCount, toCurrentPage and toItemType respectively; each converter is called even
        // when its column is NULL and then receives null.
        final Integer _tmpIconRes_1;
        if (_cursor.isNull(_cursorIndexOfBookContent)) {
          _tmpIconRes_1 = null;
        } else {
          _tmpIconRes_1 = _cursor.getInt(_cursorIndexOfBookContent);
        }
        _item.bookContent = BookConverters.toPageCount(_tmpIconRes_1);
        if (_cursor.isNull(_cursorIndexOfBookEditor)) {
          _item.bookEditor = null;
        } else {
          _item.bookEditor = _cursor.getString(_cursorIndexOfBookEditor);
        }
        final Integer _tmpIconRes_2;
        if (_cursor.isNull(_cursorIndexOfBookFormat)) {
          _tmpIconRes_2 = null;
        } else {
          _tmpIconRes_2 = _cursor.getInt(_cursorIndexOfBookFormat);
        }
        _item.bookFormat = BookConverters.toCurrentPage(_tmpIconRes_2);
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
        final boolean _tmpIsFavorite;
        // A primitive flag like allowTTS: NULL and 0 both give false, any other value true.
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfBookUpdateToVersionByAsking) != 0;
        _item.bookUpdateToVersionByAsking = _tmpIsFavorite;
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
        // fileSize, length and publicationDate are copied as nullable Longs with no converter.
        final Long _tmpIconRes_3;
        if (_cursor.isNull(_cursorIndexOfFileSize)) {
          _tmpIconRes_3 = null;
        } else {
          _tmpIconRes_3 = _cursor.getLong(_cursorIndexOfFileSize);
        }
        _item.fileSize = _tmpIconRes_3;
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
        final Integer _tmpIconRes_4;
        if (_cursor.isNull(_cursorIndexOfItemType)) {
          _tmpIconRes_4 = null;
        } else {
          _tmpIconRes_4 = _cursor.getInt(_cursorIndexOfItemType);
        }
        _item.itemType = BookConverters.toItemType(_tmpIconRes_4);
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
        final Long _tmpIconRes_5;
        if (_cursor.isNull(_cursorIndexOfLength)) {
          _tmpIconRes_5 = null;
        } else {
          _tmpIconRes_5 = _cursor.getLong(_cursorIndexOfLength);
        }
        _item.length = _tmpIconRes_5;
        final Long _tmpIconRes_6;
        if (_cursor.isNull(_cursorIndexOfPublicationDate)) {
          _tmpIconRes_6 = null;
        } else {
          _tmpIconRes_6 = _cursor.getLong(_cursorIndexOfPublicationDate);
        }
        _item.publicationDate = _tmpIconRes_6;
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
        // rank and top keep NULL as a null Integer and are stored as read, with no converter.
        final Integer _tmpIconRes_7;
        if (_cursor.isNull(_cursorIndexOfRank)) {
          _tmpIconRes_7 = null;
        } else {
          _tmpIconRes_7 = _cursor.getInt(_cursorIndexOfRank);
        }
        _item.rank = _tmpIconRes_7;
        final Integer _tmpIconRes_8;
        if (_cursor.isNull(_cursorIndexOfIsComic)) {
          _tmpIconRes_8 = null;
        } else {
          _tmpIconRes_8 = _cursor.getInt(_cursorIndexOfIsComic);
        }
        // isComic is three-valued: NULL gives null, 0 gives false and any other number gives true,
        // so a stored 2 becomes Boolean.TRUE.
        final Boolean _tmpIsDeleted;
        if (_tmpIconRes_8 == null) {
          _tmpIsDeleted = null;
        } else {
          _tmpIsDeleted = _tmpIconRes_8 != 0;
        }
        _item.isComic = _tmpIsDeleted;
        final Integer _tmpIconRes_9;
        if (_cursor.isNull(_cursorIndexOfTop)) {
          _tmpIconRes_9 = null;
        } else {
          _tmpIconRes_9 = _cursor.getInt(_cursorIndexOfTop);
        }
        _item.top = _tmpIconRes_9;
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
        // _id is read as a primitive int with no NULL check, so a NULL _id yields 0.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // Each group attached here is either a fully read object or null, as decided by its
        // all-NULL check above.
        _item.bookcase = _tmpProgress;
        _item.drm = _tmpReadingSetting;
        _item.free = _tmpBookInfo;
        _item.local = _tmpNoteInfo;
        _item.trial = _tmpTimeRange;
        // Items are appended in cursor order, so the list keeps the row order the query produced.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every exit from the try, normal or by exception; the statement is not touched here
      // and stays available for the next call().
      _cursor.close();
    }
  }
}
