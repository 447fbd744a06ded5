package app.util;

/**
 * The store's book lists that the home page and the book list screens show. Several screens
 * pick titles and labels by ordinal (see RecommendFragment and RecommendBookAdapter): the first
 * twelve follow that order, with each new-books list just before its bestseller list.
 */
public enum BookListType {
    FREE_BOOK,
    TRIAL_BOOK,
    TRIAL_MEDIA,
    BOOKS_RECOMMENDATION,
    NEW_BOOK,
    NEW_BOOK_BESTSELLER,
    NEW_MEDIA_BOOK,
    NEW_MEDIA_BOOK_BESTSELLER,
    LITERARY_BESTSELLER,
    BUSINESS_BESTSELLER,
    PSYCHOLOGY_BESTSELLER,
    RECOMMENDATION_LIST,
    TOP_ENTRANCE,
    RECENTLY_BUY,
    RECENTLY_READ,
    NEXT_BUY
}
