/*
 * Connects a host's settings to ViewCompat's window-insets callback. It keeps the host, the
 * navigation mode and the six view lists captured by EdgeToEdgeUtils.setUpInsets. On each dispatch
 * it passes them to applyInsetsToViews twice: first for top and bottom with the system bar insets,
 * then for left and right with the navigation bar insets. The host's enabled flags are read on
 * every dispatch, while the lists stay as they were captured.
 */
package app.fragment.base;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final EdgeToEdgeHost host;
    /**
     * Used only to choose the host's horizontal flag on each dispatch.
     */
    public final boolean isGestureNavigation;
    public final List topViews;
    public final List bottomViews;
    public final List horizontalViews;
    public final List rightViews;
    public final List leftViews;
    public final List cutoutViews;

    public InsetsListener(EdgeToEdgeHost host,
            boolean isGestureNavigation,
            List topViews,
            List bottomViews,
            List horizontalViews,
            List rightViews,
            List leftViews,
            List cutoutViews) {
        this.host = host;
        this.isGestureNavigation = isGestureNavigation;
        this.topViews = topViews;
        this.bottomViews = bottomViews;
        this.horizontalViews = horizontalViews;
        this.rightViews = rightViews;
        this.leftViews = leftViews;
        this.cutoutViews = cutoutViews;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        EdgeToEdgeHost host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullParameter(v, "v");
        androidx.core.graphics.Insets systemBars = windowInsets.getInsets(15);
        Intrinsics.checkNotNullExpressionValue(systemBars, "windowInsets.getInsets(W\u2026Compat.Type.systemBars())");
        androidx.core.graphics.Insets navBars = windowInsets.getInsets(130);
        Intrinsics.checkNotNullExpressionValue(navBars, "windowInsets.getInsets(W\u2026at.Type.navigationBars())");

        EdgeToEdgeHost.EdgeToEdgeUtils.applyInsetsToViews(host,
                true, systemBars, v,
                host.isTopInsetsEnabled(), host.isHorizontalInsetsEnabled(isGestureNavigation),
                this.topViews, this.bottomViews, horizontalViews);
        // Both flags come from isBottomInsetsEnabled, so the left and right fallbacks on v turn on
        // or off together.
        EdgeToEdgeHost.EdgeToEdgeUtils.applyInsetsToViews(host,
                false, navBars, v,
                host.isBottomInsetsEnabled(), host.isBottomInsetsEnabled(),
                this.rightViews, this.leftViews, cutoutViews);

        // Returns the insets as received; nothing is consumed here.
        return windowInsets;
    }
}
