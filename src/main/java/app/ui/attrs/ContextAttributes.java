package app.ui.attrs;

import android.content.Context;

/**
 * Both fields are public and start null, so they must be set before use.
 */
public final class ContextAttributes extends Q0.a_2 {
    public Context context;
    public int[] attrs;
}
