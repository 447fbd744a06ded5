/*
 * Click listener that holds a target and an extra object, with a type code picking the action.
 * Code 0 sends the user from the fast login dialog to biometric enrollment or security settings,
 * code 1 selects a subscription package, and any other code forwards the click to a LoginButton
 * and then to an optional second listener. Both fields are cast per case, so their classes must
 * match the code.
 */
package app.fastlogin;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.linecorp.linesdk.widget.LoginButton;

import app.content.StateViewModel;
import kotlin.jvm.internal.Intrinsics;
import app.subscription.PackageAdapter;
import app.subscription.PackageViewHolder;
import app.subscription.SubscriptionNavigationViewModel;
import app.util.NavigationTarget;

import tw.com.dordalor.app.books_ebook_android.model.SubscriptionNavigationVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;

// Click listener shared by several screens; `type` selects the body that runs.
public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object extra;

    /**
     * Arguments come in the order target, type, extra, unlike ActionClickListener's (type,
     * target).
     */
    public ClickDispatcher(Object target, int type, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                FastLoginFragment fastLoginFragment = (FastLoginFragment) target;
                Intrinsics.checkNotNullParameter(fastLoginFragment, "this$0");
                AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog) extra;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                try {
                    // From API level 30 (R) the biometric enrollment screen opens; earlier
                    // versions get the security settings screen.
                    fastLoginFragment.startActivity(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new Intent(Settings.ACTION_BIOMETRIC_ENROLL) : new Intent(Settings.ACTION_SECURITY_SETTINGS));
                } catch (Exception unused) {
                    // Any exception from the first startActivity call falls back to the general settings
                    // intent.
                    fastLoginFragment.startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
                // Reached only if no startActivity call threw, so the dialog stays open when the fallback
                // also fails.
                dialog.dismiss();
                break;
            case 1:
                PackageAdapter packageAdapter = (PackageAdapter) target;
                // Calling getClass() on the adapter throws NullPointerException when target is
                // null, before any other step runs.
                packageAdapter.getClass();
                PackageViewHolder holder = (PackageViewHolder) extra;
                SubscriptionPackageVO subscriptionPackageVO = holder.boundPackage;
                // A holder with no bound package ignores the click.
                if (subscriptionPackageVO != null) {
                    // Marks the holder selected, then sets a PACKAGE navigation carrying the
                    // package's description and the package itself, and publishes it.
                    holder.markSelected();
                    StateViewModel mViewModel = packageAdapter.fragment.getViewModel();
                    ((SubscriptionNavigationViewModel.Subjects) mViewModel.lazyState.getValue()).navigationSubject.setContent(new SubscriptionNavigationVO(NavigationTarget.PACKAGE, subscriptionPackageVO.description, subscriptionPackageVO));
                    mViewModel.publishState();
                }
                break;
            default: // LoginButton click
                ((LoginButton) target).internalListener.onClick(view);
                // The extra listener is optional, and a null extra skips it; when present it runs
                // after the button's own handling.
                if (extra != null) ((View.OnClickListener) extra).onClick(view);
                break;
        }
    }
}
