package app.book;

import app.notes.model.MediaBundleCreator;
import app.notes.model.MediaType;
import converters.BookConverters;
import script.JsScriptBuilder;
import util.QueryBuilderUtils;
import java.util.List;
import java.util.TreeMap;

/**
 * Book data access. queryBooks assembles its SQL text and its bound slots side by side, and the
 * two must stay in the same order.
 */
public final class BookDao extends BookSyncDao {
    public final y0.n_2 database;
    public final BookInsertAdapter bookcaseClearDao;

    // Builds the filtered and sorted book query; every placeholder gets its own bound argument.
    @Override
    public final BookCursorMapper queryBooks(List categoryKeys, int bookFormat, int filterValue, int limit, Boolean archived, Boolean authStarted, boolean showAll, Boolean buyOut, Boolean readList, Boolean localFile, Boolean homePage, Boolean freeType, Boolean readFinished, Boolean bookContent, MediaType mediaType, Integer sortMode, String searchText, String subscriptionId, String categoryKey, Boolean lastRead, String itemKey, String authorKey) {
        // The category join and the IN filter both key on itemType concatenated with categoryId,
        // so each entry of categoryKeys matches only in that concatenated form. Each optional
        // filter is written "? IS NULL OR ...", so one value decides both whether the filter
        // applies and which side it picks.
        StringBuilder builder = MediaBundleCreator.newBuilder(
                "SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN BookReadListRefEntity ON BookReadListRefEntity.bookId = BookEntity.bookId " +
                        "LEFT JOIN BookSubscriptionPackageRefEntity ON BookSubscriptionPackageRefEntity.bookId = BookEntity.bookId " +
                        "LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = " +
                        "(BookEntity.itemType || BookEntity.categoryId) WHERE (? IS NULL OR BookEntity.bookFormat = ?) AND (" +
                        "? IS NULL OR (? = 0 AND (BookEntity.bookcaseIsArchive IS NULL OR BookEntity.bookcaseIsArchive = 0)) OR (" +
                        "? = 1 AND BookEntity.bookcaseIsArchive IS NOT NULL AND BookEntity.bookcaseIsArchive = 1)) AND (" +
                        "? IS NULL OR (? = 0 AND bookcaseAuthStartTime IS NULL) OR (? = 1 AND bookcaseAuthStartTime IS NOT NULL)) AND (" +
                        "? = 1 OR (BookEntity.itemType || BookEntity.categoryId) IN (");
        int size = categoryKeys.size();
        // One placeholder per category key. They take slots 10 through 9 + size, which shifts
        // every later slot by size.
        QueryBuilderUtils.appendPlaceholders(size, builder);
        builder.append(")) AND (");
        builder.append("?");
        builder.append(" IS NULL OR ");
        JsScriptBuilder.appendParts(builder, "?", " = bookcaseIsBuyOut) AND (", "?", " IS NULL OR (");
        JsScriptBuilder.appendParts(builder, "?", " = 0 AND BookReadListRefEntity.readListId IS NULL) OR (", "?", " = 1 AND BookReadListRefEntity.readListId IS NOT NULL)) AND (");
        JsScriptBuilder.appendParts(builder, "?", " IS NULL OR (", "?", " = 0 AND localFilePath IS NULL) OR (");
        JsScriptBuilder.appendParts(builder, "?", " = 1 AND localFilePath IS NOT NULL)) AND (", "?", " IS NULL OR (");
        JsScriptBuilder.appendParts(builder, "?", " = 0 AND (BookEntity.localIsForHomePage IS NULL OR BookEntity.localIsForHomePage = 0)) OR (", "?", " = 1 AND BookEntity.localIsForHomePage IS NOT NULL AND BookEntity.localIsForHomePage = 1)) AND (");
        JsScriptBuilder.appendParts(builder, "?", " IS NULL OR (", "?", " = 0 AND freeType IS NULL) OR (");
        JsScriptBuilder.appendParts(builder, "?", " = 1 AND freeType IS NOT NULL)) AND (", "?", " IS NULL OR (");
        JsScriptBuilder.appendParts(builder, "?", " = 0 AND (BookEntity.bookcaseIsPrivate IS NULL OR BookEntity.bookcaseIsPrivate = 0)) OR (", "?", " = 1 AND BookEntity.bookcaseIsPrivate IS NOT NULL AND BookEntity.bookcaseIsPrivate = 1)) AND (");
        // False needs both finish times to be NULL, while true needs either one set. The last-read
        // clause uses the same rule on its two times.
        JsScriptBuilder.appendParts(builder, "?", " IS NULL OR (", "?", " = 0 AND (BookEntity.bookcaseReadFinishTime IS NULL AND BookEntity.localReadFinishTime IS NULL)) OR (");
        JsScriptBuilder.appendParts(builder, "?", " = 1 AND (BookEntity.bookcaseReadFinishTime IS NOT NULL OR BookEntity.localReadFinishTime IS NOT NULL))) AND (", "?", " IS NULL OR (");
        // False selects bookContent 1000 and true selects 2000. A book with any other bookContent
        // passes only when the flag is null.
        JsScriptBuilder.appendParts(builder, "?", "= 0 AND bookContent = 1000) OR (", "?", "= 1 AND bookContent = 2000)) AND (");
        JsScriptBuilder.appendParts(builder, "?", " IS NULL OR BookEntity.itemType = ", "?", ") AND (");
        JsScriptBuilder.appendParts(builder, "?", " IS NULL OR BookEntity.bookType LIKE '%' || ", "?", " || '%' ) AND (");
        JsScriptBuilder.appendParts(builder, "?", " IS NULL OR BookEntity.cat = ", "?", ") AND (");
        JsScriptBuilder.appendParts(builder, "?", " IS NULL OR BookEntity.sub = ", "?", ") AND (");
        // The text goes into the LIKE pattern unescaped, so '%' and '_' in it act as wildcards.
        // SQLite's LIKE also ignores ASCII case by default.
        JsScriptBuilder.appendParts(builder, "?", " IS NULL OR bookName LIKE '%' || ", "?", " || '%' OR bookAuthor LIKE '%' || ");
        JsScriptBuilder.appendParts(builder, "?", " || '%' OR bookOriginalAuthor LIKE '%' || ", "?", " || '%' OR publisherName LIKE '%' || ");
        JsScriptBuilder.appendParts(builder, "?", " || '%') AND (", "?", " IS NULL OR (BookReadListRefEntity.readListId = ");
        // References whose queryAction is 2000 never satisfy the read-list match.
        JsScriptBuilder.appendParts(builder, "?", " AND BookReadListRefEntity.queryAction NOT IN (2000))) AND (", "?", " IS NULL OR BookSubscriptionPackageRefEntity.subscriptionPackageId LIKE '%' || ");
        JsScriptBuilder.appendParts(builder, "?", " || '%') AND (", "?", " IS NULL OR (");
        // The LEFT JOINs give one row per read-list or subscription reference, and GROUP BY bookId
        // folds them back to one row per book. A book passes if any of its joined rows passes. A
        // book with no reference rows sees NULL in the joined columns, which is what the "= 0 ...
        // IS NULL" branches test.
        JsScriptBuilder.appendParts(builder, "?", " = 0 AND (BookEntity.localLastReadTime IS NULL AND BookEntity.bookcaseLastReadTime IS NULL)) OR (", "?", " = 1 AND (BookEntity.localLastReadTime IS NOT NULL OR BookEntity.bookcaseLastReadTime IS NOT NULL))) GROUP BY BookEntity.bookId ORDER BY CASE WHEN ");
        // Each CASE yields NULL unless its constant equals the bound selector, so at most one CASE
        // orders the rows and the others tie. itemId DESC settles ties, and it also gives the
        // order when no constant matches.
        JsScriptBuilder.appendParts(builder, "?", " = 1000 THEN COALESCE(bookAuthor, bookEditor, bookOriginalAuthor, bookPainter, bookTranslator) END ASC, CASE WHEN ", "?", " = 2000 THEN bookcaseAuthStartTime END ASC, CASE WHEN ");
        JsScriptBuilder.appendParts(builder, "?", " = 3000 THEN bookcaseAuthStartTime END DESC, CASE WHEN ", "?", " = 4000 THEN bookName END ASC, CASE WHEN ");
        JsScriptBuilder.appendParts(builder, "?", " = 5000 THEN fileSize END ASC, CASE WHEN ", "?", " = 6000 THEN fileSize END DESC, CASE WHEN ");
        JsScriptBuilder.appendParts(builder, "?", " = 7000 THEN COALESCE(localLastReadTime, bookcaseLastReadTime) END DESC, CASE WHEN ", "?", " = 8000 THEN COALESCE(freeOnlineDate, trialOnlineDate) END DESC, CASE WHEN ");
        JsScriptBuilder.appendParts(builder, "?", " = 9000 THEN publicationDate END ASC,CASE WHEN ", "?", " = 10000 THEN publicationDate END DESC,CASE WHEN ");
        JsScriptBuilder.appendParts(builder, "?", " = 11000 THEN publisherName END ASC, CASE WHEN ", "?", " = 12000 THEN bookcaseReadFinishTime END DESC, CASE WHEN ");
        JsScriptBuilder.appendParts(builder, "?", " = 13000 THEN COALESCE(localReadPercentage, bookcaseReadPercentage) END ASC, CASE WHEN ", "?", " = 14000 THEN COALESCE(localReadPercentage, bookcaseReadPercentage) END DESC, CASE WHEN ");
        JsScriptBuilder.appendParts(builder, "?", " = 16000 THEN CAST(SUBSTR(SUBSTR(bookSort, INSTR(bookSort, ", "?", "+':')+5, 100), 1, INSTR(SUBSTR(bookSort, INSTR(bookSort, ");
        JsScriptBuilder.appendParts(builder, "?", "+':')+5, 100), ',')-1) AS INTEGER) END ASC, CASE WHEN ", "?", " = 15000 THEN BookEntity.top END ASC, CASE WHEN ");
        String sql = builder.append("?").append(" = 17000 THEN BookEntity.lastUpdatedTime END DESC, itemId DESC LIMIT ").append("?").toString();
        // Nine fixed slots come before the key list and 62 come after it before LIMIT, so LIMIT is
        // slot size + 72, which is also the placeholder count. With 3 keys, the keys sit at 10 to
        // 12 and LIMIT at 75.
        int limitSlot = size + 72;
        TreeMap<Integer, y0.r_2> queryPool = y0.r_2.f0;
        y0.r_2 query = y0.r_2.a_2.a(limitSlot, sql);
        // fromBookFormat may return null. Both format slots then take the null branch, and '? IS
        // NULL' turns the format filter off.
        Integer bound1 = BookConverters.fromBookFormat(bookFormat);
        if (bound1 == null) {
            query.n0(1);
        } else {
            query.V(1, bound1);
        }
        Integer bound2 = BookConverters.fromBookFormat(bookFormat);
        if (bound2 == null) {
            query.n0(2);
        } else {
            query.V(2, bound2);
        }
        // Stays null unless lastRead is non-null; it feeds slot size + 52 below.
        Integer bound4 = null;
        // Each tri-state Boolean maps null, false and true to null, 0 and 1. It fills its clause's
        // three slots with the same value: one for IS NULL, one for = 0 and one for = 1.
        Integer bound3 = archived == null ? null : archived ? 1 : 0;
        if (bound3 == null) {
            query.n0(3);
        } else {
            query.V(3, bound3);
        }
        Integer bound5 = archived == null ? null : archived ? 1 : 0;
        if (bound5 == null) {
            query.n0(4);
        } else {
            query.V(4, bound5);
        }
        Integer bound6 = archived == null ? null : archived ? 1 : 0;
        if (bound6 == null) {
            query.n0(5);
        } else {
            query.V(5, bound6);
        }
        Integer bound7 = authStarted == null ? null : authStarted ? 1 : 0;
        if (bound7 == null) {
            query.n0(6);
        } else {
            query.V(6, bound7);
        }
        Integer bound8 = authStarted == null ? null : authStarted ? 1 : 0;
        if (bound8 == null) {
            query.n0(7);
        } else {
            query.V(7, bound8);
        }
        Integer bound9 = authStarted == null ? null : authStarted ? 1 : 0;
        if (bound9 == null) {
            query.n0(8);
        } else {
            query.V(8, bound9);
        }
        // Always 0 or 1. A value of 1 makes the category IN list irrelevant.
        query.V(9, showAll ? 1 : 0);
        // Slots 1 to 9 are format (2), archive (3), auth start (3) and showAll (1).
        int slot = 10;
        // A null key never matches, since IN against NULL is never true.
        for (String key : (List<String>) categoryKeys) {
            if (key == null) {
                query.n0(slot);
            } else {
                query.y(slot, key);
            }
            ++slot;
        }
        // This is the first slot after the key list; with 3 keys it is 13.
        int slot10 = 10 + size;
        Integer bound10 = buyOut == null ? null : buyOut ? 1 : 0;
        if (bound10 == null) {
            query.n0(slot10);
        } else {
            query.V(slot10, bound10);
        }
        int slot11 = size + 11;
        Integer bound11 = buyOut == null ? null : buyOut ? 1 : 0;
        if (bound11 == null) {
            query.n0(slot11);
        } else {
            query.V(slot11, bound11);
        }
        int slot12 = size + 12;
        Integer bound12 = readList == null ? null : readList ? 1 : 0;
        if (bound12 == null) {
            query.n0(slot12);
        } else {
            query.V(slot12, bound12);
        }
        int slot13 = size + 13;
        Integer bound13 = readList == null ? null : readList ? 1 : 0;
        if (bound13 == null) {
            query.n0(slot13);
        } else {
            query.V(slot13, bound13);
        }
        int slot14 = size + 14;
        Integer bound14 = readList == null ? null : readList ? 1 : 0;
        if (bound14 == null) {
            query.n0(slot14);
        } else {
            query.V(slot14, bound14);
        }
        int slot15 = size + 15;
        Integer bound15 = localFile == null ? null : localFile ? 1 : 0;
        if (bound15 == null) {
            query.n0(slot15);
        } else {
            query.V(slot15, bound15);
        }
        int slot16 = size + 16;
        Integer bound16 = localFile == null ? null : localFile ? 1 : 0;
        if (bound16 == null) {
            query.n0(slot16);
        } else {
            query.V(slot16, bound16);
        }
        int slot17 = size + 17;
        Integer bound17 = localFile == null ? null : localFile ? 1 : 0;
        if (bound17 == null) {
            query.n0(slot17);
        } else {
            query.V(slot17, bound17);
        }
        // the home-page filter slots are always bound to null
        query.n0(size + 18);
        query.n0(size + 19);
        query.n0(size + 20);
        int slot21 = size + 21;
        Integer bound18 = homePage == null ? null : homePage ? 1 : 0;
        if (bound18 == null) {
            query.n0(slot21);
        } else {
            query.V(slot21, bound18);
        }
        int slot22 = size + 22;
        Integer bound19 = homePage == null ? null : homePage ? 1 : 0;
        if (bound19 == null) {
            query.n0(slot22);
        } else {
            query.V(slot22, bound19);
        }
        int slot23 = size + 23;
        Integer bound20 = homePage == null ? null : homePage ? 1 : 0;
        if (bound20 == null) {
            query.n0(slot23);
        } else {
            query.V(slot23, bound20);
        }
        int slot24 = size + 24;
        Integer bound21 = freeType == null ? null : freeType ? 1 : 0;
        if (bound21 == null) {
            query.n0(slot24);
        } else {
            query.V(slot24, bound21);
        }
        int slot25 = size + 25;
        Integer bound22 = freeType == null ? null : freeType ? 1 : 0;
        if (bound22 == null) {
            query.n0(slot25);
        } else {
            query.V(slot25, bound22);
        }
        int slot26 = size + 26;
        Integer bound23 = freeType == null ? null : freeType ? 1 : 0;
        if (bound23 == null) {
            query.n0(slot26);
        } else {
            query.V(slot26, bound23);
        }
        int slot27 = size + 27;
        Integer bound24 = readFinished == null ? null : readFinished ? 1 : 0;
        if (bound24 == null) {
            query.n0(slot27);
        } else {
            query.V(slot27, bound24);
        }
        int slot28 = size + 28;
        Integer bound25 = readFinished == null ? null : readFinished ? 1 : 0;
        if (bound25 == null) {
            query.n0(slot28);
        } else {
            query.V(slot28, bound25);
        }
        int slot29 = size + 29;
        Integer bound26 = readFinished == null ? null : readFinished ? 1 : 0;
        if (bound26 == null) {
            query.n0(slot29);
        } else {
            query.V(slot29, bound26);
        }
        int slot30 = size + 30;
        Integer bound27 = bookContent == null ? null : bookContent ? 1 : 0;
        if (bound27 == null) {
            query.n0(slot30);
        } else {
            query.V(slot30, bound27);
        }
        int slot31 = size + 31;
        Integer bound28 = bookContent == null ? null : bookContent ? 1 : 0;
        if (bound28 == null) {
            query.n0(slot31);
        } else {
            query.V(slot31, bound28);
        }
        int slot32 = size + 32;
        Integer bound29 = bookContent == null ? null : bookContent ? 1 : 0;
        if (bound29 == null) {
            query.n0(slot32);
        } else {
            query.V(slot32, bound29);
        }
        int slot33 = size + 33;
        Integer bound30 = BookConverters.fromMediaType(mediaType);
        if (bound30 == null) {
            query.n0(slot33);
        } else {
            query.V(slot33, bound30);
        }
        int slot34 = size + 34;
        Integer bound31 = BookConverters.fromMediaType(mediaType);
        if (bound31 == null) {
            query.n0(slot34);
        } else {
            query.V(slot34, bound31);
        }
        int slot35 = size + 35;
        if (sortMode == null) {
            query.n0(slot35);
        } else {
            query.V(slot35, sortMode);
        }
        int slot36 = size + 36;
        if (sortMode == null) {
            query.n0(slot36);
        } else {
            query.V(slot36, sortMode);
        }
        int slot37 = size + 37;
        if (itemKey == null) {
            query.n0(slot37);
        } else {
            query.y(slot37, itemKey);
        }
        int slot38 = size + 38;
        if (itemKey == null) {
            query.n0(slot38);
        } else {
            query.y(slot38, itemKey);
        }
        int slot39 = size + 39;
        if (authorKey == null) {
            query.n0(slot39);
        } else {
            query.y(slot39, authorKey);
        }
        int slot40 = size + 40;
        if (authorKey == null) {
            query.n0(slot40);
        } else {
            query.y(slot40, authorKey);
        }
        int slot41 = size + 41;
        if (searchText == null) {
            query.n0(slot41);
        } else {
            query.y(slot41, searchText);
        }
        int slot42 = size + 42;
        if (searchText == null) {
            query.n0(slot42);
        } else {
            query.y(slot42, searchText);
        }
        int slot43 = size + 43;
        if (searchText == null) {
            query.n0(slot43);
        } else {
            query.y(slot43, searchText);
        }
        int slot44 = size + 44;
        if (searchText == null) {
            query.n0(slot44);
        } else {
            query.y(slot44, searchText);
        }
        int slot45 = size + 45;
        if (searchText == null) {
            query.n0(slot45);
        } else {
            query.y(slot45, searchText);
        }
        int slot46 = size + 46;
        if (subscriptionId == null) {
            query.n0(slot46);
        } else {
            query.y(slot46, subscriptionId);
        }
        int slot47 = size + 47;
        if (subscriptionId == null) {
            query.n0(slot47);
        } else {
            query.y(slot47, subscriptionId);
        }
        int slot48 = size + 48;
        if (categoryKey == null) {
            query.n0(slot48);
        } else {
            query.y(slot48, categoryKey);
        }
        int slot49 = size + 49;
        if (categoryKey == null) {
            query.n0(slot49);
        } else {
            query.y(slot49, categoryKey);
        }
        int slot50 = size + 50;
        Integer bound32 = lastRead == null ? null : lastRead ? 1 : 0;
        if (bound32 == null) {
            query.n0(slot50);
        } else {
            query.V(slot50, bound32);
        }
        int slot51 = size + 51;
        Integer bound33 = lastRead == null ? null : lastRead ? 1 : 0;
        if (bound33 == null) {
            query.n0(slot51);
        } else {
            query.V(slot51, bound33);
        }
        int slot52 = size + 52;
        if (lastRead != null) bound4 = lastRead ? 1 : 0;
        if (bound4 == null) {
            query.n0(slot52);
        } else {
            query.V(slot52, bound4);
        }
        int slot53 = size + 53;
        // Slots size + 53 through size + 67 are the ORDER BY selectors for 1000 up to 14000 and
        // then 16000. Each gets fromFilterValue(filterValue), so that value chooses the sort
        // column.
        Integer bound34 = BookConverters.fromFilterValue(filterValue);
        if (bound34 == null) {
            query.n0(slot53);
        } else {
            query.V(slot53, bound34);
        }
        int slot54 = size + 54;
        Integer bound35 = BookConverters.fromFilterValue(filterValue);
        if (bound35 == null) {
            query.n0(slot54);
        } else {
            query.V(slot54, bound35);
        }
        int slot55 = size + 55;
        Integer bound36 = BookConverters.fromFilterValue(filterValue);
        if (bound36 == null) {
            query.n0(slot55);
        } else {
            query.V(slot55, bound36);
        }
        int slot56 = size + 56;
        Integer bound37 = BookConverters.fromFilterValue(filterValue);
        if (bound37 == null) {
            query.n0(slot56);
        } else {
            query.V(slot56, bound37);
        }
        int slot57 = size + 57;
        Integer bound38 = BookConverters.fromFilterValue(filterValue);
        if (bound38 == null) {
            query.n0(slot57);
        } else {
            query.V(slot57, bound38);
        }
        int slot58 = size + 58;
        Integer bound39 = BookConverters.fromFilterValue(filterValue);
        if (bound39 == null) {
            query.n0(slot58);
        } else {
            query.V(slot58, bound39);
        }
        int slot59 = size + 59;
        Integer bound40 = BookConverters.fromFilterValue(filterValue);
        if (bound40 == null) {
            query.n0(slot59);
        } else {
            query.V(slot59, bound40);
        }
        int slot60 = size + 60;
        Integer bound41 = BookConverters.fromFilterValue(filterValue);
        if (bound41 == null) {
            query.n0(slot60);
        } else {
            query.V(slot60, bound41);
        }
        int slot61 = size + 61;
        Integer bound42 = BookConverters.fromFilterValue(filterValue);
        if (bound42 == null) {
            query.n0(slot61);
        } else {
            query.V(slot61, bound42);
        }
        int slot62 = size + 62;
        Integer bound43 = BookConverters.fromFilterValue(filterValue);
        if (bound43 == null) {
            query.n0(slot62);
        } else {
            query.V(slot62, bound43);
        }
        int slot63 = size + 63;
        Integer bound44 = BookConverters.fromFilterValue(filterValue);
        if (bound44 == null) {
            query.n0(slot63);
        } else {
            query.V(slot63, bound44);
        }
        int slot64 = size + 64;
        Integer bound45 = BookConverters.fromFilterValue(filterValue);
        if (bound45 == null) {
            query.n0(slot64);
        } else {
            query.V(slot64, bound45);
        }
        int slot65 = size + 65;
        Integer bound46 = BookConverters.fromFilterValue(filterValue);
        if (bound46 == null) {
            query.n0(slot65);
        } else {
            query.V(slot65, bound46);
        }
        int slot66 = size + 66;
        Integer bound47 = BookConverters.fromFilterValue(filterValue);
        if (bound47 == null) {
            query.n0(slot66);
        } else {
            query.V(slot66, bound47);
        }
        int slot67 = size + 67;
        Integer bound48 = BookConverters.fromFilterValue(filterValue);
        if (bound48 == null) {
            query.n0(slot67);
        } else {
            query.V(slot67, bound48);
        }
        // These two slots are the placeholders inside the two bookSort INSTR calls.
        int slot68 = size + 68;
        if (sortMode == null) {
            query.n0(slot68);
        } else {
            query.V(slot68, sortMode);
        }
        int slot69 = size + 69;
        if (sortMode == null) {
            query.n0(slot69);
        } else {
            query.V(slot69, sortMode);
        }
        // size + 70 and size + 71 are the selectors for 15000 and 17000.
        int slot70 = size + 70;
        Integer bound49 = BookConverters.fromFilterValue(filterValue);
        if (bound49 == null) {
            query.n0(slot70);
        } else {
            query.V(slot70, bound49);
        }
        // From here on size no longer holds the key count. limitSlot was taken before this line,
        // so any code that needs the count must stay above it.
        size += 71;
        Integer bound50 = BookConverters.fromFilterValue(filterValue);
        if (bound50 == null) {
            query.n0(size);
        } else {
            query.V(size, bound50);
        }
        // limit is a plain int, so it is always bound, in the last slot.
        query.V(limitSlot, limit);
        // These are the four tables the SQL reads; keep this list in step with the FROM and JOIN
        // clauses.
        String[] tables = {"BookEntity", "BookReadListRefEntity", "BookSubscriptionPackageRefEntity", "CategoryEntity"};
        y0.n_2 db = database;
        return new BookCursorMapper(query, db, tables);
    }

}
