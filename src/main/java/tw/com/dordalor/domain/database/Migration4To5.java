package tw.com.dordalor.domain.database;

public final class Migration4To5 extends z0.a_2 {
    public final DomainDatabase.Migration4To5Holder holder;

    public Migration4To5() {
        super(4, 5);
        holder = new DomainDatabase.Migration4To5Holder();
    }

    @Override
    public final void a(H0.c_2 db) {
        // The rename comes first. After it, LogEntity no longer exists and only ActionLogEntity
        // can be referenced. Existing books get NULL for the new bookcaseIsBuyOut column.
        F0.c_2.g(db,
                "ALTER TABLE `LogEntity` RENAME TO `ActionLogEntity`",
                "ALTER TABLE `BookEntity` ADD COLUMN `bookcaseIsBuyOut` INTEGER DEFAULT NULL",
                "CREATE TABLE IF NOT EXISTS `BannerEntity` (`expireDate` INTEGER, `picUrl` TEXT, `sourceId` TEXT, `startDate` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_BannerEntity_sourceId` ON `BannerEntity` (`sourceId`)"
        );
        // The ref table's foreign key deletes its rows when the referenced BookEntity row is
        // deleted. Its two plain indexes allow repeated bookId and package id values.
        F0.c_2.g(db,
                "CREATE TABLE IF NOT EXISTS `BookSubscriptionPackageRefEntity` (`bookId` TEXT NOT NULL, `subscriptionPackageId` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`bookId`) REFERENCES `BookEntity`(`bookId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                "CREATE INDEX IF NOT EXISTS `index_BookSubscriptionPackageRefEntity_bookId` ON `BookSubscriptionPackageRefEntity` (`bookId`)",
                "CREATE INDEX IF NOT EXISTS `index_BookSubscriptionPackageRefEntity_subscriptionPackageId` ON `BookSubscriptionPackageRefEntity` (`subscriptionPackageId`)",
                "CREATE TABLE IF NOT EXISTS `HomeSectionEntity` (`homeSectionType` INTEGER, `homeSectionOrder` INTEGER NOT NULL, `isVisible` INTEGER NOT NULL, PRIMARY KEY(`homeSectionType`))"
        );
        db.x("CREATE TABLE IF NOT EXISTS `SubscriptionPackageEntity` (`expireDate` INTEGER, `isSubscribed` INTEGER NOT NULL, `subscriptionPackageOrder` INTEGER NOT NULL, `subscriptionPackageId` TEXT NOT NULL, `title` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The unique index rejects a second row with the same subscriptionPackageId.
        db.x("CREATE UNIQUE INDEX IF NOT EXISTS `index_SubscriptionPackageEntity_subscriptionPackageId` ON `SubscriptionPackageEntity` (`subscriptionPackageId`)");

        // the holder adds no work; it is only null-checked
        holder.getClass();
    }
}
