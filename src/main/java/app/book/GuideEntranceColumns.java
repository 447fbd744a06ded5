/*
 * Shared first step of the GuideEntranceEntity insert and update adapters, which bind `_id`
 * themselves after these eight columns: at 9, and again at 10 for the update's WHERE.
 */
package app.book;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.book2.ContentMeta;

/** Binds the eight GuideEntranceEntity columns before `_id` to arguments 1 to 8; null binds NULL. */
final class GuideEntranceColumns {
    private GuideEntranceColumns() {
    }

    static void bind(SupportSQLiteStatement statement, ContentMeta entity) {
        bindText(statement, 1, entity.entranceId);
        bindText(statement, 2, entity.entranceTitle);
        bindText(statement, 3, entity.entrancePicUrl);
        bindText(statement, 4, entity.entrancePicUrlDark);
        // The date and sort fields are boxed, so they are checked for null first; unboxing a null
        // here would throw instead of storing NULL.
        if (entity.entranceStartDate == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, entity.entranceStartDate);
        }
        if (entity.entranceSort == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, entity.entranceSort);
        }
        bindText(statement, 7, entity.entranceActionType);
        bindText(statement, 8, entity.entranceActionValue);
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
