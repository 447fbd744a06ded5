package app.book;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomTrackingLiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.book2.ReadingEntity;
import app.sync.BookFinishTime;
import app.sync.BookSyncState;
import java.util.ArrayList;

/*
 * Database access for books and chapters: chapter lookups, reading finish
 * times, unsynced reading progress, home page lists, trial and subscription
 * books, and guest books. Each query binds its arguments, runs against the
 * database, and maps the rows to entities.
 */
public final class BookDao extends BookSyncDao {
    public final RoomDatabase database;
    public final BookInitialInsertDao bookInsertDao;

    @Override
    public ArrayList getChaptersByBookId(String bookId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a_2.a(1, "SELECT * FROM ChapterEntity WHERE bookId = ?");
        // With a null bookId, the comparison bookId = NULL matches no row, and the result is an
        // empty list.
        if (bookId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, bookId);
        }
        // Room check that throws if this blocking query is called from inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _indexBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _indexIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
            final int _indexIsScriptAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isScriptAvailable");
            final int _indexIsSubtitleAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubtitleAvailable");
            final int _indexLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
            final int _indexName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
            final int _indexPlaybackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackUrl");
            final int _indexScriptPath = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterScriptFileName");
            final int _indexId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            // Pre-sizes the list to the row count. An empty result gives an empty list, never
            // null.
            final ArrayList<ReadingEntity> _result = new ArrayList<ReadingEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ReadingEntity _item;
                _item = new ReadingEntity();
                // Columns map to fields as follows: bookId to rawText, chapterName to title,
                // playbackUrl to subtitle, chapterScriptFileName to coverPath, isScriptAvailable
                // to isPinned, and isSubtitleAvailable to isHidden.
                if (_cursor.isNull(_indexBookId)) {
                    _item.rawText = null;
                } else {
                    _item.rawText = _cursor.getString(_indexBookId);
                }
                _item.count = _cursor.getInt(_indexIndex);
                final int _tmp;
                _tmp = _cursor.getInt(_indexIsScriptAvailable);
                // Booleans are stored as integers, and any nonzero value reads as true.
                _item.isPinned = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_indexIsSubtitleAvailable);
                _item.isHidden = _tmp_1 != 0;
                _item.durationMs = _cursor.getLong(_indexLength);
                if (_cursor.isNull(_indexName)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_indexName);
                }
                if (_cursor.isNull(_indexPlaybackUrl)) {
                    _item.subtitle = null;
                } else {
                    _item.subtitle = _cursor.getString(_indexPlaybackUrl);
                }
                if (_cursor.isNull(_indexScriptPath)) {
                    _item.coverPath = null;
                } else {
                    _item.coverPath = _cursor.getString(_indexScriptPath);
                }
                _item.id = _cursor.getInt(_indexId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getChapterPlaybackUrl(int index, String bookId) {
        // A null bookId binds NULL into both placeholders, so the first test passes for every row
        // and the chapter index is matched across all books. The same value fills two placeholders
        // because SQL cannot reuse one.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a_2.a(3, "SELECT playbackUrl FROM ChapterEntity WHERE (? IS NULL OR ? = bookId) AND chapterIndex = ?");
        if (bookId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, bookId);
        }
        if (bookId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, bookId);
        }
        _statement.bindLong(3, index);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final String _result;
            // Returns null both when no row matches and when the stored playbackUrl is NULL, so
            // callers cannot tell those cases apart. With several matching rows, only the first is
            // read and no ORDER BY fixes which one it is.
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArrayList getBookFinishTimes() {
        // The equality test alone already excludes NULL flags, so only rows edited locally that
        // still hold a time are returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a_2.a(0, "SELECT bookId, localReadFinishTime FROM BookEntity WHERE localReadFinishTime IS NOT NULL AND localIsReadFinishTimeEdited IS NOT NULL AND localIsReadFinishTimeEdited = 1");
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // These positions follow the SELECT column order. Reordering the SELECT without
            // updating them would read the wrong columns.
            final int _indexBookId = 0;
            final int _indexReadFinishTime = 1;
            final ArrayList<BookFinishTime> _result = new ArrayList<BookFinishTime>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BookFinishTime _item;
                _item = new BookFinishTime();
                if (_cursor.isNull(_indexBookId)) {
                    _item.bookId = null;
                } else {
                    _item.bookId = _cursor.getString(_indexBookId);
                }
                if (_cursor.isNull(_indexReadFinishTime)) {
                    _item.readFinishTime = null;
                } else {
                    _item.readFinishTime = _cursor.getLong(_indexReadFinishTime);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArrayList getBooksWithoutFinishTime() {
        // Selects books whose finish time was edited and is now NULL, so cleared finish times can
        // be told apart from ones that were never set.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a_2.a(0, "SELECT bookId, localReadFinishTime FROM BookEntity WHERE localReadFinishTime IS NULL AND localIsReadFinishTimeEdited IS NOT NULL AND localIsReadFinishTimeEdited = 1");
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _indexBookId = 0;
            final int _indexReadFinishTime = 1;
            final ArrayList<BookFinishTime> _result = new ArrayList<BookFinishTime>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BookFinishTime _item;
                _item = new BookFinishTime();
                if (_cursor.isNull(_indexBookId)) {
                    _item.bookId = null;
                } else {
                    _item.bookId = _cursor.getString(_indexBookId);
                }
                if (_cursor.isNull(_indexReadFinishTime)) {
                    _item.readFinishTime = null;
                } else {
                    _item.readFinishTime = _cursor.getLong(_indexReadFinishTime);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArrayList getUnsyncedReadProgress() {
        // A row counts as unsynced when any local field is set and differs from its bookcase
        // counterpart. In SQLite, != against a NULL bookcase value yields NULL, not true, so such
        // a row is not selected on that field.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a_2.a(0, "SELECT bookId, localLastCfi, localLastReadTime, localReadPercentage FROM BookEntity WHERE (localLastCfi IS NOT NULL AND localLastCfi != bookcaseLastCfi) OR (localLastReadTime IS NOT NULL AND localLastReadTime != bookcaseLastReadTime) OR (localReadPercentage IS NOT NULL AND localReadPercentage != bookcaseReadPercentage)");
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _indexBookId = 0;
            final int _indexLastCfi = 1;
            final int _indexLastReadTime = 2;
            final int _indexReadPercentage = 3;
            final ArrayList<BookSyncState> _result = new ArrayList<BookSyncState>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BookSyncState _item;
                _item = new BookSyncState();
                if (_cursor.isNull(_indexBookId)) {
                    _item.bookId = null;
                } else {
                    _item.bookId = _cursor.getString(_indexBookId);
                }
                if (_cursor.isNull(_indexLastCfi)) {
                    _item.lastCfi = null;
                } else {
                    _item.lastCfi = _cursor.getString(_indexLastCfi);
                }
                if (_cursor.isNull(_indexLastReadTime)) {
                    _item.lastReadTime = null;
                } else {
                    _item.lastReadTime = _cursor.getLong(_indexLastReadTime);
                }
                if (_cursor.isNull(_indexReadPercentage)) {
                    _item.readPercentage = null;
                } else {
                    // The percentage is read as an int and boxed, so a NULL stays null instead of
                    // becoming 0.
                    _item.readPercentage = _cursor.getInt(_indexReadPercentage);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public RoomTrackingLiveData getHomePageBooks() {
        // The category join compares itemType and categoryId concatenated as text. GROUP BY bookId
        // keeps one row per book even if the join yields several.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a_2.a(2, "SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE freeType IS NOT NULL AND localIsForHomePage = 1 GROUP BY BookEntity.bookId ORDER BY freeOnlineDate DESC, freeLastUpdatedTime DESC, substr(BookEntity.categoryId, 1, 2), itemId ASC LIMIT ? OFFSET ?");
        // Binds the first page: at most 10 rows, starting at row 0.
        _statement.bindLong(1, 10);
        _statement.bindLong(2, 0);
        // The returned LiveData re-runs the query whenever BookEntity or CategoryEntity changes.
        // The false argument means the query is not run inside a transaction.
        return database.e.createLiveData(new String[] {"BookEntity","CategoryEntity"}, false, new GetHomePageBooksCallable(this, _statement));
    }

    @Override
    public RoomTrackingLiveData getBookById(String bookId) {
        // Yields at most one row for the book, and none when bookId is null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a_2.a(1, "SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE BookEntity.bookId = ? GROUP BY BookEntity.bookId LIMIT 1");
        if (bookId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, bookId);
        }
        return database.e.createLiveData(new String[] {"BookEntity","CategoryEntity"}, false, new GetBookByIdCallable(this, _statement));
    }

    @Override
    public RoomTrackingLiveData getRecentlyReadBooks() {
        // The local read time wins over the bookcase one when both exist. NULL archive and private
        // flags count as not archived and not private.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a_2.a(1, "SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE (localLastReadTime IS NOT NULL OR bookcaseLastReadTime IS NOT NULL) AND bookcaseAuthStartTime IS NOT NULL AND (bookcaseIsArchive IS NULL OR bookcaseIsArchive = 0) AND (bookcaseIsPrivate IS NULL OR bookcaseIsPrivate = 0) GROUP BY BookEntity.bookId ORDER BY COALESCE(localLastReadTime, bookcaseLastReadTime) DESC, bookName ASC LIMIT ?");
        _statement.bindLong(1, 10);
        return database.e.createLiveData(new String[] {"BookEntity","CategoryEntity"}, false, new GetRecentlyReadBooksCallable(this, _statement));
    }

    @Override
    public RoomTrackingLiveData getSubscribedBookIds() {
        // The LEFT JOIN plus the IS NOT NULL test keeps only books linked to at least one
        // subscription package. GROUP BY itemId returns each item once even when it belongs to
        // several packages.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a_2.a(0, "SELECT BookEntity.itemId FROM BookEntity LEFT JOIN BookSubscriptionPackageRefEntity ON BookSubscriptionPackageRefEntity.bookId = BookEntity.bookId WHERE BookSubscriptionPackageRefEntity.subscriptionPackageId IS NOT NULL GROUP BY BookEntity.itemId");
        return database.e.createLiveData(new String[] {"BookEntity","BookSubscriptionPackageRefEntity"}, false, new GetSubscribedBookIdsCallable(this, _statement, 0));
    }

    @Override
    public RoomTrackingLiveData getTrialBooks() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a_2.a(2, "SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE bookContent = 2000 AND localIsForHomePage = 1 AND (BookEntity.itemType = 1000 OR BookEntity.itemType = 2000) GROUP BY BookEntity.bookId ORDER BY trialOnlineDate DESC, trialLastUpdatedTime DESC, itemId ASC LIMIT ? OFFSET ?");
        _statement.bindLong(1, 10);
        _statement.bindLong(2, 0);
        return database.e.createLiveData(new String[] {"BookEntity","CategoryEntity"}, false, new GetTrialBooksCallable(this, _statement));
    }

    @Override
    public ArrayList getGuestBookIds() {
        // NULL bookIds are kept as null entries in the list, not skipped.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a_2.a(0, "SELECT bookId FROM BookEntity WHERE bookContent = 2000 AND localIsFromGuest = 1");
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _indexBookId = 0;
            final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                if (_cursor.isNull(_indexBookId)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(_indexBookId);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
