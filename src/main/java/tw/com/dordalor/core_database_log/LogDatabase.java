package tw.com.dordalor.core_database_log;

import y0.n_2;

/**
 * Database holding only the action log; its one data table is ActionLogEntity.
 */
public abstract class LogDatabase extends n_2 {
    public abstract ActionLogDao actionLogDao();
}
