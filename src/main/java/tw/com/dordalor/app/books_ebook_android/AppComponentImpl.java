/*
 * Builds and holds the application-wide object graph for dependency injection. The constructor
 * wraps every binding in a SwitchingProvider with an integer id, cached by DoubleCheck for single
 * shared instances or by SingleCheck for worker factories. Nothing is built until a provider's
 * get() runs; SwitchingProvider.get then constructs the object for its id, fetching dependencies
 * from the other provider fields, which may build those in turn. injectApplication fills
 * MainApplication's fields, including a HiltWorkerFactory that maps worker class names to assisted
 * factories. The create methods return a new use-case or settings wrapper on every call, each
 * around the shared repositories.
 */
package tw.com.dordalor.app.books_ebook_android;

import actionlog.ActionLogRepository;
import actionlog.ActionLogRepositoryImp;

import activitycomponent.ActivityComponentBuilder;

import analytics.AnalyticsLogger;
import analytics.FirebaseAnalyticsLogger;

import android.app.Application;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import app.background.WorkerController;
import app.bookcache.BookCache;
import app.bookcache.BookCacheImpl;
import app.dravevo.DatabaseHolder;
import bookusecase.BookCacheUseCase;
import app.bridge.NotificationParams;
import localdata.LocalBookDataClearer;
import cacherepository.LocalBookDataClearerImp;
import dagger.internal.Preconditions;
import book.ClearAllLocalBookDataUseCase;
import book.ClearLocalBookFilesUseCase;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

import dagger.internal.DoubleCheck;
import app.crypto.ContextHolder;
import app.crypto.CryptoHelper;
import app.epub.EpubSettingsBookSource;
import app.epub.EpubSettingsObserver;
import app.epub.EpubSettingsPageSource;
import app.epub.EpubSettingsSaver;
import app.epub.EpubSettingsStore;
import app.epub.EpubSettingsSync;
import app.epub.TimedCacheHolder;
import app.epub.cache.EpubCacheLocalDataSource;
import app.epub.cache.EpubCacheLocalDataSourceImp;
import app.valritia.EpubFilesLocalDataSource;
import app.valritia.EpubFilesLocalDataSourceImp;
import holders.RepositoryHolder;
import holders.RepositoryOwner;
import holders.RepositoryReference;
import app.files.FileRepository;
import files.FileRepositoryImp;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import logging.CmsApiHolder;
import logging.LogStore;
import booklist.BookListClearer;
import mediabook.MediaBookFilesLocalDataSourceImp;
import app.notes.filter.NoteListFilterSource;
import app.notes.filter.NoteListFiltersLocalDataSourceImp;
import notes.NoteListFiltersRepository;
import notes.NoteListFiltersRepositoryImp;
import app.data.privadex.PrivaDexRepository;
import app.data.privadex.PrivaDexRepositoryImp;
import app.remote.RemoteDataSource;
import remote.RemoteDataSourceImp;
import app.remoteconfig.AppRemoteConfigManager;
import data.repository.ReadingRepository;
import data.repository.ReadingRepositoryImpl;
import androidx.room.Room;
import dagger.internal.SingleCheck;
import data.scriptfiles.ScriptFilesLocalDataSource;
import data.scriptfiles.ScriptFilesLocalDataSourceImp;
import servicecomponent.ServiceComponentBuilder;
import app.epub.settings.EpubSettingsDataSource;
import app.epub.settings.EpubSettingsDataSourceImp;
import app.sso.AuthRepository;
import app.sso.SsoApi;
import storage.StorageCleaner;
import storage.StorageCleanerImpl;
import trackuser.TrackUserLocalDataSource;

import tw.com.dordalor.app.books_ebook_android.worker.ActionLogUploadWorker;
import tw.com.dordalor.app.books_ebook_android.worker.EpubDownloadWorker;
import tw.com.dordalor.app.books_ebook_android.worker.LogoutWorker;
import tw.com.dordalor.app.books_ebook_android.worker.PrivaDexSaveWorker;
import tw.com.dordalor.app.books_ebook_android.worker.UserDataUpdateWorker;
import tw.com.dordalor.app.books_ebook_android.worker.UserDataUploadWorker;
import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;
import tw.com.dordalor.core_database_log.LogDatabase;
import tw.com.dordalor.domain.database.DomainDatabase;

/**
 * Extending ViewModelEntryPoints obliges this class to supply
 * ApplicationInjector.injectApplication and the builder and flag methods of the Hilt entry points;
 * the four overrides below do that.
 */
public final class AppComponentImpl extends ViewModelEntryPoints {
    /**
     * Source of both the Context and the Application that the SwitchingProvider cases pass to the
     * objects they build; it wraps the BaseApplication instance handed in by the component
     * supplier.
     */
    public final ApplicationContextModule applicationContextHolder;
    /** applicationContextHolder, under the name the view model factories read the application from. */
    public final ApplicationContextModule appProvider;
    /**
     * Each Provider field is assigned once in the constructor, with the id that selects its
     * SwitchingProvider case; the field name does not always match what is built, e.g.
     * actionLogLocalDataSource uses id 1 and yields a LogStore over logDatabase.
     */
    public final Provider<LogStore> actionLogLocalDataSource;
    public final Provider<CmsApiHolder> actionLogRemoteDataSource;
    public final Provider<TrackUserLocalDataSource> trackUserLocalDataSource;
    public final Provider<CryptoHelper> cipherService;
    /**
     * Typed as SsoApi but filled by case 6, which builds an AuthRepository.
     */
    public final Provider<SsoApi> userRepository;
    public final Provider<ActionLogRepository> actionLogRepository;
    /**
     * Object-typed because it holds an anonymous WorkerAssistedFactory (case 7) rather than a
     * domain object; the other five worker-factory fields work the same way and become the values
     * of the map built in injectApplication.
     */
    public final Provider<Object> actionLogUploadWorkerFactory;
    /**
     * One DomainDatabase taken from DatabaseHolder (case 10) and shared by bookRepository,
     * privaDexRepository and createBookStorageUseCase.
     */
    public final Provider<DomainDatabase> domainDatabase;
    /**
     * Case 9's BookCacheImpl; it needs domainDatabase, so its first get() also builds that.
     */
    public final Provider<BookCache> bookRepository;
    /**
     * ContextHolder built in case 13 and shared by the epub cache, epub files and script files
     * local data sources (cases 12, 15 and 19).
     */
    public final Provider<ContextHolder> fileService;
    public final Provider<EpubCacheLocalDataSource> epubCacheLocalDataSource;
    public final Provider<LocalBookDataClearer> epubCacheRepository;
    public final Provider<EpubFilesLocalDataSource> epubFilesLocalDataSource;
    public final Provider<FileRepository> epubFilesRepository;
    /**
     * Holds the StorageCleanerImpl of case 17; the differently named mediaBookFilesRepository
     * (case 16) wraps it.
     */
    public final Provider<StorageCleaner> mediaBookFilesLocalDataSource;
    public final Provider<BookListClearer> mediaBookFilesRepository;
    public final Provider<ScriptFilesLocalDataSource> scriptFilesLocalDataSource;
    /**
     * Case 18 builds a RemoteDataSourceImp over scriptFilesLocalDataSource; both clear-data use
     * cases receive it.
     */
    public final Provider<RemoteDataSource> scriptFilesRepository;
    public final Provider<AnalyticsLogger> uaService;
    public final Provider<Object> epubDownloadWorkerFactory;
    public final Provider<Object> logoutWorkerFactory;
    public final Provider<PrivaDexRepository> privaDexRepository;
    /**
     * Typed as WorkerController and filled by case 24 with a WorkScheduler; PrivaDexSaveWorker
     * receives it.
     */
    public final Provider<WorkerController> privaDexSaver;
    public final Provider<Object> privaDexSaveWorkerFactory;
    public final Provider<Object> userDataUpdateWorkerFactory;
    public final Provider<Object> userDataUploadWorkerFactory;
    /**
     * Case 27's AppRemoteConfigManager, read by injectApplication into
     * MainApplication.analyticsHelper.
     */
    public final Provider<AppRemoteConfigManager> sessionManager;
    public final Provider<EpubSettingsDataSource> epubSettingsLocalDataSource;
    public final Provider<ReadingRepository> epubSettingsRepository;
    public final Provider<NoteListFilterSource> noteListFiltersLocalDataSource;
    public final Provider<NoteListFiltersRepository> noteListFiltersRepository;
    /**
     * The Room log database of case 2, built once and read by the LogStore of case 1.
     */
    public final Provider<LogDatabase> logDatabase;
    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor hands it to every SwitchingProvider; the anonymous worker factories and the
     * child builders reach the graph through it.
     */
    public final AppComponentImpl component = this;

    /**
     * Returns a new ActivityComponentBuilder on each call, given this component.
     */
    @Override
    public final ActivityComponentBuilder retainedComponentBuilder() {
        return new ActivityComponentBuilder(6, component);
    }

    /**
     * Builds a new ClearLocalBookFilesUseCase on each call from six shared instances. The first
     * call may build any of them and their dependencies; for example, bookRepository first builds
     * domainDatabase. The EpubDownloadWorker and UserDataUpdateWorker factories (cases 8 and 25)
     * call it once for each worker they create.
     */
    public static ClearLocalBookFilesUseCase createBookStorageUseCase(AppComponentImpl appComponent) {
        BookCache bookCache = appComponent.bookRepository.get();
        DomainDatabase database = appComponent.domainDatabase.get();
        LocalBookDataClearer epubCacheRepository = appComponent.epubCacheRepository.get();
        FileRepository epubFilesRepository = appComponent.epubFilesRepository.get();
        BookListClearer mediaBookFilesRepository = appComponent.mediaBookFilesRepository.get();
        RemoteDataSource scriptFilesRepository = appComponent.scriptFilesRepository.get();
        // Every provider is resolved before any check runs, so a null is reported only after all
        // six get() calls have finished; each check throws with the name given.
        Intrinsics.checkNotNullParameter(bookCache, "bookRepositoryKt");
        Intrinsics.checkNotNullParameter(database, "domainDatabase");
        Intrinsics.checkNotNullParameter(epubCacheRepository, "epubCacheRepository");
        Intrinsics.checkNotNullParameter(epubFilesRepository, "epubFilesRepository");
        Intrinsics.checkNotNullParameter(mediaBookFilesRepository, "mediaBookFilesRepository");
        Intrinsics.checkNotNullParameter(scriptFilesRepository, "scriptFilesRepository");
        // The use case is new, but all six arguments are the single instances held by the
        // DoubleCheck providers.
        return new ClearLocalBookFilesUseCase(bookCache, database, epubCacheRepository, epubFilesRepository,
                mediaBookFilesRepository, scriptFilesRepository);
    }

    /**
     * The empty set means this component binds no value for Hilt's fragment getContext flag.
     */
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return ImmutableSet.of();
    }

    /**
     * Returns a new ServiceComponentBuilder on each call, given this component.
     */
    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder(component);
    }

    /**
     * Each call wraps the shared epubFilesRepository in a new RepositoryHolder; case 8 uses it for
     * EpubDownloadWorker.
     */
    public static RepositoryHolder createEpubStorageUseCase(AppComponentImpl appComponent) {
        FileRepository epubFilesRepository = appComponent.epubFilesRepository.get();
        Intrinsics.checkNotNullParameter(epubFilesRepository, "epubFilesRepository");
        return new RepositoryHolder(epubFilesRepository);
    }

    /**
     * A new BookCacheUseCase per call, over the single bookRepository instance.
     */
    public static BookCacheUseCase createBookUseCase(AppComponentImpl appComponent) {
        BookCache bookCache = appComponent.bookRepository.get();
        Intrinsics.checkNotNullParameter(bookCache, "bookRepositoryKt");
        return new BookCacheUseCase(bookCache);
    }

    /**
     * A new NotificationParams per call, around the same epubFilesRepository instance that the
     * holders in case 8 wrap.
     */
    public static NotificationParams createEpubFileManager(AppComponentImpl appComponent) {
        FileRepository epubFilesRepository = appComponent.epubFilesRepository.get();
        Intrinsics.checkNotNullParameter(epubFilesRepository, "epubFilesRepository");
        return new NotificationParams(epubFilesRepository);
    }

    /**
     * This method, the next four and the two instance methods after injectApplication each wrap
     * the one epubSettingsRepository instance (case 28, over case 29's data source) in a new
     * object, so all seven share a single ReadingRepository.
     */
    public static EpubSettingsObserver createFontSizeSettings(AppComponentImpl appComponent) {
        ReadingRepository epubSettingsRepository = appComponent.epubSettingsRepository.get();
        Intrinsics.checkNotNullParameter(epubSettingsRepository, "epubSettingsRepository");
        return new EpubSettingsObserver(epubSettingsRepository);
    }

    public static EpubSettingsSaver createLineSpacingSettings(AppComponentImpl appComponent) {
        ReadingRepository epubSettingsRepository = appComponent.epubSettingsRepository.get();
        Intrinsics.checkNotNullParameter(epubSettingsRepository, "epubSettingsRepository");
        return new EpubSettingsSaver(epubSettingsRepository);
    }

    public static EpubSettingsStore createMarginSettings(AppComponentImpl appComponent) {
        ReadingRepository epubSettingsRepository = appComponent.epubSettingsRepository.get();
        Intrinsics.checkNotNullParameter(epubSettingsRepository, "epubSettingsRepository");
        return new EpubSettingsStore(epubSettingsRepository);
    }

    public static EpubSettingsSync createColorThemeSettings(AppComponentImpl appComponent) {
        ReadingRepository epubSettingsRepository = appComponent.epubSettingsRepository.get();
        Intrinsics.checkNotNullParameter(epubSettingsRepository, "epubSettingsRepository");
        return new EpubSettingsSync(epubSettingsRepository);
    }

    public static TimedCacheHolder createBrightnessSettings(AppComponentImpl appComponent) {
        ReadingRepository epubSettingsRepository = appComponent.epubSettingsRepository.get();
        Intrinsics.checkNotNullParameter(epubSettingsRepository, "epubSettingsRepository");
        return new TimedCacheHolder(epubSettingsRepository);
    }

    /**
     * Only wires providers and calls no get(), so the order of these assignments does not decide
     * build order. Objects are built later, in dependency order, when a get() first reaches them.
     * For example, bookRepository (id 9) reads domainDatabase (id 10) only when its own get()
     * first runs.
     */
    public AppComponentImpl(ApplicationContextModule applicationContextHolder) {
        super();
        this.applicationContextHolder = applicationContextHolder;
        // Same instance as applicationContextHolder; both names refer to one module.
        this.appProvider = applicationContextHolder;
        // DoubleCheck builds on the first get() and returns that same object afterwards, across
        // threads, so each field wrapped this way holds one shared instance.
        this.logDatabase = DoubleCheck.provider(new SwitchingProvider<>(component, 2));
        this.actionLogLocalDataSource = DoubleCheck.provider(new SwitchingProvider<>(component, 1));
        this.actionLogRemoteDataSource = DoubleCheck.provider(new SwitchingProvider<>(component, 3));
        this.trackUserLocalDataSource = DoubleCheck.provider(new SwitchingProvider<>(component, 4));
        this.cipherService = DoubleCheck.provider(new SwitchingProvider<>(component, 5));
        this.userRepository = DoubleCheck.provider(new SwitchingProvider<>(component, 6));
        this.actionLogRepository = DoubleCheck.provider(new SwitchingProvider<>(component, 0));
        // SingleCheck also keeps the first result but without locking, so under a race the factory
        // may be built more than once; each worker-factory field uses it.
        this.actionLogUploadWorkerFactory = SingleCheck.provider(new SwitchingProvider<>(component, 7));
        this.domainDatabase = DoubleCheck.provider(new SwitchingProvider<>(component, 10));
        this.bookRepository = DoubleCheck.provider(new SwitchingProvider<>(component, 9));
        this.fileService = DoubleCheck.provider(new SwitchingProvider<>(component, 13));
        this.epubCacheLocalDataSource = DoubleCheck.provider(new SwitchingProvider<>(component, 12));
        this.epubCacheRepository = DoubleCheck.provider(new SwitchingProvider<>(component, 11));
        this.epubFilesLocalDataSource = DoubleCheck.provider(new SwitchingProvider<>(component, 15));
        this.epubFilesRepository = DoubleCheck.provider(new SwitchingProvider<>(component, 14));
        this.mediaBookFilesLocalDataSource = DoubleCheck.provider(new SwitchingProvider<>(component, 17));
        this.mediaBookFilesRepository = DoubleCheck.provider(new SwitchingProvider<>(component, 16));
        this.scriptFilesLocalDataSource = DoubleCheck.provider(new SwitchingProvider<>(component, 19));
        this.scriptFilesRepository = DoubleCheck.provider(new SwitchingProvider<>(component, 18));
        this.uaService = DoubleCheck.provider(new SwitchingProvider<>(component, 20));
        this.epubDownloadWorkerFactory = SingleCheck.provider(new SwitchingProvider<>(component, 8));
        this.logoutWorkerFactory = SingleCheck.provider(new SwitchingProvider<>(component, 21));
        this.privaDexRepository = DoubleCheck.provider(new SwitchingProvider<>(component, 23));
        this.privaDexSaver = DoubleCheck.provider(new SwitchingProvider<>(component, 24));
        this.privaDexSaveWorkerFactory = SingleCheck.provider(new SwitchingProvider<>(component, 22));
        this.userDataUpdateWorkerFactory = SingleCheck.provider(new SwitchingProvider<>(component, 25));
        this.userDataUploadWorkerFactory = SingleCheck.provider(new SwitchingProvider<>(component, 26));
        this.sessionManager = DoubleCheck.provider(new SwitchingProvider<>(component, 27));
        this.epubSettingsLocalDataSource = DoubleCheck.provider(new SwitchingProvider<>(component, 29));
        this.epubSettingsRepository = DoubleCheck.provider(new SwitchingProvider<>(component, 28));
        this.noteListFiltersLocalDataSource = DoubleCheck.provider(new SwitchingProvider<>(component, 31));
        this.noteListFiltersRepository = DoubleCheck.provider(new SwitchingProvider<>(component, 30));
    }

    /**
     * BaseApplication.onCreate calls this once. Reading actionLogRepository here builds ids 0
     * through 6 at startup, including the Room log database object of id 2, because the repository
     * needs all of them.
     */
    @Override
    public final void injectApplication(MainApplication application) {
        application.readingSessionRepository = this.actionLogRepository.get();
        // The expected size of 6 matches the six entries put below. Each value is the Provider
        // field itself, so a worker factory is created only when WorkManager first asks for that
        // worker.
        ImmutableMap.Builder workerFactories = ImmutableMap.builderWithExpectedSize(6);
        // Each key must equal the worker's fully qualified class name, which is what
        // HiltWorkerFactory looks up. Renaming or moving a worker without updating its key leaves
        // the factory with no entry for that worker.
        workerFactories.put("tw.com.dordalor.app.books_ebook_android.worker.ActionLogUploadWorker", this.actionLogUploadWorkerFactory);
        workerFactories.put("tw.com.dordalor.app.books_ebook_android.worker.EpubDownloadWorker", this.epubDownloadWorkerFactory);
        workerFactories.put("tw.com.dordalor.app.books_ebook_android.worker.LogoutWorker", this.logoutWorkerFactory);
        workerFactories.put("tw.com.dordalor.app.books_ebook_android.worker.PrivaDexSaveWorker", this.privaDexSaveWorkerFactory);
        workerFactories.put("tw.com.dordalor.app.books_ebook_android.worker.UserDataUpdateWorker", this.userDataUpdateWorkerFactory);
        workerFactories.put("tw.com.dordalor.app.books_ebook_android.worker.UserDataUploadWorker", this.userDataUploadWorkerFactory);
        // The built map is immutable, so no worker factory can be added after startup.
        ImmutableMap workerFactoryMap = workerFactories.build();
        application.workerFactory = new HiltWorkerFactory(workerFactoryMap);
        // Builds AppRemoteConfigManager (case 27). trackUserLocalDataSource was already built
        // through actionLogRepository above, so the same instance is reused here.
        application.analyticsHelper = this.sessionManager.get();
    }

    /**
     * A new EpubSettingsBookSource per call, over the shared ReadingRepository.
     */
    public final EpubSettingsBookSource createPageSettingsUseCase() {
        ReadingRepository epubSettingsRepository = this.epubSettingsRepository.get();
        Intrinsics.checkNotNullParameter(epubSettingsRepository, "epubSettingsRepository");
        return new EpubSettingsBookSource(epubSettingsRepository);
    }

    /**
     * A new EpubSettingsPageSource per call, over the same shared ReadingRepository.
     */
    public final EpubSettingsPageSource createThemeSettingsUseCase() {
        ReadingRepository epubSettingsRepository = this.epubSettingsRepository.get();
        Intrinsics.checkNotNullParameter(epubSettingsRepository, "epubSettingsRepository");
        return new EpubSettingsPageSource(epubSettingsRepository);
    }

    // Creates the binding selected by id on each call.
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * The component whose provider fields supply this binding's dependencies.
         */
        public final AppComponentImpl component;
        /**
         * Selects the case in get(); nothing checks it before get() runs.
         */
        public final int id;

        /**
         * Builds a new object every time; sharing comes only from the DoubleCheck or SingleCheck
         * wrapper the constructor puts around this provider. The (T) casts are unchecked, so an id
         * paired with a field of another type compiles but fails with ClassCastException where the
         * value is used.
         */
        @Override
        public final T get() {
            AppComponentImpl appComponent = this.component;
            int providerId = this.id;
            switch (providerId) {
                // Getting actionLogLocalDataSource builds case 1, which builds the Room database
                // of case 2; the other four dependencies come from cases 3 to 6.
                case 0: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextHolder);
                    // Throws NullPointerException if the module yields no Context; every case that
                    // takes a Context repeats this check.
                    Preconditions.checkNotNull(context);
                    LogStore actionLogLocalDataSource = appComponent.actionLogLocalDataSource.get();
                    CmsApiHolder actionLogRemoteDataSource = appComponent.actionLogRemoteDataSource.get();
                    TrackUserLocalDataSource trackUserLocalDataSource = appComponent.trackUserLocalDataSource.get();
                    CryptoHelper cipherService = appComponent.cipherService.get();
                    SsoApi userRepository = appComponent.userRepository.get();
                    // These checks run after all five get() calls, with names matching the
                    // constructor's parameters.
                    Intrinsics.checkNotNullParameter(actionLogLocalDataSource, "actionLogLocalDataSource");
                    Intrinsics.checkNotNullParameter(actionLogRemoteDataSource, "actionLogRemoteDataSource");
                    Intrinsics.checkNotNullParameter(trackUserLocalDataSource, "trackUserLocalDataSource");
                    Intrinsics.checkNotNullParameter(cipherService, "cipherService");
                    Intrinsics.checkNotNullParameter(userRepository, "userRepository");
                    return (T) new ActionLogRepositoryImp(context, actionLogLocalDataSource, actionLogRemoteDataSource,
                            trackUserLocalDataSource, cipherService, userRepository);
                }
                case 1: {
                    LogDatabase database = appComponent.logDatabase.get();
                    // Uses the one LogDatabase instance held by logDatabase.
                    return (T) new LogStore(database);
                }
                case 2: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextHolder);
                    Preconditions.checkNotNull(context);
                    // The string is the database file name Room uses, so changing it makes the app
                    // open a different file; build() returns the database object without running a
                    // query.
                    return (T) Room.databaseBuilder(context, LogDatabase.class, "log_database_a2e5993925c04e34a93619b8b9b7661d").build();
                }
                case 3: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextHolder);
                    Preconditions.checkNotNull(context);
                    return (T) new CmsApiHolder(context);
                }
                case 4: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextHolder);
                    Preconditions.checkNotNull(context);
                    return (T) new TrackUserLocalDataSource(context);
                }
                case 5: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextHolder);
                    Preconditions.checkNotNull(context);
                    return (T) new CryptoHelper(context);
                }
                case 6: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextHolder);
                    Preconditions.checkNotNull(context);
                    return (T) new AuthRepository(context);
                }
                // Each create() call returns a new ActionLogUploadWorker; the repository it gets
                // is the shared instance, fetched at that moment rather than when the factory was
                // made.
                case 7:
                    return (T) new WorkerAssistedFactory() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
                            return new ActionLogUploadWorker(component.actionLogRepository.get(), context, workerParameters);
                        }
                    };
                case 8:
                    return (T) new WorkerAssistedFactory() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
                            // A new ClearLocalBookFilesUseCase and RepositoryHolder are built per
                            // worker. fs and fs1 are the same epubFilesRepository instance, so
                            // RepositoryHolder, RepositoryOwner and RepositoryReference all wrap
                            // one FileRepository.
                            ClearLocalBookFilesUseCase clearLocalBookFilesUseCase = AppComponentImpl.createBookStorageUseCase(component);
                            RepositoryHolder adHolderA = AppComponentImpl.createEpubStorageUseCase(component);
                            FileRepository fs = component.epubFilesRepository.get();
                            Intrinsics.checkNotNullParameter(fs, "epubFilesRepository");
                            RepositoryOwner queueDebugBinder = new RepositoryOwner(fs);
                            AnalyticsLogger analyticsLogger = component.uaService.get();
                            FileRepository fs1 = component.epubFilesRepository.get();
                            Intrinsics.checkNotNullParameter(fs1, "epubFilesRepository");
                            RepositoryReference scriptDebugBinder = new RepositoryReference(fs1);
                            ActionLogRepository actionLogRepository = component.actionLogRepository.get();
                            return new EpubDownloadWorker(context, workerParameters, clearLocalBookFilesUseCase, adHolderA,
                                    queueDebugBinder, analyticsLogger, scriptDebugBinder, actionLogRepository);
                        }
                    };
                // Shares the DomainDatabase of case 10 with PrivaDexRepositoryImp (case 23).
                case 9: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextHolder);
                    Preconditions.checkNotNull(context);
                    DomainDatabase database = appComponent.domainDatabase.get();
                    Intrinsics.checkNotNullParameter(database, "domainDatabase");
                    return (T) new BookCacheImpl(context, database);
                }
                case 10: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextHolder);
                    Preconditions.checkNotNull(context);
                    // Reads the database from DatabaseHolder's instance for this context; the
                    // DoubleCheck on domainDatabase keeps the first value returned here.
                    DomainDatabase database = DatabaseHolder.getInstance(context).database;
                    // Throws if that instance's database field is null, before the null can reach
                    // any repository.
                    Intrinsics.checkNotNullExpressionValue(database, "getInstance(context).domainDatabase");
                    return (T) database;
                }
                // Cases 11 to 13 form a chain: LocalBookDataClearerImp over
                // EpubCacheLocalDataSourceImp, which uses cipherService (case 5) and fileService
                // (case 13).
                case 11: {
                    EpubCacheLocalDataSource epubCacheLocalDataSource = appComponent.epubCacheLocalDataSource.get();
                    Intrinsics.checkNotNullParameter(epubCacheLocalDataSource, "epubCacheLocalDataSource");
                    return (T) new LocalBookDataClearerImp(epubCacheLocalDataSource);
                }
                case 12: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextHolder);
                    Preconditions.checkNotNull(context);
                    CryptoHelper cipherService = appComponent.cipherService.get();
                    ContextHolder fileService = appComponent.fileService.get();
                    Intrinsics.checkNotNullParameter(cipherService, "cipherService");
                    Intrinsics.checkNotNullParameter(fileService, "fileService");
                    return (T) new EpubCacheLocalDataSourceImp(context, cipherService, fileService);
                }
                case 13: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextHolder);
                    Preconditions.checkNotNull(context);
                    return (T) new ContextHolder(context);
                }
                // FileRepositoryImp over the local data source of case 15, which shares
                // cipherService and fileService with the epub cache source.
                case 14: {
                    EpubFilesLocalDataSource epubFilesLocalDataSource = appComponent.epubFilesLocalDataSource.get();
                    Intrinsics.checkNotNullParameter(epubFilesLocalDataSource, "epubFilesLocalDataSource");
                    return (T) new FileRepositoryImp(epubFilesLocalDataSource);
                }
                case 15: {
                    CryptoHelper cipherService = appComponent.cipherService.get();
                    ContextHolder fileService = appComponent.fileService.get();
                    Intrinsics.checkNotNullParameter(cipherService, "cipherService");
                    Intrinsics.checkNotNullParameter(fileService, "fileService");
                    return (T) new EpubFilesLocalDataSourceImp(cipherService, fileService);
                }
                // Returns MediaBookFilesLocalDataSourceImp for the mediaBookFilesRepository field,
                // over the StorageCleanerImpl of case 17.
                case 16: {
                    StorageCleaner mediaBookFilesLocalDataSource = appComponent.mediaBookFilesLocalDataSource.get();
                    Intrinsics.checkNotNullParameter(mediaBookFilesLocalDataSource, "mediaBookFilesLocalDataSource");
                    return (T) new MediaBookFilesLocalDataSourceImp(mediaBookFilesLocalDataSource);
                }
                case 17: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextHolder);
                    Preconditions.checkNotNull(context);
                    return (T) new StorageCleanerImpl(context);
                }
                // RemoteDataSourceImp over the script files data source of case 19, which uses the
                // shared fileService.
                case 18: {
                    ScriptFilesLocalDataSource scriptFilesLocalDataSource = appComponent.scriptFilesLocalDataSource.get();
                    Intrinsics.checkNotNullParameter(scriptFilesLocalDataSource, "scriptFilesLocalDataSource");
                    return (T) new RemoteDataSourceImp(scriptFilesLocalDataSource);
                }
                case 19: {
                    ContextHolder fileService = appComponent.fileService.get();
                    Intrinsics.checkNotNullParameter(fileService, "fileService");
                    return (T) new ScriptFilesLocalDataSourceImp(fileService);
                }
                // FirebaseAnalyticsLogger for uaService, which EpubDownloadWorker receives.
                case 20: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextHolder);
                    Preconditions.checkNotNull(context);
                    return (T) new FirebaseAnalyticsLogger(context);
                }
                // Unlike createBookStorageUseCase, the ClearAllLocalBookDataUseCase built here
                // takes five repositories and no DomainDatabase; each LogoutWorker gets a new one.
                case 21:
                    return (T) new WorkerAssistedFactory() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
                            AppComponentImpl owner = component;
                            BookCache bookCache = owner.bookRepository.get();
                            LocalBookDataClearer epubCacheRepository = owner.epubCacheRepository.get();
                            FileRepository epubFilesRepository = owner.epubFilesRepository.get();
                            BookListClearer mediaBookFilesRepository = owner.mediaBookFilesRepository.get();
                            RemoteDataSource scriptFilesRepository = owner.scriptFilesRepository.get();
                            Intrinsics.checkNotNullParameter(bookCache, "bookRepositoryKt");
                            Intrinsics.checkNotNullParameter(epubCacheRepository, "epubCacheRepository");
                            Intrinsics.checkNotNullParameter(epubFilesRepository, "epubFilesRepository");
                            Intrinsics.checkNotNullParameter(mediaBookFilesRepository, "mediaBookFilesRepository");
                            Intrinsics.checkNotNullParameter(scriptFilesRepository, "scriptFilesRepository");
                            ClearAllLocalBookDataUseCase clearAllLocalBookDataUseCase = new ClearAllLocalBookDataUseCase(bookCache,
                                    epubCacheRepository, epubFilesRepository, mediaBookFilesRepository, scriptFilesRepository);
                            return new LogoutWorker(context, workerParameters, clearAllLocalBookDataUseCase);
                        }
                    };
                // Each PrivaDexSaveWorker gets the shared privaDexRepository and the WorkScheduler
                // from case 24.
                case 22:
                    return (T) new WorkerAssistedFactory() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
                            return new PrivaDexSaveWorker(context, workerParameters, component.privaDexRepository.get(),
                                    component.privaDexSaver.get());
                        }
                    };
                // Shares the DomainDatabase of case 10 with BookCacheImpl.
                case 23: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextHolder);
                    Preconditions.checkNotNull(context);
                    DomainDatabase database = appComponent.domainDatabase.get();
                    Intrinsics.checkNotNullParameter(database, "domainDatabase");
                    return (T) new PrivaDexRepositoryImp(context, database);
                }
                case 24: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextHolder);
                    Preconditions.checkNotNull(context);
                    return (T) new WorkScheduler(context);
                }
                // Each UserDataUpdateWorker gets a fresh ClearLocalBookFilesUseCase plus the
                // shared privaDexRepository and actionLogRepository.
                case 25:
                    return (T) new WorkerAssistedFactory() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
                            ClearLocalBookFilesUseCase clearLocalBookFilesUseCase = AppComponentImpl.createBookStorageUseCase(component);
                            AppComponentImpl owner = component;
                            return new UserDataUpdateWorker(context, workerParameters, clearLocalBookFilesUseCase,
                                    owner.privaDexRepository.get(), owner.actionLogRepository.get());
                        }
                    };
                // Besides WorkManager's arguments, only the shared privaDexRepository is passed.
                case 26:
                    return (T) new WorkerAssistedFactory() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
                            return new UserDataUploadWorker(context, workerParameters, component.privaDexRepository.get());
                        }
                    };
                case 27: {
                    // AppRemoteConfigManager takes an Application, so it is obtained through
                    // ApplicationProvider instead of the cast context. trackUserLocalDataSource is
                    // passed on without a null check, unlike in the other cases.
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextHolder);
                    // The same TrackUserLocalDataSource instance that ActionLogRepositoryImp
                    // receives in case 0.
                    TrackUserLocalDataSource trackUserLocalDataSource = appComponent.trackUserLocalDataSource.get();
                    return (T) new AppRemoteConfigManager(application, trackUserLocalDataSource);
                }
                // ReadingRepositoryImpl over case 29's data source; this single instance backs
                // every settings wrapper the create methods return.
                case 28: {
                    EpubSettingsDataSource epubSettingsLocalDataSource = appComponent.epubSettingsLocalDataSource.get();
                    Intrinsics.checkNotNullParameter(epubSettingsLocalDataSource, "epubSettingsLocalDataSource");
                    return (T) new ReadingRepositoryImpl(epubSettingsLocalDataSource);
                }
                case 29: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextHolder);
                    Preconditions.checkNotNull(context);
                    return (T) new EpubSettingsDataSourceImp(context);
                }
                // NoteListFiltersRepositoryImp over the data source of case 31.
                case 30: {
                    NoteListFilterSource noteListFiltersLocalDataSource = appComponent.noteListFiltersLocalDataSource.get();
                    Intrinsics.checkNotNullParameter(noteListFiltersLocalDataSource, "noteListFiltersLocalDataSource");
                    return (T) new NoteListFiltersRepositoryImp(noteListFiltersLocalDataSource);
                }
                case 31: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextHolder);
                    Preconditions.checkNotNull(context);
                    return (T) new NoteListFiltersLocalDataSourceImp(context);
                }
                // The constructor uses ids 0 through 31, each with a case; any other id fails here
                // on its first get(), not when the provider is created.
                default:
                    throw new AssertionError(providerId);
            }
        }

        /**
         * Stores the pair without checking the id, so an invalid id shows only at get().
         */
        public SwitchingProvider(AppComponentImpl component, int id) {
            super();
            this.component = component;
            this.id = id;
        }
    }
}
