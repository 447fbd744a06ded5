/*
 * Sync-side logic for the local book tables, built on abstract queries that subclasses implement.
 * Incoming server books are matched to stored rows through findBook. New ones are inserted, and
 * existing ones are updated with some fields taken from the server and others kept from the stored
 * row; in the replace methods, markBookSynced follows each merged book. Batch helpers loop over
 * ids or records and make one abstract call per item, reading the clock anew for each.
 * observeBooks turns a failure list into an exclusion list and forwards every filter to
 * queryBooks.
 */
package app.book;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import app.book2.BookEntity;
import app.book2.CompatBookEntity;
import app.book2.ReadingEntity;
import app.notes.model.MediaType;
import app.review.MultiHandler;
import app.sync.BookFinishTime;
import app.sync.BookSyncState;
import lantelix.AbstractStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import io.reactivex.rxjava3.core.Flowable;

public abstract class BookSyncDao extends AbstractStore {
    public BookSyncDao() {
        super(0);
    }

    // Returns (true, empty list) when there is nothing to exclude, else (false, media code + id for each entry)
    public static androidx.core.util.Pair splitFailures(ArrayList itemFailures) {
        // A null list is handled like an empty one.
        if (itemFailures != null && !itemFailures.isEmpty()) {
            ArrayList arrayList = new ArrayList(itemFailures.size());
            Iterator it = itemFailures.iterator();
            while (it.hasNext()) {
                androidx.core.util.Pair pair = (androidx.core.util.Pair) it.next();
                MediaType mediaType = (MediaType) pair.first;
                // A pair with a null media type throws NullPointerException here instead of being
                // skipped.
                Objects.requireNonNull(mediaType);
                // Each key is the media type's code followed directly by the id with no separator,
                // so code 3 and id "42" give "342".
                arrayList.add(mediaType.code + ((String) pair.second));
            }
            return new androidx.core.util.Pair(Boolean.FALSE, arrayList);
        }
        return new androidx.core.util.Pair(Boolean.TRUE, new ArrayList());
    }

    /**
     * Passes each row, in list order, to saveReading.
     */
    public void deleteBooks(ArrayList bookRows) {
        Iterator it = bookRows.iterator();
        while (it.hasNext()) {
            saveReading((ReadingEntity) it.next());
        }
    }

    public void markRead(List<String> bookIds) {
        Iterator<String> it = bookIds.iterator();
        while (it.hasNext()) {
            // Each id gets its own clock reading, so later ids can carry slightly later times;
            // asRead is always false here.
            setReadState(System.currentTimeMillis(), it.next(), false);
        }
    }

    public void markReadState(List<String> bookIds, boolean asRead) {
        Iterator<String> it = bookIds.iterator();
        while (it.hasNext()) {
            // Same loop as markRead, but with the caller's flag.
            setReadState(System.currentTimeMillis(), it.next(), asRead);
        }
    }

    public void upsertBookWithReadLists(BookEntity bookEntity, ArrayList arrayList) {
        // A null result means there is no stored row yet.
        BookEntity bookEntity2 = findBook(bookEntity.bookId);
        if (bookEntity2 == null) {
            // A new book is inserted as given, and its readings, if any, are saved below without
            // the subtitle step.
            insert(bookEntity);
        } else {
            BookEntity.ProgressEntity progressEntity = bookEntity.bookcase;
            // When the incoming bookcase has queryAction 2, the stored copy loses its bookcase and
            // is written back; the incoming entity itself is not written on this path.
            if (progressEntity != null && progressEntity.queryAction == 2) {
                bookEntity2.bookcase = null;
                update(bookEntity2);
            }
            // With no readings, the method ends here, after any bookcase update.
            if (arrayList == null) {
                return;
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ReadingEntity next = (ReadingEntity) it.next();
                String rawText = next.rawText;
                Integer count = next.count;
                // count is unboxed for findSubtitle, so a reading with a null count throws
                // NullPointerException.
                next.subtitle = findSubtitle(count, rawText);
            }
            // Runs once for the book, after every reading has its subtitle and before any reading
            // is saved.
            markReadingsUpdated(bookEntity.bookId);
        }
        if (arrayList != null) {
            // Saving comes last, so each reading carries the subtitle filled in above.
            deleteBooks(arrayList);
        }
    }

    public void upsertBooks(ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // Each book is merged in list order.
            mergeBook((BookEntity) it.next());
        }
    }

    public void mergeBook(BookEntity bookEntity) {
        CompatBookEntity compatBookEntity = findBook(bookEntity.bookId);
        if (compatBookEntity == null) {
            // bookcase is read without a null check, so incoming books must have one; a book with
            // queryAction 2 and no stored row is dropped.
            if (bookEntity.bookcase.queryAction != 2) {
                insert(bookEntity);
            }
            return;
        }
        // Taking the stored row's id makes update() target that row.
        bookEntity.id = compatBookEntity.id;
        BookEntity.ProgressEntity progressEntity = bookEntity.bookcase;
        // queryAction 1 is rewritten to 3, and the edited flag is cleared before storing.
        if (progressEntity.queryAction == 1) {
            progressEntity.queryAction = 3;
        }
        progressEntity.isEdited = false;
        // With queryAction 2, the bookcase is dropped from the book being written.
        if (progressEntity.queryAction == 2) {
            bookEntity.bookcase = null;
        }
        // free, local, trial, top, cat and sub always come from the stored row, so this merge
        // never changes them.
        bookEntity.free = compatBookEntity.free;
        bookEntity.local = compatBookEntity.local;
        bookEntity.trial = compatBookEntity.trial;
        // bookType and bookSort fall back to the stored value only when the incoming one is null
        // or empty and the stored one is not; otherwise the incoming value is kept.
        if (TextUtils.isEmpty(bookEntity.bookType) && !TextUtils.isEmpty(compatBookEntity.bookType)) {
            bookEntity.bookType = compatBookEntity.bookType;
        }
        if (TextUtils.isEmpty(bookEntity.bookSort) && !TextUtils.isEmpty(compatBookEntity.bookSort)) {
            bookEntity.bookSort = compatBookEntity.bookSort;
        }
        bookEntity.top = compatBookEntity.top;
        bookEntity.cat = compatBookEntity.cat;
        bookEntity.sub = compatBookEntity.sub;
        update(bookEntity);
    }

    public void replaceAllBooks(ArrayList arrayList) {
        // Before merging, free is set to null on every book that getBooksWithBookInfo returns, so
        // any of those absent from arrayList is left with a null free value.
        clearBookInfoRefs();
        Iterator it = getBooksWithBookInfo().iterator();
        while (it.hasNext()) {
            BookEntity bookEntity = (BookEntity) it.next();
            bookEntity.free = null;
            update(bookEntity);
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            BookEntity next = (BookEntity) it2.next();
            BookEntity bookEntity2 = findBook(next.bookId);
            // New books are inserted whole; existing ones take only trial and free from the
            // incoming copy and keep every other stored field.
            if (bookEntity2 == null) {
                insert(next);
            } else {
                bookEntity2.trial = next.trial;
                bookEntity2.free = next.free;
                update(bookEntity2);
                // next now refers to the stored row, which has the same bookId.
                next = bookEntity2;
            }
            // Every incoming book, new or existing, is marked synced by its bookId.
            markBookSynced(next.bookId);
        }
    }

    public void replaceBooksInList(String remoteId, String readListName, ArrayList arrayList) {
        // Same reset-then-merge shape as replaceAllBooks, limited to one list: cat and sub are
        // cleared on the list's current books, then existing incoming books take trial, top, cat
        // and sub.
        clearListRefs(remoteId, readListName);
        Iterator it = getBooksInList(remoteId, readListName).iterator();
        while (it.hasNext()) {
            BookEntity bookEntity = (BookEntity) it.next();
            bookEntity.cat = null;
            bookEntity.sub = null;
            update(bookEntity);
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            BookEntity next = (BookEntity) it2.next();
            BookEntity bookEntity2 = findBook(next.bookId);
            if (bookEntity2 == null) {
                insert(next);
            } else {
                bookEntity2.trial = next.trial;
                bookEntity2.top = next.top;
                bookEntity2.cat = next.cat;
                bookEntity2.sub = next.sub;
                update(bookEntity2);
                next = bookEntity2;
            }
            markBookSynced(next.bookId);
        }
    }

    public void replaceBooksForTag(int tag, ArrayList arrayList) {
        clearTagRefs(tag);
        Iterator it = getBooksForTag(tag).iterator();
        while (true) {
            String remoteId = ",";
            String coverUrl = "";
            if (!it.hasNext()) {
                break;
            }
            BookEntity bookEntity = (BookEntity) it.next();
            // For tag 0 or a null bookType the list is empty. Otherwise bookType is split on
            // commas, and String.split drops the trailing empty entry, so "7,9," yields [7, 9].
            List<String> selectPeriodIds = tag != 0 && bookEntity.bookType != null ? (List) Arrays.stream(bookEntity.bookType.split(remoteId)).collect(Collectors.toList()) : new ArrayList();
            // With at most one entry, bookType and bookSort are both emptied, whichever code that
            // entry holds.
            if (selectPeriodIds.size() <= 1) {
                bookEntity.bookType = coverUrl;
                bookEntity.bookSort = coverUrl;
            } else {
                // Drop this tag's code from the comma-separated lists
                selectPeriodIds.remove(String.valueOf(MultiHandler.getPeriodMillis(tag)));
                StringBuilder sb = new StringBuilder();
                StringBuilder sb2 = new StringBuilder();
                if (!selectPeriodIds.isEmpty()) {
                    Iterator<String> it2 = selectPeriodIds.iterator();
                    while (true) {
                        sb2.append(it2.next());
                        if (!it2.hasNext()) {
                            break;
                        }
                        sb2.append(remoteId);
                    }
                }
                // remove drops only the first matching entry, and the rest are rejoined with a
                // trailing comma; if getPeriodMillis(tag) is 7, "7,9," becomes "9,".
                sb.append(sb2.toString());
                sb.append(remoteId);
                bookEntity.bookType = sb.toString();
                StringBuilder sb3 = new StringBuilder();
                // bookSort keeps each entry that does not start with the tag's code, each followed
                // by a comma; with code 7, "7:1,9:2," becomes "9:2,".
                for (String selectCoverUrl : bookEntity.bookSort == null ? new String[0] : bookEntity.bookSort.split(remoteId)) {
                    if (!selectCoverUrl.startsWith(String.valueOf(MultiHandler.getPeriodMillis(tag)))) {
                        sb3.append(selectCoverUrl);
                        sb3.append(remoteId);
                    }
                }
                bookEntity.bookSort = sb3.toString();
            }
            // The book is written back whichever branch ran.
            update(bookEntity);
        }
        Iterator it3 = arrayList.iterator();
        while (it3.hasNext()) {
            BookEntity next = (BookEntity) it3.next();
            BookEntity bookEntity3 = findBook(next.bookId);
            if (bookEntity3 == null) {
                // Under a nonzero tag, a new book's bookType becomes just this tag's code plus a
                // comma, and its bookSort keeps only entries starting with that code; with code 7,
                // "7:1,9:2" becomes "7:1,". Under tag 0, the book is inserted unchanged.
                if (tag != 0) {
                    int periodMillis = MultiHandler.getPeriodMillis(tag);
                    next.bookType = periodMillis + ",";
                    StringBuilder sb4 = new StringBuilder();
                    for (String selectCoverUrl2 : next.bookSort == null ? new String[0] : next.bookSort.split(",")) {
                        if (selectCoverUrl2.startsWith(String.valueOf(periodMillis))) {
                            sb4.append(selectCoverUrl2);
                            sb4.append(",");
                        }
                    }
                    next.bookSort = sb4.toString();
                }
                insert(next);
            } else {
                // An empty incoming bookType leaves the stored one untouched. Tag 0 replaces it
                // outright. Otherwise the code is appended when the stored value is null (giving
                // "7,") or when the incoming value contains the code, so stored "9," becomes
                // "9,7,".
                if (!TextUtils.isEmpty(next.bookType)) {
                    if (tag == 0) {
                        bookEntity3.bookType = next.bookType;
                    } else {
                        int periodMillis2 = MultiHandler.getPeriodMillis(tag);
                        if (bookEntity3.bookType == null) {
                            StringBuilder sb5 = new StringBuilder();
                            sb5.append(periodMillis2);
                            sb5.append(",");
                            bookEntity3.bookType = sb5.toString();
                        } else if (next.bookType.contains(String.valueOf(periodMillis2))) {
                            StringBuilder sb6 = new StringBuilder();
                            sb6.append(bookEntity3.bookType);
                            sb6.append(periodMillis2);
                            sb6.append(",");
                            bookEntity3.bookType = sb6.toString();
                        }
                    }
                }
                // bookSort follows the same pattern: tag 0 replaces it, otherwise each incoming
                // entry starting with the code is appended to the stored list with a comma, and a
                // null stored list counts as empty.
                if (!TextUtils.isEmpty(next.bookSort)) {
                    if (tag == 0) {
                        bookEntity3.bookSort = next.bookSort;
                    } else {
                        int periodMillis3 = MultiHandler.getPeriodMillis(tag);
                        if (next.bookSort.contains(String.valueOf(periodMillis3))) {
                            for (String selectCoverUrl3 : next.bookSort.split(",")) {
                                if (selectCoverUrl3.startsWith(String.valueOf(periodMillis3))) {
                                    bookEntity3.bookSort = (bookEntity3.bookSort == null ? "" : bookEntity3.bookSort) + selectCoverUrl3 + ",";
                                }
                            }
                        }
                    }
                }
                // trial always comes from the incoming book, and every existing match is updated
                // and then marked synced.
                bookEntity3.trial = next.trial;
                update(bookEntity3);
                next = bookEntity3;
            }
            markBookSynced(next.bookId);
        }
    }

    public void insertBookFields(String rawContent, BookEntity.ReadingSetting readingSetting) {
        // Each setting goes to updateReadingSetting by position only, so this argument order
        // decides which parameter receives which value.
        updateReadingSetting(rawContent, readingSetting.drmAllowAnnotation, readingSetting.drmAllowBookMark, readingSetting.drmAllowLike, readingSetting.drmAllowNote, readingSetting.drmAllowPublic, readingSetting.drmAllowReadEndTime, readingSetting.drmAllowReadStartTime, readingSetting.drmAllowShare, readingSetting.drmType);
    }

    public void updateFromList(List<BookFinishTime> bookUpdates) {
        for (BookFinishTime bookFinishTime : bookUpdates) {
            // Only each record's bookId is read here.
            markFinished(bookFinishTime.bookId);
        }
    }

    /**
     * The local step after a chunk of read-finish times was uploaded (DeferredCallRunnable mode 0):
     * as updateFromList.
     */
    public void replaceRecords(List<BookFinishTime> records) {
        updateFromList(records);
    }

    /** Sets the archive flag of the books (DeferredCallRunnable mode 1: un-hiding from the archive). */
    public void updateRecords(List<String> bookIds, boolean archived) {
        setReadStates(bookIds, archived);
    }

    public final LiveData observeBooks(int mediaType, Integer lowerTagId, Boolean included, Boolean stateWant, Boolean stateReading, Boolean stateReadDone, Boolean isSoftDeleted, Boolean isStarred, Boolean isCover, Boolean isAbandoned, Boolean stateNoNotes, Boolean isWishlist, MediaType format, int sortOption, String searchQuery, Long tabletRowId, String language, String status, ArrayList itemFailures, Boolean isArchived, String tableName, String columnName) {
        // A null or empty failure list yields the flag true and an empty key list.
        androidx.core.util.Pair pairSplitFailures = BookSyncDao.splitFailures(itemFailures);

        List list = (List) pairSplitFailures.second;
        Boolean noFailures = (Boolean) pairSplitFailures.first;
        Objects.requireNonNull(noFailures);
        // The exclusion list goes first, and the no-failures flag becomes the sixth argument,
        // between stateWant and stateReading; every other argument keeps its order.
        return queryBooks(list, mediaType, lowerTagId, included, stateWant, noFailures.booleanValue(), stateReading, stateReadDone, isSoftDeleted, isStarred, isCover, isAbandoned, stateNoNotes, isWishlist, format, sortOption, searchQuery, tabletRowId, language, status, isArchived, tableName, columnName);
    }

    public void updateTimes(List<BookSyncState> readingStats) {
        for (BookSyncState bookSyncState : readingStats) {
            // One updateReadState call per record, with its book id, lastCfi, read time and
            // percentage.
            updateReadState(bookSyncState.bookId, bookSyncState.lastCfi, bookSyncState.lastReadTime, bookSyncState.readPercentage);
        }
    }

    /**
     * Takes Object; the merge methods pass BookEntity.
     */
    public abstract void insert(Object entity);

    /**
     * Takes Object; the merge methods pass BookEntity, usually after copying the stored id onto
     * it.
     */
    public abstract void update(Object entity);

    public abstract void deleteAll();

    /**
     * Called once per stored book after its readings' subtitles are set.
     */
    public abstract void markReadingsUpdated(String description);

    public abstract void resetSyncState();

    /**
     * markRead and markReadState call this with System.currentTimeMillis().
     */
    public abstract void setReadState(long time, String key, boolean asRead);

    public abstract void markDeleted(List<String> bookIds);

    public abstract void setReadStates(List<String> bookIds, boolean asRead);

    public abstract void clearEdited();

    public abstract void setStarred(List<String> bookIds, boolean asRead);

    public abstract void clearBookInfoRefs();

    public abstract void clearListRefs(String remoteId, String readListName);

    /**
     * Receives insertBookFields' values strictly by position.
     */
    public abstract void updateReadingSetting(String key, boolean flag, boolean asRead, boolean two, boolean uniquePerColor, boolean description, Long timestamp, Long sortOrder, boolean pinned, String boolValue);

    public abstract void clearTagRefs(int tag);

    public abstract void updateField(String key, String value);

    public abstract Flowable observeBookInList(String readListName, String remoteId);

    public abstract void removeBookFromList(String readListName, String remoteId);

    public abstract void deleteByKey(String id);

    /**
     * deleteByKey (it clears the book's local read-finish time, marking it unfinished), under the
     * name the book repository's fetchBookSummary step (SaveStringRunnable) calls it by.
     */
    public void saveSummary(String bookId) {
        deleteByKey(bookId);
    }

    public abstract void deleteByKeys(List<String> bookIds);

    /**
     * Called once per incoming book at the end of each replace method.
     */
    public abstract void markBookSynced(String displayName);

    /**
     * Callers treat null as no stored row: the replace methods and upsertBookWithReadLists insert,
     * and mergeBook inserts unless queryAction is 2.
     */
    public abstract CompatBookEntity findBook(String description);

    public abstract void updateTime(String bookId, Long update);

    public abstract void updateProgress(String readListName, String remoteId, long asRead, Integer f);

    public abstract void deleteReadings(String displayName);

    public abstract void updateListName(String remoteId, String readListName);

    /**
     * updateFromList calls this once per record.
     */
    public abstract void markFinished(String key);

    public abstract void updateReadState(String bookId, String lastCfi, long lastReadTime, Integer readPercentage);

    /**
     * observeBooks fills these by position, not by parameter name.
     */
    public abstract androidx.lifecycle.LiveData queryBooks(List<String> groupIds, int pageSize, Integer listView, Boolean sortMode, Boolean readMode, boolean viewType, Boolean columns, Boolean unreadFirst, Boolean unreadFilter, Boolean topCount, Boolean hideChecked, Boolean showEmptyGroups, Boolean showDerived, Boolean topSortMode, MediaType prefix, int language, String searchQuery, Long status, String sort, String boolValue, Boolean hiddenMediaTypes, String viewMode, String findMatchPosition);

    public abstract androidx.lifecycle.LiveData observeBooksByIds(int pageSize, List pageIds, boolean listView);

    public abstract androidx.paging.PagingSource pageBooks(List ids, int format, int sort, int sortOption, Boolean bookMode, Boolean setOfIds, boolean readMode, Boolean viewType, Boolean columns, Boolean unreadFirst, Boolean unreadFilter, Boolean topCount, Boolean hideChecked, Boolean showEmptyGroups, MediaType boolValue, Integer language, String status, String sortMode, String optionalName, Boolean readListMode, String boolValue2, String viewMode);

    public abstract androidx.lifecycle.LiveData observeAllBooks();

    public abstract androidx.lifecycle.LiveData observeReadingBooks();

    public abstract androidx.lifecycle.LiveData observeFinishedBooks();

    public abstract androidx.lifecycle.LiveData observeWishlistBooks();

    public abstract androidx.lifecycle.LiveData observeStarredBooks();

    public abstract androidx.lifecycle.LiveData observeArchivedBooks();

    public abstract androidx.lifecycle.LiveData observeDeletedBooks();

    public abstract androidx.lifecycle.LiveData observeRecentBooks();

    public abstract androidx.lifecycle.LiveData observeUnreadBooks();

    public abstract androidx.lifecycle.LiveData observeBookCount();

    /**
     * deleteBooks calls this once per row, and upsertBookWithReadLists reaches it through
     * deleteBooks.
     */
    public abstract void saveReading(ReadingEntity reading);

    /**
     * replaceAllBooks resets free on these books before merging.
     */
    public abstract ArrayList getBooksWithBookInfo();

    /**
     * replaceBooksInList resets cat and sub on these books before merging.
     */
    public abstract ArrayList getBooksInList(String remoteId, String readListName);

    /**
     * replaceBooksForTag strips this tag's code from these books before merging.
     */
    public abstract ArrayList getBooksForTag(int tag);

    public abstract ArrayList getAllBooks();

    public abstract ArrayList getBooksByIds(List ids);

    public abstract ArrayList getBooksByKey(String key);

    /**
     * Called with a reading's count and rawText to fill in its subtitle.
     */
    public abstract String findSubtitle(int count, String rawText);

    /** The name of the category of the book with this id (null without one). */
    public abstract String findCategoryNameById(String bookId);

    public abstract ArrayList getEditedBooks();

    public abstract ArrayList getDeletedBooks();

    public abstract ArrayList getPendingBooks();

    public abstract androidx.lifecycle.LiveData observeTags();

    public abstract androidx.lifecycle.LiveData observeBook(String key);

    public abstract androidx.lifecycle.LiveData observeDownloads();

    public abstract androidx.lifecycle.LiveData observeSamples();

    public abstract androidx.lifecycle.LiveData observeRentals();

    public abstract ArrayList getBookKeys();

    /** The ids of the books in the member's bookcase (the subscription page marks them as added). */
    public abstract LiveData<List<String>> getBookIds();
}
