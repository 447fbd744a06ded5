package app.dravevo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.paging.PagingSource;

import app.book.BookSyncDao;
import app.book2.CompatBookEntity;
import app.notes.model.MediaType;
import kotlin.jvm.functions.Function0;

/**
 * Makes the paging source of BookRepository2.fetchFilteredBooks: each call (the pager asks again
 * after every invalidation) runs BookSyncDao.pageBooks with the filter arguments it was built with.
 */
public final class BookQueryHelper implements Function0<PagingSource<Integer, CompatBookEntity>> {
    public final BookRepository2 repository;
    public final int format;
    public final int sortType;
    public final Integer limit;
    public final Boolean firstFlag;
    public final Boolean secondFlag;
    public final Boolean thirdFlag;
    public final Boolean fourthFlag;
    public final Boolean fifthFlag;
    public final Boolean sixthFlag;
    public final Boolean seventhFlag;
    public final Boolean eighthFlag;
    public final Boolean ninthFlag;
    public final MediaType mediaType;
    public final int bookType;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final ArrayList categories;
    public final Boolean lastFlag;
    public final String fourthText;
    public final String fifthText;

    public BookQueryHelper(BookRepository2 repository, int format, int sortType, Integer limit,
            Boolean firstFlag, Boolean secondFlag, Boolean thirdFlag, Boolean fourthFlag, Boolean fifthFlag,
            Boolean sixthFlag, Boolean seventhFlag, Boolean eighthFlag, Boolean ninthFlag, MediaType mediaType,
            int bookType, String firstText, String secondText, String thirdText, ArrayList categories,
            Boolean lastFlag, String fourthText, String fifthText) {
        this.repository = repository;
        this.format = format;
        this.sortType = sortType;
        this.limit = limit;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
        this.seventhFlag = seventhFlag;
        this.eighthFlag = eighthFlag;
        this.ninthFlag = ninthFlag;
        this.mediaType = mediaType;
        this.bookType = bookType;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.categories = categories;
        this.lastFlag = lastFlag;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    @Override
    public final PagingSource<Integer, CompatBookEntity> invoke() {
        // As in BookSyncDao.observeBooks: a null or empty category list gives (true, empty list),
        // the "show all" flag that pageBooks takes after the second flag.
        androidx.core.util.Pair split = BookSyncDao.splitFailures(this.categories);
        List list = (List) split.second;
        Boolean showAll = (Boolean) split.first;
        Objects.requireNonNull(showAll);
        // No limit (null) is SQLite's LIMIT -1: every matching row.
        int rowLimit = this.limit != null ? this.limit : -1;
        return (PagingSource<Integer, CompatBookEntity>) this.repository.localSource.pageBooks(list, this.format, this.sortType, rowLimit, this.firstFlag,
                this.secondFlag, showAll.booleanValue(), this.thirdFlag, this.fourthFlag, this.fifthFlag,
                this.sixthFlag, this.seventhFlag, this.eighthFlag, this.ninthFlag, this.mediaType, this.bookType,
                this.firstText, this.secondText, this.thirdText, this.lastFlag, this.fourthText, this.fifthText);
    }
}
