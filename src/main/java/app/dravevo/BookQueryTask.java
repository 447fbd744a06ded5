/*
 * Holds a full set of book-list filters so that a later call() can pass them unchanged to the
 * local source's observeBooks and return its result. The query runs only when call() runs, not
 * when the task is built, so the caller decides thread and timing. The Boolean, Integer and other
 * object fields may be null and are forwarded as they are.
 */
package app.dravevo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import app.notes.model.MediaType;

public final class BookQueryTask implements Callable
{
    public final BookRepository2 repository;
    public final int type;
    public final Integer count;
    public final Boolean isFree;
    public final Boolean isOnSale;
    public final Boolean isNew;
    public final Boolean isHot;
    public final Boolean isFinished;
    public final Boolean isComplete;
    public final Boolean isSubscribed;
    public final Boolean isAvailable;
    public final Boolean isVisible;
    public final Boolean isPurchased;
    public final MediaType mediaType;
    public final int sortType;
    public final String keyword;
    public final Long since;
    public final String publisher;
    public final String language;
    /**
     * Declared as List but only ever set from the constructor's ArrayList parameter, so the cast
     * back to ArrayList in call() holds.
     */
    public final List categories;
    public final Boolean hasPreview;
    public final String sortBy;
    public final String userToken;
    
    public BookQueryTask(final BookRepository2 repository, final int type, final Integer count,
                          final Boolean isFree, final Boolean isOnSale, final Boolean isNew,
                          final Boolean isHot, final Boolean isFinished, final Boolean isComplete,
                          final Boolean isSubscribed, final Boolean isAvailable, final Boolean isVisible,
                          final Boolean isPurchased, final MediaType mediaType, final int sortType,
                          final String keyword, final String publisher, final String language,
                          final ArrayList categories, final Boolean hasPreview, final String sortBy,
                          final String userToken) {
        this.repository = repository;
        this.type = type;
        this.count = count;
        this.isFree = isFree;
        this.isOnSale = isOnSale;
        this.isNew = isNew;
        this.isHot = isHot;
        this.isFinished = isFinished;
        this.isComplete = isComplete;
        this.isSubscribed = isSubscribed;
        this.isAvailable = isAvailable;
        this.isVisible = isVisible;
        this.isPurchased = isPurchased;
        this.mediaType = mediaType;
        this.sortType = sortType;
        this.keyword = keyword;
        // since has no constructor parameter, so observeBooks always receives null for that
        // argument from this task.
        this.since = null;
        this.publisher = publisher;
        this.language = language;
        this.categories = categories;
        this.hasPreview = hasPreview;
        this.sortBy = sortBy;
        this.userToken = userToken;
    }
    
    @Override
    public final Object call() throws Exception {
        // Arguments follow observeBooks' positional order; many neighbours share the type Boolean,
        // so swapping two of them would still compile but would query with the wrong filters.
        return this.repository.localSource.observeBooks(this.type, this.count, this.isFree, this.isOnSale,
                this.isNew, this.isHot, this.isFinished, this.isComplete, this.isSubscribed,
                this.isAvailable, this.isVisible, this.isPurchased, this.mediaType, this.sortType,
                this.keyword, this.since, this.publisher, this.language, (ArrayList) this.categories,
                this.hasPreview, this.sortBy, this.userToken);
    }
}
