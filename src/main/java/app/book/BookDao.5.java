package app.book;

import app.notes.model.MediaBundleCreator;
import converter.BookConverters;
import app.bookdetail.AppDatabase;
import app.bookdetail.QueryCursor;
import app.bookdetail.SqlQuery;
import java.util.List;
import java.util.TreeMap;
import model.BookRecord;
import sql.QueryBuilderUtils;

/**
 * Room-style DAO over AppDatabase: a filtered, sorted book-list query on the category view, and a
 * list update run inside one transaction.
 */
public final class BookDao extends BookSyncDao {

  public final AppDatabase database;
  public final BookDaoAdapter bookDaoAdapter;

  /**
   * Builds the query with an IN list sized to defaultSort, binds most filters and the sort code to
   * fixed values, and returns an observed query. defaultSort holds category keys, groupBy skips
   * the category filter, and language is bound as the row limit.
   */
  @Override
  public final QueryCursor queryBooksInCategories(int language, List defaultSort, boolean groupBy) {
    // The category join and the IN list both compare itemType and categoryId concatenated as text.
    // Keys passed in defaultSort must be built the same way, itemType followed directly by
    // categoryId.
    final String _sql = "SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN BookReadListRefEntity ON BookReadListRefEntity.bookId = BookEntity.bookId LEFT JOIN BookSubscriptionPackageRefEntity ON BookSubscriptionPackageRefEntity.bookId = BookEntity.bookId LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE (? IS NULL OR BookEntity.bookFormat = ?) AND (? IS NULL OR (? = 0 AND (BookEntity.bookcaseIsArchive IS NULL OR BookEntity.bookcaseIsArchive = 0)) OR (? = 1 AND BookEntity.bookcaseIsArchive IS NOT NULL AND BookEntity.bookcaseIsArchive = 1)) AND (? IS NULL OR (? = 0 AND bookcaseAuthStartTime IS NULL) OR (? = 1 AND bookcaseAuthStartTime IS NOT NULL)) AND (? = 1 OR (BookEntity.itemType || BookEntity.categoryId) IN (";
    final StringBuilder _stringBuilder = MediaBundleCreator.newBuilder(_sql);
    final int _inputSize = defaultSort.size();
    // With an empty list the IN clause holds no values and matches nothing, so only groupBy = true
    // lets rows past the category condition.
    QueryBuilderUtils.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append("))");
    _stringBuilder.append(" AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = bookcaseIsBuyOut) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 AND BookReadListRefEntity.readListId IS NULL) OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1 AND BookReadListRefEntity.readListId IS NOT NULL)) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 AND localFilePath IS NULL) OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1 AND localFilePath IS NOT NULL)) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 AND (BookEntity.localIsForHomePage IS NULL OR BookEntity.localIsForHomePage = 0)) OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1 AND BookEntity.localIsForHomePage IS NOT NULL AND BookEntity.localIsForHomePage = 1)) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 AND freeType IS NULL) OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1 AND freeType IS NOT NULL)) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 AND (BookEntity.bookcaseIsPrivate IS NULL OR BookEntity.bookcaseIsPrivate = 0)) OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1 AND BookEntity.bookcaseIsPrivate IS NOT NULL AND BookEntity.bookcaseIsPrivate = 1)) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 AND (BookEntity.bookcaseReadFinishTime IS NULL AND BookEntity.localReadFinishTime IS NULL)) OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1 AND (BookEntity.bookcaseReadFinishTime IS NOT NULL OR BookEntity.localReadFinishTime IS NOT NULL))) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR (");
    _stringBuilder.append("?");
    _stringBuilder.append("= 0 AND bookContent = 1000) OR (");
    _stringBuilder.append("?");
    _stringBuilder.append("= 1 AND bookContent = 2000)) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR BookEntity.itemType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR BookEntity.bookType LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' ) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR bookName LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' OR bookAuthor LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' OR bookOriginalAuthor LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' OR publisherName LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%') AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR (BookReadListRefEntity.readListId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND BookReadListRefEntity.queryAction NOT IN (2000))) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR BookSubscriptionPackageRefEntity.subscriptionPackageId LIKE '%' || ");
    _stringBuilder.append("?");
    // The read-list and subscription-package LEFT JOINs can yield several rows per book; GROUP BY
    // bookId keeps one row per book.
    _stringBuilder.append(" || '%') GROUP BY BookEntity.bookId ORDER BY CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1000 THEN COALESCE(bookAuthor, bookEditor, bookOriginalAuthor, bookPainter, bookTranslator) END ASC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 2000 THEN bookcaseAuthStartTime END ASC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 3000 THEN bookcaseAuthStartTime END DESC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 4000 THEN bookName END ASC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 5000 THEN fileSize END ASC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 6000 THEN fileSize END DESC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 7000 THEN COALESCE(localLastReadTime, bookcaseLastReadTime) END DESC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 8000 THEN COALESCE(freeOnlineDate, trialOnlineDate) END DESC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 9000 THEN publicationDate END ASC,CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 10000 THEN publicationDate END DESC,CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 11000 THEN publisherName END ASC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 13000 THEN COALESCE(localReadPercentage, bookcaseReadPercentage) END ASC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 14000 THEN COALESCE(localReadPercentage, bookcaseReadPercentage) END DESC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 16000 THEN CAST(SUBSTR(SUBSTR(bookSort, INSTR(bookSort, ");
    _stringBuilder.append("?");
    _stringBuilder.append("+':')+5, 100), 1, INSTR(SUBSTR(bookSort, INSTR(bookSort, ");
    _stringBuilder.append("?");
    _stringBuilder.append("+':')+5, 100), ',')-1) AS INTEGER) END ASC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 15000 THEN BookEntity.top END ASC, itemId DESC LIMIT ");
    _stringBuilder.append("?");
    final String _sql_1 = _stringBuilder.toString();
    // Must equal the number of ? marks in the text: 9 before the IN list, one per category key,
    // and 54 after it. With 3 keys that is 66 arguments, and the LIMIT placeholder is index 66.
    final int _argCount = 9 + _inputSize + 54;
    final TreeMap<Integer, SqlQuery> queryPool = SqlQuery.queryPool;
    final SqlQuery _statement = SqlQuery.Factory.acquire(_argCount, _sql_1);
    int _argIndex;
    _argIndex = 1;
    // Both format slots take the same converted value. A null result disables the format filter;
    // any other value keeps only books of that format.
    final Integer languageInt2bookBoolean1 = BookConverters.bookFormatToInt(0);
    if (languageInt2bookBoolean1==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, languageInt2bookBoolean1);
    }
    _argIndex = 2;
    final Integer languageInt2bookBoolean2 = BookConverters.bookFormatToInt(0);
    if (languageInt2bookBoolean2==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, languageInt2bookBoolean2);
    }
    // Archive slots 3 to 5 are all 0, so only books whose bookcaseIsArchive is null or 0 pass.
    _argIndex = 3;
    _statement.bindLong(_argIndex, 0);
    _argIndex = 4;
    _statement.bindLong(_argIndex, 0);
    _argIndex = 5;
    _statement.bindLong(_argIndex, 0);
    // Slots 6 to 8 are all 1, so only books with a non-null bookcaseAuthStartTime pass.
    _argIndex = 6;
    _statement.bindLong(_argIndex, 1);
    _argIndex = 7;
    _statement.bindLong(_argIndex, 1);
    _argIndex = 8;
    _statement.bindLong(_argIndex, 1);
    // When set, the category filter below is skipped
    _argIndex = 9;
    _statement.bindLong(_argIndex, (groupBy?1:0));
    // Category keys for the IN clause
    _argIndex = 10;
    for (String _item: (List<String>) defaultSort) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Indices after the IN list are counted from 9 + list size, so they stay aligned whatever the
    // list length. Each slot must be bound in the same order its ? appears in the text.
    _argIndex = 9 + _inputSize + 1;
    // With 1 in both slots, only rows whose bookcaseIsBuyOut equals 1 pass.
    _statement.bindLong(_argIndex, 1);
    _argIndex = 9 + _inputSize + 2;
    _statement.bindLong(_argIndex, 1);
    // The read-list, local-file, home-page and free-type filters get null in their IS NULL slot
    // and so impose nothing.
    _argIndex = 9 + _inputSize + 3;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 4;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 5;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 6;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 7;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 8;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 9;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 10;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 11;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 12;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 13;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 14;
    _statement.bindNull(_argIndex);
    // Slots 15 to 17 at 0 keep only books whose bookcaseIsPrivate is null or 0.
    _argIndex = 9 + _inputSize + 15;
    _statement.bindLong(_argIndex, 0);
    _argIndex = 9 + _inputSize + 16;
    _statement.bindLong(_argIndex, 0);
    _argIndex = 9 + _inputSize + 17;
    _statement.bindLong(_argIndex, 0);
    // A null read-finish slot leaves read state unconstrained.
    _argIndex = 9 + _inputSize + 18;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 19;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 20;
    _statement.bindNull(_argIndex);
    // Slots 21 to 23 at 0 keep only rows with bookContent = 1000.
    _argIndex = 9 + _inputSize + 21;
    _statement.bindLong(_argIndex, 0);
    _argIndex = 9 + _inputSize + 22;
    _statement.bindLong(_argIndex, 0);
    _argIndex = 9 + _inputSize + 23;
    _statement.bindLong(_argIndex, 0);
    _argIndex = 9 + _inputSize + 24;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 25;
    _statement.bindNull(_argIndex);
    // The bookType filter matches the converted value anywhere in bookType via LIKE; a null result
    // disables it.
    _argIndex = 9 + _inputSize + 26;
    final Integer intArray2String3 = BookConverters.bookTypeToInt(0);
    if (intArray2String3==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, intArray2String3);
    }
    _argIndex = 9 + _inputSize + 27;
    final Integer intArray2String4 = BookConverters.bookTypeToInt(0);
    if (intArray2String4==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, intArray2String4);
    }
    _argIndex = 9 + _inputSize + 28;
    _statement.bindString(_argIndex, "");
    _argIndex = 9 + _inputSize + 29;
    _statement.bindString(_argIndex, "");
    _argIndex = 9 + _inputSize + 30;
    _statement.bindString(_argIndex, "");
    _argIndex = 9 + _inputSize + 31;
    _statement.bindString(_argIndex, "");
    _argIndex = 9 + _inputSize + 32;
    _statement.bindString(_argIndex, "");
    // The read-list id and subscription-package filters are null and impose nothing.
    _argIndex = 9 + _inputSize + 33;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 34;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 35;
    _statement.bindNull(_argIndex);
    _argIndex = 9 + _inputSize + 36;
    _statement.bindNull(_argIndex);
    // Slots 37 to 50 feed the CASE WHEN ? = N sort keys in text order, 1000 through 16000. All get
    // the same code, so at most one key is active and the others are NULL for every row. If the
    // converter returns null, no key matches and rows are ordered by itemId DESC alone.
    _argIndex = 9 + _inputSize + 37;
    final Integer bookSortOrder2Int5 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int5==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int5);
    }
    _argIndex = 9 + _inputSize + 38;
    final Integer bookSortOrder2Int6 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int6==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int6);
    }
    _argIndex = 9 + _inputSize + 39;
    final Integer bookSortOrder2Int7 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int7==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int7);
    }
    _argIndex = 9 + _inputSize + 40;
    final Integer bookSortOrder2Int8 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int8==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int8);
    }
    _argIndex = 9 + _inputSize + 41;
    final Integer bookSortOrder2Int9 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int9==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int9);
    }
    _argIndex = 9 + _inputSize + 42;
    final Integer bookSortOrder2Int10 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int10==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int10);
    }
    _argIndex = 9 + _inputSize + 43;
    final Integer bookSortOrder2Int11 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int11==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int11);
    }
    _argIndex = 9 + _inputSize + 44;
    final Integer bookSortOrder2Int12 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int12==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int12);
    }
    _argIndex = 9 + _inputSize + 45;
    final Integer bookSortOrder2Int13 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int13==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int13);
    }
    _argIndex = 9 + _inputSize + 46;
    final Integer bookSortOrder2Int14 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int14==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int14);
    }
    _argIndex = 9 + _inputSize + 47;
    final Integer bookSortOrder2Int15 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int15==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int15);
    }
    _argIndex = 9 + _inputSize + 48;
    final Integer bookSortOrder2Int16 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int16==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int16);
    }
    _argIndex = 9 + _inputSize + 49;
    final Integer bookSortOrder2Int17 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int17==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int17);
    }
    _argIndex = 9 + _inputSize + 50;
    final Integer bookSortOrder2Int18 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int18==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int18);
    }
    // Slots 51 and 52 are the two INSTR arguments inside the 16000 sort key, not a filter.
    _argIndex = 9 + _inputSize + 51;
    final Integer intArray2String19 = BookConverters.bookTypeToInt(0);
    if (intArray2String19==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, intArray2String19);
    }
    _argIndex = 9 + _inputSize + 52;
    final Integer intArray2String20 = BookConverters.bookTypeToInt(0);
    if (intArray2String20==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, intArray2String20);
    }
    // Slot 53 selects the 15000 key on BookEntity.top, the last CASE before the itemId DESC
    // tie-breaker.
    _argIndex = 9 + _inputSize + 53;
    final Integer bookSortOrder2Int21 = BookConverters.sortOrderToInt(3);
    if (bookSortOrder2Int21==null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bookSortOrder2Int21);
    }
    _argIndex = 9 + _inputSize + 54;
    // The final placeholder is the LIMIT, so the language argument caps the number of rows
    // returned.
    _statement.bindLong(_argIndex, language);
    // The observed table list names every table the query reads, so a change to any of them is
    // reported to the observer of this result.
    return database.invalidationTracker.observe(new String[] {"BookEntity", "BookReadListRefEntity", "BookSubscriptionPackageRefEntity", "CategoryEntity"}, false, new BookListQuery(this, _statement));
  }

  @Override
  public final void updateFromList(List<BookRecord> _param) {
    // All updates from the list are applied inside a single transaction.
    database.beginTransaction();
    try {
      super.updateFromList(_param);
      // Reached only when super.updateFromList returns normally; endTransaction in the finally
      // block runs either way, so a thrown exception ends the transaction without it being marked
      // successful.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
