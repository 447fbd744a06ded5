/*
 * Binds one BookEntity to Room's insert statement for the BookEntity table, filling 76 positional
 * parameters in the same order as the column list. Top-level fields fill slots 1 to 33. Five
 * nested groups fill their own blocks: bookcase 34 to 45, drm 46 to 54, free 55 to 63, local 64 to
 * 74 and trial 75 to 76. When a group object is null, its whole block is bound to NULL. Booleans
 * become 0 or 1, absent boxed values and strings become NULL, and several fields pass through
 * BookConverters before binding.
 */
package app.book;

import convert.BookTypeConverter;
import app.book2.BookEntity;
import app.util.AreaRestriction;
import androidx.sqlite.db.SupportSQLiteStatement;
import converter.BookConverters;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class BookEntityInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // INSERT OR ABORT stops the statement when it conflicts with an existing key. nullif(?, 0)
        // on _id means an id of 0 is inserted as NULL rather than 0. Adding, removing or
        // reordering a column here requires the same change to every bind index below.
        return "INSERT OR ABORT INTO `BookEntity` (`bookId`,`allowTTS`,`bookAuthor`,`bookContent`,`bookEditor`,`bookFormat`,`bookName`,`bookOriginalAuthor`,`bookPainter`,`bookReader`,`bookSpeaker`,`bookTranslator`,`bookUpdateToVersionByAsking`,`bookBookVersion`,`categoryId`,`coverThumbnailUrl`,`fileSize`,`isbn`,`itemId`,`itemType`,`bookType`,`bookSort`,`language`,`length`,`publicationDate`,`publisherId`,`publisherName`,`rank`,`isComic`,`top`,`cat`,`sub`,`_id`,`bookcaseAuthStartTime`,`bookcaseIsArchive`,`bookcaseIsPrivate`,`bookcaseIsBuyOut`,`bookcaseLastCfi`,`bookcaseLastReadTime`,`bookcaseReadFinishTime`,`bookcaseReadPercentage`,`bookcaseStartReadTime`,`isEdited`,`lastUpdatedTime`,`queryAction`,`drmAllowAnnotation`,`drmAllowBookMark`,`drmAllowLike`,`drmAllowNote`,`drmAllowPublic`,`drmAllowReadEndTime`,`drmAllowReadStartTime`,`drmAllowShare`,`drmType`,`freePurchaseAreaLimit`,`freePurchaseAreaNames`,`freeReadDays`,`freeReadEndTime`,`freeReceiveEndTime`,`freeReceiveStartTime`,`freeType`,`freeLastUpdatedTime`,`freeOnlineDate`,`localBookVersion`,`localFilePath`,`localIgnoredBookVersion`,`localIsForHomePage`,`localIsFromGuest`,`localIsIgnoredBookVersionEdited`,`localIsReadFinishTimeEdited`,`localLastCfi`,`localLastReadTime`,`localReadFinishTime`,`localReadPercentage`,`trialLastUpdatedTime`,`trialOnlineDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Casts obj to BookEntity, so an object of any other type throws ClassCastException before
     * anything is bound. Indexes are 1-based and must stay aligned with the column order in
     * createQuery.
     */
    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        BookEntity bookEntity = (BookEntity) obj;
        String bookId = bookEntity.bookId;
        if (bookId == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, bookId);
        }
        // Primitive booleans are always bound, as 1 for true and 0 for false, and never as NULL.
        sqliteStatement.bindLong(2, (long) (bookEntity.allowTTS ? 1 : 0));
        String bookAuthor = bookEntity.bookAuthor;
        if (bookAuthor == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, bookAuthor);
        }
        // A bookContent of 0 skips the converter and binds NULL. Any other value binds whatever
        // BookConverters.toInteger returns, or NULL if that is null. For example, a book with
        // bookContent 0 is stored with NULL, and the kind 0 cleanup's bookContent != 1000 test
        // then never selects it.
        int bookContent = bookEntity.bookContent;
        Integer bookContentCode = null;
        if (bookContent != 0) {
            bookContentCode = BookConverters.toInteger(bookContent);
        }
        if (bookContentCode == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindLong(4, (long) bookContentCode.intValue());
        }
        String bookEditor = bookEntity.bookEditor;
        if (bookEditor == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, bookEditor);
        }
        // bookFormat is stored as the integer returned by BookConverters.currentPageToInt. A null
        // result binds NULL.
        Integer issuesToInt = BookConverters.currentPageToInt(bookEntity.bookFormat);
        if (issuesToInt == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindLong(6, (long) issuesToInt.intValue());
        }
        String bookName = bookEntity.bookName;
        if (bookName == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, bookName);
        }
        String bookOriginalAuthor = bookEntity.bookOriginalAuthor;
        if (bookOriginalAuthor == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindString(8, bookOriginalAuthor);
        }
        String bookPainter = bookEntity.bookPainter;
        if (bookPainter == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindString(9, bookPainter);
        }
        String bookReader = bookEntity.bookReader;
        if (bookReader == null) {
            sqliteStatement.bindNull(10);
        } else {
            sqliteStatement.bindString(10, bookReader);
        }
        String bookSpeaker = bookEntity.bookSpeaker;
        if (bookSpeaker == null) {
            sqliteStatement.bindNull(11);
        } else {
            sqliteStatement.bindString(11, bookSpeaker);
        }
        String bookTranslator = bookEntity.bookTranslator;
        if (bookTranslator == null) {
            sqliteStatement.bindNull(12);
        } else {
            sqliteStatement.bindString(12, bookTranslator);
        }
        sqliteStatement.bindLong(13, (long) (bookEntity.bookUpdateToVersionByAsking ? 1 : 0));
        String bookBookVersion = bookEntity.bookBookVersion;
        if (bookBookVersion == null) {
            sqliteStatement.bindNull(14);
        } else {
            sqliteStatement.bindString(14, bookBookVersion);
        }
        String categoryId = bookEntity.categoryId;
        if (categoryId == null) {
            sqliteStatement.bindNull(15);
        } else {
            sqliteStatement.bindString(15, categoryId);
        }
        String coverThumbnailUrl = bookEntity.coverThumbnailUrl;
        if (coverThumbnailUrl == null) {
            sqliteStatement.bindNull(16);
        } else {
            sqliteStatement.bindString(16, coverThumbnailUrl);
        }
        // Boxed numeric fields such as fileSize bind NULL when absent instead of defaulting to 0,
        // so an unknown size stays distinct from a size of 0.
        Long fileSize = bookEntity.fileSize;
        if (fileSize == null) {
            sqliteStatement.bindNull(17);
        } else {
            sqliteStatement.bindLong(17, fileSize.longValue());
        }
        String isbn = bookEntity.isbn;
        if (isbn == null) {
            sqliteStatement.bindNull(18);
        } else {
            sqliteStatement.bindString(18, isbn);
        }
        String itemId = bookEntity.itemId;
        if (itemId == null) {
            sqliteStatement.bindNull(19);
        } else {
            sqliteStatement.bindString(19, itemId);
        }
        // itemType is stored as the integer from BookConverters.itemTypeToInt, not as its object
        // form. A null conversion binds NULL.
        Integer itemTypeCode = BookConverters.itemTypeToInt(bookEntity.itemType);
        if (itemTypeCode == null) {
            sqliteStatement.bindNull(20);
        } else {
            sqliteStatement.bindLong(20, (long) itemTypeCode.intValue());
        }
        // bookType is stored as given. The kind 0 cleanup compares it against the filter value
        // followed by a comma, so only values stored in that form match a non-null filter.
        String bookType = bookEntity.bookType;
        if (bookType == null) {
            sqliteStatement.bindNull(21);
        } else {
            sqliteStatement.bindString(21, bookType);
        }
        String bookSort = bookEntity.bookSort;
        if (bookSort == null) {
            sqliteStatement.bindNull(22);
        } else {
            sqliteStatement.bindString(22, bookSort);
        }
        String language = bookEntity.language;
        if (language == null) {
            sqliteStatement.bindNull(23);
        } else {
            sqliteStatement.bindString(23, language);
        }
        Long length = bookEntity.length;
        if (length == null) {
            sqliteStatement.bindNull(24);
        } else {
            sqliteStatement.bindLong(24, length.longValue());
        }
        Long publicationDate = bookEntity.publicationDate;
        if (publicationDate == null) {
            sqliteStatement.bindNull(25);
        } else {
            sqliteStatement.bindLong(25, publicationDate.longValue());
        }
        String publisherId = bookEntity.publisherId;
        if (publisherId == null) {
            sqliteStatement.bindNull(26);
        } else {
            sqliteStatement.bindString(26, publisherId);
        }
        String publisherName = bookEntity.publisherName;
        if (publisherName == null) {
            sqliteStatement.bindNull(27);
        } else {
            sqliteStatement.bindString(27, publisherName);
        }
        Integer rank = bookEntity.rank;
        if (rank == null) {
            sqliteStatement.bindNull(28);
        } else {
            sqliteStatement.bindLong(28, (long) rank.intValue());
        }
        Boolean isComic = bookEntity.isComic;
        // The boxed Boolean keeps three states: null binds NULL, true binds 1 and false binds 0.
        Integer integer = isComic == null ? null : Integer.valueOf(isComic.booleanValue() ? 1 : 0);
        if (integer == null) {
            sqliteStatement.bindNull(29);
        } else {
            sqliteStatement.bindLong(29, (long) integer.intValue());
        }
        Integer top = bookEntity.top;
        if (top == null) {
            sqliteStatement.bindNull(30);
        } else {
            sqliteStatement.bindLong(30, (long) top.intValue());
        }
        // cat, and sub below, are bound as given. The kind 0 cleanup only deletes rows where both
        // are NULL.
        String cat = bookEntity.cat;
        if (cat == null) {
            sqliteStatement.bindNull(31);
        } else {
            sqliteStatement.bindString(31, cat);
        }
        String sub = bookEntity.sub;
        if (sub == null) {
            sqliteStatement.bindNull(32);
        } else {
            sqliteStatement.bindString(32, sub);
        }
        // id is always bound. The nullif in the SQL turns an id of 0 into NULL.
        sqliteStatement.bindLong(33, bookEntity.id);
        // The bookcase group fills slots 34 to 45. When bookcase is null, all twelve slots are
        // NULL, including the flags that would otherwise be 0 or 1.
        BookEntity.ProgressEntity progressEntity = bookEntity.bookcase;
        if (progressEntity != null) {
            // A NULL auth start time is one of the conditions for a row to be removed by the kind
            // 0 cleanup.
            Long bookcaseAuthStartTime = progressEntity.bookcaseAuthStartTime;
            if (bookcaseAuthStartTime == null) {
                sqliteStatement.bindNull(34);
            } else {
                sqliteStatement.bindLong(34, bookcaseAuthStartTime.longValue());
            }
            // Archive is bound as 0 or 1 here. The cleanup treats NULL, from a missing bookcase
            // group, the same as 0.
            sqliteStatement.bindLong(35, (long) (progressEntity.bookcaseIsArchive ? 1 : 0));
            sqliteStatement.bindLong(36, (long) (progressEntity.bookcaseIsPrivate ? 1 : 0));
            sqliteStatement.bindLong(37, (long) (progressEntity.bookcaseIsBuyOut ? 1 : 0));
            String bookcaseLastCfi = progressEntity.bookcaseLastCfi;
            if (bookcaseLastCfi == null) {
                sqliteStatement.bindNull(38);
            } else {
                sqliteStatement.bindString(38, bookcaseLastCfi);
            }
            Long bookcaseLastReadTime = progressEntity.bookcaseLastReadTime;
            if (bookcaseLastReadTime == null) {
                sqliteStatement.bindNull(39);
            } else {
                sqliteStatement.bindLong(39, bookcaseLastReadTime.longValue());
            }
            Long bookcaseReadFinishTime = progressEntity.bookcaseReadFinishTime;
            if (bookcaseReadFinishTime == null) {
                sqliteStatement.bindNull(40);
            } else {
                sqliteStatement.bindLong(40, bookcaseReadFinishTime.longValue());
            }
            Integer bookcaseReadPercentage = progressEntity.bookcaseReadPercentage;
            if (bookcaseReadPercentage == null) {
                sqliteStatement.bindNull(41);
            } else {
                sqliteStatement.bindLong(41, (long) bookcaseReadPercentage.intValue());
            }
            Long bookcaseStartReadTime = progressEntity.bookcaseStartReadTime;
            if (bookcaseStartReadTime == null) {
                sqliteStatement.bindNull(42);
            } else {
                sqliteStatement.bindLong(42, bookcaseStartReadTime.longValue());
            }
            sqliteStatement.bindLong(43, (long) (progressEntity.isEdited ? 1 : 0));
            // lastUpdatedTime is a primitive, so it is always bound as a number while the group
            // exists.
            sqliteStatement.bindLong(44, progressEntity.lastUpdatedTime);
            // queryAction is stored as the integer from BookConverters.queryActionToInt. A null
            // result binds NULL.
            Integer queryActionToInt = BookConverters.queryActionToInt(progressEntity.queryAction);
            if (queryActionToInt != null) {
                sqliteStatement.bindLong(45, (long) queryActionToInt.intValue());
            } else {
                sqliteStatement.bindNull(45);
            }
        } else {
            // Without a bookcase group, each slot from 34 to 45 is bound to NULL, so every
            // parameter gets a value on every call.
            sqliteStatement.bindNull(34);
            sqliteStatement.bindNull(35);
            sqliteStatement.bindNull(36);
            sqliteStatement.bindNull(37);
            sqliteStatement.bindNull(38);
            sqliteStatement.bindNull(39);
            sqliteStatement.bindNull(40);
            sqliteStatement.bindNull(41);
            sqliteStatement.bindNull(42);
            sqliteStatement.bindNull(43);
            sqliteStatement.bindNull(44);
            sqliteStatement.bindNull(45);
        }
        // The drm group fills slots 46 to 54. Its five leading flags and drmAllowShare are 0 or 1
        // when the group exists and NULL when it does not.
        BookEntity.ReadingSetting readingSetting = bookEntity.drm;
        if (readingSetting != null) {
            sqliteStatement.bindLong(46, (long) (readingSetting.drmAllowAnnotation ? 1 : 0));
            sqliteStatement.bindLong(47, (long) (readingSetting.drmAllowBookMark ? 1 : 0));
            sqliteStatement.bindLong(48, (long) (readingSetting.drmAllowLike ? 1 : 0));
            sqliteStatement.bindLong(49, (long) (readingSetting.drmAllowNote ? 1 : 0));
            sqliteStatement.bindLong(50, (long) (readingSetting.drmAllowPublic ? 1 : 0));
            Long drmAllowReadEndTime = readingSetting.drmAllowReadEndTime;
            if (drmAllowReadEndTime == null) {
                sqliteStatement.bindNull(51);
            } else {
                sqliteStatement.bindLong(51, drmAllowReadEndTime.longValue());
            }
            Long drmAllowReadStartTime = readingSetting.drmAllowReadStartTime;
            if (drmAllowReadStartTime == null) {
                sqliteStatement.bindNull(52);
            } else {
                sqliteStatement.bindLong(52, drmAllowReadStartTime.longValue());
            }
            sqliteStatement.bindLong(53, (long) (readingSetting.drmAllowShare ? 1 : 0));
            String drmType = readingSetting.drmType;
            if (drmType != null) {
                sqliteStatement.bindString(54, drmType);
            } else {
                sqliteStatement.bindNull(54);
            }
        } else {
            // All nine drm slots are nulled together when the drm group is absent.
            sqliteStatement.bindNull(46);
            sqliteStatement.bindNull(47);
            sqliteStatement.bindNull(48);
            sqliteStatement.bindNull(49);
            sqliteStatement.bindNull(50);
            sqliteStatement.bindNull(51);
            sqliteStatement.bindNull(52);
            sqliteStatement.bindNull(53);
            sqliteStatement.bindNull(54);
        }
        // The free group fills slots 55 to 63.
        BookEntity.HighlightEntity highlightEntity = bookEntity.free;
        if (highlightEntity != null) {
            AreaRestriction areaLimit = highlightEntity.freePurchaseAreaLimit;
            // The area limit is stored as its enum ordinal plus one, passed through toInteger, so
            // the first AreaRestriction constant is stored as toInteger(1). Reordering or
            // inserting enum constants changes the codes of rows already stored. A null limit
            // binds NULL.
            Integer areaLimitCode = areaLimit == null ? null : BookConverters.toInteger(areaLimit.ordinal() + 1);
            if (areaLimitCode == null) {
                sqliteStatement.bindNull(55);
            } else {
                sqliteStatement.bindLong(55, (long) areaLimitCode.intValue());
            }
            String freePurchaseAreaNames = highlightEntity.freePurchaseAreaNames;
            if (freePurchaseAreaNames == null) {
                sqliteStatement.bindNull(56);
            } else {
                sqliteStatement.bindString(56, freePurchaseAreaNames);
            }
            Integer freeReadDays = highlightEntity.freeReadDays;
            if (freeReadDays == null) {
                sqliteStatement.bindNull(57);
            } else {
                sqliteStatement.bindLong(57, (long) freeReadDays.intValue());
            }
            Long freeReadEndTime = highlightEntity.freeReadEndTime;
            if (freeReadEndTime == null) {
                sqliteStatement.bindNull(58);
            } else {
                sqliteStatement.bindLong(58, freeReadEndTime.longValue());
            }
            Long freeReceiveEndTime = highlightEntity.freeReceiveEndTime;
            if (freeReceiveEndTime == null) {
                sqliteStatement.bindNull(59);
            } else {
                sqliteStatement.bindLong(59, freeReceiveEndTime.longValue());
            }
            Long freeReceiveStartTime = highlightEntity.freeReceiveStartTime;
            if (freeReceiveStartTime == null) {
                sqliteStatement.bindNull(60);
            } else {
                sqliteStatement.bindLong(60, freeReceiveStartTime.longValue());
            }
            // freeType is stored as given. The kind 0 cleanup only deletes rows where it is NULL,
            // which includes every row saved without a free group.
            String freeType = highlightEntity.freeType;
            if (freeType == null) {
                sqliteStatement.bindNull(61);
            } else {
                sqliteStatement.bindString(61, freeType);
            }
            Long freeLastUpdatedTime = highlightEntity.freeLastUpdatedTime;
            if (freeLastUpdatedTime == null) {
                sqliteStatement.bindNull(62);
            } else {
                sqliteStatement.bindLong(62, freeLastUpdatedTime.longValue());
            }
            Long freeOnlineDate = highlightEntity.freeOnlineDate;
            if (freeOnlineDate != null) {
                sqliteStatement.bindLong(63, freeOnlineDate.longValue());
            } else {
                sqliteStatement.bindNull(63);
            }
        } else {
            // With no free group, slots 55 to 63 are all NULL.
            sqliteStatement.bindNull(55);
            sqliteStatement.bindNull(56);
            sqliteStatement.bindNull(57);
            sqliteStatement.bindNull(58);
            sqliteStatement.bindNull(59);
            sqliteStatement.bindNull(60);
            sqliteStatement.bindNull(61);
            sqliteStatement.bindNull(62);
            sqliteStatement.bindNull(63);
        }
        // The local group fills slots 64 to 74. Four flags follow the three version and path
        // strings.
        BookEntity.NoteEntity noteEntity = bookEntity.local;
        if (noteEntity != null) {
            String localBookVersion = noteEntity.localBookVersion;
            if (localBookVersion == null) {
                sqliteStatement.bindNull(64);
            } else {
                sqliteStatement.bindString(64, localBookVersion);
            }
            String localFilePath = noteEntity.localFilePath;
            if (localFilePath == null) {
                sqliteStatement.bindNull(65);
            } else {
                sqliteStatement.bindString(65, localFilePath);
            }
            String localIgnoredBookVersion = noteEntity.localIgnoredBookVersion;
            if (localIgnoredBookVersion == null) {
                sqliteStatement.bindNull(66);
            } else {
                sqliteStatement.bindString(66, localIgnoredBookVersion);
            }
            sqliteStatement.bindLong(67, (long) (noteEntity.localIsForHomePage ? 1 : 0));
            sqliteStatement.bindLong(68, (long) (noteEntity.localIsFromGuest ? 1 : 0));
            sqliteStatement.bindLong(69, (long) (noteEntity.localIsIgnoredBookVersionEdited ? 1 : 0));
            sqliteStatement.bindLong(70, (long) (noteEntity.localIsReadFinishTimeEdited ? 1 : 0));
            String localLastCfi = noteEntity.localLastCfi;
            if (localLastCfi == null) {
                sqliteStatement.bindNull(71);
            } else {
                sqliteStatement.bindString(71, localLastCfi);
            }
            Long localLastReadTime = noteEntity.localLastReadTime;
            if (localLastReadTime == null) {
                sqliteStatement.bindNull(72);
            } else {
                sqliteStatement.bindLong(72, localLastReadTime.longValue());
            }
            Long localReadFinishTime = noteEntity.localReadFinishTime;
            if (localReadFinishTime == null) {
                sqliteStatement.bindNull(73);
            } else {
                sqliteStatement.bindLong(73, localReadFinishTime.longValue());
            }
            Integer localReadPercentage = noteEntity.localReadPercentage;
            if (localReadPercentage != null) {
                sqliteStatement.bindLong(74, (long) localReadPercentage.intValue());
            } else {
                sqliteStatement.bindNull(74);
            }
        } else {
            // All eleven local slots are nulled together when the local group is absent.
            sqliteStatement.bindNull(64);
            sqliteStatement.bindNull(65);
            sqliteStatement.bindNull(66);
            sqliteStatement.bindNull(67);
            sqliteStatement.bindNull(68);
            sqliteStatement.bindNull(69);
            sqliteStatement.bindNull(70);
            sqliteStatement.bindNull(71);
            sqliteStatement.bindNull(72);
            sqliteStatement.bindNull(73);
            sqliteStatement.bindNull(74);
        }
        // The trial group fills the last two slots, 75 and 76.
        BookEntity.TimeRange timeRange = bookEntity.trial;
        if (timeRange != null) {
            Long trialLastUpdatedTime = timeRange.trialLastUpdatedTime;
            if (trialLastUpdatedTime == null) {
                sqliteStatement.bindNull(75);
            } else {
                sqliteStatement.bindLong(75, trialLastUpdatedTime.longValue());
            }
            Long trialOnlineDate = timeRange.trialOnlineDate;
            // Only when trialOnlineDate is present does the method bind slot 76 and return early.
            // Every other path, with trial null or with a null date, falls through to the NULL
            // bind at the end.
            if (trialOnlineDate != null) {
                sqliteStatement.bindLong(76, trialOnlineDate.longValue());
                return;
            }
        } else {
            // Only slot 75 is nulled here. Slot 76 is covered by the shared line after the branch.
            sqliteStatement.bindNull(75);
        }
        // This is reached whenever slot 76 did not get a date, so the final parameter is never
        // left unbound.
        sqliteStatement.bindNull(76);
    }

    /**
     * Hands the database to Room's base adapter, which prepares the statement from createQuery.
     */
    public BookEntityInsertionAdapter(RoomDatabase appDatabase) {
        super(appDatabase);
    }
}
