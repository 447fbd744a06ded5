/*
 * Action that upserts one ProgressRecord through the ReadingHistoryStore's DAO, stamped with the
 * wall-clock time at which run executes rather than the time the task was built.
 */
package app.dravevo;

import app.book.SearchRecordUpserter;
import app.book2.ProgressRecord;
import io.reactivex.rxjava3.functions.Action;

public final class UsageLogTask implements Action {
    public final String eventType;
    public final int duration;
    public final ReadingHistoryStore service;

    public UsageLogTask(ReadingHistoryStore service, String eventType, int duration) {
        this.service = service;
        this.eventType = eventType;
        this.duration = duration;
    }

    @Override // Action
    public final void run() {
        SearchRecordUpserter dao = this.service.dao;
        String eventType = this.eventType;
        int duration = this.duration;
        ProgressRecord record = new ProgressRecord();
        // position takes the current time, note the event type and version the duration, under the
        // field names as they stand.
        record.position = System.currentTimeMillis();
        record.note = eventType;
        record.version = duration;
        dao.upsert(record);
    }
}
