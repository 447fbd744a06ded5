package app.dispatch;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import app.common.DisplayUtils;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;

import java.util.List;

/**
 * Runs one of three actions chosen by actionId. The payload type depends on the case.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int actionId;
    public final Object target;
    public final Object payload;

    /**
     * The argument order is target, actionId, payload, unlike the other dispatchers here.
     */
    public MultiTaskRunnable(Object target, int actionId, Object payload) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: {
                CoverDialogFragment fragment = ((CoverLoaderThread) target).owner;
                Window window = fragment.getDialog().getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Brightness is set on the dialog window before the cover bitmap appears. The
                // payload must be a Bitmap.
                layoutParams.screenBrightness = DisplayUtils.getScreenBrightness(fragment.getContext());
                window.setAttributes(layoutParams);
                fragment.coverView.setImageBitmap((Bitmap) payload);
                break;
            }
            case 1: {
                DefaultDrmSessionManager.c_2 sessionPreAcquirer = (DefaultDrmSessionManager.c_2) target;
                DefaultDrmSessionManager drmSessionManager = sessionPreAcquirer.this$0;
                // Acquisition is skipped when p is 0 or Z is set; otherwise the session goes into
                // Y and the acquirer is added to n.
                if (drmSessionManager.p != 0 && !sessionPreAcquirer.Z) {
                    Looper looper = drmSessionManager.t;
                    sessionPreAcquirer.Y = drmSessionManager.g(looper, sessionPreAcquirer.X, (com.google.android.exoplayer2.m_2) payload, false);
                    drmSessionManager.n.add(sessionPreAcquirer);
                }
                break;
            }
            default: {
                List<m3.c_2> listenerQueue = ((m3.h_2.a_2) target).b.l;
                m3.h_2.a((m3.h_2) payload, listenerQueue);
                break;
            }
        }
    }
}
