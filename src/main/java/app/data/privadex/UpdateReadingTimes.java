/*
 * Writes today's reading goal and reading time into a MutablePreferences edit, together with the
 * moment of the write. It follows the same compiled suspend pattern as UpdatePrivaDexCounts.
 * invoke calls create, which copies the two captured values into a new instance holding the
 * preferences argument, then runs invokeSuspend, which never suspends.
 */
package app.data.privadex;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;



import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;


import androidx.datastore.preferences.core.MutablePreferences;

@DebugMetadata(c = "tw.com.dordalor.domain.repository.reading_record.PrivaDexDataStore$updateReadingTimes$2", f = "PrivaDexDataStore.kt", l = {}, m = "invokeSuspend")
public final class UpdateReadingTimes extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $readingGoalToday;
    public final long $readingTimeToday;
    // Filled in by create; invokeSuspend needs it set before it runs.
    public Object preferences;

    public UpdateReadingTimes(long readingGoalToday, long readingTimeToday, Continuation<? super UpdateReadingTimes> continuation) {
        super(2, (Continuation) continuation);
        this.$readingGoalToday = readingGoalToday;
        this.$readingTimeToday = readingTimeToday;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        return ((UpdateReadingTimes) (Object) create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object preferences, Continuation<?> continuation) {
        UpdateReadingTimes updateReadingTimes = new UpdateReadingTimes(this.$readingGoalToday, this.$readingTimeToday, (Continuation) continuation);
        updateReadingTimes.preferences = preferences;
        return (Continuation<Unit>) (Continuation) updateReadingTimes;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // Both values replace any stored ones; nothing is added to the previous totals.
        mutablePreferences.set(PrivaDexDataStore.PreferenceKeys.readingGoalTodayKey, new Long(this.$readingGoalToday));
        mutablePreferences.set(PrivaDexDataStore.PreferenceKeys.readingTimeTodayKey, new Long(this.$readingTimeToday));
        // The timestamp comes from System.currentTimeMillis when the body runs, not when the
        // lambda is built, so it marks the edit itself in epoch milliseconds.
        mutablePreferences.set(PrivaDexDataStore.PreferenceKeys.readingTimeUpdatedKey, new Long(System.currentTimeMillis()));
        return Unit.INSTANCE;
    }
}
