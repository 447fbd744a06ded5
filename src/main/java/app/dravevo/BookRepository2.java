package app.dravevo;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import app.book.BookSyncDao;
import app.book.ReadListRefUpserter;
import app.book.ReadListSyncBase;
import app.book2.BookEntity;
import app.book2.CompatBookEntity;
import app.cms.CmsApi;
import app.cms.CmsUtils;
import app.cms.LocalRepository;
import app.dispatch.ActionRunnable3;
import app.factory.BundleFactory;
import app.functions.RepositoryFunction;
import app.nextbuy.NextBuyListSource;
import app.notes.model.MediaType;
import app.repository.BookRepository;
import app.dravevo.DelayedUpdateTask;
import prefs.store.BookInfoPrefs;
import app.sync.BookSyncState;
import tw.com.dordalor.lib_cms_api.request.BookReadProgressRequestBody;
import tw.com.dordalor.lib_cms_api.response.GetNextBuyListResponse;
import tw.com.dordalor.lib_cms_api.response.SearchBookResponse;
import androidx.paging.Pager;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnDispose;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable;

/**
 * Combines the local book DAOs, the book preferences and two CMS API clients. Most fetch methods
 * build a task bound to scheduler Schedulers.io().
 */
public final class BookRepository2
implements BookRepository {
    public final BookSyncDao localSource;
    public final BookInfoPrefs preferences;
    public final ReadListSyncBase nextBuyDao;
    public final ReadListRefUpserter categoryDao;
    public final CmsApi remoteSource;
    public final CmsApi remoteSource2;
    /** remoteSource, under the name the home book list's calls reach the CMS API by. */
    public final CmsApi cmsApi;
    public final LocalRepository remoteConfig;
    public final BookDataParser mapper;
    /** The notes, bookmarks and highlights, whose edits the user data upload sends. */
    public final app.book.NoteSyncManager noteDao;

    public BookRepository2(Context context) {
        // each DAO is created once per database holder, under its lock
        DatabaseHolder holder = DatabaseHolder.getInstance(context);
        BookSyncDao bookSyncDao;
        synchronized (holder) {
            if (holder.bookSyncDao == null) {
                holder.bookSyncDao = holder.database.bookSyncDao();
            }
            bookSyncDao = holder.bookSyncDao;
        }
        this.localSource = bookSyncDao;
        this.preferences = BookInfoPrefs.getInstance(context);
        // getInstance is called again for each DAO, and each block locks the holder it got back.
        // This keeps each null check and assignment atomic when several repositories are created
        // at once.
        DatabaseHolder nextBuyHolder = DatabaseHolder.getInstance(context);
        ReadListSyncBase readListSyncBase;
        synchronized (nextBuyHolder) {
            if (nextBuyHolder.readListSyncBase == null) {
                nextBuyHolder.readListSyncBase = nextBuyHolder.database.readListSyncBase();
            }
            readListSyncBase = nextBuyHolder.readListSyncBase;
        }
        this.nextBuyDao = readListSyncBase;
        DatabaseHolder categoryHolder = DatabaseHolder.getInstance(context);
        ReadListRefUpserter readListRefUpserter;
        synchronized (categoryHolder) {
            if (categoryHolder.readListRefUpserter == null) {
                categoryHolder.readListRefUpserter = categoryHolder.database.readListRefUpserter();
            }
            readListRefUpserter = categoryHolder.readListRefUpserter;
        }
        this.categoryDao = readListRefUpserter;
        this.remoteSource = CmsUtils.getCmsApi(context);
        this.remoteSource2 = CmsUtils.getCmsApiSecondary(context);
        this.cmsApi = this.remoteSource;
        this.remoteConfig = CmsUtils.getLocalRepository(context);
        this.mapper = new BookDataParser();
        DatabaseHolder noteHolder = DatabaseHolder.getInstance(context);
        synchronized (noteHolder) {
            if (noteHolder.noteSyncManager == null) {
                noteHolder.noteSyncManager = noteHolder.database.noteSyncManager();
            }
            this.noteDao = noteHolder.noteSyncManager;
        }
    }

    /**
     * Returns true only for AUDIO and VIDEO. Null and every other type give false.
     */
    public static boolean isAudioOrVideo(MediaType mediaType) {
        if (mediaType != MediaType.AUDIO && mediaType != MediaType.VIDEO) {
            return false;
        }
        return true;
    }

    /** isAudioOrVideo, under the name the bookcase sync's mapper calls it by. */
    public static boolean isPreviewType(MediaType mediaType) {
        return isAudioOrVideo(mediaType);
    }

    /**
     * Every element must be a CompatBookEntity, or the loop throws ClassCastException. The output
     * keeps the input's order and size.
     */
    public static ArrayList toBookIdList(List list) {
        ArrayList books = new ArrayList<>(list.size());
        for (CompatBookEntity compatBookEntity : (List<CompatBookEntity>)list) {
            books.add(compatBookEntity.toBook());
        }
        return books;
    }

    public final Completable fetchBookDetail(String value) {
        DelayedUpdateTask delayedUpdateTask = new DelayedUpdateTask(this, value);
        return new CompletableFromAction(delayedUpdateTask).subscribeOn(Schedulers.io());
    }

    /**
     * Uses the same field mapping as the free and top book runnables, but it builds
     * CompatBookEntity and leaves isDeleted unset. Records that throw are left out, so the result
     * can be shorter than getRecords().
     */
    public final ArrayList<BookEntity> toBookList(SearchBookResponse searchBookResponse) {
        // A null record list throws here, and the whole call fails rather than returning an empty
        // list.
        ArrayList<BookEntity> bookEntities = new ArrayList<BookEntity>(searchBookResponse.getRecords().size());
        for (SearchBookResponse.Record record : searchBookResponse.getRecords()) {
            try {
                SearchBookResponse.Record.ItemInfo itemInfo = record.getItemInfo();
                BookEntity bookEntity = new CompatBookEntity();
                bookEntity.bookId = record.getBookUniId();
                String ttsFlag = itemInfo.getTtsFlag();
                bookEntity.allowTTS = BookDataParser.parseYesNo(ttsFlag);
                bookEntity.bookAuthor = itemInfo.getAuthor();
                bookEntity.bookContent = BookDataParser.parseLicenseType(record.getBookUniId());
                bookEntity.bookEditor = itemInfo.getEditor();
                bookEntity.bookFormat = BookDataParser.parseFormatCode(itemInfo.getBookFormat());
                bookEntity.bookName = itemInfo.getCTitle();
                bookEntity.bookOriginalAuthor = itemInfo.getOAuthor();
                bookEntity.bookPainter = itemInfo.getIllustrator();
                bookEntity.bookReader = itemInfo.getReader();
                bookEntity.bookSpeaker = itemInfo.getSpeaker();
                bookEntity.bookTranslator = itemInfo.getTranslator();
                bookEntity.bookUpdateToVersionByAsking = BookDataParser.parseYesNo(itemInfo.getAskUpdateVersion());
                bookEntity.bookBookVersion = itemInfo.getCurVersion();
                bookEntity.categoryId = BookDataParser.getFirstTwoChars(itemInfo.getCategory());
                bookEntity.coverThumbnailUrl = itemInfo.getEfileCoverUrl();
                bookEntity.fileSize = itemInfo.getSize();
                bookEntity.isbn = itemInfo.getIsbn();
                bookEntity.itemId = itemInfo.getItem();
                bookEntity.itemType = BookDataParser.parseProductType(record.getBookUniId());
                bookEntity.language = itemInfo.getLanguage();
                bookEntity.publicationDate = BookDataParser.parseDateMillis(itemInfo.getPublishDate());
                bookEntity.publisherId = itemInfo.getPublisherId();
                bookEntity.publisherName = itemInfo.getPublisherName();
                bookEntity.rank = itemInfo.getRank();
                BookEntity.HighlightEntity highlightEntity = new BookEntity.HighlightEntity(0);
                String purchaseAreaLimit = itemInfo.getPurchaseAreaLimit();
                // "C" -> 2, "O" -> 1, anything else (or missing) -> 3
                int n = 3;
                if (purchaseAreaLimit != null) {
                    if (purchaseAreaLimit.equals("C")) {
                        n = 2;
                    } else if (purchaseAreaLimit.equals("O")) {
                        n = 1;
                    }
                }
                highlightEntity.freePurchaseAreaLimit = converter.BookConverters.toFreeAreaLimit(n);
                highlightEntity.freePurchaseAreaNames = itemInfo.getPurchaseAreaCarea();
                highlightEntity.freeReadDays = itemInfo.getFreeReadDays();
                highlightEntity.freeReadEndTime = BookDataParser.parseTimestamp(itemInfo.getFreeReadExpireTime());
                highlightEntity.freeReceiveEndTime = BookDataParser.parseTimestamp(itemInfo.getFreeEndTime());
                highlightEntity.freeReceiveStartTime = BookDataParser.parseTimestamp(itemInfo.getFreeStartTime());
                highlightEntity.freeType = itemInfo.getFreeType();
                highlightEntity.freeLastUpdatedTime = BookDataParser.parseTimestamp(itemInfo.getUpdatedTime());
                highlightEntity.freeOnlineDate = BookDataParser.parseTimestamp(itemInfo.getStartTime());
                bookEntity.free = highlightEntity;
                // The preview size and play time are used only when the license type parsed from
                // the id is 2. Otherwise the full totals replace the getSize() value.
                if (isAudioOrVideo(bookEntity.itemType)) {
                    Long playTime;
                    if (bookEntity.bookContent == 2) {
                        bookEntity.fileSize = itemInfo.getTotalPreviewSize();
                        playTime = itemInfo.getTotalPreviewPlayTime();
                    } else {
                        bookEntity.fileSize = itemInfo.getTotalSize();
                        playTime = itemInfo.getTotalPlayTime();
                    }
                    bookEntity.length = BookDataParser.toMillis(playTime);
                }
                bookEntities.add(bookEntity);
            }
            catch (Exception exception) {
                // a record that cannot be read is skipped
            }
        }
        return bookEntities;
    }

    public final Single fetchBooks(String value) {
        DispatchCall dispatchCall = new DispatchCall(this, 1, value);
        return new SingleFromCallable<>(dispatchCall).subscribeOn(Schedulers.io());
    }

    /** fetchBooks (the stored book as a Book), under the name the bookcase's view model calls it by. */
    public final Single getBook(String bookId) {
        return fetchBooks(bookId);
    }

    /** fetchBooks, under the name the main screen calls it by to reopen the last book read. */
    public final Single loadBook(String bookId) {
        return fetchBooks(bookId);
    }

    /** saveLastBookReadId, under the name the main screen calls it by. */
    public final void setLastBookReadId(String bookId) {
        saveLastBookReadId(bookId);
    }

    /**
     * Every argument goes unchanged to BookSearchRequest. The paged result is then mapped through
     * BundleFactory(12).
     */
    public final androidx.lifecycle.LiveData fetchFilteredBooks(int firstNumber, int secondNumber, Integer optionalNumber,
            Boolean firstFlag, Boolean secondFlag, Boolean thirdFlag, Boolean fourthFlag, Boolean fifthFlag,
            Boolean sixthFlag, Boolean seventhFlag, Boolean eighthFlag, Boolean ninthFlag, MediaType mediaType,
            int thirdNumber, String firstText, String secondText, String thirdText, ArrayList list, Boolean lastFlag,
            String fourthText, String fifthText) {
        // Twenty rows a page, as the note pager uses (the code gives no page size here).
        androidx.paging.PagingConfig config = new androidx.paging.PagingConfig(20);
        BookSearchRequest bookQueryHelper = new BookSearchRequest(this, firstNumber, secondNumber, optionalNumber,
                firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag, sixthFlag, seventhFlag, eighthFlag, ninthFlag,
                mediaType, thirdNumber, firstText, secondText, thirdText, list, lastFlag, fourthText, fifthText);
        return androidx.lifecycle.Transformations.map(androidx.lifecycle.FlowLiveDataConversions.asLiveData(new Pager<>(config, null, bookQueryHelper).getFlow()),
                new BundleFactory(12));
    }

    /** fetchFilteredBooks, under the name the bookcase's view model calls it by (same arguments). */
    public final androidx.lifecycle.LiveData getBooks(int firstNumber, int secondNumber, Integer optionalNumber,
            Boolean firstFlag, Boolean secondFlag, Boolean thirdFlag, Boolean fourthFlag, Boolean fifthFlag,
            Boolean sixthFlag, Boolean seventhFlag, Boolean eighthFlag, Boolean ninthFlag, MediaType mediaType,
            int thirdNumber, String firstText, String secondText, String thirdText, ArrayList list, Boolean lastFlag,
            String fourthText, String fifthText) {
        return fetchFilteredBooks(firstNumber, secondNumber, optionalNumber, firstFlag, secondFlag, thirdFlag,
                fourthFlag, fifthFlag, sixthFlag, seventhFlag, eighthFlag, ninthFlag, mediaType, thirdNumber,
                firstText, secondText, thirdText, list, lastFlag, fourthText, fifthText);
    }

    /**
     * The count of the books that the book table's full filter matches (since: the earliest read-finish
     * time), as it changes: the reading records' count of the books finished this year.
     */
    public final androidx.lifecycle.LiveData<Integer> fetchAllVisibleAndDownloadedLegacy(int firstNumber, Integer optionalNumber,
            Boolean firstFlag, Boolean secondFlag, Boolean thirdFlag, Boolean fourthFlag, Boolean fifthFlag,
            Boolean sixthFlag, Boolean seventhFlag, Boolean eighthFlag, Boolean ninthFlag, Boolean tenthFlag,
            MediaType mediaType, int secondNumber, String firstText, Long since, String secondText, String thirdText,
            ArrayList list, Boolean lastFlag, String fourthText, String fifthText) {
        return localSource.observeBooks(firstNumber, optionalNumber, firstFlag, secondFlag, thirdFlag, fourthFlag,
                fifthFlag, sixthFlag, seventhFlag, eighthFlag, ninthFlag, tenthFlag, mediaType, secondNumber, firstText,
                since, secondText, thirdText, list, lastFlag, fourthText, fifthText);
    }

    /**
     * Takes the same filter arguments as fetchFilteredBooks but has no second page number. It runs
     * BookQueryTask on Schedulers.io().
     */
    public final Single fetchBookPage(int firstNumber, Integer optionalNumber, Boolean firstFlag, Boolean secondFlag,
            Boolean thirdFlag, Boolean fourthFlag, Boolean fifthFlag, Boolean sixthFlag, Boolean seventhFlag,
            Boolean eighthFlag, Boolean ninthFlag, Boolean tenthFlag, MediaType mediaType, int secondNumber,
            String firstText, String secondText, String thirdText, ArrayList list, Boolean lastFlag,
            String fourthText, String fifthText) {
        BookQueryTask bookQueryTask = new BookQueryTask(this, firstNumber, optionalNumber, firstFlag, secondFlag,
                thirdFlag, fourthFlag, fifthFlag, sixthFlag, seventhFlag, eighthFlag, ninthFlag, tenthFlag, mediaType,
                secondNumber, firstText, secondText, thirdText, list, lastFlag, fourthText, fifthText);
        return new SingleFromCallable<>(bookQueryTask).subscribeOn(Schedulers.io());
    }

    /**
     * fetchBookPage (the count of the books that match, a LiveData of it), under the name the
     * bookcase's view model calls it by: the same filter arguments as getBooks, without its sort type.
     */
    public final Single countBooks(int firstNumber, Integer optionalNumber, Boolean firstFlag, Boolean secondFlag,
            Boolean thirdFlag, Boolean fourthFlag, Boolean fifthFlag, Boolean sixthFlag, Boolean seventhFlag,
            Boolean eighthFlag, Boolean ninthFlag, Boolean tenthFlag, MediaType mediaType, int secondNumber,
            String firstText, String secondText, String thirdText, ArrayList list, Boolean lastFlag,
            String fourthText, String fifthText) {
        return fetchBookPage(firstNumber, optionalNumber, firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag,
                sixthFlag, seventhFlag, eighthFlag, ninthFlag, tenthFlag, mediaType, secondNumber, firstText,
                secondText, thirdText, list, lastFlag, fourthText, fifthText);
    }

    public final Single fetchNextBuyList(int count) {
        // Requests page 1 with count items, sorted "date_desc", using type "E".
        Call<GetNextBuyListResponse> apiCall = this.remoteSource.getNextBuyList("date_desc", count, 1, "E");
        NextBuyListSource nextBuyListSource = new NextBuyListSource(this, apiCall);
        Single source = new SingleCreate<>(nextBuyListSource);
        Scheduler scheduler = Schedulers.io();
        // The same scheduler is used on both sides, so the request and its result handling stay on
        // Schedulers.io().
        Single scheduled = source.subscribeOn(scheduler).observeOn(scheduler);
        BookMapper bookMapper = new BookMapper(this, 1);
        Single mapped = new SingleMap<>(scheduled, bookMapper);
        // The call object is also handed to ActionRunnable3, which is attached to the chain. A
        // null call therefore fails here, before the chain is built.
        Objects.requireNonNull(apiCall);
        ActionRunnable3 actionRunnable3 = new ActionRunnable3(1, apiCall);
        return new SingleDoOnDispose<>(mapped, actionRunnable3);
    }

    public final Completable searchBooks(String value) {
        SearchBooksCallable searchBooksCallable = new SearchBooksCallable(this, value);
        return new CompletableCreate(searchBooksCallable).subscribeOn(Schedulers.io());
    }

    /**
     * searchBooks (the item posted to the member's next-buy list), under the name the bookcase's
     * member-only edit calls it by with the item's id.
     */
    public final Completable reactivate(String itemId) {
        return searchBooks(itemId);
    }

    public final Completable fetchBookSummary(String value) {
        SaveStringRunnable saveStringRunnable = new SaveStringRunnable(this, value);
        return new CompletableFromAction(saveStringRunnable).subscribeOn(Schedulers.io());
    }

    /**
     * fetchBookSummary (the book marked unfinished), under the name the book intro's
     * "unfinished" action calls it by.
     */
    public final Completable markUnfinished(String bookId) {
        return fetchBookSummary(bookId);
    }

    /**
     * fetchBookDetail (the book's read-finish time set to now), under the name the bookcase's
     * "mark" edit calls it by; the viewer's last page marks a book read the same way.
     */
    public final Completable markBook(String bookId) {
        return fetchBookDetail(bookId);
    }

    /** markBook, under the name the viewer's book-info dialog marks a finished book read by. */
    public final Completable markBookRead(String bookId) {
        return markBook(bookId);
    }

    /** markUnfinished, under the name the bookcase's "unmark" edit calls it by. */
    public final Completable unmarkBook(String bookId) {
        return markUnfinished(bookId);
    }

    /**
     * Replaces any earlier id under "idOfLastBookRead".
     */
    public final void saveLastBookReadId(String bookId) {
        android.content.SharedPreferences.Editor editor = (android.content.SharedPreferences.Editor)this.preferences.prefs.edit();
        editor.putString("idOfLastBookRead", bookId);
        editor.commit();
    }

    public final void setNeedUpdateNextBuy(boolean needUpdateNextBuy) {
        android.content.SharedPreferences.Editor editor = (android.content.SharedPreferences.Editor)this.preferences.prefs.edit();
        editor.putBoolean("needUpdateNextBuy", needUpdateNextBuy);
        editor.commit();
    }

    /**
     * Builds two chains, a product query and a latest fetch, each mapped separately, and joins
     * them in one Completable with the product chain first.
     */
    public final Completable fetchClassification(String value) {
        ProductQuery productQuery = new ProductQuery(this, value);
        Single source = new SingleCreate<>(productQuery);
        Scheduler scheduler = Schedulers.io();
        Single scheduled = source.subscribeOn(scheduler).observeOn(scheduler);
        RepositoryFunction repositoryFunction = new RepositoryFunction(5, this);
        Completable first = new SingleFlatMapCompletable<>(scheduled, repositoryFunction);
        LatestFetcher latestFetcher = new LatestFetcher(this, value);
        Single latestScheduled = new SingleCreate<>(latestFetcher).subscribeOn(scheduler).observeOn(scheduler);
        ResponseMapper followUpMapper = new ResponseMapper(this, 0);
        Completable second = new SingleFlatMapCompletable<>(latestScheduled, followUpMapper);
        return new CompletableAndThenCompletable(first, second);
    }

    /** Saves the bookshelf's last query time in the background. */
    @Override
    public Completable saveLastQueryTime(long serverTime) {
        SaveLastAuthQueryTimeTask task = new SaveLastAuthQueryTimeTask(this, serverTime);
        return new CompletableFromAction(task).subscribeOn(Schedulers.io());
    }

    /** NextBuyListQuery's page, stored by BookSyncMapper (which hands the removed books to session). */
    @Override
    public Single<app.stream.Size> fetchNextBuyListSyncList(int offset, String workerId, BookRepository.Session session) {
        Single page = new SingleCreate<>(new NextBuyListQuery(this, offset, workerId)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
        return new SingleMap<>(page, new app.indexing.BookSyncMapper(this, session));
    }

    /**
     * The read-finish times set here (getEditedBooks) uploaded with their time by ReadFinishUploader
     * and stored back by SaveOrDeleteTask, then the ones cleared here (getDeletedBooks) through
     * ResponseMapper's list branch; both in chunks of 100.
     */
    @Override
    public Completable syncAllBookStatus() {
        Completable finished = Single.fromCallable(localSource::getEditedBooks).flatMapCompletable(list -> {
            ArrayList<Completable> chunks = new ArrayList<>();
            for (List chunk : (Iterable<List>) kotlin.collections.CollectionsKt.chunked((List) list, 100)) {
                chunks.add(Completable.create(new ReadFinishUploader(this, chunk)).observeOn(Schedulers.io())
                        .andThen(Completable.fromCallable(new SaveOrDeleteTask(this, chunk, 1))));
            }
            return Completable.concat(chunks);
        });
        Single cleared = new SingleFromCallable<>(localSource::getDeletedBooks);
        return finished.andThen(new SingleFlatMapCompletable<>(cleared, new ResponseMapper(this, 1)))
                .subscribeOn(Schedulers.io());
    }

    /** The books' read-list rows edited here (ReadListSyncBase.findAll) uploaded by ReadListRecordMapper. */
    @Override
    public Completable syncAllBookCategory() {
        Single edited = new SingleFromCallable<>(nextBuyDao::findAll).subscribeOn(Schedulers.io());
        return new SingleFlatMapCompletable<>(edited, new ReadListRecordMapper(this, 0));
    }

    /**
     * The reading positions that differ from the bookshelf's (RepositoryCallable kind 1) sent with
     * CmsApi.postBookReadProgress in chunks of 100, each stored as the bookshelf's own
     * (BookSyncDao.updateTimes) once the server has it.
     */
    @Override
    public Completable syncAllReadProgress() {
        Single pending = new SingleFromCallable<>(new RepositoryCallable(1, localSource));
        return pending.flatMapCompletable(list -> {
            ArrayList<Completable> chunks = new ArrayList<>();
            for (List chunk : (Iterable<List>) kotlin.collections.CollectionsKt.chunked((List) list, 100)) {
                BookReadProgressRequestBody body = new BookReadProgressRequestBody();
                body.records = new ArrayList<>(chunk.size());
                for (BookSyncState state : (List<BookSyncState>) chunk) {
                    BookReadProgressRequestBody.Record record = new BookReadProgressRequestBody.Record();
                    record.bookUniId = state.bookId;
                    record.percentage = state.readPercentage;
                    record.lastLoc = state.lastCfi;
                    record.lastReadTime = BookDataParser.formatDateTime(state.lastReadTime);
                    record.updateTime = BookDataParser.formatDateTime(System.currentTimeMillis());
                    body.records.add(record);
                }
                chunks.add(Completable.create(emitter -> remoteSource.postBookReadProgress(body).enqueue(new ReadProgressResponseHandler(emitter)))
                        .observeOn(Schedulers.io())
                        .andThen(Completable.fromAction(() -> localSource.updateTimes((List<BookSyncState>) chunk))));
            }
            return Completable.concat(chunks);
        }).subscribeOn(Schedulers.io());
    }

    /** The notes (FEEDBACK) edited here, uploaded as syncNotes does. */
    @Override
    public Completable syncAllBookNote() {
        return syncNotes(app.notes.model.AnnotationType.FEEDBACK);
    }

    /** The bookmarks edited here, uploaded as syncNotes does. */
    @Override
    public Completable syncAllBookMark() {
        return syncNotes(app.notes.model.AnnotationType.BOOKMARK);
    }

    /** The highlights edited here, uploaded as syncNotes does. */
    @Override
    public Completable syncAllHighlight() {
        return syncNotes(app.notes.model.AnnotationType.HIGHLIGHT);
    }

    /**
     * The annotations of one type edited here (NoteSyncManager.loadAllNotes) sent with
     * CmsApi.postMemberEpubBookNote in chunks of 100, each chunk stored back as synced
     * (insertNotes) once the server has it. Each record is the reverse of what NotesMapper reads:
     * a note's text goes in "note", the others' in "text"; action 1 "add", 2 "del", 3 "edit".
     */
    public final Completable syncNotes(app.notes.model.AnnotationType type) {
        return Completable.defer(() -> {
            ArrayList<app.book2.NoteEntity> edited = new ArrayList<>();
            for (Object item : noteDao.loadAllNotes()) {
                if (((app.book2.NoteEntity) item).type == type) {
                    edited.add((app.book2.NoteEntity) item);
                }
            }
            ArrayList<Completable> chunks = new ArrayList<>();
            for (List<app.book2.NoteEntity> chunk : kotlin.collections.CollectionsKt.chunked(edited, 100)) {
                tw.com.dordalor.lib_cms_api.request.MemberEpubBookNoteRequestBody body =
                        new tw.com.dordalor.lib_cms_api.request.MemberEpubBookNoteRequestBody();
                ArrayList<tw.com.dordalor.lib_cms_api.request.MemberEpubBookNoteRequestBody.Record> records = new ArrayList<>(chunk.size());
                ArrayList<String> noteIds = new ArrayList<>(chunk.size());
                for (app.book2.NoteEntity note : chunk) {
                    tw.com.dordalor.lib_cms_api.request.MemberEpubBookNoteRequestBody.Record record =
                            new tw.com.dordalor.lib_cms_api.request.MemberEpubBookNoteRequestBody.Record();
                    record.setAction(note.queryAction == 1 ? "add" : note.queryAction == 2 ? "del" : "edit");
                    record.setUpdatedTime(BookDataParser.formatDateTime(note.lastUpdatedTime));
                    record.setBookUniId(note.bookId);
                    record.setUuid(note.noteId);
                    record.setCfi(note.cfi);
                    record.setCfieven(note.cfiEven);
                    record.setPage(note.page);
                    record.setSpine(note.chapterIndex == null ? 0 : note.chapterIndex);
                    record.setColor(note.color == 1 ? "blue" : note.color == 2 ? "green" : note.color == 3 ? "red" : note.color == 4 ? "yellow" : null);
                    record.setType(type == app.notes.model.AnnotationType.BOOKMARK ? "bookmark"
                            : type == app.notes.model.AnnotationType.FEEDBACK ? "feedback" : "highlight");
                    record.setVersion(note.bookVersion);
                    record.setAuthorNick(note.author);
                    record.setPublicFlag(note.allowShare ? "Y" : "N");
                    if (type == app.notes.model.AnnotationType.FEEDBACK) {
                        record.setNote(note.contentText);
                    } else {
                        record.setText(note.contentText);
                    }
                    record.setBookFormat(BookDataParser.toFormatName(note.bookFormat));
                    record.setChapter(note.chapterName);
                    record.setHighlightText(note.referenceText);
                    records.add(record);
                    noteIds.add(note.noteId);
                }
                body.setRecords(records);
                chunks.add(Completable.create(emitter -> remoteSource.postMemberEpubBookNote(body).enqueue(new SimpleResponseNotifier(emitter)))
                        .observeOn(Schedulers.io())
                        .andThen(Completable.fromAction(() -> noteDao.insertNotes(noteIds))));
            }
            return Completable.concat(chunks);
        }).subscribeOn(Schedulers.io());
    }
}
