package app.dravevo;

import app.book2.NoteEntity;

@A8.e_2(c = "tw.com.dordalor.domain.NoteRepositoryImpKtHelper$mapNoteEntityToNoteDO$1$1", f = "NoteRepositoryImpKtHelper.kt", l = {}, m = "invokeSuspend")
public final class NoteMappingCoroutine extends A8.h_2 implements H8.p_2 {
    public Object note;

    @Override
    public final Object s(Object entity, Object completion) {
        return ((NoteMappingCoroutine) (Object) u((NoteEntity) entity, (y8.d_2) completion)).z(u8.s_2.a);
    }

    @Override
    public final y8.d_2<u8.s_2> u(Object note, y8.d_2<?> completion) {
        NoteMappingCoroutine coroutine = new NoteMappingCoroutine(2, completion);
        coroutine.note = note;
        return (y8.d_2<u8.s_2>) (y8.d_2) coroutine;
    }

    @Override
    public final Object z(Object arg) {
        z8.a_2 suspended = z8.a_2.COROUTINE_SUSPENDED;
        u8.h_2.b(arg);
        NoteEntity entity = (NoteEntity) this.note;
        return entity.toNoteRecord();
    }

    // Not meant to be called; only the (arity, completion) constructor is used
    public NoteMappingCoroutine() {
        super(0, null);
        throw null;
    }

    public NoteMappingCoroutine(int arity, y8.d_2 completion) {
        super(arity, completion);
    }
}
