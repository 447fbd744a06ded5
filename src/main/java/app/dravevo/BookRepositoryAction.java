package app.dravevo;

import io.reactivex.rxjava3.functions.Action;
import tw.com.dordalor.lib_cms_api.response.ListDRMResponse;

/**
 * Kind 0: stores the DRM settings of a ListDRMResponse. Each record's drm info string is parsed
 * by BookDataParser.parseFlags and written to that book's drm columns (BookSyncDao.insertBookFields,
 * one transaction per book).
 */
public final class BookRepositoryAction implements Action {
    public final BookRepository2 repository;
    public final int kind;
    public final Object value;

    public BookRepositoryAction(BookRepository2 repository, int kind, Object value) {
        this.repository = repository;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ListDRMResponse response = (ListDRMResponse) this.value;
                for (ListDRMResponse.Record record : response.getRecords()) {
                    this.repository.localSource.insertBookFields(record.getBookUniId(), BookDataParser.parseFlags(record.getDrmInfo()));
                }
                return;
            }
            default:
                throw new IllegalArgumentException("BookRepositoryAction kind " + this.kind);
        }
    }
}
