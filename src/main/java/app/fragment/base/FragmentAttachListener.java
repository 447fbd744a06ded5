/*
 * Forwards each fragment attach reported by a FragmentManager to host.onFragmentAttached;
 * ViewModelActivity registers one of these in onCreate and removes it in onDestroy.
 */
package app.fragment.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentAttachListener implements FragmentOnAttachListener {
    /**
     * Stored without a check; a null host fails only when the first fragment attaches.
     */
    public final ViewModelActivity host;

    public FragmentAttachListener(ViewModelActivity host) {
        this.host = host;
    }

    @Override
    public final void onAttachFragment(FragmentManager manager, Fragment fragment) {
        ViewModelActivity host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullParameter(manager, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        host.onFragmentAttached(fragment);
    }
}
