package app.dravevo;

import io.reactivex.rxjava3.functions.Action;

/**
 * When run, deletes one search record, the one with the given text and record type (the type's
 * code, as RecordType.toCode gives it), from the search record table; UsageLogTask is the step
 * that saves a record.
 */
public final class ReadingHistoryAction implements Action {
    public final ReadingHistoryStore store;
    public final String keyword;
    public final int recordType;

    public ReadingHistoryAction(ReadingHistoryStore store, String keyword, int recordType) {
        this.store = store;
        this.keyword = keyword;
        this.recordType = recordType;
    }

    @Override
    public final void run() {
        store.dao.deleteByTypeAndText(recordType, keyword);
    }
}
