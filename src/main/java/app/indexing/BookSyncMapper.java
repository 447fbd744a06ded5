package app.indexing;

import app.book.BookSyncDao;
import app.book.ReadListSyncBase;

import app.book2.BookEntity;
import app.book2.NamedEntity;
import app.book2.TextEntity;

import app.dravevo.BookDataParser;
import app.dravevo.BookRepository2;

import bridge.AppIndexingBridge;
import app.bridge.SdkContext;

import callbacks.WorkerSession;

import kotlin.collections.CollectionsKt;

import common.Mapper;

import config.RemoteConfig;

import crash.CrashShield;

import app.repository.BookRepository;

import app.stream.Size;

import app.util.AppUtils;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.worker.UserDataUpdateWorker;
import tw.com.dordalor.app.books_ebook_android.worker.UserDataUpdateWorker.ClearFilesContinuation;
import tw.com.dordalor.lib_cms_api.response.ListBookAndDrmResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Two-slot callback shared by app indexing and book sync.
 *
 * <p>As an {@link IndexingListeners.EnableListener} it holds the remote config and the app id and,
 * when app indexing is enabled and supported, starts the indexing session request once.
 *
 * <p>As a {@link Mapper} it holds the book repository and the worker session and turns one
 * {@link ListBookAndDrmResponse} page into local book, read list and plan rows, removes the books
 * marked as deleted together with their files, and returns the page position.
 */
public final class BookSyncMapper implements IndexingListeners.EnableListener, Mapper {
    /**
     * Holds the remote config when used as the enable listener, or the book repository when used
     * as the mapper.
     */
    public final Object instance;
    /**
     * Holds the app id string for the enable listener, or the worker session for the mapper.
     */
    public final Object logger;

    public BookSyncMapper(Object instance, Object logger) {
        this.instance = instance;
        this.logger = logger;
    }

    /**
     * Throwables raised past the cast below go to CrashShield instead of reaching the caller. Each
     * step is skipped once its class or object is flagged as crashing.
     */
    @Override
    public final void enableAppIndexing() {
        final String appId = (String) this.logger;
        if (CrashShield.isObjectCrashing(AppIndexingSession.class)) {
            return;
        }
        try {
            final RemoteConfig remoteConfig = (RemoteConfig) this.instance;
            // A null remote config counts as indexing disabled.
            boolean enabled = remoteConfig != null && remoteConfig.appIndexingEnabled;
            SdkContext sdkContext = SdkContext.INSTANCE;
            AppIndexingBridge appIndexingBridge = AppIndexingBridge.INSTANCE;
            // Support stays false when the bridge is flagged as crashing or its check throws.
            boolean isSupported = false;
            if (!CrashShield.isObjectCrashing(AppIndexingBridge.class)) {
                try {
                    AppIndexingBridge.INSTANCE.ensureInitialized();
                    isSupported = AppIndexingBridge.supportChecker.isSupported();
                } catch (Throwable throwable) {
                    CrashShield.handleThrowable(throwable, AppIndexingBridge.class);
                }
            }
            if (enabled && isSupported) {
                final AppIndexingSession appIndexingSession = AppIndexingSession.INSTANCE;
                if (CrashShield.isObjectCrashing(appIndexingSession)) {
                    return;
                }
                try {
                    // This flag admits only one session request at a time. The runner clears it
                    // after handling a response.
                    if (AppIndexingSession.isSending) {
                        return;
                    }
                    AppIndexingSession.isSending = true;
                    // Runner id 0 sends the session request on the SDK executor, off the calling
                    // thread.
                    SdkContext.getExecutor().execute(new TaskRunner(0, appId));
                } catch (Throwable throwable) {
                    CrashShield.handleThrowable(throwable, appIndexingSession);
                }
            }
        } catch (Throwable throwable) {
            CrashShield.handleThrowable(throwable, AppIndexingSession.class);
        }
    }

    /**
     * Maps one response page and returns its current offset and total record count.
     */
    @Override
    public final Object apply(Object obj) {
        ListBookAndDrmResponse listBookAndDrmResponse = (ListBookAndDrmResponse) obj;
        BookRepository2 repository = (BookRepository2) this.instance;
        ArrayList books = new ArrayList(listBookAndDrmResponse.getRecords().size());
        for (ListBookAndDrmResponse.Record record : listBookAndDrmResponse.getRecords()) {
            // A record that throws anywhere while mapping is dropped by the empty catch, and the
            // rest of the page still goes through.
            try {
                ListBookAndDrmResponse.Record.ItemInfo itemInfo = record.getItemInfo();
                BookEntity it = new BookEntity();
                String bookUniId = record.getBookUniId();
                // The book uni id is the key collected into the id and delete lists below.
                it.rawContent = bookUniId;
                String ttsFlag = itemInfo.getTtsFlag();
                it.isSynced = BookDataParser.parseYesNo(ttsFlag);
                it.title = itemInfo.getAuthor();
                String uniIdForLicense = record.getBookUniId();
                it.pageCount = BookDataParser.parseLicenseType(uniIdForLicense);
                it.author = itemInfo.getEditor();
                it.currentPage = BookDataParser.parseFormatCode(itemInfo.getBookFormat());
                it.cover = itemInfo.getCTitle();
                it.publisher = itemInfo.getOAuthor();
                it.isbn = itemInfo.getIllustrator();
                it.language = itemInfo.getReader();
                it.description = itemInfo.getSpeaker();
                it.category = itemInfo.getTranslator();
                it.isFavorite = BookDataParser.parseYesNo(itemInfo.getAskUpdateVersion());
                it.filePath = itemInfo.getCurVersion();
                it.fileName = BookDataParser.getFirstTwoChars(itemInfo.getCategory());
                it.fileHash = itemInfo.getEfileCoverUrl();
                it.createdAt = itemInfo.getSize();
                it.updatedAt = itemInfo.getIsbn();
                it.deviceId = itemInfo.getItem();
                String uniIdForProduct = record.getBookUniId();
                it.itemType = BookDataParser.parseProductType(uniIdForProduct);
                it.sourceUrl = itemInfo.getLanguage();
                String updatedTime = itemInfo.getUpdatedTime();
                Long updatedMillis = BookDataParser.parseTimestamp(updatedTime);
                String publishDate = itemInfo.getPublishDate();
                it.endTime = BookDataParser.parseDateMillis(publishDate);
                it.note = itemInfo.getPublisherId();
                it.tag = itemInfo.getPublisherName();
                it.version = itemInfo.getRank();
                it.isDeleted = BookDataParser.parseYesNo(itemInfo.getIsComic());
                BookEntity.ProgressEntity progressEntity = new BookEntity.ProgressEntity(0);
                String authTime = itemInfo.getAuthTime();
                progressEntity.authTime = BookDataParser.parseTimestamp(authTime);
                // A null readlist list throws here, which drops the whole record.
                List<String> archiveCandidates = itemInfo.getReadlistIdnames();
                Iterator<String> archiveIterator = archiveCandidates.iterator();
                boolean hasArchive;
                while (true) {
                    if (!archiveIterator.hasNext()) {
                        hasArchive = false;
                        break;
                    }
                    if (Objects.equals(archiveIterator.next(), "archive")) {
                        hasArchive = true;
                        break;
                    }
                }
                progressEntity.hasArchive = hasArchive;
                progressEntity.isBuyOut = BookDataParser.parseYesNo(itemInfo.getIsBuyOut());
                List<String> privateCandidates = itemInfo.getReadlistIdnames();
                Iterator<String> privateIterator = privateCandidates.iterator();
                boolean hasPrivate;
                while (true) {
                    if (!privateIterator.hasNext()) {
                        hasPrivate = false;
                        break;
                    }
                    if (Objects.equals(privateIterator.next(), "private")) {
                        hasPrivate = true;
                        break;
                    }
                }
                progressEntity.hasPrivate = hasPrivate;
                progressEntity.lastLoc = itemInfo.getLastLoc();
                String lastReadTime = itemInfo.getLastReadTime();
                progressEntity.lastReadTime = BookDataParser.parseTimestamp(lastReadTime);
                // A missing or unparsable updated time is stored as 0.
                progressEntity.updatedTime = updatedMillis == null ? 0L : updatedMillis.longValue();
                String action = itemInfo.getAction();
                // no action -> 0, "add" -> 1, "del" -> 2, any other action -> 3
                int syncAction = 0;
                if (action != null) {
                    syncAction = 1;
                    if (!action.equals("add")) {
                        syncAction = 2;
                        if (!action.equals("del")) {
                            syncAction = 3;
                        }
                    }
                }
                progressEntity.syncAction = syncAction;
                String finishTime = itemInfo.getFinishTime();
                Long finishMillis = BookDataParser.parseTimestamp(finishTime);
                // A finish time that is missing, unparsable, zero or negative is stored as null.
                if (finishMillis == null || finishMillis.longValue() <= 0) {
                    finishMillis = null;
                }
                progressEntity.finishTime = finishMillis;
                progressEntity.percent = itemInfo.getPercent();
                String startReadTime = itemInfo.getStartReadTime();
                progressEntity.startReadTime = BookDataParser.parseTimestamp(startReadTime);
                it.progress = progressEntity;
                // A null DRM info object throws and drops the record.
                String drmInfo = itemInfo.getDrmInfo().getDrmInfo();
                it.readingSetting = BookDataParser.parseFlags(drmInfo);
                // For preview item types, size and play time are overwritten from the total
                // fields. A parsed license type of 2 selects the preview totals.
                if (BookRepository2.isPreviewType(it.itemType)) {
                    Long totalPlayTime;
                    if (it.pageCount == 2) {
                        it.createdAt = itemInfo.getTotalPreviewSize();
                        totalPlayTime = itemInfo.getTotalPreviewPlayTime();
                    } else {
                        it.createdAt = itemInfo.getTotalSize();
                        totalPlayTime = itemInfo.getTotalPlayTime();
                    }
                    it.startTime = BookDataParser.toMillis(totalPlayTime);
                }
                books.add(it);
            } catch (Exception e) {
            }
        }
        // Every mapped book id is collected, while only books with sync action 2 ("del") count as
        // deleted.
        ArrayList bookIds = new ArrayList(books.size());
        ArrayList deletedIds = new ArrayList(books.size());
        Iterator bookIterator = books.iterator();
        while (true) {
            if (bookIterator.hasNext()) {
                Object next = bookIterator.next();
                BookEntity entity = (BookEntity) next;
                bookIds.add(entity.rawContent);
                BookEntity.ProgressEntity progress = entity.progress;
                if (progress.syncAction == 2) {
                    deletedIds.add(entity.rawContent);
                }
            } else {
                BookSyncDao bookSyncDao = repository.localSource;
                // The deleted rows are read before they are deleted, because their ids are needed
                // to find the files to clear.
                ArrayList deletedBooks = bookSyncDao.findBooksByIds(deletedIds);
                bookSyncDao.deleteByIds(deletedIds);
                bookSyncDao.upsertBooks(books);
                ArrayList bookIdList = BookRepository2.toBookIdList(deletedBooks);
                // The session's target is the worker whose context locates the book files.
                final UserDataUpdateWorker worker = (UserDataUpdateWorker) ((WorkerSession) (BookRepository.Session) this.logger).target;
                ArrayList voList = BookVO.toVOList(worker.context, bookIdList);
                ArrayList removedBookIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(voList, 10));
                Iterator voIterator = voList.iterator();
                while (voIterator.hasNext()) {
                    removedBookIds.add(((BookVO) voIterator.next()).bookId);
                }
                // This blocks until the files are cleared, so the read list rows are only removed
                // afterwards.
                AppUtils.runBlockingDefault(new ClearFilesContinuation(worker, removedBookIds, null));
                ReadListSyncBase readListSyncBase = repository.nextBuyDao;
                readListSyncBase.deleteByIds(deletedIds);
                String responseUpdatedTime = listBookAndDrmResponse.getUpdatedTime();
                Long responseMillis = BookDataParser.parseTimestamp(responseUpdatedTime);
                // Without a parsable response time, device time is used. Every read list row of
                // the page shares this one stamp.
                long syncedAt = responseMillis != null ? responseMillis.longValue() : System.currentTimeMillis();
                ArrayList readLists = new ArrayList(listBookAndDrmResponse.getRecords().size());
                for (ListBookAndDrmResponse.Record listRecord : listBookAndDrmResponse.getRecords()) {
                    try {
                        ListBookAndDrmResponse.Record.ItemInfo listItemInfo = listRecord.getItemInfo();
                        if (listItemInfo.getReadlistIdnames() != null) {
                            for (String idname : listItemInfo.getReadlistIdnames()) {
                                // Only "archive", "private" and ids starting with "custom" become
                                // rows, one per book and id. A null id throws and drops that
                                // record's remaining rows.
                                if (Objects.equals(idname, "archive") || idname.startsWith("custom") || idname.equals("private")) {
                                    TextEntity textEntity = new TextEntity();
                                    String readListBookId = listRecord.getBookUniId();
                                    textEntity.summary = readListBookId;
                                    textEntity.tags = idname;
                                    textEntity.description = syncedAt;
                                    readLists.add(textEntity);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                ArrayList plans = new ArrayList(listBookAndDrmResponse.getRecords().size());
                for (ListBookAndDrmResponse.Record planRecord : listBookAndDrmResponse.getRecords()) {
                    try {
                        ListBookAndDrmResponse.Record.ItemInfo planItemInfo = planRecord.getItemInfo();
                        // Books with a null or empty plan list get no plan row.
                        if (planItemInfo.getEPlanIds() != null && planItemInfo.getEPlanIds().size() > 0) {
                            NamedEntity namedEntity = new NamedEntity();
                            String planBookId = planRecord.getBookUniId();
                            namedEntity.label = planBookId;
                            List<String> ePlanIds = planItemInfo.getEPlanIds();
                            // plan ids are joined with a backslash
                            int index = 0;
                            for (String planId : ePlanIds) {
                                namedEntity.description = index == 0 ? namedEntity.description + planId : namedEntity.description + "\\" + planId;
                                index++;
                            }
                            plans.add(namedEntity);
                        }
                    } catch (Exception e) {
                    }
                }
                // Both calls receive the ids of every mapped book on the page, including the
                // deleted ones.
                readListSyncBase.applyBatch(bookIds, readLists);
                repository.categoryDao.syncCategories(bookIds, plans);
                return new Size(listBookAndDrmResponse.getCurrentOffset(), listBookAndDrmResponse.getTotalRecords());
            }
        }
    }
}
