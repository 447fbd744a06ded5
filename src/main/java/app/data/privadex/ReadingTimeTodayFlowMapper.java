/*
 * Adds today's reading time to a nullable goal and returns one Long, treating a missing goal as
 * zero, for use as a three-argument suspend transform. invoke builds a fresh instance per call,
 * stores both values in its fields and runs invokeSuspend at once, which never suspends.
 */
package app.data.privadex;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function3;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;


@DebugMetadata(c = "tw.com.dordalor.domain.repository.reading_record.PrivaDexRepositoryImp$getReadingTimeTodayFlow$1$1", f = "PrivaDexRepositoryImp.kt", l = {}, m = "invokeSuspend")
public final class ReadingTimeTodayFlowMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Long readingGoal;
    public long readingTime;

    public ReadingTimeTodayFlowMapper(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object readingTime, Object readingGoal, Object completion) {
        long longValue = ((Number) readingTime).longValue();
        Long goal = (Long) readingGoal;
        Continuation continuation = (Continuation) completion;
        // A new instance per call keeps values from separate emissions out of each other's fields.
        ReadingTimeTodayFlowMapper readingTimeTodayFlowMapper = new ReadingTimeTodayFlowMapper(3, continuation);
        readingTimeTodayFlowMapper.readingTime = longValue;
        readingTimeTodayFlowMapper.readingGoal = goal;
        return readingTimeTodayFlowMapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        long time = this.readingTime;
        Long goal = this.readingGoal;
        // For example, time 1200 with goal null gives 1200, and with goal 300 it gives 1500.
        long extra = goal != null ? goal.longValue() : 0L;
        return new Long(time + extra);
    }
}
