package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import java.util.WeakHashMap;

/**
 * The constructor fixes kind: 0 for a JsBridge and 1 for a View. The View constructor sets show to
 * false, so that path always skips the insets controller and calls showSoftInput directly.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean show;

    public DelayedAction(EpubWebController.JsBridge target, boolean show, long startTime) {
        this.kind = 0;
        this.target = target;
        this.show = show;
    }

    public DelayedAction(View target) {
        this.kind = 1;
        this.target = target;
        this.show = false;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        boolean z = this.show;
        switch (this.kind) {
            case 0:
                ((EpubWebController.JsBridge) obj).controller.viewerCallbacks.setLoading(z);
                System.currentTimeMillis();
                return;
            default:
                View view = (View) obj;
                if (z) {
                    WeakHashMap weakHashMap = P.N_2.a;
                    P.v0_2 controller = null;
                    // On API 30 and above the view's own controller is used. If it is null, the
                    // InputMethodManager fallback below runs.
                    if (Build.VERSION.SDK_INT >= 30) {
                        controller = P.N_2.j_2.c(view);
                    } else {
                        // 往上解開 ContextWrapper 直到找到 Activity
                        Context context = view.getContext();
                        // The loop stops at the first Activity, or when the context is not a
                        // ContextWrapper. An Activity with a null window leaves controller null.
                        while (context instanceof ContextWrapper) {
                            if (context instanceof Activity) {
                                Window window = ((Activity) context).getWindow();
                                if (window != null) {
                                    controller = new P.v0_2(window, view);
                                }
                                break;
                            }
                            context = ((ContextWrapper) context).getBaseContext();
                        }
                    }
                    if (controller != null) {
                        // 透過 insets controller 顯示輸入法
                        controller.a.f(8);
                        return;
                    }
                }
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                D.a_2.b_2.b(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
        }
    }
}
