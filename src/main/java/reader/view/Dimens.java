/*
 * THUMB_SIZE is 80 scaled by DisplayConstants.density, truncated to an int.
 */
package reader.view;

import app.common.DisplayConstants;

public final class Dimens {

    public static final int THUMB_SIZE = (int) (80 * DisplayConstants.density);
}
