package app.book;

import convert.BookTypeConverter;
import app.book2.BookEntity;
import app.util.AreaRestriction;
import androidx.sqlite.db.SupportSQLiteStatement;
import converter.BookConverters;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

/**
 * Binds one BookEntity into a single row of the BookEntity table. Each bind index is that column's
 * position in the list in createQuery. Entity field names differ from column names; for example,
 * field rawContent is bound at 1, which is `bookId`. If you reorder one side, reorder the other to
 * match.
 */
public final class BookEntityInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // This lists 76 columns with one placeholder each. The 33rd placeholder, for `_id`, is
        // wrapped in nullif, so an id of 0 is stored as NULL. OR ABORT means a constraint conflict
        // backs out this statement and throws; earlier statements in the same transaction are
        // kept.
        return "INSERT OR ABORT INTO `BookEntity` (`bookId`,`allowTTS`,`bookAuthor`,`bookContent`,`bookEditor`,`bookFormat`,`bookName`,`bookOriginalAuthor`,`bookPainter`,`bookReader`,`bookSpeaker`,`bookTranslator`,`bookUpdateToVersionByAsking`,`bookBookVersion`,`categoryId`,`coverThumbnailUrl`,`fileSize`,`isbn`,`itemId`,`itemType`,`bookType`,`bookSort`,`language`,`length`,`publicationDate`,`publisherId`,`publisherName`,`rank`,`isComic`,`top`,`cat`,`sub`,`_id`,`bookcaseAuthStartTime`,`bookcaseIsArchive`,`bookcaseIsPrivate`,`bookcaseIsBuyOut`,`bookcaseLastCfi`,`bookcaseLastReadTime`,`bookcaseReadFinishTime`,`bookcaseReadPercentage`,`bookcaseStartReadTime`,`isEdited`,`lastUpdatedTime`,`queryAction`,`drmAllowAnnotation`,`drmAllowBookMark`,`drmAllowLike`,`drmAllowNote`,`drmAllowPublic`,`drmAllowReadEndTime`,`drmAllowReadStartTime`,`drmAllowShare`,`drmType`,`freePurchaseAreaLimit`,`freePurchaseAreaNames`,`freeReadDays`,`freeReadEndTime`,`freeReceiveEndTime`,`freeReceiveStartTime`,`freeType`,`freeLastUpdatedTime`,`freeOnlineDate`,`localBookVersion`,`localFilePath`,`localIgnoredBookVersion`,`localIsForHomePage`,`localIsFromGuest`,`localIsIgnoredBookVersionEdited`,`localIsReadFinishTimeEdited`,`localLastCfi`,`localLastReadTime`,`localReadFinishTime`,`localReadPercentage`,`trialLastUpdatedTime`,`trialOnlineDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // The cast assumes only BookEntity instances reach this adapter; any other type throws
        // ClassCastException.
        BookEntity bookEntity = (BookEntity) obj;
        String str = bookEntity.bookId;
        if (str == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, str);
        }
        // Booleans are stored as 1 or 0. A primitive boolean is never NULL here, unless its
        // enclosing group object is null.
        sqliteStatement.bindLong(2, (long) (bookEntity.allowTTS ? 1 : 0));
        String str2 = bookEntity.bookAuthor;
        if (str2 == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, str2);
        }
        // A pageCount of 0 means there is no value. Column 4 then gets NULL, and the converter is
        // not called.
        int i = bookEntity.bookContent;
        Integer num = null;
        if (i != 0) {
            num = BookConverters.toInteger(i);
        }
        if (num == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindLong(4, (long) num.intValue());
        }
        String str3 = bookEntity.bookEditor;
        if (str3 == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, str3);
        }
        // The converter may return null, and that is stored as NULL rather than as a number.
        Integer issuesToInt = BookConverters.currentPageToInt(bookEntity.bookFormat);
        if (issuesToInt == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindLong(6, (long) issuesToInt.intValue());
        }
        String str4 = bookEntity.bookName;
        if (str4 == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, str4);
        }
        String str5 = bookEntity.bookOriginalAuthor;
        if (str5 == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindString(8, str5);
        }
        String str6 = bookEntity.bookPainter;
        if (str6 == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindString(9, str6);
        }
        String str7 = bookEntity.bookReader;
        if (str7 == null) {
            sqliteStatement.bindNull(10);
        } else {
            sqliteStatement.bindString(10, str7);
        }
        String str8 = bookEntity.bookSpeaker;
        if (str8 == null) {
            sqliteStatement.bindNull(11);
        } else {
            sqliteStatement.bindString(11, str8);
        }
        String str9 = bookEntity.bookTranslator;
        if (str9 == null) {
            sqliteStatement.bindNull(12);
        } else {
            sqliteStatement.bindString(12, str9);
        }
        sqliteStatement.bindLong(13, (long) (bookEntity.bookUpdateToVersionByAsking ? 1 : 0));
        String str10 = bookEntity.bookBookVersion;
        if (str10 == null) {
            sqliteStatement.bindNull(14);
        } else {
            sqliteStatement.bindString(14, str10);
        }
        String str11 = bookEntity.categoryId;
        if (str11 == null) {
            sqliteStatement.bindNull(15);
        } else {
            sqliteStatement.bindString(15, str11);
        }
        String str12 = bookEntity.coverThumbnailUrl;
        if (str12 == null) {
            sqliteStatement.bindNull(16);
        } else {
            sqliteStatement.bindString(16, str12);
        }
        Long l = bookEntity.fileSize;
        if (l == null) {
            sqliteStatement.bindNull(17);
        } else {
            sqliteStatement.bindLong(17, l.longValue());
        }
        String str13 = bookEntity.isbn;
        if (str13 == null) {
            sqliteStatement.bindNull(18);
        } else {
            sqliteStatement.bindString(18, str13);
        }
        String str14 = bookEntity.itemId;
        if (str14 == null) {
            sqliteStatement.bindNull(19);
        } else {
            sqliteStatement.bindString(19, str14);
        }
        Integer num2 = BookConverters.itemTypeToInt(bookEntity.itemType);
        if (num2 == null) {
            sqliteStatement.bindNull(20);
        } else {
            sqliteStatement.bindLong(20, (long) num2.intValue());
        }
        String str15 = bookEntity.bookType;
        if (str15 == null) {
            sqliteStatement.bindNull(21);
        } else {
            sqliteStatement.bindString(21, str15);
        }
        String str16 = bookEntity.bookSort;
        if (str16 == null) {
            sqliteStatement.bindNull(22);
        } else {
            sqliteStatement.bindString(22, str16);
        }
        String str17 = bookEntity.language;
        if (str17 == null) {
            sqliteStatement.bindNull(23);
        } else {
            sqliteStatement.bindString(23, str17);
        }
        Long l2 = bookEntity.length;
        if (l2 == null) {
            sqliteStatement.bindNull(24);
        } else {
            sqliteStatement.bindLong(24, l2.longValue());
        }
        Long l3 = bookEntity.publicationDate;
        if (l3 == null) {
            sqliteStatement.bindNull(25);
        } else {
            sqliteStatement.bindLong(25, l3.longValue());
        }
        String str18 = bookEntity.publisherId;
        if (str18 == null) {
            sqliteStatement.bindNull(26);
        } else {
            sqliteStatement.bindString(26, str18);
        }
        String str19 = bookEntity.publisherName;
        if (str19 == null) {
            sqliteStatement.bindNull(27);
        } else {
            sqliteStatement.bindString(27, str19);
        }
        Integer num3 = bookEntity.rank;
        if (num3 == null) {
            sqliteStatement.bindNull(28);
        } else {
            sqliteStatement.bindLong(28, (long) num3.intValue());
        }
        Boolean bool = bookEntity.isComic;
        // A nullable Boolean has three stored states: null gives NULL, true gives 1, false gives
        // 0.
        Integer integer = bool == null ? null : Integer.valueOf(bool.booleanValue() ? 1 : 0);
        if (integer == null) {
            sqliteStatement.bindNull(29);
        } else {
            sqliteStatement.bindLong(29, (long) integer.intValue());
        }
        Integer num4 = bookEntity.top;
        if (num4 == null) {
            sqliteStatement.bindNull(30);
        } else {
            sqliteStatement.bindLong(30, (long) num4.intValue());
        }
        String str20 = bookEntity.cat;
        if (str20 == null) {
            sqliteStatement.bindNull(31);
        } else {
            sqliteStatement.bindString(31, str20);
        }
        String str21 = bookEntity.sub;
        if (str21 == null) {
            sqliteStatement.bindNull(32);
        } else {
            sqliteStatement.bindString(32, str21);
        }
        // Because of nullif in the query, an id of 0 puts NULL into `_id`. Any other value, such
        // as 42, is stored as given.
        sqliteStatement.bindLong(33, bookEntity.id);
        // The progress group fills columns 34–45, from bookcaseAuthStartTime through queryAction.
        // When progress is null, every one of them is NULL, including the flags that are otherwise
        // always 0 or 1.
        BookEntity.ProgressEntity progressEntity = bookEntity.bookcase;
        if (progressEntity != null) {
            Long l4 = progressEntity.bookcaseAuthStartTime;
            if (l4 == null) {
                sqliteStatement.bindNull(34);
            } else {
                sqliteStatement.bindLong(34, l4.longValue());
            }
            sqliteStatement.bindLong(35, (long) (progressEntity.bookcaseIsArchive ? 1 : 0));
            sqliteStatement.bindLong(36, (long) (progressEntity.bookcaseIsPrivate ? 1 : 0));
            sqliteStatement.bindLong(37, (long) (progressEntity.bookcaseIsBuyOut ? 1 : 0));
            String str22 = progressEntity.bookcaseLastCfi;
            if (str22 == null) {
                sqliteStatement.bindNull(38);
            } else {
                sqliteStatement.bindString(38, str22);
            }
            Long l5 = progressEntity.bookcaseLastReadTime;
            if (l5 == null) {
                sqliteStatement.bindNull(39);
            } else {
                sqliteStatement.bindLong(39, l5.longValue());
            }
            Long l6 = progressEntity.bookcaseReadFinishTime;
            if (l6 == null) {
                sqliteStatement.bindNull(40);
            } else {
                sqliteStatement.bindLong(40, l6.longValue());
            }
            Integer num5 = progressEntity.bookcaseReadPercentage;
            if (num5 == null) {
                sqliteStatement.bindNull(41);
            } else {
                sqliteStatement.bindLong(41, (long) num5.intValue());
            }
            Long l7 = progressEntity.bookcaseStartReadTime;
            if (l7 == null) {
                sqliteStatement.bindNull(42);
            } else {
                sqliteStatement.bindLong(42, l7.longValue());
            }
            sqliteStatement.bindLong(43, (long) (progressEntity.isEdited ? 1 : 0));
            // lastUpdatedTime is a primitive, so it is always bound whenever progress is present.
            sqliteStatement.bindLong(44, progressEntity.lastUpdatedTime);
            // A null result from the converter is stored as NULL.
            Integer queryActionToInt = BookConverters.queryActionToInt(progressEntity.queryAction);
            if (queryActionToInt != null) {
                sqliteStatement.bindLong(45, (long) queryActionToInt.intValue());
            } else {
                sqliteStatement.bindNull(45);
            }
        } else {
            // Twelve NULLs, one for each column from 34 to 45. Keep this count in step with the
            // group's columns.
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
        // The readingSetting group fills columns 46–54, the drm* columns. A null group stores NULL
        // in all nine.
        BookEntity.ReadingSetting readingSetting = bookEntity.drm;
        if (readingSetting != null) {
            sqliteStatement.bindLong(46, (long) (readingSetting.drmAllowAnnotation ? 1 : 0));
            sqliteStatement.bindLong(47, (long) (readingSetting.drmAllowBookMark ? 1 : 0));
            sqliteStatement.bindLong(48, (long) (readingSetting.drmAllowLike ? 1 : 0));
            sqliteStatement.bindLong(49, (long) (readingSetting.drmAllowNote ? 1 : 0));
            sqliteStatement.bindLong(50, (long) (readingSetting.drmAllowPublic ? 1 : 0));
            Long l8 = readingSetting.drmAllowReadEndTime;
            if (l8 == null) {
                sqliteStatement.bindNull(51);
            } else {
                sqliteStatement.bindLong(51, l8.longValue());
            }
            Long l9 = readingSetting.drmAllowReadStartTime;
            if (l9 == null) {
                sqliteStatement.bindNull(52);
            } else {
                sqliteStatement.bindLong(52, l9.longValue());
            }
            sqliteStatement.bindLong(53, (long) (readingSetting.drmAllowShare ? 1 : 0));
            String str23 = readingSetting.drmType;
            if (str23 != null) {
                sqliteStatement.bindString(54, str23);
            } else {
                sqliteStatement.bindNull(54);
            }
        } else {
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
        // The bookInfo group fills columns 55–63, from freePurchaseAreaLimit through
        // freeOnlineDate.
        BookEntity.HighlightEntity highlightEntity = bookEntity.free;
        if (highlightEntity != null) {
            AreaRestriction i2 = highlightEntity.freePurchaseAreaLimit;
            // A type of 0 is stored as NULL without going through the converter.
            Integer backoffMillis = i2 == null ? null : BookConverters.toInteger(i2.ordinal() + 1);
            if (backoffMillis == null) {
                sqliteStatement.bindNull(55);
            } else {
                sqliteStatement.bindLong(55, (long) backoffMillis.intValue());
            }
            String str24 = highlightEntity.freePurchaseAreaNames;
            if (str24 == null) {
                sqliteStatement.bindNull(56);
            } else {
                sqliteStatement.bindString(56, str24);
            }
            Integer num6 = highlightEntity.freeReadDays;
            if (num6 == null) {
                sqliteStatement.bindNull(57);
            } else {
                sqliteStatement.bindLong(57, (long) num6.intValue());
            }
            Long l10 = highlightEntity.freeReadEndTime;
            if (l10 == null) {
                sqliteStatement.bindNull(58);
            } else {
                sqliteStatement.bindLong(58, l10.longValue());
            }
            Long l11 = highlightEntity.freeReceiveEndTime;
            if (l11 == null) {
                sqliteStatement.bindNull(59);
            } else {
                sqliteStatement.bindLong(59, l11.longValue());
            }
            Long l12 = highlightEntity.freeReceiveStartTime;
            if (l12 == null) {
                sqliteStatement.bindNull(60);
            } else {
                sqliteStatement.bindLong(60, l12.longValue());
            }
            String str25 = highlightEntity.freeType;
            if (str25 == null) {
                sqliteStatement.bindNull(61);
            } else {
                sqliteStatement.bindString(61, str25);
            }
            Long l13 = highlightEntity.freeLastUpdatedTime;
            if (l13 == null) {
                sqliteStatement.bindNull(62);
            } else {
                sqliteStatement.bindLong(62, l13.longValue());
            }
            Long l14 = highlightEntity.freeOnlineDate;
            if (l14 != null) {
                sqliteStatement.bindLong(63, l14.longValue());
            } else {
                sqliteStatement.bindNull(63);
            }
        } else {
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
        // The noteInfo group fills columns 64–74, the local* columns. A null group stores NULL in
        // all eleven.
        BookEntity.NoteEntity noteEntity = bookEntity.local;
        if (noteEntity != null) {
            String str26 = noteEntity.localBookVersion;
            if (str26 == null) {
                sqliteStatement.bindNull(64);
            } else {
                sqliteStatement.bindString(64, str26);
            }
            String str27 = noteEntity.localFilePath;
            if (str27 == null) {
                sqliteStatement.bindNull(65);
            } else {
                sqliteStatement.bindString(65, str27);
            }
            String str28 = noteEntity.localIgnoredBookVersion;
            if (str28 == null) {
                sqliteStatement.bindNull(66);
            } else {
                sqliteStatement.bindString(66, str28);
            }
            // These four flags are always 0 or 1 while noteInfo exists.
            sqliteStatement.bindLong(67, (long) (noteEntity.localIsForHomePage ? 1 : 0));
            sqliteStatement.bindLong(68, (long) (noteEntity.localIsFromGuest ? 1 : 0));
            sqliteStatement.bindLong(69, (long) (noteEntity.localIsIgnoredBookVersionEdited ? 1 : 0));
            sqliteStatement.bindLong(70, (long) (noteEntity.localIsReadFinishTimeEdited ? 1 : 0));
            String str29 = noteEntity.localLastCfi;
            if (str29 == null) {
                sqliteStatement.bindNull(71);
            } else {
                sqliteStatement.bindString(71, str29);
            }
            Long l15 = noteEntity.localLastReadTime;
            if (l15 == null) {
                sqliteStatement.bindNull(72);
            } else {
                sqliteStatement.bindLong(72, l15.longValue());
            }
            Long l16 = noteEntity.localReadFinishTime;
            if (l16 == null) {
                sqliteStatement.bindNull(73);
            } else {
                sqliteStatement.bindLong(73, l16.longValue());
            }
            Integer num7 = noteEntity.localReadPercentage;
            if (num7 != null) {
                sqliteStatement.bindLong(74, (long) num7.intValue());
            } else {
                sqliteStatement.bindNull(74);
            }
        } else {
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
        // The timeRange group fills the last two columns, 75 and 76, which are the trial* pair.
        BookEntity.TimeRange timeRange = bookEntity.trial;
        if (timeRange != null) {
            Long l17 = timeRange.trialLastUpdatedTime;
            if (l17 == null) {
                sqliteStatement.bindNull(75);
            } else {
                sqliteStatement.bindLong(75, l17.longValue());
            }
            Long l18 = timeRange.trialOnlineDate;
            if (l18 != null) {
                // This return skips the bindNull(76) at the end of the method. That final call
                // covers both a null end and a null timeRange, so any code added below it will not
                // run when end is set.
                sqliteStatement.bindLong(76, l18.longValue());
                return;
            }
        } else {
            sqliteStatement.bindNull(75);
        }
        // This line is reached when timeRange is null or its end is null.
        sqliteStatement.bindNull(76);
    }

    /**
     * Statements are compiled against the given database.
     */
    public BookEntityInsertionAdapter(RoomDatabase appDatabase) {
        super(appDatabase);
    }
}
