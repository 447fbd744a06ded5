package observers;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.UpdateAvailability;

import tw.com.dordalor.app.books_ebook_android.activity.splash.SplashActivity;

/**
 * The splash's answer of kind 14 to the update info asked for a forced update: an update the store
 * offers is started as an immediate update (whose result SplashActivity.onActivityResult takes);
 * when the store offers none, the store page is opened instead and the app closes.
 */
public final class UpdateCompletionObserver implements OnSuccessListener<AppUpdateInfo> {

    public final int kind;
    public final Object target;

    public UpdateCompletionObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(AppUpdateInfo updateInfo) {
        SplashActivity splashActivity = (SplashActivity) this.target;
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            splashActivity.startUpdateFlow(updateInfo, true);
        } else {
            splashActivity.openStoreAndFinish();
        }
    }
}
