/*
 * A Kotlin suspend lambda that maps one NoteEntity to its note record and finishes without ever
 * suspending. invoke calls create to build a fresh instance holding the entity in note. It then
 * runs invokeSuspend on that instance straight away with Unit.
 */
package app.dravevo;

import app.book2.NoteEntity;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

@DebugMetadata(c = "tw.com.dordalor.domain.NoteRepositoryImpKtHelper$mapNoteEntityToNoteDO$1$1", f = "NoteRepositoryImpKtHelper.kt", l = {}, m = "invokeSuspend")
public final class NoteMappingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object note;

    @Override
    public final Object invoke(Object entity, Object completion) {
        return ((NoteMappingCoroutine) (Object) create((NoteEntity) entity, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object note, Continuation<?> completion) {
        // Arity 2 matches Function2, which takes the entity and the continuation. A new instance
        // per call keeps note from being shared between invocations.
        NoteMappingCoroutine coroutine = new NoteMappingCoroutine(2, completion);
        coroutine.note = note;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        // If the value passed in carries a failure, throwOnFailure rethrows it before any mapping
        // happens.
        ResultKt.throwOnFailure(arg);
        NoteEntity entity = (NoteEntity) this.note;
        return entity.toNoteRecord();
    }

    // Not meant to be called; only the (arity, completion) constructor is used
    public NoteMappingCoroutine() {
        super(0, null);
        throw null;
    }

    public NoteMappingCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }
}
