/*
 * Acts as a Kotlin suspend lambda that takes a TrackUserData and returns a copy with an empty
 * users map, keeping the other fields. invoke builds a fresh instance through create, which stores
 * the argument in currentData. It then runs invokeSuspend on that instance, which has no
 * suspension point and returns the built message directly.
 */
package trackuser;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import proto.TrackUserData;

@DebugMetadata(
        c = "tw.com.dordalor.data.data_source.remote_config.TrackUserLocalDataSource$clearAllTrackUsers$2",
        f = "TrackUserLocalDataSource.kt",
        l = {},
        m = "invokeSuspend")
public final class ClearTrackUsersContinuation
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public ClearTrackUsersContinuation(int arity, Continuation completion) {
        super(arity, completion);
    }

    public Object currentData;

    @Override
    public final Continuation<Unit> create(Object param, Continuation<?> completion) {
        final ClearTrackUsersContinuation continuation =
                new ClearTrackUsersContinuation(2, completion);
        // The input is kept on the new instance, because invokeSuspend reads currentData from the
        // instance that invoke runs.
        continuation.currentData = param;
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    public final Object invoke(Object trackUserData, Object continuation) {
        return ((ClearTrackUsersContinuation) (Object) this.create((TrackUserData) trackUserData, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        // Rethrows if the resumed result is a failure, before any work starts.
        ResultKt.throwOnFailure(result);

        final TrackUserData source = (TrackUserData) this.currentData;

        final TrackUserData.Builder dataBuilder =
                source.toBuilder();
        dataBuilder.getMutableUsersMap().clear();

        return dataBuilder.build();
    }

}
