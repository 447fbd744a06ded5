package app.book;

import android.database.Cursor;

import D0.b_2;
import D0.c_2;

import G0.f_2;

import y0.n_2;
import y0.r_2;

import tw.com.dordalor.domain.database.DomainDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads playbackUrl values from ChapterEntity and runs one prepared update through
 * updateStatement.
 */
public final class ChapterDao2 extends BookSource {
	public final n_2 database;
	public final UpdateFieldsQuery updateStatement;

	public ChapterDao2(DomainDatabase domainDatabase) {
		super();
		this.database = domainDatabase;
		this.updateStatement = new UpdateFieldsQuery(domainDatabase, 1);
	}

	@Override
	public final String lookupString(int i, String str) {
		String playbackUrl;
		// There are two arguments: bookId at 1 and chapterIndex at 2. A null bookId binds SQL
		// NULL, which "= ?" never matches, so the lookup returns null.
		r_2 query = r_2.a_2.a(2, "SELECT playbackUrl FROM ChapterEntity WHERE bookId = ? AND chapterIndex = ?");
		if (str == null) {
			query.n0(1);
		} else {
			query.y(1, str);
		}
		query.V(2, i);
		this.database.b();
		Cursor cursor = b_2.b(this.database, query, false);
		try {
			// No matching row and a null playbackUrl both give null.
			if (!cursor.moveToFirst() || cursor.isNull(0)) {
				playbackUrl = null;
			} else {
				playbackUrl = cursor.getString(0);
			}
			return playbackUrl;
		} finally {
			cursor.close();
			query.d();
		}
	}

	@Override
	public final ArrayList toBookList(List list) {
		// One placeholder is added per list element. The argument count given to the query must
		// equal size, and each element binds in list order from index 1. A null element binds
		// NULL, which IN never matches.
		StringBuilder sb = new StringBuilder("SELECT playbackUrl FROM ChapterEntity WHERE bookId IN (");
		int size = list.size();
		c_2.h(size, sb);
		sb.append(")");
		r_2 query = r_2.a_2.a(size, sb.toString());
		Iterator it = list.iterator();
		int i = 1;
		while (true) {
			if (!it.hasNext()) {
				break;
			}
			String str = (String) it.next();
			if (str == null) {
				query.n0(i);
			} else {
				query.y(i, str);
			}
			i++;
		}
		this.database.b();
		Cursor cursor = b_2.b(this.database, query, false);
		try {
			// The list has one entry per matching row in cursor order, not one per input id. A
			// bookId with several chapters adds several URLs.
			ArrayList urls = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				urls.add(cursor.isNull(0) ? null : cursor.getString(0));
			}
			return urls;
		} finally {
			cursor.close();
			query.d();
		}
	}

	@Override
	public final void updateString(int i, String str, String str2) {
		this.database.b();
		// Binding order is str2 at 1, str at 2 and i at 3.
		f_2 statement = this.updateStatement.a();
		if (str2 == null) {
			statement.n0(1);
		} else {
			statement.y(1, str2);
		}
		if (str == null) {
			statement.n0(2);
		} else {
			statement.y(2, str);
		}
		statement.V(3, i);
		// r() runs only if E() returns normally. l() and handing the statement back through c()
		// run on every path.
		this.database.c();
		try {
			statement.E();
			this.database.r();
		} finally {
			this.database.l();
			this.updateStatement.c(statement);
		}
	}
}
