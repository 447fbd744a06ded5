/*
 * Runs the app's launch screen, choosing where to go and checking for Play in-app updates. On
 * first creation onCreate seeds the view model's state with the saved launch state and reads any
 * deep link in the intent, then publishes. setState reacts to whichever one-shot fields of
 * SplashState are filled: it starts the destination activities and clears the task, adds the
 * SplashFragment, or asks the update manager for update info. The view model is shared state that
 * outlives recreation, and onCreate assigns appUpdateManager before its first publishState, which
 * setState and onResume rely on.
 */
package tw.com.dordalor.app.books_ebook_android.activity.splash;

import app.fragment.base.ViewModelActivity;
import callbacks.FragmentCallback;
import app.bridge.ComponentFactory;
import app.background.MultiCallback;
import app.background.EventDispatcher;
import splash.SplashFragment;
import viewer.CallbackAdapter;
import observers.UpdateCompletionObserver;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import app.dravevo.DeviceStatusProvider;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import app.util.BookListType;
import app.util.LaunchState;
import app.util.TabType;
import util.SplashDestination;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.book_list.BookListActivity;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.notification.NotificationActivity;
import tw.com.dordalor.app.books_ebook_android.activity.notification.NotificationViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.welcome.WelcomeActivity;

public class SplashActivity extends ViewModelActivity {

    public static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Fragment tag used when setState adds the SplashFragment to the container.
     */
    public static final String TAG_SPLASH = ComponentFactory.concat(SplashActivity.class.getSimpleName(), ".TAG_SPLASH");
    /**
     * Passed to startUpdateFlowForResult for both immediate and flexible flows, so
     * onActivityResult handles either mode's outcome through this one code.
     */
    private static final int REQUEST_CODE_IMMEDIATE_UPDATE = 1000;

    /**
     * CLEAR_TASK together with NEW_TASK empties the existing task, so the splash becomes its only
     * activity; SSOLoginActivity uses this to restart the app flow.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Filled lazily by getViewModel; read it through that method rather than directly.
     */
    public SplashViewModel viewModel;
    /**
     * Null until onCreate runs; setState and onResume dereference it without a check.
     */
    public AppUpdateManager appUpdateManager;

    @Override
    public final void onFragmentAttached( Fragment fragment) {
        // Only a SplashFragment is wired up; any other fragment is ignored.
        if(fragment instanceof SplashFragment){
            ((SplashFragment) fragment).observeState(this,new FragmentCallback(8, this));
        }
    }

    @Override
    public final SplashViewModel getViewModel() {
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes, so the state and launchTask survive rotation.
        if(viewModel == null) viewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        return viewModel;
    }

    public final void openStoreAndFinish() {
        try {
            startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details")
                                    .buildUpon()
                                    .appendQueryParameter("id", getPackageName())
                                    .build()
                    )
            );
        } catch (ActivityNotFoundException e) {
            startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details")
                                    .buildUpon()
                                    .appendQueryParameter("id", getPackageName())
                                    .build()
                    )
            );
        }
        finishAffinity();
    }

    /**
     * immediate true maps to update type 1 and false to 0; if the update UI can't be launched, the
     * exception's message is toasted and the app closes.
     */
    public final void startUpdateFlow(AppUpdateInfo appUpdateInfo, boolean immediate) {
        try {
            // update type: 1 = immediate, 0 = flexible
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, immediate ? 1 : 0, this, REQUEST_CODE_IMMEDIATE_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            // getLocalizedMessage may be null, so an empty string is shown instead.
            Toast.makeText(this, e.getLocalizedMessage() == null ? "" : e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            finishAffinity();
        }
    }

    /**
     * Leaves the splash: the destination worked out by the view model (launchTask) is handed to
     * setState, which starts it. Also taken when the update info can't be had.
     */
    public final void goNext() {
        // launchTask may already hold a deep-link destination set by handleIntent, which then
        // takes the place of the welcome/main default.
        SplashViewModel viewModel = getViewModel();
        ((SplashViewModel.SplashState) viewModel.getState()).destination.setContent(viewModel.launchTask);
        viewModel.publishState();
    }

    @Override
    public final void setState(Object state) {

        // Each field is read with getContentForOwner(this) and a null result is treated as nothing
        // to do, so several fields can be acted on in one call, in the order below.
        SplashViewModel.SplashState view = (SplashViewModel.SplashState) state;

        SplashDestination taskDestination = view.destination.getContentForOwner(this);
        if(taskDestination != null) {
            Intent[] intents;
            // TRIAL, FREE and NOTIFICATION start a two-activity stack with MainActivity beneath
            // the target, so backing out of the list lands on the main screen; MAIN and
            // INTRODUCTION start a single activity. For example, a "/free" deep link gives FREE,
            // which opens MainActivity and then the FREE_BOOK book list.
            switch (taskDestination) {
                case TRIAL:
                    intents = new Intent[2];
                    intents[0] = new Intent(this, MainActivity.class);
                    intents[1] = BookListActivity.createIntent(this,BookListType.TRIAL_BOOK,"");
                    startActivities(intents);
                    break;
                case FREE:
                    intents = new Intent[2];
                    intents[0] = new Intent(this, MainActivity.class);
                    intents[1] = BookListActivity.createIntent(this,BookListType.FREE_BOOK,"");
                    startActivities(intents);
                    break;
                case MAIN:
                    startActivity(new Intent(this, MainActivity.class));
                    break;
                case INTRODUCTION:
                    startActivity(new Intent(this, WelcomeActivity.class));
                    break;
                case NOTIFICATION:
                    intents = new Intent[2];
                    intents[0] = new Intent(this, MainActivity.class);
                    intents[1] = new Intent(this, NotificationActivity.class)
                            .putExtra(NotificationViewModel.KEY_TYPE, TabType.PUSH);
                    startActivities(intents);

            }
            // Closing the splash and the activities under it means Back from the destination does
            // not return here.
            finishAffinity();
        }

        LaunchState launchTarget = view.launchState.getContentForOwner(this);
        if(launchTarget != null) {
            // Tells the new SplashFragment which launch state to run.
            Bundle bundle = new Bundle();
            // The SplashFragment receives the launch state as a serializable argument under
            // the fragment view model's KEY_SPLASH_TASK.
            bundle.putSerializable(splash.SplashViewModel.KEY_SPLASH_TASK, launchTarget);
            Fragment fragment = new SplashFragment();
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            // 1 = add operation
            transaction.add(R.id.fragmentContainer, fragment, TAG_SPLASH);
            transaction.commit();
        }

        Boolean shouldCheckUpdate = view.checkUpdate.getContentForOwner(this);
        if(shouldCheckUpdate != null) {
            // Update check: the failure listener runs on the main thread through the explicit
            // executor, and success and failure each get their own callback built around this
            // activity.
            Task task = appUpdateManager.getAppUpdateInfo();
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new MultiCallback(8, this));
            task.addOnSuccessListener(new CallbackAdapter(11, this));
        }

        Boolean shouldCompleteUpdate = view.completeUpdate.getContentForOwner(this);
        if(shouldCompleteUpdate != null) {
            // Same update-info query as above, but served by a different pair of callbacks for the
            // completeUpdate field.
            Task task = appUpdateManager.getAppUpdateInfo();
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new EventDispatcher(16, this));
            task.addOnSuccessListener(new UpdateCompletionObserver(14, this));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Keeps the display awake while this activity is visible when the stored setting disables
        // screen sleep.
        if(((DeviceStatusProvider) getViewModel().appSettings).isScreenSleepDisabled()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Assigned before the first publishState, since setState needs it for the update fields.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // Only on first creation: after recreation the FragmentManager restores the
        // SplashFragment, so adding it again would duplicate it.
        if(savedInstanceState == null) {
            SplashViewModel viewModel = getViewModel();
            ((SplashViewModel.SplashState) viewModel.getState()).launchState.setContent(viewModel.launchState);
            viewModel.publishState();
            // handleIntent only changes launchTask, which only goNext reads, so calling it after
            // publishState still affects the destination.
            viewModel.handleIntent(getIntent());
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        SplashViewModel viewModel = getViewModel();
        // Writes the launch state into the saved-state handle so the view model's constructor
        // reads it back after the process is recreated.
        viewModel.savedStateHandle.set(SplashViewModel.KEY_SPLASH_TASK, viewModel.launchState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_IMMEDIATE_UPDATE) {
            // Any result other than RESULT_OK for the update request, such as the user cancelling,
            // closes the app.
            if (resultCode != RESULT_OK) {
                finishAffinity();
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new deep link; handleIntent's new
        // launchTask only takes effect the next time goNext runs.
        setIntent(intent);
        getViewModel().handleIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Update info is queried again on every resume, with the callback built around this
        // activity.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new app.home.CallbackAdapter(12, this));
    }
}
