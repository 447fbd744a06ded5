/*
 * Reads and writes chapter playbackUrl values in the ChapterEntity table through Room, as a
 * BookSource backed by a DomainDatabase. The two reads each acquire a RoomSQLiteQuery, bind their
 * arguments, run after Room's main-thread check and release the query in finally. The write reuses
 * the prepared statement held by updateStatement inside a transaction.
 */
package app.book;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import tw.com.dordalor.domain.database.DomainDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChapterDao2 extends BookSource {
	public final RoomDatabase database;
	public final UpdateFieldsQuery updateStatement;

	public ChapterDao2(DomainDatabase domainDatabase) {
		super();
		this.database = domainDatabase;
		this.updateStatement = new UpdateFieldsQuery(domainDatabase, 1);
	}

	/**
	 * Returns the first matching playbackUrl, or null both when no row matches and when the column
	 * is NULL. A null bookId binds SQL NULL, which equals nothing, so it always yields null.
	 */
	@Override
	public final String lookupString(int chapterIndex, String bookId) {
		String playbackUrl;
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT playbackUrl FROM ChapterEntity WHERE bookId = ? AND chapterIndex = ?", 2);
		if (bookId == null) {
			query.bindNull(1);
		} else {
			query.bindString(1, bookId);
		}
		query.bindLong(2, chapterIndex);
		this.database.assertNotMainThread();
		Cursor cursor = DBUtil.query(this.database, query, false);
		try {
			if (!cursor.moveToFirst() || cursor.isNull(0)) {
				playbackUrl = null;
			} else {
				playbackUrl = cursor.getString(0);
			}
			return playbackUrl;
		} finally {
			cursor.close();
			query.release();
		}
	}

	/**
	 * Example: ids a and b build IN (?,?), with a bound at 1 and b at 2. The list holds one entry
	 * per matching row, not per id, so its length and order need not match the input.
	 */
	@Override
	public final ArrayList toBookList(List list) {
		StringBuilder sb = new StringBuilder("SELECT playbackUrl FROM ChapterEntity WHERE bookId IN (");
		int size = list.size();
		StringUtil.appendPlaceholders(sb, size);
		sb.append(")");
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sb.toString(), size);
		Iterator it = list.iterator();
		int i = 1;
		while (true) {
			if (!it.hasNext()) {
				break;
			}
			String str = (String) it.next();
			if (str == null) {
				query.bindNull(i);
			} else {
				query.bindString(i, str);
			}
			i++;
		}
		this.database.assertNotMainThread();
		Cursor cursor = DBUtil.query(this.database, query, false);
		try {
			ArrayList urls = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				urls.add(cursor.isNull(0) ? null : cursor.getString(0));
			}
			return urls;
		} finally {
			cursor.close();
			query.release();
		}
	}

	/**
	 * The statement is taken from updateStatement and handed back through release(statement), so
	 * it must not be kept after this method returns.
	 */
	@Override
	public final void updateString(int chapterIndex, String bookId, String playbackUrl) {
		this.database.assertNotMainThread();
		// Binding order is playbackUrl at 1, bookId at 2 and chapterIndex at 3.
		SupportSQLiteStatement statement = this.updateStatement.acquire();
		if (playbackUrl == null) {
			statement.bindNull(1);
		} else {
			statement.bindString(1, playbackUrl);
		}
		if (bookId == null) {
			statement.bindNull(2);
		} else {
			statement.bindString(2, bookId);
		}
		statement.bindLong(3, chapterIndex);
		// setTransactionSuccessful() runs only if executeUpdateDelete() returns normally. endTransaction() and handing the statement back through release()
		// run on every path.
		this.database.beginTransaction();
		try {
			statement.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			this.updateStatement.release(statement);
		}
	}
}
