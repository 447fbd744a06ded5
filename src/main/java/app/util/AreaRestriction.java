package app.util;

/**
 * A book's purchase area limit: codes 1, 2 and 3 of the book's purchaseAreaLimit, in that order.
 */
public enum AreaRestriction {
    OPEN_SPECIFIC_AREAS,
    RESTRICT_SPECIFIC_AREAS,
    UNLIMITED
}
