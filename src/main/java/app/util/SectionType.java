package app.util;

/**
 * The sections of the home screen that the user can show, hide and reorder, in the order of their
 * stored code (the code is the ordinal plus one, 0 standing for no type).
 */
public enum SectionType {
    free,
    featured,
    bestsellers,
    new_book,
    cat_newbook,
    cat_combo,
    taiwan_marketing1,
    taiwan_marketing2,
    preorder_book,
    tw_precommend,
    freeper,
    cat_pre_recommend,
    categoryfreshrushup,
    cat_by_hot,
    cat_by_new,
    cat_by_top,
    cat_best_seller_all,
    cat_new_all,
    cat_free,
    cat_category_book_top50;

    /** The type of a stored code, null for 0 or an unknown code. */
    public static SectionType fromCode(int code) {
        SectionType[] values = values();
        return code >= 1 && code <= values.length ? values[code - 1] : null;
    }
}
