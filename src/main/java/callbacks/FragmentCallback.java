package callbacks;

import androidx.lifecycle.Observer;

import splash.SplashViewModel;

import tw.com.dordalor.app.books_ebook_android.activity.splash.SplashActivity;

/**
 * The activity's observer of kind 8 on its SplashFragment's events: an accepted optional update
 * asks the activity to check for a flexible update, a forced update for an immediate one, and
 * finish leaves the splash for the next screen. Each event is read once for the activity.
 */
public final class FragmentCallback implements Observer<Object> {

    public final int kind;
    public final Object target;

    public FragmentCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        SplashViewModel.SplashEvents events = (SplashViewModel.SplashEvents) value;
        SplashActivity activity = (SplashActivity) this.target;
        if (events.askUpdateEvent.getContentForOwner(activity) != null) {
            tw.com.dordalor.app.books_ebook_android.activity.splash.SplashViewModel viewModel = activity.getViewModel();
            ((tw.com.dordalor.app.books_ebook_android.activity.splash.SplashViewModel.SplashState) viewModel.getState()).checkUpdate.setContent(Boolean.TRUE);
            viewModel.publishState();
        }
        if (events.forceUpdateEvent.getContentForOwner(activity) != null) {
            tw.com.dordalor.app.books_ebook_android.activity.splash.SplashViewModel viewModel = activity.getViewModel();
            ((tw.com.dordalor.app.books_ebook_android.activity.splash.SplashViewModel.SplashState) viewModel.getState()).completeUpdate.setContent(Boolean.TRUE);
            viewModel.publishState();
        }
        if (events.finishEvent.getContentForOwner(activity) != null) {
            activity.goNext();
        }
    }
}
