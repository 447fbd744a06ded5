/*
 * Holds every argument of a paged book query and runs that query against the local book DAO only
 * when invoke is called, so the query can be built now and run later by whoever holds this
 * Function0. invoke turns the status code into an optional period and gives a missing maximum
 * count a default. It then splits the filter list into a flag and a product-id list with
 * BookSyncDao.splitFailures, passes everything to pageBooks and returns that result unchanged.
 */
package app.dravevo;

import app.book.BookSyncDao;
import app.notes.model.MediaType;
import app.review.MultiHandler;

import kotlin.jvm.functions.Function0;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BookSearchRequest implements Function0 {
    public final BookRepository2 owner;
    public final int pageIndex;
    public final int pageSize;
    public final Integer maxCount;
    public final Boolean includeAudio;
    public final Boolean includeEbook;
    public final Boolean onlyFree;
    public final Boolean onlyNew;
    public final Boolean onlyPublished;
    public final Boolean sortAscending;
    public final Boolean showHidden;
    public final Boolean showDownloaded;
    public final Boolean showFavorites;
    public final MediaType sortOrder;
    /**
     * Zero means no period filter; any other value is converted by MultiHandler.getPeriodMillis
     * inside invoke.
     */
    public final int statusCode;
    public final String keyword;
    public final String category;
    public final String author;
    /**
     * Never passed on as it is: invoke casts it to ArrayList and splits it into a Boolean flag and
     * a product-id list first.
     */
    public final List filters;
    public final Boolean includeAll;
    public final String deviceId;
    public final String locale;

    public BookSearchRequest(BookRepository2 bookRepository, int pageIndex, int pageSize, Integer maxCount, Boolean includeAudio, Boolean includeEbook, Boolean onlyFree, Boolean onlyNew,
                             Boolean onlyPublished, Boolean sortAscending, Boolean showHidden, Boolean showDownloaded, Boolean showFavorites, MediaType sortOrder, int statusCode, String keyword, String category, String author, ArrayList filters,
                             Boolean includeAll, String deviceId, String locale) {
        this.owner = bookRepository;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.maxCount = maxCount;
        this.includeAudio = includeAudio;
        this.includeEbook = includeEbook;
        this.onlyFree = onlyFree;
        this.onlyNew = onlyNew;
        this.onlyPublished = onlyPublished;
        this.sortAscending = sortAscending;
        this.showHidden = showHidden;
        this.showDownloaded = showDownloaded;
        this.showFavorites = showFavorites;
        this.sortOrder = sortOrder;
        this.statusCode = statusCode;
        this.keyword = keyword;
        this.category = category;
        this.author = author;
        this.filters = filters;
        this.includeAll = includeAll;
        this.deviceId = deviceId;
        this.locale = locale;
    }

    @Override
    public final Object invoke() {
        BookRepository2 bookRepository = this.owner;
        int statusCode = this.statusCode;
        // Stays null when statusCode is 0, so pageBooks then gets a null period; any non-zero code
        // is converted instead.
        Integer period = null;
        if (statusCode != 0) {
            // getClass() is called only for its side effect: a null repository or DAO fails here
            // with a NullPointerException.
            bookRepository.getClass();
            period = MultiHandler.getPeriodMillis(statusCode);
        }
        BookSyncDao bookSyncDao = bookRepository.localSource;
        bookSyncDao.getClass();
        Integer limit = this.maxCount;
        // A null maxCount is passed on as -1, so pageBooks always receives a non-null limit.
        if (limit == null) {
            limit = -1;
        }
        // The pair's first value becomes the excludeOldFormatRead flag and its second value
        // becomes the id list that pageBooks takes first.
        Pair splitFailures = BookSyncDao.splitFailures((ArrayList) this.filters);
        List productIds = (List) splitFailures.second;
        Boolean excludeOldFormatRead = (Boolean) splitFailures.first;
        // A null flag stops the query with a NullPointerException rather than passing null on to
        // pageBooks.
        Objects.requireNonNull(excludeOldFormatRead);
        // Arguments are positional, and the computed period sits between sortOrder and keyword, so
        // swapping any two of the many same-typed Booleans here would silently change the query.
        return bookSyncDao.pageBooks(productIds, this.pageIndex, this.pageSize, limit, this.includeAudio, this.includeEbook, excludeOldFormatRead, this.onlyFree, this.onlyNew, this.onlyPublished, this.sortAscending, this.showHidden, this.showDownloaded, this.showFavorites, this.sortOrder, period, this.keyword, this.category, this.author, this.includeAll, this.deviceId, this.locale);
    }
}
