/*
 * Moves version 4 to 5 in a series of DDL statements. It renames LogEntity to ActionLogEntity and
 * adds a nullable bookcaseIsBuyOut column to BookEntity. It then creates the banner,
 * book-to-subscription-package, home-section and subscription-package tables. Each index is
 * created after its table, and every CREATE uses IF NOT EXISTS. The rename and the ALTER have no
 * such guard and require LogEntity and BookEntity to exist, without the new column.
 */
package tw.com.dordalor.domain.database;

public final class Migration4To5 extends androidx.room.migration.Migration {
    public final DomainDatabase.Migration4To5Holder holder;

    public Migration4To5() {
        super(4, 5);
        holder = new DomainDatabase.Migration4To5Holder();
    }

    @Override
    public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `LogEntity` RENAME TO `ActionLogEntity`");
        // Existing books get NULL in the new column because that is its default.
        db.execSQL("ALTER TABLE `BookEntity` ADD COLUMN `bookcaseIsBuyOut` INTEGER DEFAULT NULL");
        db.execSQL("CREATE TABLE IF NOT EXISTS `BannerEntity` (`expireDate` INTEGER, `picUrl` TEXT, `sourceId` TEXT, `startDate` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // With a unique sourceId, a second banner with the same sourceId is rejected. Several rows
        // with a NULL sourceId are still allowed, since SQLite treats NULLs as distinct.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_BannerEntity_sourceId` ON `BannerEntity` (`sourceId`)");
        // Deleting a BookEntity row cascades to its package links, but only when the connection
        // has foreign-key enforcement turned on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BookSubscriptionPackageRefEntity` (`bookId` TEXT NOT NULL, `subscriptionPackageId` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`bookId`) REFERENCES `BookEntity`(`bookId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BookSubscriptionPackageRefEntity_bookId` ON `BookSubscriptionPackageRefEntity` (`bookId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BookSubscriptionPackageRefEntity_subscriptionPackageId` ON `BookSubscriptionPackageRefEntity` (`subscriptionPackageId`)");
        // homeSectionType is the primary key, so each section type can appear at most once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HomeSectionEntity` (`homeSectionType` INTEGER, `homeSectionOrder` INTEGER NOT NULL, `isVisible` INTEGER NOT NULL, PRIMARY KEY(`homeSectionType`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SubscriptionPackageEntity` (`expireDate` INTEGER, `isSubscribed` INTEGER NOT NULL, `subscriptionPackageOrder` INTEGER NOT NULL, `subscriptionPackageId` TEXT NOT NULL, `title` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SubscriptionPackageEntity_subscriptionPackageId` ON `SubscriptionPackageEntity` (`subscriptionPackageId`)");

        // the holder adds no work; it is only null-checked
        holder.getClass();
    }
}
