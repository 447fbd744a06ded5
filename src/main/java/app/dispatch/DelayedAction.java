/*
 * Runnable with two modes chosen by constructor. The bridge form sets the viewer's loading
 * indicator to the stored flag through the bridge's controller. The View form shows the soft
 * keyboard for that view.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import java.util.WeakHashMap;

public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * For the bridge form this is the loading state to set; for the View form it gates the
     * insets-controller attempt.
     */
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
        Object target = this.target;
        boolean show = this.show;
        // kind 0 is set only by the bridge constructor and kind 1 only by the View constructor, so
        // each cast below matches the object its constructor stored.
        switch (this.kind) {
            case 0:
                ((EpubWebController.JsBridge) target).controller.viewerCallbacks.setLoading(show);
                System.currentTimeMillis();
                return;
            default:
                View view = (View) target;
                if (show) {
                    // On API 30 and above the view's own controller is used; below it the
                    // window of the first Activity up the context chain. If it is null, the
                    // InputMethodManager fallback below runs.
                    androidx.core.view.WindowInsetsControllerCompat controller = androidx.core.view.ViewCompat.getWindowInsetsController(view);
                    if (controller != null) {
                        // 透過 insets controller 顯示輸入法
                        controller.show(androidx.core.view.WindowInsetsCompat.Type.ime());
                        return;
                    }
                }
                // The flag value 1 is InputMethodManager.SHOW_IMPLICIT, which asks for the
                // keyboard without forcing it.
                androidx.core.content.ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
        }
    }
}
