/*
 * Creates, opens, upgrades, checks and empties a local SQLite database of 18 tables through Room,
 * and hands out one cached data-access object per interface. createOpenHelper wires a
 * RoomOpenHelper delegate. On a fresh file it runs createAllTables and stores the schema hash. On
 * an older file Room chains the steps from getAutoMigrations up to version 15, after which
 * onValidateSchema compares every table with the expected columns, foreign keys and indices.
 * onOpen turns on foreign-key enforcement and starts the invalidation tracker, whose table list
 * mirrors the ones in clearAllTables, dropAllTables and the create and validate steps, so a table
 * added to one has to be added to all. The getters share this object as their lock and pass it to
 * each object they build.
 */
package tw.com.dordalor.domain.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import app.book.AbstractItemSync;
import app.book.BannerDao;
import app.book.BannerSyncDao;
import app.book.BaseBookDao;
import dao.BaseBookDaoImpl;
import app.book.BookDao;
import app.book.BookDao2;
import app.book.BookListStore;
import app.book.BookReadListRefDao;
import app.book.BookSource;
import app.book.BookSubscriptionPackageRefDao;
import app.book.BookSyncDao;
import app.book.CategoryDao;
import app.book.CategoryDaoImpl;
import app.book.ChapterDao;
import app.book.ChapterDao2;
import app.book.SearchRecordDao;
import app.book.ChapterSyncBase;
import app.book.ContentRepository;
import app.book.EntityWriter;
import app.book.GuideEntranceDao;
import app.book.HomeSectionDaoImpl;
import app.book.ListBackedDao;
import app.book.ListingSourceFactory;
import app.book.MediaViewerLogDao;
import app.book.NewsSyncDao;
import dao.NewsSyncDaoImpl;
import app.book.NoteDaoImpl;
import app.book.NoteStatsDao;
import app.book.NoteSyncManager;
import app.book.PushDao;
import app.book.PushSyncDao;
import app.book.ReadListDaoImpl;
import app.book.ReadListOrderBaseDao;
import app.book.ReadListOrderDaoImpl;
import app.book.ReadListRefUpserter;
import app.book.ReadListSyncBase;
import app.book.ReadListSyncer;
import app.book.PrivaDexDao;
import app.book.PrivaDexDaoImpl;
import app.book.ReadingTrendDao;
import app.book.ReadingTrendDaoImpl;
import app.book.SearchRecordDaoImpl;
import app.book.SearchRecordUpserter;
import app.book.SubscriptionPackageDaoImpl;

import migration.Migration11To12;
import migration.Migration12To13;
import migration.Migration14To15;
import migration.Migration3To4;
import migration.Migration5To6;
import migration.Migration9To10;

import app.dravevo.DomainDatabaseMigration;

import app.work.WorkerAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database that the Room builder instantiates for DomainDatabase. Each abstract getter of
 * the parent is answered here by a lazily created object, and the schema callbacks live in the
 * anonymous delegate inside createOpenHelper. One instance can serve many threads: its state is
 * the volatile fields below plus the parent's open helper.
 */
public final class DomainDatabase_Impl extends DomainDatabase {
  /**
   * Each of these 23 fields starts null, and the only assignment to it in this class is inside the
   * synchronized block of its getter; this one is set by bannerSyncDao(). volatile lets the
   * unlocked first read in a getter see a fully constructed object once another thread has
   * published it. Without it, a thread could observe the reference before the constructor's writes
   * were visible.
   */
  public volatile BannerDao bannerDao;

  /**
   * Set by bookSyncDao() and handed out through the BookSyncDao type.
   */
  public volatile BookDao bookDao;

  /**
   * Set by contentRepository(), which returns this BookDao2 as a ContentRepository.
   */
  public volatile BookDao2 contentRepository;

  /**
   * Set by listingSourceFactory() with a NoteStatsDao.
   */
  public volatile NoteStatsDao listingSourceFactory;

  /**
   * Set by readListSyncBase() with a BookReadListRefDao.
   */
  public volatile BookReadListRefDao readListSyncBase;

  /**
   * Set by readListRefUpserter() with a BookSubscriptionPackageRefDao.
   */
  public volatile BookSubscriptionPackageRefDao readListRefUpserter;

  /**
   * Set by categoryDao(), which returns this CategoryDaoImpl as a CategoryDao.
   */
  public volatile CategoryDaoImpl categoryDao;

  /**
   * Set by searchRecordDao() with a ChapterDao.
   */
  public volatile ChapterDao searchRecordDao;

  /**
   * Set by entityWriter() with a WorkerAdapter built from an int argument and this database.
   */
  public volatile WorkerAdapter entityWriter;

  /**
   * Set by bookSource() with a ChapterDao2.
   */
  public volatile ChapterDao2 bookSource;

  /**
   * Set by abstractItemSync() with a GuideEntranceDao.
   */
  public volatile GuideEntranceDao abstractItemSync;

  /**
   * Set by listBackedDao() with a HomeSectionDaoImpl.
   */
  public volatile HomeSectionDaoImpl listBackedDao;

  /**
   * Set by bookListStore() with a MediaViewerLogDao.
   */
  public volatile MediaViewerLogDao bookListStore;

  /**
   * Set by newsSyncDao().
   */
  public volatile NewsSyncDaoImpl newsSyncDao;

  /**
   * Set by noteSyncManager() with a NoteDaoImpl.
   */
  public volatile NoteDaoImpl noteSyncManager;

  /**
   * Set by pushSyncDao() with a PushDao.
   */
  public volatile PushDao pushSyncDao;

  /**
   * Set by readListSyncer() with a ReadListDaoImpl.
   */
  public volatile ReadListDaoImpl readListSyncer;

  /**
   * Set by readListOrderBaseDao() with a ReadListOrderDaoImpl.
   */
  public volatile ReadListOrderDaoImpl readListOrderBaseDao;

  /**
   * Set by privaDexDao().
   */
  public volatile PrivaDexDaoImpl privaDexDao;

  /**
   * Set by readingTrendDao().
   */
  public volatile ReadingTrendDaoImpl readingTrendDao;

  /**
   * Set by searchRecordUpserter() with a SearchRecordDaoImpl.
   */
  public volatile SearchRecordDaoImpl searchRecordUpserter;

  /**
   * Set by chapterSyncBase() with a SubscriptionPackageDaoImpl.
   */
  public volatile SubscriptionPackageDaoImpl chapterSyncBase;

  /**
   * Set by baseBookDao(); like the others, it stays null until that getter is first called.
   */
  public volatile BaseBookDaoImpl baseBookDao;

  /**
   * Deletes every row from all 18 tables in one transaction, then shrinks the file; the tables and
   * indices themselves remain. Because the DELETEs share the transaction, a failure in any of them
   * rolls back all of them, so callers never see a half-cleared database. The cleanup in the
   * finally block runs whether or not the transaction committed, and any exception still
   * propagates afterwards.
   */
  @Override
  public final void clearAllTables() {
    // Room throws here when this is called on the main thread, unless main-thread queries were
    // allowed on the builder; clearing and VACUUM can take long.
    super.assertNotMainThread();
    // Getting the writable database may first create or migrate the file through the delegate
    // callbacks in createOpenHelper.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // beginTransaction and endTransaction go through the RoomDatabase wrappers rather than _db.
    // This keeps the invalidation tracker in step, so observers of these tables are told about the
    // cleared rows once the transaction ends.
    try {
      super.beginTransaction();
      // Foreign keys are checked only at commit, so the child tables may be emptied after their
      // parents.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // onOpen turns foreign keys on, so deleting BookEntity rows cascades to
      // BookReadListRefEntity, BookSubscriptionPackageRefEntity and ChapterEntity, and their own
      // DELETEs that follow may find nothing left. Deleting ReadListEntity does the same for
      // ReadListOrderEntity. NoteEntity has no foreign key and is emptied only by its own DELETE.
      // AUTOINCREMENT counters are not reset, so new rows keep getting higher ids.
      _db.execSQL("DELETE FROM `BannerEntity`");
      _db.execSQL("DELETE FROM `BookEntity`");
      _db.execSQL("DELETE FROM `BookReadListRefEntity`");
      _db.execSQL("DELETE FROM `BookSubscriptionPackageRefEntity`");
      _db.execSQL("DELETE FROM `CategoryEntity`");
      _db.execSQL("DELETE FROM `ChapterEntity`");
      _db.execSQL("DELETE FROM `HomeSectionEntity`");
      _db.execSQL("DELETE FROM `MediaViewerLogEntity`");
      _db.execSQL("DELETE FROM `NewsEntity`");
      _db.execSQL("DELETE FROM `NoteEntity`");
      _db.execSQL("DELETE FROM `PushEntity`");
      _db.execSQL("DELETE FROM `PrivaDexEntity`");
      _db.execSQL("DELETE FROM `ReadingTrendEntity`");
      _db.execSQL("DELETE FROM `ReadListEntity`");
      _db.execSQL("DELETE FROM `ReadListOrderEntity`");
      _db.execSQL("DELETE FROM `SearchRecordEntity`");
      _db.execSQL("DELETE FROM `SubscriptionPackageEntity`");
      _db.execSQL("DELETE FROM `GuideEntranceEntity`");
      // Marks the transaction to commit at endTransaction. If any statement above threw, this line
      // is skipped and endTransaction rolls back; the deferred foreign-key checks are made at that
      // commit.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. It is skipped when clearAllTables was called
      // from within an outer transaction that is still open; the rows are then gone, but the file
      // keeps its size.
      if (!_db.inTransaction()) {
        // Rebuilds the database file to give back the pages the DELETEs freed.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Lists the tables whose writes Room watches, so observing queries are re-run after changes.
   * Both maps are empty because none of the 18 tables is a full-text-search table and the schema
   * declares no views. The names have to match the tables in createAllTables; a table left out
   * here would change without notifying its observers.
   */
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "BannerEntity","BookEntity","BookReadListRefEntity","BookSubscriptionPackageRefEntity","CategoryEntity","ChapterEntity","HomeSectionEntity","MediaViewerLogEntity","NewsEntity","NoteEntity","PushEntity","PrivaDexEntity","ReadingTrendEntity","ReadListEntity","ReadListOrderEntity","SearchRecordEntity","SubscriptionPackageEntity","GuideEntranceEntity");
  }

  /**
   * Builds the SQLite open helper Room uses for this database. The RoomOpenHelper wrapper receives
   * the platform's create, upgrade, downgrade and open events. It routes them to the delegate
   * below and to the migrations Room collected, and it checks the stored identity hash. Nothing is
   * opened here; the file is first opened when a readable or writable database is requested.
   */
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 15 is the schema version, and a file with a lower stored version is upgraded step by step
    // through registered migrations. Example: a file at version 12 needs steps for 12→13, 13→14
    // and 14→15. If one is absent and no destructive fallback is configured, opening throws; with
    // such a fallback, dropAllTables and then createAllTables run instead.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(15) {
      // Creates all 18 tables and their indices on a new file, then records the schema hash. Every
      // statement uses IF NOT EXISTS, so a table that already exists is left untouched instead of
      // making the call fail. Any change to a statement here has to be mirrored in the matching
      // expected TableInfo in onValidateSchema.
      @Override
      public final void createAllTables(SupportSQLiteDatabase db) {
        // `_id` INTEGER PRIMARY KEY AUTOINCREMENT keeps ids from being reused even after rows are
        // deleted, because SQLite keeps the highest id in sqlite_sequence. Most tables below use
        // the same pattern.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BannerEntity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `expireDate` INTEGER, `picUrl` TEXT, `sourceId` TEXT, `startDate` INTEGER, `type` INTEGER, `url` TEXT, `sort` INTEGER)");
        // In SQLite a UNIQUE index on a nullable column still admits any number of NULLs. So
        // several banners without a sourceId can coexist, while two with the same non-null
        // sourceId cannot.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_BannerEntity_sourceId` ON `BannerEntity` (`sourceId`)");
        // BookEntity declares no foreign key of its own; it is the parent of three other tables
        // through bookId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BookEntity` (`bookId` TEXT NOT NULL, `allowTTS` INTEGER NOT NULL, `bookAuthor` TEXT, `bookContent` INTEGER, `bookEditor` TEXT, `bookFormat` INTEGER, `bookName` TEXT, `bookOriginalAuthor` TEXT, `bookPainter` TEXT, `bookReader` TEXT, `bookSpeaker` TEXT, `bookTranslator` TEXT, `bookUpdateToVersionByAsking` INTEGER NOT NULL, `bookBookVersion` TEXT, `categoryId` TEXT, `coverThumbnailUrl` TEXT, `fileSize` INTEGER, `isbn` TEXT, `itemId` TEXT, `itemType` INTEGER, `bookType` TEXT, `bookSort` TEXT, `language` TEXT, `length` INTEGER, `publicationDate` INTEGER, `publisherId` TEXT, `publisherName` TEXT, `rank` INTEGER, `isComic` INTEGER, `top` INTEGER, `cat` TEXT, `sub` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookcaseAuthStartTime` INTEGER, `bookcaseIsArchive` INTEGER, `bookcaseIsPrivate` INTEGER, `bookcaseIsBuyOut` INTEGER, `bookcaseLastCfi` TEXT, `bookcaseLastReadTime` INTEGER, `bookcaseReadFinishTime` INTEGER, `bookcaseReadPercentage` INTEGER, `bookcaseStartReadTime` INTEGER, `isEdited` INTEGER, `lastUpdatedTime` INTEGER, `queryAction` INTEGER, `drmAllowAnnotation` INTEGER, `drmAllowBookMark` INTEGER, `drmAllowLike` INTEGER, `drmAllowNote` INTEGER, `drmAllowPublic` INTEGER, `drmAllowReadEndTime` INTEGER, `drmAllowReadStartTime` INTEGER, `drmAllowShare` INTEGER, `drmType` TEXT, `freePurchaseAreaLimit` INTEGER, `freePurchaseAreaNames` TEXT, `freeReadDays` INTEGER, `freeReadEndTime` INTEGER, `freeReceiveEndTime` INTEGER, `freeReceiveStartTime` INTEGER, `freeType` TEXT, `freeLastUpdatedTime` INTEGER, `freeOnlineDate` INTEGER, `localBookVersion` TEXT, `localFilePath` TEXT, `localIgnoredBookVersion` TEXT, `localIsForHomePage` INTEGER, `localIsFromGuest` INTEGER, `localIsIgnoredBookVersionEdited` INTEGER, `localIsReadFinishTimeEdited` INTEGER, `localLastCfi` TEXT, `localLastReadTime` INTEGER, `localReadFinishTime` INTEGER, `localReadPercentage` INTEGER, `trialLastUpdatedTime` INTEGER, `trialOnlineDate` INTEGER)");
        // This unique index is what lets child tables reference bookId, which is not the primary
        // key. SQLite requires the referenced column to be the primary key or to carry a unique
        // index, and otherwise reports a foreign key mismatch when those children are written.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_BookEntity_bookId` ON `BookEntity` (`bookId`)");
        // ON DELETE CASCADE removes these rows when their BookEntity row is deleted. ON UPDATE NO
        // ACTION makes a change to a referenced bookId fail while rows here still use it.
        // readListId has no foreign key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BookReadListRefEntity` (`bookId` TEXT NOT NULL, `readListId` TEXT NOT NULL, `isEdited` INTEGER NOT NULL, `lastUpdatedTime` INTEGER NOT NULL, `queryAction` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`bookId`) REFERENCES `BookEntity`(`bookId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BookReadListRefEntity_bookId` ON `BookReadListRefEntity` (`bookId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BookReadListRefEntity_readListId` ON `BookReadListRefEntity` (`readListId`)");
        // Nothing makes a (bookId, subscriptionPackageId) pair unique, so the same pair can be
        // stored more than once, and subscriptionPackageId is not tied to
        // SubscriptionPackageEntity by a foreign key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BookSubscriptionPackageRefEntity` (`bookId` TEXT NOT NULL, `subscriptionPackageId` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`bookId`) REFERENCES `BookEntity`(`bookId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BookSubscriptionPackageRefEntity_bookId` ON `BookSubscriptionPackageRefEntity` (`bookId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BookSubscriptionPackageRefEntity_subscriptionPackageId` ON `BookSubscriptionPackageRefEntity` (`subscriptionPackageId`)");
        // Neither categoryId nor its pairing with itemType is unique; the only index serves
        // lookups by itemType.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CategoryEntity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` TEXT, `itemType` INTEGER, `categoryName` TEXT, `categorySequence` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_CategoryEntity_itemType` ON `CategoryEntity` (`itemType`)");
        // Chapter rows cascade away with their book. The separate, non-unique indices on bookId
        // and chapterIndex do not stop one book from holding two rows with the same chapterIndex.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChapterEntity` (`bookId` TEXT NOT NULL, `chapterIndex` INTEGER NOT NULL, `isScriptAvailable` INTEGER NOT NULL, `isSubtitleAvailable` INTEGER NOT NULL, `length` INTEGER NOT NULL, `chapterName` TEXT, `playbackUrl` TEXT, `chapterScriptFileName` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`bookId`) REFERENCES `BookEntity`(`bookId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChapterEntity_bookId` ON `ChapterEntity` (`bookId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChapterEntity_chapterIndex` ON `ChapterEntity` (`chapterIndex`)");
        // homeSectionType is declared INTEGER and is the sole primary key, so it is an alias of
        // the rowid. It cannot hold NULL even without NOT NULL, because inserting NULL gets a new
        // integer assigned, and inserting an existing type conflicts on the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HomeSectionEntity` (`homeSectionType` INTEGER, `homeSectionOrder` INTEGER NOT NULL, `isVisible` INTEGER NOT NULL, PRIMARY KEY(`homeSectionType`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MediaViewerLogEntity` (`mediaViewerLogString` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `NewsEntity` (`newsId` TEXT, `newsContentText` TEXT, `newsContentUrl` TEXT, `newsExpireDate` INTEGER, `isRead` INTEGER NOT NULL, `newsMemo` TEXT, `newsPicUrl` TEXT, `newsStartDate` INTEGER, `newsTitle` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_NewsEntity_newsId` ON `NewsEntity` (`newsId`)");
        // NoteEntity declares no foreign key on bookId, so deleting a book leaves its notes in
        // place; the index below keeps noteId unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NoteEntity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` TEXT NOT NULL, `noteId` TEXT NOT NULL, `drmAllowShare` INTEGER NOT NULL, `noteAuthor` TEXT, `bookName` TEXT, `bookFormat` INTEGER, `bookBookVersion` TEXT, `cfi` TEXT, `cfieven` TEXT, `chapterIndex` INTEGER, `chapterName` TEXT, `chapterPercentage` REAL, `noteColor` INTEGER, `contentText` TEXT, `isEdited` INTEGER NOT NULL, `itemId` TEXT, `lastUpdatedTime` INTEGER NOT NULL, `lastUpdatedVersion` TEXT, `page` TEXT, `queryAction` INTEGER, `referenceText` TEXT, `noteType` INTEGER)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_NoteEntity_bookId` ON `NoteEntity` (`bookId`)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_NoteEntity_noteId` ON `NoteEntity` (`noteId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PushEntity` (`pushId` TEXT, `pushExpireTime` INTEGER, `isRead` INTEGER NOT NULL, `pushMessage` TEXT, `pushSendTime` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PushEntity_pushId` ON `PushEntity` (`pushId`)");
        // Apart from `_id`, PrivaDexEntity has no key or index, so rows with identical values may
        // repeat.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PrivaDexEntity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` TEXT NOT NULL, `endTime` INTEGER NOT NULL, `isEdited` INTEGER NOT NULL, `isTrial` INTEGER NOT NULL, `itemType` INTEGER NOT NULL, `sessionId` TEXT NOT NULL, `startTime` INTEGER NOT NULL)");
        // label is a TEXT primary key, so there is at most one row per label. Being TEXT it is not
        // a rowid alias, and NOT NULL keeps it from holding NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ReadingTrendEntity` (`label` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`label`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ReadListEntity` (`readListId` TEXT NOT NULL, `readListName` TEXT, `isEdited` INTEGER NOT NULL, `lastUpdatedTime` INTEGER NOT NULL, `queryAction` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ReadListEntity_readListId` ON `ReadListEntity` (`readListId`)");
        // A NULL readListId is neither checked against ReadListEntity nor limited by the unique
        // index below. Each non-null readListId can have at most one order row here and has to
        // exist in ReadListEntity, whose unique readListId index makes it a valid parent key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ReadListOrderEntity` (`readListId` TEXT, `readListOrder` INTEGER NOT NULL, `isEdited` INTEGER NOT NULL, `lastUpdatedTime` INTEGER NOT NULL, `queryAction` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`readListId`) REFERENCES `ReadListEntity`(`readListId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ReadListOrderEntity_readListId` ON `ReadListOrderEntity` (`readListId`)");
        // Rows inserted without lastUpdatedTime get -1. onValidateSchema expects that same
        // default, so the two have to change together.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SearchRecordEntity` (`lastUpdatedTime` INTEGER NOT NULL DEFAULT -1, `searchRecordText` TEXT NOT NULL, `searchRecordType` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SearchRecordEntity_searchRecordText` ON `SearchRecordEntity` (`searchRecordText`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SearchRecordEntity_searchRecordType` ON `SearchRecordEntity` (`searchRecordType`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SubscriptionPackageEntity` (`expireDate` INTEGER, `isSubscribed` INTEGER NOT NULL, `subscriptionPackageOrder` INTEGER NOT NULL, `subscriptionPackageId` TEXT NOT NULL, `title` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SubscriptionPackageEntity_subscriptionPackageId` ON `SubscriptionPackageEntity` (`subscriptionPackageId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `GuideEntranceEntity` (`entranceId` TEXT, `entranceTitle` TEXT, `entrancePicUrl` TEXT, `entrancePicUrlDark` TEXT, `entranceStartDate` INTEGER, `entranceSort` INTEGER, `entranceActionType` TEXT, `entranceActionValue` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_GuideEntranceEntity_entranceId` ON `GuideEntranceEntity` (`entranceId`)");
        // Room keeps the schema hash in this table, and RoomOpenHelper reads it back on every open
        // to compare it with the hashes passed to its constructor.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id makes INSERT OR REPLACE overwrite the same row, so only one hash row
        // exists. The string has to match the identity hash given to the RoomOpenHelper
        // constructor below, or Room rejects the file on open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7f62a44ca522aec5ed81899e7e332a67')");
      }

      // Called when Room falls back to destructive migration. It removes all 18 tables, after
      // which Room runs createAllTables to rebuild them empty. room_master_table is not dropped;
      // createAllTables overwrites its row. Callbacks registered on the builder hear about the
      // lost data through onDestructiveMigration.
      @Override
      public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `BannerEntity`");
        db.execSQL("DROP TABLE IF EXISTS `BookEntity`");
        db.execSQL("DROP TABLE IF EXISTS `BookReadListRefEntity`");
        db.execSQL("DROP TABLE IF EXISTS `BookSubscriptionPackageRefEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CategoryEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ChapterEntity`");
        db.execSQL("DROP TABLE IF EXISTS `HomeSectionEntity`");
        db.execSQL("DROP TABLE IF EXISTS `MediaViewerLogEntity`");
        db.execSQL("DROP TABLE IF EXISTS `NewsEntity`");
        db.execSQL("DROP TABLE IF EXISTS `NoteEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PushEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PrivaDexEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ReadingTrendEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ReadListEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ReadListOrderEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SearchRecordEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SubscriptionPackageEntity`");
        db.execSQL("DROP TABLE IF EXISTS `GuideEntranceEntity`");
        // mCallbacks is read once into a local so the loop works on one list; null means no
        // callbacks were registered on the builder.
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs before any migration step. DBUtil removes triggers Room created to keep
      // full-text-search tables in sync with their content tables; none of the 18 tables here is
      // such a table.
      @Override
      public final void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Runs once, after createAllTables has built a fresh database, and only forwards the event
      // to the builder's callbacks, which therefore see the tables already in place.
      @Override
      public final void onCreate(SupportSQLiteDatabase db) {
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open after any create or migrate step has finished, so the steps here apply
      // to each connection.
      @Override
      public final void onOpen(SupportSQLiteDatabase db) {
        // Stores the open connection in the parent RoomDatabase.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker's bookkeeping on this connection so writes to the
        // listed tables can be reported to observers.
        internalInitInvalidationTracker(db);
        // Builder callbacks run last, so they get a connection with foreign keys and tracking
        // already in place.
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Checks table by table that the live database matches what the code expects; RoomOpenHelper
      // calls it after migrations and throws with the returned message if the result is not valid.
      // For each table it builds the expected TableInfo from column, foreign-key and index sets
      // and compares it with TableInfo.read. The first mismatch returns at once, so later tables
      // are not checked on that run. Example: a migration that forgets trialOnlineDate yields a
      // live BookEntity lacking that column, and the message prints both Expected and Found.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Column arguments are the name, type affinity, NOT NULL flag, position in the primary key
        // (0 when not part of it), default value and origin of the definition. `_id` with true and
        // 1 is the NOT NULL, sole primary-key column. The map's capacity only presizes it: 8, one
        // per column.
        final HashMap<String, TableInfo.Column> _columnsBannerEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsBannerEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerEntity.put("expireDate", new TableInfo.Column("expireDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerEntity.put("picUrl", new TableInfo.Column("picUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerEntity.put("sourceId", new TableInfo.Column("sourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerEntity.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerEntity.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerEntity.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBannerEntity = new HashSet<TableInfo.ForeignKey>(0);
        // Index arguments are the name, uniqueness, columns and their sort orders; uniqueness and
        // columns have to match the live index.
        final HashSet<TableInfo.Index> _indicesBannerEntity = new HashSet<TableInfo.Index>(1);
        _indicesBannerEntity.add(new TableInfo.Index("index_BannerEntity_sourceId", true, Arrays.asList("sourceId"), Arrays.asList("ASC")));
        final TableInfo _infoBannerEntity = new TableInfo("BannerEntity", _columnsBannerEntity, _foreignKeysBannerEntity, _indicesBannerEntity);
        // TableInfo.read collects the live columns, foreign keys and indices. An absent table
        // yields no columns, which fails the comparison below.
        final TableInfo _existingBannerEntity = TableInfo.read(db, "BannerEntity");
        // A difference in any column, foreign key or index makes the whole table fail, and the
        // message names the table and its entity class.
        if (!_infoBannerEntity.equals(_existingBannerEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BannerEntity(tw.com.dordalor.domain.database.entity.BannerEntity).\n"
                  + " Expected:\n" + _infoBannerEntity + "\n"
                  + " Found:\n" + _existingBannerEntity);
        }
        // All 76 BookEntity columns are expected. Only bookId, allowTTS,
        // bookUpdateToVersionByAsking and `_id` are NOT NULL, so a migration adding a column has
        // to give it the same affinity and nullability as its entry here.
        final HashMap<String, TableInfo.Column> _columnsBookEntity = new HashMap<String, TableInfo.Column>(76);
        _columnsBookEntity.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("allowTTS", new TableInfo.Column("allowTTS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("bookAuthor", new TableInfo.Column("bookAuthor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("bookContent", new TableInfo.Column("bookContent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("bookEditor", new TableInfo.Column("bookEditor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("bookFormat", new TableInfo.Column("bookFormat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("bookName", new TableInfo.Column("bookName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("bookOriginalAuthor", new TableInfo.Column("bookOriginalAuthor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("bookPainter", new TableInfo.Column("bookPainter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("bookReader", new TableInfo.Column("bookReader", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("bookSpeaker", new TableInfo.Column("bookSpeaker", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("bookTranslator", new TableInfo.Column("bookTranslator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("bookUpdateToVersionByAsking", new TableInfo.Column("bookUpdateToVersionByAsking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("bookBookVersion", new TableInfo.Column("bookBookVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("coverThumbnailUrl", new TableInfo.Column("coverThumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("isbn", new TableInfo.Column("isbn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("itemId", new TableInfo.Column("itemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("itemType", new TableInfo.Column("itemType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("bookType", new TableInfo.Column("bookType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("bookSort", new TableInfo.Column("bookSort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("length", new TableInfo.Column("length", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("publicationDate", new TableInfo.Column("publicationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("publisherId", new TableInfo.Column("publisherId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("publisherName", new TableInfo.Column("publisherName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("rank", new TableInfo.Column("rank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("isComic", new TableInfo.Column("isComic", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("top", new TableInfo.Column("top", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("cat", new TableInfo.Column("cat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("sub", new TableInfo.Column("sub", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("bookcaseAuthStartTime", new TableInfo.Column("bookcaseAuthStartTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("bookcaseIsArchive", new TableInfo.Column("bookcaseIsArchive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("bookcaseIsPrivate", new TableInfo.Column("bookcaseIsPrivate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("bookcaseIsBuyOut", new TableInfo.Column("bookcaseIsBuyOut", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("bookcaseLastCfi", new TableInfo.Column("bookcaseLastCfi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("bookcaseLastReadTime", new TableInfo.Column("bookcaseLastReadTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("bookcaseReadFinishTime", new TableInfo.Column("bookcaseReadFinishTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("bookcaseReadPercentage", new TableInfo.Column("bookcaseReadPercentage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("bookcaseStartReadTime", new TableInfo.Column("bookcaseStartReadTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("isEdited", new TableInfo.Column("isEdited", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("lastUpdatedTime", new TableInfo.Column("lastUpdatedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("queryAction", new TableInfo.Column("queryAction", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("drmAllowAnnotation", new TableInfo.Column("drmAllowAnnotation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("drmAllowBookMark", new TableInfo.Column("drmAllowBookMark", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("drmAllowLike", new TableInfo.Column("drmAllowLike", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("drmAllowNote", new TableInfo.Column("drmAllowNote", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("drmAllowPublic", new TableInfo.Column("drmAllowPublic", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("drmAllowReadEndTime", new TableInfo.Column("drmAllowReadEndTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("drmAllowReadStartTime", new TableInfo.Column("drmAllowReadStartTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("drmAllowShare", new TableInfo.Column("drmAllowShare", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("drmType", new TableInfo.Column("drmType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("freePurchaseAreaLimit", new TableInfo.Column("freePurchaseAreaLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("freePurchaseAreaNames", new TableInfo.Column("freePurchaseAreaNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("freeReadDays", new TableInfo.Column("freeReadDays", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("freeReadEndTime", new TableInfo.Column("freeReadEndTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("freeReceiveEndTime", new TableInfo.Column("freeReceiveEndTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("freeReceiveStartTime", new TableInfo.Column("freeReceiveStartTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("freeType", new TableInfo.Column("freeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("freeLastUpdatedTime", new TableInfo.Column("freeLastUpdatedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("freeOnlineDate", new TableInfo.Column("freeOnlineDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("localBookVersion", new TableInfo.Column("localBookVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("localFilePath", new TableInfo.Column("localFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("localIgnoredBookVersion", new TableInfo.Column("localIgnoredBookVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("localIsForHomePage", new TableInfo.Column("localIsForHomePage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("localIsFromGuest", new TableInfo.Column("localIsFromGuest", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("localIsIgnoredBookVersionEdited", new TableInfo.Column("localIsIgnoredBookVersionEdited", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("localIsReadFinishTimeEdited", new TableInfo.Column("localIsReadFinishTimeEdited", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("localLastCfi", new TableInfo.Column("localLastCfi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("localLastReadTime", new TableInfo.Column("localLastReadTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("localReadFinishTime", new TableInfo.Column("localReadFinishTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("localReadPercentage", new TableInfo.Column("localReadPercentage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("trialLastUpdatedTime", new TableInfo.Column("trialLastUpdatedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookEntity.put("trialOnlineDate", new TableInfo.Column("trialOnlineDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty: the foreign keys on bookId are declared on the child tables, not on BookEntity.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookEntity = new HashSet<TableInfo.Index>(1);
        _indicesBookEntity.add(new TableInfo.Index("index_BookEntity_bookId", true, Arrays.asList("bookId"), Arrays.asList("ASC")));
        final TableInfo _infoBookEntity = new TableInfo("BookEntity", _columnsBookEntity, _foreignKeysBookEntity, _indicesBookEntity);
        final TableInfo _existingBookEntity = TableInfo.read(db, "BookEntity");
        if (!_infoBookEntity.equals(_existingBookEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BookEntity(tw.com.dordalor.domain.database.entity.BookEntity).\n"
                  + " Expected:\n" + _infoBookEntity + "\n"
                  + " Found:\n" + _existingBookEntity);
        }
        // bookId, readListId, isEdited and lastUpdatedTime are expected NOT NULL, and queryAction
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsBookReadListRefEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsBookReadListRefEntity.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadListRefEntity.put("readListId", new TableInfo.Column("readListId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadListRefEntity.put("isEdited", new TableInfo.Column("isEdited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadListRefEntity.put("lastUpdatedTime", new TableInfo.Column("lastUpdatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadListRefEntity.put("queryAction", new TableInfo.Column("queryAction", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadListRefEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookReadListRefEntity = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE action,
        // and the child and parent columns; "CASCADE" and "NO ACTION" have to match the CREATE
        // statement's clauses.
        _foreignKeysBookReadListRefEntity.add(new TableInfo.ForeignKey("BookEntity", "CASCADE", "NO ACTION", Arrays.asList("bookId"), Arrays.asList("bookId")));
        final HashSet<TableInfo.Index> _indicesBookReadListRefEntity = new HashSet<TableInfo.Index>(2);
        _indicesBookReadListRefEntity.add(new TableInfo.Index("index_BookReadListRefEntity_bookId", false, Arrays.asList("bookId"), Arrays.asList("ASC")));
        _indicesBookReadListRefEntity.add(new TableInfo.Index("index_BookReadListRefEntity_readListId", false, Arrays.asList("readListId"), Arrays.asList("ASC")));
        final TableInfo _infoBookReadListRefEntity = new TableInfo("BookReadListRefEntity", _columnsBookReadListRefEntity, _foreignKeysBookReadListRefEntity, _indicesBookReadListRefEntity);
        final TableInfo _existingBookReadListRefEntity = TableInfo.read(db, "BookReadListRefEntity");
        if (!_infoBookReadListRefEntity.equals(_existingBookReadListRefEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BookReadListRefEntity(tw.com.dordalor.domain.database.entity.BookReadListRefEntity).\n"
                  + " Expected:\n" + _infoBookReadListRefEntity + "\n"
                  + " Found:\n" + _existingBookReadListRefEntity);
        }
        // All three columns are expected NOT NULL, with a foreign key to BookEntity but, as in the
        // CREATE statement, none for subscriptionPackageId.
        final HashMap<String, TableInfo.Column> _columnsBookSubscriptionPackageRefEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsBookSubscriptionPackageRefEntity.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookSubscriptionPackageRefEntity.put("subscriptionPackageId", new TableInfo.Column("subscriptionPackageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookSubscriptionPackageRefEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookSubscriptionPackageRefEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBookSubscriptionPackageRefEntity.add(new TableInfo.ForeignKey("BookEntity", "CASCADE", "NO ACTION", Arrays.asList("bookId"), Arrays.asList("bookId")));
        final HashSet<TableInfo.Index> _indicesBookSubscriptionPackageRefEntity = new HashSet<TableInfo.Index>(2);
        _indicesBookSubscriptionPackageRefEntity.add(new TableInfo.Index("index_BookSubscriptionPackageRefEntity_bookId", false, Arrays.asList("bookId"), Arrays.asList("ASC")));
        _indicesBookSubscriptionPackageRefEntity.add(new TableInfo.Index("index_BookSubscriptionPackageRefEntity_subscriptionPackageId", false, Arrays.asList("subscriptionPackageId"), Arrays.asList("ASC")));
        final TableInfo _infoBookSubscriptionPackageRefEntity = new TableInfo("BookSubscriptionPackageRefEntity", _columnsBookSubscriptionPackageRefEntity, _foreignKeysBookSubscriptionPackageRefEntity, _indicesBookSubscriptionPackageRefEntity);
        final TableInfo _existingBookSubscriptionPackageRefEntity = TableInfo.read(db, "BookSubscriptionPackageRefEntity");
        if (!_infoBookSubscriptionPackageRefEntity.equals(_existingBookSubscriptionPackageRefEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BookSubscriptionPackageRefEntity(tw.com.dordalor.domain.database.entity.BookSubscriptionPackageRefEntity).\n"
                  + " Expected:\n" + _infoBookSubscriptionPackageRefEntity + "\n"
                  + " Found:\n" + _existingBookSubscriptionPackageRefEntity);
        }
        // categorySequence is the only NOT NULL column of CategoryEntity besides `_id`.
        final HashMap<String, TableInfo.Column> _columnsCategoryEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsCategoryEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryEntity.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryEntity.put("itemType", new TableInfo.Column("itemType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryEntity.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryEntity.put("categorySequence", new TableInfo.Column("categorySequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryEntity = new HashSet<TableInfo.Index>(1);
        _indicesCategoryEntity.add(new TableInfo.Index("index_CategoryEntity_itemType", false, Arrays.asList("itemType"), Arrays.asList("ASC")));
        final TableInfo _infoCategoryEntity = new TableInfo("CategoryEntity", _columnsCategoryEntity, _foreignKeysCategoryEntity, _indicesCategoryEntity);
        final TableInfo _existingCategoryEntity = TableInfo.read(db, "CategoryEntity");
        if (!_infoCategoryEntity.equals(_existingCategoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CategoryEntity(tw.com.dordalor.domain.database.entity.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategoryEntity + "\n"
                  + " Found:\n" + _existingCategoryEntity);
        }
        // Both plain indices and the cascading foreign key to BookEntity are expected; a migration
        // that drops either fails validation here.
        final HashMap<String, TableInfo.Column> _columnsChapterEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsChapterEntity.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterEntity.put("chapterIndex", new TableInfo.Column("chapterIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterEntity.put("isScriptAvailable", new TableInfo.Column("isScriptAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterEntity.put("isSubtitleAvailable", new TableInfo.Column("isSubtitleAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterEntity.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterEntity.put("chapterName", new TableInfo.Column("chapterName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterEntity.put("playbackUrl", new TableInfo.Column("playbackUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterEntity.put("chapterScriptFileName", new TableInfo.Column("chapterScriptFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChapterEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysChapterEntity.add(new TableInfo.ForeignKey("BookEntity", "CASCADE", "NO ACTION", Arrays.asList("bookId"), Arrays.asList("bookId")));
        final HashSet<TableInfo.Index> _indicesChapterEntity = new HashSet<TableInfo.Index>(2);
        _indicesChapterEntity.add(new TableInfo.Index("index_ChapterEntity_bookId", false, Arrays.asList("bookId"), Arrays.asList("ASC")));
        _indicesChapterEntity.add(new TableInfo.Index("index_ChapterEntity_chapterIndex", false, Arrays.asList("chapterIndex"), Arrays.asList("ASC")));
        final TableInfo _infoChapterEntity = new TableInfo("ChapterEntity", _columnsChapterEntity, _foreignKeysChapterEntity, _indicesChapterEntity);
        final TableInfo _existingChapterEntity = TableInfo.read(db, "ChapterEntity");
        if (!_infoChapterEntity.equals(_existingChapterEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ChapterEntity(tw.com.dordalor.domain.database.entity.ChapterEntity).\n"
                  + " Expected:\n" + _infoChapterEntity + "\n"
                  + " Found:\n" + _existingChapterEntity);
        }
        // homeSectionType is expected with NOT NULL false and primary-key position 1, which is how
        // SQLite reports the rowid-alias column created above.
        final HashMap<String, TableInfo.Column> _columnsHomeSectionEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsHomeSectionEntity.put("homeSectionType", new TableInfo.Column("homeSectionType", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeSectionEntity.put("homeSectionOrder", new TableInfo.Column("homeSectionOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeSectionEntity.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeSectionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeSectionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeSectionEntity = new TableInfo("HomeSectionEntity", _columnsHomeSectionEntity, _foreignKeysHomeSectionEntity, _indicesHomeSectionEntity);
        final TableInfo _existingHomeSectionEntity = TableInfo.read(db, "HomeSectionEntity");
        if (!_infoHomeSectionEntity.equals(_existingHomeSectionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "HomeSectionEntity(tw.com.dordalor.domain.database.entity.HomeSectionEntity).\n"
                  + " Expected:\n" + _infoHomeSectionEntity + "\n"
                  + " Found:\n" + _existingHomeSectionEntity);
        }
        // MediaViewerLogEntity has no foreign keys or indices, so both sets are empty and the live
        // table has to have none either.
        final HashMap<String, TableInfo.Column> _columnsMediaViewerLogEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsMediaViewerLogEntity.put("mediaViewerLogString", new TableInfo.Column("mediaViewerLogString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaViewerLogEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaViewerLogEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaViewerLogEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaViewerLogEntity = new TableInfo("MediaViewerLogEntity", _columnsMediaViewerLogEntity, _foreignKeysMediaViewerLogEntity, _indicesMediaViewerLogEntity);
        final TableInfo _existingMediaViewerLogEntity = TableInfo.read(db, "MediaViewerLogEntity");
        if (!_infoMediaViewerLogEntity.equals(_existingMediaViewerLogEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MediaViewerLogEntity(tw.com.dordalor.domain.database.entity.MediaViewerLogEntity).\n"
                  + " Expected:\n" + _infoMediaViewerLogEntity + "\n"
                  + " Found:\n" + _existingMediaViewerLogEntity);
        }
        // The index on the nullable newsId is expected to be unique; recreating it as a plain
        // index in a migration would fail here.
        final HashMap<String, TableInfo.Column> _columnsNewsEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsNewsEntity.put("newsId", new TableInfo.Column("newsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("newsContentText", new TableInfo.Column("newsContentText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("newsContentUrl", new TableInfo.Column("newsContentUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("newsExpireDate", new TableInfo.Column("newsExpireDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("newsMemo", new TableInfo.Column("newsMemo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("newsPicUrl", new TableInfo.Column("newsPicUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("newsStartDate", new TableInfo.Column("newsStartDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("newsTitle", new TableInfo.Column("newsTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsEntity = new HashSet<TableInfo.Index>(1);
        _indicesNewsEntity.add(new TableInfo.Index("index_NewsEntity_newsId", true, Arrays.asList("newsId"), Arrays.asList("ASC")));
        final TableInfo _infoNewsEntity = new TableInfo("NewsEntity", _columnsNewsEntity, _foreignKeysNewsEntity, _indicesNewsEntity);
        final TableInfo _existingNewsEntity = TableInfo.read(db, "NewsEntity");
        if (!_infoNewsEntity.equals(_existingNewsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "NewsEntity(tw.com.dordalor.domain.database.entity.NewsEntity).\n"
                  + " Expected:\n" + _infoNewsEntity + "\n"
                  + " Found:\n" + _existingNewsEntity);
        }
        // All 23 NoteEntity columns are expected; chapterPercentage is the only REAL column in the
        // schema.
        final HashMap<String, TableInfo.Column> _columnsNoteEntity = new HashMap<String, TableInfo.Column>(23);
        _columnsNoteEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteEntity.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteEntity.put("noteId", new TableInfo.Column("noteId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteEntity.put("drmAllowShare", new TableInfo.Column("drmAllowShare", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteEntity.put("noteAuthor", new TableInfo.Column("noteAuthor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteEntity.put("bookName", new TableInfo.Column("bookName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteEntity.put("bookFormat", new TableInfo.Column("bookFormat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteEntity.put("bookBookVersion", new TableInfo.Column("bookBookVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteEntity.put("cfi", new TableInfo.Column("cfi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteEntity.put("cfieven", new TableInfo.Column("cfieven", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteEntity.put("chapterIndex", new TableInfo.Column("chapterIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteEntity.put("chapterName", new TableInfo.Column("chapterName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteEntity.put("chapterPercentage", new TableInfo.Column("chapterPercentage", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteEntity.put("noteColor", new TableInfo.Column("noteColor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteEntity.put("contentText", new TableInfo.Column("contentText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteEntity.put("isEdited", new TableInfo.Column("isEdited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteEntity.put("itemId", new TableInfo.Column("itemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteEntity.put("lastUpdatedTime", new TableInfo.Column("lastUpdatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteEntity.put("lastUpdatedVersion", new TableInfo.Column("lastUpdatedVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteEntity.put("page", new TableInfo.Column("page", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteEntity.put("queryAction", new TableInfo.Column("queryAction", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteEntity.put("referenceText", new TableInfo.Column("referenceText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteEntity.put("noteType", new TableInfo.Column("noteType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNoteEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNoteEntity = new HashSet<TableInfo.Index>(2);
        _indicesNoteEntity.add(new TableInfo.Index("index_NoteEntity_bookId", false, Arrays.asList("bookId"), Arrays.asList("ASC")));
        _indicesNoteEntity.add(new TableInfo.Index("index_NoteEntity_noteId", true, Arrays.asList("noteId"), Arrays.asList("ASC")));
        final TableInfo _infoNoteEntity = new TableInfo("NoteEntity", _columnsNoteEntity, _foreignKeysNoteEntity, _indicesNoteEntity);
        final TableInfo _existingNoteEntity = TableInfo.read(db, "NoteEntity");
        if (!_infoNoteEntity.equals(_existingNoteEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "NoteEntity(tw.com.dordalor.domain.database.entity.NoteEntity).\n"
                  + " Expected:\n" + _infoNoteEntity + "\n"
                  + " Found:\n" + _existingNoteEntity);
        }
        // PushEntity expects isRead NOT NULL and a unique index on pushId.
        final HashMap<String, TableInfo.Column> _columnsPushEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsPushEntity.put("pushId", new TableInfo.Column("pushId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushEntity.put("pushExpireTime", new TableInfo.Column("pushExpireTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushEntity.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushEntity.put("pushMessage", new TableInfo.Column("pushMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushEntity.put("pushSendTime", new TableInfo.Column("pushSendTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushEntity = new HashSet<TableInfo.Index>(1);
        _indicesPushEntity.add(new TableInfo.Index("index_PushEntity_pushId", true, Arrays.asList("pushId"), Arrays.asList("ASC")));
        final TableInfo _infoPushEntity = new TableInfo("PushEntity", _columnsPushEntity, _foreignKeysPushEntity, _indicesPushEntity);
        final TableInfo _existingPushEntity = TableInfo.read(db, "PushEntity");
        if (!_infoPushEntity.equals(_existingPushEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PushEntity(tw.com.dordalor.domain.database.entity.PushEntity).\n"
                  + " Expected:\n" + _infoPushEntity + "\n"
                  + " Found:\n" + _existingPushEntity);
        }
        // All eight columns are expected NOT NULL. SQLite refuses ALTER TABLE ADD COLUMN with NOT
        // NULL unless a non-null default is given, which limits how a migration can add such a
        // column here.
        final HashMap<String, TableInfo.Column> _columnsPrivaDexEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsPrivaDexEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivaDexEntity.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivaDexEntity.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivaDexEntity.put("isEdited", new TableInfo.Column("isEdited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivaDexEntity.put("isTrial", new TableInfo.Column("isTrial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivaDexEntity.put("itemType", new TableInfo.Column("itemType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivaDexEntity.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivaDexEntity.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrivaDexEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrivaDexEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrivaDexEntity = new TableInfo("PrivaDexEntity", _columnsPrivaDexEntity, _foreignKeysPrivaDexEntity, _indicesPrivaDexEntity);
        final TableInfo _existingPrivaDexEntity = TableInfo.read(db, "PrivaDexEntity");
        if (!_infoPrivaDexEntity.equals(_existingPrivaDexEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PrivaDexEntity(tw.com.dordalor.domain.database.entity.PrivaDexEntity).\n"
                  + " Expected:\n" + _infoPrivaDexEntity + "\n"
                  + " Found:\n" + _existingPrivaDexEntity);
        }
        // label has primary-key position 1 and there is no `_id`, so the label alone identifies a
        // row.
        final HashMap<String, TableInfo.Column> _columnsReadingTrendEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsReadingTrendEntity.put("label", new TableInfo.Column("label", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingTrendEntity.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadingTrendEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadingTrendEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadingTrendEntity = new TableInfo("ReadingTrendEntity", _columnsReadingTrendEntity, _foreignKeysReadingTrendEntity, _indicesReadingTrendEntity);
        final TableInfo _existingReadingTrendEntity = TableInfo.read(db, "ReadingTrendEntity");
        if (!_infoReadingTrendEntity.equals(_existingReadingTrendEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ReadingTrendEntity(tw.com.dordalor.domain.database.entity.ReadingTrendEntity).\n"
                  + " Expected:\n" + _infoReadingTrendEntity + "\n"
                  + " Found:\n" + _existingReadingTrendEntity);
        }
        // readListId is NOT NULL and unique, which keeps it usable as the parent key for
        // ReadListOrderEntity.
        final HashMap<String, TableInfo.Column> _columnsReadListEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsReadListEntity.put("readListId", new TableInfo.Column("readListId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadListEntity.put("readListName", new TableInfo.Column("readListName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadListEntity.put("isEdited", new TableInfo.Column("isEdited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadListEntity.put("lastUpdatedTime", new TableInfo.Column("lastUpdatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadListEntity.put("queryAction", new TableInfo.Column("queryAction", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadListEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadListEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadListEntity = new HashSet<TableInfo.Index>(1);
        _indicesReadListEntity.add(new TableInfo.Index("index_ReadListEntity_readListId", true, Arrays.asList("readListId"), Arrays.asList("ASC")));
        final TableInfo _infoReadListEntity = new TableInfo("ReadListEntity", _columnsReadListEntity, _foreignKeysReadListEntity, _indicesReadListEntity);
        final TableInfo _existingReadListEntity = TableInfo.read(db, "ReadListEntity");
        if (!_infoReadListEntity.equals(_existingReadListEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ReadListEntity(tw.com.dordalor.domain.database.entity.ReadListEntity).\n"
                  + " Expected:\n" + _infoReadListEntity + "\n"
                  + " Found:\n" + _existingReadListEntity);
        }
        // readListId is expected nullable here, yet it carries both the cascading foreign key and
        // a unique index.
        final HashMap<String, TableInfo.Column> _columnsReadListOrderEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsReadListOrderEntity.put("readListId", new TableInfo.Column("readListId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadListOrderEntity.put("readListOrder", new TableInfo.Column("readListOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadListOrderEntity.put("isEdited", new TableInfo.Column("isEdited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadListOrderEntity.put("lastUpdatedTime", new TableInfo.Column("lastUpdatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadListOrderEntity.put("queryAction", new TableInfo.Column("queryAction", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadListOrderEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadListOrderEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysReadListOrderEntity.add(new TableInfo.ForeignKey("ReadListEntity", "CASCADE", "NO ACTION", Arrays.asList("readListId"), Arrays.asList("readListId")));
        final HashSet<TableInfo.Index> _indicesReadListOrderEntity = new HashSet<TableInfo.Index>(1);
        _indicesReadListOrderEntity.add(new TableInfo.Index("index_ReadListOrderEntity_readListId", true, Arrays.asList("readListId"), Arrays.asList("ASC")));
        final TableInfo _infoReadListOrderEntity = new TableInfo("ReadListOrderEntity", _columnsReadListOrderEntity, _foreignKeysReadListOrderEntity, _indicesReadListOrderEntity);
        final TableInfo _existingReadListOrderEntity = TableInfo.read(db, "ReadListOrderEntity");
        if (!_infoReadListOrderEntity.equals(_existingReadListOrderEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ReadListOrderEntity(tw.com.dordalor.domain.database.entity.ReadListOrderEntity).\n"
                  + " Expected:\n" + _infoReadListOrderEntity + "\n"
                  + " Found:\n" + _existingReadListOrderEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchRecordEntity = new HashMap<String, TableInfo.Column>(4);
        // The fifth argument "-1" is the expected default, written to match the DEFAULT clause in
        // createAllTables.
        _columnsSearchRecordEntity.put("lastUpdatedTime", new TableInfo.Column("lastUpdatedTime", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRecordEntity.put("searchRecordText", new TableInfo.Column("searchRecordText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRecordEntity.put("searchRecordType", new TableInfo.Column("searchRecordType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRecordEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchRecordEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchRecordEntity = new HashSet<TableInfo.Index>(2);
        _indicesSearchRecordEntity.add(new TableInfo.Index("index_SearchRecordEntity_searchRecordText", false, Arrays.asList("searchRecordText"), Arrays.asList("ASC")));
        _indicesSearchRecordEntity.add(new TableInfo.Index("index_SearchRecordEntity_searchRecordType", false, Arrays.asList("searchRecordType"), Arrays.asList("ASC")));
        final TableInfo _infoSearchRecordEntity = new TableInfo("SearchRecordEntity", _columnsSearchRecordEntity, _foreignKeysSearchRecordEntity, _indicesSearchRecordEntity);
        final TableInfo _existingSearchRecordEntity = TableInfo.read(db, "SearchRecordEntity");
        if (!_infoSearchRecordEntity.equals(_existingSearchRecordEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchRecordEntity(tw.com.dordalor.domain.database.entity.SearchRecordEntity).\n"
                  + " Expected:\n" + _infoSearchRecordEntity + "\n"
                  + " Found:\n" + _existingSearchRecordEntity);
        }
        // subscriptionPackageId is NOT NULL and unique, so each package id appears in at most one
        // row.
        final HashMap<String, TableInfo.Column> _columnsSubscriptionPackageEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsSubscriptionPackageEntity.put("expireDate", new TableInfo.Column("expireDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionPackageEntity.put("isSubscribed", new TableInfo.Column("isSubscribed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionPackageEntity.put("subscriptionPackageOrder", new TableInfo.Column("subscriptionPackageOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionPackageEntity.put("subscriptionPackageId", new TableInfo.Column("subscriptionPackageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionPackageEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionPackageEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptionPackageEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriptionPackageEntity = new HashSet<TableInfo.Index>(1);
        _indicesSubscriptionPackageEntity.add(new TableInfo.Index("index_SubscriptionPackageEntity_subscriptionPackageId", true, Arrays.asList("subscriptionPackageId"), Arrays.asList("ASC")));
        final TableInfo _infoSubscriptionPackageEntity = new TableInfo("SubscriptionPackageEntity", _columnsSubscriptionPackageEntity, _foreignKeysSubscriptionPackageEntity, _indicesSubscriptionPackageEntity);
        final TableInfo _existingSubscriptionPackageEntity = TableInfo.read(db, "SubscriptionPackageEntity");
        if (!_infoSubscriptionPackageEntity.equals(_existingSubscriptionPackageEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SubscriptionPackageEntity(tw.com.dordalor.domain.database.entity.SubscriptionPackageEntity).\n"
                  + " Expected:\n" + _infoSubscriptionPackageEntity + "\n"
                  + " Found:\n" + _existingSubscriptionPackageEntity);
        }
        // GuideEntranceEntity expects a unique index on the nullable entranceId; every column
        // except `_id` may hold NULL.
        final HashMap<String, TableInfo.Column> _columnsGuideEntranceEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsGuideEntranceEntity.put("entranceId", new TableInfo.Column("entranceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuideEntranceEntity.put("entranceTitle", new TableInfo.Column("entranceTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuideEntranceEntity.put("entrancePicUrl", new TableInfo.Column("entrancePicUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuideEntranceEntity.put("entrancePicUrlDark", new TableInfo.Column("entrancePicUrlDark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuideEntranceEntity.put("entranceStartDate", new TableInfo.Column("entranceStartDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuideEntranceEntity.put("entranceSort", new TableInfo.Column("entranceSort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuideEntranceEntity.put("entranceActionType", new TableInfo.Column("entranceActionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuideEntranceEntity.put("entranceActionValue", new TableInfo.Column("entranceActionValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuideEntranceEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGuideEntranceEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGuideEntranceEntity = new HashSet<TableInfo.Index>(1);
        _indicesGuideEntranceEntity.add(new TableInfo.Index("index_GuideEntranceEntity_entranceId", true, Arrays.asList("entranceId"), Arrays.asList("ASC")));
        final TableInfo _infoGuideEntranceEntity = new TableInfo("GuideEntranceEntity", _columnsGuideEntranceEntity, _foreignKeysGuideEntranceEntity, _indicesGuideEntranceEntity);
        final TableInfo _existingGuideEntranceEntity = TableInfo.read(db, "GuideEntranceEntity");
        if (!_infoGuideEntranceEntity.equals(_existingGuideEntranceEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "GuideEntranceEntity(tw.com.dordalor.domain.database.entity.GuideEntranceEntity).\n"
                  + " Expected:\n" + _infoGuideEntranceEntity + "\n"
                  + " Found:\n" + _existingGuideEntranceEntity);
        }
        // Reached only when all 18 tables matched; the null message accompanies a valid result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7f62a44ca522aec5ed81899e7e332a67", "6ccb6e8bf5737d88e05af60ef8227e65");
    // The platform helper is configured with the context and file name from Room's configuration,
    // and with the RoomOpenHelper as its callback, which is how the delegate above receives the
    // open events. A null name gives an in-memory database.
    final Context context = configuration.context;
    final SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(context)
          .name(configuration.name).callback(_openCallback).build();
    // The factory is taken from the configuration set on the builder; this method only builds the
    // configuration the factory consumes.
    return configuration.sqliteOpenHelperFactory.create(config);
  }

  /**
   * Supplies the migration steps that bring older files up to version 15. Room registers each
   * returned Migration under its start and end version and, on upgrade, chains them from the
   * file's version to 15. The parameter map is not read, which matches the empty set from
   * getRequiredAutoMigrationSpecs.
   */
  @Override
  public final List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Where versions are passed as arguments they run from (3, 4) and (5, 6) up to (14, 15). Room
    // finds a path by the start and end numbers each Migration carries, not by position in this
    // list.
    return Arrays.asList(new Migration2To3(), new Migration3To4(3, 4), new Migration4To5(), new Migration5To6(5, 6), new Migration6To7(), new Migration7To8(), new Migration8To9(), new Migration9To10(9, 10), new Migration10To11(), new Migration11To12(11, 12), new Migration12To13(12, 13), new DomainDatabaseMigration(13, 14, 1), new Migration14To15(14, 15));
  }

  /**
   * Empty: no migration above needs an AutoMigrationSpec instance supplied through the builder.
   */
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  /**
   * Maps each data-access type handed out by the getters below to the converter classes it needs
   * the builder to supply. Every list is empty, so Room's startup check asks for no
   * addTypeConverter calls.
   */
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BannerSyncDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BookSyncDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ContentRepository.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ListingSourceFactory.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ReadListSyncBase.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ReadListRefUpserter.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CategoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SearchRecordDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EntityWriter.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BookSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ListBackedDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BookListStore.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NewsSyncDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NoteSyncManager.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PushSyncDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PrivaDexDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ReadingTrendDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ReadListSyncer.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ReadListOrderBaseDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SearchRecordUpserter.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ChapterSyncBase.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BaseBookDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AbstractItemSync.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * Creates the BannerDao on the first call and returns the same instance afterwards, using
   * double-checked locking. The first read of the volatile field takes no lock, so once the object
   * exists a call costs one volatile read. Only while it is still null does the thread lock this
   * database and check again. Every getter below locks the same monitor, so first-time creation of
   * different objects is serialized. If the constructor throws, the field stays null and the next
   * call tries again.
   */
  @Override
  public final BannerSyncDao bannerSyncDao() {
    if (bannerDao != null) {
      return bannerDao;
    } else {
      synchronized(this) {
        // Second check under the lock: two threads that both passed the first check get one
        // instance, because the second finds the field already set. Without it each would build
        // its own object and the later write would win.
        if(bannerDao == null) {
          bannerDao = new BannerDao(this);
        }
        return bannerDao;
      }
    }
  }

  /**
   * Same lazy pattern: builds a BookDao with this database and hands it out as a BookSyncDao.
   */
  @Override
  public final BookSyncDao bookSyncDao() {
    if (bookDao != null) {
      return bookDao;
    } else {
      synchronized(this) {
        if(bookDao == null) {
          bookDao = new BookDao(this);
        }
        return bookDao;
      }
    }
  }

  /**
   * Builds a BookDao2 on first use; every caller of contentRepository() gets that one cached
   * object.
   */
  @Override
  public final ContentRepository contentRepository() {
    if (contentRepository != null) {
      return contentRepository;
    } else {
      synchronized(this) {
        if(contentRepository == null) {
          contentRepository = new BookDao2(this);
        }
        return contentRepository;
      }
    }
  }

  /**
   * Returns the cached NoteStatsDao, creating it under the shared lock on first use.
   */
  @Override
  public final ListingSourceFactory listingSourceFactory() {
    if (listingSourceFactory != null) {
      return listingSourceFactory;
    } else {
      synchronized(this) {
        if(listingSourceFactory == null) {
          listingSourceFactory = new NoteStatsDao(this);
        }
        return listingSourceFactory;
      }
    }
  }

  /**
   * The first call stores a BookReadListRefDao; later calls return it without locking.
   */
  @Override
  public final ReadListSyncBase readListSyncBase() {
    if (readListSyncBase != null) {
      return readListSyncBase;
    } else {
      synchronized(this) {
        if(readListSyncBase == null) {
          readListSyncBase = new BookReadListRefDao(this);
        }
        return readListSyncBase;
      }
    }
  }

  /**
   * Lazily builds a BookSubscriptionPackageRefDao and returns it as a ReadListRefUpserter.
   */
  @Override
  public final ReadListRefUpserter readListRefUpserter() {
    if (readListRefUpserter != null) {
      return readListRefUpserter;
    } else {
      synchronized(this) {
        if(readListRefUpserter == null) {
          readListRefUpserter = new BookSubscriptionPackageRefDao(this);
        }
        return readListRefUpserter;
      }
    }
  }

  /**
   * Lazily builds the CategoryDaoImpl and returns that single instance on every call.
   */
  @Override
  public final CategoryDao categoryDao() {
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          categoryDao = new CategoryDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }

  /**
   * Returns the one ChapterDao instance, built on the first call, as a SearchRecordDao.
   */
  @Override
  public final SearchRecordDao searchRecordDao() {
    if (searchRecordDao != null) {
      return searchRecordDao;
    } else {
      synchronized(this) {
        if(searchRecordDao == null) {
          searchRecordDao = new ChapterDao(this);
        }
        return searchRecordDao;
      }
    }
  }

  /**
   * Builds a WorkerAdapter from an int argument and this database the first time; later calls
   * return that same object as the EntityWriter.
   */
  @Override
  public final EntityWriter entityWriter() {
    if (entityWriter != null) {
      return entityWriter;
    } else {
      synchronized(this) {
        if(entityWriter == null) {
          entityWriter = new WorkerAdapter(4, this);
        }
        return entityWriter;
      }
    }
  }

  /**
   * Lazily builds a ChapterDao2 and returns it as a BookSource.
   */
  @Override
  public final BookSource bookSource() {
    if (bookSource != null) {
      return bookSource;
    } else {
      synchronized(this) {
        if(bookSource == null) {
          bookSource = new ChapterDao2(this);
        }
        return bookSource;
      }
    }
  }

  /**
   * Returns the cached GuideEntranceDao, constructed under the lock the first time.
   */
  @Override
  public final AbstractItemSync abstractItemSync() {
    if (abstractItemSync != null) {
      return abstractItemSync;
    } else {
      synchronized(this) {
        if(abstractItemSync == null) {
          abstractItemSync = new GuideEntranceDao(this);
        }
        return abstractItemSync;
      }
    }
  }

  /**
   * The first call creates the HomeSectionDaoImpl; later calls skip the lock.
   */
  @Override
  public final ListBackedDao listBackedDao() {
    if (listBackedDao != null) {
      return listBackedDao;
    } else {
      synchronized(this) {
        if(listBackedDao == null) {
          listBackedDao = new HomeSectionDaoImpl(this);
        }
        return listBackedDao;
      }
    }
  }

  /**
   * Lazily builds a MediaViewerLogDao and returns it as a BookListStore.
   */
  @Override
  public final BookListStore bookListStore() {
    if (bookListStore != null) {
      return bookListStore;
    } else {
      synchronized(this) {
        if(bookListStore == null) {
          bookListStore = new MediaViewerLogDao(this);
        }
        return bookListStore;
      }
    }
  }

  /**
   * Lazily builds a NewsSyncDaoImpl, a class imported from the dao package rather than app.book.
   */
  @Override
  public final NewsSyncDao newsSyncDao() {
    if (newsSyncDao != null) {
      return newsSyncDao;
    } else {
      synchronized(this) {
        if(newsSyncDao == null) {
          newsSyncDao = new NewsSyncDaoImpl(this);
        }
        return newsSyncDao;
      }
    }
  }

  /**
   * Returns the single NoteDaoImpl, created on first demand, as a NoteSyncManager.
   */
  @Override
  public final NoteSyncManager noteSyncManager() {
    if (noteSyncManager != null) {
      return noteSyncManager;
    } else {
      synchronized(this) {
        if(noteSyncManager == null) {
          noteSyncManager = new NoteDaoImpl(this);
        }
        return noteSyncManager;
      }
    }
  }

  /**
   * Lazily builds a PushDao and returns it as a PushSyncDao.
   */
  @Override
  public final PushSyncDao pushSyncDao() {
    if (pushSyncDao != null) {
      return pushSyncDao;
    } else {
      synchronized(this) {
        if(pushSyncDao == null) {
          pushSyncDao = new PushDao(this);
        }
        return pushSyncDao;
      }
    }
  }

  /**
   * Returns the cached ReadListDaoImpl, building it under the shared lock if needed.
   */
  @Override
  public final ReadListSyncer readListSyncer() {
    if (readListSyncer != null) {
      return readListSyncer;
    } else {
      synchronized(this) {
        if(readListSyncer == null) {
          readListSyncer = new ReadListDaoImpl(this);
        }
        return readListSyncer;
      }
    }
  }

  /**
   * The first call stores a ReadListOrderDaoImpl; later calls return it as a ReadListOrderBaseDao
   * without locking.
   */
  @Override
  public final ReadListOrderBaseDao readListOrderBaseDao() {
    if (readListOrderBaseDao != null) {
      return readListOrderBaseDao;
    } else {
      synchronized(this) {
        if(readListOrderBaseDao == null) {
          readListOrderBaseDao = new ReadListOrderDaoImpl(this);
        }
        return readListOrderBaseDao;
      }
    }
  }

  /**
   * Lazily builds a PrivaDexDaoImpl and reuses it afterwards.
   */
  @Override
  public final PrivaDexDao privaDexDao() {
    if (privaDexDao != null) {
      return privaDexDao;
    } else {
      synchronized(this) {
        if(privaDexDao == null) {
          privaDexDao = new PrivaDexDaoImpl(this);
        }
        return privaDexDao;
      }
    }
  }

  /**
   * Lazily builds a ReadingTrendDaoImpl. Like each getter here, it returns either the constructed
   * object or an exception from its constructor, never null.
   */
  @Override
  public final ReadingTrendDao readingTrendDao() {
    if (readingTrendDao != null) {
      return readingTrendDao;
    } else {
      synchronized(this) {
        if(readingTrendDao == null) {
          readingTrendDao = new ReadingTrendDaoImpl(this);
        }
        return readingTrendDao;
      }
    }
  }

  /**
   * Returns the one SearchRecordDaoImpl, created on the first call, as a SearchRecordUpserter.
   */
  @Override
  public final SearchRecordUpserter searchRecordUpserter() {
    if (searchRecordUpserter != null) {
      return searchRecordUpserter;
    } else {
      synchronized(this) {
        if(searchRecordUpserter == null) {
          searchRecordUpserter = new SearchRecordDaoImpl(this);
        }
        return searchRecordUpserter;
      }
    }
  }

  /**
   * Lazily builds a BaseBookDaoImpl, imported from the dao package, and reuses it afterwards.
   */
  @Override
  public final BaseBookDao baseBookDao() {
    if (baseBookDao != null) {
      return baseBookDao;
    } else {
      synchronized(this) {
        if(baseBookDao == null) {
          baseBookDao = new BaseBookDaoImpl(this);
        }
        return baseBookDao;
      }
    }
  }

  /**
   * Lazily builds a SubscriptionPackageDaoImpl and returns it as a ChapterSyncBase.
   */
  @Override
  public final ChapterSyncBase chapterSyncBase() {
    if (chapterSyncBase != null) {
      return chapterSyncBase;
    } else {
      synchronized(this) {
        if(chapterSyncBase == null) {
          chapterSyncBase = new SubscriptionPackageDaoImpl(this);
        }
        return chapterSyncBase;
      }
    }
  }
}
