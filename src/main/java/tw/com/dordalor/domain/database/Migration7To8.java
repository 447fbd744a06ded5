/*
 * Moves version 7 to 8 by rebuilding NoteEntity so that its cfi_location column becomes cfi. A new
 * table is created, then every row is copied with cfi_location feeding cfi. The old table is then
 * dropped and the new one takes its name. The two indexes are created last, because dropping the
 * old table also removed its indexes.
 */
package tw.com.dordalor.domain.database;

public final class Migration7To8 extends androidx.room.migration.Migration {
    public final DomainDatabase.Migration7To8Holder holder;

    public Migration7To8() {
        super(7, 8);
        holder = new DomainDatabase.Migration7To8Holder();
    }

    @Override
    public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {

        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_NoteEntity` (`bookId` TEXT NOT NULL, `noteId` TEXT NOT NULL, `drmAllowShare` INTEGER NOT NULL, `noteAuthor` TEXT, `bookName` TEXT, `bookFormat` INTEGER, `bookBookVersion` TEXT, `cfi` TEXT, `cfi_range` TEXT, `chapterIndex` INTEGER, `chapterName` TEXT, `chapterPercentage` REAL, `noteColor` INTEGER, `contentText` TEXT, `itemId` TEXT, `lastUpdatedVersion` TEXT, `page` TEXT, `referenceText` TEXT, `noteType` INTEGER, `isEdited` INTEGER NOT NULL, `lastUpdatedTime` INTEGER NOT NULL, `queryAction` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The column lists match by position: the eighth selected column, cfi_location, lands in
        // the eighth target column, cfi. All other columns keep their names. _id is copied as
        // well, so existing row ids survive the rebuild.
        db.execSQL("INSERT INTO `_new_NoteEntity` (`bookId`,`noteId`,`drmAllowShare`,`noteAuthor`,`bookName`,`bookFormat`,`bookBookVersion`,`cfi`,`cfi_range`,`chapterIndex`,`chapterName`,`chapterPercentage`,`noteColor`,`contentText`,`itemId`,`lastUpdatedVersion`,`page`,`referenceText`,`noteType`,`isEdited`,`lastUpdatedTime`,`queryAction`,`_id`) SELECT `bookId`,`noteId`,`drmAllowShare`,`noteAuthor`,`bookName`,`bookFormat`,`bookBookVersion`,`cfi_location`,`cfi_range`,`chapterIndex`,`chapterName`,`chapterPercentage`,`noteColor`,`contentText`,`itemId`,`lastUpdatedVersion`,`page`,`referenceText`,`noteType`,`isEdited`,`lastUpdatedTime`,`queryAction`,`_id` FROM `NoteEntity`");
        db.execSQL("DROP TABLE `NoteEntity`");
        // The rename can only happen after the drop, since until then the name NoteEntity is still
        // taken.
        db.execSQL("ALTER TABLE `_new_NoteEntity` RENAME TO `NoteEntity`");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_NoteEntity_bookId` ON `NoteEntity` (`bookId`)");
        // If any copied rows share a noteId, this unique index cannot be built and the statement
        // fails.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_NoteEntity_noteId` ON `NoteEntity` (`noteId`)");

        // the holder adds no work; it is only null-checked
        holder.getClass();
    }
}
