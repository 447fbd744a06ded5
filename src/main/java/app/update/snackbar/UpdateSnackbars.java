package app.update.snackbar;



import tw.com.dordalor.app.books_ebook_android.R;
import app.callbacks.ListenerHolder;
import app.dispatch.ClickListener;

import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;


import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.InstallStatus;

public final class UpdateSnackbars {

    /**
     * Shows a snackbar with a restart action once the update has been downloaded.
     */
    public static final void showUpdateDownloadedSnackbar(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // The handler below captures this activity and appUpdateManager; nothing is shown until it
        // receives a state whose status is DOWNLOADED.
        final AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity);
        Task task = appUpdateManager.getAppUpdateInfo();

        // Called with each install state; ignores every status but DOWNLOADED and always returns Unit.INSTANCE.
        final class DownloadedStateHandler extends Lambda implements Function1 {
            public DownloadedStateHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object argument) {
                // Throws ClassCastException if the argument is not an AppUpdateInfo.
                AppUpdateInfo installState = (AppUpdateInfo) argument;
                if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                    Intrinsics.checkNotNullExpressionValue(appUpdateManager, "this");
                    // The search starts at the activity's content view; if that lookup yields
                    // null, no parent is found and Snackbar.make throws.
                    View view = activity.findViewById(android.R.id.content);
                    // The snackbar finds a CoordinatorLayout or the content frame above view itself.
                    Snackbar mtrlSnackbar = Snackbar.make(view, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
                    mtrlSnackbar.setAction("RESTART", new ClickListener(2, appUpdateManager));
                    mtrlSnackbar.setActionTextColor(activity.getResources().getColor(R.color.snackbar_action_text));
                    mtrlSnackbar.show();
                }
                return Unit.INSTANCE;
            }
        }
        DownloadedStateHandler stateHandler = new DownloadedStateHandler();
        task.addOnSuccessListener(new ListenerHolder(5, stateHandler));
    }

}
