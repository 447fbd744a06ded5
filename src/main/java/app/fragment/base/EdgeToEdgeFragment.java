/*
 * Gives a dialog fragment's window edge-to-edge drawing in onStart and installs an InsetsListener
 * on the dialog window's decor view in onResume. The top and bottom flags are fixed at true and
 * every list is null unless a subclass supplies views, so the listener pads the decor view only
 * for NoteEditDialogFragment, which gets the system bars' bottom inset. requireDialog makes both
 * callbacks throw when the fragment has no dialog.
 */
package app.fragment.base;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.Window;

import app.ui.click.NoteEditDialogFragment;

import java.util.HashMap;
import java.util.List;

/**
 * Fragment whose window's decor view is padded by the window insets when it starts.
 */
public abstract class EdgeToEdgeFragment extends androidx.fragment.app.DialogFragment implements EdgeToEdgeHost {
    public final HashMap<Integer, EdgeToEdgeHost.InitialPadding> initialPaddings = new HashMap<>();

    @Override
    public List<View> getTopViews() {
        return null;
    }

    @Override
    public List<View> getBottomViews(boolean isGestureNavigation) {
        return null;
    }

    @Override
    public final boolean isTopInsetsEnabled() {
        return true;
    }

    @Override
    public final boolean isBottomInsetsEnabled() {
        return true;
    }

    @Override
    public final List<View> getRightViews() {
        return null;
    }

    @Override
    public boolean isHorizontalInsetsEnabled(boolean isGestureNavigation) {
        // Returns false only for NoteEditDialogFragment, which turns on the bottom fallback for
        // its decor view.
        return !(this instanceof NoteEditDialogFragment);
    }

    @Override
    public List getHorizontalViews() {
        return null;
    }

    @Override
    public final List<View> getLeftViews() {
        return null;
    }

    @Override
    public List<View> getCutoutViews() {
        return null;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public final void onStart() {
        super.onStart();
        Window window = requireDialog().getWindow();
        if (window != null) {
            // This is Material's internal EdgeToEdgeUtils, which the RestrictedApi suppression
            // covers, not the nested EdgeToEdgeHost.EdgeToEdgeUtils used in onResume.
            com.google.android.material.internal.EdgeToEdgeUtils.applyEdgeToEdge(window, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = requireDialog().getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                EdgeToEdgeUtils.setUpInsets(this, decorView);
            }
        }
    }

    @Override
    public final HashMap<Integer, InitialPadding> getInitialPaddings() {
        return initialPaddings;
    }
}
