/*
 * Lets the activity's window draw behind the system bars and pads its content view so content
 * stays clear of them. onCreate turns on edge-to-edge before the base class runs. Each onResume
 * passes the content view to EdgeToEdgeUtils.setUpInsets, which installs an InsetsListener built
 * from this host's getters. Every view list is null and every enabled flag is false, so the
 * listener pads the content view itself: top and bottom by the system bar insets, left and right
 * by the navigation bar insets.
 */
package app.fragment.base;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

/**
 * Activity that draws edge-to-edge and pads its content view by the window insets
 * each time it resumes.
 */
public abstract class EdgeToEdgeActivity extends AppCompatActivity implements EdgeToEdgeHost {
    /**
     * Holds each view's original padding by view id, recorded on the first padding pass; it
     * outlives resumes, so reinstalling the listener never stacks padding.
     */
    public final HashMap<Integer, EdgeToEdgeHost.InitialPadding> paddings = new HashMap<>();

    @Override
    public boolean isHorizontalInsetsEnabled(boolean isGestureNavigation) {
        return false;
    }

    @Override
    public List<View> getTopViews() {
        return null;
    }

    @Override
    public final List<View> getBottomViews(boolean isGestureNavigation) {
        return null;
    }

    @Override
    public boolean isTopInsetsEnabled() {
        return false;
    }

    @Override
    public boolean isBottomInsetsEnabled() {
        return false;
    }

    @Override
    public List<View> getRightViews() {
        return null;
    }

    @Override
    public final List getHorizontalViews() {
        return null;
    }

    @Override
    public List<View> getLeftViews() {
        return null;
    }

    @Override
    public List<View> getCutoutViews() {
        return null;
    }

    /**
     * onResume calls this with the android.R.id.content view; subclasses can override it to pad a
     * different view.
     */
    public void handleWindowInsets(View contentView) {
        EdgeToEdgeUtils.setUpInsets(this, contentView);
    }

    @Override
    public final HashMap<Integer, EdgeToEdgeHost.InitialPadding> getInitialPaddings() {
        return paddings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Ensure the window fully supports edge-to-edge.
        SystemBarStyle defaultStyle = SystemBarStyle.auto(
                0, 0
        );
        SystemBarStyle darkStyle = SystemBarStyle.auto(
                EdgeToEdge.getDefaultLightScrim(),
                EdgeToEdge.getDefaultDarkScrim()
        );

        View view = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(view, "window.decorView");

        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        // The first style goes to the status bar and the second to the navigation bar;
        // SystemBarStyle.auto picks between each pair by night mode, and 0 is a fully transparent
        // color, so the status bar gets no scrim.
        EdgeToEdge.enable(this, defaultStyle, darkStyle);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        View contentView = findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(contentView, "findViewById(android.R.id.content)");
        // Runs on every resume; the new listener replaces the one set earlier, and the stored
        // initial padding keeps the result unchanged for the same insets.
        handleWindowInsets(contentView);
    }
}
