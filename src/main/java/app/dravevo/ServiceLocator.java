package app.dravevo;

import android.content.Context;
import android.content.res.Configuration;
import app.fastlogin.FastLoginCallbacks;
import app.sso.AuthRepository;
import app.sso.SsoApi;
import app.work.WorkerAdapter;
import okio.SegmentedByteString;
import contracts.CacheContract;
import app.source.CatalogSource;
import app.source.CategoryRepository;
import domain.repository.CmsServerTimeRepository;
import app.contract.CookieWriter;
import app.dravevo.HomeSectionLoader;
import contract.LinkProvider;
import contracts.BookListContract;
import app.contract.AnnotationRepository;
import app.source.AccountSource;
import gateways.ReadingDataGateway;
import domain.repository.PreferenceStore;
import app.source.QuerySource;
import domain.repository.ReadListRepository;
import contracts.SearchRepository;

/**
 * Holds lazily created process-wide singletons. Each getter builds its instance on the first call
 * and returns the same one afterwards. Only the first caller's context is used.
 */
public final class ServiceLocator {
    public static AppComponents appComponents;
    public static ContentRepository contentRepository;
    public static BookRepository2 bookRepository2;
    public static ClassificationRepository classificationRepository;
    public static CatalogRepository catalogRepository;
    public static QueryByNameRepository queryByNameRepository;
    public static SessionStore sessionStore;
    public static DataLoaderProvider dataLoaderProvider;
    public static CacheRepository cacheRepository;
    public static HomeSectionLoader homeSectionLoader;
    public static ServiceHolder serviceHolder;
    public static ReadingDataRepository readingDataRepository;
    public static BookRepository bookRepository;
    public static AccountRepository accountRepository;
    public static RepositoryHub repositoryHub;
    public static ReadingHistoryStore readingHistoryStore;
    public static BookSearchRepository bookSearchRepository;
    public static ServiceLocator2 serviceLocator2;
    public static DeviceStatusProvider deviceStatusProvider;
    public static ShareUrlBuilder shareUrlBuilder;
    public static FastLoginCallbacks fastLoginCallbacks;
    public static AuthRepository authRepository;
    public static CookieSetter cookieSetter;
    public static ReviewPromptManager reviewPromptManager;
    public static services.ServiceRegistry registry;

    public static boolean isNightMode(Context context) {
        // UI_MODE_NIGHT_MASK (0x30) masks the night bits of uiMode and UI_MODE_NIGHT_YES (0x20) means
        // night. For example, 0x21 masks to 0x20, giving true; 0x11 masks to 0x10, giving false.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    // Binary search over the segment offset table; returns the index of the segment holding the position.
    public static final int findOffsetIndex(SegmentedByteString offsets, int position) {
        // Returns the first entry of directory that is greater than or equal to position + 1. Only
        // the first segments.length entries are searched, and they must be ascending. For
        // directory {3, 7, 10}: position 2 gives 0, positions 3 and 5 give 1. Positions 10 and
        // above give segments.length, one past the last segment.
        int target = position + 1;
        int length = offsets.getSegments$okio().length;
        int[] offsetsTable = offsets.getDirectory$okio();
        int high = length - 1;
        int low = 0;
        while (true) {
            int middle;
            if (low <= high) {
                // + binds before >>>, so this is (low + high) >>> 1. The unsigned shift keeps the
                // midpoint correct even if the sum overflows int.
                middle = low + high >>> 1;
                int value = offsetsTable[middle];
                if (value < target) {
                    low = middle + 1;
                    continue;
                }
                if (value > target) {
                    high = middle - 1;
                    continue;
                }
            } else {
                // Encoded as -(low + 1) and decoded below with ~, so a miss returns low, the first
                // entry above target.
                middle = -low - 1;
            }
            return middle < 0 ? ~middle : middle;
        }
    }

    /**
     * Every synchronized getter follows the same rule: create once under the ServiceLocator lock,
     * then always return that instance. The context passed on later calls is ignored.
     */
    public static ReviewPromptManager getAccountStore(Context context) {
        synchronized(ServiceLocator.class) { 
            if (reviewPromptManager == null) {
                reviewPromptManager = new ReviewPromptManager(context);
            }

            return reviewPromptManager;
        }
    }

    public static BookListContract getLogStore(Context context) {
        synchronized(ServiceLocator.class) { 
            if (serviceHolder == null) {
                serviceHolder = new ServiceHolder(context);
            }

            return serviceHolder;
        }
    }

    public static AccountSource getNoticeStore(Context context) {
        synchronized(ServiceLocator.class) { 
            if (accountRepository == null) {
                accountRepository = new AccountRepository(context);
            }

            return accountRepository;
        }
    }

    public static ContentRepository getSessionStore(Context context) {
        synchronized(ServiceLocator.class) { 
            if (contentRepository == null) {
                contentRepository = new ContentRepository(context);
            }

            return contentRepository;
        }
    }

    public static PreferenceStore getNetworkStore(Context context) {
        synchronized(ServiceLocator.class) { 
            if (sessionStore == null) {
                sessionStore = new SessionStore(context);
            }

            return sessionStore;
        }
    }

    public static app.repository.BookRepository getFileStore(Context context) {
        synchronized(ServiceLocator.class) { 
            if (bookRepository2 == null) {
                bookRepository2 = new BookRepository2(context);
            }

            return bookRepository2;
        }
    }

    /** The note counts' repository (datasource.Injection's), under the name the reading records' view model uses. */
    public static datasource.BookNoteCountRepositoryImpl getBookNoteCountRepository(Context context) {
        return (datasource.BookNoteCountRepositoryImpl) datasource.Injection.getBookNoteCountRepository(context);
    }

    /** The book repository, under the name the home, shelf and sign-in view models use. */
    public static app.repository.BookRepository getBookRepository(Context context) {
        return getFileStore(context);
    }

    public static CategoryRepository getDownloadStore(Context context) {
        synchronized(ServiceLocator.class) { 
            if (classificationRepository == null) {
                classificationRepository = new ClassificationRepository(context);
            }

            return classificationRepository;
        }
    }

    public static QuerySource getSyncStore(Context context) {
        synchronized(ServiceLocator.class) { 
            if (queryByNameRepository == null) {
                queryByNameRepository = new QueryByNameRepository(context);
            }

            return queryByNameRepository;
        }
    }

    public static CatalogSource getSearchStore(Context context) {
        synchronized(ServiceLocator.class) { 
            if (catalogRepository == null) {
                catalogRepository = new CatalogRepository(context);
            }

            return catalogRepository;
        }
    }

    /**
     * This getter takes the ServiceLocator lock, like the others.
     */
    public static PreferenceStore getUserStore(Context context) {
        synchronized(ServiceLocator.class) {
            if (sessionStore == null) {
                sessionStore = new SessionStore(context);
            }

            return sessionStore;
        }
    }

    public static CmsServerTimeRepository getDeviceStore(Context context) {
        synchronized(ServiceLocator.class) { 
            if (dataLoaderProvider == null) {
                dataLoaderProvider = new DataLoaderProvider(context);
            }

            return dataLoaderProvider;
        }
    }

    /** The cache repository, under the name the media script's view model reads it by (its scripts' downloads). */
    public static CacheContract getMediaRepository(Context context) {
        return getCacheStore(context);
    }

    /** The app's files (the media scripts under download/script), as the media script's view model reads them. */
    public static WorkerAdapter getWorkerAdapter(Context context) {
        return new WorkerAdapter(context);
    }

    public static CacheContract getCacheStore(Context context) {
        synchronized(ServiceLocator.class) { 
            if (cacheRepository == null) {
                cacheRepository = new CacheRepository(context);
            }

            return cacheRepository;
        }
    }
    
    public static contracts.HomeSectionContract getPrefStore(Context context) {
        synchronized(ServiceLocator.class) { 
            if (homeSectionLoader == null) {
                homeSectionLoader = new HomeSectionLoader(context);
            }

            return homeSectionLoader;
        }
    }

    public static ReadingDataGateway getAuthStore(Context context) {
        synchronized(ServiceLocator.class) { 
            if (readingDataRepository == null) {
                readingDataRepository = new ReadingDataRepository(context);
            }

            return readingDataRepository;
        }
    }

    public static AnnotationRepository getPaymentStore(Context context) {
        synchronized(ServiceLocator.class) { 
            if (bookRepository == null) {
                bookRepository = new BookRepository(context);
            }

            return bookRepository;
        }
    }

    public static SsoApi getShelfStore(Context context) {
        synchronized(ServiceLocator.class) { 
            if (authRepository == null) {
                authRepository = new AuthRepository(context);
            }

            return authRepository;
        }
    }
    
    public static contract.ContentRepository getLanguageStore(Context context) {
        synchronized(ServiceLocator.class) { 
            if (deviceStatusProvider == null) {
                deviceStatusProvider = new DeviceStatusProvider(context);
            }

            return deviceStatusProvider;
        }
    }

    public static SearchRepository getThemeStore(Context context) {
        synchronized(ServiceLocator.class) { 
            if (readingHistoryStore == null) {
                readingHistoryStore = new ReadingHistoryStore(context);
            }

            return readingHistoryStore;
        }
    } 

    public static gateways.SubscriptionPackageRepository getLayoutStore(Context context) {
        synchronized(ServiceLocator.class) { 
            if (bookSearchRepository == null) {
                bookSearchRepository = new BookSearchRepository(context);
            }

            return bookSearchRepository;
        }
    }

    public static CookieWriter getHistoryStore(Context context) {
        synchronized(ServiceLocator.class) { 
            if (cookieSetter == null) {
                cookieSetter = new CookieSetter(context);
            }

            return cookieSetter;
        }
    }

    /**
     * Building RepositoryHub takes the DatabaseHolder and ReadListInfoPrefs locks while the
     * ServiceLocator lock is held.
     */
    public static ReadListRepository getReaderStore(Context context) {
        synchronized(ServiceLocator.class) { 
            if (repositoryHub == null) {
                repositoryHub = new RepositoryHub(context);
            }

            return repositoryHub;
        }
    }

    public static LinkProvider getRegionStore(Context context) {
        synchronized(ServiceLocator.class) { 
            if (shareUrlBuilder == null) {
                shareUrlBuilder = new ShareUrlBuilder(context);
            }

            return shareUrlBuilder;
        }
    }

    /** The download log source of the EPUB download worker, built once. */
    public static ServiceLocator2 getDownloadLogStore(Context context) {
        synchronized(ServiceLocator.class) {
            if (serviceLocator2 == null) {
                serviceLocator2 = new ServiceLocator2(context);
            }

            return serviceLocator2;
        }
    }

    /** The deep link parser, built once from the application context, as the web view models build it. */
    public static FastLoginCallbacks getImageStore(Context context) {
        synchronized(ServiceLocator.class) {
            if (fastLoginCallbacks == null) {
                fastLoginCallbacks = new FastLoginCallbacks(context);
            }

            return fastLoginCallbacks;
        }
    }

    public static bookprefs.BookPreferences bookPreferences;

    /** The media viewer's settings, built once, as the media viewer's view model reads them. */
    public static bookprefs.BookPreferences getBookPreferences(Context context) {
        synchronized(ServiceLocator.class) {
            if (bookPreferences == null) {
                bookPreferences = new bookprefs.BookPreferences(context);
            }

            return bookPreferences;
        }
    }

    /** getPaymentStore, under the name the media viewer's view model calls it by. */
    public static AnnotationRepository getAnnotationRepository(Context context) {
        return getPaymentStore(context);
    }

    /** getAccountStore, under the name the media viewer's view model calls it by. */
    public static ReviewPromptManager getReviewPromptManager(Context context) {
        return getAccountStore(context);
    }

    /** getSearchStore, under the name the media viewer's service calls it by. */
    public static CatalogSource getCatalogSource(Context context) {
        return getSearchStore(context);
    }

    /** getShelfStore, under the name the media viewer's service calls it by. */
    public static SsoApi getSsoApi(Context context) {
        return getShelfStore(context);
    }

    /** getRegionStore, under the name the note list's view model calls it by. */
    public static LinkProvider getUriRepository(Context context) {
        return getRegionStore(context);
    }

    /** getDownloadStore, under the name the bookshelf's view model and the user data workers call it by. */
    public static CategoryRepository getCategoryRepository(Context context) {
        return getDownloadStore(context);
    }

    /** getDeviceStore, under the name the user data update worker calls it by. */
    public static CmsServerTimeRepository getCmsServerTimeRepository(Context context) {
        return getDeviceStore(context);
    }

    /** getReaderStore, under the name the user data workers and the logout worker call it by. */
    public static ReadListRepository getReadListRepository(Context context) {
        return getReaderStore(context);
    }

    /** getThemeStore, under the name the logout worker calls it by. */
    public static SearchRepository getSearchRecordRepository(Context context) {
        return getThemeStore(context);
    }

    /** getLayoutStore, under the name the user data update worker and the logout worker call it by. */
    public static gateways.SubscriptionPackageRepository getSubscriptionPackageRepository(Context context) {
        return getLayoutStore(context);
    }

    /** getShelfStore, under the name the user data workers and the logout worker call it by. */
    public static SsoApi getUserRepository(Context context) {
        return getShelfStore(context);
    }

    /** getHistoryStore, under the name the logout worker calls it by. */
    public static CookieWriter getWebViewCookieRepository(Context context) {
        return getHistoryStore(context);
    }

    /** getLogStore, under the name the media viewer's service calls it by (the store its failed player events go to). */
    public static BookListContract getBookmarkStore(Context context) {
        return getLogStore(context);
    }

    /** getBookPreferences, under the name the media viewer's service calls it by. */
    public static bookprefs.BookPreferences getSettings(Context context) {
        return getBookPreferences(context);
    }
}
