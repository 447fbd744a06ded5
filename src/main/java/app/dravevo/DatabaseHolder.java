/*
 * Builds the process's Room database on the first getInstance call and returns that same holder on
 * every later call. The DAO fields start null and stay null until a repository fills one.
 * ContentRepository, for example, locks the holder, fills bannerSyncDao from
 * database.bannerSyncDao() only when it is null, and then reads it back.
 */
package app.dravevo;

import android.content.Context;

import androidx.room.Room;

import app.book.AbstractItemSync;
import app.book.BannerSyncDao;
import app.book.BaseBookDao;
import app.book.BookListStore;
import app.book.BookSource;
import app.book.BookSyncDao;
import app.book.CategoryDao;
import app.book.ChapterSyncBase;
import app.book.ListBackedDao;
import app.book.NewsSyncDao;
import app.book.NoteSyncManager;
import app.book.PushSyncDao;
import app.book.ReadListOrderBaseDao;
import app.book.ReadListRefUpserter;
import app.book.ReadListSyncBase;
import app.book.ReadListSyncer;
import app.book.SearchRecordDao;
import app.book.SearchRecordUpserter;
import tw.com.dordalor.domain.database.DomainDatabase;

/**
 * The one book database of the process and the DAOs taken from it. The repositories fill each DAO
 * field at first use while they hold this object's lock, so that all of them share one DAO.
 */
public final class DatabaseHolder {

    /**
     * Null until the first getInstance call assigns it.
     */
    public static DatabaseHolder instance;

    public final DomainDatabase database;

    public AbstractItemSync itemSyncCache;
    public BannerSyncDao bannerSyncDao;
    public BaseBookDao baseBookDao;
    public BookListStore bookListCache;
    public BookSource bookSource;
    public BookSyncDao bookSyncDao;
    public CategoryDao categoryDao;
    public ChapterSyncBase chapterSyncDao;
    public ListBackedDao listCache;
    public NewsSyncDao newsSyncDao;
    public NoteSyncManager noteSyncManager;
    public PushSyncDao pushSyncDao;
    public ReadListOrderBaseDao readListOrderDao;
    public ReadListRefUpserter readListRefUpserter;
    public ReadListSyncBase readListSyncBase;
    public ReadListSyncer readListSyncer;
    public SearchRecordDao searchRecordDao;
    public SearchRecordUpserter searchRecordCache;

    public DatabaseHolder(DomainDatabase database) {
        this.database = database;
    }

    /**
     * This lock is the class's, not the holder instance's that the repositories take, so building
     * the database never waits on a DAO fill. The application context keeps the database from
     * holding an activity or service.
     */
    public static synchronized DatabaseHolder getInstance(Context context) {
        if (instance == null) {
            // The null check and the build both run under the class lock, so two threads making
            // the first call at once still build only one database.
            instance = new DatabaseHolder(Room.databaseBuilder(context.getApplicationContext(),
                    DomainDatabase.class, "domain_database").build());
        }
        return instance;
    }
}
