package app.util;

/**
 * The sections of the home page, in the order of their stored code (the code is the ordinal plus
 * one): the home page picks each section's fragment by ordinal, and the banner sections
 * HEADER_BANNER_1 to HEADER_BANNER_6 (codes 14 to 19) load their slides from the CMS.
 */
public enum HomeSectionType {
    FREE_BOOK,
    NEXT_BUY,
    BOOKS_RECOMMENDATION,
    NEW_BOOK,
    NEW_BOOK_BESTSELLER,
    NEW_MEDIA_BOOK,
    RECENTLY_BUY,
    RECENTLY_READ,
    NEW_MEDIA_BOOK_BESTSELLER,
    RECOMMENDATION_LIST,
    BUSINESS_BESTSELLER,
    PSYCHOLOGY_BESTSELLER,
    LITERARY_BESTSELLER,
    HEADER_BANNER_1,
    HEADER_BANNER_2,
    HEADER_BANNER_3,
    HEADER_BANNER_4,
    HEADER_BANNER_5,
    HEADER_BANNER_6,
    GUIDE_ENTRANCE
}
