/*
 * Declares the main Room database as an abstract class. Each abstract accessor returns one DAO or
 * sync object from the app.book package, and an implementing subclass supplies the bodies. The
 * nested empty holder classes are paired with the MigrationXToY classes in this package, and each
 * migration creates and keeps one in a field. Holders exist for the steps 2 to 3, 4 to 5, 6 to 7,
 * 7 to 8, 8 to 9 and 10 to 11. They carry no state and take part in no SQL.
 */
package tw.com.dordalor.domain.database;

import app.book.AbstractItemSync;
import app.book.BaseBookDao;
import app.book.BannerSyncDao;
import app.book.BookListStore;
import app.book.BookSource;
import app.book.BookSyncDao;
import app.book.CategoryDao;
import app.book.ChapterSyncBase;
import app.book.ContentRepository;
import app.book.EntityWriter;
import app.book.ListBackedDao;
import app.book.ListingSourceFactory;
import app.book.NewsSyncDao;
import app.book.NoteSyncManager;
import app.book.PushSyncDao;
import app.book.ReadListOrderBaseDao;
import app.book.ReadListRefUpserter;
import app.book.ReadListSyncBase;
import app.book.ReadListSyncer;
import app.book.PrivaDexDao;
import app.book.ReadingTrendDao;
import app.book.SearchRecordDao;
import app.book.SearchRecordUpserter;

import androidx.room.RoomDatabase;

public abstract class DomainDatabase extends RoomDatabase {
    public abstract SearchRecordDao searchRecordDao();

    public abstract EntityWriter entityWriter();

    public abstract BookSource bookSource();

    public abstract AbstractItemSync abstractItemSync();

    public abstract ListBackedDao listBackedDao();

    public abstract BookListStore bookListStore();

    public abstract NewsSyncDao newsSyncDao();

    public abstract NoteSyncManager noteSyncManager();

    public abstract PushSyncDao pushSyncDao();

    public abstract ReadListSyncer readListSyncer();

    public abstract ReadListOrderBaseDao readListOrderBaseDao();

    public abstract PrivaDexDao privaDexDao();

    public abstract ReadingTrendDao readingTrendDao();

    public abstract SearchRecordUpserter searchRecordUpserter();

    public abstract BaseBookDao baseBookDao();

    public abstract ChapterSyncBase chapterSyncBase();

    public abstract BannerSyncDao bannerSyncDao();

    public abstract BookSyncDao bookSyncDao();

    public abstract ContentRepository contentRepository();

    public abstract ListingSourceFactory listingSourceFactory();

    public abstract ReadListSyncBase readListSyncBase();

    public abstract ReadListRefUpserter readListRefUpserter();

    public abstract CategoryDao categoryDao();
    
    /**
     * Empty marker types, one per migration class. Each migration constructs its own holder and
     * only null-checks it during migrate.
     */
    public static final class Migration2To3Holder {
    }

    public static final class Migration4To5Holder {
    }

    public static final class Migration6To7Holder {
    }

    public static final class Migration7To8Holder {
    }

    public static final class Migration8To9Holder {
    }

    public static final class Migration10To11Holder {
    }
}
