/*
 * Merges read-list entries, which are TextEntity rows keyed by summary as book id and tags as
 * read-list id, between local edits and synced data. Subclasses supply the storage primitives. The
 * concrete methods choose insert, update, delete or a timestamp refresh from the entity's count,
 * which holds its queryAction code, and from flagValue, which marks a local edit.
 */
package app.book;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.book2.TextEntity;
import lantelix.AbstractStore;

public abstract class ReadListSyncBase extends AbstractStore {
    public ReadListSyncBase() {
        super(0);
    }

    public abstract void insert(Object entity);

    public abstract void delete(Object entity);

    public abstract void update(Object entity);

    public abstract void deleteAll(ArrayList arrayList);

    public abstract ArrayList findAll();

    public abstract ArrayList findByIds(List list);

    public abstract TextEntity findByKey(String bookId, String readListId);

    public abstract Integer findIdByKey(String bookId, String readListId);

    public abstract void updateTimestamp(long timestamp, String bookId, String readListId);

    public abstract void upsertAll(ArrayList arrayList);

    /**
     * Marks each entry as a local edit with count 1 and the current time, then inserts or updates
     * it by key.
     */
    public void markAllForSync(ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            TextEntity textEntity = (TextEntity) it.next();
            textEntity.flagValue = true;
            textEntity.timestamp = System.currentTimeMillis();
            textEntity.count = 1;
            upsertItem(textEntity);
        }
    }

    /**
     * Order matters: the first list is upserted as it is, then the second is merged, and that
     * merge runs its timestamp check against rows the first step may have just written.
     */
    public void applyBatch(ArrayList arrayList, ArrayList arrayList2) {
        syncFromList(arrayList);
        applyAll(arrayList2);
    }

    public void syncFromList(ArrayList arrayList) {
        upsertAll(arrayList);
    }

    public void upsertItem(TextEntity textEntity) {
        if (findIdByKey(textEntity.summary, textEntity.tags) == null) {
            insert(textEntity);
        } else {
            update(textEntity);
        }
    }

    public void removeByIds(List<String> list) {
        Iterator it = findByIds(list).iterator();
        while (it.hasNext()) {
            applyLocalState((TextEntity) it.next());
        }
    }

    public void removeByKeys(String readListId, List bookIds) {
        Iterator it = bookIds.iterator();
        while (it.hasNext()) {
            // findByKey takes the book id first and the read-list id second; a missing pair yields
            // null, which applyLocalState ignores.
            applyLocalState(findByKey((String) it.next(), readListId));
        }
    }

    public void applyLocalState(TextEntity textEntity) {
        // Example: count 1 gives ordinal 0 and deletes; count 3 gives ordinal 2 and refreshes the
        // timestamp; count 0, count 2 and null entities change nothing.
        if (textEntity != null) {
            int queryAction = textEntity.count;
            if (queryAction != 0) {
                // ordinal 0 removes the row, ordinal 2 only refreshes its timestamp
                int ordinal = (queryAction - 1);
                if (ordinal != 0) {
                    if (ordinal == 2) {
                        updateTimestamp(System.currentTimeMillis(), textEntity.summary, textEntity.tags);
                    }
                } else {
                    delete(textEntity);
                }
            }
        }
    }

    public void applyAll(List<TextEntity> list) {
        for (TextEntity mergeItem : list) {
            mergeItem(mergeItem);
        }
    }

    /**
     * The local step after a chunk of read-list changes was uploaded (DeferredCallRunnable's other
     * modes): each uploaded row is merged back as applyAll does, so it is no longer edited, a removed
     * one is deleted, and a row edited again since its upload is left alone.
     */
    public void insertRecords(List<TextEntity> records) {
        applyAll(records);
    }

    public void mergeItem(TextEntity textEntity) {
        int action = textEntity.count;
        // Counts 0 and 1 are rewritten to 3 before the merge, so only an incoming 2 can delete;
        // the edited flag is cleared in every case.
        boolean pending = true;
        if (action != 0) {
            if (action != 1) {
                pending = false;
            }
        }
        if (pending) {
            textEntity.count = 3;
        }
        textEntity.flagValue = false;
        TextEntity existing = findByKey(textEntity.summary, textEntity.tags);
        // With no local row, an incoming delete (count 2) is dropped instead of inserted.
        if (existing == null) {
            if (textEntity.count != 2) {
                insert(textEntity);
            }
        } else if (existing.timestamp <= textEntity.timestamp) {
            // Incoming data wins only when it is not older: a local timestamp of 500 against an
            // incoming 400 leaves the local row untouched. The local id is copied so the update or
            // delete hits that row.
            textEntity.id = existing.id;
            if (textEntity.count == 2) {
                delete(textEntity);
            } else {
                update(textEntity);
            }
        }
    }
}
