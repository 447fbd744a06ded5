/*
 * Takes the action log DAO from the log database once, at construction. A null database throws
 * NullPointerException before the DAO is read.
 */
package logging;

import kotlin.jvm.internal.Intrinsics;

import tw.com.dordalor.core_database_log.ActionLogDao;

import tw.com.dordalor.core_database_log.LogDatabase;

public final class LogStore {
    public final ActionLogDao logDao;

    public LogStore(LogDatabase logDatabase) {
        Intrinsics.checkNotNullParameter(logDatabase, "logDatabase");
        this.logDao = logDatabase.actionLogDao();
    }
}
