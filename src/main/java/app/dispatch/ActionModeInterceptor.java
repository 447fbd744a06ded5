package app.dispatch;

import android.view.ActionMode;

/**
 * Takes an action mode and returns the one to use in its place.
 */
public interface ActionModeInterceptor {
    ActionMode intercept(ActionMode actionMode);
}
