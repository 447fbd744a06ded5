package app.fragment.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import I8.Intrinsics;

/**
 * Forwards every fragment attach to the host's onFragmentAttached. The manager argument is
 * ignored.
 */
public final class FragmentAttachListener implements FragmentOnAttachListener {
    public final ViewModelActivity host;

    public FragmentAttachListener(ViewModelActivity host) {
        this.host = host;
    }

    @Override
    public final void a(Fragment fragment, FragmentManager manager) {
        ViewModelActivity host = this.host;
        Intrinsics.f(host, "this$0");
        Intrinsics.f(manager, "<anonymous parameter 0>");
        Intrinsics.f(fragment, "fragment");

        host.onFragmentAttached(fragment);
    }
}
