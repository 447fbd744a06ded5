/*
 * Exercises the reading-record data store by writing a goal and a day's time through
 * UpdateReadingTimes. It then reads them back through the goal and time flows, which take the
 * stored preferences flow and a reference time. With a time one hour earlier, the stored values
 * come back. With a time just after now, the flows give zero time and the default goal.
 * runBlocking bridges each suspending edit and each Flow.first into the plain JUnit thread.
 */
package app.data.privadex;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import androidx.datastore.preferences.core.PreferencesKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The reading record keeps today's reading goal and time; once a new day starts they read as no time and the 20-minute default goal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivaDexDataStoreTest {

    /**
     * Twenty minutes in milliseconds: 20 × 60 × 1000 = 1,200,000.
     */
    private static final long DEFAULT_GOAL = 20 * 60 * 1000L;

    /**
     * Runs a suspending block to completion on the calling thread and returns its result.
     */
    private static <T> T run(Function2<CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    private static long first(Flow<Long> flow) throws InterruptedException {
        return run((scope, continuation) -> FlowKt.first(flow, continuation));
    }

    @Test
    public void todaysGoalAndTimeHoldUntilTheDayChanges() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        PrivaDexDataStore store = new PrivaDexDataStore(app);
        // The store is one per process (a static delegate): an earlier test's sign-in may have written it.
        long today = System.currentTimeMillis() - 3600_000L;
        // The arguments give a goal of 1,800,000 ms (30 minutes) and today's time of 600,000 ms
        // (10 minutes), as the assertions below expect.
        run((scope, continuation) -> PreferencesKt.edit(store.dataStore, new UpdateReadingTimes(1_800_000L, 600_000L, null), continuation));
        // Reading through a fresh instance relies on that sharing: the 600,000 ms written through
        // the other instance must show.
        assertEquals(600_000L, first(new ReadingTimeTodayFlow(new PrivaDexDataStore(app).dataStore.getData(), today)));
        assertEquals(1_800_000L, first(new ReadingGoalTodayFlow(store.dataStore.getData(), today)));

        // One second past now counts as a later day than the write, so the stored goal and time no
        // longer apply.
        long nextDay = System.currentTimeMillis() + 1000L;
        assertEquals(0L, first(new ReadingTimeTodayFlow(store.dataStore.getData(), nextDay)));
        assertEquals(DEFAULT_GOAL, first(new ReadingGoalTodayFlow(store.dataStore.getData(), nextDay)));
    }
}
