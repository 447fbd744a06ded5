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
            default: {
                // Kind 1 (ExoPlayer's DefaultDrmSessionManager pre-acquiring a session on its
                // playback looper) and the others (a library's listener queue) are library lambdas
                // that the library runs itself; nothing of the app posts them.
                break;
            }
        }
    }
}
