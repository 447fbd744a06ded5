/*
 * Abstract store whose upsert looks up a stored id for the record's type and text. It then either
 * inserts or updates the record, and reports the save through onRecordSaved. All other members are
 * left to subclasses.
 */
package app.book;

import app.book2.ProgressRecord;

import lantelix.AbstractStore;

public abstract class SearchRecordUpserter extends AbstractStore {
    public SearchRecordUpserter() {
        super(0);
    }

    // Updates the stored record with the same type and text, otherwise inserts a new one.
    public void upsert(ProgressRecord record) {
        int progressLevel = record.version;
        String note = record.note;
        Integer storedId = findIdByTypeAndText(progressLevel, note);
        if (storedId == null) {
            insert(record);
        } else {
            // The stored id is copied onto the record, so update targets the existing row instead
            // of the record's own id.
            record.id = storedId;
            update(record);
        }
        // Runs after either branch, passing the record's version as the type.
        onRecordSaved(record.version);
    }

    public abstract void insert(Object entity);

    public abstract void delete(Object entity);

    public abstract void update(Object entity);

    public abstract void deleteAll();

    public abstract void deleteByTypeAndText(int recordType, String text);

    public abstract void onRecordSaved(int recordType);

    public abstract androidx.lifecycle.LiveData observeByType(int recordType);

    public abstract Integer findIdByTypeAndText(int recordType, String text);
}
