package app.book;

import android.database.Cursor;

import app.book2.SyncRecord;
import app.model.PushRecord;

import java.util.List;

import tw.com.dordalor.domain.database.DomainDatabase;

public final class PushDao extends PushSyncDao {
    public final y0.n_2 database;
    public final PushInsertAdapter insertAdapter;
    public final MarkPushReadQuery markReadStatement;
    public final DeleteExpiredPushStatement deleteExpiredStatement;
    public final TrimPushStatement trimStatement;
    public final PushUpdateAdapter updateAdapter;

    public PushDao(DomainDatabase domainDatabase) {
        this.database = domainDatabase;
        this.insertAdapter = new PushInsertAdapter(domainDatabase);
        new CategoryUpdateAdapter(domainDatabase, 1);
        this.updateAdapter = new PushUpdateAdapter(domainDatabase);
        this.markReadStatement = new MarkPushReadQuery(domainDatabase);
        this.deleteExpiredStatement = new DeleteExpiredPushStatement(domainDatabase);
        this.trimStatement = new TrimPushStatement(domainDatabase);
    }

    @Override
    public final void insert(Object obj) {
        SyncRecord syncRecord = (SyncRecord) obj;
        y0.n_2 appDatabase = this.database;
        appDatabase.b();
        appDatabase.c();
        try {
            this.insertAdapter.f(syncRecord);
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }

    @Override
    public final void update(Object obj) {
        SyncRecord syncRecord = (SyncRecord) obj;
        y0.n_2 appDatabase = this.database;
        appDatabase.b();
        appDatabase.c();
        try {
            this.updateAdapter.e(syncRecord);
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }

    @Override
    public final void setLastSyncTime(long j) {
        y0.n_2 appDatabase = this.database;
        appDatabase.b();
        y0.u_2 sharedSQLiteStatement = this.deleteExpiredStatement;
        G0.f_2 boundStatement = sharedSQLiteStatement.a();
        boundStatement.V(1, j);
        appDatabase.c();
        try {
            boundStatement.E();
            appDatabase.r();
        } finally {
            appDatabase.l();
            sharedSQLiteStatement.c(boundStatement);
        }
    }

    @Override
    public final void removeStalePushes() {
        y0.n_2 appDatabase = this.database;
        appDatabase.b();
        y0.u_2 sharedSQLiteStatement = this.trimStatement;
        G0.f_2 boundStatement = sharedSQLiteStatement.a();
        appDatabase.c();
        try {
            boundStatement.E();
            appDatabase.r();
        } finally {
            appDatabase.l();
            sharedSQLiteStatement.c(boundStatement);
        }
    }

    @Override
    public final y0.s_2 getPushesSince(long j) {
        y0.r_2 query = y0.r_2.a_2.a(1, "SELECT COUNT(DISTINCT pushId) FROM PushEntity WHERE isRead = 0 AND (pushExpireTime IS NULL OR pushExpireTime > ?)");
        query.V(1, j);
        return this.database.e.b(new String[]{"PushEntity"}, false, new MultiTaskCallable(this, 1, query));
    }

    @Override
    public final PushRecord findPushById(String str) {
        boolean isRead;
        PushRecord pushRecord;
        y0.r_2 query = y0.r_2.a_2.a(1, "SELECT * FROM PushEntity WHERE pushId = ?");
        if (str == null) {
            query.n0(1);
        } else {
            query.y(1, str);
        }
        y0.n_2 appDatabase = this.database;
        appDatabase.b();
        Cursor cursor = D0.b_2.b(appDatabase, query, false);
        try {
            int pushIdIndex = D0.a_2.b(cursor, "pushId");
            int expireTimeIndex = D0.a_2.b(cursor, "pushExpireTime");
            int isReadIndex = D0.a_2.b(cursor, "isRead");
            int messageIndex = D0.a_2.b(cursor, "pushMessage");
            int sendTimeIndex = D0.a_2.b(cursor, "pushSendTime");
            int idIndex = D0.a_2.b(cursor, "_id");
            if (cursor.moveToFirst()) {
                PushRecord pushRecord2 = new PushRecord();
                if (cursor.isNull(pushIdIndex)) {
                    pushRecord2.pushId = null;
                } else {
                    pushRecord2.pushId = cursor.getString(pushIdIndex);
                }
                if (cursor.isNull(expireTimeIndex)) {
                    pushRecord2.pushExpireTime = null;
                } else {
                    pushRecord2.pushExpireTime = Long.valueOf(cursor.getLong(expireTimeIndex));
                }
                if (cursor.getInt(isReadIndex) == 0) {
                    isRead = false;
                } else {
                    isRead = true;
                }
                pushRecord2.isRead = isRead;
                if (cursor.isNull(messageIndex)) {
                    pushRecord2.pushMessage = null;
                } else {
                    pushRecord2.pushMessage = cursor.getString(messageIndex);
                }
                if (cursor.isNull(sendTimeIndex)) {
                    pushRecord2.pushSendTime = null;
                } else {
                    pushRecord2.pushSendTime = Long.valueOf(cursor.getLong(sendTimeIndex));
                }
                pushRecord2.id = cursor.getInt(idIndex);
                pushRecord = pushRecord2;
            } else {
                pushRecord = null;
            }
            return pushRecord;
        } finally {
            cursor.close();
            query.d();
        }
    }

    @Override
    public final y0.s_2 getPushesByTime(long j) {
        y0.r_2 query = y0.r_2.a_2.a(1, "SELECT * FROM PushEntity WHERE (pushExpireTime IS NULL OR pushExpireTime > ?) ORDER BY pushSendTime DESC");
        query.V(1, j);
        return this.database.e.b(new String[]{"PushEntity"}, false, new PushListCallable(this, query));
    }

    @Override
    public final void upsertPush(SyncRecord syncRecord) {
        y0.n_2 appDatabase = this.database;
        appDatabase.c();
        try {
            super.upsertPush(syncRecord);
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }

    @Override
    public final void markPushRead(String str) {
        y0.n_2 appDatabase = this.database;
        appDatabase.b();
        y0.u_2 sharedSQLiteStatement = this.markReadStatement;
        G0.f_2 boundStatement = sharedSQLiteStatement.a();
        if (str == null) {
            boundStatement.n0(1);
        } else {
            boundStatement.y(1, str);
        }
        if (str == null) {
            boundStatement.n0(2);
        } else {
            boundStatement.y(2, str);
        }
        appDatabase.c();
        try {
            boundStatement.E();
            appDatabase.r();
        } finally {
            appDatabase.l();
            sharedSQLiteStatement.c(boundStatement);
        }
    }

    @Override
    public final void syncPushes(List<SyncRecord> list) {
        y0.n_2 appDatabase = this.database;
        appDatabase.c();
        try {
            super.syncPushes(list);
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }
}
