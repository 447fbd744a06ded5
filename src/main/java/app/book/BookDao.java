package app.book;

import app.book2.BookEntity;
import app.book2.ReadingEntity;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import tw.com.dordalor.domain.database.DomainDatabase;
import y0.n_2;
import y0.r_2;
import y0.s_2;
import y0.u_2;

// DAO implementation for book data: the database handle, its statement and query
// objects, and the book query, update and delete methods. Every write runs in a transaction.
public final class BookDao extends BookSyncDao {
    public final n_2 database;
    public final BookEntityInsertionAdapter entityDao;
    public final MultiInsertAdapter bookDeleteDao;
    public final BookUpdateAdapter bookInsertDao;
    public final BookDrmUpdateQuery bookFlagsUpdate;
    public final ExpiredBannerOrBookStatement deleteBookQuery;
    public final MultiStatement shelfEntryDao;
    public final DeleteOrUpdateQuery bookcaseClearDao;
    public final MaintenanceQuery pendingClearDao;
    public final DeleteUnbookcasedBooksQuery authClearDao;
    public final UpdateFieldsQuery packageUpdateDao;
    public final BookIgnoredVersionStatement packageClearDao;
    public final BookLocalPathStatement bookNamesUpdate;
    public final BookReadFinishStatement flagDao;
    public final ReadListStatement deleteStatement;
    public final BookProgressStatement statementPool;
    public final NoteOrVersionStatement typeUpdateDao;
    public final DeleteQuery localFileClearDao;
    public final UpdateQuery timestampUpdateDao;
    public final BookHomePageUpdateQuery deleteStatement2;
    public final BookCleanupAndReadListQuery archiveDao;
    public final BookFlagStatement bookStringsUpdate;
    public final StaleBookDeleteQuery stateClearDao;

    /**
     * Every statement and query object is built on the same DomainDatabase that is kept in
     * database, so all of them work against one database.
     */
    public BookDao(DomainDatabase domainDatabase) {
        this.database = domainDatabase;
        this.entityDao = new BookEntityInsertionAdapter(domainDatabase);
        this.bookDeleteDao = new MultiInsertAdapter(domainDatabase, 0);
        new BookCleanupQuery(domainDatabase, 0);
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
    }

    /**
     * Static accessor that gives other classes the database field of a given BookDao.
     */
    public static n_2 databaseOf(BookDao bookDao) {
        return bookDao.database;
    }

    @Override
    public final s_2 queryHomeBooks1000() {
        TreeMap<Integer, r_2> treeMap = r_2.f0;
        // The ORDER BY reads this book's rank for code 1000 out of bookSort. INSTR finds "1000:",
        // +5 skips those five characters, and the value runs up to the next comma. For bookSort
        // "2000:7,1000:12," the match is at 8, reading starts at 13, the text is "12," and the
        // rank is 12. The +5 only works for a four-digit code plus a colon.
        r_2 query = r_2.a_2.a(2, "SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE localIsForHomePage = 1 AND BookEntity.BookType LIKE '%1000%' GROUP BY BookEntity.bookId ORDER BY CAST(SUBSTR(SUBSTR(bookSort, INSTR(bookSort, '1000:')+5, 100), 1, INSTR(SUBSTR(bookSort, INSTR(bookSort, '1000:')+5, 100), ',')-1) AS INTEGER) ASC, itemId DESC LIMIT ? OFFSET ?");
        // LIMIT is always 10 and OFFSET always 0, so this returns only the first ten ranked books.
        query.V(1, 10);
        query.V(2, 0);
        return this.database.e.b(new String[]{"BookEntity", "CategoryEntity"}, false, new BookEntityQuery(this, query));
    }

    @Override
    public final void deleteEntity(Object obj) {
        // Any object that is not a BookEntity makes this cast throw ClassCastException before the
        // database is touched.
        BookEntity bookEntity = (BookEntity) obj;
        n_2 appDatabase = this.database;
        appDatabase.b();
        appDatabase.c();
        try {
            // r() is reached only if f returns normally; l() runs on every path.
            this.entityDao.f(bookEntity);
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }

    @Override
    public final s_2 queryHomeBooks7000() {
        TreeMap<Integer, r_2> treeMap = r_2.f0;
        // Same query as the 1000 list, with code 7000 in both the LIKE filter and the '7000:' sort
        // key.
        r_2 query = r_2.a_2.a(2, "SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE localIsForHomePage = 1 AND BookEntity.BookType LIKE '%7000%' GROUP BY BookEntity.bookId ORDER BY CAST(SUBSTR(SUBSTR(bookSort, INSTR(bookSort, '7000:')+5, 100), 1, INSTR(SUBSTR(bookSort, INSTR(bookSort, '7000:')+5, 100), ',')-1) AS INTEGER) ASC, itemId DESC LIMIT ? OFFSET ?");
        query.V(1, 10);
        query.V(2, 0);
        return this.database.e.b(new String[]{"BookEntity", "CategoryEntity"}, false, new BookListQuery7(this, query));
    }

    @Override
    public final s_2 queryHomeBooks9000() {
        TreeMap<Integer, r_2> treeMap = r_2.f0;
        // Same query as the 1000 list, with code 9000 in both the LIKE filter and the '9000:' sort
        // key.
        r_2 query = r_2.a_2.a(2, "SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE localIsForHomePage = 1 AND BookEntity.BookType LIKE '%9000%' GROUP BY BookEntity.bookId ORDER BY CAST(SUBSTR(SUBSTR(bookSort, INSTR(bookSort, '9000:')+5, 100), 1, INSTR(SUBSTR(bookSort, INSTR(bookSort, '9000:')+5, 100), ',')-1) AS INTEGER) ASC, itemId DESC LIMIT ? OFFSET ?");
        query.V(1, 10);
        query.V(2, 0);
        return this.database.e.b(new String[]{"BookEntity", "CategoryEntity"}, false, new BookListCallable(this, query));
    }

    @Override
    public final s_2 queryTrialBooks() {
        TreeMap<Integer, r_2> treeMap = r_2.f0;
        // Unlike the home queries, this list is ordered by date: newest trialOnlineDate first,
        // then newest trialLastUpdatedTime, then the smaller itemId. It also returns only the
        // first ten rows.
        r_2 query = r_2.a_2.a(2, "SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE bookContent = 2000 AND localIsForHomePage = 1 AND (BookEntity.itemType = 500 OR BookEntity.itemType = 3000) GROUP BY BookEntity.bookId ORDER BY trialOnlineDate DESC, trialLastUpdatedTime DESC, itemId ASC LIMIT ? OFFSET ?");
        query.V(1, 10);
        query.V(2, 0);
        return this.database.e.b(new String[]{"BookEntity", "CategoryEntity"}, false, new BookListQuery2(this, query));
    }

    @Override
    public final s_2 queryHomeBooks3000() {
        TreeMap<Integer, r_2> treeMap = r_2.f0;
        // Same query as the 1000 list, with code 3000 in both the LIKE filter and the '3000:' sort
        // key.
        r_2 query = r_2.a_2.a(2, "SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE localIsForHomePage = 1 AND BookEntity.BookType LIKE '%3000%' GROUP BY BookEntity.bookId ORDER BY CAST(SUBSTR(SUBSTR(bookSort, INSTR(bookSort, '3000:')+5, 100), 1, INSTR(SUBSTR(bookSort, INSTR(bookSort, '3000:')+5, 100), ',')-1) AS INTEGER) ASC, itemId DESC LIMIT ? OFFSET ?");
        query.V(1, 10);
        query.V(2, 0);
        return this.database.e.b(new String[]{"BookEntity", "CategoryEntity"}, false, new BookListQuery3(this, query));
    }

    @Override
    public final s_2 queryHomeBooks2000() {
        TreeMap<Integer, r_2> treeMap = r_2.f0;
        // Same query as the 1000 list, with code 2000 in both the LIKE filter and the '2000:' sort
        // key.
        r_2 query = r_2.a_2.a(2, "SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE localIsForHomePage = 1 AND BookEntity.BookType LIKE '%2000%' GROUP BY BookEntity.bookId ORDER BY CAST(SUBSTR(SUBSTR(bookSort, INSTR(bookSort, '2000:')+5, 100), 1, INSTR(SUBSTR(bookSort, INSTR(bookSort, '2000:')+5, 100), ',')-1) AS INTEGER) ASC, itemId DESC LIMIT ? OFFSET ?");
        query.V(1, 10);
        query.V(2, 0);
        return this.database.e.b(new String[]{"BookEntity", "CategoryEntity"}, false, new BookListLoader2(this, query));
    }

    @Override
    public final s_2 queryHomeBooks5000() {
        TreeMap<Integer, r_2> treeMap = r_2.f0;
        // Same query as the 1000 list, with code 5000 in both the LIKE filter and the '5000:' sort
        // key.
        r_2 query = r_2.a_2.a(2, "SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE localIsForHomePage = 1 AND BookEntity.BookType LIKE '%5000%' GROUP BY BookEntity.bookId ORDER BY CAST(SUBSTR(SUBSTR(bookSort, INSTR(bookSort, '5000:')+5, 100), 1, INSTR(SUBSTR(bookSort, INSTR(bookSort, '5000:')+5, 100), ',')-1) AS INTEGER) ASC, itemId DESC LIMIT ? OFFSET ?");
        query.V(1, 10);
        query.V(2, 0);
        return this.database.e.b(new String[]{"BookEntity", "CategoryEntity"}, false, new BookListQuery5(this, query));
    }

    @Override
    public final s_2 queryHomeBooks4000() {
        TreeMap<Integer, r_2> treeMap = r_2.f0;
        // Same query as the 1000 list, with code 4000 in both the LIKE filter and the '4000:' sort
        // key.
        r_2 query = r_2.a_2.a(2, "SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE localIsForHomePage = 1 AND BookEntity.BookType LIKE '%4000%' GROUP BY BookEntity.bookId ORDER BY CAST(SUBSTR(SUBSTR(bookSort, INSTR(bookSort, '4000:')+5, 100), 1, INSTR(SUBSTR(bookSort, INSTR(bookSort, '4000:')+5, 100), ',')-1) AS INTEGER) ASC, itemId DESC LIMIT ? OFFSET ?");
        query.V(1, 10);
        query.V(2, 0);
        return this.database.e.b(new String[]{"BookEntity", "CategoryEntity"}, false, new BookListQuery4(this, query));
    }

    @Override
    public final s_2 queryHomeBooks8000() {
        TreeMap<Integer, r_2> treeMap = r_2.f0;
        // Same query as the 1000 list, with code 8000 in both the LIKE filter and the '8000:' sort
        // key.
        r_2 query = r_2.a_2.a(2, "SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE localIsForHomePage = 1 AND BookEntity.BookType LIKE '%8000%' GROUP BY BookEntity.bookId ORDER BY CAST(SUBSTR(SUBSTR(bookSort, INSTR(bookSort, '8000:')+5, 100), 1, INSTR(SUBSTR(bookSort, INSTR(bookSort, '8000:')+5, 100), ',')-1) AS INTEGER) ASC, itemId DESC LIMIT ? OFFSET ?");
        query.V(1, 10);
        query.V(2, 0);
        return this.database.e.b(new String[]{"BookEntity", "CategoryEntity"}, false, new BookListLoader3(this, query));
    }

    @Override
    public final s_2 queryHomeBooks6000() {
        TreeMap<Integer, r_2> treeMap = r_2.f0;
        // Same query as the 1000 list, with code 6000 in both the LIKE filter and the '6000:' sort
        // key.
        r_2 query = r_2.a_2.a(2, "SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE localIsForHomePage = 1 AND BookEntity.BookType LIKE '%6000%' GROUP BY BookEntity.bookId ORDER BY CAST(SUBSTR(SUBSTR(bookSort, INSTR(bookSort, '6000:')+5, 100), 1, INSTR(SUBSTR(bookSort, INSTR(bookSort, '6000:')+5, 100), ',')-1) AS INTEGER) ASC, itemId DESC LIMIT ? OFFSET ?");
        query.V(1, 10);
        query.V(2, 0);
        return this.database.e.b(new String[]{"BookEntity", "CategoryEntity"}, false, new BookListQuery6(this, query));
    }

    @Override
    public final void upsertItem(ReadingEntity readingEntity) {
        n_2 appDatabase = this.database;
        appDatabase.b();
        appDatabase.c();
        try {
            this.bookDeleteDao.f(readingEntity);
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }

    @Override
    public final void deleteBooks(ArrayList list) {
        n_2 appDatabase = this.database;
        appDatabase.c();
        try {
            super.deleteBooks(list);
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }

    @Override
    public final c8.k_2 hasSubscriptionPackage(String bookId, String packageId) {
        TreeMap<Integer, r_2> treeMap = r_2.f0;
        // The package test is a substring match. For example, packageId "12" matches a stored
        // "A12B". EXISTS with LIMIT 1 makes the result only 0 or 1. A null bookId or packageId
        // makes the comparison NULL in SQL, so the result is 0.
        r_2 query = r_2.a_2.a(2, "SELECT EXISTS(SELECT _id FROM BookSubscriptionPackageRefEntity WHERE bookId =? AND subscriptionPackageId LIKE '%' || ? || '%' LIMIT 1)");
        if (bookId == null) {
            query.n0(1);
        } else {
            query.y(1, bookId);
        }
        if (packageId == null) {
            query.n0(2);
        } else {
            query.y(2, packageId);
        }
        BookSubscriptionQuery bookSubscriptionQuery = new BookSubscriptionQuery(this, 0, query);
        return C0.e_2.a((DomainDatabase) this.database, new String[]{"BookSubscriptionPackageRefEntity"}, bookSubscriptionQuery);
    }

    @Override
    public final void updateBookPackage(String bookId, String value) {
        n_2 appDatabase = this.database;
        appDatabase.b();
        u_2 sharedStatement = this.packageUpdateDao;
        // The statement is borrowed here and returned in the finally block. It must not be used
        // after that return.
        G0.f_2 statement = sharedStatement.a();
        // The second argument is bound first.
        if (value == null) {
            statement.n0(1);
        } else {
            statement.y(1, value);
        }
        if (bookId == null) {
            statement.n0(2);
        } else {
            statement.y(2, bookId);
        }
        appDatabase.c();
        try {
            statement.E();
            appDatabase.r();
        } finally {
            appDatabase.l();
            // c(statement) is in the finally block after l(), so the statement borrowed from a()
            // is handed back even when E() throws.
            sharedStatement.c(statement);
        }
    }

    @Override
    public final void clearBookField(String bookId) {
        n_2 appDatabase = this.database;
        appDatabase.b();
        u_2 sharedStatement = this.packageClearDao;
        G0.f_2 statement = sharedStatement.a();
        // A null id takes the n0 path, because y is only ever given non-null strings.
        if (bookId == null) {
            statement.n0(1);
        } else {
            statement.y(1, bookId);
        }
        appDatabase.c();
        try {
            statement.E();
            appDatabase.r();
        } finally {
            appDatabase.l();
            sharedStatement.c(statement);
        }
    }

    @Override
    public final void markRead(List<String> list) {
        n_2 appDatabase = this.database;
        appDatabase.c();
        try {
            super.markRead(list);
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }

    @Override
    public final void markReadState(List<String> list, boolean flag) {
        n_2 appDatabase = this.database;
        appDatabase.c();
        try {
            super.markReadState(list, flag);
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }

    @Override
    public final void clearAuthStartTime(List<String> list) {
        n_2 appDatabase = this.database;
        appDatabase.b();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE BookEntity SET bookcaseAuthStartTime = NULL WHERE bookId IN (");
        // Whatever h appends must give exactly list.size() placeholders, because the loop below
        // binds indexes 1 through list.size(). For three ids that is 1, 2, 3.
        D0.c_2.h(list.size(), sb);
        sb.append(")");
        // This statement is built from the SQL text on each call rather than borrowed from a
        // shared object, so nothing is handed back in the finally block.
        G0.f_2 statement = appDatabase.d(sb.toString());
        Iterator it = list.iterator();
        int i = 1;
        while (it.hasNext()) {
            // A null id in the list takes the n0 path at its own index, so later ids keep their
            // positions.
            String bookId = (String) it.next();
            if (bookId == null) {
                statement.n0(i);
            } else {
                statement.y(i, bookId);
            }
            i++;
        }
        appDatabase.c();
        try {
            statement.E();
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }

    @Override
    public final void upsertBookWithReadLists(BookEntity bookEntity, ArrayList list) {
        n_2 appDatabase = this.database;
        appDatabase.c();
        try {
            super.upsertBookWithReadLists(bookEntity, list);
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }

    @Override
    public final void insertBook(Object obj) {
        // Any object that is not a BookEntity makes this cast throw ClassCastException before the
        // database is touched.
        BookEntity bookEntity = (BookEntity) obj;
        n_2 appDatabase = this.database;
        appDatabase.b();
        appDatabase.c();
        try {
            this.bookInsertDao.e(bookEntity);
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }

    @Override
    public final void upsertBooks(ArrayList list) {
        n_2 appDatabase = this.database;
        appDatabase.c();
        try {
            super.upsertBooks(list);
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }

    @Override
    public final void mergeBook(BookEntity bookEntity) {
        n_2 appDatabase = this.database;
        appDatabase.c();
        try {
            super.mergeBook(bookEntity);
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }

    @Override
    public final void replaceAllBooks(ArrayList list) {
        n_2 appDatabase = this.database;
        appDatabase.c();
        try {
            super.replaceAllBooks(list);
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }

    @Override
    public final void clearBookcase() {
        n_2 appDatabase = this.database;
        appDatabase.b();
        u_2 sharedStatement = this.bookcaseClearDao;
        G0.f_2 statement = sharedStatement.a();
        appDatabase.c();
        try {
            statement.E();
            appDatabase.r();
        } finally {
            appDatabase.l();
            sharedStatement.c(statement);
        }
    }

    @Override
    public final void replaceBooksInList(String primary, String secondary, ArrayList list) {
        n_2 appDatabase = this.database;
        appDatabase.c();
        try {
            super.replaceBooksInList(primary, secondary, list);
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }

    @Override
    public final void clearLocalFile(String bookId) {
        n_2 appDatabase = this.database;
        appDatabase.b();
        u_2 sharedStatement = this.localFileClearDao;
        G0.f_2 statement = sharedStatement.a();
        if (bookId == null) {
            statement.n0(1);
        } else {
            statement.y(1, bookId);
        }
        appDatabase.c();
        try {
            statement.E();
            appDatabase.r();
        } finally {
            appDatabase.l();
            sharedStatement.c(statement);
        }
    }

    @Override
    public final void replaceBooksForTag(int i, ArrayList list) {
        n_2 appDatabase = this.database;
        appDatabase.c();
        try {
            super.replaceBooksForTag(i, list);
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }

    @Override
    public final void clearPendingBooks() {
        n_2 appDatabase = this.database;
        appDatabase.b();
        u_2 sharedStatement = this.pendingClearDao;
        G0.f_2 statement = sharedStatement.a();
        appDatabase.c();
        try {
            statement.E();
            appDatabase.r();
        } finally {
            appDatabase.l();
            sharedStatement.c(statement);
        }
    }

    @Override
    public final void updateTimestamp(long time, String bookId, boolean flag) {
        n_2 appDatabase = this.database;
        appDatabase.b();
        u_2 sharedStatement = this.timestampUpdateDao;
        G0.f_2 statement = sharedStatement.a();
        // Binding order is flag (1 or 0) at index 1, time at index 2, and bookId at index 3.
        statement.V(1, (long) (flag ? 1 : 0));
        statement.V(2, time);
        if (bookId == null) {
            statement.n0(3);
        } else {
            statement.y(3, bookId);
        }
        appDatabase.c();
        try {
            statement.E();
            appDatabase.r();
        } finally {
            appDatabase.l();
            sharedStatement.c(statement);
        }
    }

    @Override
    public final void clearLocalVersion(List<String> list) {
        n_2 appDatabase = this.database;
        appDatabase.b();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE BookEntity SET localBookVersion = null, localFilePath = null WHERE bookId IN (");
        D0.c_2.h(list.size(), sb);
        sb.append(")");
        // One id per placeholder, starting at index 1. Both localBookVersion and localFilePath are
        // cleared by the same statement, so neither can be cleared without the other.
        G0.f_2 statement = appDatabase.d(sb.toString());
        Iterator it = list.iterator();
        int i = 1;
        while (it.hasNext()) {
            String bookId = (String) it.next();
            if (bookId == null) {
                statement.n0(i);
            } else {
                statement.y(i, bookId);
            }
            i++;
        }
        appDatabase.c();
        try {
            statement.E();
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }

    @Override
    public final void setArchive(List<String> list, boolean archived) {
        n_2 appDatabase = this.database;
        appDatabase.b();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE BookEntity SET bookcaseIsArchive = ? WHERE bookId IN (");
        D0.c_2.h(list.size(), sb);
        sb.append(")");
        G0.f_2 statement = appDatabase.d(sb.toString());
        // Index 1 is the archive flag, stored as 1 or 0, so the ids start at index 2. For three
        // ids they use 2, 3, 4; the placeholder count from h must match.
        statement.V(1, (long) (archived ? 1 : 0));
        Iterator it = list.iterator();
        int i = 2;
        while (it.hasNext()) {
            String bookId = (String) it.next();
            if (bookId == null) {
                statement.n0(i);
            } else {
                statement.y(i, bookId);
            }
            i++;
        }
        appDatabase.c();
        try {
            statement.E();
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }

    @Override
    public final void clearDownloadState() {
        n_2 appDatabase = this.database;
        appDatabase.b();
        u_2 sharedStatement = this.authClearDao;
        G0.f_2 statement = sharedStatement.a();
        appDatabase.c();
        try {
            statement.E();
            appDatabase.r();
        } finally {
            appDatabase.l();
            sharedStatement.c(statement);
        }
    }

    @Override
    public final void setPrivate(List<String> list, boolean isPrivate) {
        n_2 appDatabase = this.database;
        appDatabase.b();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE BookEntity SET bookcaseIsPrivate = ? WHERE bookId IN (");
        D0.c_2.h(list.size(), sb);
        sb.append(")");
        G0.f_2 statement = appDatabase.d(sb.toString());
        // Index 1 is the private flag, stored as 1 or 0, so the ids start at index 2, as in
        // setArchive.
        statement.V(1, (long) (isPrivate ? 1 : 0));
        Iterator it = list.iterator();
        int i = 2;
        while (it.hasNext()) {
            String bookId = (String) it.next();
            if (bookId == null) {
                statement.n0(i);
            } else {
                statement.y(i, bookId);
            }
            i++;
        }
        appDatabase.c();
        try {
            statement.E();
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }

    @Override
    public final void clearAllStates() {
        n_2 appDatabase = this.database;
        appDatabase.b();
        u_2 sharedStatement = this.stateClearDao;
        G0.f_2 statement = sharedStatement.a();
        appDatabase.c();
        try {
            statement.E();
            appDatabase.r();
        } finally {
            appDatabase.l();
            sharedStatement.c(statement);
        }
    }

    @Override
    public final void insertBookFields(String bookId, BookEntity.ReadingSetting readingSetting) {
        n_2 appDatabase = this.database;
        appDatabase.c();
        try {
            super.insertBookFields(bookId, readingSetting);
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }
}
