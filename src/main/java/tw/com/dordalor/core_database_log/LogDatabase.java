/*
 * Declares a Room database whose one data access object handles action logs.
 */
package tw.com.dordalor.core_database_log;

import androidx.room.RoomDatabase;

public abstract class LogDatabase extends RoomDatabase {
    public abstract ActionLogDao actionLogDao();
}
