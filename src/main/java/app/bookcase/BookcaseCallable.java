package app.bookcase;

import java.util.ArrayList;
import java.util.List;

import app.book2.SyncRecord;
import app.dravevo.AccountRepository;
import app.dravevo.BookDataParser;
import io.reactivex.rxjava3.functions.Action;
import tw.com.dordalor.lib_cms_api.response.ListMessageResponse;

/**
 * The notification update worker's account stage (CallbackAdapter2 builds it with kind 1): stores
 * the CMS message list in the push table. Each record becomes a push row as PushDao reads the
 * columns back (pushId = label, pushMessage = remoteId, pushSendTime = deletedAt, pushExpireTime =
 * updatedAt); PushSyncDao.syncPushes upserts them, stamps the sync time and drops stale pushes.
 */
public final class BookcaseCallable implements Action {
    public final AccountRepository repository;
    public final int kind;
    public final ListMessageResponse response;

    public BookcaseCallable(AccountRepository repository, int kind, ListMessageResponse response) {
        this.repository = repository;
        this.kind = kind;
        this.response = response;
    }

    @Override
    public final void run() {
        List<ListMessageResponse.Record> records = this.response.getRecords();
        ArrayList<SyncRecord> pushes = new ArrayList<>(records == null ? 0 : records.size());
        if (records != null) {
            for (ListMessageResponse.Record record : records) {
                SyncRecord push = new SyncRecord();
                push.label = record.getMessageId();
                push.remoteId = record.getContent();
                push.deletedAt = BookDataParser.parseTimestamp(record.getSendTime());
                push.updatedAt = BookDataParser.parseTimestamp(record.getExpireTime());
                pushes.add(push);
            }
        }
        this.repository.store.syncPushes(pushes);
    }
}
