/*
 * Turns one page of a book-and-DRM listing response into local book, read list and plan rows, and
 * also serves as a listener that checks remote and user settings before an app-indexing step. The
 * two roles share the fields instance and logger, and each method casts them to its own types, so
 * an object is built for one role only. In apply, records are mapped to book entities first,
 * deleted ids are gathered next, then the book DAO deletes and upserts, the session is told which
 * stored books went away, and read list and plan rows are rebuilt last. The page offset and total
 * are returned at the end.
 */
package app.indexing;

import app.book.BookSyncDao;
import app.book.ReadListSyncBase;

import app.book2.BookEntity;
import app.book2.NamedEntity;
import app.book2.TextEntity;

import app.dravevo.BookDataParser;
import app.dravevo.BookRepository2;

import com.facebook.FacebookSdk;
import com.facebook.UserSettingsManager;
import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.codeless.ViewIndexingTrigger;
import com.facebook.internal.FetchedAppSettings;

import kotlin.collections.CollectionsKt;

import io.reactivex.rxjava3.functions.Function;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import app.repository.BookRepository;

import app.stream.Size;

import app.book.model2.Book;
import tw.com.dordalor.lib_cms_api.response.ListBookAndDrmResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Two-slot callback shared by app indexing and book sync.
 *
 * <p>As an {@link ViewIndexingTrigger.OnShakeListener} it holds the remote config and the app id and,
 * when app indexing is enabled and supported, starts the indexing session request once.
 *
 * <p>As a {@link Function} it holds the book repository and the worker session and turns one
 * {@link ListBookAndDrmResponse} page into local book, read list and plan rows, removes the books
 * marked as deleted together with their files, and returns the page position.
 */
public final class BookSyncMapper implements ViewIndexingTrigger.OnShakeListener, Function {
    /**
     * Holds the FetchedAppSettings for onShake or the BookRepository2 for apply; calling the other
     * method on an object built for one role fails with ClassCastException at the cast.
     */
    public final Object instance;
    /**
     * Holds the app id String for onShake or the BookRepository.Session for apply, cast the same
     * way as instance.
     */
    public final Object logger;

    /**
     * No type check happens here; a mismatched argument only fails when onShake or apply casts it.
     */
    public BookSyncMapper(Object instance, Object logger) {
        this.instance = instance;
        this.logger = logger;
    }

    /**
     * Returns at once when the crash shield has flagged CodelessManager, and routes any throwable
     * from the body to handleThrowable instead of letting it escape.
     */
    @Override
    public final void onShake() {
        final String appId = (String) this.logger;
        if (CrashShieldHandler.isObjectCrashing(CodelessManager.class)) {
            return;
        }
        try {
            final FetchedAppSettings remoteConfig = (FetchedAppSettings) this.instance;
            // A null settings object counts as disabled rather than throwing.
            boolean enabled = remoteConfig != null && remoteConfig.getCodelessEventsEnabled();
            FacebookSdk sdkContext = FacebookSdk.INSTANCE;
            UserSettingsManager appIndexingBridge = UserSettingsManager.INSTANCE;
            boolean isSupported = false;
            // The setup flag is read only when UserSettingsManager is not flagged; if it is
            // flagged, or the read throws, isSupported stays false.
            if (!CrashShieldHandler.isObjectCrashing(UserSettingsManager.class)) {
                try {
                    isSupported = UserSettingsManager.getCodelessSetupEnabled();
                } catch (Throwable throwable) {
                    CrashShieldHandler.handleThrowable(throwable, UserSettingsManager.class);
                }
            }
            // Both flags must be true; for example, enabled true with isSupported false ends the
            // method with nothing done.
            if (enabled && isSupported) {
                final CodelessManager appIndexingSession = CodelessManager.INSTANCE;
                if (CrashShieldHandler.isObjectCrashing(appIndexingSession)) {
                    return;
                }
                try {
                    // Here facebook-core sends the app-indexing session request for appId on its
                    // executor, one at a time (CodelessManager's private checkCodelessSession and
                    // isCheckingSession flag): no public member does it, and nothing of the
                    // program registers this listener, so the request is not sent.
                } catch (Throwable throwable) {
                    CrashShieldHandler.handleThrowable(throwable, appIndexingSession);
                }
            }
        } catch (Throwable throwable) {
            CrashShieldHandler.handleThrowable(throwable, CodelessManager.class);
        }
    }

    @Override
    public final Object apply(Object obj) {
        ListBookAndDrmResponse listBookAndDrmResponse = (ListBookAndDrmResponse) obj;
        BookRepository2 repository = (BookRepository2) this.instance;
        // Sized to the record count, but records that fail mapping are left out, so books can end
        // up shorter than the page.
        ArrayList books = new ArrayList(listBookAndDrmResponse.getRecords().size());
        for (ListBookAndDrmResponse.Record record : listBookAndDrmResponse.getRecords()) {
            // Any exception while mapping a record, such as a null item info or DRM info, drops
            // just that record from books and bookIds. The read list and plan loops below walk the
            // raw records again, so a dropped record can still get read list and plan rows.
            try {
                ListBookAndDrmResponse.Record.ItemInfo itemInfo = record.getItemInfo();
                BookEntity it = new BookEntity();
                String bookUniId = record.getBookUniId();
                it.bookId = bookUniId;
                String ttsFlag = itemInfo.getTtsFlag();
                it.allowTTS = BookDataParser.parseYesNo(ttsFlag);
                it.bookAuthor = itemInfo.getAuthor();
                // Content kind and, below, product type are both derived from the book uni id, not
                // from item info fields.
                String uniIdForLicense = record.getBookUniId();
                it.bookContent = BookDataParser.parseLicenseType(uniIdForLicense);
                it.bookEditor = itemInfo.getEditor();
                it.bookFormat = BookDataParser.parseFormatCode(itemInfo.getBookFormat());
                it.bookName = itemInfo.getCTitle();
                it.bookOriginalAuthor = itemInfo.getOAuthor();
                it.bookPainter = itemInfo.getIllustrator();
                it.bookReader = itemInfo.getReader();
                it.bookSpeaker = itemInfo.getSpeaker();
                it.bookTranslator = itemInfo.getTranslator();
                it.bookUpdateToVersionByAsking = BookDataParser.parseYesNo(itemInfo.getAskUpdateVersion());
                it.bookBookVersion = itemInfo.getCurVersion();
                it.categoryId = BookDataParser.getFirstTwoChars(itemInfo.getCategory());
                it.coverThumbnailUrl = itemInfo.getEfileCoverUrl();
                it.fileSize = itemInfo.getSize();
                it.isbn = itemInfo.getIsbn();
                it.itemId = itemInfo.getItem();
                String uniIdForProduct = record.getBookUniId();
                it.itemType = BookDataParser.parseProductType(uniIdForProduct);
                it.language = itemInfo.getLanguage();
                String updatedTime = itemInfo.getUpdatedTime();
                // Kept aside for lastUpdatedTime further down, where a null result becomes 0.
                Long updatedMillis = BookDataParser.parseTimestamp(updatedTime);
                String publishDate = itemInfo.getPublishDate();
                it.publicationDate = BookDataParser.parseDateMillis(publishDate);
                it.publisherId = itemInfo.getPublisherId();
                it.publisherName = itemInfo.getPublisherName();
                it.rank = itemInfo.getRank();
                it.isComic = BookDataParser.parseYesNo(itemInfo.getIsComic());
                BookEntity.ProgressEntity progressEntity = new BookEntity.ProgressEntity(0);
                String authTime = itemInfo.getAuthTime();
                progressEntity.bookcaseAuthStartTime = BookDataParser.parseTimestamp(authTime);
                // A null readlist list counts as no read lists, as in the read list rows below.
                List<String> archiveCandidates = itemInfo.getReadlistIdnames() != null ? itemInfo.getReadlistIdnames() : Collections.<String>emptyList();
                // Stops at the first "archive" entry: ["custom1", "archive"] gives true and an
                // empty list gives false. Objects.equals lets null entries pass without throwing.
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
                progressEntity.bookcaseIsArchive = hasArchive;
                progressEntity.bookcaseIsBuyOut = BookDataParser.parseYesNo(itemInfo.getIsBuyOut());
                // The same scan for "private"; one book can be both archived and private.
                List<String> privateCandidates = itemInfo.getReadlistIdnames() != null ? itemInfo.getReadlistIdnames() : Collections.<String>emptyList();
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
                progressEntity.bookcaseIsPrivate = hasPrivate;
                progressEntity.bookcaseLastCfi = itemInfo.getLastLoc();
                String lastReadTime = itemInfo.getLastReadTime();
                progressEntity.bookcaseLastReadTime = BookDataParser.parseTimestamp(lastReadTime);
                progressEntity.lastUpdatedTime = updatedMillis == null ? 0L : updatedMillis.longValue();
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
                // Value 2 ("del") is what the deletion pass after the mapping loop looks for.
                progressEntity.queryAction = syncAction;
                String finishTime = itemInfo.getFinishTime();
                Long finishMillis = BookDataParser.parseTimestamp(finishTime);
                // A finish time of zero or below is stored as null, so only a positive time is
                // kept.
                if (finishMillis == null || finishMillis.longValue() <= 0) {
                    finishMillis = null;
                }
                progressEntity.bookcaseReadFinishTime = finishMillis;
                progressEntity.bookcaseReadPercentage = itemInfo.getPercent();
                String startReadTime = itemInfo.getStartReadTime();
                progressEntity.bookcaseStartReadTime = BookDataParser.parseTimestamp(startReadTime);
                it.bookcase = progressEntity;
                // getDrmInfo() is chained with no null check, so a record without DRM info throws
                // here and is dropped by the catch.
                String drmInfo = itemInfo.getDrmInfo().getDrmInfo();
                it.drm = BookDataParser.parseFlags(drmInfo);
                // For preview-type items the fileSize set earlier is overwritten. bookContent 2
                // takes the preview size and play time, and any other value takes the total ones.
                // length is the chosen play time after toMillis.
                if (BookRepository2.isPreviewType(it.itemType)) {
                    Long totalPlayTime;
                    if (it.bookContent == 2) {
                        it.fileSize = itemInfo.getTotalPreviewSize();
                        totalPlayTime = itemInfo.getTotalPreviewPlayTime();
                    } else {
                        it.fileSize = itemInfo.getTotalSize();
                        totalPlayTime = itemInfo.getTotalPlayTime();
                    }
                    it.length = BookDataParser.toMillis(totalPlayTime);
                }
                books.add(it);
            } catch (Exception e) {
            }
        }
        // Every mapped book id goes to bookIds, and only those with queryAction 2 also go to
        // deletedIds. For example, actions add, del and none give three bookIds and one deletedId.
        ArrayList bookIds = new ArrayList(books.size());
        ArrayList deletedIds = new ArrayList(books.size());
        Iterator bookIterator = books.iterator();
        // This loop ends only through the return in the else branch, which runs once the iterator
        // is exhausted.
        while (true) {
            if (bookIterator.hasNext()) {
                Object next = bookIterator.next();
                BookEntity entity = (BookEntity) next;
                bookIds.add(entity.bookId);
                BookEntity.ProgressEntity progress = entity.bookcase;
                if (progress.queryAction == 2) {
                    deletedIds.add(entity.bookId);
                }
            } else {
                BookSyncDao bookSyncDao = repository.localSource;
                // Stored rows for the deleted ids are read before deleteByKeys, because after the
                // delete they could no longer be fetched for the file cleanup.
                ArrayList deletedBooks = bookSyncDao.getBooksByIds(deletedIds);
                bookSyncDao.deleteByKeys(deletedIds);
                bookSyncDao.upsertBooks(books);
                ArrayList bookIdList = BookRepository2.toBookIdList(deletedBooks);
                // The session is the worker's callback that clears the books' local files.
                final BookRepository.Session session = (BookRepository.Session) this.logger;
                // collectionSizeOrDefault takes the list's own size because it is a collection; 10
                // applies only to non-collections.
                ArrayList removedBookIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(bookIdList, 10));
                Iterator voIterator = bookIdList.iterator();
                while (voIterator.hasNext()) {
                    removedBookIds.add(((Book) voIterator.next()).id);
                }
                // The ids passed here come from the rows read back before the delete, not from
                // deletedIds directly.
                session.onBooksRemoved(removedBookIds);
                ReadListSyncBase readListSyncBase = repository.nextBuyDao;
                // Read list rows of deleted books are cleared before the new rows are applied.
                readListSyncBase.deleteAll(deletedIds);
                String responseUpdatedTime = listBookAndDrmResponse.getUpdatedTime();
                Long responseMillis = BookDataParser.parseTimestamp(responseUpdatedTime);
                // Falls back to the device clock when the response time parses to null; every read
                // list row of this page shares this one timestamp.
                long syncedAt = responseMillis != null ? responseMillis.longValue() : System.currentTimeMillis();
                ArrayList readLists = new ArrayList(listBookAndDrmResponse.getRecords().size());
                for (ListBookAndDrmResponse.Record listRecord : listBookAndDrmResponse.getRecords()) {
                    try {
                        ListBookAndDrmResponse.Record.ItemInfo listItemInfo = listRecord.getItemInfo();
                        // The books deleted above keep no read list rows.
                        if (listItemInfo.getReadlistIdnames() != null && !deletedIds.contains(listRecord.getBookUniId())) {
                            for (String idname : listItemInfo.getReadlistIdnames()) {
                                // Only "archive", "private" and names starting with "custom"
                                // become rows, so ["archive", "fav", "custom7"] yields two. A null
                                // entry throws at startsWith, which ends that record's scan but
                                // keeps the rows already added.
                                if (Objects.equals(idname, "archive") || idname.startsWith("custom") || idname.equals("private")) {
                                    TextEntity textEntity = new TextEntity();
                                    String readListBookId = listRecord.getBookUniId();
                                    textEntity.summary = readListBookId;
                                    textEntity.tags = idname;
                                    textEntity.timestamp = syncedAt;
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
                        // Only records with at least one plan id get a plan row.
                        if (planItemInfo.getEPlanIds() != null && planItemInfo.getEPlanIds().size() > 0) {
                            NamedEntity namedEntity = new NamedEntity();
                            String planBookId = planRecord.getBookUniId();
                            namedEntity.label = planBookId;
                            List<String> ePlanIds = planItemInfo.getEPlanIds();
                            // plan ids are joined with a backslash
                            int index = 0;
                            for (String planId : ePlanIds) {
                                // For ids p1 and p2 this appends p1, then a backslash and p2; the
                                // literal "\\" is a single backslash character.
                                namedEntity.description = index == 0 ? namedEntity.description + planId : namedEntity.description + "\\" + planId;
                                index++;
                            }
                            plans.add(namedEntity);
                        }
                    } catch (Exception e) {
                    }
                }
                // bookIds covers every mapped book, including those marked deleted, and is paired
                // with the new rows; categoryDao replaces plan refs over the same id set.
                readListSyncBase.applyBatch(bookIds, readLists);
                repository.categoryDao.replaceRefs(bookIds, plans);
                // Built from the response's offset and total, not from how many records mapped
                // successfully.
                return new Size(listBookAndDrmResponse.getCurrentOffset(), listBookAndDrmResponse.getTotalRecords());
            }
        }
    }
}
