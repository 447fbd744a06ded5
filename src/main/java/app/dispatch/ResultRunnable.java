package app.dispatch;

import app.book.model.PageSetting;

import java.util.Map;

import com.google.android.exoplayer2.metadata.icy.IcyHeaders;

public final class ResultRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    /**
     * Two constructors take the owner and value in different argument orders. The long argument of
     * the second is ignored.
     */
    public ResultRunnable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.value = obj2;
    }

    public ResultRunnable(EpubWebController.JsBridge parentFragmentState, Object obj, long j, int i) {
        this.kind = i;
        this.owner = parentFragmentState;
        this.value = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                ((EpubWebController.JsBridge) owner).outer.viewerCallbacks.applyLayoutOption((PageSetting) value);
                System.currentTimeMillis();
                return;
            case 1:
                DeleteAllStatement deleteAllStatement = ((EpubWebController.JsBridge) owner).outer;
                deleteAllStatement.viewerCallbacks.copyText((String) value);
                // The text is copied before the selection is cleared.
                deleteAllStatement.clearSelection();
                System.currentTimeMillis();
                return;
            case 2:
                ((p6.b_2) ((Map.Entry) owner).getKey()).a((p6.a_2) value);
                return;
            case 3:
                R3.p_2.a_2 eventHandler = (R3.p_2.a_2) owner;
                int version = Q3.K.a;
                eventHandler.b.w((Exception) value);
                return;
            default:
                com.google.android.exoplayer2.source.n_2 mediaPeriod = (com.google.android.exoplayer2.source.n_2) owner;
                T2.v_2 seekMap = (T2.v_2) value;
                IcyHeaders icyHeaders = mediaPeriod.o0;
                // When ICY headers are present, the given seek map is replaced by a b_2 built with
                // the same -9223372036854775807L value tested below.
                mediaPeriod.v0 = icyHeaders == null ? seekMap : new T2.v_2.b_2(-9223372036854775807L);
                mediaPeriod.w0 = seekMap.j();
                int i2 = 1;
                // x0 holds only when C0 is false and the duration equals that value. In that case
                // y0 becomes 7 instead of 1.
                mediaPeriod.x0 = !mediaPeriod.C0 && seekMap.j() == -9223372036854775807L;
                if (mediaPeriod.x0) {
                    i2 = 7;
                }
                mediaPeriod.y0 = i2;
                ((com.google.android.exoplayer2.source.o_2) mediaPeriod.d0).y(mediaPeriod.w0, seekMap.f(), mediaPeriod.x0);
                // A() runs only while s0 is false.
                if (mediaPeriod.s0) {
                    return;
                }
                mediaPeriod.A();
                return;
        }
    }
}
