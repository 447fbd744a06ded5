package common;

/**
 * The edit actions of the bookcase's selection mode. BookcaseViewModel.executeEditAction and
 * canPerformAction switch on the ordinal, so the order below is the order of their cases and must
 * not change; the action travels in the saved-state handle and in dialog extras as a Serializable.
 */
public enum EditAction {
    /** Hide (archive) the books: out of every read list, into "archive", local files cleared. */
    ARCHIVE,
    /** Borrow the selected item again (members only). */
    REACTIVATE,
    /** Add the books to a read list chosen in the picker. */
    ADD_TO_READ_LIST,
    /** Download the book, asking first while media is downloading. */
    DOWNLOAD,
    /** Mark the first selected book. */
    MARK,
    /** Unmark the first selected book. */
    UNMARK,
    /** Clear the downloaded files only, without any server call. */
    REMOVE_DOWNLOAD,
    /** Delete the books from the bookcase (online only). */
    DELETE,
    /** Take the books out of the read list of the bookcase shown. */
    REMOVE_FROM_READ_LIST,
    /** Move the books out of the private list. */
    REMOVE_FROM_PRIVATE,
    /** Submit the selected items of the subscription package's bookcase. */
    SUBMIT_SUBSCRIPTION_RECORD
}
