/*
 * Reads the system display density once, at class initialization.
 */
package app.common;

import android.content.res.Resources;

public final class DisplayConstants {
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
}
