/*
 * Declares the reading-record repository. Its suspending operations are in Kotlin's compiled form:
 * each takes a Continuation and returns either the suspension marker or Unit. It also has getters
 * for the flows that expose stored values and an RxJava Completable for reading statistics.
 */
package app.data.privadex;

import io.reactivex.rxjava3.core.Completable;

import app.datastore.PreferencesMapFlow;

import app.viewmodel.PrivaDexState;

import kotlinx.coroutines.flow.Flow;
import app.settings.SettingsMapFlow;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface PrivaDexRepository {
    Object clearPrivaDex(Continuation<? super Unit> continuation);

    Object refreshPrivaDex(Continuation<? super Unit> continuation);

    Object resetDailyCounts(Continuation<? super Unit> continuation);

    Object syncPrivaDex(Continuation<? super Unit> continuation);

    Object updateBookReading(String bookId, long endTime, String sessionId, long startTime, Continuation<? super Unit> continuation);

    PreferencesMapFlow getPreferencesMapFlow();

    Flow<Long> getScope();

    PrivaDexState getPrivaDexFlow();

    ReadingGoalTodayFlow getFlowCollector();

    FlowCollectorWrapper getFlowWrapper();

    SettingsMapFlow getSettingsMapFlow();

    /**
     * The argument order differs from updateBookReading: here the end time comes first.
     */
    Completable getReadingStatistics(long endTime, long startTime, String bookId, String sessionId);
}
