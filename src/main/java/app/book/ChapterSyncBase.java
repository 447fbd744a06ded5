/*
 * Abstract store that leaves the row operations and lookups to subclasses and builds syncing on
 * top of them. replaceAll clears existing rows and then upserts every item. Each upsert looks up a
 * local id by the item's value key and either inserts the item or deletes and re-inserts it.
 */
package app.book;

import app.book2.SettingRecord;
import java.util.ArrayList;
import java.util.List;
import model.SubscriptionPackageDO;
import lantelix.AbstractStore;
import io.reactivex.rxjava3.core.Flowable;

public abstract class ChapterSyncBase extends AbstractStore {
    public ChapterSyncBase() {
        super(0);
    }

    public abstract void clearExisting();

    public abstract void insert(Object entity);

    public abstract void delete(Object entity);

    public abstract SubscriptionPackageDO findSubscription(String subscriptionPackageId);

    public abstract Flowable findOptionByFlag(Boolean flag);

    public abstract ArrayList findAllByBookId(String bookId);

    public abstract Integer findLocalIdByKey(String subscriptionPackageId);

    public void replaceAll(ArrayList items) {
        clearExisting();
        upsertAll(items);
    }

    // Inserts the item when no local row matches its key, otherwise reuses the local id
    public void upsertChapter(SettingRecord item) {
        Integer localId = findLocalIdByKey(item.value);
        if (localId == null) {
            insert(item);
        } else {
            // Copying the found id first makes delete target the existing row and lets the
            // re-insert keep that same id.
            item.id = localId;
            delete(item);
            insert(item);
        }
    }

    public void upsertAll(List<SettingRecord> items) {
        for (SettingRecord item : items) {
            upsertChapter(item);
        }
    }
}
