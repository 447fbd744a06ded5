/*
 * Merges read-list records from sync into local storage through abstract queries. syncAll runs
 * clearSynced, then merges each record through syncOne. syncOne looks up the stored record by
 * comment, inserts new ones, and updates or deletes stored ones only when the incoming timestamp
 * is not older. syncByName and recordSync stamp a list with the current time.
 */
package app.book;

import java.util.ArrayList;
import java.util.List;

import app.book2.PendingRecord;
import lantelix.AbstractStore;

public abstract class ReadListSyncer extends AbstractStore {
    public ReadListSyncer() {
        super(0);
    }

    public void syncAll(ArrayList pendingRecords) {
        // Clearing runs first, so the records are merged against whatever clearSynced leaves.
        clearSynced();
        syncList(pendingRecords);
    }

    public void syncByName(String readListName) {
        markDeleted(readListName);
        updateLastUpdatedTime(readListName, System.currentTimeMillis());
    }

    public void syncList(List<PendingRecord> pendingRecords) {
        for (PendingRecord pendingRecord : pendingRecords) {
            syncOne(pendingRecord);
        }
    }

    public void syncOne(PendingRecord pendingRecord) {
        // count 0 and 1 become 3 before the lookup, so both inserts and updates store 3.
        if (pendingRecord.count == 0 || pendingRecord.count == 1) {
            pendingRecord.count = 3;
        }
        // flagValue is cleared on every incoming record before it is stored.
        pendingRecord.flagValue = false;
        PendingRecord pendingRecord2 = findByKey(pendingRecord.comment);
        if (pendingRecord2 == null) {
            // A record with count 2 and no stored match is dropped.
            if (pendingRecord.count != 2) {
                insert(pendingRecord);
                return;
            }
            return;
        }
        // With a stored time of 500, an incoming 500 or later is applied and 499 is ignored.
        long existingTime = pendingRecord2.timestamp;
        long incomingTime = pendingRecord.timestamp;
        // Only apply the incoming record when it is not older than the stored one
        if (existingTime <= incomingTime) {
            // Copying the stored id makes delete or update act on the stored row.
            pendingRecord.id = pendingRecord2.id;
            if (pendingRecord.count == 2) {
                delete(pendingRecord);
            } else {
                update(pendingRecord);
            }
        }
    }

    public void recordSync(String remoteId, String readListName) {
        // The current time is passed first, ahead of the list's remoteId and name.
        updateReadList(System.currentTimeMillis(), remoteId, readListName);
    }

    public abstract void insert(Object entity);

    public abstract void delete(Object entity);

    public abstract void update(Object entity);

    public abstract void deleteAll();

    public abstract void markDeleted(String readListName);

    public abstract void clearSynced();

    public abstract androidx.lifecycle.LiveData observeAll();

    public abstract ArrayList getAll();

    public abstract PendingRecord findByKey(String key);

    public abstract void updateReadList(long time, String remoteId, String readListName);

    public abstract void updateLastUpdatedTime(String key, long time);
}
