/*
 * Declares one callback that takes an activity's request code, result code and result Intent, and
 * returns a boolean.
 */
package app.bridge;

import android.content.Intent;

public interface ActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
