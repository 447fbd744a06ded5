package app.insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Insets listener of the edge-to-edge bottom sheet's content (BaseBottomSheetDialogFragment passes
 * kind 1): the content's bottom padding becomes the system bars' bottom inset, set outright so that
 * repeated dispatches do not add up. MultiCallback(0) does the same for the top of the sheet's parent.
 */
public final class BundleFactory implements OnApplyWindowInsetsListener {
    public final int kind;

    public BundleFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(v, "v");
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), systemBars.bottom);
        // Returned unchanged, so the insets still reach the child views.
        return insets;
    }
}
