/*
 * Window insets listener that checks both arguments are non-null and returns the insets it
 * receives, consuming none of them.
 */
package epub.viewer.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(insets, "insets");
        // insets are passed on unchanged
        return insets;
    }
}
