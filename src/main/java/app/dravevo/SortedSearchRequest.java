/*
 * Requests one page of free books from the remote source when a Single is subscribed. subscribe
 * converts the filter names to a JSON array, maps the sort order to a product code and the sort
 * field to a field name, then enqueues the call with a FreeBookResponseHandler that wraps the
 * emitter.
 */
package app.dravevo;

import app.notes.model.MediaType;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public final class SortedSearchRequest implements SingleOnSubscribe {
    public final BookRepository2 owner;
    public final List filterNames;
    public final int pageIndex;
    public final MediaType sortOrder;
    public final int sortField;

    public SortedSearchRequest(BookRepository2 bookRepository, ArrayList filterNames, int pageIndex, MediaType sortOrder, int sortField) {
        this.owner = bookRepository;
        this.filterNames = filterNames;
        this.pageIndex = pageIndex;
        this.sortOrder = sortOrder;
        this.sortField = sortField;
    }

    @Override
    public final void subscribe(SingleEmitter observableCallback) {
        String sortFieldName;
        BookRepository2 bookRepository = this.owner;
        BookDataParser helper = bookRepository.mapper;
        List filterNames = this.filterNames;
        // Stays null for a null or empty filter list, so no filter JSON is sent in that case.
        String filterJson = null;
        if (filterNames != null && (!filterNames.isEmpty())) {
            helper.getClass();
            filterJson = BookDataParser.toJsonArray(filterNames);
        }
        helper.getClass();
        String sortKey = BookDataParser.toProductCode(this.sortOrder);
        int sortField = this.sortField;
        if (sortField != 0) {
            // The field is shifted down by one: for example 1 gives ordinal 0 and "Author", 4
            // gives "Name", 10 gives "PublisherDate" and 11 gives "Publisher"; 0 and every other
            // value give "Default".
            int ordinal = (sortField - 1);
            if (ordinal == 0) {
                sortFieldName = "Author";
            } else if (ordinal == 3) {
                sortFieldName = "Name";
            } else if (ordinal == 9) {
                sortFieldName = "PublisherDate";
            } else if (ordinal != 10) {
                sortFieldName = "Default";
            } else {
                sortFieldName = "Publisher";
            }
        } else {
            sortFieldName = "Default";
        }
        // The second argument is always 0 here, and the emitter is handed to the response handler,
        // which signals the Single.
        bookRepository.remoteSource.getFreeBook(this.pageIndex, 0, sortKey, sortFieldName, filterJson).enqueue(new FreeBookResponseHandler(observableCallback));
    }
}
