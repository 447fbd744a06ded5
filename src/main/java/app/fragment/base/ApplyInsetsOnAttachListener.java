package app.fragment.base;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Requests the window insets once the view is attached, then removes itself.
 */
public final class ApplyInsetsOnAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Removed first so the request happens once, not on every later attach.
        v.removeOnAttachStateChangeListener(this);
        v.requestApplyInsets();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
    }
}
