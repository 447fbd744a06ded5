/*
 * Writes every column of one BookEntity back over its stored row, matched by the entity's id. bind
 * walks the fields in the exact order of the SET list, so placeholder n always pairs with the nth
 * column. The nested bookcase, drm, free, local and trial groups are flattened into contiguous
 * index ranges, and a null group writes NULL to its whole range. Converters from BookConverters
 * turn the non-primitive fields into stored integers before binding.
 */
package app.book;

import app.book2.BookEntity;
import converter.BookConverters;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public BookUpdateAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    // 76 SET placeholders followed by the WHERE placeholder at 77. Adding or reordering a column
    // here means shifting every later bind index. OR ABORT makes a constraint clash throw and undo
    // only this statement.
    return "UPDATE OR ABORT `BookEntity` SET `bookId` = ?,`allowTTS` = ?,`bookAuthor` = ?,`bookContent` = ?,`bookEditor` = ?,`bookFormat` = ?,`bookName` = ?,`bookOriginalAuthor` = ?,`bookPainter` = ?,`bookReader` = ?,`bookSpeaker` = ?,`bookTranslator` = ?,`bookUpdateToVersionByAsking` = ?,`bookBookVersion` = ?,`categoryId` = ?,`coverThumbnailUrl` = ?,`fileSize` = ?,`isbn` = ?,`itemId` = ?,`itemType` = ?,`bookType` = ?,`bookSort` = ?,`language` = ?,`length` = ?,`publicationDate` = ?,`publisherId` = ?,`publisherName` = ?,`rank` = ?,`isComic` = ?,`top` = ?,`cat` = ?,`sub` = ?,`_id` = ?,`bookcaseAuthStartTime` = ?,`bookcaseIsArchive` = ?,`bookcaseIsPrivate` = ?,`bookcaseIsBuyOut` = ?,`bookcaseLastCfi` = ?,`bookcaseLastReadTime` = ?,`bookcaseReadFinishTime` = ?,`bookcaseReadPercentage` = ?,`bookcaseStartReadTime` = ?,`isEdited` = ?,`lastUpdatedTime` = ?,`queryAction` = ?,`drmAllowAnnotation` = ?,`drmAllowBookMark` = ?,`drmAllowLike` = ?,`drmAllowNote` = ?,`drmAllowPublic` = ?,`drmAllowReadEndTime` = ?,`drmAllowReadStartTime` = ?,`drmAllowShare` = ?,`drmType` = ?,`freePurchaseAreaLimit` = ?,`freePurchaseAreaNames` = ?,`freeReadDays` = ?,`freeReadEndTime` = ?,`freeReceiveEndTime` = ?,`freeReceiveStartTime` = ?,`freeType` = ?,`freeLastUpdatedTime` = ?,`freeOnlineDate` = ?,`localBookVersion` = ?,`localFilePath` = ?,`localIgnoredBookVersion` = ?,`localIsForHomePage` = ?,`localIsFromGuest` = ?,`localIsIgnoredBookVersionEdited` = ?,`localIsReadFinishTimeEdited` = ?,`localLastCfi` = ?,`localLastReadTime` = ?,`localReadFinishTime` = ?,`localReadPercentage` = ?,`trialLastUpdatedTime` = ?,`trialOnlineDate` = ? WHERE `_id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object entity) {
    final BookEntity bookEntity = (BookEntity) entity;
    if (bookEntity.bookId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, bookEntity.bookId);
    }
    // Primitive booleans are stored as 1 or 0 and are never NULL while their group is present.
    statement.bindLong(2, bookEntity.allowTTS ? 1L : 0L);
    if (bookEntity.bookAuthor == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, bookEntity.bookAuthor);
    }
    final Integer _tmp;
    // A bookContent of 0 is stored as NULL rather than passed to the converter. For example, 0
    // leaves column 4 NULL, while any other value goes through BookConverters.toInteger first.
    if (bookEntity.bookContent == 0) {
      _tmp = null;
    } else {
      _tmp = BookConverters.toInteger(bookEntity.bookContent);
    }
    if (_tmp == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, _tmp);
    }
    if (bookEntity.bookEditor == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, bookEntity.bookEditor);
    }
    // The converter's result can be null, and a null result is bound as NULL. itemType at index 20
    // is handled the same way.
    final Integer _tmp_1 = BookConverters.formatToDbValue(bookEntity.bookFormat);
    if (_tmp_1 == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, _tmp_1);
    }
    if (bookEntity.bookName == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, bookEntity.bookName);
    }
    if (bookEntity.bookOriginalAuthor == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, bookEntity.bookOriginalAuthor);
    }
    if (bookEntity.bookPainter == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, bookEntity.bookPainter);
    }
    if (bookEntity.bookReader == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, bookEntity.bookReader);
    }
    if (bookEntity.bookSpeaker == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, bookEntity.bookSpeaker);
    }
    if (bookEntity.bookTranslator == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, bookEntity.bookTranslator);
    }
    statement.bindLong(13, bookEntity.bookUpdateToVersionByAsking ? 1L : 0L);
    if (bookEntity.bookBookVersion == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, bookEntity.bookBookVersion);
    }
    if (bookEntity.categoryId == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, bookEntity.categoryId);
    }
    if (bookEntity.coverThumbnailUrl == null) {
      statement.bindNull(16);
    } else {
      statement.bindString(16, bookEntity.coverThumbnailUrl);
    }
    if (bookEntity.fileSize == null) {
      statement.bindNull(17);
    } else {
      statement.bindLong(17, bookEntity.fileSize);
    }
    if (bookEntity.isbn == null) {
      statement.bindNull(18);
    } else {
      statement.bindString(18, bookEntity.isbn);
    }
    if (bookEntity.itemId == null) {
      statement.bindNull(19);
    } else {
      statement.bindString(19, bookEntity.itemId);
    }
    final Integer _tmp_2 = BookConverters.itemTypeToDbValue(bookEntity.itemType);
    if (_tmp_2 == null) {
      statement.bindNull(20);
    } else {
      statement.bindLong(20, _tmp_2);
    }
    if (bookEntity.bookType == null) {
      statement.bindNull(21);
    } else {
      statement.bindString(21, bookEntity.bookType);
    }
    if (bookEntity.bookSort == null) {
      statement.bindNull(22);
    } else {
      statement.bindString(22, bookEntity.bookSort);
    }
    if (bookEntity.language == null) {
      statement.bindNull(23);
    } else {
      statement.bindString(23, bookEntity.language);
    }
    if (bookEntity.length == null) {
      statement.bindNull(24);
    } else {
      statement.bindLong(24, bookEntity.length);
    }
    if (bookEntity.publicationDate == null) {
      statement.bindNull(25);
    } else {
      statement.bindLong(25, bookEntity.publicationDate);
    }
    if (bookEntity.publisherId == null) {
      statement.bindNull(26);
    } else {
      statement.bindString(26, bookEntity.publisherId);
    }
    if (bookEntity.publisherName == null) {
      statement.bindNull(27);
    } else {
      statement.bindString(27, bookEntity.publisherName);
    }
    if (bookEntity.rank == null) {
      statement.bindNull(28);
    } else {
      statement.bindLong(28, bookEntity.rank);
    }
    // isComic is a nullable Boolean, so there are three outcomes: null stores NULL, true stores 1
    // and false stores 0.
    final Integer _tmp_3;
    if (bookEntity.isComic == null) {
      _tmp_3 = null;
    } else {
      _tmp_3 = (bookEntity.isComic) ? 1 : 0;
    }
    if (_tmp_3 == null) {
      statement.bindNull(29);
    } else {
      statement.bindLong(29, _tmp_3);
    }
    if (bookEntity.top == null) {
      statement.bindNull(30);
    } else {
      statement.bindLong(30, bookEntity.top);
    }
    if (bookEntity.cat == null) {
      statement.bindNull(31);
    } else {
      statement.bindString(31, bookEntity.cat);
    }
    if (bookEntity.sub == null) {
      statement.bindNull(32);
    } else {
      statement.bindString(32, bookEntity.sub);
    }
    // id is written to _id as well as used in the WHERE at index 77. Both get the same value, so
    // the row's key never changes.
    statement.bindLong(33, bookEntity.id);
    // The bookcase group fills indices 34 to 45. If it is null, all twelve get NULL, including the
    // boolean and lastUpdatedTime columns that otherwise always receive a value.
    final BookEntity.ProgressEntity data = bookEntity.bookcase;
    if (data != null) {
      if (data.bookcaseAuthStartTime == null) {
        statement.bindNull(34);
      } else {
        statement.bindLong(34, data.bookcaseAuthStartTime);
      }
      statement.bindLong(35, data.bookcaseIsArchive ? 1L : 0L);
      statement.bindLong(36, data.bookcaseIsPrivate ? 1L : 0L);
      statement.bindLong(37, data.bookcaseIsBuyOut ? 1L : 0L);
      if (data.bookcaseLastCfi == null) {
        statement.bindNull(38);
      } else {
        statement.bindString(38, data.bookcaseLastCfi);
      }
      if (data.bookcaseLastReadTime == null) {
        statement.bindNull(39);
      } else {
        statement.bindLong(39, data.bookcaseLastReadTime);
      }
      if (data.bookcaseReadFinishTime == null) {
        statement.bindNull(40);
      } else {
        statement.bindLong(40, data.bookcaseReadFinishTime);
      }
      if (data.bookcaseReadPercentage == null) {
        statement.bindNull(41);
      } else {
        statement.bindLong(41, data.bookcaseReadPercentage);
      }
      if (data.bookcaseStartReadTime == null) {
        statement.bindNull(42);
      } else {
        statement.bindLong(42, data.bookcaseStartReadTime);
      }
      statement.bindLong(43, data.isEdited ? 1L : 0L);
      // lastUpdatedTime is bound with no null check, unlike the nullable times around it.
      statement.bindLong(44, data.lastUpdatedTime);
      // queryAction goes through its converter, and a null result stores NULL at 45.
      final Integer _tmp_4 = BookConverters.queryActionToDbValue(data.queryAction);
      if (_tmp_4 == null) {
        statement.bindNull(45);
      } else {
        statement.bindLong(45, _tmp_4);
      }
    } else {
      statement.bindNull(34);
      statement.bindNull(35);
      statement.bindNull(36);
      statement.bindNull(37);
      statement.bindNull(38);
      statement.bindNull(39);
      statement.bindNull(40);
      statement.bindNull(41);
      statement.bindNull(42);
      statement.bindNull(43);
      statement.bindNull(44);
      statement.bindNull(45);
    }
    // The drm group covers indices 46 to 54. The five permission flags become 1 or 0, and a null
    // group clears all nine columns.
    final BookEntity.ReadingSetting data_1 = bookEntity.drm;
    if (data_1 != null) {
      statement.bindLong(46, data_1.drmAllowAnnotation ? 1L : 0L);
      statement.bindLong(47, data_1.drmAllowBookMark ? 1L : 0L);
      statement.bindLong(48, data_1.drmAllowLike ? 1L : 0L);
      statement.bindLong(49, data_1.drmAllowNote ? 1L : 0L);
      statement.bindLong(50, data_1.drmAllowPublic ? 1L : 0L);
      if (data_1.drmAllowReadEndTime == null) {
        statement.bindNull(51);
      } else {
        statement.bindLong(51, data_1.drmAllowReadEndTime);
      }
      if (data_1.drmAllowReadStartTime == null) {
        statement.bindNull(52);
      } else {
        statement.bindLong(52, data_1.drmAllowReadStartTime);
      }
      statement.bindLong(53, data_1.drmAllowShare ? 1L : 0L);
      if (data_1.drmType == null) {
        statement.bindNull(54);
      } else {
        statement.bindString(54, data_1.drmType);
      }
    } else {
      statement.bindNull(46);
      statement.bindNull(47);
      statement.bindNull(48);
      statement.bindNull(49);
      statement.bindNull(50);
      statement.bindNull(51);
      statement.bindNull(52);
      statement.bindNull(53);
      statement.bindNull(54);
    }
    // The free group covers indices 55 to 63.
    final BookEntity.HighlightEntity data_2 = bookEntity.free;
    if (data_2 != null) {
      final Integer _tmp_5;
      // As with pageCount, a null limit is stored as NULL rather than converted.
      if (data_2.freePurchaseAreaLimit == null) {
        _tmp_5 = null;
      } else {
        // Storing ordinal() + 1 means the first constant is stored via 1, not 0. For example, the
        // third constant (ordinal 2) passes 3 to toInteger.
        _tmp_5 = BookConverters.toInteger(data_2.freePurchaseAreaLimit.ordinal() + 1);
      }
      if (_tmp_5 == null) {
        statement.bindNull(55);
      } else {
        statement.bindLong(55, _tmp_5);
      }
      if (data_2.freePurchaseAreaNames == null) {
        statement.bindNull(56);
      } else {
        statement.bindString(56, data_2.freePurchaseAreaNames);
      }
      if (data_2.freeReadDays == null) {
        statement.bindNull(57);
      } else {
        statement.bindLong(57, data_2.freeReadDays);
      }
      if (data_2.freeReadEndTime == null) {
        statement.bindNull(58);
      } else {
        statement.bindLong(58, data_2.freeReadEndTime);
      }
      if (data_2.freeReceiveEndTime == null) {
        statement.bindNull(59);
      } else {
        statement.bindLong(59, data_2.freeReceiveEndTime);
      }
      if (data_2.freeReceiveStartTime == null) {
        statement.bindNull(60);
      } else {
        statement.bindLong(60, data_2.freeReceiveStartTime);
      }
      if (data_2.freeType == null) {
        statement.bindNull(61);
      } else {
        statement.bindString(61, data_2.freeType);
      }
      if (data_2.freeLastUpdatedTime == null) {
        statement.bindNull(62);
      } else {
        statement.bindLong(62, data_2.freeLastUpdatedTime);
      }
      if (data_2.freeOnlineDate == null) {
        statement.bindNull(63);
      } else {
        statement.bindLong(63, data_2.freeOnlineDate);
      }
    } else {
      statement.bindNull(55);
      statement.bindNull(56);
      statement.bindNull(57);
      statement.bindNull(58);
      statement.bindNull(59);
      statement.bindNull(60);
      statement.bindNull(61);
      statement.bindNull(62);
      statement.bindNull(63);
    }
    // The local group covers indices 64 to 74. Its four flags become 1 or 0, and a null group
    // clears all eleven columns.
    final BookEntity.NoteEntity data_3 = bookEntity.local;
    if (data_3 != null) {
      if (data_3.localBookVersion == null) {
        statement.bindNull(64);
      } else {
        statement.bindString(64, data_3.localBookVersion);
      }
      if (data_3.localFilePath == null) {
        statement.bindNull(65);
      } else {
        statement.bindString(65, data_3.localFilePath);
      }
      if (data_3.localIgnoredBookVersion == null) {
        statement.bindNull(66);
      } else {
        statement.bindString(66, data_3.localIgnoredBookVersion);
      }
      statement.bindLong(67, data_3.localIsForHomePage ? 1L : 0L);
      statement.bindLong(68, data_3.localIsFromGuest ? 1L : 0L);
      statement.bindLong(69, data_3.localIsIgnoredBookVersionEdited ? 1L : 0L);
      statement.bindLong(70, data_3.localIsReadFinishTimeEdited ? 1L : 0L);
      if (data_3.localLastCfi == null) {
        statement.bindNull(71);
      } else {
        statement.bindString(71, data_3.localLastCfi);
      }
      if (data_3.localLastReadTime == null) {
        statement.bindNull(72);
      } else {
        statement.bindLong(72, data_3.localLastReadTime);
      }
      if (data_3.localReadFinishTime == null) {
        statement.bindNull(73);
      } else {
        statement.bindLong(73, data_3.localReadFinishTime);
      }
      if (data_3.localReadPercentage == null) {
        statement.bindNull(74);
      } else {
        statement.bindLong(74, data_3.localReadPercentage);
      }
    } else {
      statement.bindNull(64);
      statement.bindNull(65);
      statement.bindNull(66);
      statement.bindNull(67);
      statement.bindNull(68);
      statement.bindNull(69);
      statement.bindNull(70);
      statement.bindNull(71);
      statement.bindNull(72);
      statement.bindNull(73);
      statement.bindNull(74);
    }
    // The trial group covers the last two SET columns, 75 and 76.
    final BookEntity.TimeRange data_4 = bookEntity.trial;
    if (data_4 != null) {
      if (data_4.trialLastUpdatedTime == null) {
        statement.bindNull(75);
      } else {
        statement.bindLong(75, data_4.trialLastUpdatedTime);
      }
      if (data_4.trialOnlineDate == null) {
        statement.bindNull(76);
      } else {
        statement.bindLong(76, data_4.trialOnlineDate);
      }
    } else {
      statement.bindNull(75);
      statement.bindNull(76);
    }
    // The WHERE key: if no row has this _id, the statement changes nothing and raises no error.
    statement.bindLong(77, bookEntity.id);
  }
}
