/*
 * Builds an in-memory Room log database and inserts two rows of encrypted data through the
 * action-log DAO. It reads them back, deletes one by id and checks that only the other remains.
 */
package tw.com.dordalor.core_database_log;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.room.Room;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import tw.com.dordalor.core_database_log.entity.ActionLogEntity;

/** The action log waits in its own database until uploaded: stored rows read back and the uploaded ones go. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogDatabaseTest {

    @Test
    public void storedLogsReadBackAndUploadedOnesAreDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        // An in-memory database starts empty and is gone once closed. allowMainThreadQueries lets
        // the DAO calls run on the test thread.
        LogDatabase database = Room.inMemoryDatabaseBuilder(app, LogDatabase.class).allowMainThreadQueries().build();
        ActionLogDao dao = database.actionLogDao();
        // A null id lets the database assign one. insert returns the new row id, which rises with
        // each insert.
        long first = dao.insert(new ActionLogEntity(null, new byte[] {1, 2}));
        long second = dao.insert(new ActionLogEntity(null, new byte[] {3}));
        assertTrue(second > first);

        List<ActionLogEntity> stored = dao.getAll();
        assertEquals(2, stored.size());
        assertEquals(first, (long) stored.get(0).id);
        assertArrayEquals(new byte[] {1, 2}, stored.get(0).encryptedData);

        // deleteByIds takes int ids, so the long row id is narrowed, which is fine for ids this
        // small.
        dao.deleteByIds(Collections.singletonList((int) first));
        List<ActionLogEntity> left = dao.getAll();
        assertEquals(1, left.size());
        assertEquals(second, (long) left.get(0).id);
        database.close();
    }
}
