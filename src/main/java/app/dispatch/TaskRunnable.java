package app.dispatch;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(EpubWebController.JsBridge target, long startTime) {
        kind = 0;
        this.target = target;
    }

    public TaskRunnable(int kind, Object obj) {
        this.kind = kind;
        target = obj;
    }

    @Override
    public final void run() {
        Object obj = target;
        int dKey = kind;
        switch (dKey) {
            case 0:
                ((EpubWebController.JsBridge) obj).controller.viewerCallbacks.notifyChanged();
                System.currentTimeMillis();
                return;
            case 1:
                J1.s_2 reason = (J1.s_2) obj;
                if (!e2.a_2.b(J1.j_2.class)) {
                    try {
                        J1.j_2.d(reason);
                        return;
                    }
                    catch (Throwable th) {
                        e2.a_2.a(th, J1.j_2.class);
                        return;
                    }
                }
                return;
            default:
                ((CarouselLayoutManager) obj).e1();
                return;
        }
    }
}
