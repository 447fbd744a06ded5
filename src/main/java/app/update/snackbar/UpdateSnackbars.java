package app.update.snackbar;

import progress.ProgressObserver;

import actions.ActionClickListener;

import app.callbacks.ListenerHolder;
import app.dispatch.ClickListener;

import D4.J_2;

import functions.Converter;

import I8.n_2;
import I8.o_2;

import u8.s_2;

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

import com.google.android.material.snackbar.BaseTransientBottomBar$c;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.g_2;
import com.google.android.play.core.appupdate.a_2;
import com.google.android.play.core.appupdate.b_2;

public final class UpdateSnackbars {

    /**
     * Shows a snackbar with a restart action once the update has been downloaded.
     */
    public static final void showUpdateDownloadedSnackbar(final Activity activity) {
        n_2.f(activity, "<this>");
        // The handler below captures this activity and appUpdateManager; nothing is shown until it
        // receives a state whose status is 11.
        final b_2 appUpdateManager = ProgressObserver.getUpdateManager(activity);
        J_2 task = appUpdateManager.b();

        // Called with each install state; ignores every status but 11 and always returns s_2.a.
        final class DownloadedStateHandler extends o_2 implements Converter {
            public DownloadedStateHandler() {
                super(1);
            }

            @Override
            public final Object convert(Object argument) {
                // Throws ClassCastException if the argument is not an a_2.
                a_2 installState = (a_2) argument;
                // 11 marks a finished download
                if (installState.b == 11) {
                    Activity activity1 = activity;
                    b_2 appUpdateManager1 = appUpdateManager;
                    n_2.e(appUpdateManager1, "this");
                    // The search starts at the activity's content view; if that lookup yields
                    // null, no parent is found and the exception below is thrown.
                    View view = activity1.findViewById(android.R.id.content);
                    int[] styleAttrs = Snackbar.C;
                    ViewGroup viewGroup = null;
                    while (true) {
                        search:
                        {
                            // Walk up the hierarchy looking for a suitable parent
                            if (!(view instanceof CoordinatorLayout)) {
                                // A FrameLayout other than the content frame is only a fallback:
                                // it is remembered, but the climb goes on past it.
                                if (view instanceof FrameLayout) {
                                    if (view.getId() == android.R.id.content) {
                                        viewGroup = (ViewGroup) view;
                                        break search;
                                    }
                                    viewGroup = (ViewGroup) view;
                                }
                                if (view != null) {
                                    // argument is reused to hold the parent; a parent that is not
                                    // a View ends the climb.
                                    ViewParent viewParent = view.getParent();
                                    if (viewParent instanceof View) {
                                        argument = viewParent;
                                    } else {
                                        argument = null;
                                    }
                                    view = (View) argument;
                                }
                                // When the climb runs out, control leaves the block with the last
                                // FrameLayout seen, or null.
                                if (view != null) {
                                    continue;
                                }
                            } else {
                                viewGroup = (ViewGroup) view;
                            }
                        }
                        // Reached with null only when no CoordinatorLayout or FrameLayout was met
                        // on the way up.
                        if (viewGroup == null) {
                            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                        }
                        Context context = viewGroup.getContext();
                        LayoutInflater inflater = LayoutInflater.from(context);
                        // Only the first two attribute ids are needed; the TypedArray is recycled
                        // straight after reading them.
                        TypedArray styledAttributes = context.obtainStyledAttributes(Snackbar.C);
                        int firstResourceId = styledAttributes.getResourceId(0, -1);
                        int secondResourceId = styledAttributes.getResourceId(1, -1);
                        styledAttributes.recycle();
                        int SCB_LYT;
                        // Both attributes must resolve to pick the first layout; if either is
                        // missing (-1), the second layout is used.
                        if (firstResourceId != -1 && secondResourceId != -1) {
                            SCB_LYT = 2131558664;
                        } else {
                            SCB_LYT = 2131558476;
                        }
                        // Inflated against viewGroup for its layout params, but not attached to it
                        // here.
                        SnackbarContentLayout mtrlLayoutSnackbar = (SnackbarContentLayout) inflater.inflate(SCB_LYT, viewGroup, false);
                        Snackbar mtrlSnackbar = new Snackbar(context, viewGroup, mtrlLayoutSnackbar, mtrlLayoutSnackbar);
                        String message = "An update has just been downloaded.";

                        ((SnackbarContentLayout) mtrlSnackbar.i.getChildAt(0)).getMessageView().setText(message);
                        mtrlSnackbar.k = -2;
                        ClickListener restartListener = new ClickListener(2, appUpdateManager1);
                        String RESTART_TEXT = "RESTART";
                        Button mtrlSnackbarActionButton = ((SnackbarContentLayout) mtrlSnackbar.i.getChildAt(0)).getActionView();
                        if (TextUtils.isEmpty(RESTART_TEXT)) {
                            mtrlSnackbarActionButton.setVisibility(8);
                            mtrlSnackbarActionButton.setOnClickListener(null);
                            mtrlSnackbar.B = false;
                        } else {
                            mtrlSnackbar.B = true;
                            mtrlSnackbarActionButton.setVisibility(0);
                            mtrlSnackbarActionButton.setText(RESTART_TEXT);
                            mtrlSnackbarActionButton.setOnClickListener(new ActionClickListener(mtrlSnackbar, restartListener));
                        }
                        int color = activity1.getResources().getColor(2131099715);

                        ((SnackbarContentLayout) mtrlSnackbar.i.getChildAt(0)).getActionView().setTextColor(color);

                        // Hand the snackbar over to the snackbar manager
                        g_2 snackbarManager = g_2.b();
                        // Read before taking the lock, then stored in whichever record ends up
                        // holding this callback.
                        int duration = mtrlSnackbar.g();
                        BaseTransientBottomBar$c callback = mtrlSnackbar.t;
                        Object lock = snackbarManager.a;
                        // Every record change below happens under the manager's lock.
                        synchronized (lock) {
                            if (snackbarManager.c(callback)) {
                                g_2.c_2 queuedSnackbarRecord = snackbarManager.c;
                                queuedSnackbarRecord.b = duration;
                                snackbarManager.b.removeCallbacksAndMessages(queuedSnackbarRecord);
                                snackbarManager.f(snackbarManager.c);
                            } else {
                                g_2.c_2 nextRecord = snackbarManager.d;
                                // If the queued record already holds this callback, it is reused
                                // with the new duration rather than replaced.
                                boolean sameCallback = nextRecord != null && callback != null && (nextRecord.a.get() == callback);
                                if (sameCallback) {
                                    snackbarManager.d.b = duration;
                                } else {
                                    snackbarManager.d = new g_2.c_2(duration, callback);
                                }

                                g_2.c_2 currentRecord = snackbarManager.c;
                                // Promotion only happens when there is no current record or
                                // a(currentRecord, 4) returns false.
                                if (currentRecord == null || !snackbarManager.a(currentRecord, 4)) {
                                    snackbarManager.c = null;
                                    g_2.c_2 promotedRecord = snackbarManager.d;
                                    if (promotedRecord != null) {
                                        snackbarManager.c = promotedRecord;
                                        snackbarManager.d = null;
                                        g_2.b_2 shownCallback = promotedRecord.a.get();
                                        // If the promoted record no longer yields a callback, the
                                        // current slot is cleared again so it never holds an empty
                                        // record.
                                        if (shownCallback != null) {
                                            shownCallback.b();
                                        } else {
                                            snackbarManager.c = null;
                                        }
                                    }
                                }
                            }
                        }
                        // Leaves the search loop; only the continue during the climb repeats it.
                        break;
                    }
                }
                return s_2.a;
            }
        }
        DownloadedStateHandler stateHandler = new DownloadedStateHandler();
        task.o(new ListenerHolder(5, stateHandler));
    }

}
