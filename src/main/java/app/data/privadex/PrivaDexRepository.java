package app.data.privadex;

import io.reactivex.rxjava3.core.Completable;

import app.bookcache.FlowCollectorAdapter;

import app.notes.filter.NoteFilter;

import kotlinx.coroutines.flow.Flow;
import flow.i_2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

/**
 * Suspending operations complete with Unit. The getters expose the stores and flows built by the
 * implementation.
 */
public interface PrivaDexRepository {
    Object clearPrivaDex(Continuation<? super Unit> continuation);

    Object refreshPrivaDex(Continuation<? super Unit> continuation);

    Object resetDailyCounts(Continuation<? super Unit> continuation);

    Object syncPrivaDex(Continuation<? super Unit> continuation);

    /**
     * Both longs are passed through as given, and the interface sets no range for them.
     */
    Object updateBookReading(String str, long j, String str2, long j2, Continuation<? super Unit> continuation);

    FlowCollectorAdapter getRecordDao();

    Flow getScope();

    NoteFilter getPrivaDexFlow();

    ReadingGoalTodayFlow getFlowCollector();

    FlowCollectorWrapper getFlowWrapper();

    i_2 getPrivaDexStore();

    Completable getReadingStatistics(long j, long j2, String str, String str2);
}
