/*
 * Stores and reads book rows in a Room database. Queries select BookEntity rows, often joined to
 * CategoryEntity for a category name. They either map cursor rows into entity objects directly or
 * hand a bound RoomSQLiteQuery to a callable that Room re-runs whenever the listed tables change.
 * Writes bind values into pooled or freshly compiled statements and run them between
 * beginTransaction and endTransaction, marking success only after the work returns. Bulk
 * operations from the base class get the same transaction wrapper. The filter queries use "? IS
 * NULL OR ..." clauses, so binding NULL switches a filter off.
 */
package app.book;

import app.book2.BookEntity;
import app.book2.ReadingEntity;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import tw.com.dordalor.domain.database.DomainDatabase;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;
import android.database.Cursor;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import converter.BookConverters;
import app.book2.CompatBookEntity;
import app.notes.model.MediaBundleCreator;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.StringUtil;
import app.notes.model.MediaType;
import script.JsScriptBuilder;
import app.sync.BookSyncState;
import util.Hash16Hex;
import app.sync.BookFinishTime;
import io.reactivex.rxjava3.core.Flowable;

// DAO implementation for book data: the database handle, its statement and query
// objects, and the book query, update and delete methods. Every write runs in a transaction.
public final class BookDao extends BookSyncDao {
    /**
     * The one database that every statement, query, transaction and invalidation tracker in this
     * class uses. It is final and set only in the constructor, so all methods work against the
     * same connections and transactions.
     */
    public final RoomDatabase database;
    /**
     * insert(Object) passes each BookEntity to this adapter. The same class is instantiated again
     * for several other fields, and each instance caches its own compiled statement, so those
     * fields never hand out one shared statement object.
     */
    public final BookEntityInsertionAdapter entityDao;
    /**
     * saveReading passes its ReadingEntity to this adapter's insert method inside a transaction.
     */
    public final MultiInsertAdapter bookDeleteDao;
    /**
     * update(Object) passes its BookEntity to this adapter's handle method inside a transaction.
     */
    public final BookUpdateAdapter bookInsertDao;
    public final BookDrmUpdateQuery bookFlagsUpdate;
    /**
     * markFinished runs this statement through updateByBookId, which binds only position 1, so the
     * statement's one placeholder receives the book id.
     */
    public final ExpiredBannerOrBookStatement deleteBookQuery;
    public final MultiStatement shelfEntryDao;
    /**
     * deleteAll executes this statement with nothing bound, so whatever its SQL selects is decided
     * entirely by the statement class.
     */
    public final DeleteOrUpdateQuery bookcaseClearDao;
    /**
     * resetSyncState executes this statement with nothing bound, inside its own transaction.
     */
    public final MaintenanceQuery pendingClearDao;
    /**
     * clearEdited executes this statement with nothing bound.
     */
    public final DeleteUnbookcasedBooksQuery authClearDao;
    /**
     * updateListName binds the new value at position 1 and the book id at position 2 of this
     * statement.
     */
    public final UpdateFieldsQuery packageUpdateDao;
    /**
     * deleteReadings binds the book id at position 1 of this statement and nothing else.
     */
    public final BookIgnoredVersionStatement packageClearDao;
    public final BookLocalPathStatement bookNamesUpdate;
    public final BookReadFinishStatement flagDao;
    public final ReadListStatement deleteStatement;
    public final BookProgressStatement statementPool;
    /**
     * removeBookFromList binds the version string at position 1 and the book id at position 2 of
     * this statement.
     */
    public final NoteOrVersionStatement typeUpdateDao;
    /**
     * markReadingsUpdated binds only the book id, at position 1.
     */
    public final DeleteQuery localFileClearDao;
    /**
     * setReadState fills three positions of this statement: the flag as 1 or 0, then the time,
     * then the book id.
     */
    public final UpdateQuery timestampUpdateDao;
    /**
     * markBookSynced runs this statement through updateByBookId, binding the book id at position
     * 1.
     */
    public final BookHomePageUpdateQuery deleteStatement2;
    public final BookCleanupAndReadListQuery archiveDao;
    public final BookFlagStatement bookStringsUpdate;
    /**
     * clearBookInfoRefs executes this statement with nothing bound.
     */
    public final StaleBookDeleteQuery stateClearDao;
    public final BookEntityInsertionAdapter __insertAdapterOfBookEntity;
    /**
     * clearListRefs fills three positions of this statement: the file path first, then the file
     * name twice.
     */
    public final BookFlagStatement __updateAdapterOfBookEntity;
    /**
     * updateReadingSetting fills ten positions of this statement; the order is spelled out in that
     * method.
     */
    public final BookDrmUpdateQuery __updateAdapterOfBookEntity_1;
    /**
     * clearTagRefs fills five positions: the converted type three times, then NULL twice.
     */
    public final BookCleanupAndReadListQuery __updateAdapterOfBookEntity_2;
    /**
     * updateField fills two positions: the file name first, the file path second.
     */
    public final BookLocalPathStatement __updateAdapterOfBookEntity_3;
    public final BookHomePageUpdateQuery bookEntityStatement;
    /**
     * updateTime binds the time at position 1 and the book id at position 2.
     */
    public final BookReadFinishStatement updateBookTimeStatement;
    /**
     * deleteByKey binds the book id at position 1.
     */
    public final ReadListStatement deleteBookStatement;
    public final BookEntityInsertionAdapter __insertAdapterOfBook2Entity;
    /**
     * updateReadState binds the last CFI, the read time, the percentage and the book id at
     * positions 1 to 4.
     */
    public final MultiStatement __preparedStmtOfUpdateReadState;
    public final BookUpdateAdapter bookDaoAdapter;
    public final BookEntityInsertionAdapter bookInsertAdapter;
    /**
     * updateProgress binds the progress text, the read time, the status and the book id at
     * positions 1 to 4.
     */
    public final BookProgressStatement shelfEntryStatement;
    public final BookDeleteAllQuery bookcaseClearStatement;
    public final BookEntityInsertionAdapter bookInitialInsertDao;

    /**
     * Creates every statement and adapter object up front against the one database given, so no
     * method compiles these statements lazily later. All fields are final and assigned only here.
     * The integer second argument that some constructors take is passed on as written and never
     * read back in this class.
     */
    public BookDao(DomainDatabase domainDatabase) {
        // The field is typed RoomDatabase. The assignment compiles because DomainDatabase is a
        // RoomDatabase subtype, and every method below uses only the RoomDatabase API on it.
        this.database = domainDatabase;
        this.entityDao = new BookEntityInsertionAdapter(domainDatabase);
        this.bookDeleteDao = new MultiInsertAdapter(domainDatabase, 0);
        new BookCleanupAndReadListQuery(domainDatabase, 0);
        this.bookInsertDao = new BookUpdateAdapter(domainDatabase);
        this.bookFlagsUpdate = new BookDrmUpdateQuery(domainDatabase);
        this.deleteBookQuery = new ExpiredBannerOrBookStatement(domainDatabase, 1);
        this.shelfEntryDao = new MultiStatement(domainDatabase, 1);
        this.bookcaseClearDao = new DeleteOrUpdateQuery(domainDatabase, 0);
        this.pendingClearDao = new MaintenanceQuery(domainDatabase, 0);
        this.authClearDao = new DeleteUnbookcasedBooksQuery(domainDatabase);
        this.packageUpdateDao = new UpdateFieldsQuery(domainDatabase, 0);
        this.packageClearDao = new BookIgnoredVersionStatement(domainDatabase, 0);
        this.bookNamesUpdate = new BookLocalPathStatement(domainDatabase, 0);
        this.flagDao = new BookReadFinishStatement(domainDatabase, 0);
        this.deleteStatement = new ReadListStatement(domainDatabase, 0);
        this.statementPool = new BookProgressStatement(domainDatabase, 0);
        this.typeUpdateDao = new NoteOrVersionStatement(domainDatabase, 0);
        this.localFileClearDao = new DeleteQuery(domainDatabase, 0);
        this.timestampUpdateDao = new UpdateQuery(domainDatabase, 0);
        this.deleteStatement2 = new BookHomePageUpdateQuery(domainDatabase);
        this.archiveDao = new BookCleanupAndReadListQuery(domainDatabase, 0);
        this.bookStringsUpdate = new BookFlagStatement(domainDatabase);
        this.stateClearDao = new StaleBookDeleteQuery(domainDatabase, 0);
        this.__insertAdapterOfBookEntity = new BookEntityInsertionAdapter(domainDatabase);
        this.__updateAdapterOfBookEntity = new BookFlagStatement(domainDatabase);
        this.__updateAdapterOfBookEntity_1 = new BookDrmUpdateQuery(domainDatabase);
        this.__updateAdapterOfBookEntity_2 = new BookCleanupAndReadListQuery(domainDatabase, 0);
        this.__updateAdapterOfBookEntity_3 = new BookLocalPathStatement(domainDatabase, 0);
        this.bookEntityStatement = new BookHomePageUpdateQuery(domainDatabase);
        this.updateBookTimeStatement = new BookReadFinishStatement(domainDatabase, 0);
        this.deleteBookStatement = new ReadListStatement(domainDatabase, 0);
        this.__insertAdapterOfBook2Entity = new BookEntityInsertionAdapter(domainDatabase);
        this.__preparedStmtOfUpdateReadState = new MultiStatement(domainDatabase, 1);
        this.bookDaoAdapter = new BookUpdateAdapter(domainDatabase);
        this.bookInsertAdapter = new BookEntityInsertionAdapter(domainDatabase);
        this.shelfEntryStatement = new BookProgressStatement(domainDatabase, 0);
        this.bookcaseClearStatement = new BookDeleteAllQuery(domainDatabase);
        this.bookInitialInsertDao = new BookEntityInsertionAdapter(domainDatabase);
    }

    /**
     * Returns the database of the given DAO, the same object that DAO opens its transactions on,
     * so transactions begun through the returned object nest with the ones this DAO opens on that
     * thread. A null argument throws NullPointerException.
     */
    public static RoomDatabase databaseOf(BookDao bookDao) {
        return bookDao.database;
    }

    /**
     * Observes up to ten home-list books whose bookType text contains 1000, ordered by the number
     * stored after '1000:' in bookSort. The result is a LiveData that Room recomputes whenever
     * BookEntity or CategoryEntity changes, so callers never run the query themselves.
     */
    @Override
    public final LiveData observeAllBooks() {
        // Trace of the sort key: for bookSort '1000:12,2000:3,', INSTR finds '1000:' at 1, and
        // adding 5 gives 6. SUBSTR from 6 takes '12,2000:3,', and the first comma there is at 3,
        // so SUBSTR(...,1,2) is '12' and CAST gives 12. GROUP BY bookId keeps one row per book
        // even when several category rows match the join.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE localIsForHomePage = 1 AND BookEntity.BookType LIKE '%1000%' GROUP BY BookEntity.bookId ORDER BY CAST(SUBSTR(SUBSTR(bookSort, INSTR(bookSort, '1000:')+5, 100), 1, INSTR(SUBSTR(bookSort, INSTR(bookSort, '1000:')+5, 100), ',')-1) AS INTEGER) ASC, itemId DESC LIMIT ? OFFSET ?", 2);
        // Position 1 is the LIMIT and position 2 the OFFSET, so binding 10 and 0 yields the first
        // ten rows of the ordering. Both values are constants, so this method has no paging
        // parameter.
        query.bindLong(1, 10);
        query.bindLong(2, 0);
        // The false argument tells Room not to run the query inside a transaction. The bound query
        // is handed to BookEntityQuery together with this DAO; this method does not release it.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"BookEntity", "CategoryEntity"}, false, new BookEntityQuery(this, query));
    }

    @Override
    public final void insert(Object obj) {
        BookEntity bookEntity = (BookEntity) obj;
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            // setTransactionSuccessful() is reached only if insert returns normally; endTransaction() runs on every path.
            this.entityDao.insert(bookEntity);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * Same query as observeAllBooks with 7000 as both the bookType filter text and the bookSort
     * key, and the same ten-row window from offset 0.
     */
    @Override
    public final LiveData observeDeletedBooks() {
        // For bookSort '7000:4,', the key starts at 1 + 5 = 6 and SUBSTR gives '4,'. The comma
        // sits at 2, so the single character '4' is cast to 4. Rows with equal keys fall back to
        // itemId descending.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE localIsForHomePage = 1 AND BookEntity.BookType LIKE '%7000%' GROUP BY BookEntity.bookId ORDER BY CAST(SUBSTR(SUBSTR(bookSort, INSTR(bookSort, '7000:')+5, 100), 1, INSTR(SUBSTR(bookSort, INSTR(bookSort, '7000:')+5, 100), ',')-1) AS INTEGER) ASC, itemId DESC LIMIT ? OFFSET ?", 2);
        query.bindLong(1, 10);
        query.bindLong(2, 0);
        // BookListQuery7 receives the bound query. Both joined tables are watched, so a write to
        // CategoryEntity alone also refreshes this list.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"BookEntity", "CategoryEntity"}, false, new BookListQuery7(this, query));
    }

    /**
     * Observes up to ten home-list books whose bookType contains 9000, ordered by the number after
     * '9000:' in bookSort.
     */
    @Override
    public final LiveData observeUnreadBooks() {
        // The key does not have to come first in bookSort. For '2000:1,9000:25,', '9000:' starts
        // at 8, and 8 + 5 = 13. SUBSTR from 13 is '25,', the comma is at 3, so '25' becomes 25.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE localIsForHomePage = 1 AND BookEntity.BookType LIKE '%9000%' GROUP BY BookEntity.bookId ORDER BY CAST(SUBSTR(SUBSTR(bookSort, INSTR(bookSort, '9000:')+5, 100), 1, INSTR(SUBSTR(bookSort, INSTR(bookSort, '9000:')+5, 100), ',')-1) AS INTEGER) ASC, itemId DESC LIMIT ? OFFSET ?", 2);
        // LIMIT 10 and OFFSET 0: only the first ten rows of the ordering are ever delivered.
        query.bindLong(1, 10);
        query.bindLong(2, 0);
        // BookListCallable maps the rows. A write to BookEntity or CategoryEntity makes Room run
        // it again and post the new list to observers.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"BookEntity", "CategoryEntity"}, false, new BookListCallable(this, query));
    }

    /**
     * Observes up to ten home-list books with bookContent 2000 and itemType 500 or 3000. They come
     * newest trialOnlineDate first, then by trialLastUpdatedTime descending, then by itemId
     * ascending.
     */
    @Override
    public final LiveData observeBookCount() {
        // No bookSort parsing here; ordering uses the trial columns directly. SQLite treats NULL
        // as smaller than any value, so in a descending sort books without trial dates come after
        // the dated ones.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE bookContent = 2000 AND localIsForHomePage = 1 AND (BookEntity.itemType = 500 OR BookEntity.itemType = 3000) GROUP BY BookEntity.bookId ORDER BY trialOnlineDate DESC, trialLastUpdatedTime DESC, itemId ASC LIMIT ? OFFSET ?", 2);
        query.bindLong(1, 10);
        query.bindLong(2, 0);
        // BookListQuery2 maps the rows; writes to either joined table trigger a refresh.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"BookEntity", "CategoryEntity"}, false, new BookListQuery2(this, query));
    }

    /**
     * Observes up to ten home-list books whose bookType contains 3000, ordered by the '3000:'
     * entry of bookSort.
     */
    @Override
    public final LiveData observeFinishedBooks() {
        // When bookSort lacks '3000:', INSTR returns 0 and the start becomes 5. For '1000:12,' the
        // pieces give ':12', which CAST turns into 0, so such a row sorts before any positive key.
        // A NULL bookSort gives a NULL key, which SQLite places first in ascending order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE localIsForHomePage = 1 AND BookEntity.BookType LIKE '%3000%' GROUP BY BookEntity.bookId ORDER BY CAST(SUBSTR(SUBSTR(bookSort, INSTR(bookSort, '3000:')+5, 100), 1, INSTR(SUBSTR(bookSort, INSTR(bookSort, '3000:')+5, 100), ',')-1) AS INTEGER) ASC, itemId DESC LIMIT ? OFFSET ?", 2);
        query.bindLong(1, 10);
        query.bindLong(2, 0);
        // BookListQuery3 maps these rows; the same class also maps several other lists and lookups
        // further down in this class.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"BookEntity", "CategoryEntity"}, false, new BookListQuery3(this, query));
    }

    /**
     * Observes up to ten home-list books whose bookType contains 2000, ordered by the '2000:'
     * entry of bookSort.
     */
    @Override
    public final LiveData observeReadingBooks() {
        // For '1000:5,2000:9,', '2000:' starts at 8, the number starts at 13, SUBSTR gives '9,'
        // and the comma is at 2, so the key is 9. A book keyed 9 sorts after one keyed 5 in this
        // ascending order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE localIsForHomePage = 1 AND BookEntity.BookType LIKE '%2000%' GROUP BY BookEntity.bookId ORDER BY CAST(SUBSTR(SUBSTR(bookSort, INSTR(bookSort, '2000:')+5, 100), 1, INSTR(SUBSTR(bookSort, INSTR(bookSort, '2000:')+5, 100), ',')-1) AS INTEGER) ASC, itemId DESC LIMIT ? OFFSET ?", 2);
        query.bindLong(1, 10);
        query.bindLong(2, 0);
        // BookListLoader2 maps the rows; both joined tables are observed.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"BookEntity", "CategoryEntity"}, false, new BookListLoader2(this, query));
    }

    /**
     * Observes up to ten home-list books whose bookType contains 5000, sorted by their '5000:'
     * bookSort entry.
     */
    @Override
    public final LiveData observeStarredBooks() {
        // The inner SUBSTR keeps at most 100 characters after the key, so the comma that ends the
        // number has to fall inside those 100 characters for the outer INSTR to find it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE localIsForHomePage = 1 AND BookEntity.BookType LIKE '%5000%' GROUP BY BookEntity.bookId ORDER BY CAST(SUBSTR(SUBSTR(bookSort, INSTR(bookSort, '5000:')+5, 100), 1, INSTR(SUBSTR(bookSort, INSTR(bookSort, '5000:')+5, 100), ',')-1) AS INTEGER) ASC, itemId DESC LIMIT ? OFFSET ?", 2);
        query.bindLong(1, 10);
        query.bindLong(2, 0);
        // BookListQuery5 maps the rows into the LiveData's value.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"BookEntity", "CategoryEntity"}, false, new BookListQuery5(this, query));
    }

    /**
     * Observes up to ten home-list books whose bookType contains 4000, sorted by the '4000:'
     * bookSort entry.
     */
    @Override
    public final LiveData observeWishlistBooks() {
        // The comma search runs on the text after the key, not on the whole bookSort, so commas of
        // earlier entries do not cut the number short. '1000:5,4000:31,' yields 31: the key starts
        // at 8, the number at 13, and the comma sits at 3 of '31,'.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE localIsForHomePage = 1 AND BookEntity.BookType LIKE '%4000%' GROUP BY BookEntity.bookId ORDER BY CAST(SUBSTR(SUBSTR(bookSort, INSTR(bookSort, '4000:')+5, 100), 1, INSTR(SUBSTR(bookSort, INSTR(bookSort, '4000:')+5, 100), ',')-1) AS INTEGER) ASC, itemId DESC LIMIT ? OFFSET ?", 2);
        query.bindLong(1, 10);
        query.bindLong(2, 0);
        // BookListQuery4 maps the rows.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"BookEntity", "CategoryEntity"}, false, new BookListQuery4(this, query));
    }

    /**
     * Observes up to ten home-list books whose bookType contains 8000, sorted by the '8000:'
     * bookSort entry, read from offset 0.
     */
    @Override
    public final LiveData observeRecentBooks() {
        // Because of the CAST, keys compare as numbers: 10 sorts after 9, whereas comparing the
        // text would put '10' before '9'.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE localIsForHomePage = 1 AND BookEntity.BookType LIKE '%8000%' GROUP BY BookEntity.bookId ORDER BY CAST(SUBSTR(SUBSTR(bookSort, INSTR(bookSort, '8000:')+5, 100), 1, INSTR(SUBSTR(bookSort, INSTR(bookSort, '8000:')+5, 100), ',')-1) AS INTEGER) ASC, itemId DESC LIMIT ? OFFSET ?", 2);
        query.bindLong(1, 10);
        query.bindLong(2, 0);
        // BookListLoader3 maps the rows.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"BookEntity", "CategoryEntity"}, false, new BookListLoader3(this, query));
    }

    /**
     * Observes up to ten home-list books whose bookType contains 6000, sorted by the '6000:'
     * bookSort entry.
     */
    @Override
    public final LiveData observeArchivedBooks() {
        // The test localIsForHomePage = 1 excludes rows where that column is 0 and also rows where
        // it is NULL, since NULL = 1 is not true in SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE localIsForHomePage = 1 AND BookEntity.BookType LIKE '%6000%' GROUP BY BookEntity.bookId ORDER BY CAST(SUBSTR(SUBSTR(bookSort, INSTR(bookSort, '6000:')+5, 100), 1, INSTR(SUBSTR(bookSort, INSTR(bookSort, '6000:')+5, 100), ',')-1) AS INTEGER) ASC, itemId DESC LIMIT ? OFFSET ?", 2);
        query.bindLong(1, 10);
        query.bindLong(2, 0);
        // BookListQuery6 maps the rows; the bound query is passed on and not released here.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"BookEntity", "CategoryEntity"}, false, new BookListQuery6(this, query));
    }

    /**
     * Inserts one ReadingEntity through bookDeleteDao in its own transaction.
     */
    @Override
    public final void saveReading(ReadingEntity readingEntity) {
        RoomDatabase appDatabase = this.database;
        // Throws when called on the main thread. The check comes before beginTransaction, so a
        // rejected call leaves no transaction open.
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped, and endTransaction in the
            // finally rolls the insert back.
            this.bookDeleteDao.insert(readingEntity);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * Runs the base class's deleteBooks inside a single transaction. Every write it makes on this
     * database from this thread commits at endTransaction, or none does if it throws.
     */
    @Override
    public final void deleteBooks(ArrayList list) {
        RoomDatabase appDatabase = this.database;
        appDatabase.beginTransaction();
        try {
            // The super qualifier is required: this class overrides deleteBooks, so an unqualified
            // call would re-enter this method and recurse until the stack overflows.
            super.deleteBooks(list);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * Emits 1 while a BookSubscriptionPackageRefEntity row links the book to a package id
     * containing the given text, and 0 otherwise.
     */
    @Override
    public final Flowable observeBookInList(String bookId, String packageId) {
        // LIKE '%' || ? || '%' is a substring match: packageId 'p1' matches a stored
        // subscriptionPackageId of 'p1,p2'. EXISTS with LIMIT 1 stops at the first matching row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT _id FROM BookSubscriptionPackageRefEntity WHERE bookId =? AND subscriptionPackageId LIKE '%' || ? || '%' LIMIT 1)", 2);
        // A null bookId binds NULL, and bookId = NULL is never true, so the emitted value is 0.
        if (bookId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, bookId);
        }
        // A null packageId makes '%' || NULL || '%' evaluate to NULL, and LIKE NULL is never true,
        // so the emitted value is again 0.
        if (packageId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, packageId);
        }
        // The 0 passed to BookSubscriptionQuery is forwarded as written.
        BookSubscriptionQuery bookSubscriptionQuery = new BookSubscriptionQuery(this, 0, query);
        // Only BookSubscriptionPackageRefEntity is observed, so changes to BookEntity alone do not
        // emit. The false argument means the query is not run inside a transaction.
        return RxRoom.createFlowable(this.database, false, new String[]{"BookSubscriptionPackageRefEntity"}, bookSubscriptionQuery);
    }

    /**
     * Writes one value for one book through packageUpdateDao, inside a transaction.
     */
    @Override
    public final void updateListName(String bookId, String value) {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.packageUpdateDao;
        // acquire lends out the statement cached in packageUpdateDao. Every path must reach
        // release so that later calls can reuse it.
        androidx.sqlite.db.SupportSQLiteStatement statement = sharedStatement.acquire();
        // The second argument is bound first.
        if (value == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value);
        }
        // The book id goes to position 2, after the value, and null becomes SQL NULL.
        if (bookId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, bookId);
        }
        // All binding is done before the transaction opens; only executeUpdateDelete runs inside
        // it.
        appDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
            // release(statement) is in the finally block after endTransaction(), so the statement borrowed from acquire()
            // is handed back even when executeUpdateDelete() throws.
            sharedStatement.release(statement);
        }
    }

    /**
     * Runs packageClearDao's statement with the book id as its only bound value, in a transaction.
     */
    @Override
    public final void deleteReadings(String bookId) {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.packageClearDao;
        androidx.sqlite.db.SupportSQLiteStatement statement = sharedStatement.acquire();
        // A null id is not rejected; it is bound as SQL NULL.
        if (bookId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, bookId);
        }
        appDatabase.beginTransaction();
        try {
            // executeUpdateDelete returns the number of changed rows, and this void method drops
            // it, so callers cannot tell whether any row matched.
            statement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * Wraps the base class's markRead in one transaction so its writes commit together.
     */
    @Override
    public final void markRead(List<String> list) {
        RoomDatabase appDatabase = this.database;
        appDatabase.beginTransaction();
        try {
            // super avoids re-entering this override. The id list is passed through unchanged.
            super.markRead(list);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * Wraps the base class's markReadState in one transaction; the list and the flag are passed
     * through unchanged.
     */
    @Override
    public final void markReadState(List<String> list, boolean flag) {
        RoomDatabase appDatabase = this.database;
        appDatabase.beginTransaction();
        try {
            // If this throws, the finally ends the transaction without success, and every write
            // made so far is rolled back.
            super.markReadState(list, flag);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * Sets bookcaseAuthStartTime to NULL for each listed book id, using one UPDATE in one
     * transaction.
     */
    @Override
    public final void deleteByKeys(List<String> list) {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        // The SQL text depends on the list length, so it is assembled on each call instead of
        // coming from a pooled statement.
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE BookEntity SET bookcaseAuthStartTime = NULL WHERE bookId IN (");
        // appendPlaceholders writes one '?' per id, separated by commas, so three ids give "IN
        // (?,?,?)".
        androidx.room.util.StringUtil.appendPlaceholders(sb, list.size());
        sb.append(")");
        // compileStatement prepares a new statement on every call from the text just built.
        androidx.sqlite.db.SupportSQLiteStatement statement = appDatabase.compileStatement(sb.toString());
        Iterator it = list.iterator();
        int i = 1;
        // Positions run from 1 to n in the list's iteration order. The placeholder count and the
        // number of bound values both equal list.size(), so they always agree.
        while (it.hasNext()) {
            String bookId = (String) it.next();
            // A null entry binds NULL, and bookId IN (..., NULL) never matches a row through that
            // entry.
            if (bookId == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, bookId);
            }
            i++;
        }
        // The transaction wraps only the execution; all binding has already been done.
        appDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * Wraps the base class's upsertBookWithReadLists so every write it makes for the book and the
     * list commits in one transaction.
     */
    @Override
    public final void upsertBookWithReadLists(BookEntity bookEntity, ArrayList list) {
        RoomDatabase appDatabase = this.database;
        appDatabase.beginTransaction();
        try {
            // super avoids recursion into this override; both arguments are forwarded unchanged.
            super.upsertBookWithReadLists(bookEntity, list);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * Updates one BookEntity through bookInsertDao's handle method.
     */
    @Override
    public final void update(Object obj) {
        // The cast happens before the thread check, so an argument that is not a BookEntity throws
        // ClassCastException and nothing else runs.
        BookEntity bookEntity = (BookEntity) obj;
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            // handle runs inside the transaction. If it throws, setTransactionSuccessful is
            // skipped and the update is rolled back.
            this.bookInsertDao.handle(bookEntity);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * Wraps the base class's upsertBooks in a single transaction.
     */
    @Override
    public final void upsertBooks(ArrayList list) {
        RoomDatabase appDatabase = this.database;
        appDatabase.beginTransaction();
        try {
            // All writes for the whole list commit together at endTransaction, or none does.
            super.upsertBooks(list);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * Wraps the base class's mergeBook in one transaction.
     */
    @Override
    public final void mergeBook(BookEntity bookEntity) {
        RoomDatabase appDatabase = this.database;
        appDatabase.beginTransaction();
        try {
            // The entity is forwarded as is; an exception here leaves the transaction unmarked and
            // rolls it back.
            super.mergeBook(bookEntity);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * Wraps the base class's replaceAllBooks in one transaction, so its writes are committed
     * together.
     */
    @Override
    public final void replaceAllBooks(ArrayList list) {
        RoomDatabase appDatabase = this.database;
        appDatabase.beginTransaction();
        try {
            // super avoids recursion; the list is forwarded unchanged.
            super.replaceAllBooks(list);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * Executes bookcaseClearDao's statement once, with no bound values, in a transaction.
     */
    @Override
    public final void deleteAll() {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.bookcaseClearDao;
        // Taken from the cached statement and returned in the finally after endTransaction.
        androidx.sqlite.db.SupportSQLiteStatement statement = sharedStatement.acquire();
        appDatabase.beginTransaction();
        try {
            // This method supplies no filter; the statement's own SQL decides which rows change.
            statement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * Wraps the base class's replaceBooksInList. The two strings and the list are passed on in the
     * same order.
     */
    @Override
    public final void replaceBooksInList(String primary, String secondary, ArrayList list) {
        RoomDatabase appDatabase = this.database;
        appDatabase.beginTransaction();
        try {
            // Any exception here rolls back every write the base method made.
            super.replaceBooksInList(primary, secondary, list);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * Runs localFileClearDao's statement for one book id, in a transaction.
     */
    @Override
    public final void markReadingsUpdated(String bookId) {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.localFileClearDao;
        androidx.sqlite.db.SupportSQLiteStatement statement = sharedStatement.acquire();
        // A null book id is bound as SQL NULL rather than rejected.
        if (bookId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, bookId);
        }
        appDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * Wraps the base class's replaceBooksForTag in one transaction; the tag and the list are
     * forwarded as given.
     */
    @Override
    public final void replaceBooksForTag(int tag, ArrayList list) {
        RoomDatabase appDatabase = this.database;
        appDatabase.beginTransaction();
        try {
            // super avoids recursing into this override.
            super.replaceBooksForTag(tag, list);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * Executes pendingClearDao's statement with nothing bound, in a transaction.
     */
    @Override
    public final void resetSyncState() {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.pendingClearDao;
        androidx.sqlite.db.SupportSQLiteStatement statement = sharedStatement.acquire();
        appDatabase.beginTransaction();
        try {
            // The row count is not used; the method returns nothing whether or not rows changed.
            statement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * Runs timestampUpdateDao's statement with the flag, the time and the book id.
     */
    @Override
    public final void setReadState(long time, String bookId, boolean flag) {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.timestampUpdateDao;
        androidx.sqlite.db.SupportSQLiteStatement statement = sharedStatement.acquire();
        // The boolean becomes 1 or 0 at position 1 and the time goes to position 2.
        // setReadState(5000, "b1", true) binds 1, 5000 and "b1".
        statement.bindLong(1, (long) (flag ? 1 : 0));
        statement.bindLong(2, time);
        if (bookId == null) {
            statement.bindNull(3);
        } else {
            // The book id takes the last position, 3.
            statement.bindString(3, bookId);
        }
        appDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * Sets localBookVersion and localFilePath to NULL for every listed book id in one statement.
     */
    @Override
    public final void markDeleted(List<String> list) {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE BookEntity SET localBookVersion = null, localFilePath = null WHERE bookId IN (");
        androidx.room.util.StringUtil.appendPlaceholders(sb, list.size());
        sb.append(")");
        // A new statement is compiled on each call because the placeholder count follows the list
        // size.
        androidx.sqlite.db.SupportSQLiteStatement statement = appDatabase.compileStatement(sb.toString());
        Iterator it = list.iterator();
        int i = 1;
        while (it.hasNext()) {
            String bookId = (String) it.next();
            // Null entries bind NULL and so match no row through the IN list.
            if (bookId == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, bookId);
            }
            i++;
        }
        // The transaction opens only after all ids are bound.
        appDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * Sets bookcaseIsArchive to the flag for every listed book id.
     */
    @Override
    public final void setReadStates(List<String> list, boolean archived) {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE BookEntity SET bookcaseIsArchive = ? WHERE bookId IN (");
        androidx.room.util.StringUtil.appendPlaceholders(sb, list.size());
        sb.append(")");
        androidx.sqlite.db.SupportSQLiteStatement statement = appDatabase.compileStatement(sb.toString());
        // The flag occupies position 1, so the ids start at position 2. Ids ["a","b"] bind 1 or 0
        // at 1, "a" at 2 and "b" at 3, matching "IN (?,?)".
        statement.bindLong(1, (long) (archived ? 1 : 0));
        Iterator it = list.iterator();
        // Starting the counter at 2 rather than 1 keeps the first id from overwriting the flag.
        int i = 2;
        while (it.hasNext()) {
            String bookId = (String) it.next();
            if (bookId == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, bookId);
            }
            i++;
        }
        // One statement changes all listed rows, so they commit together.
        appDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * Executes authClearDao's statement with nothing bound, in a transaction.
     */
    @Override
    public final void clearEdited() {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.authClearDao;
        androidx.sqlite.db.SupportSQLiteStatement statement = sharedStatement.acquire();
        appDatabase.beginTransaction();
        try {
            // The number of changed rows is not returned.
            statement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * Sets bookcaseIsPrivate to the flag for every listed book id.
     */
    @Override
    public final void setStarred(List<String> list, boolean isPrivate) {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE BookEntity SET bookcaseIsPrivate = ? WHERE bookId IN (");
        androidx.room.util.StringUtil.appendPlaceholders(sb, list.size());
        sb.append(")");
        androidx.sqlite.db.SupportSQLiteStatement statement = appDatabase.compileStatement(sb.toString());
        // The flag goes to position 1 as 1 or 0, so isPrivate false writes 0.
        statement.bindLong(1, (long) (isPrivate ? 1 : 0));
        Iterator it = list.iterator();
        // The ids follow from position 2, after the flag, one per placeholder.
        int i = 2;
        while (it.hasNext()) {
            String bookId = (String) it.next();
            if (bookId == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, bookId);
            }
            i++;
        }
        appDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * Executes stateClearDao's statement with nothing bound, in a transaction.
     */
    @Override
    public final void clearBookInfoRefs() {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.stateClearDao;
        androidx.sqlite.db.SupportSQLiteStatement statement = sharedStatement.acquire();
        appDatabase.beginTransaction();
        try {
            // The finally ends the transaction before the statement goes back to stateClearDao.
            statement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * Wraps the base class's insertBookFields in one transaction; the book id and the
     * ReadingSetting are forwarded unchanged.
     */
    @Override
    public final void insertBookFields(String bookId, BookEntity.ReadingSetting readingSetting) {
        RoomDatabase appDatabase = this.database;
        appDatabase.beginTransaction();
        try {
            // super avoids recursion into this override.
            super.insertBookFields(bookId, readingSetting);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    // ---- moved from BookDao.2.java ----




    @Override
    public final void clearListRefs(String filePath, String fileName) {
        // Calls assertNotSuspendingTransaction before acquiring the statement. Of the three
        // placeholders, two are fed from fileName; callers pass the path first and the name
        // second.
        database.assertNotSuspendingTransaction();
        // Taken from __updateAdapterOfBookEntity and returned to it in the finally.
        final SupportSQLiteStatement _stmt = __updateAdapterOfBookEntity.acquire();
        int _argIndex = 1;
        if (filePath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, filePath);
        }
        _argIndex = 2;
        if (fileName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileName);
        }
        // the third placeholder takes the same value as the second
        _argIndex = 3;
        if (fileName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileName);
        }
        // Only executeUpdateDelete runs inside the transaction.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            __updateAdapterOfBookEntity.release(_stmt);
        }
    }

    /**
     * Writes ten values through __updateAdapterOfBookEntity_1: five flags, two nullable times, one
     * more flag, and two strings.
     */
    @Override
    public final void updateReadingSetting(String rawContent, boolean isSynced, boolean isFavorite,
            boolean isArchive, boolean isPrivate, boolean isBuyOut, Long authStartTime,
            Long startReadTime, boolean isEdited, String rawContent2) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __updateAdapterOfBookEntity_1.acquire();
        int _argIndex = 1;
        // Positions 1 to 5 take isSynced, isFavorite, isArchive, isPrivate and isBuyOut, each as
        // 1L or 0L.
        _stmt.bindLong(_argIndex, isSynced ? 1L : 0L);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, isFavorite ? 1L : 0L);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, isArchive ? 1L : 0L);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, isPrivate ? 1L : 0L);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, isBuyOut ? 1L : 0L);
        _argIndex = 6;
        // A null authStartTime binds NULL at position 6; a non-null one is unboxed to a long.
        if (authStartTime == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, authStartTime);
        }
        _argIndex = 7;
        // startReadTime at position 7 follows the same null rule.
        if (startReadTime == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, startReadTime);
        }
        _argIndex = 8;
        // isEdited goes to position 8 as 1L or 0L.
        _stmt.bindLong(_argIndex, isEdited ? 1L : 0L);
        _argIndex = 9;
        // rawContent2, the last parameter, goes to position 9.
        if (rawContent2 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, rawContent2);
        }
        _argIndex = 10;
        // The first parameter, rawContent, is bound last at position 10, so parameter order and
        // placeholder order differ for the two strings.
        if (rawContent == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, rawContent);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement goes back to __updateAdapterOfBookEntity_1 after the transaction ends,
            // on success or failure.
            __updateAdapterOfBookEntity_1.release(_stmt);
        }
    }

    /**
     * Runs __updateAdapterOfBookEntity_2 with the type converted by BookConverters.boxType.
     */
    @Override
    public final void clearTagRefs(int type) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __updateAdapterOfBookEntity_2.acquire();
        // the converted type fills the first three placeholders, the last two are cleared
        int _argIndex = 1;
        // boxType is called once per position with the same input. If it returns null, positions 1
        // to 3 all receive NULL.
        final Integer _tmp = BookConverters.boxType(type);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        final Integer _tmp_1 = BookConverters.boxType(type);
        if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        final Integer _tmp_2 = BookConverters.boxType(type);
        if (_tmp_2 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp_2);
        }
        _argIndex = 4;
        // Positions 4 and 5 receive NULL whatever type is passed.
        _stmt.bindNull(_argIndex);
        _argIndex = 5;
        _stmt.bindNull(_argIndex);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is returned to __updateAdapterOfBookEntity_2 in the finally.
            __updateAdapterOfBookEntity_2.release(_stmt);
        }
    }

    /**
     * Runs __updateAdapterOfBookEntity_3 with two strings.
     */
    @Override
    public final void updateField(String filePath, String fileName) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __updateAdapterOfBookEntity_3.acquire();
        int _argIndex = 1;
        // fileName goes to position 1 and filePath to position 2, the reverse of the parameter
        // order.
        if (fileName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileName);
        }
        _argIndex = 2;
        if (filePath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, filePath);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement goes back after endTransaction, even when the update throws.
            __updateAdapterOfBookEntity_3.release(_stmt);
        }
    }

    /**
     * Returns every BookEntity whose freeType is set, mapped column by column from the cursor on
     * the calling thread.
     */
    @Override
    public final ArrayList<BookEntity> getBooksWithBookInfo() {
        // freeType IS NOT NULL is the only filter, and there is no LIMIT, so all matching rows are
        // loaded into the list.
        final String _sql = "SELECT * FROM BookEntity WHERE BookEntity.freeType IS NOT NULL ";
        // The query has zero arguments, yet acquire still draws a pooled query object, which the
        // finally returns through release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // The false argument asks DBUtil.query not to copy the result into a separate cursor.
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // Each column index is looked up by name once, before any row is read. The column
            // string, not the local variable name, decides which field gets the value.
            // getColumnIndexOrThrow throws if a named column is absent, so a renamed column fails
            // the whole query before mapping starts.
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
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
            final int _cursorIndexOfAuthStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseAuthStartTime");
            final int _cursorIndexOfIsArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseIsArchive");
            final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseIsPrivate");
            final int _cursorIndexOfIsBuyOut = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseIsBuyOut");
            final int _cursorIndexOfLastCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseLastCfi");
            final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseLastReadTime");
            final int _cursorIndexOfReadFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseReadFinishTime");
            final int _cursorIndexOfReadPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseReadPercentage");
            final int _cursorIndexOfStartReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseStartReadTime");
            final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
            final int _cursorIndexOfLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
            final int _cursorIndexOfQueryAction = CursorUtil.getColumnIndexOrThrow(_cursor, "queryAction");
            final int _cursorIndexOfAllowAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowAnnotation");
            final int _cursorIndexOfAllowBookMark = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowBookMark");
            final int _cursorIndexOfAllowLike = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowLike");
            final int _cursorIndexOfAllowNote = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowNote");
            final int _cursorIndexOfAllowPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowPublic");
            final int _cursorIndexOfAllowReadEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowReadEndTime");
            final int _cursorIndexOfAllowReadStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowReadStartTime");
            final int _cursorIndexOfAllowShare = CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowShare");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "drmType");
            final int _cursorIndexOfFreePurchaseAreaLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "freePurchaseAreaLimit");
            final int _cursorIndexOfFreePurchaseAreaNames = CursorUtil.getColumnIndexOrThrow(_cursor, "freePurchaseAreaNames");
            final int _cursorIndexOfFreeReadDays = CursorUtil.getColumnIndexOrThrow(_cursor, "freeReadDays");
            final int _cursorIndexOfFreeReadEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "freeReadEndTime");
            final int _cursorIndexOfFreeReceiveEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "freeReceiveEndTime");
            final int _cursorIndexOfFreeReceiveStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "freeReceiveStartTime");
            final int _cursorIndexOfFreeType = CursorUtil.getColumnIndexOrThrow(_cursor, "freeType");
            final int _cursorIndexOfFreeLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "freeLastUpdatedTime");
            final int _cursorIndexOfFreeOnlineDate = CursorUtil.getColumnIndexOrThrow(_cursor, "freeOnlineDate");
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
            // The list is sized to the cursor's row count before any row is read.
            final ArrayList<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
            // One BookEntity per row: the five embedded groups are built first, then the scalar
            // fields are read, then the groups are attached.
            while(_cursor.moveToNext()) {
                final BookEntity.ProgressEntity _tmpProgress;
                // The twelve bookcase columns decide the ProgressEntity. If every one is NULL, the
                // field stays null; a single non-null column, for example bookcaseLastReadTime,
                // creates the object, and the rest are filled from their own columns.
                if (_cursor.isNull(_cursorIndexOfAuthStartTime) && _cursor.isNull(_cursorIndexOfIsArchive) && _cursor.isNull(_cursorIndexOfIsPrivate) && _cursor.isNull(_cursorIndexOfIsBuyOut) && _cursor.isNull(_cursorIndexOfLastCfi) && _cursor.isNull(_cursorIndexOfLastReadTime) && _cursor.isNull(_cursorIndexOfReadFinishTime) && _cursor.isNull(_cursorIndexOfReadPercentage) && _cursor.isNull(_cursorIndexOfStartReadTime) && _cursor.isNull(_cursorIndexOfIsEdited) && _cursor.isNull(_cursorIndexOfLastUpdatedTime) && _cursor.isNull(_cursorIndexOfQueryAction)) {
                    _tmpProgress = null;
                } else {
                    _tmpProgress = new BookEntity.ProgressEntity();
                    if (_cursor.isNull(_cursorIndexOfAuthStartTime)) {
                        _tmpProgress.bookcaseAuthStartTime = null;
                    } else {
                        _tmpProgress.bookcaseAuthStartTime = _cursor.getLong(_cursorIndexOfAuthStartTime);
                    }
                    final int _tmp;
                    // Flags are read as integers and compared with zero, so a stored 2 reads as
                    // true, just like 1.
                    _tmp = _cursor.getInt(_cursorIndexOfIsArchive);
                    _tmpProgress.bookcaseIsArchive = _tmp != 0;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
                    _tmpProgress.bookcaseIsPrivate = _tmp_1 != 0;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsBuyOut);
                    _tmpProgress.bookcaseIsBuyOut = _tmp_2 != 0;
                    if (_cursor.isNull(_cursorIndexOfLastCfi)) {
                        _tmpProgress.bookcaseLastCfi = null;
                    } else {
                        _tmpProgress.bookcaseLastCfi = _cursor.getString(_cursorIndexOfLastCfi);
                    }
                    if (_cursor.isNull(_cursorIndexOfLastReadTime)) {
                        _tmpProgress.bookcaseLastReadTime = null;
                    } else {
                        _tmpProgress.bookcaseLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfReadFinishTime)) {
                        _tmpProgress.bookcaseReadFinishTime = null;
                    } else {
                        _tmpProgress.bookcaseReadFinishTime = _cursor.getLong(_cursorIndexOfReadFinishTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfReadPercentage)) {
                        _tmpProgress.bookcaseReadPercentage = null;
                    } else {
                        _tmpProgress.bookcaseReadPercentage = _cursor.getInt(_cursorIndexOfReadPercentage);
                    }
                    if (_cursor.isNull(_cursorIndexOfStartReadTime)) {
                        _tmpProgress.bookcaseStartReadTime = null;
                    } else {
                        _tmpProgress.bookcaseStartReadTime = _cursor.getLong(_cursorIndexOfStartReadTime);
                    }
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsEdited);
                    _tmpProgress.isEdited = _tmp_3 != 0;
                    // lastUpdatedTime is a primitive long, read without a null check.
                    _tmpProgress.lastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
                    final Integer _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfQueryAction)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getInt(_cursorIndexOfQueryAction);
                    }
                    // The nullable queryAction integer goes through BookConverters.toProgressType.
                    _tmpProgress.queryAction = BookConverters.toProgressType(_tmp_4);
                }
                final BookEntity.ReadingSetting _tmpReadingSetting;
                // The nine drm columns decide whether a ReadingSetting is created, under the same
                // all-NULL rule.
                if (_cursor.isNull(_cursorIndexOfAllowAnnotation) && _cursor.isNull(_cursorIndexOfAllowBookMark) && _cursor.isNull(_cursorIndexOfAllowLike) && _cursor.isNull(_cursorIndexOfAllowNote) && _cursor.isNull(_cursorIndexOfAllowPublic) && _cursor.isNull(_cursorIndexOfAllowReadEndTime) && _cursor.isNull(_cursorIndexOfAllowReadStartTime) && _cursor.isNull(_cursorIndexOfAllowShare) && _cursor.isNull(_cursorIndexOfType)) {
                    _tmpReadingSetting = null;
                } else {
                    _tmpReadingSetting = new BookEntity.ReadingSetting();
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfAllowAnnotation);
                    _tmpReadingSetting.drmAllowAnnotation = _tmp_5 != 0;
                    final int _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfAllowBookMark);
                    _tmpReadingSetting.drmAllowBookMark = _tmp_6 != 0;
                    final int _tmp_7;
                    _tmp_7 = _cursor.getInt(_cursorIndexOfAllowLike);
                    _tmpReadingSetting.drmAllowLike = _tmp_7 != 0;
                    final int _tmp_8;
                    _tmp_8 = _cursor.getInt(_cursorIndexOfAllowNote);
                    _tmpReadingSetting.drmAllowNote = _tmp_8 != 0;
                    final int _tmp_9;
                    _tmp_9 = _cursor.getInt(_cursorIndexOfAllowPublic);
                    _tmpReadingSetting.drmAllowPublic = _tmp_9 != 0;
                    if (_cursor.isNull(_cursorIndexOfAllowReadEndTime)) {
                        _tmpReadingSetting.drmAllowReadEndTime = null;
                    } else {
                        _tmpReadingSetting.drmAllowReadEndTime = _cursor.getLong(_cursorIndexOfAllowReadEndTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfAllowReadStartTime)) {
                        _tmpReadingSetting.drmAllowReadStartTime = null;
                    } else {
                        _tmpReadingSetting.drmAllowReadStartTime = _cursor.getLong(_cursorIndexOfAllowReadStartTime);
                    }
                    final int _tmp_10;
                    _tmp_10 = _cursor.getInt(_cursorIndexOfAllowShare);
                    _tmpReadingSetting.drmAllowShare = _tmp_10 != 0;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpReadingSetting.drmType = null;
                    } else {
                        _tmpReadingSetting.drmType = _cursor.getString(_cursorIndexOfType);
                    }
                }
                final BookEntity.HighlightEntity _tmpBookInfo;
                // The WHERE clause requires freeType IS NOT NULL, so this all-NULL test never
                // passes here, and every returned book carries a HighlightEntity.
                if (_cursor.isNull(_cursorIndexOfFreePurchaseAreaLimit) && _cursor.isNull(_cursorIndexOfFreePurchaseAreaNames) && _cursor.isNull(_cursorIndexOfFreeReadDays) && _cursor.isNull(_cursorIndexOfFreeReadEndTime) && _cursor.isNull(_cursorIndexOfFreeReceiveEndTime) && _cursor.isNull(_cursorIndexOfFreeReceiveStartTime) && _cursor.isNull(_cursorIndexOfFreeType) && _cursor.isNull(_cursorIndexOfFreeLastUpdatedTime) && _cursor.isNull(_cursorIndexOfFreeOnlineDate)) {
                    _tmpBookInfo = null;
                } else {
                    _tmpBookInfo = new BookEntity.HighlightEntity();
                    final Integer _tmp_11;
                    if (_cursor.isNull(_cursorIndexOfFreePurchaseAreaLimit)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _cursor.getInt(_cursorIndexOfFreePurchaseAreaLimit);
                    }
                    // The area limit passes through BookConverters.toAreaLimit, with a NULL column
                    // handed on as null.
                    _tmpBookInfo.freePurchaseAreaLimit = BookConverters.toAreaLimit(_tmp_11);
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
                }
                final BookEntity.NoteEntity _tmpNoteInfo;
                // The eleven local columns decide whether a NoteEntity is created.
                if (_cursor.isNull(_cursorIndexOfLocalBookVersion) && _cursor.isNull(_cursorIndexOfLocalFilePath) && _cursor.isNull(_cursorIndexOfLocalIgnoredBookVersion) && _cursor.isNull(_cursorIndexOfLocalIsForHomePage) && _cursor.isNull(_cursorIndexOfLocalIsFromGuest) && _cursor.isNull(_cursorIndexOfLocalIsIgnoredBookVersionEdited) && _cursor.isNull(_cursorIndexOfLocalIsReadFinishTimeEdited) && _cursor.isNull(_cursorIndexOfLocalLastCfi) && _cursor.isNull(_cursorIndexOfLocalLastReadTime) && _cursor.isNull(_cursorIndexOfLocalReadFinishTime) && _cursor.isNull(_cursorIndexOfLocalReadPercentage)) {
                    _tmpNoteInfo = null;
                } else {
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
                    final int _tmp_12;
                    _tmp_12 = _cursor.getInt(_cursorIndexOfLocalIsForHomePage);
                    _tmpNoteInfo.localIsForHomePage = _tmp_12 != 0;
                    final int _tmp_13;
                    _tmp_13 = _cursor.getInt(_cursorIndexOfLocalIsFromGuest);
                    _tmpNoteInfo.localIsFromGuest = _tmp_13 != 0;
                    final int _tmp_14;
                    _tmp_14 = _cursor.getInt(_cursorIndexOfLocalIsIgnoredBookVersionEdited);
                    _tmpNoteInfo.localIsIgnoredBookVersionEdited = _tmp_14 != 0;
                    final int _tmp_15;
                    _tmp_15 = _cursor.getInt(_cursorIndexOfLocalIsReadFinishTimeEdited);
                    _tmpNoteInfo.localIsReadFinishTimeEdited = _tmp_15 != 0;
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
                }
                final BookEntity.TimeRange _tmpTimeRange;
                // The two trial columns decide the TimeRange; one non-null date is enough to
                // create it.
                if (_cursor.isNull(_cursorIndexOfTrialLastUpdatedTime) && _cursor.isNull(_cursorIndexOfTrialOnlineDate)) {
                    _tmpTimeRange = null;
                } else {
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
                }
                final BookEntity _item;
                _item = new BookEntity();
                if (_cursor.isNull(_cursorIndexOfBookId)) {
                    _item.bookId = null;
                } else {
                    _item.bookId = _cursor.getString(_cursorIndexOfBookId);
                }
                final int _tmp_16;
                _tmp_16 = _cursor.getInt(_cursorIndexOfAllowTTS);
                _item.allowTTS = _tmp_16 != 0;
                if (_cursor.isNull(_cursorIndexOfBookAuthor)) {
                    _item.bookAuthor = null;
                } else {
                    _item.bookAuthor = _cursor.getString(_cursorIndexOfBookAuthor);
                }
                final Integer _tmp_17;
                if (_cursor.isNull(_cursorIndexOfBookContent)) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = _cursor.getInt(_cursorIndexOfBookContent);
                }
                // bookContent is converted from its nullable integer by
                // BookConverters.toPageCount.
                _item.bookContent = BookConverters.toPageCount(_tmp_17);
                if (_cursor.isNull(_cursorIndexOfBookEditor)) {
                    _item.bookEditor = null;
                } else {
                    _item.bookEditor = _cursor.getString(_cursorIndexOfBookEditor);
                }
                final Integer _tmp_18;
                if (_cursor.isNull(_cursorIndexOfBookFormat)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getInt(_cursorIndexOfBookFormat);
                }
                // bookFormat is converted from its nullable integer by
                // BookConverters.toCurrentPage.
                _item.bookFormat = BookConverters.toCurrentPage(_tmp_18);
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
                final int _tmp_19;
                _tmp_19 = _cursor.getInt(_cursorIndexOfBookUpdateToVersionByAsking);
                _item.bookUpdateToVersionByAsking = _tmp_19 != 0;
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
                final Integer _tmp_20;
                if (_cursor.isNull(_cursorIndexOfItemType)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getInt(_cursorIndexOfItemType);
                }
                // itemType is converted from its nullable integer by BookConverters.toItemType.
                _item.itemType = BookConverters.toItemType(_tmp_20);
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
                final Integer _tmp_21;
                if (_cursor.isNull(_cursorIndexOfIsComic)) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = _cursor.getInt(_cursorIndexOfIsComic);
                }
                final Boolean _tmp_22;
                // isComic keeps three states: NULL stays null, 0 becomes false, and any other
                // value becomes true.
                _tmp_22 = _tmp_21 == null ? null : _tmp_21 != 0;
                _item.isComic = _tmp_22;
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
                // _id is read as a primitive int without a null check.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                // Groups left null above leave the matching fields null, so readers of bookcase,
                // drm, free, local and trial must allow for null, except free in this method.
                _item.bookcase = _tmpProgress;
                _item.drm = _tmpReadingSetting;
                _item.free = _tmpBookInfo;
                _item.local = _tmpNoteInfo;
                _item.trial = _tmpTimeRange;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query both sit in the finally, so they run on
            // return and also when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    // ---- moved from BookDao.3.java ----

    /**
     * Deletes by book id through deleteBookStatement. A null id is bound as SQL NULL rather than
     * rejected.
     */
    @Override
    public void deleteByKey(final String bookId) {
        // The main-thread check runs before acquire, so a call on the wrong thread fails before
        // any statement is taken.
        database.assertNotMainThread();
        final androidx.room.SharedSQLiteStatement _stmt = deleteBookStatement;
        final androidx.sqlite.db.SupportSQLiteStatement _stmt2 = _stmt.acquire();
        int _argIndex = 1;
        if (bookId == null) {
            _stmt2.bindNull(_argIndex);
        } else {
            _stmt2.bindString(_argIndex, bookId);
        }
        // beginTransaction() runs before executeUpdateDelete(), and setTransactionSuccessful() runs only after executeUpdateDelete() returns. If executeUpdateDelete() throws, setTransactionSuccessful() is skipped
        // but endTransaction() still runs in the finally.
        database.beginTransaction();
        try {
            // The row count is discarded; an unknown book id changes nothing and raises no error.
            _stmt2.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement obtained from _stmt.acquire() is passed back to _stmt.release() in the finally, so
            // it is handed back even when executeUpdateDelete() or setTransactionSuccessful() throws.
            _stmt.release(_stmt2);
        }
    }

    @Override
    public CompatBookEntity findBook(final String bookId) {
        // Reading the shared query pool makes sure the query class is initialized
        // LEFT JOIN keeps the book even when no CategoryEntity row matches; categoryName is then
        // NULL. The join compares itemType concatenated with categoryId on each side, so both
        // parts together must produce the same string. If several category rows match, the query
        // yields several rows and only the first is used.
        final String _sql = "SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE bookId = ?";
        // One placeholder: the book id.
        final int _argCount = 1;
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (bookId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookId);
        }
        // The thread check comes after binding but before the query executes.
        database.assertNotMainThread();
        // false: the cursor is read in place rather than copied.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfBookId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfAllowTts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "allowTTS");
            final int _cursorIndexOfBookAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookAuthor");
            final int _cursorIndexOfBookContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookContent");
            final int _cursorIndexOfBookEditor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookEditor");
            final int _cursorIndexOfBookFormat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookFormat");
            final int _cursorIndexOfBookName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            final int _cursorIndexOfBookOriginalAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookOriginalAuthor");
            final int _cursorIndexOfBookPainter = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookPainter");
            final int _cursorIndexOfBookReader = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookReader");
            final int _cursorIndexOfBookSpeaker = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookSpeaker");
            final int _cursorIndexOfBookTranslator = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookTranslator");
            final int _cursorIndexOfBookUpdateToVersionByAsking = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateToVersionByAsking");
            final int _cursorIndexOfBookBookVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookBookVersion");
            final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfCoverThumbnailUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnailUrl");
            final int _cursorIndexOfFileSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfIsbn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isbn");
            final int _cursorIndexOfItemId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
            final int _cursorIndexOfItemType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
            final int _cursorIndexOfBookType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookType");
            final int _cursorIndexOfBookSort = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookSort");
            final int _cursorIndexOfLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "length");
            final int _cursorIndexOfPublicationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publicationDate");
            final int _cursorIndexOfPublisherId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publisherId");
            final int _cursorIndexOfPublisherName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publisherName");
            final int _cursorIndexOfRank = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
            final int _cursorIndexOfIsComic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isComic");
            final int _cursorIndexOfTop = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "top");
            final int _cursorIndexOfCat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cat");
            final int _cursorIndexOfSub = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sub");
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfBookcaseAuthStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseAuthStartTime");
            final int _cursorIndexOfBookcaseIsArchive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseIsArchive");
            final int _cursorIndexOfBookcaseIsPrivate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseIsPrivate");
            final int _cursorIndexOfBookcaseIsBuyOut = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseIsBuyOut");
            final int _cursorIndexOfBookcaseLastCfi = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseLastCfi");
            final int _cursorIndexOfBookcaseLastReadTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseLastReadTime");
            final int _cursorIndexOfBookcaseReadFinishTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseReadFinishTime");
            final int _cursorIndexOfBookcaseReadPercentage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseReadPercentage");
            final int _cursorIndexOfBookcaseStartReadTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseStartReadTime");
            final int _cursorIndexOfIsEdited = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
            final int _cursorIndexOfLastUpdatedTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
            final int _cursorIndexOfQueryAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "queryAction");
            final int _cursorIndexOfDrmAllowAnnotation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowAnnotation");
            final int _cursorIndexOfDrmAllowBookMark = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowBookMark");
            final int _cursorIndexOfDrmAllowLike = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowLike");
            final int _cursorIndexOfDrmAllowNote = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowNote");
            final int _cursorIndexOfDrmAllowPublic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowPublic");
            final int _cursorIndexOfDrmAllowReadEndTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowReadEndTime");
            final int _cursorIndexOfDrmAllowReadStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowReadStartTime");
            final int _cursorIndexOfDrmAllowShare = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowShare");
            final int _cursorIndexOfDrmType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drmType");
            final int _cursorIndexOfFreePurchaseAreaLimit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "freePurchaseAreaLimit");
            final int _cursorIndexOfFreePurchaseAreaNames = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "freePurchaseAreaNames");
            final int _cursorIndexOfFreeReadDays = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "freeReadDays");
            final int _cursorIndexOfFreeReadEndTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "freeReadEndTime");
            final int _cursorIndexOfFreeReceiveEndTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "freeReceiveEndTime");
            final int _cursorIndexOfFreeReceiveStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "freeReceiveStartTime");
            final int _cursorIndexOfFreeType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "freeType");
            final int _cursorIndexOfFreeLastUpdatedTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "freeLastUpdatedTime");
            final int _cursorIndexOfFreeOnlineDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "freeOnlineDate");
            final int _cursorIndexOfLocalBookVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localBookVersion");
            final int _cursorIndexOfLocalFilePath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localFilePath");
            final int _cursorIndexOfLocalIgnoredBookVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localIgnoredBookVersion");
            final int _cursorIndexOfLocalIsForHomePage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localIsForHomePage");
            final int _cursorIndexOfLocalIsFromGuest = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localIsFromGuest");
            final int _cursorIndexOfLocalIsIgnoredBookVersionEdited = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localIsIgnoredBookVersionEdited");
            final int _cursorIndexOfLocalIsReadFinishTimeEdited = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localIsReadFinishTimeEdited");
            final int _cursorIndexOfLocalLastCfi = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localLastCfi");
            final int _cursorIndexOfLocalLastReadTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localLastReadTime");
            final int _cursorIndexOfLocalReadFinishTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localReadFinishTime");
            final int _cursorIndexOfLocalReadPercentage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localReadPercentage");
            final int _cursorIndexOfTrialLastUpdatedTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trialLastUpdatedTime");
            final int _cursorIndexOfTrialOnlineDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trialOnlineDate");
            // categoryName is the only column not taken from BookEntity; it is NULL when no
            // category row matched the join.
            final int _cursorIndexOfCategoryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
            final CompatBookEntity _result;
            // Only the first row is mapped. An empty cursor makes the method return null.
            if (_cursor.moveToFirst()) {
                final String _tmpCategoryName;
                if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                    _tmpCategoryName = null;
                } else {
                    _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                }
                final BookEntity.ProgressEntity _tmpProgress;
                // The same twelve-column all-NULL rule as in getBooksWithBookInfo decides the
                // bookcase group.
                if (_cursor.isNull(_cursorIndexOfBookcaseAuthStartTime) && _cursor.isNull(_cursorIndexOfBookcaseIsArchive) && _cursor.isNull(_cursorIndexOfBookcaseIsPrivate) && _cursor.isNull(_cursorIndexOfBookcaseIsBuyOut) && _cursor.isNull(_cursorIndexOfBookcaseLastCfi) && _cursor.isNull(_cursorIndexOfBookcaseLastReadTime) && _cursor.isNull(_cursorIndexOfBookcaseReadFinishTime) && _cursor.isNull(_cursorIndexOfBookcaseReadPercentage) && _cursor.isNull(_cursorIndexOfBookcaseStartReadTime) && _cursor.isNull(_cursorIndexOfIsEdited) && _cursor.isNull(_cursorIndexOfLastUpdatedTime) && _cursor.isNull(_cursorIndexOfQueryAction)) {
                    _tmpProgress = null;
                } else {
                    _tmpProgress = new BookEntity.ProgressEntity();
                    if (_cursor.isNull(_cursorIndexOfBookcaseAuthStartTime)) {
                        _tmpProgress.bookcaseAuthStartTime = null;
                    } else {
                        _tmpProgress.bookcaseAuthStartTime = _cursor.getLong(_cursorIndexOfBookcaseAuthStartTime);
                    }
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfBookcaseIsArchive);
                    _tmpProgress.bookcaseIsArchive = _tmp != 0;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfBookcaseIsPrivate);
                    _tmpProgress.bookcaseIsPrivate = _tmp_1 != 0;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfBookcaseIsBuyOut);
                    _tmpProgress.bookcaseIsBuyOut = _tmp_2 != 0;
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
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsEdited);
                    _tmpProgress.isEdited = _tmp_3 != 0;
                    _tmpProgress.lastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
                    final Integer _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfQueryAction)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getInt(_cursorIndexOfQueryAction);
                    }
                    // queryAction is converted here by BookConverters.toQueryAction.
                    _tmpProgress.queryAction = BookConverters.toQueryAction(_tmp_4);
                }
                final BookEntity.ReadingSetting _tmpReadingSetting;
                if (_cursor.isNull(_cursorIndexOfDrmAllowAnnotation) && _cursor.isNull(_cursorIndexOfDrmAllowBookMark) && _cursor.isNull(_cursorIndexOfDrmAllowLike) && _cursor.isNull(_cursorIndexOfDrmAllowNote) && _cursor.isNull(_cursorIndexOfDrmAllowPublic) && _cursor.isNull(_cursorIndexOfDrmAllowReadEndTime) && _cursor.isNull(_cursorIndexOfDrmAllowReadStartTime) && _cursor.isNull(_cursorIndexOfDrmAllowShare) && _cursor.isNull(_cursorIndexOfDrmType)) {
                    _tmpReadingSetting = null;
                } else {
                    _tmpReadingSetting = new BookEntity.ReadingSetting();
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfDrmAllowAnnotation);
                    _tmpReadingSetting.drmAllowAnnotation = _tmp_5 != 0;
                    final int _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfDrmAllowBookMark);
                    _tmpReadingSetting.drmAllowBookMark = _tmp_6 != 0;
                    final int _tmp_7;
                    _tmp_7 = _cursor.getInt(_cursorIndexOfDrmAllowLike);
                    _tmpReadingSetting.drmAllowLike = _tmp_7 != 0;
                    final int _tmp_8;
                    _tmp_8 = _cursor.getInt(_cursorIndexOfDrmAllowNote);
                    _tmpReadingSetting.drmAllowNote = _tmp_8 != 0;
                    final int _tmp_9;
                    _tmp_9 = _cursor.getInt(_cursorIndexOfDrmAllowPublic);
                    _tmpReadingSetting.drmAllowPublic = _tmp_9 != 0;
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
                    final int _tmp_10;
                    _tmp_10 = _cursor.getInt(_cursorIndexOfDrmAllowShare);
                    _tmpReadingSetting.drmAllowShare = _tmp_10 != 0;
                    if (_cursor.isNull(_cursorIndexOfDrmType)) {
                        _tmpReadingSetting.drmType = null;
                    } else {
                        _tmpReadingSetting.drmType = _cursor.getString(_cursorIndexOfDrmType);
                    }
                }
                final BookEntity.HighlightEntity _tmpHighlight;
                if (_cursor.isNull(_cursorIndexOfFreePurchaseAreaLimit) && _cursor.isNull(_cursorIndexOfFreePurchaseAreaNames) && _cursor.isNull(_cursorIndexOfFreeReadDays) && _cursor.isNull(_cursorIndexOfFreeReadEndTime) && _cursor.isNull(_cursorIndexOfFreeReceiveEndTime) && _cursor.isNull(_cursorIndexOfFreeReceiveStartTime) && _cursor.isNull(_cursorIndexOfFreeType) && _cursor.isNull(_cursorIndexOfFreeLastUpdatedTime) && _cursor.isNull(_cursorIndexOfFreeOnlineDate)) {
                    _tmpHighlight = null;
                } else {
                    _tmpHighlight = new BookEntity.HighlightEntity();
                    final Integer _tmp_11;
                    if (_cursor.isNull(_cursorIndexOfFreePurchaseAreaLimit)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _cursor.getInt(_cursorIndexOfFreePurchaseAreaLimit);
                    }
                    // The area limit is converted here by BookConverters.toFreeAreaLimit.
                    _tmpHighlight.freePurchaseAreaLimit = BookConverters.toFreeAreaLimit(_tmp_11);
                    if (_cursor.isNull(_cursorIndexOfFreePurchaseAreaNames)) {
                        _tmpHighlight.freePurchaseAreaNames = null;
                    } else {
                        _tmpHighlight.freePurchaseAreaNames = _cursor.getString(_cursorIndexOfFreePurchaseAreaNames);
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeReadDays)) {
                        _tmpHighlight.freeReadDays = null;
                    } else {
                        _tmpHighlight.freeReadDays = _cursor.getInt(_cursorIndexOfFreeReadDays);
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeReadEndTime)) {
                        _tmpHighlight.freeReadEndTime = null;
                    } else {
                        _tmpHighlight.freeReadEndTime = _cursor.getLong(_cursorIndexOfFreeReadEndTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeReceiveEndTime)) {
                        _tmpHighlight.freeReceiveEndTime = null;
                    } else {
                        _tmpHighlight.freeReceiveEndTime = _cursor.getLong(_cursorIndexOfFreeReceiveEndTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeReceiveStartTime)) {
                        _tmpHighlight.freeReceiveStartTime = null;
                    } else {
                        _tmpHighlight.freeReceiveStartTime = _cursor.getLong(_cursorIndexOfFreeReceiveStartTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeType)) {
                        _tmpHighlight.freeType = null;
                    } else {
                        _tmpHighlight.freeType = _cursor.getString(_cursorIndexOfFreeType);
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeLastUpdatedTime)) {
                        _tmpHighlight.freeLastUpdatedTime = null;
                    } else {
                        _tmpHighlight.freeLastUpdatedTime = _cursor.getLong(_cursorIndexOfFreeLastUpdatedTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfFreeOnlineDate)) {
                        _tmpHighlight.freeOnlineDate = null;
                    } else {
                        _tmpHighlight.freeOnlineDate = _cursor.getLong(_cursorIndexOfFreeOnlineDate);
                    }
                }
                final BookEntity.NoteEntity _tmpNote;
                if (_cursor.isNull(_cursorIndexOfLocalBookVersion) && _cursor.isNull(_cursorIndexOfLocalFilePath) && _cursor.isNull(_cursorIndexOfLocalIgnoredBookVersion) && _cursor.isNull(_cursorIndexOfLocalIsForHomePage) && _cursor.isNull(_cursorIndexOfLocalIsFromGuest) && _cursor.isNull(_cursorIndexOfLocalIsIgnoredBookVersionEdited) && _cursor.isNull(_cursorIndexOfLocalIsReadFinishTimeEdited) && _cursor.isNull(_cursorIndexOfLocalLastCfi) && _cursor.isNull(_cursorIndexOfLocalLastReadTime) && _cursor.isNull(_cursorIndexOfLocalReadFinishTime) && _cursor.isNull(_cursorIndexOfLocalReadPercentage)) {
                    _tmpNote = null;
                } else {
                    _tmpNote = new BookEntity.NoteEntity();
                    if (_cursor.isNull(_cursorIndexOfLocalBookVersion)) {
                        _tmpNote.localBookVersion = null;
                    } else {
                        _tmpNote.localBookVersion = _cursor.getString(_cursorIndexOfLocalBookVersion);
                    }
                    if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
                        _tmpNote.localFilePath = null;
                    } else {
                        _tmpNote.localFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
                    }
                    if (_cursor.isNull(_cursorIndexOfLocalIgnoredBookVersion)) {
                        _tmpNote.localIgnoredBookVersion = null;
                    } else {
                        _tmpNote.localIgnoredBookVersion = _cursor.getString(_cursorIndexOfLocalIgnoredBookVersion);
                    }
                    final int _tmp_12;
                    _tmp_12 = _cursor.getInt(_cursorIndexOfLocalIsForHomePage);
                    _tmpNote.localIsForHomePage = _tmp_12 != 0;
                    final int _tmp_13;
                    _tmp_13 = _cursor.getInt(_cursorIndexOfLocalIsFromGuest);
                    _tmpNote.localIsFromGuest = _tmp_13 != 0;
                    final int _tmp_14;
                    _tmp_14 = _cursor.getInt(_cursorIndexOfLocalIsIgnoredBookVersionEdited);
                    _tmpNote.localIsIgnoredBookVersionEdited = _tmp_14 != 0;
                    final int _tmp_15;
                    _tmp_15 = _cursor.getInt(_cursorIndexOfLocalIsReadFinishTimeEdited);
                    _tmpNote.localIsReadFinishTimeEdited = _tmp_15 != 0;
                    if (_cursor.isNull(_cursorIndexOfLocalLastCfi)) {
                        _tmpNote.localLastCfi = null;
                    } else {
                        _tmpNote.localLastCfi = _cursor.getString(_cursorIndexOfLocalLastCfi);
                    }
                    if (_cursor.isNull(_cursorIndexOfLocalLastReadTime)) {
                        _tmpNote.localLastReadTime = null;
                    } else {
                        _tmpNote.localLastReadTime = _cursor.getLong(_cursorIndexOfLocalLastReadTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfLocalReadFinishTime)) {
                        _tmpNote.localReadFinishTime = null;
                    } else {
                        _tmpNote.localReadFinishTime = _cursor.getLong(_cursorIndexOfLocalReadFinishTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfLocalReadPercentage)) {
                        _tmpNote.localReadPercentage = null;
                    } else {
                        _tmpNote.localReadPercentage = _cursor.getInt(_cursorIndexOfLocalReadPercentage);
                    }
                }
                final BookEntity.TimeRange _tmpTimeRange;
                if (_cursor.isNull(_cursorIndexOfTrialLastUpdatedTime) && _cursor.isNull(_cursorIndexOfTrialOnlineDate)) {
                    _tmpTimeRange = null;
                } else {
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
                }
                // The category name goes to the constructor, and the BookEntity fields are
                // assigned one by one after it.
                _result = new CompatBookEntity(_tmpCategoryName);
                if (_cursor.isNull(_cursorIndexOfBookId)) {
                    _result.bookId = null;
                } else {
                    _result.bookId = _cursor.getString(_cursorIndexOfBookId);
                }
                final int _tmp_16;
                _tmp_16 = _cursor.getInt(_cursorIndexOfAllowTts);
                _result.allowTTS = _tmp_16 != 0;
                if (_cursor.isNull(_cursorIndexOfBookAuthor)) {
                    _result.bookAuthor = null;
                } else {
                    _result.bookAuthor = _cursor.getString(_cursorIndexOfBookAuthor);
                }
                final Integer _tmp_17;
                if (_cursor.isNull(_cursorIndexOfBookContent)) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = _cursor.getInt(_cursorIndexOfBookContent);
                }
                // bookContent is converted by BookConverters.toBookContentType and bookFormat
                // below by toBookFormat.
                _result.bookContent = BookConverters.toBookContentType(_tmp_17);
                if (_cursor.isNull(_cursorIndexOfBookEditor)) {
                    _result.bookEditor = null;
                } else {
                    _result.bookEditor = _cursor.getString(_cursorIndexOfBookEditor);
                }
                final Integer _tmp_18;
                if (_cursor.isNull(_cursorIndexOfBookFormat)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getInt(_cursorIndexOfBookFormat);
                }
                _result.bookFormat = BookConverters.toBookFormat(_tmp_18);
                if (_cursor.isNull(_cursorIndexOfBookName)) {
                    _result.bookName = null;
                } else {
                    _result.bookName = _cursor.getString(_cursorIndexOfBookName);
                }
                if (_cursor.isNull(_cursorIndexOfBookOriginalAuthor)) {
                    _result.bookOriginalAuthor = null;
                } else {
                    _result.bookOriginalAuthor = _cursor.getString(_cursorIndexOfBookOriginalAuthor);
                }
                if (_cursor.isNull(_cursorIndexOfBookPainter)) {
                    _result.bookPainter = null;
                } else {
                    _result.bookPainter = _cursor.getString(_cursorIndexOfBookPainter);
                }
                if (_cursor.isNull(_cursorIndexOfBookReader)) {
                    _result.bookReader = null;
                } else {
                    _result.bookReader = _cursor.getString(_cursorIndexOfBookReader);
                }
                if (_cursor.isNull(_cursorIndexOfBookSpeaker)) {
                    _result.bookSpeaker = null;
                } else {
                    _result.bookSpeaker = _cursor.getString(_cursorIndexOfBookSpeaker);
                }
                if (_cursor.isNull(_cursorIndexOfBookTranslator)) {
                    _result.bookTranslator = null;
                } else {
                    _result.bookTranslator = _cursor.getString(_cursorIndexOfBookTranslator);
                }
                final int _tmp_19;
                _tmp_19 = _cursor.getInt(_cursorIndexOfBookUpdateToVersionByAsking);
                _result.bookUpdateToVersionByAsking = _tmp_19 != 0;
                if (_cursor.isNull(_cursorIndexOfBookBookVersion)) {
                    _result.bookBookVersion = null;
                } else {
                    _result.bookBookVersion = _cursor.getString(_cursorIndexOfBookBookVersion);
                }
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _result.categoryId = null;
                } else {
                    _result.categoryId = _cursor.getString(_cursorIndexOfCategoryId);
                }
                if (_cursor.isNull(_cursorIndexOfCoverThumbnailUrl)) {
                    _result.coverThumbnailUrl = null;
                } else {
                    _result.coverThumbnailUrl = _cursor.getString(_cursorIndexOfCoverThumbnailUrl);
                }
                if (_cursor.isNull(_cursorIndexOfFileSize)) {
                    _result.fileSize = null;
                } else {
                    _result.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
                }
                if (_cursor.isNull(_cursorIndexOfIsbn)) {
                    _result.isbn = null;
                } else {
                    _result.isbn = _cursor.getString(_cursorIndexOfIsbn);
                }
                if (_cursor.isNull(_cursorIndexOfItemId)) {
                    _result.itemId = null;
                } else {
                    _result.itemId = _cursor.getString(_cursorIndexOfItemId);
                }
                final Integer _tmp_20;
                if (_cursor.isNull(_cursorIndexOfItemType)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getInt(_cursorIndexOfItemType);
                }
                _result.itemType = BookConverters.toItemType(_tmp_20);
                if (_cursor.isNull(_cursorIndexOfBookType)) {
                    _result.bookType = null;
                } else {
                    _result.bookType = _cursor.getString(_cursorIndexOfBookType);
                }
                if (_cursor.isNull(_cursorIndexOfBookSort)) {
                    _result.bookSort = null;
                } else {
                    _result.bookSort = _cursor.getString(_cursorIndexOfBookSort);
                }
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _result.language = null;
                } else {
                    _result.language = _cursor.getString(_cursorIndexOfLanguage);
                }
                if (_cursor.isNull(_cursorIndexOfLength)) {
                    _result.length = null;
                } else {
                    _result.length = _cursor.getLong(_cursorIndexOfLength);
                }
                if (_cursor.isNull(_cursorIndexOfPublicationDate)) {
                    _result.publicationDate = null;
                } else {
                    _result.publicationDate = _cursor.getLong(_cursorIndexOfPublicationDate);
                }
                if (_cursor.isNull(_cursorIndexOfPublisherId)) {
                    _result.publisherId = null;
                } else {
                    _result.publisherId = _cursor.getString(_cursorIndexOfPublisherId);
                }
                if (_cursor.isNull(_cursorIndexOfPublisherName)) {
                    _result.publisherName = null;
                } else {
                    _result.publisherName = _cursor.getString(_cursorIndexOfPublisherName);
                }
                if (_cursor.isNull(_cursorIndexOfRank)) {
                    _result.rank = null;
                } else {
                    _result.rank = _cursor.getInt(_cursorIndexOfRank);
                }
                final Integer _tmp_21;
                if (_cursor.isNull(_cursorIndexOfIsComic)) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = _cursor.getInt(_cursorIndexOfIsComic);
                }
                // isComic: NULL stays null, 0 is false, any other value is true.
                _result.isComic = _tmp_21 == null ? null : _tmp_21 != 0;
                if (_cursor.isNull(_cursorIndexOfTop)) {
                    _result.top = null;
                } else {
                    _result.top = _cursor.getInt(_cursorIndexOfTop);
                }
                if (_cursor.isNull(_cursorIndexOfCat)) {
                    _result.cat = null;
                } else {
                    _result.cat = _cursor.getString(_cursorIndexOfCat);
                }
                if (_cursor.isNull(_cursorIndexOfSub)) {
                    _result.sub = null;
                } else {
                    _result.sub = _cursor.getString(_cursorIndexOfSub);
                }
                // _id is read last among the scalar fields, as a primitive int.
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.bookcase = _tmpProgress;
                _result.drm = _tmpReadingSetting;
                _result.free = _tmpHighlight;
                _result.local = _tmpNote;
                _result.trial = _tmpTimeRange;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed, and only then is _statement.release() called. Both steps run in the
            // finally, so they happen on a normal return, on a null return and when reading a
            // column throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets the time for one book through updateBookTimeStatement. It uses the same begin, mark and end order as
     * deleteBook.
     */
    @Override
    public void updateTime(final String bookId, final Long time) {
        // The thread check comes before acquire, so a main-thread call takes no statement.
        database.assertNotMainThread();
        final androidx.room.SharedSQLiteStatement _stmt = updateBookTimeStatement;
        final androidx.sqlite.db.SupportSQLiteStatement _stmt2 = _stmt.acquire();
        int _argIndex = 1;
        // Position 1 takes the time and position 2 takes the book id. Swapping these would bind
        // the id where the time belongs. A null time is bound as SQL NULL, the same way as the
        // book id.
        if (time == null) {
            _stmt2.bindNull(_argIndex);
        } else {
            _stmt2.bindLong(_argIndex, time);
        }
        _argIndex = 2;
        if (bookId == null) {
            _stmt2.bindNull(_argIndex);
        } else {
            _stmt2.bindString(_argIndex, bookId);
        }
        // setTransactionSuccessful() follows executeUpdateDelete() directly. An exception from executeUpdateDelete() skips setTransactionSuccessful(), and the finally still calls
        // endTransaction() and then passes _stmt2 back to _stmt.release().
        database.beginTransaction();
        try {
            // The number of changed rows is not used or returned.
            _stmt2.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            _stmt.release(_stmt2);
        }
    }

    // ---- moved from BookDao.4.java ----

  @Override
  public final ArrayList<BookEntity> getBooksInList(final String cat,
      final String sub) {
    // A null sub matches every subcategory of the category.
    final String _sql = "SELECT * FROM BookEntity WHERE BookEntity.cat = ? AND (? IS NULL OR BookEntity.sub = ?) ";
    // Three placeholders: cat at position 1 and sub at both 2 and 3. With cat "A" and sub "B" only
    // A/B rows return. A null cat binds NULL, and BookEntity.cat = NULL never holds, so no rows
    // come back.
    final androidx.room.RoomSQLiteQuery _statementDetail = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (cat == null) {
      _statementDetail.bindNull(_argIndex);
    } else {
      _statementDetail.bindString(_argIndex, cat);
    }
    _argIndex = 2;
    if (sub == null) {
      _statementDetail.bindNull(_argIndex);
    } else {
      _statementDetail.bindString(_argIndex, sub);
    }
    _argIndex = 3;
    if (sub == null) {
      _statementDetail.bindNull(_argIndex);
    } else {
      _statementDetail.bindString(_argIndex, sub);
    }
    // The thread check runs after binding and before the query executes.
    database.assertNotMainThread();
    // The cursor is read in place; the finally closes it and releases the query.
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statementDetail, false);
    try {
      final int _cursorIndexOfBookId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfAllowTTS = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "allowTTS");
      final int _cursorIndexOfBookAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookAuthor");
      final int _cursorIndexOfBookContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookContent");
      final int _cursorIndexOfBookEditor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookEditor");
      final int _cursorIndexOfBookFormat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookFormat");
      final int _cursorIndexOfBookName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfBookOriginalAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookOriginalAuthor");
      final int _cursorIndexOfBookPainter = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookPainter");
      final int _cursorIndexOfBookReader = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookReader");
      final int _cursorIndexOfBookSpeaker = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookSpeaker");
      final int _cursorIndexOfBookTranslator = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookTranslator");
      final int _cursorIndexOfBookUpdateToVersionByAsking = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateToVersionByAsking");
      final int _cursorIndexOfBookBookVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookBookVersion");
      final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCoverThumbnailUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnailUrl");
      final int _cursorIndexOfFileSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfIsbn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isbn");
      final int _cursorIndexOfItemId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfItemType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfBookType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookType");
      final int _cursorIndexOfBookSort = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookSort");
      final int _cursorIndexOfLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfPublicationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publicationDate");
      final int _cursorIndexOfPublisherId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publisherId");
      final int _cursorIndexOfPublisherName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publisherName");
      final int _cursorIndexOfRank = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
      final int _cursorIndexOfIsComic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isComic");
      final int _cursorIndexOfTop = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      final int _cursorIndexOfCat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cat");
      final int _cursorIndexOfSub = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sub");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBookcaseAuthStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseAuthStartTime");
      final int _cursorIndexOfBookcaseIsArchive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseIsArchive");
      final int _cursorIndexOfBookcaseIsPrivate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseIsPrivate");
      final int _cursorIndexOfBookcaseIsBuyOut = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseIsBuyOut");
      final int _cursorIndexOfBookcaseLastCfi = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseLastCfi");
      final int _cursorIndexOfBookcaseLastReadTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseLastReadTime");
      final int _cursorIndexOfBookcaseReadFinishTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseReadFinishTime");
      final int _cursorIndexOfBookcaseReadPercentage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseReadPercentage");
      final int _cursorIndexOfBookcaseStartReadTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookcaseStartReadTime");
      final int _cursorIndexOfIsEdited = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
      final int _cursorIndexOfLastUpdatedTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
      final int _cursorIndexOfQueryAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "queryAction");
      final int _cursorIndexOfDrmAllowAnnotation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowAnnotation");
      final int _cursorIndexOfDrmAllowBookMark = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowBookMark");
      final int _cursorIndexOfDrmAllowLike = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowLike");
      final int _cursorIndexOfDrmAllowNote = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowNote");
      final int _cursorIndexOfDrmAllowPublic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowPublic");
      final int _cursorIndexOfDrmAllowReadEndTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowReadEndTime");
      final int _cursorIndexOfDrmAllowReadStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowReadStartTime");
      final int _cursorIndexOfDrmAllowShare = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drmAllowShare");
      final int _cursorIndexOfDrmType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "drmType");
      final int _cursorIndexOfFreePurchaseAreaLimit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "freePurchaseAreaLimit");
      final int _cursorIndexOfFreePurchaseAreaNames = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "freePurchaseAreaNames");
      final int _cursorIndexOfFreeReadDays = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "freeReadDays");
      final int _cursorIndexOfFreeReadEndTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "freeReadEndTime");
      final int _cursorIndexOfFreeReceiveEndTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "freeReceiveEndTime");
      final int _cursorIndexOfFreeReceiveStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "freeReceiveStartTime");
      final int _cursorIndexOfFreeType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "freeType");
      final int _cursorIndexOfFreeLastUpdatedTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "freeLastUpdatedTime");
      final int _cursorIndexOfFreeOnlineDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "freeOnlineDate");
      final int _cursorIndexOfLocalBookVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localBookVersion");
      final int _cursorIndexOfLocalFilePath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localFilePath");
      final int _cursorIndexOfLocalIgnoredBookVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localIgnoredBookVersion");
      final int _cursorIndexOfLocalIsForHomePage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localIsForHomePage");
      final int _cursorIndexOfLocalIsFromGuest = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localIsFromGuest");
      final int _cursorIndexOfLocalIsIgnoredBookVersionEdited = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localIsIgnoredBookVersionEdited");
      final int _cursorIndexOfLocalIsReadFinishTimeEdited = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localIsReadFinishTimeEdited");
      final int _cursorIndexOfLocalLastCfi = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localLastCfi");
      final int _cursorIndexOfLocalLastReadTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localLastReadTime");
      final int _cursorIndexOfLocalReadFinishTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localReadFinishTime");
      final int _cursorIndexOfLocalReadPercentage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localReadPercentage");
      final int _cursorIndexOfTrialLastUpdatedTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trialLastUpdatedTime");
      final int _cursorIndexOfTrialOnlineDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trialOnlineDate");
      // The list is pre-sized to the row count.
      final ArrayList<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookEntity _item;
        // Each embedded group stays null when all of its columns are null.
        final BookEntity.ProgressEntity progressEntity;
        // A group stays null only if all of its columns are NULL; one value is enough to create
        // it.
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
          progressEntity.bookcaseAuthStartTime = _tmpBookcaseAuthStartTime;
          final boolean _tmpBookcaseIsArchive;
          _tmpBookcaseIsArchive = _cursor.getInt(_cursorIndexOfBookcaseIsArchive) != 0;
          progressEntity.bookcaseIsArchive = _tmpBookcaseIsArchive;
          final boolean _tmpBookcaseIsPrivate;
          _tmpBookcaseIsPrivate = _cursor.getInt(_cursorIndexOfBookcaseIsPrivate) != 0;
          progressEntity.bookcaseIsPrivate = _tmpBookcaseIsPrivate;
          final boolean _tmpBookcaseIsBuyOut;
          _tmpBookcaseIsBuyOut = _cursor.getInt(_cursorIndexOfBookcaseIsBuyOut) != 0;
          progressEntity.bookcaseIsBuyOut = _tmpBookcaseIsBuyOut;
          final String _tmpBookcaseLastCfi;
          if (_cursor.isNull(_cursorIndexOfBookcaseLastCfi)) {
            _tmpBookcaseLastCfi = null;
          } else {
            _tmpBookcaseLastCfi = _cursor.getString(_cursorIndexOfBookcaseLastCfi);
          }
          progressEntity.bookcaseLastCfi = _tmpBookcaseLastCfi;
          final Long _tmpBookcaseLastReadTime;
          if (_cursor.isNull(_cursorIndexOfBookcaseLastReadTime)) {
            _tmpBookcaseLastReadTime = null;
          } else {
            _tmpBookcaseLastReadTime = _cursor.getLong(_cursorIndexOfBookcaseLastReadTime);
          }
          progressEntity.bookcaseLastReadTime = _tmpBookcaseLastReadTime;
          final Long _tmpBookcaseReadFinishTime;
          if (_cursor.isNull(_cursorIndexOfBookcaseReadFinishTime)) {
            _tmpBookcaseReadFinishTime = null;
          } else {
            _tmpBookcaseReadFinishTime = _cursor.getLong(_cursorIndexOfBookcaseReadFinishTime);
          }
          progressEntity.bookcaseReadFinishTime = _tmpBookcaseReadFinishTime;
          final Integer _tmpBookcaseReadPercentage;
          if (_cursor.isNull(_cursorIndexOfBookcaseReadPercentage)) {
            _tmpBookcaseReadPercentage = null;
          } else {
            _tmpBookcaseReadPercentage = _cursor.getInt(_cursorIndexOfBookcaseReadPercentage);
          }
          progressEntity.bookcaseReadPercentage = _tmpBookcaseReadPercentage;
          final Long _tmpBookcaseStartReadTime;
          if (_cursor.isNull(_cursorIndexOfBookcaseStartReadTime)) {
            _tmpBookcaseStartReadTime = null;
          } else {
            _tmpBookcaseStartReadTime = _cursor.getLong(_cursorIndexOfBookcaseStartReadTime);
          }
          progressEntity.bookcaseStartReadTime = _tmpBookcaseStartReadTime;
          final boolean _tmpIsEdited;
          _tmpIsEdited = _cursor.getInt(_cursorIndexOfIsEdited) != 0;
          progressEntity.isEdited = _tmpIsEdited;
          final long _tmpLastUpdatedTime;
          _tmpLastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
          progressEntity.lastUpdatedTime = _tmpLastUpdatedTime;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfQueryAction)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfQueryAction);
          }
          // queryAction is converted by BookConverters.toQueryAction.
          progressEntity.queryAction = BookConverters.toQueryAction(_tmp);
        }
        final BookEntity.ReadingSetting readingSetting;
        if (_cursor.isNull(_cursorIndexOfDrmAllowAnnotation) && _cursor.isNull(_cursorIndexOfDrmAllowBookMark) && _cursor.isNull(_cursorIndexOfDrmAllowLike) && _cursor.isNull(_cursorIndexOfDrmAllowNote) && _cursor.isNull(_cursorIndexOfDrmAllowPublic) && _cursor.isNull(_cursorIndexOfDrmAllowReadEndTime) && _cursor.isNull(_cursorIndexOfDrmAllowReadStartTime) && _cursor.isNull(_cursorIndexOfDrmAllowShare) && _cursor.isNull(_cursorIndexOfDrmType)) {
          readingSetting = null;
        } else {
          readingSetting = new BookEntity.ReadingSetting();
          final boolean _tmpAllowAnnotation;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfDrmAllowAnnotation);
          _tmpAllowAnnotation = _tmp_1 != 0;
          readingSetting.drmAllowAnnotation = _tmpAllowAnnotation;
          final boolean _tmpAllowBookMark;
          _tmpAllowBookMark = _cursor.getInt(_cursorIndexOfDrmAllowBookMark) != 0;
          readingSetting.drmAllowBookMark = _tmpAllowBookMark;
          final boolean _tmpAllowLike;
          _tmpAllowLike = _cursor.getInt(_cursorIndexOfDrmAllowLike) != 0;
          readingSetting.drmAllowLike = _tmpAllowLike;
          final boolean _tmpAllowNote;
          _tmpAllowNote = _cursor.getInt(_cursorIndexOfDrmAllowNote) != 0;
          readingSetting.drmAllowNote = _tmpAllowNote;
          final boolean _tmpAllowPublic;
          _tmpAllowPublic = _cursor.getInt(_cursorIndexOfDrmAllowPublic) != 0;
          readingSetting.drmAllowPublic = _tmpAllowPublic;
          final Long _tmpAllowReadEndTime;
          if (_cursor.isNull(_cursorIndexOfDrmAllowReadEndTime)) {
            _tmpAllowReadEndTime = null;
          } else {
            _tmpAllowReadEndTime = _cursor.getLong(_cursorIndexOfDrmAllowReadEndTime);
          }
          readingSetting.drmAllowReadEndTime = _tmpAllowReadEndTime;
          final Long _tmpAllowReadStartTime;
          if (_cursor.isNull(_cursorIndexOfDrmAllowReadStartTime)) {
            _tmpAllowReadStartTime = null;
          } else {
            _tmpAllowReadStartTime = _cursor.getLong(_cursorIndexOfDrmAllowReadStartTime);
          }
          readingSetting.drmAllowReadStartTime = _tmpAllowReadStartTime;
          final boolean _tmpAllowShare;
          _tmpAllowShare = _cursor.getInt(_cursorIndexOfDrmAllowShare) != 0;
          readingSetting.drmAllowShare = _tmpAllowShare;
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfDrmType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfDrmType);
          }
          readingSetting.drmType = _tmpType;
        }
        final BookEntity.HighlightEntity highlightEntity;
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
          // The area limit is converted by BookConverters.toPurchaseAreaLimit.
          highlightEntity.freePurchaseAreaLimit = BookConverters.toPurchaseAreaLimit(_tmp_2);
          final String _tmpPurchaseAreaNames;
          if (_cursor.isNull(_cursorIndexOfFreePurchaseAreaNames)) {
            _tmpPurchaseAreaNames = null;
          } else {
            _tmpPurchaseAreaNames = _cursor.getString(_cursorIndexOfFreePurchaseAreaNames);
          }
          highlightEntity.freePurchaseAreaNames = _tmpPurchaseAreaNames;
          final Integer _tmpReadDays;
          if (_cursor.isNull(_cursorIndexOfFreeReadDays)) {
            _tmpReadDays = null;
          } else {
            _tmpReadDays = _cursor.getInt(_cursorIndexOfFreeReadDays);
          }
          highlightEntity.freeReadDays = _tmpReadDays;
          final Long _tmpReadEndTime;
          if (_cursor.isNull(_cursorIndexOfFreeReadEndTime)) {
            _tmpReadEndTime = null;
          } else {
            _tmpReadEndTime = _cursor.getLong(_cursorIndexOfFreeReadEndTime);
          }
          highlightEntity.freeReadEndTime = _tmpReadEndTime;
          final Long _tmpReceiveEndTime;
          if (_cursor.isNull(_cursorIndexOfFreeReceiveEndTime)) {
            _tmpReceiveEndTime = null;
          } else {
            _tmpReceiveEndTime = _cursor.getLong(_cursorIndexOfFreeReceiveEndTime);
          }
          highlightEntity.freeReceiveEndTime = _tmpReceiveEndTime;
          final Long _tmpReceiveStartTime;
          if (_cursor.isNull(_cursorIndexOfFreeReceiveStartTime)) {
            _tmpReceiveStartTime = null;
          } else {
            _tmpReceiveStartTime = _cursor.getLong(_cursorIndexOfFreeReceiveStartTime);
          }
          highlightEntity.freeReceiveStartTime = _tmpReceiveStartTime;
          final String _tmpType_1;
          if (_cursor.isNull(_cursorIndexOfFreeType)) {
            _tmpType_1 = null;
          } else {
            _tmpType_1 = _cursor.getString(_cursorIndexOfFreeType);
          }
          highlightEntity.freeType = _tmpType_1;
          final Long _tmpLastUpdatedTime_1;
          if (_cursor.isNull(_cursorIndexOfFreeLastUpdatedTime)) {
            _tmpLastUpdatedTime_1 = null;
          } else {
            _tmpLastUpdatedTime_1 = _cursor.getLong(_cursorIndexOfFreeLastUpdatedTime);
          }
          highlightEntity.freeLastUpdatedTime = _tmpLastUpdatedTime_1;
          final Long _tmpOnlineDate;
          if (_cursor.isNull(_cursorIndexOfFreeOnlineDate)) {
            _tmpOnlineDate = null;
          } else {
            _tmpOnlineDate = _cursor.getLong(_cursorIndexOfFreeOnlineDate);
          }
          highlightEntity.freeOnlineDate = _tmpOnlineDate;
        }
        final BookEntity.NoteEntity noteEntity;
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
          timeRange.trialLastUpdatedTime = _tmpStart;
          final Long _tmpEnd;
          if (_cursor.isNull(_cursorIndexOfTrialOnlineDate)) {
            _tmpEnd = null;
          } else {
            _tmpEnd = _cursor.getLong(_cursorIndexOfTrialOnlineDate);
          }
          timeRange.trialOnlineDate = _tmpEnd;
        }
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
        // bookContent is converted by BookConverters.toBookContentType.
        _item.bookContent = BookConverters.toBookContentType(_tmpBookContent);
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
        // bookFormat is converted by BookConverters.toBookFormat.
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
          // Zero maps to false and any other stored number to true; NULL stays null.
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
        // _id is read as a primitive int.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.bookcase = progressEntity;
        _item.drm = readingSetting;
        _item.free = highlightEntity;
        _item.local = noteEntity;
        _item.trial = timeRange;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally runs on every exit, so the cursor is closed and the query released even when a
      // column read throws.
      _cursor.close();
      _statementDetail.release();
    }
  }

  /**
   * Writes the last CFI, read time and percentage for one book through
   * __preparedStmtOfUpdateReadState.
   */
  @Override
  public final void updateReadState(final String bookId, final String lastCfi,
      final long lastReadTime, final Integer bookcaseReadPercentage) {
    database.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadState.acquire();
    int _argIndex = 1;
    // A null CFI binds NULL at position 1.
    if (lastCfi == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastCfi);
    }
    _argIndex = 2;
    // lastReadTime is primitive, so position 2 always receives a number.
    _stmt.bindLong(_argIndex, lastReadTime);
    _argIndex = 3;
    if (bookcaseReadPercentage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // The Integer percentage is unboxed with intValue and widened to long; null binds NULL
      // instead.
      _stmt.bindLong(_argIndex, bookcaseReadPercentage.intValue());
    }
    _argIndex = 4;
    // The book id takes the last position, 4.
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    // The statement is executed between database.beginTransaction() and database.setTransactionSuccessful(). If executeUpdateDelete() throws, setTransactionSuccessful() is skipped and
    // only the finally steps run.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // database.endTransaction() runs first, then the statement goes back to __preparedStmtOfUpdateReadState, on
      // success or failure. Skipping the return would keep that pooled statement out of later
      // calls.
      database.endTransaction();
      __preparedStmtOfUpdateReadState.release(_stmt);
    }
  }

    // ---- moved from BookDao.5.java ----

  @Override
  public final LiveData observeBooksByIds(int language, List defaultSort, boolean groupBy) {
    // Builds one SELECT in which the nine placeholders of _sql come first. They are followed by
    // one placeholder per entry of defaultSort inside the IN list, then 54 more appended below.
    final String _sql = "SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN BookReadListRefEntity ON BookReadListRefEntity.bookId = BookEntity.bookId LEFT JOIN BookSubscriptionPackageRefEntity ON BookSubscriptionPackageRefEntity.bookId = BookEntity.bookId LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE (? IS NULL OR BookEntity.bookFormat = ?) AND (? IS NULL OR (? = 0 AND (BookEntity.bookcaseIsArchive IS NULL OR BookEntity.bookcaseIsArchive = 0)) OR (? = 1 AND BookEntity.bookcaseIsArchive IS NOT NULL AND BookEntity.bookcaseIsArchive = 1)) AND (? IS NULL OR (? = 0 AND bookcaseAuthStartTime IS NULL) OR (? = 1 AND bookcaseAuthStartTime IS NOT NULL)) AND (? = 1 OR (BookEntity.itemType || BookEntity.categoryId) IN (";
    // The builder starts from _sql, so its nine placeholders precede the IN list.
    final StringBuilder _stringBuilder = MediaBundleCreator.newBuilder(_sql);
    final int _inputSize = defaultSort.size();
    // One '?' per entry of defaultSort, separated by commas.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append("))");
    _stringBuilder.append(" AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = bookcaseIsBuyOut) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 AND BookReadListRefEntity.readListId IS NULL) OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1 AND BookReadListRefEntity.readListId IS NOT NULL)) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 AND localFilePath IS NULL) OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1 AND localFilePath IS NOT NULL)) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 AND (BookEntity.localIsForHomePage IS NULL OR BookEntity.localIsForHomePage = 0)) OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1 AND BookEntity.localIsForHomePage IS NOT NULL AND BookEntity.localIsForHomePage = 1)) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 AND freeType IS NULL) OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1 AND freeType IS NOT NULL)) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 AND (BookEntity.bookcaseIsPrivate IS NULL OR BookEntity.bookcaseIsPrivate = 0)) OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1 AND BookEntity.bookcaseIsPrivate IS NOT NULL AND BookEntity.bookcaseIsPrivate = 1)) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 AND (BookEntity.bookcaseReadFinishTime IS NULL AND BookEntity.localReadFinishTime IS NULL)) OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1 AND (BookEntity.bookcaseReadFinishTime IS NOT NULL OR BookEntity.localReadFinishTime IS NOT NULL))) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR (");
    _stringBuilder.append("?");
    _stringBuilder.append("= 0 AND bookContent = 1000) OR (");
    _stringBuilder.append("?");
    _stringBuilder.append("= 1 AND bookContent = 2000)) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR BookEntity.itemType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR BookEntity.bookType LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' ) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR bookName LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' OR bookAuthor LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' OR bookOriginalAuthor LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' OR publisherName LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%') AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR (BookReadListRefEntity.readListId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND BookReadListRefEntity.queryAction NOT IN (2000))) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR BookSubscriptionPackageRefEntity.subscriptionPackageId LIKE '%' || ");
    _stringBuilder.append("?");
    // GROUP BY bookId collapses the duplicate rows produced when a book has several read-list or
    // subscription rows.
    _stringBuilder.append(" || '%') GROUP BY BookEntity.bookId ORDER BY CASE WHEN ");
    // Each CASE without ELSE yields NULL when its bound code differs from its constant, and NULL
    // keys tie, so that term leaves the order to the next one. Only the term whose constant equals
    // the bound code ranks rows, and itemId DESC breaks the remaining ties.
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1000 THEN COALESCE(bookAuthor, bookEditor, bookOriginalAuthor, bookPainter, bookTranslator) END ASC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 2000 THEN bookcaseAuthStartTime END ASC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 3000 THEN bookcaseAuthStartTime END DESC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 4000 THEN bookName END ASC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 5000 THEN fileSize END ASC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 6000 THEN fileSize END DESC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 7000 THEN COALESCE(localLastReadTime, bookcaseLastReadTime) END DESC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 8000 THEN COALESCE(freeOnlineDate, trialOnlineDate) END DESC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 9000 THEN publicationDate END ASC,CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 10000 THEN publicationDate END DESC,CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 11000 THEN publisherName END ASC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 13000 THEN COALESCE(localReadPercentage, bookcaseReadPercentage) END ASC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 14000 THEN COALESCE(localReadPercentage, bookcaseReadPercentage) END DESC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 16000 THEN CAST(SUBSTR(SUBSTR(bookSort, INSTR(bookSort, ");
    _stringBuilder.append("?");
    _stringBuilder.append("+':')+5, 100), 1, INSTR(SUBSTR(bookSort, INSTR(bookSort, ");
    _stringBuilder.append("?");
    _stringBuilder.append("+':')+5, 100), ',')-1) AS INTEGER) END ASC, CASE WHEN ");
    _stringBuilder.append("?");
    // The LIMIT placeholder is the last one in the text.
    _stringBuilder.append(" = 15000 THEN BookEntity.top END ASC, itemId DESC LIMIT ");
    _stringBuilder.append("?");
    final String _sql_1 = _stringBuilder.toString();
    // The argument count is the nine fixed placeholders, plus one per key, plus 54. Three keys
    // give 9 + 3 + 54 = 66.
    final int _argCount = 9 + _inputSize + 54;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql_1, _argCount);
    int _argIndex;
    _argIndex = 1;
    // Positions 1 and 2 both take BookConverters.bookFormatToInt(0). If that returns null, the "?
    // IS NULL" guard disables the format filter.
    final Integer languageInt2bookBoolean1 = BookConverters.bookFormatToInt(0);
    if (languageInt2bookBoolean1==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, languageInt2bookBoolean1);
    }
    _argIndex = 2;
    final Integer languageInt2bookBoolean2 = BookConverters.bookFormatToInt(0);
    if (languageInt2bookBoolean2==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, languageInt2bookBoolean2);
    }
    _argIndex = 3;
    // Positions 3 to 5 are 0. 0 IS NULL is false and 0 = 0 holds, so only rows with
    // bookcaseIsArchive NULL or 0 pass; the third copy compares 0 = 1 and adds nothing.
    _statement.bindLong(_argIndex, 0);
    _argIndex = 4;
    _statement.bindLong(_argIndex, 0);
    _argIndex = 5;
    _statement.bindLong(_argIndex, 0);
    _argIndex = 6;
    // Positions 6 to 8 are 1, so only books whose bookcaseAuthStartTime IS NOT NULL pass.
    _statement.bindLong(_argIndex, 1);
    _argIndex = 7;
    _statement.bindLong(_argIndex, 1);
    _argIndex = 8;
    _statement.bindLong(_argIndex, 1);
    // When set, the category filter below is skipped
    _argIndex = 9;
    // When groupBy is false, the IN list applies: a book with itemType 500 and categoryId 'c7'
    // passes only if '500c7' is among the keys.
    _statement.bindLong(_argIndex, (groupBy?1:0));
    // Category keys for the IN clause
    _argIndex = 10;
    // Keys fill positions 10 to 9 + n. A null key binds NULL, which no concatenated value equals.
    for (String _item: (List<String>) defaultSort) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // From here on, the absolute slot is 9 + n + k for offset k. Offsets 1 and 2 are both 1, so
    // only rows whose bookcaseIsBuyOut equals 1 pass; with n = 3 they sit at 13 and 14.
    _argIndex = 9 + _inputSize + 1;
    _statement.bindLong(_argIndex, 1);
    _argIndex = 9 + _inputSize + 2;
    _statement.bindLong(_argIndex, 1);
    _argIndex = 9 + _inputSize + 3;
    // Offsets 3 to 14 are NULL. The read-list, local-file, home-page and freeType clauses each
    // begin with "? IS NULL", so all four filters are off.
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 4;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 5;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 6;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 7;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 8;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 9;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 10;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 11;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 12;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 13;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 14;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 15;
    // Offsets 15 to 17 are 0, so only rows with bookcaseIsPrivate NULL or 0 pass.
    _statement.bindLong(_argIndex, 0);
    _argIndex = 9 + _inputSize + 16;
    _statement.bindLong(_argIndex, 0);
    _argIndex = 9 + _inputSize + 17;
    _statement.bindLong(_argIndex, 0);
    _argIndex = 9 + _inputSize + 18;
    // Offsets 18 to 20 are NULL, which switches off the read-finish filter on both finish-time
    // columns.
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 19;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 20;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 21;
    // Offsets 21 to 23 are 0, which selects the branch bookContent = 1000.
    _statement.bindLong(_argIndex, 0);
    _argIndex = 9 + _inputSize + 22;
    _statement.bindLong(_argIndex, 0);
    _argIndex = 9 + _inputSize + 23;
    _statement.bindLong(_argIndex, 0);
    _argIndex = 9 + _inputSize + 24;
    // Offsets 24 and 25 are NULL, so itemType is not filtered.
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 25;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 26;
    // Offsets 26 and 27 take BookConverters.bookTypeToInt(0) for the bookType LIKE clause; a null
    // result disables it.
    final Integer intArray2String3 = BookConverters.bookTypeToInt(0);
    if (intArray2String3==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, intArray2String3);
    }
    _argIndex = 9 + _inputSize + 27;
    final Integer intArray2String4 = BookConverters.bookTypeToInt(0);
    if (intArray2String4==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, intArray2String4);
    }
    _argIndex = 9 + _inputSize + 28;
    // Offsets 28 to 32 bind a string into each of the five search placeholders: the IS NULL guard
    // and the LIKE patterns over bookName, bookAuthor, bookOriginalAuthor and publisherName.
    _statement.bindString(_argIndex, "");
    _argIndex = 9 + _inputSize + 29;
    _statement.bindString(_argIndex, "");
    _argIndex = 9 + _inputSize + 30;
    _statement.bindString(_argIndex, "");
    _argIndex = 9 + _inputSize + 31;
    _statement.bindString(_argIndex, "");
    _argIndex = 9 + _inputSize + 32;
    _statement.bindString(_argIndex, "");
    _argIndex = 9 + _inputSize + 33;
    // Offsets 33 to 36 are NULL, which switches off both the read-list id filter and the
    // subscription package filter.
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 34;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 35;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 36;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 37;
    // Offsets 37 to 50 all take BookConverters.sortOrderToInt(3) and fill the fourteen CASE
    // comparisons from 1000 through 16000, so whichever constant that value equals decides the
    // order.
    final Integer bookSortOrder2Int5 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int5==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int5);
    }
    _argIndex = 9 + _inputSize + 38;
    final Integer bookSortOrder2Int6 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int6==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int6);
    }
    _argIndex = 9 + _inputSize + 39;
    final Integer bookSortOrder2Int7 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int7==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int7);
    }
    _argIndex = 9 + _inputSize + 40;
    final Integer bookSortOrder2Int8 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int8==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int8);
    }
    _argIndex = 9 + _inputSize + 41;
    final Integer bookSortOrder2Int9 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int9==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int9);
    }
    _argIndex = 9 + _inputSize + 42;
    final Integer bookSortOrder2Int10 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int10==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int10);
    }
    _argIndex = 9 + _inputSize + 43;
    final Integer bookSortOrder2Int11 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int11==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int11);
    }
    _argIndex = 9 + _inputSize + 44;
    final Integer bookSortOrder2Int12 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int12==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int12);
    }
    _argIndex = 9 + _inputSize + 45;
    final Integer bookSortOrder2Int13 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int13==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int13);
    }
    _argIndex = 9 + _inputSize + 46;
    final Integer bookSortOrder2Int14 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int14==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int14);
    }
    _argIndex = 9 + _inputSize + 47;
    final Integer bookSortOrder2Int15 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int15==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int15);
    }
    _argIndex = 9 + _inputSize + 48;
    final Integer bookSortOrder2Int16 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int16==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int16);
    }
    _argIndex = 9 + _inputSize + 49;
    final Integer bookSortOrder2Int17 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int17==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int17);
    }
    _argIndex = 9 + _inputSize + 50;
    final Integer bookSortOrder2Int18 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int18==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int18);
    }
    _argIndex = 9 + _inputSize + 51;
    // Offsets 51 and 52 take bookTypeToInt(0) and fill the two INSTR arguments inside the 16000
    // CASE.
    final Integer intArray2String19 = BookConverters.bookTypeToInt(0);
    if (intArray2String19==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, intArray2String19);
    }
    _argIndex = 9 + _inputSize + 52;
    final Integer intArray2String20 = BookConverters.bookTypeToInt(0);
    if (intArray2String20==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, intArray2String20);
    }
    _argIndex = 9 + _inputSize + 53;
    // Offset 53 fills the 15000 CASE with the same sort code as the other CASE terms.
    final Integer bookSortOrder2Int21 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int21==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int21);
    }
    _argIndex = 9 + _inputSize + 54;
    // Offset 54 is the LIMIT placeholder, and it takes the language argument.
    _statement.bindLong(_argIndex, language);
    // Room re-runs BookListQuery whenever any of the four joined tables changes.
    return database.getInvalidationTracker().createLiveData(new String[] {"BookEntity", "BookReadListRefEntity", "BookSubscriptionPackageRefEntity", "CategoryEntity"}, false, new BookListQuery(this, _statement));
  }

  /**
   * Wraps the base class's updateFromList in one transaction on the database field.
   */
  @Override
  public final void updateFromList(List<BookFinishTime> _param) {
    database.beginTransaction();
    try {
      // super avoids recursing into this override; the list is forwarded unchanged.
      super.updateFromList(_param);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

    // ---- moved from BookDao.6.java ----

    // Builds the filtered and sorted book query; every placeholder gets its own bound argument.
    @Override
    public final BookCursorMapper pageBooks(List categoryKeys, int bookFormat, int filterValue, int limit, Boolean archived, Boolean authStarted, boolean showAll, Boolean buyOut, Boolean readList, Boolean localFile, Boolean homePage, Boolean freeType, Boolean readFinished, Boolean bookContent, MediaType mediaType, Integer sortMode, String searchText, String subscriptionId, String categoryKey, Boolean lastRead, String itemKey, String authorKey) {
        // Builds the same kind of filter as observeBooksByIds, adding cat, sub and last-read
        // clauses and sort keys 12000 and 17000. Counting every '?' passed to the builder calls
        // gives 9 + size + 63 = size + 72 placeholders, the last one being the LIMIT. Nothing is
        // executed here; the bound query is handed to a BookCursorMapper.
        StringBuilder builder = MediaBundleCreator.newBuilder(
                "SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN BookReadListRefEntity ON BookReadListRefEntity.bookId = BookEntity.bookId " +
                        "LEFT JOIN BookSubscriptionPackageRefEntity ON BookSubscriptionPackageRefEntity.bookId = BookEntity.bookId " +
                        "LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = " +
                        "(BookEntity.itemType || BookEntity.categoryId) WHERE (? IS NULL OR BookEntity.bookFormat = ?) AND (" +
                        "? IS NULL OR (? = 0 AND (BookEntity.bookcaseIsArchive IS NULL OR BookEntity.bookcaseIsArchive = 0)) OR (" +
                        "? = 1 AND BookEntity.bookcaseIsArchive IS NOT NULL AND BookEntity.bookcaseIsArchive = 1)) AND (" +
                        "? IS NULL OR (? = 0 AND bookcaseAuthStartTime IS NULL) OR (? = 1 AND bookcaseAuthStartTime IS NOT NULL)) AND (" +
                        "? = 1 OR (BookEntity.itemType || BookEntity.categoryId) IN (");
        // size first counts the IN placeholders and later serves as a slot base.
        int size = categoryKeys.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")) AND (");
        builder.append("?");
        builder.append(" IS NULL OR ");
        // The SQL is assembled from these fragments in argument order. Moving a fragment moves its
        // placeholder and shifts every slot number used below.
        JsScriptBuilder.appendParts(builder, "?", " = bookcaseIsBuyOut) AND (", "?", " IS NULL OR (");
        JsScriptBuilder.appendParts(builder, "?", " = 0 AND BookReadListRefEntity.readListId IS NULL) OR (", "?", " = 1 AND BookReadListRefEntity.readListId IS NOT NULL)) AND (");
        JsScriptBuilder.appendParts(builder, "?", " IS NULL OR (", "?", " = 0 AND localFilePath IS NULL) OR (");
        JsScriptBuilder.appendParts(builder, "?", " = 1 AND localFilePath IS NOT NULL)) AND (", "?", " IS NULL OR (");
        JsScriptBuilder.appendParts(builder, "?", " = 0 AND (BookEntity.localIsForHomePage IS NULL OR BookEntity.localIsForHomePage = 0)) OR (", "?", " = 1 AND BookEntity.localIsForHomePage IS NOT NULL AND BookEntity.localIsForHomePage = 1)) AND (");
        JsScriptBuilder.appendParts(builder, "?", " IS NULL OR (", "?", " = 0 AND freeType IS NULL) OR (");
        JsScriptBuilder.appendParts(builder, "?", " = 1 AND freeType IS NOT NULL)) AND (", "?", " IS NULL OR (");
        JsScriptBuilder.appendParts(builder, "?", " = 0 AND (BookEntity.bookcaseIsPrivate IS NULL OR BookEntity.bookcaseIsPrivate = 0)) OR (", "?", " = 1 AND BookEntity.bookcaseIsPrivate IS NOT NULL AND BookEntity.bookcaseIsPrivate = 1)) AND (");
        JsScriptBuilder.appendParts(builder, "?", " IS NULL OR (", "?", " = 0 AND (BookEntity.bookcaseReadFinishTime IS NULL AND BookEntity.localReadFinishTime IS NULL)) OR (");
        JsScriptBuilder.appendParts(builder, "?", " = 1 AND (BookEntity.bookcaseReadFinishTime IS NOT NULL OR BookEntity.localReadFinishTime IS NOT NULL))) AND (", "?", " IS NULL OR (");
        JsScriptBuilder.appendParts(builder, "?", "= 0 AND bookContent = 1000) OR (", "?", "= 1 AND bookContent = 2000)) AND (");
        JsScriptBuilder.appendParts(builder, "?", " IS NULL OR BookEntity.itemType = ", "?", ") AND (");
        JsScriptBuilder.appendParts(builder, "?", " IS NULL OR BookEntity.bookType LIKE '%' || ", "?", " || '%' ) AND (");
        JsScriptBuilder.appendParts(builder, "?", " IS NULL OR BookEntity.cat = ", "?", ") AND (");
        JsScriptBuilder.appendParts(builder, "?", " IS NULL OR BookEntity.sub = ", "?", ") AND (");
        JsScriptBuilder.appendParts(builder, "?", " IS NULL OR bookName LIKE '%' || ", "?", " || '%' OR bookAuthor LIKE '%' || ");
        JsScriptBuilder.appendParts(builder, "?", " || '%' OR bookOriginalAuthor LIKE '%' || ", "?", " || '%' OR publisherName LIKE '%' || ");
        JsScriptBuilder.appendParts(builder, "?", " || '%') AND (", "?", " IS NULL OR (BookReadListRefEntity.readListId = ");
        JsScriptBuilder.appendParts(builder, "?", " AND BookReadListRefEntity.queryAction NOT IN (2000))) AND (", "?", " IS NULL OR BookSubscriptionPackageRefEntity.subscriptionPackageId LIKE '%' || ");
        JsScriptBuilder.appendParts(builder, "?", " || '%') AND (", "?", " IS NULL OR (");
        JsScriptBuilder.appendParts(builder, "?", " = 0 AND (BookEntity.localLastReadTime IS NULL AND BookEntity.bookcaseLastReadTime IS NULL)) OR (", "?", " = 1 AND (BookEntity.localLastReadTime IS NOT NULL OR BookEntity.bookcaseLastReadTime IS NOT NULL))) GROUP BY BookEntity.bookId ORDER BY CASE WHEN ");
        JsScriptBuilder.appendParts(builder, "?", " = 1000 THEN COALESCE(bookAuthor, bookEditor, bookOriginalAuthor, bookPainter, bookTranslator) END ASC, CASE WHEN ", "?", " = 2000 THEN bookcaseAuthStartTime END ASC, CASE WHEN ");
        JsScriptBuilder.appendParts(builder, "?", " = 3000 THEN bookcaseAuthStartTime END DESC, CASE WHEN ", "?", " = 4000 THEN bookName END ASC, CASE WHEN ");
        JsScriptBuilder.appendParts(builder, "?", " = 5000 THEN fileSize END ASC, CASE WHEN ", "?", " = 6000 THEN fileSize END DESC, CASE WHEN ");
        JsScriptBuilder.appendParts(builder, "?", " = 7000 THEN COALESCE(localLastReadTime, bookcaseLastReadTime) END DESC, CASE WHEN ", "?", " = 8000 THEN COALESCE(freeOnlineDate, trialOnlineDate) END DESC, CASE WHEN ");
        JsScriptBuilder.appendParts(builder, "?", " = 9000 THEN publicationDate END ASC,CASE WHEN ", "?", " = 10000 THEN publicationDate END DESC,CASE WHEN ");
        JsScriptBuilder.appendParts(builder, "?", " = 11000 THEN publisherName END ASC, CASE WHEN ", "?", " = 12000 THEN bookcaseReadFinishTime END DESC, CASE WHEN ");
        JsScriptBuilder.appendParts(builder, "?", " = 13000 THEN COALESCE(localReadPercentage, bookcaseReadPercentage) END ASC, CASE WHEN ", "?", " = 14000 THEN COALESCE(localReadPercentage, bookcaseReadPercentage) END DESC, CASE WHEN ");
        JsScriptBuilder.appendParts(builder, "?", " = 16000 THEN CAST(SUBSTR(SUBSTR(bookSort, INSTR(bookSort, ", "?", "+':')+5, 100), 1, INSTR(SUBSTR(bookSort, INSTR(bookSort, ");
        JsScriptBuilder.appendParts(builder, "?", "+':')+5, 100), ',')-1) AS INTEGER) END ASC, CASE WHEN ", "?", " = 15000 THEN BookEntity.top END ASC, CASE WHEN ");
        // The last two placeholders are the 17000 CASE and the LIMIT.
        String sql = builder.append("?").append(" = 17000 THEN BookEntity.lastUpdatedTime END DESC, itemId DESC LIMIT ").append("?").toString();
        // With two category keys, limitSlot is 74, both the argument count and the LIMIT's
        // position.
        int limitSlot = size + 72;
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(sql, limitSlot);
        // Positions 1 and 2 take BookConverters.fromBookFormat; a null result disables the format
        // filter.
        Integer bound1 = BookConverters.fromBookFormat(bookFormat);
        if (bound1 == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, bound1);
        }
        Integer bound2 = BookConverters.fromBookFormat(bookFormat);
        if (bound2 == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, bound2);
        }
        // bound4 starts null and is set only for slot size + 52, when lastRead is non-null.
        Integer bound4 = null;
        // A Boolean filter becomes null, 1 or 0. Archived false binds 0 at positions 3 to 5, so
        // only non-archived rows pass; null disables the filter.
        Integer bound3 = archived == null ? null : archived ? 1 : 0;
        if (bound3 == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, bound3);
        }
        Integer bound5 = archived == null ? null : archived ? 1 : 0;
        if (bound5 == null) {
            query.bindNull(4);
        } else {
            query.bindLong(4, bound5);
        }
        Integer bound6 = archived == null ? null : archived ? 1 : 0;
        if (bound6 == null) {
            query.bindNull(5);
        } else {
            query.bindLong(5, bound6);
        }
        Integer bound7 = authStarted == null ? null : authStarted ? 1 : 0;
        if (bound7 == null) {
            query.bindNull(6);
        } else {
            query.bindLong(6, bound7);
        }
        Integer bound8 = authStarted == null ? null : authStarted ? 1 : 0;
        if (bound8 == null) {
            query.bindNull(7);
        } else {
            query.bindLong(7, bound8);
        }
        Integer bound9 = authStarted == null ? null : authStarted ? 1 : 0;
        if (bound9 == null) {
            query.bindNull(8);
        } else {
            query.bindLong(8, bound9);
        }
        // showAll at position 9: true makes "? = 1" hold and skips the category IN list.
        query.bindLong(9, showAll ? 1 : 0);
        int slot = 10;
        // Keys fill positions 10 to 9 + size in list order.
        for (String key : (List<String>) categoryKeys) {
            if (key == null) {
                query.bindNull(slot);
            } else {
                query.bindString(slot, key);
            }
            ++slot;
        }
        // The first slot after the keys is 10 + size: with two keys the keys sit at 10 and 11, and
        // buyOut at 12 and 13.
        int slot10 = 10 + size;
        Integer bound10 = buyOut == null ? null : buyOut ? 1 : 0;
        if (bound10 == null) {
            query.bindNull(slot10);
        } else {
            query.bindLong(slot10, bound10);
        }
        int slot11 = size + 11;
        Integer bound11 = buyOut == null ? null : buyOut ? 1 : 0;
        if (bound11 == null) {
            query.bindNull(slot11);
        } else {
            query.bindLong(slot11, bound11);
        }
        int slot12 = size + 12;
        Integer bound12 = readList == null ? null : readList ? 1 : 0;
        if (bound12 == null) {
            query.bindNull(slot12);
        } else {
            query.bindLong(slot12, bound12);
        }
        int slot13 = size + 13;
        Integer bound13 = readList == null ? null : readList ? 1 : 0;
        if (bound13 == null) {
            query.bindNull(slot13);
        } else {
            query.bindLong(slot13, bound13);
        }
        int slot14 = size + 14;
        Integer bound14 = readList == null ? null : readList ? 1 : 0;
        if (bound14 == null) {
            query.bindNull(slot14);
        } else {
            query.bindLong(slot14, bound14);
        }
        int slot15 = size + 15;
        Integer bound15 = localFile == null ? null : localFile ? 1 : 0;
        if (bound15 == null) {
            query.bindNull(slot15);
        } else {
            query.bindLong(slot15, bound15);
        }
        int slot16 = size + 16;
        Integer bound16 = localFile == null ? null : localFile ? 1 : 0;
        if (bound16 == null) {
            query.bindNull(slot16);
        } else {
            query.bindLong(slot16, bound16);
        }
        int slot17 = size + 17;
        Integer bound17 = localFile == null ? null : localFile ? 1 : 0;
        if (bound17 == null) {
            query.bindNull(slot17);
        } else {
            query.bindLong(slot17, bound17);
        }
        // the home-page filter slots are always bound to null
        query.bindNull(size + 18);
        query.bindNull(size + 19);
        query.bindNull(size + 20);
        int slot21 = size + 21;
        Integer bound18 = homePage == null ? null : homePage ? 1 : 0;
        if (bound18 == null) {
            query.bindNull(slot21);
        } else {
            query.bindLong(slot21, bound18);
        }
        int slot22 = size + 22;
        Integer bound19 = homePage == null ? null : homePage ? 1 : 0;
        if (bound19 == null) {
            query.bindNull(slot22);
        } else {
            query.bindLong(slot22, bound19);
        }
        int slot23 = size + 23;
        Integer bound20 = homePage == null ? null : homePage ? 1 : 0;
        if (bound20 == null) {
            query.bindNull(slot23);
        } else {
            query.bindLong(slot23, bound20);
        }
        int slot24 = size + 24;
        Integer bound21 = freeType == null ? null : freeType ? 1 : 0;
        if (bound21 == null) {
            query.bindNull(slot24);
        } else {
            query.bindLong(slot24, bound21);
        }
        int slot25 = size + 25;
        Integer bound22 = freeType == null ? null : freeType ? 1 : 0;
        if (bound22 == null) {
            query.bindNull(slot25);
        } else {
            query.bindLong(slot25, bound22);
        }
        int slot26 = size + 26;
        Integer bound23 = freeType == null ? null : freeType ? 1 : 0;
        if (bound23 == null) {
            query.bindNull(slot26);
        } else {
            query.bindLong(slot26, bound23);
        }
        int slot27 = size + 27;
        Integer bound24 = readFinished == null ? null : readFinished ? 1 : 0;
        if (bound24 == null) {
            query.bindNull(slot27);
        } else {
            query.bindLong(slot27, bound24);
        }
        int slot28 = size + 28;
        Integer bound25 = readFinished == null ? null : readFinished ? 1 : 0;
        if (bound25 == null) {
            query.bindNull(slot28);
        } else {
            query.bindLong(slot28, bound25);
        }
        int slot29 = size + 29;
        Integer bound26 = readFinished == null ? null : readFinished ? 1 : 0;
        if (bound26 == null) {
            query.bindNull(slot29);
        } else {
            query.bindLong(slot29, bound26);
        }
        int slot30 = size + 30;
        Integer bound27 = bookContent == null ? null : bookContent ? 1 : 0;
        if (bound27 == null) {
            query.bindNull(slot30);
        } else {
            query.bindLong(slot30, bound27);
        }
        int slot31 = size + 31;
        Integer bound28 = bookContent == null ? null : bookContent ? 1 : 0;
        if (bound28 == null) {
            query.bindNull(slot31);
        } else {
            query.bindLong(slot31, bound28);
        }
        int slot32 = size + 32;
        Integer bound29 = bookContent == null ? null : bookContent ? 1 : 0;
        if (bound29 == null) {
            query.bindNull(slot32);
        } else {
            query.bindLong(slot32, bound29);
        }
        int slot33 = size + 33;
        // mediaType goes through BookConverters.fromMediaType at size + 33 and size + 34, the
        // itemType clause; null disables it.
        Integer bound30 = BookConverters.fromMediaType(mediaType);
        if (bound30 == null) {
            query.bindNull(slot33);
        } else {
            query.bindLong(slot33, bound30);
        }
        int slot34 = size + 34;
        Integer bound31 = BookConverters.fromMediaType(mediaType);
        if (bound31 == null) {
            query.bindNull(slot34);
        } else {
            query.bindLong(slot34, bound31);
        }
        int slot35 = size + 35;
        // sortMode is bound at four slots: size + 35 and + 36 here, and size + 68 and + 69 below,
        // the two INSTR arguments of the 16000 sort key.
        if (sortMode == null) {
            query.bindNull(slot35);
        } else {
            query.bindLong(slot35, sortMode);
        }
        int slot36 = size + 36;
        if (sortMode == null) {
            query.bindNull(slot36);
        } else {
            query.bindLong(slot36, sortMode);
        }
        int slot37 = size + 37;
        if (itemKey == null) {
            query.bindNull(slot37);
        } else {
            query.bindString(slot37, itemKey);
        }
        int slot38 = size + 38;
        if (itemKey == null) {
            query.bindNull(slot38);
        } else {
            query.bindString(slot38, itemKey);
        }
        int slot39 = size + 39;
        if (authorKey == null) {
            query.bindNull(slot39);
        } else {
            query.bindString(slot39, authorKey);
        }
        int slot40 = size + 40;
        if (authorKey == null) {
            query.bindNull(slot40);
        } else {
            query.bindString(slot40, authorKey);
        }
        int slot41 = size + 41;
        // searchText fills five slots. 'an' becomes '%an%' in four LIKE tests, so a book matches
        // when its name, author, original author or publisher name contains 'an'; null switches
        // the search off.
        if (searchText == null) {
            query.bindNull(slot41);
        } else {
            query.bindString(slot41, searchText);
        }
        int slot42 = size + 42;
        if (searchText == null) {
            query.bindNull(slot42);
        } else {
            query.bindString(slot42, searchText);
        }
        int slot43 = size + 43;
        if (searchText == null) {
            query.bindNull(slot43);
        } else {
            query.bindString(slot43, searchText);
        }
        int slot44 = size + 44;
        if (searchText == null) {
            query.bindNull(slot44);
        } else {
            query.bindString(slot44, searchText);
        }
        int slot45 = size + 45;
        if (searchText == null) {
            query.bindNull(slot45);
        } else {
            query.bindString(slot45, searchText);
        }
        int slot46 = size + 46;
        if (subscriptionId == null) {
            query.bindNull(slot46);
        } else {
            query.bindString(slot46, subscriptionId);
        }
        int slot47 = size + 47;
        if (subscriptionId == null) {
            query.bindNull(slot47);
        } else {
            query.bindString(slot47, subscriptionId);
        }
        int slot48 = size + 48;
        if (categoryKey == null) {
            query.bindNull(slot48);
        } else {
            query.bindString(slot48, categoryKey);
        }
        int slot49 = size + 49;
        if (categoryKey == null) {
            query.bindNull(slot49);
        } else {
            query.bindString(slot49, categoryKey);
        }
        int slot50 = size + 50;
        // lastRead fills size + 50 to + 52. Null disables the filter; true requires
        // localLastReadTime or bookcaseLastReadTime to be non-null.
        Integer bound32 = lastRead == null ? null : lastRead ? 1 : 0;
        if (bound32 == null) {
            query.bindNull(slot50);
        } else {
            query.bindLong(slot50, bound32);
        }
        int slot51 = size + 51;
        Integer bound33 = lastRead == null ? null : lastRead ? 1 : 0;
        if (bound33 == null) {
            query.bindNull(slot51);
        } else {
            query.bindLong(slot51, bound33);
        }
        int slot52 = size + 52;
        // bound4 mirrors bound32 and bound33: null when lastRead is null, otherwise 1 or 0.
        if (lastRead != null) bound4 = lastRead ? 1 : 0;
        if (bound4 == null) {
            query.bindNull(slot52);
        } else {
            query.bindLong(slot52, bound4);
        }
        int slot53 = size + 53;
        // The converted filterValue fills every CASE comparison: slots size + 53 to + 67, then +
        // 70 and + 71. If fromFilterValue returned 4000, only the bookName term would yield a key,
        // so rows would sort by bookName, then itemId descending.
        Integer bound34 = BookConverters.fromFilterValue(filterValue);
        if (bound34 == null) {
            query.bindNull(slot53);
        } else {
            query.bindLong(slot53, bound34);
        }
        int slot54 = size + 54;
        Integer bound35 = BookConverters.fromFilterValue(filterValue);
        if (bound35 == null) {
            query.bindNull(slot54);
        } else {
            query.bindLong(slot54, bound35);
        }
        int slot55 = size + 55;
        Integer bound36 = BookConverters.fromFilterValue(filterValue);
        if (bound36 == null) {
            query.bindNull(slot55);
        } else {
            query.bindLong(slot55, bound36);
        }
        int slot56 = size + 56;
        Integer bound37 = BookConverters.fromFilterValue(filterValue);
        if (bound37 == null) {
            query.bindNull(slot56);
        } else {
            query.bindLong(slot56, bound37);
        }
        int slot57 = size + 57;
        Integer bound38 = BookConverters.fromFilterValue(filterValue);
        if (bound38 == null) {
            query.bindNull(slot57);
        } else {
            query.bindLong(slot57, bound38);
        }
        int slot58 = size + 58;
        Integer bound39 = BookConverters.fromFilterValue(filterValue);
        if (bound39 == null) {
            query.bindNull(slot58);
        } else {
            query.bindLong(slot58, bound39);
        }
        int slot59 = size + 59;
        Integer bound40 = BookConverters.fromFilterValue(filterValue);
        if (bound40 == null) {
            query.bindNull(slot59);
        } else {
            query.bindLong(slot59, bound40);
        }
        int slot60 = size + 60;
        Integer bound41 = BookConverters.fromFilterValue(filterValue);
        if (bound41 == null) {
            query.bindNull(slot60);
        } else {
            query.bindLong(slot60, bound41);
        }
        int slot61 = size + 61;
        Integer bound42 = BookConverters.fromFilterValue(filterValue);
        if (bound42 == null) {
            query.bindNull(slot61);
        } else {
            query.bindLong(slot61, bound42);
        }
        int slot62 = size + 62;
        Integer bound43 = BookConverters.fromFilterValue(filterValue);
        if (bound43 == null) {
            query.bindNull(slot62);
        } else {
            query.bindLong(slot62, bound43);
        }
        int slot63 = size + 63;
        Integer bound44 = BookConverters.fromFilterValue(filterValue);
        if (bound44 == null) {
            query.bindNull(slot63);
        } else {
            query.bindLong(slot63, bound44);
        }
        int slot64 = size + 64;
        Integer bound45 = BookConverters.fromFilterValue(filterValue);
        if (bound45 == null) {
            query.bindNull(slot64);
        } else {
            query.bindLong(slot64, bound45);
        }
        int slot65 = size + 65;
        Integer bound46 = BookConverters.fromFilterValue(filterValue);
        if (bound46 == null) {
            query.bindNull(slot65);
        } else {
            query.bindLong(slot65, bound46);
        }
        int slot66 = size + 66;
        Integer bound47 = BookConverters.fromFilterValue(filterValue);
        if (bound47 == null) {
            query.bindNull(slot66);
        } else {
            query.bindLong(slot66, bound47);
        }
        int slot67 = size + 67;
        Integer bound48 = BookConverters.fromFilterValue(filterValue);
        if (bound48 == null) {
            query.bindNull(slot67);
        } else {
            query.bindLong(slot67, bound48);
        }
        int slot68 = size + 68;
        // Slots size + 68 and + 69 are the two INSTR arguments inside the 16000 sort term.
        if (sortMode == null) {
            query.bindNull(slot68);
        } else {
            query.bindLong(slot68, sortMode);
        }
        int slot69 = size + 69;
        if (sortMode == null) {
            query.bindNull(slot69);
        } else {
            query.bindLong(slot69, sortMode);
        }
        int slot70 = size + 70;
        Integer bound49 = BookConverters.fromFilterValue(filterValue);
        if (bound49 == null) {
            query.bindNull(slot70);
        } else {
            query.bindLong(slot70, bound49);
        }
        // From this line size no longer holds the key count; it becomes the absolute slot size +
        // 71, the 17000 CASE.
        size += 71;
        Integer bound50 = BookConverters.fromFilterValue(filterValue);
        if (bound50 == null) {
            query.bindNull(size);
        } else {
            query.bindLong(size, bound50);
        }
        // limitSlot was computed from the original key count, before size was reassigned.
        query.bindLong(limitSlot, limit);
        String[] tables = {"BookEntity", "BookReadListRefEntity", "BookSubscriptionPackageRefEntity", "CategoryEntity"};
        androidx.room.RoomDatabase db = database;
        // The bound query and the four table names go to BookCursorMapper; this method never
        // releases the query.
        return new BookCursorMapper(query, db, tables);
    }

    // ---- moved from BookDao.7.java ----

    /**
     * Positions 1 to 4 carry progress, last read time, status and book id, in the order the
     * statement from shelfEntryStatement.a expects.
     */
    @Override
    public final void updateProgress(java.lang.String bookId, java.lang.String readProgress, long lastReadTime,
            java.lang.Integer status) {
        // Throws on the main thread before any statement is acquired.
        this.database.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.shelfEntryStatement.acquire();
        // The progress is bound as text at position 1; null becomes SQL NULL.
        if (readProgress == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, readProgress);
        }
        // lastReadTime is primitive, so position 2 always receives a number.
        statement.bindLong(2, lastReadTime);
        if (status == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, status);
        }
        // The book id is bound last, at position 4.
        if (bookId == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, bookId);
        }
        // All four values are bound before c is called, so a failure while binding happens before
        // c, r or l run, and the statement never reaches shelfEntryStatement.c.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // l runs whether or not E or r throw, and it runs before the statement is passed back
            // to shelfEntryStatement.c.
            this.database.endTransaction();
            this.shelfEntryStatement.release(statement);
        }
    }

    /**
     * Wraps the base class's updateTimes in one transaction; the list of BookSyncState items is
     * forwarded unchanged.
     */
    @Override
    public final void updateTimes(java.util.List<BookSyncState> bookTimes) {
        this.database.beginTransaction();
        try {
            super.updateTimes(bookTimes);
            // Marked successful only after the base method returns normally.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override()
    public final androidx.lifecycle.LiveData queryBooks(java.util.List<java.lang.String> bookGlobalIds, int bookFormat,
            java.lang.Integer limit, java.lang.Boolean isArchived, java.lang.Boolean isAuthStarted,
            boolean bookStateValue, java.lang.Boolean isBuyOut, java.lang.Boolean isInReadList,
            java.lang.Boolean isDownloaded, java.lang.Boolean isForHomePage, java.lang.Boolean isFree,
            java.lang.Boolean isPrivate, java.lang.Boolean isReadFinished, java.lang.Boolean bookContent,
            MediaType mediaType, int bookType, java.lang.String mediaSearchKeyword,
            java.lang.Long lastReadFinishTime, java.lang.String readListIdValue,
            java.lang.String subscriptionPackageId, java.lang.Boolean recordStateValue, java.lang.String cat,
            java.lang.String sub) {
        // Counts the distinct matching books, capped by the limit. For 25 matching books and limit
        // 10 the value is 10; with limit null, COALESCE falls back to the count itself, so the
        // value is 25. COUNT(DISTINCT bookId) counts books, not the duplicate joined rows.
        java.lang.StringBuilder _stringBuilder = MediaBundleCreator.newBuilder("SELECT MIN(COUNT(DISTINCT BookEntity.bookId), COALESCE(?, COUNT(DISTINCT BookEntity.bookId))) FROM BookEntity LEFT JOIN BookReadListRefEntity ON BookReadListRefEntity.bookId = BookEntity.bookId LEFT JOIN BookSubscriptionPackageRefEntity ON BookSubscriptionPackageRefEntity.bookId = BookEntity.bookId WHERE (? IS NULL OR BookEntity.bookFormat = ?) AND (? IS NULL OR (? = 0 AND (BookEntity.bookcaseIsArchive IS NULL OR BookEntity.bookcaseIsArchive = 0)) OR (? = 1 AND BookEntity.bookcaseIsArchive IS NOT NULL AND BookEntity.bookcaseIsArchive = 1)) AND (? IS NULL OR (? = 0 AND bookcaseAuthStartTime IS NULL) OR (? = 1 AND bookcaseAuthStartTime IS NOT NULL)) AND (? = 1 OR (BookEntity.itemType || BookEntity.categoryId) IN (");
        // One IN placeholder per id, after the ten fixed placeholders of the opening text.
        int _inputSize = bookGlobalIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")) AND (");
        _stringBuilder.append("?");
        _stringBuilder.append(" IS NULL OR ");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " = bookcaseIsBuyOut) AND (", "?", " IS NULL OR (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " = 0 AND BookReadListRefEntity.readListId IS NULL) OR (", "?", " = 1 AND BookReadListRefEntity.readListId IS NOT NULL)) AND (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " IS NULL OR (", "?", " = 0 AND localFilePath IS NULL) OR (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " = 1 AND localFilePath IS NOT NULL)) AND (", "?", " IS NULL OR (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " = 0 AND (BookEntity.localIsForHomePage IS NULL OR BookEntity.localIsForHomePage = 0)) OR (", "?", " = 1 AND BookEntity.localIsForHomePage IS NOT NULL AND BookEntity.localIsForHomePage = 1)) AND (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " IS NULL OR (", "?", " = 0 AND freeType IS NULL) OR (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " = 1 AND freeType IS NOT NULL)) AND (", "?", " IS NULL OR (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " = 0 AND (BookEntity.bookcaseIsPrivate IS NULL OR BookEntity.bookcaseIsPrivate = 0)) OR (", "?", " = 1 AND BookEntity.bookcaseIsPrivate IS NOT NULL AND BookEntity.bookcaseIsPrivate = 1)) AND (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " IS NULL OR (", "?", " = 0 AND (BookEntity.bookcaseReadFinishTime IS NULL AND BookEntity.localReadFinishTime IS NULL)) OR (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " = 1 AND (BookEntity.bookcaseReadFinishTime IS NOT NULL OR BookEntity.localReadFinishTime IS NOT NULL))) AND (", "?", " IS NULL OR (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", "= 0 AND bookContent = 1000) OR (", "?", "= 1 AND bookContent = 2000)) AND (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " IS NULL OR BookEntity.itemType = ", "?", ") AND (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " IS NULL OR BookEntity.bookType LIKE '%' || ", "?", " || '%' ) AND (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " IS NULL OR bookName LIKE '%' || ", "?", " || '%' OR bookAuthor LIKE '%' || ");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " || '%' OR bookOriginalAuthor LIKE '%' || ", "?", " || '%' OR publisherName LIKE '%' || ");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " || '%') AND (", "?", " IS NULL OR (BookReadListRefEntity.readListId = ");
        // The finish-time clause: lastReadFinishTime 50 keeps books whose local or bookcase finish
        // time is at least 50, and null switches the clause off.
        JsScriptBuilder.appendClause(_stringBuilder, "?", " AND BookReadListRefEntity.queryAction NOT IN (2000))) AND (", "?", " IS NULL OR (localReadFinishTime IS NOT NULL AND");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " <= localReadFinishTime) OR (bookcaseReadFinishTime IS NOT NULL AND ", "?", " <= bookcaseReadFinishTime)) AND (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " IS NULL OR BookSubscriptionPackageRefEntity.subscriptionPackageId LIKE '%' || ", "?", " || '%') AND (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " IS NULL OR BookEntity.cat = ", "?", ") AND (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " IS NULL OR BookEntity.sub = ", "?", ") AND (");
        JsScriptBuilder.appendClause(_stringBuilder, "?", " IS NULL OR (", "?", " = 0 AND (BookEntity.localLastReadTime IS NULL AND BookEntity.bookcaseLastReadTime IS NULL)) OR (");
        // The final fragment closes the last-read clause; the returned string is the full SQL with
        // 56 + n placeholders.
        java.lang.String _sql = Hash16Hex.finishClause(_stringBuilder, "?", " = 1 AND (BookEntity.localLastReadTime IS NOT NULL OR BookEntity.bookcaseLastReadTime IS NOT NULL))) ");
        // With three ids, _argCount is 59, and the last slot, 59, takes recordStateValue.
        final int _argCount = 56 + _inputSize;
        androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        // Each nullable filter is bound once for every placeholder it occupies in the query.
        if (limit == null) {
            // Position 1 is the cap inside COALESCE.
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, limit);
        }
        // Positions 2 and 3 take BookConverters.fromBookFormat(bookFormat); a null result disables
        // the format filter.
        java.lang.Integer _tmp = BookConverters.fromBookFormat(bookFormat);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, _tmp);
        }
        java.lang.Integer _tmp_1 = BookConverters.fromBookFormat(bookFormat);
        if (_tmp_1 == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindLong(3, _tmp_1);
        }
        java.lang.Integer _tmp_2;
        if (isArchived == null) {
            _tmp_2 = null;
        } else {
            _tmp_2 = isArchived ? 1 : 0;
        }
        if (_tmp_2 == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindLong(4, _tmp_2);
        }
        java.lang.Integer _tmp_3;
        if (isArchived == null) {
            _tmp_3 = null;
        } else {
            _tmp_3 = isArchived ? 1 : 0;
        }
        if (_tmp_3 == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindLong(5, _tmp_3);
        }
        java.lang.Integer _tmp_4;
        if (isArchived == null) {
            _tmp_4 = null;
        } else {
            _tmp_4 = isArchived ? 1 : 0;
        }
        if (_tmp_4 == null) {
            _statement.bindNull(6);
        } else {
            _statement.bindLong(6, _tmp_4);
        }
        java.lang.Integer _tmp_5;
        if (isAuthStarted == null) {
            _tmp_5 = null;
        } else {
            _tmp_5 = isAuthStarted ? 1 : 0;
        }
        if (_tmp_5 == null) {
            _statement.bindNull(7);
        } else {
            _statement.bindLong(7, _tmp_5);
        }
        java.lang.Integer _tmp_6;
        if (isAuthStarted == null) {
            _tmp_6 = null;
        } else {
            _tmp_6 = isAuthStarted ? 1 : 0;
        }
        if (_tmp_6 == null) {
            _statement.bindNull(8);
        } else {
            _statement.bindLong(8, _tmp_6);
        }
        java.lang.Integer _tmp_7;
        if (isAuthStarted == null) {
            _tmp_7 = null;
        } else {
            _tmp_7 = isAuthStarted ? 1 : 0;
        }
        if (_tmp_7 == null) {
            _statement.bindNull(9);
        } else {
            _statement.bindLong(9, _tmp_7);
        }
        // bookStateValue at position 10: true makes "? = 1" hold, so the id list is ignored.
        _statement.bindLong(10, (bookStateValue ? 1L : 0L));
        int _argIndex = 11;
        // The ids fill positions 11 to 10 + n.
        for (java.lang.String _item : bookGlobalIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        java.lang.Integer _tmp_8;
        if (isBuyOut == null) {
            _tmp_8 = null;
        } else {
            _tmp_8 = isBuyOut ? 1 : 0;
        }
        if (_tmp_8 == null) {
            // The slots after the ids are 11 + n onward: with two ids, isBuyOut binds at 13 and
            // 14.
            _statement.bindNull(11 + _inputSize);
        } else {
            _statement.bindLong(11 + _inputSize, _tmp_8);
        }
        java.lang.Integer _tmp_9;
        if (isBuyOut == null) {
            _tmp_9 = null;
        } else {
            _tmp_9 = isBuyOut ? 1 : 0;
        }
        if (_tmp_9 == null) {
            _statement.bindNull(12 + _inputSize);
        } else {
            _statement.bindLong(12 + _inputSize, _tmp_9);
        }
        java.lang.Integer _tmp_10;
        if (isInReadList == null) {
            _tmp_10 = null;
        } else {
            _tmp_10 = isInReadList ? 1 : 0;
        }
        if (_tmp_10 == null) {
            _statement.bindNull(13 + _inputSize);
        } else {
            _statement.bindLong(13 + _inputSize, _tmp_10);
        }
        java.lang.Integer _tmp_11;
        if (isInReadList == null) {
            _tmp_11 = null;
        } else {
            _tmp_11 = isInReadList ? 1 : 0;
        }
        if (_tmp_11 == null) {
            _statement.bindNull(14 + _inputSize);
        } else {
            _statement.bindLong(14 + _inputSize, _tmp_11);
        }
        java.lang.Integer _tmp_12;
        if (isInReadList == null) {
            _tmp_12 = null;
        } else {
            _tmp_12 = isInReadList ? 1 : 0;
        }
        if (_tmp_12 == null) {
            _statement.bindNull(15 + _inputSize);
        } else {
            _statement.bindLong(15 + _inputSize, _tmp_12);
        }
        java.lang.Integer _tmp_13;
        if (isDownloaded == null) {
            _tmp_13 = null;
        } else {
            _tmp_13 = isDownloaded ? 1 : 0;
        }
        if (_tmp_13 == null) {
            _statement.bindNull(16 + _inputSize);
        } else {
            _statement.bindLong(16 + _inputSize, _tmp_13);
        }
        java.lang.Integer _tmp_14;
        if (isDownloaded == null) {
            _tmp_14 = null;
        } else {
            _tmp_14 = isDownloaded ? 1 : 0;
        }
        if (_tmp_14 == null) {
            _statement.bindNull(17 + _inputSize);
        } else {
            _statement.bindLong(17 + _inputSize, _tmp_14);
        }
        java.lang.Integer _tmp_15;
        if (isDownloaded == null) {
            _tmp_15 = null;
        } else {
            _tmp_15 = isDownloaded ? 1 : 0;
        }
        if (_tmp_15 == null) {
            _statement.bindNull(18 + _inputSize);
        } else {
            _statement.bindLong(18 + _inputSize, _tmp_15);
        }
        java.lang.Integer _tmp_16;
        if (isForHomePage == null) {
            _tmp_16 = null;
        } else {
            _tmp_16 = isForHomePage ? 1 : 0;
        }
        if (_tmp_16 == null) {
            _statement.bindNull(19 + _inputSize);
        } else {
            _statement.bindLong(19 + _inputSize, _tmp_16);
        }
        java.lang.Integer _tmp_17;
        if (isForHomePage == null) {
            _tmp_17 = null;
        } else {
            _tmp_17 = isForHomePage ? 1 : 0;
        }
        if (_tmp_17 == null) {
            _statement.bindNull(20 + _inputSize);
        } else {
            _statement.bindLong(20 + _inputSize, _tmp_17);
        }
        java.lang.Integer _tmp_18;
        if (isForHomePage == null) {
            _tmp_18 = null;
        } else {
            _tmp_18 = isForHomePage ? 1 : 0;
        }
        if (_tmp_18 == null) {
            _statement.bindNull(21 + _inputSize);
        } else {
            _statement.bindLong(21 + _inputSize, _tmp_18);
        }
        java.lang.Integer _tmp_19;
        if (isFree == null) {
            _tmp_19 = null;
        } else {
            _tmp_19 = isFree ? 1 : 0;
        }
        if (_tmp_19 == null) {
            _statement.bindNull(22 + _inputSize);
        } else {
            _statement.bindLong(22 + _inputSize, _tmp_19);
        }
        java.lang.Integer _tmp_20;
        if (isFree == null) {
            _tmp_20 = null;
        } else {
            _tmp_20 = isFree ? 1 : 0;
        }
        if (_tmp_20 == null) {
            _statement.bindNull(23 + _inputSize);
        } else {
            _statement.bindLong(23 + _inputSize, _tmp_20);
        }
        java.lang.Integer _tmp_21;
        if (isFree == null) {
            _tmp_21 = null;
        } else {
            _tmp_21 = isFree ? 1 : 0;
        }
        if (_tmp_21 == null) {
            _statement.bindNull(24 + _inputSize);
        } else {
            _statement.bindLong(24 + _inputSize, _tmp_21);
        }
        java.lang.Integer _tmp_22;
        if (isPrivate == null) {
            _tmp_22 = null;
        } else {
            _tmp_22 = isPrivate ? 1 : 0;
        }
        if (_tmp_22 == null) {
            _statement.bindNull(25 + _inputSize);
        } else {
            _statement.bindLong(25 + _inputSize, _tmp_22);
        }
        java.lang.Integer _tmp_23;
        if (isPrivate == null) {
            _tmp_23 = null;
        } else {
            _tmp_23 = isPrivate ? 1 : 0;
        }
        if (_tmp_23 == null) {
            _statement.bindNull(26 + _inputSize);
        } else {
            _statement.bindLong(26 + _inputSize, _tmp_23);
        }
        java.lang.Integer _tmp_24;
        if (isPrivate == null) {
            _tmp_24 = null;
        } else {
            _tmp_24 = isPrivate ? 1 : 0;
        }
        if (_tmp_24 == null) {
            _statement.bindNull(27 + _inputSize);
        } else {
            _statement.bindLong(27 + _inputSize, _tmp_24);
        }
        java.lang.Integer _tmp_25;
        if (isReadFinished == null) {
            _tmp_25 = null;
        } else {
            _tmp_25 = isReadFinished ? 1 : 0;
        }
        if (_tmp_25 == null) {
            _statement.bindNull(28 + _inputSize);
        } else {
            _statement.bindLong(28 + _inputSize, _tmp_25);
        }
        java.lang.Integer _tmp_26;
        if (isReadFinished == null) {
            _tmp_26 = null;
        } else {
            _tmp_26 = isReadFinished ? 1 : 0;
        }
        if (_tmp_26 == null) {
            _statement.bindNull(29 + _inputSize);
        } else {
            _statement.bindLong(29 + _inputSize, _tmp_26);
        }
        java.lang.Integer _tmp_27;
        if (isReadFinished == null) {
            _tmp_27 = null;
        } else {
            _tmp_27 = isReadFinished ? 1 : 0;
        }
        if (_tmp_27 == null) {
            _statement.bindNull(30 + _inputSize);
        } else {
            _statement.bindLong(30 + _inputSize, _tmp_27);
        }
        java.lang.Integer _tmp_28;
        if (bookContent == null) {
            _tmp_28 = null;
        } else {
            _tmp_28 = bookContent ? 1 : 0;
        }
        if (_tmp_28 == null) {
            _statement.bindNull(31 + _inputSize);
        } else {
            _statement.bindLong(31 + _inputSize, _tmp_28);
        }
        java.lang.Integer _tmp_29;
        if (bookContent == null) {
            _tmp_29 = null;
        } else {
            _tmp_29 = bookContent ? 1 : 0;
        }
        if (_tmp_29 == null) {
            _statement.bindNull(32 + _inputSize);
        } else {
            _statement.bindLong(32 + _inputSize, _tmp_29);
        }
        java.lang.Integer _tmp_30;
        if (bookContent == null) {
            _tmp_30 = null;
        } else {
            _tmp_30 = bookContent ? 1 : 0;
        }
        if (_tmp_30 == null) {
            _statement.bindNull(33 + _inputSize);
        } else {
            _statement.bindLong(33 + _inputSize, _tmp_30);
        }
        // BookConverters.mediaTypeToInteger fills the itemType clause at 34 + n and 35 + n.
        java.lang.Integer _tmp_31 = BookConverters.mediaTypeToInteger(mediaType);
        if (_tmp_31 == null) {
            _statement.bindNull(34 + _inputSize);
        } else {
            _statement.bindLong(34 + _inputSize, _tmp_31);
        }
        java.lang.Integer _tmp_32 = BookConverters.mediaTypeToInteger(mediaType);
        if (_tmp_32 == null) {
            _statement.bindNull(35 + _inputSize);
        } else {
            _statement.bindLong(35 + _inputSize, _tmp_32);
        }
        // BookConverters.contentKindToInteger(bookType) fills the bookType LIKE clause at 36 + n
        // and 37 + n.
        java.lang.Integer _tmp_33 = BookConverters.contentKindToInteger(bookType);
        if (_tmp_33 == null) {
            _statement.bindNull(36 + _inputSize);
        } else {
            _statement.bindLong(36 + _inputSize, _tmp_33);
        }
        java.lang.Integer _tmp_34 = BookConverters.contentKindToInteger(bookType);
        if (_tmp_34 == null) {
            _statement.bindNull(37 + _inputSize);
        } else {
            _statement.bindLong(37 + _inputSize, _tmp_34);
        }
        // The keyword fills five slots, 38 + n to 42 + n: the guard and the four LIKE patterns.
        if (mediaSearchKeyword == null) {
            _statement.bindNull(38 + _inputSize);
        } else {
            _statement.bindString(38 + _inputSize, mediaSearchKeyword);
        }
        if (mediaSearchKeyword == null) {
            _statement.bindNull(39 + _inputSize);
        } else {
            _statement.bindString(39 + _inputSize, mediaSearchKeyword);
        }
        if (mediaSearchKeyword == null) {
            _statement.bindNull(40 + _inputSize);
        } else {
            _statement.bindString(40 + _inputSize, mediaSearchKeyword);
        }
        if (mediaSearchKeyword == null) {
            _statement.bindNull(41 + _inputSize);
        } else {
            _statement.bindString(41 + _inputSize, mediaSearchKeyword);
        }
        if (mediaSearchKeyword == null) {
            _statement.bindNull(42 + _inputSize);
        } else {
            _statement.bindString(42 + _inputSize, mediaSearchKeyword);
        }
        // The read-list id fills 43 + n and 44 + n; a matching ref row also needs a queryAction
        // other than 2000.
        if (readListIdValue == null) {
            _statement.bindNull(43 + _inputSize);
        } else {
            _statement.bindString(43 + _inputSize, readListIdValue);
        }
        if (readListIdValue == null) {
            _statement.bindNull(44 + _inputSize);
        } else {
            _statement.bindString(44 + _inputSize, readListIdValue);
        }
        // The finish-time bound fills 45 + n to 47 + n: the guard and the two comparisons against
        // each finish column.
        if (lastReadFinishTime == null) {
            _statement.bindNull(45 + _inputSize);
        } else {
            _statement.bindLong(45 + _inputSize, lastReadFinishTime);
        }
        if (lastReadFinishTime == null) {
            _statement.bindNull(46 + _inputSize);
        } else {
            _statement.bindLong(46 + _inputSize, lastReadFinishTime);
        }
        if (lastReadFinishTime == null) {
            _statement.bindNull(47 + _inputSize);
        } else {
            _statement.bindLong(47 + _inputSize, lastReadFinishTime);
        }
        if (subscriptionPackageId == null) {
            _statement.bindNull(48 + _inputSize);
        } else {
            _statement.bindString(48 + _inputSize, subscriptionPackageId);
        }
        if (subscriptionPackageId == null) {
            _statement.bindNull(49 + _inputSize);
        } else {
            _statement.bindString(49 + _inputSize, subscriptionPackageId);
        }
        if (cat == null) {
            _statement.bindNull(50 + _inputSize);
        } else {
            _statement.bindString(50 + _inputSize, cat);
        }
        if (cat == null) {
            _statement.bindNull(51 + _inputSize);
        } else {
            _statement.bindString(51 + _inputSize, cat);
        }
        if (sub == null) {
            _statement.bindNull(52 + _inputSize);
        } else {
            _statement.bindString(52 + _inputSize, sub);
        }
        if (sub == null) {
            _statement.bindNull(53 + _inputSize);
        } else {
            _statement.bindString(53 + _inputSize, sub);
        }
        // recordStateValue fills the last-read clause at 54 + n to 56 + n; its final slot equals
        // _argCount.
        java.lang.Integer _tmp_35;
        if (recordStateValue == null) {
            _tmp_35 = null;
        } else {
            _tmp_35 = recordStateValue ? 1 : 0;
        }
        if (_tmp_35 == null) {
            _statement.bindNull(54 + _inputSize);
        } else {
            _statement.bindLong(54 + _inputSize, _tmp_35);
        }
        java.lang.Integer _tmp_36;
        if (recordStateValue == null) {
            _tmp_36 = null;
        } else {
            _tmp_36 = recordStateValue ? 1 : 0;
        }
        if (_tmp_36 == null) {
            _statement.bindNull(55 + _inputSize);
        } else {
            _statement.bindLong(55 + _inputSize, _tmp_36);
        }
        java.lang.Integer _tmp_37;
        if (recordStateValue == null) {
            _tmp_37 = null;
        } else {
            _tmp_37 = recordStateValue ? 1 : 0;
        }
        if (_tmp_37 == null) {
            _statement.bindNull(_argCount);
        } else {
            _statement.bindLong(_argCount, _tmp_37);
        }
        // The count is re-queried whenever one of these tables changes.
        return this.database.getInvalidationTracker().createLiveData(new java.lang.String[] { "BookEntity", "BookReadListRefEntity", "BookSubscriptionPackageRefEntity" }, false,
                new BookDaoCallable(this, 0, _statement));
    }

    // ---- moved from BookDao.8.java ----

    @Override
    public ArrayList getBooksByKey(String bookId) {
        // Reads the ChapterEntity rows of one book into ReadingEntity objects, on the calling
        // thread.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ChapterEntity WHERE bookId = ?", 1);
        if (bookId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, bookId);
        }
        // Room's suspending-transaction check comes after binding, before the query runs.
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
            final ArrayList<ReadingEntity> _result = new ArrayList<ReadingEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ReadingEntity _item;
                _item = new ReadingEntity();
                // The bookId column is stored in the rawText field.
                if (_cursor.isNull(_indexBookId)) {
                    _item.rawText = null;
                } else {
                    _item.rawText = _cursor.getString(_indexBookId);
                }
                // chapterIndex is stored in count, read as a primitive int.
                _item.count = _cursor.getInt(_indexIndex);
                final int _tmp;
                _tmp = _cursor.getInt(_indexIsScriptAvailable);
                // isScriptAvailable becomes isPinned; non-zero reads as true.
                _item.isPinned = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_indexIsSubtitleAvailable);
                // isSubtitleAvailable becomes isHidden.
                _item.isHidden = _tmp_1 != 0;
                // length becomes durationMs, read as a primitive long.
                _item.durationMs = _cursor.getLong(_indexLength);
                if (_cursor.isNull(_indexName)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_indexName);
                }
                if (_cursor.isNull(_indexPlaybackUrl)) {
                    // playbackUrl is stored in subtitle.
                    _item.subtitle = null;
                } else {
                    _item.subtitle = _cursor.getString(_indexPlaybackUrl);
                }
                if (_cursor.isNull(_indexScriptPath)) {
                    // chapterScriptFileName is stored in coverPath.
                    _item.coverPath = null;
                } else {
                    _item.coverPath = _cursor.getString(_indexScriptPath);
                }
                // _id is read as a primitive int.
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
    public String findCategoryNameById(String bookId) {
        // Returns the category name joined to one book. LIMIT 1 means only the first match counts
        // when several category rows match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE BookEntity.bookId = ? LIMIT 1", 1);
        if (bookId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, bookId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // Null comes back in three cases: no such book, no category row matching the join, or
            // a NULL categoryName.
            return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String findSubtitle(int index, String bookId) {
        // Returns the playbackUrl of the chapter with the given index. A null bookId makes "? IS
        // NULL" true, so findSubtitle(3, null) returns the first chapter with index 3 from any
        // book.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT playbackUrl FROM ChapterEntity WHERE (? IS NULL OR ? = bookId) AND chapterIndex = ?", 3);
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
        // The index binds at position 3; the book id occupies positions 1 and 2.
        _statement.bindLong(3, index);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final String _result;
            // Only the first row is read, and a NULL playbackUrl yields null as well.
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
    public ArrayList getEditedBooks() {
        // Books whose local finish time is set and flagged as edited.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT bookId, localReadFinishTime FROM BookEntity WHERE localReadFinishTime IS NOT NULL AND localIsReadFinishTimeEdited IS NOT NULL AND localIsReadFinishTimeEdited = 1", 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // The indexes are fixed by the SELECT order, so reordering the selected columns
            // changes which field gets which value.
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
    public ArrayList getDeletedBooks() {
        // Books whose local finish time is NULL but still flagged as edited.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT bookId, localReadFinishTime FROM BookEntity WHERE localReadFinishTime IS NULL AND localIsReadFinishTimeEdited IS NOT NULL AND localIsReadFinishTimeEdited = 1", 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // The fixed indexes 0 and 1 follow the SELECT list.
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
    public ArrayList getPendingBooks() {
        // Books where a local reading value is set and differs from its bookcase counterpart.
        // Local percentage 40 against bookcase 35 includes the row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT bookId, localLastCfi, localLastReadTime, localReadPercentage FROM BookEntity WHERE (localLastCfi IS NOT NULL AND localLastCfi != bookcaseLastCfi) OR (localLastReadTime IS NOT NULL AND localLastReadTime != bookcaseLastReadTime) OR (localReadPercentage IS NOT NULL AND localReadPercentage != bookcaseReadPercentage)", 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // The indexes follow the SELECT order of the four columns.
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
    public LiveData observeTags() {
        // Home-list books with freeType set. They come newest freeOnlineDate first, then by
        // freeLastUpdatedTime, then by the first two characters of categoryId, then by itemId, at
        // most ten.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE freeType IS NOT NULL AND localIsForHomePage = 1 GROUP BY BookEntity.bookId ORDER BY freeOnlineDate DESC, freeLastUpdatedTime DESC, substr(BookEntity.categoryId, 1, 2), itemId ASC LIMIT ? OFFSET ?", 2);
        // LIMIT 10 and OFFSET 0, as fixed constants.
        _statement.bindLong(1, 10);
        _statement.bindLong(2, 0);
        return database.getInvalidationTracker().createLiveData(new String[] {"BookEntity","CategoryEntity"}, false, new BookListQuery3(this, _statement));
    }

    @Override
    public LiveData observeBook(String bookId) {
        // At most one row: GROUP BY bookId followed by LIMIT 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE BookEntity.bookId = ? GROUP BY BookEntity.bookId LIMIT 1", 1);
        if (bookId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, bookId);
        }
        // Transformations.map takes the first element, and an empty list maps to null, so
        // observers see null while the book is absent.
        return androidx.lifecycle.Transformations.map(database.getInvalidationTracker().createLiveData(new String[] {"BookEntity","CategoryEntity"}, false, new BookListQuery3(this, _statement)), (kotlin.jvm.functions.Function1<List<CompatBookEntity>, CompatBookEntity>) list -> list.isEmpty() ? null : list.get(0));
    }

    @Override
    public LiveData observeDownloads() {
        // Books read at some point, authorized, and neither archived nor private. They come most
        // recently read first, with COALESCE preferring the local read time: local NULL and
        // bookcase 500 sorts as 500.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE (localLastReadTime IS NOT NULL OR bookcaseLastReadTime IS NOT NULL) AND bookcaseAuthStartTime IS NOT NULL AND (bookcaseIsArchive IS NULL OR bookcaseIsArchive = 0) AND (bookcaseIsPrivate IS NULL OR bookcaseIsPrivate = 0) GROUP BY BookEntity.bookId ORDER BY COALESCE(localLastReadTime, bookcaseLastReadTime) DESC, bookName ASC LIMIT ?", 1);
        _statement.bindLong(1, 10);
        // Only the LIMIT is bound, so ten rows at most.
        return database.getInvalidationTracker().createLiveData(new String[] {"BookEntity","CategoryEntity"}, false, new BookListQuery3(this, _statement));
    }

    @Override
    public LiveData observeSamples() {
        // The distinct itemIds of books linked to any subscription package. The LEFT JOIN plus IS
        // NOT NULL keeps only linked books.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT BookEntity.itemId FROM BookEntity LEFT JOIN BookSubscriptionPackageRefEntity ON BookSubscriptionPackageRefEntity.bookId = BookEntity.bookId WHERE BookSubscriptionPackageRefEntity.subscriptionPackageId IS NOT NULL GROUP BY BookEntity.itemId", 0);
        // Both queried tables are watched; the 0 for QueryCallable is passed as written.
        return database.getInvalidationTracker().createLiveData(new String[] {"BookEntity","BookSubscriptionPackageRefEntity"}, false, new QueryCallable(this, _statement, 0));
    }

    @Override
    public LiveData observeRentals() {
        // Home-list books with bookContent 2000 and itemType 1000 or 2000, newest trial date
        // first, ten at most.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE bookContent = 2000 AND localIsForHomePage = 1 AND (BookEntity.itemType = 1000 OR BookEntity.itemType = 2000) GROUP BY BookEntity.bookId ORDER BY trialOnlineDate DESC, trialLastUpdatedTime DESC, itemId ASC LIMIT ? OFFSET ?", 2);
        _statement.bindLong(1, 10);
        _statement.bindLong(2, 0);
        return database.getInvalidationTracker().createLiveData(new String[] {"BookEntity","CategoryEntity"}, false, new BookListQuery3(this, _statement));
    }

    @Override
    public ArrayList getBookKeys() {
        // The ids of books with bookContent 2000 and localIsFromGuest = 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT bookId FROM BookEntity WHERE bookContent = 2000 AND localIsFromGuest = 1", 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // Column 0 is the only selected column; null ids are kept as null entries.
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

    // ---- BookSyncDao methods that no piece implemented, written as Room writes them ----

    /** A book is in the bookcase once it has a bookcase authorization time. */
    @Override
    public final LiveData<List<String>> getBookIds() {
        // Zero arguments; the callable below runs the query each time BookEntity changes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT bookId FROM BookEntity WHERE bookcaseAuthStartTime IS NOT NULL", 0);
        // The lambda closes the cursor in its finally after mapping column 0 of each row.
        return database.getInvalidationTracker().createLiveData(new String[] {"BookEntity"}, false, () -> {
            final Cursor _cursor = DBUtil.query(database, _statement, false);
            try {
                final List<String> _result = new ArrayList<String>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
                }
                return _result;
            } finally {
                _cursor.close();
            }
        });
    }

    /** Marks one book of a home list: localIsForHomePage = 1 (resetSyncState clears them all). */
    @Override
    public final void markBookSynced(String bookId) {
        // Delegates to updateByBookId with deleteStatement2.
        updateByBookId(this.deleteStatement2, bookId);
    }

    /** After an upload the local finish time becomes the bookcase one and is no longer edited. */
    @Override
    public final void markFinished(String bookId) {
        // Delegates to updateByBookId with deleteBookQuery.
        updateByBookId(this.deleteBookQuery, bookId);
    }

    /** Sets localBookVersion of one book: placeholder 1 the version, 2 the book id. */
    @Override
    public final void removeBookFromList(String bookId, String bookVersion) {
        // Throws on the main thread before the statement is acquired.
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.typeUpdateDao;
        androidx.sqlite.db.SupportSQLiteStatement statement = sharedStatement.acquire();
        // The version binds at position 1 and the book id at position 2, the reverse of the
        // parameter order.
        if (bookVersion == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, bookVersion);
        }
        if (bookId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, bookId);
        }
        appDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
            sharedStatement.release(statement);
        }
    }

    // Runs a statement whose only placeholder is the book id, in a transaction.
    private void updateByBookId(SharedSQLiteStatement sharedStatement, String bookId) {
        // Shared by markBookSynced and markFinished. The given statement must take the book id as
        // its only placeholder; the helper acquires, binds, executes in a transaction and
        // releases.
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteStatement statement = sharedStatement.acquire();
        if (bookId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, bookId);
        }
        appDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * The shared SELECT and join without a WHERE clause; callers append " WHERE ..." when they
     * filter.
     */
    private static final String BOOKS_WITH_CATEGORY = "SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId)";

    /** Every stored book (rows as BookListQuery3 maps them). */
    @Override
    public final ArrayList getAllBooks() {
        // Runs BookListQuery3's call directly on the calling thread and returns its list, with no
        // LiveData involved.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(BOOKS_WITH_CATEGORY, 0);
        database.assertNotSuspendingTransaction();
        return new BookListQuery3(this, _statement).call();
    }

    /** The books whose bookId is in the list; a null id binds NULL. */
    @Override
    public final ArrayList getBooksByIds(List ids) {
        // Two ids build "... IN (?,?)" and bind at 1 and 2; a null id binds NULL and matches
        // nothing.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(BOOKS_WITH_CATEGORY);
        _stringBuilder.append(" WHERE BookEntity.bookId IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The argument count equals the list size, the same count appendPlaceholders wrote.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
        int _argIndex = 1;
        for (Object _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, (String) _item);
            }
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        return new BookListQuery3(this, _statement).call();
    }

    /** The books whose bookType list holds the tag's code (the same filter as dao.BookDaoImpl.getBooksByType). */
    @Override
    public final ArrayList getBooksForTag(int tag) {
        // Books whose bookType text contains the tag's converted code. If BookConverters.boxType
        // returns null, "? IS NULL" holds and every book is returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(BOOKS_WITH_CATEGORY + " WHERE (? IS NULL OR BookEntity.bookType LIKE '%' || ? || '%' )", 2);
        // The converted value is computed once and bound to both placeholders. A value of 12 gives
        // the pattern '%12%'.
        final Integer _tmp = BookConverters.boxType(tag);
        for (int _argIndex = 1; _argIndex <= 2; _argIndex++) {
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _tmp);
            }
        }
        database.assertNotSuspendingTransaction();
        return new BookListQuery3(this, _statement).call();
    }
}
