/*
 * Acts as a Kotlin suspend lambda that replaces the users map of a TrackUserData with the given
 * key and user-list pairs, keeping the other fields. invoke goes through create, which passes the
 * captured trackUsers to a fresh instance and stores the incoming data in currentData.
 * invokeSuspend then builds and returns the new message without suspending.
 */
package trackuser;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import proto.TrackUserData;
import proto.TrackUserList;

@DebugMetadata(
        c = "tw.com.dordalor.data.data_source.remote_config.TrackUserLocalDataSource$setTrackUserList$2",
        f = "TrackUserLocalDataSource.kt",
        l = {},
        m = "invokeSuspend")
public final class SetTrackUserListContinuation
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public SetTrackUserListContinuation(final ArrayList trackUsers,
                                        final Continuation continuation) {
        super(2, continuation);
        this.trackUsers = trackUsers;
    }

    public Object currentData;
    public final List<Pair<String, List<String>>> trackUsers;

    @Override
    public final Continuation<Unit> create(Object param, Continuation<?> completion) {
        final SetTrackUserListContinuation continuation =
                new SetTrackUserListContinuation((ArrayList) this.trackUsers, completion);
        continuation.currentData = param;
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    public final Object invoke(Object trackUserData, Object continuation) {
        return ((SetTrackUserListContinuation) (Object) this.create((TrackUserData) trackUserData, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        ResultKt.throwOnFailure(result);

        final TrackUserData source = (TrackUserData) currentData;

        final TrackUserData.Builder dataBuilder =
                source.toBuilder();

        // Clearing first means the result holds only keys from trackUsers; old entries missing
        // from the list are dropped.
        dataBuilder.getMutableUsersMap().clear();

        // Example: the pairs (a, [x, y]) and (b, []) yield a mapped to a list of x and y, and b to
        // an empty list. A repeated key keeps its last pair, since putUsers overwrites.
        for (Pair<String, List<String>> trackUser : this.trackUsers) {
            final String key = trackUser.getFirst();
            final List<String> values = trackUser.getSecond();

            final TrackUserList.Builder builder = TrackUserList.newBuilder();
            builder.addAllUsers(values);

            final TrackUserList userList = builder.build();
            dataBuilder.putUsers(key, userList);
        }

        return dataBuilder.build();
    }

}
