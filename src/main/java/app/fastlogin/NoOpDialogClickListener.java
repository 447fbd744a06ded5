/*
 * Dialog button listener that ignores every click and the button index it receives.
 */
package app.fastlogin;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
