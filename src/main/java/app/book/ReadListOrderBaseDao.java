/*
 * Merges incoming TrendRecords into stored rows keyed by label and renumbers list positions,
 * leaving storage to a subclass. upsert normalizes the record, finds the stored row, then inserts,
 * updates or deletes.
 */
package app.book;

import java.util.ArrayList;
import java.util.List;

import app.book2.TrendRecord;
import lantelix.AbstractStore;

public abstract class ReadListOrderBaseDao extends AbstractStore {
    public ReadListOrderBaseDao() {
        super(0);
    }

    public abstract ArrayList findEdited();

    public abstract void insert(Object entity);

    public abstract void delete(Object entity);

    public abstract void update(Object entity);

    public void upsert(TrendRecord rec) {
        // Example: count 0 or 1 becomes 3 first. With no stored row, count 2 writes nothing. With
        // a stored row that is not newer, count 2 deletes it and any other count updates it; an
        // older incoming record is dropped.
        int action = rec.count;
        if (action == 0 || action == 1) {
            rec.count = 3;
        }
        rec.flagValue = false;
        TrendRecord existing = findByReadListId(rec.label);
        if (existing == null) {
            if (rec.count != 2) {
                insert(rec);
            }
        } else {
            if (existing.timestamp <= rec.timestamp) { // incoming record is not older than the stored one
                rec.id = existing.id; // reuse the stored row ID
                if (rec.count == 2) {
                    delete(rec);
                } else {
                    update(rec);
                }
            }
        }
    }

    public void upsertAll(List<TrendRecord> records) {
        for (TrendRecord record : records) {
            upsert(record);
        }
    }

    /**
     * Each id gets its list index as its order, 0 for the first, and all rows share one timestamp.
     */
    public void updateOrders(ArrayList readlistIds) {
        long now = System.currentTimeMillis();
        for (int i = 0; i < readlistIds.size(); i++) {
            String readlistId = (String) readlistIds.get(i);
            updateOrderRow(readlistId, i, now);
        }
    }

    public abstract TrendRecord findByReadListId(String readlistId);

    public abstract void updateOrderRow(String readlistId, int order, long now);
}
