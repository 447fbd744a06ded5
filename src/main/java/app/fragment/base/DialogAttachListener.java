/*
 * Passes each child fragment that attaches under a dialog fragment's child fragment manager on to
 * that dialog's onChildFragmentAttached hook.
 */
package app.fragment.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

public final class DialogAttachListener implements FragmentOnAttachListener {
    public final ViewModelStateDialogFragment<?, ?> owner;

    public DialogAttachListener(ViewModelStateDialogFragment<?, ?> owner) {
        this.owner = owner;
    }

    @Override
    public final void onAttachFragment(
        @NonNull FragmentManager fragmentManager,
        @NonNull Fragment fragment
    ) {
        // The fragment manager argument is not used; only the attached fragment is handed on.
        owner.onChildFragmentAttached(fragment);
    }
}
