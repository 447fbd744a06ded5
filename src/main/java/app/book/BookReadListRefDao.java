package app.book;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.book2.BookReadListRef;
import app.notes.model.MediaBundleCreator;
import converters.BookConverters;
import tw.com.dordalor.domain.database.DomainDatabase;

// Generated DAO for BookReadListRefEntity; every write runs inside a database transaction.
public final class BookReadListRefDao extends ReadListSyncBase {
   public final y0.n_2 database;
   public final BookReadListRefInsertAdapter insertAdapter;
   public final BookReadListRefDeleter deleteAdapter;
   public final BookDeleteAdapter updateAdapter;
   public final BookProgressStatement updateStatement;

   /**
    * Every adapter and statement is built on the database passed in, which is also kept for the
    * transactions below.
    */
   public BookReadListRefDao(DomainDatabase _db) {
      this.database = _db;
      this.insertAdapter = new BookReadListRefInsertAdapter(_db);
      this.deleteAdapter = new BookReadListRefDeleter(_db);
      this.updateAdapter = new BookDeleteAdapter(_db, 0);
      new ReadListStatement(_db, 1);
      this.updateStatement = new BookProgressStatement(_db, 1);
   }

   @Override
   public final void insert(Object o) {
      // The cast throws ClassCastException for anything that is not a BookReadListRef, before the
      // database is touched.
      BookReadListRef entity = (BookReadListRef) o;
      y0.n_2 _db = this.database;
      _db.b();
      _db.c();

      // When the adapter throws, r() is skipped, but the finally block still runs l(), so each c()
      // here is always paired with l().
      try {
         this.insertAdapter.f(entity);
         _db.r();
      } finally {
         _db.l();
      }

   }

   @Override
   public final void delete(Object o) {
      BookReadListRef entity = (BookReadListRef) o;
      y0.n_2 _db = this.database;
      _db.b();
      _db.c();

      try {
         this.deleteAdapter.e(entity);
         _db.r();
      } finally {
         _db.l();
      }

   }

   @Override
   public final void update(Object o) {
      BookReadListRef entity = (BookReadListRef) o;
      y0.n_2 _db = this.database;
      _db.b();
      _db.c();

      try {
         this.updateAdapter.e(entity);
         _db.r();
      } finally {
         _db.l();
      }

   }

   @Override
   public final void markAllForSync(ArrayList stableIds) {
      // Unlike the single-row writes, this wrapper does not call b(); it only brackets the
      // inherited logic with c(), r() and l().
      y0.n_2 _db = this.database;
      _db.c();

      try {
         super.markAllForSync(stableIds);
         _db.r();
      } finally {
         _db.l();
      }

   }

   @Override
   public final void deleteRefsByBookIds(ArrayList bookIds) {
      y0.n_2 _db = this.database;
      _db.b();
      // The SQL is built on each call because the placeholder count follows the list size, so it
      // cannot use a cached statement the way updateStatement does.
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("DELETE FROM BookReadListRefEntity WHERE bookId IN (");
      // one "?" placeholder per book id
      D0.c_2.h(bookIds.size(), _stringBuilder);
      _stringBuilder.append(")");
      G0.f_2 _stmt = _db.d(_stringBuilder.toString());
      // Bind positions start at 1 and follow list order: ids ["a", "b"] go to placeholders 1 and
      // 2.
      int _argIndex = 1;

      for (String _item : (ArrayList<String>) bookIds) {
         if (_item == null) {
            _stmt.n0(_argIndex);
         } else {
            _stmt.y(_argIndex, _item);
         }

         ++_argIndex;
      }

      // c() comes only after the statement is built and bound, so a failure while binding returns
      // before any c() needs its matching l().
      _db.c();

      try {
         _stmt.E();
         _db.r();
      } finally {
         _db.l();
      }

   }

   @Override
   public final void applyBatch(ArrayList deleted, ArrayList upserts) {
      y0.n_2 _db = this.database;
      _db.c();

      try {
         super.applyBatch(deleted, upserts);
         _db.r();
      } finally {
         _db.l();
      }

   }

   @Override
   public final void syncFromList(ArrayList bookIds) {
      y0.n_2 _db = this.database;
      // deleteNotEditedByBookIds opens its own c()/l() pair, so here it runs nested inside this
      // one.
      _db.c();

      try {
         deleteNotEditedByBookIds(bookIds);
         _db.r();
      } finally {
         _db.l();
      }

   }

   @Override
   public final void deleteNotEditedByBookIds(ArrayList bookIds) {
      y0.n_2 _db = this.database;
      _db.b();
      StringBuilder _stringBuilder = new StringBuilder();
      // Rows with isEdited set are kept; only unedited refs for these books are removed.
      _stringBuilder.append("DELETE FROM BookReadListRefEntity WHERE isEdited = 0 AND bookId IN (");
      // one "?" placeholder per book id
      D0.c_2.h(bookIds.size(), _stringBuilder);
      _stringBuilder.append(")");
      G0.f_2 _stmt = _db.d(_stringBuilder.toString());
      int _argIndex = 1;

      for (String _item : (ArrayList<String>) bookIds) {
         if (_item == null) {
            _stmt.n0(_argIndex);
         } else {
            _stmt.y(_argIndex, _item);
         }

         ++_argIndex;
      }

      _db.c();

      try {
         _stmt.E();
         _db.r();
      } finally {
         _db.l();
      }

   }

   @Override
   public final ArrayList queryByBookIds(List bookIds) {
      StringBuilder _stringBuilder = MediaBundleCreator.newBuilder("SELECT * FROM BookReadListRefEntity WHERE bookId IN (");
      int _inputSize = bookIds.size();
      D0.c_2.h(_inputSize, _stringBuilder);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      // The statement is sized to exactly one argument per id, matching the placeholders.
      int _argCount = 0 + _inputSize;
      y0.r_2 _statement = y0.r_2.a_2.a(_argCount, _sql);
      int _argIndex = 1;

      for (String _item : (List<String>) bookIds) {
         if (_item == null) {
            _statement.n0(_argIndex);
         } else {
            _statement.y(_argIndex, _item);
         }

         ++_argIndex;
      }

      y0.n_2 _db = this.database;
      _db.b();
      Cursor _cursor = D0.b_2.b(_db, _statement, false);

      ArrayList _list;
      try {
         // Column indices are resolved by name once, before the loop, so the mapping does not
         // depend on the column order of SELECT *.
         int _cursorIndexOfBookId = D0.a_2.b(_cursor, "bookId");
         int _cursorIndexOfReadListId = D0.a_2.b(_cursor, "readListId");
         int _cursorIndexOfIsEdited = D0.a_2.b(_cursor, "isEdited");
         int _cursorIndexOfLastUpdatedTime = D0.a_2.b(_cursor, "lastUpdatedTime");
         int _cursorIndexOfQueryAction = D0.a_2.b(_cursor, "queryAction");
         int _cursorIndexOfId = D0.a_2.b(_cursor, "_id");
         ArrayList<BookReadListRef> _result = new ArrayList(_cursor.getCount());

         while (_cursor.moveToNext()) {
            BookReadListRef _item_1 = new BookReadListRef();
            // bookId maps to summary and readListId maps to tags; a SQL NULL stays null rather
            // than becoming an empty string.
            if (_cursor.isNull(_cursorIndexOfBookId)) {
               _item_1.summary = null;
            } else {
               _item_1.summary = _cursor.getString(_cursorIndexOfBookId);
            }

            if (_cursor.isNull(_cursorIndexOfReadListId)) {
               _item_1.tags = null;
            } else {
               _item_1.tags = _cursor.getString(_cursorIndexOfReadListId);
            }

            // Any nonzero isEdited reads as true.
            _item_1.flagValue = _cursor.getInt(_cursorIndexOfIsEdited) != 0;
            _item_1.timestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
            Integer _tmp;
            // A NULL queryAction is passed to the converter as null, not as 0.
            if (_cursor.isNull(_cursorIndexOfQueryAction)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getInt(_cursorIndexOfQueryAction);
            }

            _item_1.count = BookConverters.fromInteger(_tmp);
            _item_1.id = _cursor.getInt(_cursorIndexOfId);
            _result.add(_item_1);
         }

         _list = _result;
      } finally {
         // The cursor is closed and d() is called on the statement even when mapping throws.
         _cursor.close();
         _statement.d();
      }

      return _list;
   }

   @Override
   public final BookReadListRef queryOne(String bookId, String readListId) {
      y0.r_2 _statement = y0.r_2.a_2.a(2, "SELECT * FROM BookReadListRefEntity WHERE bookId = ? AND readListId = ?");
      if (bookId == null) {
         _statement.n0(1);
      } else {
         _statement.y(1, bookId);
      }

      if (readListId == null) {
         _statement.n0(2);
      } else {
         _statement.y(2, readListId);
      }

      y0.n_2 _db = this.database;
      _db.b();
      Cursor _cursor = D0.b_2.b(_db, _statement, false);

      Object found;
      try {
         int _cursorIndexOfBookId = D0.a_2.b(_cursor, "bookId");
         int _cursorIndexOfReadListId = D0.a_2.b(_cursor, "readListId");
         int _cursorIndexOfIsEdited = D0.a_2.b(_cursor, "isEdited");
         int _cursorIndexOfLastUpdatedTime = D0.a_2.b(_cursor, "lastUpdatedTime");
         int _cursorIndexOfQueryAction = D0.a_2.b(_cursor, "queryAction");
         int _cursorIndexOfId = D0.a_2.b(_cursor, "_id");
         BookReadListRef _result;
         // Only the first matching row is read; when nothing matches, the method returns null.
         if (_cursor.moveToFirst()) {
            _result = new BookReadListRef();
            if (_cursor.isNull(_cursorIndexOfBookId)) {
               _result.summary = null;
            } else {
               _result.summary = _cursor.getString(_cursorIndexOfBookId);
            }

            if (_cursor.isNull(_cursorIndexOfReadListId)) {
               _result.tags = null;
            } else {
               _result.tags = _cursor.getString(_cursorIndexOfReadListId);
            }

            _result.flagValue = _cursor.getInt(_cursorIndexOfIsEdited) != 0;
            _result.timestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
            Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfQueryAction)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getInt(_cursorIndexOfQueryAction);
            }

            _result.count = BookConverters.fromInteger(_tmp);
            _result.id = _cursor.getInt(_cursorIndexOfId);
         } else {
            _result = null;
         }

         found = _result;
      } finally {
         _cursor.close();
         _statement.d();
      }

      return (BookReadListRef) found;
   }

   @Override
   public final ArrayList queryEdited() {
      // Only rows whose isEdited is exactly 1 are returned, oldest lastUpdatedTime first.
      y0.r_2 _statement = y0.r_2.a_2.a(0, "SELECT * FROM BookReadListRefEntity WHERE isEdited = 1 ORDER BY lastUpdatedTime ASC");
      y0.n_2 _db = this.database;
      _db.b();
      Cursor _cursor = D0.b_2.b(_db, _statement, false);

      ArrayList list;
      try {
         int _cursorIndexOfBookId = D0.a_2.b(_cursor, "bookId");
         int _cursorIndexOfReadListId = D0.a_2.b(_cursor, "readListId");
         int _cursorIndexOfIsEdited = D0.a_2.b(_cursor, "isEdited");
         int _cursorIndexOfLastUpdatedTime = D0.a_2.b(_cursor, "lastUpdatedTime");
         int _cursorIndexOfQueryAction = D0.a_2.b(_cursor, "queryAction");
         int _cursorIndexOfId = D0.a_2.b(_cursor, "_id");
         ArrayList<BookReadListRef> _result = new ArrayList(_cursor.getCount());

         while (_cursor.moveToNext()) {
            BookReadListRef _item = new BookReadListRef();
            if (_cursor.isNull(_cursorIndexOfBookId)) {
               _item.summary = null;
            } else {
               _item.summary = _cursor.getString(_cursorIndexOfBookId);
            }

            if (_cursor.isNull(_cursorIndexOfReadListId)) {
               _item.tags = null;
            } else {
               _item.tags = _cursor.getString(_cursorIndexOfReadListId);
            }

            _item.flagValue = _cursor.getInt(_cursorIndexOfIsEdited) != 0;
            _item.timestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
            Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfQueryAction)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getInt(_cursorIndexOfQueryAction);
            }

            _item.count = BookConverters.fromInteger(_tmp);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _result.add(_item);
         }

         list = _result;
      } finally {
         _cursor.close();
         _statement.d();
      }

      return list;
   }

   @Override
   public final Integer queryId(String bookId, String readListId) {
      y0.r_2 _statement = y0.r_2.a_2.a(2, "SELECT _id FROM BookReadListRefEntity WHERE bookId = ? AND readListId = ?");
      if (bookId == null) {
         _statement.n0(1);
      } else {
         _statement.y(1, bookId);
      }

      if (readListId == null) {
         _statement.n0(2);
      } else {
         _statement.y(2, readListId);
      }

      y0.n_2 _db = this.database;
      _db.b();
      Cursor _cursor = D0.b_2.b(_db, _statement, false);

      Integer id;
      try {
         Integer _result;
         // Column 0 is _id, the only selected column; both "no row" and a NULL _id give null.
         if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0);
         } else {
            _result = null;
         }

         id = _result;
      } finally {
         _cursor.close();
         _statement.d();
      }

      return id;
   }

   @Override
   public final void upsertItem(BookReadListRef entity) {
      y0.n_2 _db = this.database;
      _db.c();

      try {
         super.upsertItem(entity);
         _db.r();
      } finally {
         _db.l();
      }

   }

   @Override
   public final void removeByIds(List<String> stableIds) {
      y0.n_2 _db = this.database;
      _db.c();

      try {
         super.removeByIds(stableIds);
         _db.r();
      } finally {
         _db.l();
      }

   }

   @Override
   public final void removeByKeys(String uidA, List uidB) {
      y0.n_2 _db = this.database;
      _db.c();

      try {
         super.removeByKeys(uidA, uidB);
         _db.r();
      } finally {
         _db.l();
      }

   }

   @Override
   public final void applyLocalState(BookReadListRef entity) {
      y0.n_2 _db = this.database;
      _db.c();

      try {
         super.applyLocalState(entity);
         _db.r();
      } finally {
         _db.l();
      }

   }

   @Override
   public final void applyAll(List<BookReadListRef> array) {
      y0.n_2 _db = this.database;
      _db.c();

      try {
         super.applyAll(array);
         _db.r();
      } finally {
         _db.l();
      }

   }

   @Override
   public final void mergeItem(BookReadListRef entity) {
      y0.n_2 _db = this.database;
      _db.c();

      try {
         super.mergeItem(entity);
         _db.r();
      } finally {
         _db.l();
      }

   }

   @Override
   public final void updateTimestamp(long timestamp, String readListId, String uidA) {
      y0.n_2 _db = this.database;
      _db.b();
      y0.u_2 _stmt = this.updateStatement;
      // The same cached statement is reused across calls, so positions 1 to 3 must follow the
      // order of its SQL text.
      G0.f_2 _sqlStmt = _stmt.a();

      _sqlStmt.V(1, timestamp);
      if (readListId == null) {
         _sqlStmt.n0(2);
      } else {
         _sqlStmt.y(2, readListId);
      }

      if (uidA == null) {
         _sqlStmt.n0(3);
      } else {
         _sqlStmt.y(3, uidA);
      }

      _db.c();

      try {
         _sqlStmt.E();
         _db.r();
      } finally {
         _db.l();
         // The statement goes back through c() after l(), even when execution throws.
         _stmt.c(_sqlStmt);
      }

   }
}
