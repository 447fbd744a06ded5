/*
 * syncPushes upserts each incoming record, stamps the sync time, and then runs removeStalePushes,
 * so the cleanup sees the freshly merged rows. upsertPush looks up an existing record by label and
 * either inserts the record or updates it in place.
 */
package app.book;

import app.book2.SyncRecord;
import androidx.lifecycle.LiveData;
import java.util.Iterator;
import java.util.List;
import lantelix.AbstractStore;

public abstract class PushSyncDao extends AbstractStore {
  public PushSyncDao() {
    super(0);
  }

  public abstract LiveData getPushesByTime(final long time);

  public abstract LiveData getPushesSince(final long time);

  public abstract void insert(Object entity);

  public abstract void update(Object entity);

  public abstract void markPushRead(final String pushId);

  public abstract void removeStalePushes();

  public abstract SyncRecord findPushById(final String pushId);

  public abstract void setLastSyncTime(final long time);

  public void syncPushes(final List<SyncRecord> pushes) {
    final Iterator iterator = pushes.iterator();

    while(iterator.hasNext()) {
      this.upsertPush((SyncRecord)iterator.next());
    }

    this.setLastSyncTime(System.currentTimeMillis());
    this.removeStalePushes();
  }

  public void upsertPush(final SyncRecord push) {
    // This mutates the caller's object: a missing deletedAt is filled with the current time before
    // storing.
    if (push.deletedAt == null) {
      push.deletedAt = System.currentTimeMillis();
    }

    // Records are matched on label, not on id.
    final SyncRecord existingPush = this.findPushById(push.label);
    if (existingPush == null) {
      this.insert(push);
    } else {
      // Copying the stored id makes the update's WHERE _id hit the existing row. Without it, an
      // incoming id of 0 would match nothing.
      push.id = existingPush.id;
      // The stored dirty flag wins over the incoming one, so a sync never resets it.
      push.dirty = existingPush.dirty;
      this.update(push);
    }

  }
}
